/*
 * Presenter base built as a fragment with no UI of its own. getMvpView resolves the screen it
 * serves on first use, preferring a parent fragment that implements MVP.View over the activity,
 * and throws when neither does. The dialog callback is taken from that view, so reaching it also
 * fixes the view. IProgressDialog actions go to the view when it implements IProgressDialog and
 * are dropped otherwise. onActivityCreated starts work through onInit, which runs loadData then
 * onLoad; getMGson hands out a Gson made on first use.
 */
package com.garravio.base.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garravio.ui.IProgressDialog;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import com.google.gson.Gson;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract class BasePresenter<V extends MVP.View> extends Fragment implements IProgressDialog {
    /**
     * Property metadata for the lazies, in order mvpView, dialog, mGson.
     */
    static final KProperty[] delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mvpView", "getMvpView()Lcom/garravio/base/ui/base/MVP$View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "dialog", "getDialog()Lcom/garravio/ui/IProgressDialog;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePresenter.class), "mGson", "getMGson()Lcom/google/gson/Gson;"))};
    private HashMap _$_findViewCache;
    /**
     * Resolved once and then kept, so the first getMvpView has to come after attachment; a later
     * change of parent or activity is not seen.
     */
    private final Lazy mvpViewDelegate = LazyKt.lazy(new MvpViewProvider(this));
    /**
     * A null result, when the view is not an IProgressDialog, is kept as well, so the check is not
     * redone.
     */
    private final Lazy activityDelegate = LazyKt.lazy(new ActionCallbackProvider(this));
    /**
     * Each presenter gets its own Gson, built on the first getMGson.
     */
    private final Lazy gsonDelegate = LazyKt.lazy(GsonFactory.INSTANCE);

    private static final class MvpViewProvider extends Lambda implements Function0 {
        final BasePresenter presenter;

        MvpViewProvider(BasePresenter basePresenter) {
            super(0);
            this.presenter = basePresenter;
        }

        // the parent fragment is preferred as the view, the activity is the fallback
        public final MVP.View resolveView() {
            // Example: a parent fragment that is not an MVP.View, inside an activity that is one,
            // resolves to the activity. With neither, this throws, and because the lazy keeps no
            // failed result, the next getMvpView tries again.
            MVP.View valueProvider;
            Fragment parentFragment = this.presenter.getParentFragment();
            if (!(parentFragment instanceof MVP.View)) {
                parentFragment = null;
            }
            MVP.View valueProvider2 = (MVP.View) parentFragment;
            if (valueProvider2 == null) {
                FragmentActivity activity = this.presenter.getActivity();
                if (!(activity instanceof MVP.View)) {
                    activity = null;
                }
                valueProvider = (MVP.View) activity;
            } else {
                valueProvider = valueProvider2;
            }
            if (valueProvider != null) {
                return valueProvider;
            }
            throw new RuntimeException("View不存在");
        }

        @Override
        public Object invoke() {
            return resolveView();
        }
    }

    private static final class ActionCallbackProvider extends Lambda implements Function0 {
        final BasePresenter presenter;

        ActionCallbackProvider(BasePresenter basePresenter) {
            super(0);
            this.presenter = basePresenter;
        }

        public final IProgressDialog resolveHost() {
            MVP.View mvpView = this.presenter.getMvpView();
            if (!(mvpView instanceof IProgressDialog)) {
                mvpView = null;
            }
            return (IProgressDialog) mvpView;
        }

        @Override
        public Object invoke() {
            return resolveHost();
        }
    }

    private final IProgressDialog getDialog() {
        Lazy lazy = this.activityDelegate;
        KProperty kProperty = delegates[1];
        return (IProgressDialog) lazy.getValue();
    }

    /**
     * Runs loadData then onLoad. BaseListPresenter overrides this without calling super, so for
     * its subclasses these two hooks do not run from here.
     */
    public void onInit() {
        loadData();
        onLoad();
    }

    /**
     * Names some presenters give onInit, the start of their loading.
     */
    public void loadData() {
    }

    public void onLoad() {
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Unchecked cast to V; since V is erased, a view of the wrong type only fails where a caller
     * uses it as its concrete type.
     */
    protected final V getMvpView() {
        Lazy lazy = this.mvpViewDelegate;
        KProperty kProperty = delegates[0];
        return (V) lazy.getValue();
    }

    public final Gson getMGson() {
        Lazy lazy = this.gsonDelegate;
        KProperty kProperty = delegates[2];
        return (Gson) lazy.getValue();
    }

    @Override
    public void onPrimaryAction() {
        IProgressDialog actionCallback = getDialog();
        if (actionCallback != null) {
            actionCallback.onPrimaryAction();
        }
    }

    @Override
    public void onSecondaryAction() {
        IProgressDialog actionCallback = getDialog();
        if (actionCallback != null) {
            actionCallback.onSecondaryAction();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onInit runs each time this callback does, which is after the host activity's onCreate,
        // so the view can be resolved by then.
        onInit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // looks up the hosting view; the result is not used
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof MVP.View)) {
            parentFragment = null;
        }
        MVP.View valueProvider = (MVP.View) parentFragment;
        if (valueProvider == null) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof MVP.View)) {
                activity = null;
            }
            MVP.View valueProvider2 = (MVP.View) activity;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
