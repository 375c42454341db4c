/*
 * Abstract LinearLayout base: the constructor stores the context and runs three subclass hooks in
 * a fixed order, and clicks it receives as a listener go to onClickListener.
 */
package com.dranonix.hydrology_video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseView extends LinearLayout implements View.OnClickListener {

    protected Context context;
    protected View view;
    protected Object delegate;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // These hooks run from the superclass constructor, so subclass fields set by their own
        // initializers still hold Java defaults while the hooks run.
        setInflate();
        initViews();
        addListener();
    }

    @Override
    public void onClick(View view) {
        onClickListener(view);
    }

    /**
     * 设置 viewInflate
     */
    protected abstract void setInflate();

    protected abstract void initViews();

    protected abstract void addListener();

    protected abstract void onClickListener(View v);

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public abstract void initData(Object... objs);
}
