// Stand-in of Play billing's AcknowledgePurchaseResponseListener (Play billing is not served here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
