package com.garravio.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.ContextUtilsKt;

/**
 * Singleton over the default preferences; the constructor needs AppHolder's application to be set
 * already.
 */
public final class Prefs {

    private static SharedPreferences preferences;
    @SuppressLint("CommitPrefEdits")
    private static SharedPreferences.Editor editor;

    public static Prefs instance = null;

    static {
        new Prefs();
    }

    /**
     * Kotlin callers use Prefs as an object (Prefs.getString(key)); these forms take the key as a
     * CharSequence so that they can stand beside the instance methods of the same name.
     */
    public static String getString(CharSequence key) {
        return instance.getString(key.toString());
    }

    public static void putString(CharSequence key, String value) {
        instance.putString(key.toString(), value);
    }

    public static void putInt(CharSequence key, int value) {
        instance.putInt(key.toString(), value);
    }

    public static void putList(CharSequence key, List<?> list) {
        instance.putList(key.toString(), list);
    }

    /**
     * Reads a list stored by putList; an absent key gives an empty list. The elements come back as
     * Gson reads JSON without a type: strings as String, numbers as Double.
     */
    @SuppressWarnings("unchecked")
    public final <T> List<T> getList(String key) {
        String json = getString(key);
        if (json.isEmpty()) {
            return new ArrayList<T>();
        }
        return (List<T>) JsonUtils.fromJson(json, List.class);
    }

    public final String getString(String str) {
        Intrinsics.checkParameterIsNotNull(str, "key");
        // A missing key reads as an empty string, not null.
        String string = preferences.getString(str, "");
        Intrinsics.checkExpressionValueIsNotNull(string, "preference.getString(key, \"\")");
        return string;
    }

    public final void putInt(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "key");
        editor.putInt(str, i);
        commitChanges();
    }

    public final void remove(String str) {
        Intrinsics.checkParameterIsNotNull(str, "key");
        editor.remove(str);
        commitChanges();
    }

    private final void commitChanges() {
        // apply writes asynchronously, so a crash right after may lose the write.
        editor.apply();
    }

    public final void putList(String str, List<?> list) {
        Intrinsics.checkParameterIsNotNull(str, "key");
        // A null list removes the key instead of storing anything.
        if (list != null) {
            ListSerializer listSerializer = ListSerializer.INSTANCE;
            putString(str, listSerializer.serialize(list));
            return;
        }
        remove(str);
    }


    public final void putString(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "key");
        Intrinsics.checkParameterIsNotNull(str2, "value");
        editor.putString(str, str2);
        commitChanges();
    }

    public final int getInt(String str) {
        Intrinsics.checkParameterIsNotNull(str, "key");
        // A missing key reads as 0, the same as a stored zero.
        return preferences.getInt(str, 0);
    }

    private Prefs() {
        instance = this;
        preferences = ContextUtilsKt.getDefaultSharedPreferences(AppHolder.getContext());
        editor = preferences.edit();
    }

}
