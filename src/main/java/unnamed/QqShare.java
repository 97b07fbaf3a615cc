package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QqShare {
    public static void shareToQq(Activity act, String url, String icon, String title, String desc) {
        share(act, 0, url, icon, title, desc);
    }

    public static void share(Activity act, int shareType, String url, String icon, String title, String desc) {
        Tencent tencent = Tencent.createInstance(act.getString(AppResources.ResourceIds.QQ_APPKEY), act);
        IUiListener listener = new ShareListener();
        // 0 sends to QQ and 1 to Qzone; any other value creates the instance but shares nothing.
        switch (shareType) {
            case 0:
                Bundle bundle = buildQqBundle(title, url, icon, desc);
                tencent.shareToQQ(act, bundle, listener);
                break;
            case 1:
                Bundle bundle2 = buildQzoneBundle(title, url, icon, desc);
                tencent.shareToQzone(act, bundle2, listener);
                break;
        }
    }

    private static Bundle buildQqBundle(String title, String url, String icon, String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", icon);
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("targetUrl", url);

        return bundle;
    }

    private static Bundle buildQzoneBundle(String title, String url, String icon, String desc) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("imageUrl", icon);
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("targetUrl", url);
        bundle.putStringArrayList("imageUrl", new ArrayList<>());
        return bundle;
    }

    /**
     * All three callbacks are empty, so the caller gets no word of success, error or cancel.
     */
    static class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }
}
