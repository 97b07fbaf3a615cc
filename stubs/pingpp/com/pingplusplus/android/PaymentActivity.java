/*
 * Stand-in for the Ping++ payment SDK's PaymentActivity (com.pingplusplus.android), which no
 * registry here serves. It is a billing stand-in: it takes no payment, so it answers every charge
 * unpaid ("fail"); only a test's own call to answerPaidForTests makes it answer "success".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    /** The extra that carries the charge string the server issued. */
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static volatile boolean answerPaid;

    /** For tests only: whether the payments that follow answer paid. */
    public static void answerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        // As the SDK does, the outcome goes back under "pay_result" with RESULT_OK.
        String result = answerPaid && charge != null && !charge.isEmpty() ? "success" : "fail";
        // Unlike the SDK, this never answers "cancel" or "invalid"; a missing or empty charge
        // answers "fail".
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
