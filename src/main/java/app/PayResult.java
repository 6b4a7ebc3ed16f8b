/*
 * Picks the resultStatus and result entries out of a payment call's raw result map; checkResult
 * tests the status and parseResult flattens the JSON in result into strings. Either field stays
 * null when its entry is missing.
 */
package app;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The Alipay SDK's payment result (the Map that PayTask.payV2 returns): resultStatus ("9000" =
 * paid, "6001" = cancelled, ...) and result (the signed answer, JSON text).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so checkResult returns false and parseResult returns
        // an empty map.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
    }

    /**
     * The fields of the trade answer inside result (its first object member, e.g.
     * alipay_trade_app_pay_response) as text; empty when result is missing or not JSON.
     */
    public Map<String, String> parseResult() {
        Map<String, String> fields = new HashMap<>();
        if (TextUtils.isEmpty(result)) {
            return fields;
        }
        try {
            JSONObject root = new JSONObject(result);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                // optJSONObject yields null for members that are not objects, so plain string
                // members are stepped over until the first object member.
                JSONObject response = root.optJSONObject(keys.next());
                if (response != null) {
                    Iterator<String> names = response.keys();
                    while (names.hasNext()) {
                        String name = names.next();
                        // Every value is stored as text; for {"r":{"n":5}} the map ends up holding
                        // n mapped to "5".
                        fields.put(name, response.optString(name));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Clearing means a parse failure returns an empty map, never a partial one.
            fields.clear();
        }
        return fields;
    }

    /**
     * Whether the payment went through (resultStatus 9000).
     */
    public boolean checkResult() {
        return TextUtils.equals(resultStatus, "9000");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
