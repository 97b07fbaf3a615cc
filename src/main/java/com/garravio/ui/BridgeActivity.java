package com.garravio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Invisible activity that ActivityResultManager starts in place of the target: it starts the
 * target intent for a result under the request code it was given, and hands the result back to
 * ActivityResultManager.
 */
public class BridgeActivity extends Activity {

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the result is reported under this code, not under the parameter
        // of onActivityResult.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // After a recreation the target is already running and its result is still to come.
        if (savedInstanceState == null) {
            Intent target = getIntent().getParcelableExtra("intent");
            startActivityForResult(target, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // finish only schedules the closing, so the result below is still handed on.
        finish();
        ActivityResultManager.instance.onActivityResult(this.requestCode, resultCode, data);
    }
}
