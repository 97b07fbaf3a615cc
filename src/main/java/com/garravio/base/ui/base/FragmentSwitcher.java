/*
 * Keeps one of several fragments visible in a container, chosen by position. switchTo hides the
 * fragment at the current position, records the new position, then shows that fragment. A fragment
 * not yet added is added to the container, one already added is shown, and either way the listener
 * hears the position. Each hide or show runs in its own transaction, committed with state loss
 * allowed. getFragment has to return the same instance for a position on every call, because
 * isAdded and isHidden are checked on what it returns.
 */
package com.garravio.base.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentSwitcher {
    private final int containerId;
    /**
     * Starts at 0, so the first switchTo hides fragment 0 only if it is already added and visible.
     */
    private int currentPosition;
    private final FragmentManager fragmentManager;
    private PositionListener listener;
    /**
     * Non-null only during a single hide or show step; it is reset after each commit so the next
     * step begins a fresh transaction.
     */
    private FragmentTransaction transaction;

    public abstract int getCount();

    public abstract <T extends Fragment> T getFragment(int i);

    public FragmentSwitcher(FragmentManager mFragmentManager, int containerId) {
        Intrinsics.checkParameterIsNotNull(mFragmentManager, "mFragmentManager");
        this.fragmentManager = mFragmentManager;
        this.containerId = containerId;
    }

    public final void setOnFragmentShowListener(PositionListener onFragmentShowListener) {
        Intrinsics.checkParameterIsNotNull(onFragmentShowListener, "onFragmentShowListener");
        this.listener = onFragmentShowListener;
    }

    /**
     * Example: at position 0, switchTo(2) hides fragment 0 if it is shown, then adds or shows
     * fragment 2 and reports 2. switchTo with the current position hides and then shows the same
     * fragment in two transactions.
     */
    public final void switchTo(int position) {
        hideCurrent();
        this.currentPosition = position;
        showCurrent();
    }

    public final void hideCurrent() {
        Fragment view = getFragment(this.currentPosition);
        // Fragments that are not added, or already hidden, are left alone, and no transaction is
        // begun for them.
        if (view.isAdded() && !view.isHidden()) {
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            FragmentTransaction fragmentTransaction = this.transaction;
            if (fragmentTransaction == null) {
                Intrinsics.throwNpe();
            }
            fragmentTransaction.hide(view).commitAllowingStateLoss();
            this.transaction = null;
        }
    }

    public final void showCurrent() {
        Fragment view = getFragment(this.currentPosition);
        if (!view.isAdded()) {
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            FragmentTransaction fragmentTransaction = this.transaction;
            if (fragmentTransaction == null) {
                Intrinsics.throwNpe();
            }
            // The listener is called right after commit, and the commit is carried out later, so
            // at that moment the fragment may not be in the container yet.
            fragmentTransaction.add(this.containerId, view).commitAllowingStateLoss();
            if (this.listener != null) {
                PositionListener positionListener = this.listener;
                if (positionListener != null) {
                    positionListener.onItemClick(this.currentPosition);
                }
            }
            this.transaction = null;
        } else {
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            FragmentTransaction fragmentTransaction2 = this.transaction;
            if (fragmentTransaction2 == null) {
                Intrinsics.throwNpe();
            }
            // show is requested even for a fragment that is not hidden.
            fragmentTransaction2.show(view).commitAllowingStateLoss();
            if (this.listener != null) {
                PositionListener positionListener2 = this.listener;
                if (positionListener2 != null) {
                    positionListener2.onItemClick(this.currentPosition);
                }
            }
            this.transaction = null;
        }
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }
}
