/*
 * Holds one detailed item record read from JSON: audit timestamps and users, pricing, shop,
 * attributes, attachment and accounting codes. Jackson fills it through the no-argument
 * constructor. Every field except activeFlag and nonFixPrice is nullable, so callers must
 * null-check before use.
 */
package my.solvovio.earlyedition.dto.payv3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.sql.Timestamp
import my.solvovio.earlyedition.dto.tapao.FoodType
import my.solvovio.earlyedition.dto.tapao.ItemAttachment
import my.solvovio.earlyedition.dto.tapao.ItemAttribute
import my.solvovio.earlyedition.dto.tapao.Shop

/**
 * JSON properties with no matching field are skipped instead of failing deserialization, so extra
 * keys in the payload do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DetailedItem(
        var dateCreated: Timestamp?,
        var dateUpdated: Timestamp?,
        var createdBy: String?,
        var updatedBy: String?,
        var activeFlag: Int = 0,
        var id: Int?,
        var name: String?,
        var description: String?,
        var price: Int?,
        var discount: Int?,
        var code: String?,
        var itemType: FoodType? = null,
        var preOrderFlag: String?,
        var shop: Shop?,
        var itemAttributeList: List<ItemAttribute?>?,
        var itemAttachment: ItemAttachment?,
        var taxCode: String?,
        var accCode: String?,
        var costCenter: String?,
        var fundType: String?,
        var nonFixPrice: Boolean = false
) {
    // Jackson (no Kotlin module) builds the item through a no-argument constructor and the setters.
    constructor() : this(null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false)
}
