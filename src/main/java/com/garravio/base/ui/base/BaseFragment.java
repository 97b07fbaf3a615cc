/*
 * Base for screen fragments: onCreateView builds the root from getLayoutId, or from createRootView
 * when that id is not positive, and stores it for getRoot. onViewCreated then runs onViewReady and
 * onLoadData, but only while an activity is attached. findCachedView keeps id-to-View lookups in a
 * map that onDestroyView empties, so lookups against a new view start fresh. Lifecycle signals go
 * to RxBus in onCreate and onDestroy, and subscriptions gathered through provide() are cleared in
 * onDestroy. Progress-dialog actions go to the activity when it implements IProgressDialog, and
 * presenterOfView finds or adds presenter fragments in the child fragment manager.
 */
package com.garravio.base.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garravio.ui.IProgressDialog;

import java.util.HashMap;

import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import kotlin.properties.Delegates;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.LifecycleSignal;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import unnamed.RxBus;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements IProgressDialog {
    /**
     * Property metadata the Kotlin delegates are called with: index 0 describes root (read and
     * written through rootDelegate), index 1 describes fm.
     */
    static final KProperty[] delegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "root", "getRoot()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "fm", "getFm()Landroid/support/v4/app/FragmentManager;"))};
    /**
     * Created on the first findCachedView call; clearViewCache empties it but does not drop it.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned in a field initializer, so getLayoutId runs while BaseFragment is being
     * constructed, before any subclass field is set; an override must return a value that needs
     * none of its own fields. It is read only once, here.
     */
    private int layoutId = getLayoutId();
    /**
     * Holds the root view; reading it through getRoot before setRoot has stored one throws
     * IllegalStateException.
     */
    private final ReadWriteProperty rootDelegate = Delegates.INSTANCE.notNull();
    /**
     * The child fragment manager is fetched on the first getFm call and then kept;
     * LazyThreadSafetyMode.NONE means no locking, so that first call has to come from a single
     * thread.
     */
    private final Lazy fmDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChildFragmentManagerProvider(this));
    /**
     * Subscriptions bound to this fragment's life; clear() in onDestroy unsubscribes them and
     * leaves the composite usable for later additions.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    /**
     * Function0 that the fm lazy calls once to get this fragment's child FragmentManager.
     */
    private static final class ChildFragmentManagerProvider extends Lambda implements Function0 {
        final BaseFragment fragment;

        ChildFragmentManagerProvider(BaseFragment baseFragment) {
            super(0);
            this.fragment = baseFragment;
        }

        @Override
        public Object invoke() {
            return get();
        }

        public final FragmentManager get() {
            return this.fragment.getChildFragmentManager();
        }
    }

    /**
     * Layout to inflate as the root; the default 0 makes onCreateView fall back to createRootView.
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    /**
     * Hook run from onViewCreated with the new root, only while the activity is attached, and
     * before onLoadData.
     */
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public View findCachedView(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached non-null view is returned at once; a cached null counts as a miss and is looked
        // up again.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        // Without a view (before onCreateView or after onDestroyView) the method returns null and
        // caches nothing.
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(viewId);
        // Stores whatever findViewById returned, null included; for example, an id absent from the
        // layout caches null, which the check above retries on every call.
        this._$_findViewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    protected final void setRoot(View view) {
        Intrinsics.checkParameterIsNotNull(view, "<set-?>");
        this.rootDelegate.setValue(this, delegates[0], view);
    }

    /**
     * Hook run after onViewReady, also only while attached; subclasses start loading here.
     */
    protected void onLoadData() {
    }

    protected final View getRoot() {
        return (View) this.rootDelegate.getValue(this, delegates[0]);
    }

    public final FragmentManager getFm() {
        Lazy lazy = this.fmDelegate;
        KProperty kProperty = delegates[1];
        return (FragmentManager) lazy.getValue();
    }

    @Override
    public void onPrimaryAction() {
        // getActivity is null when detached, and the instanceof test then turns the call into a
        // no-op.
        FragmentActivity fragmentActivity = getActivity();
        if (!(fragmentActivity instanceof IProgressDialog)) {
            fragmentActivity = null;
        }
        IProgressDialog actionCallback = (IProgressDialog) fragmentActivity;
        if (actionCallback != null) {
            actionCallback.onPrimaryAction();
        }
    }

    /**
     * Exposes the subscription holder so callers can bind work to this fragment's life; onDestroy
     * clears it.
     */
    public final CompositeSubscription provide() {
        return this.disposables;
    }

    @Override
    public void onSecondaryAction() {
        FragmentActivity fragmentActivity = getActivity();
        if (!(fragmentActivity instanceof IProgressDialog)) {
            fragmentActivity = null;
        }
        IProgressDialog actionCallback = (IProgressDialog) fragmentActivity;
        if (actionCallback != null) {
            actionCallback.onSecondaryAction();
        }
    }

    public final boolean isActivityGone() {
        return getActivity() == null;
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every creation posts an onCreate LifecycleSignal carrying this fragment to the shared
        // RxBus; onDestroy posts the matching signal.
        RxBus.instance.post(new LifecycleSignal(this, LifecycleSignal.Lifecycle.onCreate));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        if (this.layoutId > 0) {
            View view = inflater.inflate(this.layoutId, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(layoutResID, container, false)");
            setRoot(view);
        } else {
            setRoot(createRootView());
        }
        return getRoot();
    }

    @Override
    public void onDestroy() {
        // The destroy signal is posted and the subscriptions are cleared before super.onDestroy
        // runs.
        RxBus.instance.post(new LifecycleSignal(this, LifecycleSignal.Lifecycle.onDestroy));
        this.disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed; emptying the map keeps a later view
        // from being answered with them.
        clearViewCache();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Both hooks need an activity; the check is repeated because onViewReady runs subclass
        // code in between.
        if (!isActivityGone()) {
            onViewReady(view);
        }
        if (!isActivityGone()) {
            onLoadData();
        }
    }

    public View createRootView() {
        // Fallback root when no layout id is given: an empty View on the fragment's context, which
        // subclasses can override to build a root in code.
        return new View(SupportContextUtilsKt.getCtx((Fragment) this));
    }

    /**
     * The view made in onCreateView; throws when there is none (support Fragment 28 has no
     * requireView).
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /**
     * The presenter of this fragment: the one that its child fragment manager holds under the
     * presenter's class name, or a new one, which gets this fragment's arguments.
     */
    @SuppressWarnings("unchecked")
    public final <T extends Fragment> T presenterOfView(Class<T> presenterClass) {
        // The canonical class name serves both as the fragment tag and as the class name passed to
        // instantiate.
        String tag = presenterClass.getCanonicalName();
        Fragment found = getFm().findFragmentByTag(tag);
        // A detached fragment under the tag is not reused; a new one is made and added under the
        // same tag.
        if (found != null && !found.isDetached()) {
            return (T) found;
        }
        T created = (T) Fragment.instantiate(getContext(), tag, null);
        created.setArguments(getArguments());
        // Container id 0 adds the presenter without a view. commitAllowingStateLoss lets this run
        // even after state is saved, and the transaction is carried out later, not before this
        // method returns.
        getFm().beginTransaction().add(0, created, tag).commitAllowingStateLoss();
        return created;
    }
}
