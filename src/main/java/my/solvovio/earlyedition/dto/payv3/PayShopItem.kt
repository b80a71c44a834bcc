/*
 * Holds one purchasable item with its nested Shop. Every field is nullable and defaults to null
 * except nonFixPrice, which defaults to false, so the item still binds when a field is missing
 * from the payload.
 */
package my.solvovio.earlyedition.dto.payv3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import my.solvovio.earlyedition.dto.tapao.Shop

/**
 * Unknown JSON keys are skipped rather than failing the whole bind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PayShopItem(
        var dateCreated: Long? = null,
        var dateUpdated: Long? = null,
        var createdBy: String? = null,
        var updatedBy: String? = null,
        var activeFlag: Int? = null,
        var id: Int? = null,
        var name: String? = null,
        var description: String? = null,
        var price: Long? = null,
        var discount: Any? = null,
        var code: String? = null,
        var itemType: String? = null,
        var preOrderFlag: String? = null,
        var shop: Shop? = null,
        var taxCode: String? = null,
        var accCode: String? = null,
        var costCenter: String? = null,
        var fundType: String? = null,
        var nonFixPrice: Boolean = false
)
