/*
 * Shows person records as cards in a RecyclerView. onCreateViewHolder inflates virtual_id_item_v2
 * and stores the indicator's layout text in its tag. onBindViewHolder takes the record at the
 * holder's adapter position and builds a StaffCard over the same item view. StaffCard's init block
 * writes labels, colours, the QR image and card-type visibility into the views. Rows are recycled,
 * so a view can still show what a previous record set wherever a branch does not reset it.
 */
package my.solvovio.earlyedition.view.virtualid

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.virtualid.PersonDetail
import my.solvovio.earlyedition.view.webview.WebViewActivity

class VirtualIdAdapterV2(context: Context, pdList: List<PersonDetail>) : RecyclerView.Adapter<VirtualIdAdapterV2.ViewHolder>() {

  private val personDetailList = pdList
  private val mContext = context

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.virtual_id_item_v2, parent, false)
    val vh = ViewHolder(v)
    // The vcard branch reads this tag to restore the layout's indicator text after a patron row on
    // the same recycled view replaced it with "Patron Id".
    vh.txtVCardIndicator.tag = vh.txtVCardIndicator.text
    return vh
  }

  override fun getItemCount(): Int {
    // An empty list yields 0 rows.
    return if(!personDetailList.isEmpty()) personDetailList.size else 0
  }

  /**
   * It is open so StaffCard can extend it; each instance looks the child views up again by id.
   */
  open inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
    var lblCategory: TextView
    var txtName: TextView
    var txtIdNo: TextView
    var txtVCardIndicator: TextView
    var imgBiz: ImageView
    var qrWrapper: ConstraintLayout
    var imgQrCode: ImageView
    var stripe: View
    var btnEdit: Button
    var cardviewVid: CardView

    init {
      lblCategory = view.findViewById(R.id.lbl_category)
      txtName = view.findViewById(R.id.txt_name)
      txtIdNo = view.findViewById(R.id.txt_id_num)
      txtVCardIndicator = view.findViewById(R.id.txt_vcard_indicator)
      imgBiz = view.findViewById(R.id.img_biz)
      qrWrapper = view.findViewById(R.id.qr_wrapper)
      imgQrCode = view.findViewById(R.id.img_qrcode)
      stripe = view.findViewById(R.id.stripe)
      btnEdit = view.findViewById(R.id.btn_edit)
      cardviewVid = view.findViewById(R.id.cardview_vid)
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Reads the holder's current adapter position rather than the position argument.
    val curPosition = holder.adapterPosition
    val currentItem = personDetailList.get(curPosition)
    // The StaffCard is not kept; building it looks up the same child views of holder.itemView and
    // fills them in its init block.
    StaffCard(holder.itemView, currentItem)
  }

  // Fills the item view's widgets from the given person's details
  inner class StaffCard(itemView: View, personDetail: PersonDetail) :
          ViewHolder(itemView) {

    /**
     * The placeholder name text is replaced below in every case.
     */
    init {
      personDetail.run {
        lblCategory!!.text = personDetail.categoryLabel
        txtName!!.text = "Please wait, generating qrcode"
        try {
          // bgDrawable and stripeColor are resource ids; a failing lookup is printed and skipped,
          // so the rest of the card still fills.
          if (personDetail.bgDrawable != null) {
            qrWrapper!!.setBackgroundResource(bgDrawable!!)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }

        if (stripeColor != null) {
          try {
            stripe!!.setBackgroundColor(ContextCompat.getColor(itemView.context, stripeColor!!))
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }

        // A null or empty name both show "Not available"; the university id below follows the same
        // rule.
        if (personDetail.fullName != null) {
          if (personDetail.fullName!!.isNotEmpty()) txtName!!.text = personDetail.fullName
          else txtName!!.text = "Not available"
        } else {
          txtName!!.text = "Not available"
        }

        if (personDetail.universityId != null) {
          if (personDetail.universityId!!.isNotEmpty()) txtIdNo!!.text = personDetail.universityId
          else txtIdNo!!.text = "Not available"
        } else txtIdNo!!.text = "Not available"

        // The first flag that is true wins, so a record with vcard and patron both true gets the
        // vcard layout; null flags count as false.
        when {
          (personDetail.vcard == true) -> {
            btnEdit!!.visibility = View.GONE
            imgBiz!!.visibility = View.GONE
            (txtVCardIndicator!!.tag as? CharSequence)?.let { txtVCardIndicator!!.text = it }
            // Without a stripe colour, the card and indicator keep whatever visibility the
            // recycled view already had.
            if (personDetail.stripeColor != null) {
              cardviewVid!!.visibility = View.VISIBLE
              txtVCardIndicator!!.visibility = View.VISIBLE
            }
          }
          (personDetail.patron == true) -> {
            cardviewVid!!.visibility = View.VISIBLE
            btnEdit!!.visibility = View.GONE
            txtName!!.text = personDetail.fullName
            imgBiz!!.visibility = View.GONE
            txtVCardIndicator!!.text = "Patron Id"
            // Patron cards show patronId in place of the university id set above.
            txtIdNo!!.text = personDetail.patronId
            txtVCardIndicator!!.visibility = View.VISIBLE
          }

          (personDetail.bizCard == true) -> {
            cardviewVid!!.visibility = View.VISIBLE
            btnEdit!!.visibility = View.VISIBLE
            txtName!!.text = personDetail.fullName
            txtVCardIndicator!!.visibility = View.INVISIBLE
            imgBiz!!.visibility = View.VISIBLE
            // Business cards show this label instead of an id number.
            txtIdNo!!.text = "Business Card"
            // Opens WebViewActivity with companion_arg "bizcard", started from the adapter's
            // context.
            btnEdit!!.setOnClickListener {
              val intent = Intent(mContext, WebViewActivity::class.java)
              intent.putExtra("companion_arg", "bizcard")
              mContext.startActivity(intent)
            }
          }
          else -> {
            // Records with no card flag hide all card-type views.
            btnEdit!!.visibility = View.GONE
            cardviewVid!!.visibility = View.GONE
            txtVCardIndicator!!.visibility = View.GONE
            imgBiz!!.visibility = View.GONE
          }
        }
        try {
          // A null bitmap clears the QR image view.
          if (personDetail.qrBitmap != null) {
            imgQrCode!!.setImageBitmap(personDetail.qrBitmap)
          } else {
            imgQrCode!!.setImageDrawable(null)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }
}
