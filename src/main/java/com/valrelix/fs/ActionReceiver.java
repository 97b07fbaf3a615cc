/*
 * Turns a broadcast whose "action" extra is "TokenExpired" into a ResumeEvent posted on the RxBus;
 * any other or missing action is ignored.
 */
package com.valrelix.fs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ResumeEvent;
import unnamed.RxBus;

public final class ActionReceiver extends BroadcastReceiver {
    ActionReceiver() {
    }

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        // A null extra would make the string switch throw.
        if (action != null) {
            switch (action) {
                case "TokenExpired":
                    RxBus.instance.post(new ResumeEvent());
                    break;
            }
        }
    }
}
