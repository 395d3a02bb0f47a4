/*
 * A plain holder that the store code fills in: applyPurchases sets bought and applyProductDetails
 * sets price.
 */
package com.norritec.act_calculator;

/**
 * An in-app item: its title, its store sku, the thanks shown once bought, whether it is bought,
 * and its price once the store has given it.
 */
public class IAPData {
    /**
     * Only price starts as "", so it can be shown before the store answers.
     */
    public String title, sku, thanks, price = "";
    public boolean bought;

    public IAPData(String title, String sku, String thanks, boolean bought) {
        this.title = title;
        this.sku = sku;
        this.thanks = thanks;
        this.bought = bought;
    }
}
