/*
 * VideoView whose size follows the parent's measure specs rather than the video's aspect ratio.
 */
package com.mobile.basesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
	public MyVideoView(Context context) {
		super(context);
	}

	public MyVideoView(Context context, AttributeSet attrs)

	{
		super(context, attrs);
	}

	/**
	 * getDefaultSize uses the spec size unless the spec is UNSPECIFIED, so the view fills its
	 * given area.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)

	{
		// 按父布局给定的尺寸测量，不保持视频宽高比
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}
}
