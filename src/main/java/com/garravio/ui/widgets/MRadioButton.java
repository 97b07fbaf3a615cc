/*
 * A LinearLayout that behaves like a radio button: it keeps a checked flag, merges state_checked
 * into its drawable state and draws an optional button drawable at its top-left corner behind its
 * children. Clicking toggles the flag, except that a checked button inside an MRadioGroup stays
 * checked. Each change notifies the user listener and then the group's widget listener, with a
 * guard against nested notifications. The flag survives state save and restore through SavedState.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewDebug;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.garravio.util.AppRes;

public class MRadioButton extends LinearLayout implements Checkable {

    private boolean checked;
    private int buttonDrawableResId;
    private Drawable buttonDrawable;
    private OnCheckedChangeListener onCheckedChangeListener;
    private OnCheckedChangeListener onCheckedChangeWidgetListener;//响应选择改变
    /**
     * True while listeners are being called; a setChecked made from inside a listener changes the
     * flag but sends no further callbacks.
     */
    private boolean broadcasting;
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    public MRadioButton(Context context) {
        this(context, null);
    }

    public MRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes taps reach performClick, which does the toggling.
        setClickable(true);

    }


    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Goes through setChecked, so listeners hear the restored value when it differs from the
        // current one.
        setChecked(ss.checked);
        requestLayout();
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = isChecked();
        return ss;
    }

    public void setButtonDrawable(int resId) {
        // Id 0 always passes; a non-zero id equal to the current one is skipped so the same
        // resource is not loaded twice.
        if (resId == 0 || resId != buttonDrawableResId) {
            buttonDrawableResId = resId;
            setButtonDrawable(buttonDrawableResId != 0
                    ? getResources().getDrawable(buttonDrawableResId) : null);
        }
    }

    public void setButtonDrawable(Drawable d) {
        if (d != null) {
            if (buttonDrawable != null) {
                buttonDrawable.setCallback(null);
                unscheduleDrawable(buttonDrawable);
            }
            // Registering this view as callback, with verifyDrawable accepting it, lets the
            // drawable invalidate and animate through the view.
            d.setCallback(this);
            d.setState(getDrawableState());
            d.setVisible(getVisibility() == VISIBLE, false);
            buttonDrawable = d;
            buttonDrawable.setState(null);
            // A layout without a background skips onDraw, which draws the button drawable.
            setWillNotDraw(false);
        }
        // Rebuilds the view's drawable state, which runs drawableStateChanged and pushes the
        // current states, checked included, into the button drawable.
        refreshDrawableState();
    }

    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so state_checked can be merged in without growing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == buttonDrawable;
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (buttonDrawable != null) {
            int[] myDrawableState = getDrawableState();

            buttonDrawable.setState(myDrawableState);

            invalidate();
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (buttonDrawable != null) {
            // The FILL_VERTICAL bits match neither case below, so top is 0 and the drawable is
            // drawn at its intrinsic size in the top-left corner.
            final int verticalGravity = Gravity.FILL_VERTICAL & Gravity.VERTICAL_GRAVITY_MASK;
            final int drawableHeight = buttonDrawable.getIntrinsicHeight();
            final int drawableWidth = buttonDrawable.getIntrinsicWidth();
            int top;

            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    top = getHeight() - drawableHeight;
                    break;
                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - drawableHeight) / 2;
                    break;
                default:
                    top = 0;
            }

            buttonDrawable.setBounds(0, top, drawableWidth, top + drawableHeight);
            buttonDrawable.draw(canvas);
        }
    }

    //performClick执行点击事件
    public boolean performClick() {
        // In a group, tapping the checked button returns false and does nothing, so a group cannot
        // be left empty by clicking; elsewhere the flag flips before the normal click handling and
        // its listeners run.
        if (!(getParent() instanceof MRadioGroup && isChecked())) {
            toggle();
            return super.performClick();
        } else {
            return false;
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    @ViewDebug.ExportedProperty
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again is a no-op: no redraw and no callbacks.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (broadcasting) {
                return;
            }
            broadcasting = true;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, this.checked);
            }
            if (onCheckedChangeWidgetListener != null) {
                onCheckedChangeWidgetListener.onCheckedChanged(this, this.checked);
            }
            broadcasting = false;
        }
    }


    //暴露给用户的接口
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
    //暴露给组件用的接口
    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        // Package-private: MRadioGroup sets it when the button becomes its direct child and clears
        // it on removal.
        onCheckedChangeWidgetListener = listener;
    }

    static class SavedState extends View.BaseSavedState {
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // writeToParcel stores a boxed Boolean with writeValue, so readValue returns a
            // Boolean; both must read and write in the same order after the superclass state.
            checked = (Boolean) in.readValue(null);
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(checked);
        }

        @Override
        public String toString() {
            return "CompoundButton.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Only when no child added text does the button add its own selected or unselected string
        // and checked flag; the return value still reports the children's result.
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        if (!populated) {
            int resId;
            if (checked) {
                resId = AppRes.StringRes.accessibility_compound_button_selected;
            } else {
                resId = AppRes.StringRes.accessibility_compound_button_unselected;
            }
            String text = getResources().getString(resId);
            event.getText().add(text);
            event.setChecked(checked);
        }
        return populated;
    }

    public static interface OnCheckedChangeListener{
        public void onCheckedChanged(MRadioButton button, boolean checked);
    }
}
