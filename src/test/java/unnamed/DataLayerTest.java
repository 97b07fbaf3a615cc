package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.Subscription;
import server.BackendServer;

/** The network layer and the session store, through ApiService as the app calls it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        System.setProperty("endpoint", server.url());
        ServerClock.logout();
    }

    @After
    public void stopServer() {
        System.clearProperty("endpoint");
        server.stop();
    }

    /** Runs the call as the screens do (delivery on the main thread) and returns its value or its error. */
    public static Object await(Observable<?> call) throws InterruptedException {
        Object[] outcome = new Object[1];
        call.subscribe(value -> outcome[0] = value, error -> outcome[0] = error);
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", outcome[0]);
        return outcome[0];
    }

    /** What LoginPresenter.saveUserInfo keeps of a login. */
    public static void keep(UserInfoResponse user, String phone) {
        UserAccount account = new UserAccount();
        account.setId(user.getUserId());
        account.setPhone(phone);
        account.setToken(user.getToken());
        account.setNickName(user.getNickname());
        account.setImage(user.getHeadphoto());
        account.setPredictDay(user.getPredictDay());
        ServerClock.saveUser(account);
    }

    @Test
    public void loginWithTheSentCodeKeepsTheUserAcrossARestart() throws Exception {
        await(ApiService.INSTANCE.sendSmsCode(PHONE));
        Object user = await(ApiService.INSTANCE.loginWithMobile(PHONE, server.smsCodeSentTo(PHONE)));
        keep((UserInfoResponse) user, PHONE);

        ServerClock.start();
        assertTrue(ServerClock.isLogin());
        assertEquals(((UserInfoResponse) user).getUserId(), ServerClock.getUserId());
        assertEquals(((UserInfoResponse) user).getToken(), ServerClock.getToken());
        assertEquals(PHONE, ServerClock.getSavedPhone());
        assertTrue(await(ApiService.INSTANCE.reportDeviceInfo("com.valrelix.fs")) instanceof ApiResponse);
    }

    @Test
    public void aWrongCodeIsToastedWithTheServersMessageAndNobodyIsLoggedIn() throws Exception {
        await(ApiService.INSTANCE.sendSmsCode(PHONE));
        String wrong = server.smsCodeSentTo(PHONE).equals("000000") ? "111111" : "000000";
        Object error = await(ApiService.INSTANCE.loginWithMobile(PHONE, wrong));

        assertTrue(error instanceof CodedErrorException);
        RxHelper.errorAction((Throwable) error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ServerClock.isLogin());
    }

    @Test
    public void aRefusedTokenSendsTokenExpired() throws Exception {
        UserAccount stale = new UserAccount();
        stale.setId(10001);
        stale.setToken("stale");
        ServerClock.saveUser(stale);
        List<Object> events = new ArrayList<>();
        Subscription subscription = RxBus.INSTANCE.getStream().subscribe(events::add);

        Object error = await(ApiService.INSTANCE.reportDeviceInfo("com.valrelix.fs"));
        shadowOf(Looper.getMainLooper()).idle();
        subscription.unsubscribe();

        assertTrue(error instanceof CodedErrorException);
        assertTrue(events.stream().anyMatch(e -> e instanceof ResumeEvent));
    }

    @Test
    public void anUploadReturnsAPathTheServerHolds() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String path = FileUploader.INSTANCE.uploadImage("", image, new HashMap<>(), 256, 256);
        assertTrue(server.hasUpload(path));
    }
}
