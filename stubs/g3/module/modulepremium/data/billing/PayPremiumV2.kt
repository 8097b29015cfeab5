// Stand-in for the maker's billing module g3.module.modulepremium (not served by any registry): no store is reachable, so it always answers unpaid and never reports a purchase.
package g3.module.modulepremium.data.billing

import android.app.Activity

class PayPremiumV2(
    activity: Activity,
    productKeys: ArrayList<String>,
    onProductDetails: (Any?) -> Unit,
    onPurchased: () -> Unit
) {
    /** Test billing changes nothing here: nothing is ever bought. */
    fun setTestBilling(testBilling: Boolean) {}
}
