/*
 * A LinearLayout that keeps one MRadioButton checked at a time among its direct children and
 * reports the checked view id. A pass-through hierarchy listener gives each added button an id and
 * attaches a CheckedStateTracker; when a button becomes checked, by tap or by code, the tracker
 * unchecks the previous one and records the new id. The programmatic paths check, addView and
 * onFinishInflate set checkedChanging around their own setChecked calls so the tracker ignores
 * them, then call setCheckedId once, which stores the id and notifies the listener.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

/**自定义RadioGroup,可以自由选择控件*/
public class MRadioGroup extends LinearLayout {

    /**
     * View.NO_ID means no button is checked.
     */
    private int checkedId = View.NO_ID;
    private OnGroupCheckedChangeListener onCheckedChangeListener;//自己一个checkedchange监听器
    private PassThroughHierarchyChangeListener passThroughListener;//转发层级变化的监听器
    private boolean checkedChanging = false;

    private MRadioButton.OnCheckedChangeListener checkedStateTracker;

    public MRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical orientation; the XML constructor keeps
        // LinearLayout's default unless the attributes set one.
        setOrientation(LinearLayout.VERTICAL);
        init();
    }

    public MRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MRadioGroup.GroupLayoutParams(this.getContext(), attrs);
    }

    /**清除所有选中状态*/
    public void clearCheckedId(){
        this.check(View.NO_ID);
    }

    /**设置单选按钮，取消之前的单选按钮的选择状态*/
    public void check(int id){
        // NO_ID always passes the test, so clearCheckedId notifies the listener with NO_ID even
        // when nothing was checked; re-checking the current id does nothing.
        if(id == View.NO_ID || id != this.checkedId) {
            // The tracker ignores the buttons' own changes here, so the listener hears the new id
            // once, from setCheckedId below.
            this.checkedChanging = true;
            if(this.checkedId != View.NO_ID) {
                this.setCheckedStateForView(this.checkedId, false);
            }

            if(id != View.NO_ID) {
                this.setCheckedStateForView(id, true);
            }

            this.checkedChanging = false;
            this.setCheckedId(id);
        }

    }

    /**布局加载完成后同步初始选中状态*/
    protected void onFinishInflate() {
        super.onFinishInflate();
        // During inflation addView may have recorded a checked child; this re-applies its state
        // and notifies the listener, if any, of that id.
        if(this.checkedId != View.NO_ID) {
            this.checkedChanging = true;
            this.setCheckedStateForView(this.checkedId, true);
            this.checkedChanging = false;
            this.setCheckedId(this.checkedId);
        }

    }

    /**添加已选中的按钮时取消之前按钮的选中状态*/
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the tracker is not attached to the new button yet; the
        // flag only guards unchecking the previous one.
        if(child instanceof MRadioButton) {
            final MRadioButton button = (MRadioButton)child;
            if(button.isChecked()) {
                this.checkedChanging = true;
                if(this.checkedId != View.NO_ID) {
                    this.setCheckedStateForView(this.checkedId, false);
                }

                this.checkedChanging = false;
                // The id is given here, as onChildViewAdded would, so the group records it.
                if(button.getId() == View.NO_ID) {
                    button.setId(View.generateViewId());
                }
                this.setCheckedId(button.getId());
            }
        }

        // Adding fires onChildViewAdded on the pass-through listener, which attaches the tracker
        // to a new button.
        super.addView(child, index, params);
    }

    /**以下两个方法覆盖组件父类，用来添加和识别部件*/
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only GroupLayoutParams pass; generateDefaultLayoutParams below returns that type with
        // both sides WRAP_CONTENT.
        return p instanceof MRadioGroup.GroupLayoutParams;
    }

    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new GroupLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**返回选中的radioButtonId*/
    public int getCheckedRadioButtonId(){
        return this.checkedId;
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(MRadioGroup.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MRadioGroup.class.getName());
    }

    /**外部的层级监听器由内部监听器转发*/
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The group's own listener stays installed; the caller's listener is only its delegate and
        // is called after the group's handling.
        this.passThroughListener.delegate = listener;
    }

    /**单独给用户用，返回选择的ButtonId*/
    public void setOnCheckedChangeListener(MRadioGroup.OnGroupCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**根据ViewId设置对应按钮的选中状态*/
    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById also searches deeper descendants; a missing id or a view that is not an
        // MRadioButton is skipped silently.
        View checkedView = this.findViewById(viewId);
        if(checkedView != null && checkedView instanceof MRadioButton) {
            ((MRadioButton)checkedView).setChecked(checked);
        }

    }

    /**初始化，创建两个监听器*/
    private void init() {
        this.checkedStateTracker = new CheckedStateTracker();
        this.passThroughListener = new PassThroughHierarchyChangeListener();
        // Calls super, since this class's override would only store the pass-through as its own
        // delegate.
        super.setOnHierarchyChangeListener(this.passThroughListener);
    }

    /**记录选中的id并通知监听器*/
    private void setCheckedId(int id) {
        this.checkedId = id;
        if(this.onCheckedChangeListener != null) {
            this.onCheckedChangeListener.onCheckedChanged(this, this.checkedId);
        }

    }
    /**组件参数*/
    public static class GroupLayoutParams extends LinearLayout.LayoutParams {
        public GroupLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public GroupLayoutParams(int w, int h) {
            super(w, h);
        }

        /**
         * A missing width or height falls back to WRAP_CONTENT instead of being required.
         */
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if(a.hasValue(widthAttr)) {
                this.width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                this.width = WRAP_CONTENT;
            }

            if(a.hasValue(heightAttr)) {
                this.height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                this.height = WRAP_CONTENT;
            }

        }
    }
    /**当View加入group中或者从group中删除时回调监听器*/
    private class PassThroughHierarchyChangeListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        private PassThroughHierarchyChangeListener() {
        }

        public void onChildViewAdded(View parent, View child) {
            // Only direct MRadioButton children are wired; the generated id gives the group a key
            // for findViewById and checkedId.
            if(parent == MRadioGroup.this && child instanceof MRadioButton) {
                if(child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());//指定一个viewId
                }

                ((MRadioButton)child).setOnCheckedChangeWidgetListener(MRadioGroup.this.checkedStateTracker);
            }

            if(this.delegate != null) {
                this.delegate.onChildViewAdded(parent, child);//转发给外部监听器
            }

        }

        public void onChildViewRemoved(View parent, View child) {
            // A removed button stops reporting to the group; checkedId is left unchanged even if
            // it was the checked one.
            if(parent == MRadioGroup.this && child instanceof MRadioButton) {
                ((MRadioButton)child).setOnCheckedChangeWidgetListener(null);
            }

            if(this.delegate != null) {
                this.delegate.onChildViewRemoved(parent, child);
            }

        }
    }
    /**track RadioButton状态*/
    private class CheckedStateTracker implements MRadioButton.OnCheckedChangeListener {
        private CheckedStateTracker() {
        }

        public void onCheckedChanged(MRadioButton buttonView, boolean isChecked) {
            // Uncheck events also arrive here; unchecking the current button by code (or a restored
            // state) leaves none checked, without telling the listener, which takes only checks.
            if(!MRadioGroup.this.checkedChanging) {
                MRadioGroup.this.checkedChanging = true;
                // Example: A is checked and B is tapped; B's change lands here, A is unchecked
                // while the flag is set so A's own callback is ignored, then B's id is stored and
                // the listener told.
                if(MRadioGroup.this.checkedId != View.NO_ID) {
                    MRadioGroup.this.setCheckedStateForView(MRadioGroup.this.checkedId, false);//事实上是将上个按钮的选中状态置为false
                }

                MRadioGroup.this.checkedChanging = false;
                int id = buttonView.getId();//此时当前点击的button就是新的checked
                if(isChecked) {
                    MRadioGroup.this.setCheckedId(id);
                } else {
                    MRadioGroup.this.checkedId = View.NO_ID;
                }
            }

        }
    }
    /**用户用的监听器*/
    public static interface OnGroupCheckedChangeListener {
        /**
         * checkId is NO_ID when the selection was cleared through check or clearCheckedId.
         */
        void onCheckedChanged(MRadioGroup group, int checkId);
    }
}
