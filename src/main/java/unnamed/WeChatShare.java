package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.garravio.util.Toaster;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the WeChat SDK: to a chat or to the timeline (朋友圈), with a
 * title, a text and a thumbnail, under the app id of the string WX_APPKEY.
 */
public final class WeChatShare {
    private WeChatShare() {
    }

    public static void shareToSession(Activity act, Bitmap thumb, String title, String url, String desc) {
        share(act, SendMessageToWX.Req.WXSceneSession, thumb, title, url, desc);
    }

    public static void shareToTimeline(Activity act, Bitmap thumb, String title, String url, String desc) {
        share(act, SendMessageToWX.Req.WXSceneTimeline, thumb, title, url, desc);
    }

    private static void share(Activity act, int scene, Bitmap thumb, String title, String url, String desc) {
        // The app id comes from a string resource, and the same id is registered below.
        String appId = act.getString(AppResources.ResourceIds.WX_APPKEY);
        IWXAPI api = WXAPIFactory.createWXAPI(act, appId, true);
        // Without WeChat installed, a toast asks the user to install it and nothing is sent.
        if (!api.isWXAppInstalled()) {
            Toaster.show("请先安装微信");
            return;
        }
        // Registration comes after the install check and before the request is sent.
        api.registerApp(appId);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        // WeChat limits the thumbnail's data size, so keep the bitmap small.
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time makes the tag differ between calls, e.g. "webpage1000" at 1000 ms.
        // Two calls within one millisecond get the same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Either WXSceneSession for a chat or WXSceneTimeline for the timeline.
        req.scene = scene;
        api.sendReq(req);
    }
}
