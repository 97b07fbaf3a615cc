// Stand-in for the Tencent QQ open SDK (com.tencent.tauth) written for this project: only the
// members the project's code calls. Without the QQ app and its SDK, a share goes through Android's
// own share sheet: the text is the title, the summary and the target url, one per line.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {
    /** The code the SDK reports when no app can take the share. */
    private static final int ERROR_NO_APP = -6;

    private Tencent() {
    }

    /** The app id only identifies the app to QQ, so the stand-in does not keep it. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Shares the page in params ("title", "summary", "targetUrl") to a QQ friend. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    /** Shares the page in params ("title", "summary", "targetUrl") to Qzone. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    /**
     * Opens the share sheet; the sheet reports no result, so the listener hears only of a failure
     * to open it.
     */
    private static void share(Activity activity, Bundle params, IUiListener listener) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "summary", "targetUrl"}) {
            String value = params.getString(key);
            if (!TextUtils.isEmpty(value)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(value);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            // The QQ SDK reports onComplete or onCancel to the listener; here an opened sheet
            // never calls the listener.
            activity.startActivity(Intent.createChooser(send, params.getString("title")));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_NO_APP, "No app can share", e.getMessage()));
            }
        }
    }
}
