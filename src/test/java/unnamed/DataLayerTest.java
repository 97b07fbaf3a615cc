/*
 * Drives the app's API calls and saved session end to end against a BackendServer started fresh
 * for each test and stopped after it. Each test calls ApiService or FileUploader, waits for the
 * answer by idling the Robolectric main looper, then checks one of four things: what ServerClock
 * keeps, what the server stored, what RxBus emitted, or what was toasted. Setup logs out before
 * each test. A login is sendSmsCode, then loginWithMobile with the code the server reports having
 * sent, then keep.
 */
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
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
        // Each test's server URL is published here and cleared again in stopServer, so no test is
        // left with an earlier test's address.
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
        // A one-slot array, because the lambdas may only capture effectively final locals.
        // Whichever callback fires writes its value or error there.
        Object[] outcome = new Object[1];
        call.subscribe(value -> outcome[0] = value, error -> outcome[0] = error);
        // Waits at most 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds.
        // Idling is what lets work posted to the main thread run. A call that emits null looks the
        // same as no answer and fails the assert.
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

        // start reloads the kept session as a fresh app start would. The device report afterwards
        // only succeeds if the reloaded token is still accepted.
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
        // Takes whichever of the two codes differs from the one sent, so the login is refused
        // every time.
        String wrong = server.smsCodeSentTo(PHONE).equals("000000") ? "111111" : "000000";
        Object error = await(ApiService.INSTANCE.loginWithMobile(PHONE, wrong));

        assertTrue(error instanceof CodedErrorException);
        // The error goes through the app's own handler. Idling the looper lets the posted toast
        // appear before its text is read; the expected text is the server's message for a wrong
        // code.
        RxHelper.errorAction((Throwable) error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ServerClock.isLogin());
    }

    @Test
    public void aRefusedTokenSendsTokenExpired() throws Exception {
        keepStaleSession();
        List<Object> events = new ArrayList<>();
        // Subscribes before the call so the event raised by the refused token is caught.
        // Unsubscribing comes after the looper is idled, so late deliveries are still seen and the
        // listener does not reach later tests.
        Subscription subscription = RxBus.instance.getStream().subscribe(events::add);

        Object error = await(ApiService.INSTANCE.reportDeviceInfo("com.valrelix.fs"));
        shadowOf(Looper.getMainLooper()).idle();
        subscription.unsubscribe();

        assertTrue(error instanceof CodedErrorException);
        assertTrue(events.stream().anyMatch(e -> e instanceof ResumeEvent));
    }

    @Test
    public void anUploadReturnsAPathTheServerHolds() throws Exception {
        logIn();
        // Blocking upload. The returned path counts only if the server actually holds a file under
        // it.
        String path = FileUploader.INSTANCE.uploadImage("", picture(), new HashMap<>(), 256, 256);
        assertTrue(server.hasUpload(path));
    }

    @Test
    public void anUploadAfterANewLoginSendsTheNewSessionAndLeavesTheSentCopyClosed() throws Exception {
        File image = picture();
        logIn();
        assertTrue(server.hasUpload(uploadWithProgress(image)));
        ServerClock.logout();
        logIn();
        assertTrue(server.hasUpload(uploadWithProgress(image)));

        // Both uploads pass the same File, so the copy name taken from its hashCode is the same.
        // The scan lists the targets of this process's open descriptors under /proc/self/fd, and
        // none may lie under that copy.
        String copy = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), String.valueOf(image.hashCode())).getCanonicalPath();
        List<String> open = new ArrayList<>();
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                // A descriptor can close between listing and reading; such a descriptor is
                // skipped.
                try {
                    open.add(Files.readSymbolicLink(fd).toString());
                } catch (IOException closedMeanwhile) {
                }
            }
        }
        assertFalse(open.stream().anyMatch(file -> file.startsWith(copy)));
    }

    @Test
    public void anUploadWithAnExpiredSessionIsTheListenersFailure() throws Exception {
        keepStaleSession();
        // The session is refused, so the listener must report onError, which uploadWithProgress
        // turns into "failure".
        assertEquals("failure", uploadWithProgress(picture()));
    }

    /** Keeps a session whose token the stand-in no longer knows, as an expired login leaves it. */
    private static void keepStaleSession() {
        UserAccount stale = new UserAccount();
        stale.setId(10001);
        stale.setToken("stale");
        ServerClock.saveUser(stale);
    }

    private void logIn() throws Exception {
        await(ApiService.INSTANCE.sendSmsCode(PHONE));
        keep((UserInfoResponse) await(ApiService.INSTANCE.loginWithMobile(PHONE, server.smsCodeSentTo(PHONE))), PHONE);
    }

    private static File picture() throws IOException {
        // Every call rewrites the same file with a blank 32 by 32 PNG.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    /** Uploads as the avatar is (with progress) and gives what the listener heard: the path, or "failure". */
    private static String uploadWithProgress(File image) throws InterruptedException {
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        FileUploader.INSTANCE.uploadImageAsync("", image, new HashMap<>(), 256, 256, new FileUploader.Callback() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(String path) {
                heard.add(path);
            }

            @Override
            public void onError(String error) {
                heard.add("failure");
            }
        }, true);
        // poll returns null after 10 seconds with no callback, so a silent upload fails the
        // caller's assertion instead of hanging.
        return heard.poll(10, TimeUnit.SECONDS);
    }
}
