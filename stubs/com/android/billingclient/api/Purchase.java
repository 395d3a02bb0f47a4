// Stand-in of Play billing's Purchase (Play billing is not served here): one product, always
// PURCHASED; the stand-in's store acknowledges it.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String product;
    private final String token = UUID.randomUUID().toString();
    boolean acknowledged;

    public Purchase(String product, boolean acknowledged) {
        this.product = product;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return token;
    }
}
