/*
 * Reads the first product id of each billing purchase; with a non-null purchase list, any
 * non-empty details list ends in a thrown exception, so only an empty one returns normally.
 */
package billing;

import android.util.Log;

import androidx.appcompat.app.c0_2;

import com.android.billingclient.api.Purchase;
import com.norritec.stardelta.Myapp;

import java.util.ArrayList;
import java.util.List;

public abstract class BuyHelper {

    public static void setBuy(Myapp app, ArrayList m_skuDetailsList, List m_purchaseList) {
        // A null purchase list returns at once, before the details list is read.
        if (m_purchaseList == null) {
            Log.d("deltaapp","set_buy: m_purchaseList=null");
            return;
        }
        for (int i = 0; i < m_purchaseList.size(); i++) {
            Purchase purchase = (Purchase) m_purchaseList.get(i);

            List<String> skus = purchase.getProducts();

            if (skus.size() == 0) {     //no skus? So no preference
                continue;
            }

            String sku = skus.get(0);

            if (m_skuDetailsList.size() > 0) {
                // a non-empty details list always ends in an exception here
                c0_2.a(m_skuDetailsList.get(0));
                throw null;
            }
        }

        // Reached also when the purchase list is empty, so details alone trigger the throw.
        if (m_skuDetailsList.size() > 0) {
            c0_2.a(m_skuDetailsList.get(0));
            new StringBuilder().append("sku=");
            throw null;
        }
    }
}
