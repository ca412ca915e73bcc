// Stand-in for Play Billing's Purchase, which no registry here serves in the version the app calls:
// one purchase held as its JSON record (field c) and read through a() for its product ids.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    /** The purchase record: productId(s), purchaseState, acknowledged, purchaseToken. */
    public final JSONObject c;

    /**
     * Takes no signature, unlike the library's Purchase(json, signature) constructor.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The product ids of this purchase: the "productIds" array, else the single "productId". */
    public List<String> a() {
        List<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}
