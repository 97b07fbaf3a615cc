/*
 * Robolectric tests of what the Application does once it starts. One checks that a location.db
 * file appears in the app's database folder and holds city code 103212 with rows under it. The
 * other checks that a local broadcast on the "All" action reaches RxBus as a ResumeEvent only when
 * its action extra is "TokenExpired".
 */
package com.valrelix.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.garravio.util.AppHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import unnamed.ResumeEvent;
import unnamed.RxBus;

/** The Application starts through the manifest, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCopiesTheLocationDatabaseWithItsAreas() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TinkerApp);
        File db = RuntimeEnvironment.getApplication().getDatabasePath("location.db");
        // The file may still be empty when the test begins, so this polls up to 100 times at 50
        // ms, about five seconds; after that the open below fails the test.
        for (int i = 0; i < 100 && db.length() == 0; i++) {
            Thread.sleep(50);
        }
        SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The try-with-resources block closes both cursors before the finally block closes the
        // database.
        try (Cursor city = database.rawQuery("SELECT city_name FROM City WHERE city_code = ?", new String[] {"103212"});
             Cursor towns = database.rawQuery("SELECT COUNT(*) FROM City WHERE belong_code = ?", new String[] {"103212"})) {
            assertTrue(city.moveToFirst());
            assertEquals("广州市", city.getString(0));
            assertTrue(towns.moveToFirst());
            assertTrue(towns.getInt(0) > 0);
        } finally {
            database.close();
        }
    }

    @Test
    public void tokenExpiredBroadcastReachesRxBusAsResumeEvent() {
        List<Object> events = new ArrayList<>();
        Subscription subscription = RxBus.instance.getStream().subscribe(events::add);
        AppHolder.sendLocalBroadcast(new Intent("All").putExtra("action", "Other"));
        // Local broadcasts reach their receivers through the main looper, so each send needs
        // idle() before the events list shows the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.stream().noneMatch(e -> e instanceof ResumeEvent));
        AppHolder.sendLocalBroadcast(new Intent("All").putExtra("action", "TokenExpired"));
        shadowOf(Looper.getMainLooper()).idle();
        // The subscription is dropped before the check, so RxBus stops writing to events while the
        // test reads it.
        subscription.unsubscribe();
        assertTrue(events.stream().anyMatch(e -> e instanceof ResumeEvent));
    }
}
