/*
 * Inflates a discount sale screen whose background, purchasable product and text colour follow a
 * stored sale size, and whose caption follows the user's rank. A main-thread coroutine redraws the
 * remaining sale time once per second. When the day-long sale runs out, it resets the stored sale
 * and finishes the activity. The buy button passes the chosen product to a listener set through
 * setOnClickButtonBuy.
 */
package app.ui2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import globals.AppGlobals
import purchase.PurchaseScreen
import billing.ProductType
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.activities.PurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.Sale.*
import enums.Ordinals

@SuppressLint("ViewConstructor")
class PurchaseSaleScreenView(
        activity: PurchaseActivity
) : LinearLayout(activity), PurchaseScreen {

    var onBuyListener: ((ProductType) -> Unit)? = null
    /**
     * Insertion-ordered cache of views by resource id, filled by findCachedViewById.
     */
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()

    init {
        initialize(activity)
    }

    private fun initialize(activity: PurchaseActivity) {
        LayoutInflater.from(context).inflate(R.layout.activity_purchase_sale, this, true)
        // The stored "pro_sale_size" value indexes percents and defaults to index 0 when unset.
        val percent = percents[AppGlobals.purchasePrefs.sharedPreferences.getInt("pro_sale_size", 0)]
        // Sizes without their own artwork or product, SALE_16 among them, fall back to the 10
        // percent variants.
        val codeMain = when (percent) {
            SALE_25 -> R.drawable.bb_bg_purchase_sale_25
            SALE_33 -> R.drawable.bb_bg_purchase_sale_33
            SALE_50 -> R.drawable.bb_bg_purchase_sale_50
            else -> R.drawable.bb_bg_purchase_sale_10
        }
        val codeProduct = when (percent) {
            SALE_25 -> ProductType.PRO_DISCOUNT_25
            SALE_33 -> ProductType.PRO_DISCOUNT_33
            SALE_50 -> ProductType.PRO_DISCOUNT_50
            else -> ProductType.PRO_DISCOUNT_10
        }

        (findCachedViewById(R.id.bg) as ImageView).setImageResource(codeMain)
        (findCachedViewById(R.id.percent) as TextView).text = android.support.v4.media.CompilerHelpers.saleLabel(percent)
        (findCachedViewById(R.id.rank) as TextView).text = context.getString(
            when (Ordinals.ordinal(AppGlobals.rankOf(m_2.f.sharedPreferences.getInt("training_completed", 0)))) {
                // Rank ordinals 5, 6 and 7 get their own caption, and every other rank shows the
                // guru text.
                5 -> R.string.discounts_for_professional
                6 -> R.string.discounts_for_expert
                7 -> R.string.discounts_for_trainer
                else -> R.string.discounts_for_guru
            }
        )
        val textColor = when (percent) {
            // SALE_16 and SALE_25 get white text, and every other size gets black.
            SALE_16, SALE_25 -> Color.WHITE
            else -> Color.BLACK
        }
        (findCachedViewById(R.id.text_other_01) as TextView).setTextColor(textColor)
        (findCachedViewById(R.id.text_other_02) as TextView).setTextColor(textColor)
        (findCachedViewById(R.id.text_other_03) as TextView).setTextColor(textColor)
        (findCachedViewById(R.id.rank) as TextView).setTextColor(textColor)

        // Runs on the main thread so it can update views directly. The loop ends only through the
        // expiry branch.
        GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                // The sale ends one day after the stored start time.
                with(AppGlobals.purchasePrefs.sharedPreferences.getLong("pro_sale_time", 0) - (System.currentTimeMillis() - 86400000)) {
                    // Remaining ms = start + 86,400,000 - now. An unset start time of 0 makes this
                    // negative at once, so the screen closes immediately.
                    if (this <= 0) {
                        // Expiry clears the start time, drops the size back to SALE_10 and closes
                        // the screen. return@launch then stops the loop.
                        AppGlobals.purchasePrefs.putLong(0L, "pro_sale_time")
                        AppGlobals.purchasePrefs.putInt(SALE_10.ordinal, "pro_sale_size")
                        activity.finish()
                        return@launch
                    }
                    // Example: 3,723,000 ms left gives 3723 s, which is 1 h, 2 min and 3 s, shown
                    // as 01:02:03. Hours are not wrapped at 24.
                    val timeLeft = (this / 1000).toInt()
                    val seconds: Int = timeLeft % 60
                    val minutes: Int = timeLeft % 3600 / 60
                    val hours: Int = timeLeft / 3600
                    (findCachedViewById(R.id.time_left) as TextView).text = StringBuilder().apply {
                        if (hours < 10) append(0)
                        append(hours)
                        append(":")
                        if (minutes < 10) append(0)
                        append(minutes)
                        append(":")
                        if (seconds < 10) append(0)
                        append(seconds)
                    }.toString()
                }
                delay(1000)
            }
        }
        (findCachedViewById(R.id.button_back) as ImageView).setOnClickListener { activity.finish() }
        (findCachedViewById(R.id.button_get) as ConstraintLayout).setOnClickListener { (onBuyListener ?: return@setOnClickListener)(codeProduct) }
    }

    /**
     * Until this is called, clicks on button_get do nothing.
     */
    override fun setOnClickButtonBuy(listener: (ProductType) -> Unit) {
        onBuyListener = listener
    }

    /**
     * A cache hit skips findViewById. A null result is not stored, so a missing id is looked up
     * again on every call.
     */
    fun findCachedViewById(resId: Int): View? {
        return viewCache[resId] ?: findViewById<View>(resId)?.also { viewCache[resId] = it }
    }
}
