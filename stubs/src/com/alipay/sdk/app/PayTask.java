// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaysdk), which no served registry
// has. Billing: it never pays. payV2 answers the "user cancelled" status 6001, so every payment
// counts as unpaid. Only a test may set another answer, through setResultForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String testResultStatus = null;

    /**
     * The activity is ignored, so no payment screen is ever shown. The SDK opens its payment flow
     * from this activity.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer; null restores the unpaid answer. */
    public static void setResultForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus != null ? testResultStatus : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
