/*
 * Records, per list entry, whether it is an in-app item and its IAPData, and applies the billing
 * library's answers to a list of such entries. getProductList builds the store query from the
 * in-app entries. The details answer goes through applyProductDetails, which matches each entry
 * with findProductDetails, and the purchases answer goes through applyPurchases. Every method
 * skips entries whose is_iap is false.
 */
package com.norritec.act_calculator;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the main screen's item list, and what the store's answers do to such a list.
 */
public class DemoData {
    public IAPData iap;
    public boolean is_iap;

    /** The details whose product id is sku, or null. */
    public static ProductDetails findProductDetails(String sku, List details) {
        for (Object o : details) {
            ProductDetails d = (ProductDetails) o;
            // The first details with a matching id wins, and ids must match exactly, case
            // included.
            if (d.getProductId().equals(sku)) return d;
        }
        return null;
    }

    /** Marks each in-app item bought exactly when a purchased purchase holds its sku. */
    public static void applyPurchases(List<DemoData> items, List purchases) {
        for (DemoData d : items) {
            if (!d.is_iap) continue;
            // Resetting first means an item whose purchase is absent, or not in the PURCHASED
            // state, ends up unbought.
            d.iap.bought = false;
            for (Object o : purchases) {
                Purchase p = (Purchase) o;
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && p.getProducts().contains(d.iap.sku)) {
                    d.iap.bought = true;
                }
            }
        }
    }

    /** The products to ask the store about: one per in-app item. */
    public static List<QueryProductDetailsParams.Product> getProductList(List<DemoData> items) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (DemoData d : items) {
            if (d.is_iap) products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(d.iap.sku).build());
        }
        return products;
    }

    /** Gives each in-app item the price of its details. */
    public static void applyProductDetails(List details, List<DemoData> items) {
        for (DemoData d : items) {
            ProductDetails pd = d.is_iap ? findProductDetails(d.iap.sku, details) : null;
            // An item with no matching details keeps its old price, which is "" until one arrives.
            if (pd != null) d.iap.price = pd.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
    }
}
