/*
 * Builds a three-tab bottom bar from an inflated layout and keeps its look in step with the
 * selected tab. A tap on a tab's container, or a call to setDefault, recolors the three labels and
 * sets exactly one RadioButton checked. It also restyles the alarm count badge and reports the tab
 * index to the registered BottonClickListener. The chosen button then animates up to 1.15 scale
 * while the others return to 1.0. setCout separately updates the badge text and whether it is
 * visible.
 */
package com.mobile.hydrology_main.business.wiget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mobile.hydrology_main.R;

public class BottomView extends LinearLayout implements View.OnClickListener {

    /**
     * Tab indexes passed to BottonClickListener.getindex and accepted by setDefault; any other
     * value given to setDefault changes nothing.
     */
    public static final int MAIN_PAGE = 0;
    public static final int ALARM_PAGE = 1;
    public static final int SET_PAGE = 2;

    private Context mContext;
    /**
     * Fields named Device, Alarm and My hold the home, alarm and set views found in init.
     */
    private RadioButton bvRadDevice;
    private RadioButton bvRadAlarm;
    private RadioButton bvRadMy;
    private LinearLayout bvLinDevice;
    private LinearLayout bvLinAlarm;
    private LinearLayout bvLinMy;

    private TextView bvTxtDevice;
    private TextView bvTxtAlarm;
    private TextView bvTxtMy;
    private TextView bvTxtCount;

    /**
     * Must be set through setLinstener before any tab is tapped or setDefault is called, since
     * both call getindex on it without a null check.
     */
    BottonClickListener inteface;
    /**
     * Last visibility decision of setCout; starts true and is only changed there.
     */
    private boolean flag = true;

    public BottomView(Context context) {
        super(context);
        // Every constructor stores the context before calling init, which inflates with it.
        mContext = context;
        init(null, 0);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; only one receives tab changes.
     */
    public void setLinstener(BottonClickListener inteface) {
        this.inteface = inteface;
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Inflating with this view as the root attaches the layout's views to this LinearLayout,
        // so the findViewById calls below search that layout.
        LayoutInflater.from(mContext).inflate(R.layout.sample_bottom_view, this);

        bvLinDevice = findViewById(R.id.ll_home);
        bvTxtDevice = findViewById(R.id.tv_home);
        bvLinAlarm = findViewById(R.id.ll_alarm);
        bvTxtAlarm = findViewById(R.id.tv_alarm);
        bvLinMy = findViewById(R.id.ll_set);
        bvTxtMy = findViewById(R.id.tv_set);
        // Clicks are taken on the three containers, not the RadioButtons, so onClick matches on
        // the container ids.
        bvLinDevice.setOnClickListener(this);
        bvLinAlarm.setOnClickListener(this);
        bvLinMy.setOnClickListener(this);

        // The RadioButtons only show state; each branch of onClick and setDefault sets all three,
        // so exactly one stays checked.
        bvRadDevice = findViewById(R.id.rb_home);
        bvRadAlarm = findViewById(R.id.rb_alarm);
        bvRadMy = findViewById(R.id.rb_set);

        // The alarm count badge, restyled on every tab change and shown or hidden by setCout.
        bvTxtCount = findViewById(R.id.tv_alarm_count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void onClick(View view) {
        // Each branch updates colors, checks and badge before telling the listener, then starts
        // the scale animations, so the listener sees labels and checks already changed.
        if (view.getId() == R.id.ll_home) {
            bvTxtDevice.setTextColor(getResources().getColor(R.color.main_blue));
            bvTxtAlarm.setTextColor(getResources().getColor(R.color.bottomBlack));
            bvTxtMy.setTextColor(getResources().getColor(R.color.bottomBlack));

            bvRadDevice.setChecked(true);
            bvRadAlarm.setChecked(false);
            bvRadMy.setChecked(false);

            // The badge is red on its normal background unless the alarm tab is selected, where it
            // turns white on the selected background.
            bvTxtCount.setTextColor(getResources().getColor(R.color.bottomRed));
            bvTxtCount.setBackground(getResources().getDrawable(R.drawable.hm_alarm_right_text_nomal_bg));

            inteface.getindex(MAIN_PAGE);

            // ViewPropertyAnimator scales from the current value over 300 ms, so tapping the
            // selected tab again keeps it at 1.15 rather than growing it further.
            bvRadDevice.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300).start();
            bvRadAlarm.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
            bvRadMy.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        } else if (view.getId() == R.id.ll_alarm) {
            bvTxtDevice.setTextColor(getResources().getColor(R.color.bottomBlack));
            bvTxtAlarm.setTextColor(getResources().getColor(R.color.main_blue));
            bvTxtMy.setTextColor(getResources().getColor(R.color.bottomBlack));

            bvRadDevice.setChecked(false);
            bvRadAlarm.setChecked(true);
            bvRadMy.setChecked(false);

            bvTxtCount.setTextColor(getResources().getColor(R.color.bottomWhite));
            bvTxtCount.setBackground(getResources().getDrawable(R.drawable.hm_alarm_right_text_select_bg));

            inteface.getindex(ALARM_PAGE);

            bvRadAlarm.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300).start();
            bvRadDevice.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
            bvRadMy.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        } else if (view.getId() == R.id.ll_set) {
            bvTxtDevice.setTextColor(getResources().getColor(R.color.bottomBlack));
            bvTxtAlarm.setTextColor(getResources().getColor(R.color.bottomBlack));
            bvTxtMy.setTextColor(getResources().getColor(R.color.main_blue));

            bvRadDevice.setChecked(false);
            bvRadAlarm.setChecked(false);
            bvRadMy.setChecked(true);

            bvTxtCount.setTextColor(getResources().getColor(R.color.bottomRed));
            bvTxtCount.setBackground(getResources().getDrawable(R.drawable.hm_alarm_right_text_nomal_bg));

            inteface.getindex(SET_PAGE);

            bvRadMy.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300).start();
            bvRadDevice.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
            bvRadAlarm.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        }
    }

    private void blow_up(View view) {
        AnimatorSet animatorSet1 = new AnimatorSet();
        float[] anim = {1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f};
        animatorSet1.playTogether(ObjectAnimator.ofFloat(view, "scaleX", anim),
                ObjectAnimator.ofFloat(view, "scaleY", anim));
        animatorSet1.setDuration(150);
        animatorSet1.start();
    }

    private void narrow(View view) {
        float[] anim = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f};
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", anim),
                ObjectAnimator.ofFloat(view, "scaleY", anim));
        animatorSet.setDuration(150);
        animatorSet.start();
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout, so hiding it does not
     * shift neighboring views.
     */
    private void showCount(boolean flag) {
        if (flag) {
            bvTxtCount.setVisibility(VISIBLE);
        } else {
            bvTxtCount.setVisibility(INVISIBLE);
        }

    }

    /**
     * Above 99 shows "99+", and 1 to 99 shows the number itself, e.g. 7 gives "7". Zero or less
     * keeps the old text and sets flag to false. The badge is shown for a positive count and
     * hidden otherwise.
     */
    public void setCout(int count) {

        if (count > 99) {
            bvTxtCount.setText("99+");
            flag = true;
        } else if (count > 0) {
            bvTxtCount.setText(count + "");
            flag = true;
        } else {
            flag = false;
        }
        showCount(flag);

    }

    /**
     * Receives the index of the tab just selected, one of MAIN_PAGE, ALARM_PAGE or SET_PAGE, from
     * both taps and setDefault.
     */
    public interface BottonClickListener {
        void getindex(int tag);
    }

    /**
     * Applies the same styling as a tap on the matching tab, including the listener call, so
     * choosing the initial tab also notifies the listener exactly as a tap would.
     */
    public void setDefault(int page) {
        switch (page) {
            case MAIN_PAGE:
                bvTxtDevice.setTextColor(getResources().getColor(R.color.main_blue));
                bvTxtAlarm.setTextColor(getResources().getColor(R.color.bottomBlack));
                bvTxtMy.setTextColor(getResources().getColor(R.color.bottomBlack));

                bvRadDevice.setChecked(true);
                bvRadAlarm.setChecked(false);
                bvRadMy.setChecked(false);

                bvTxtCount.setTextColor(getResources().getColor(R.color.bottomRed));
                bvTxtCount.setBackground(getResources().getDrawable(R.drawable.hm_alarm_right_text_nomal_bg));

                inteface.getindex(MAIN_PAGE);

                bvRadDevice.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300).start();
                bvRadAlarm.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                bvRadMy.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                break;
            // Steps match the ll_alarm branch of onClick; a change to one must be made to the
            // other to keep taps and setDefault looking the same.
            case ALARM_PAGE:
                bvTxtDevice.setTextColor(getResources().getColor(R.color.bottomBlack));
                bvTxtAlarm.setTextColor(getResources().getColor(R.color.main_blue));
                bvTxtMy.setTextColor(getResources().getColor(R.color.bottomBlack));

                bvRadDevice.setChecked(false);
                bvRadAlarm.setChecked(true);
                bvRadMy.setChecked(false);

                bvTxtCount.setTextColor(getResources().getColor(R.color.bottomWhite));
                bvTxtCount.setBackground(getResources().getDrawable(R.drawable.hm_alarm_right_text_select_bg));

                inteface.getindex(ALARM_PAGE);

                bvRadAlarm.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300).start();
                bvRadDevice.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                bvRadMy.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                break;
            case SET_PAGE:
                bvTxtDevice.setTextColor(getResources().getColor(R.color.bottomBlack));
                bvTxtAlarm.setTextColor(getResources().getColor(R.color.bottomBlack));
                bvTxtMy.setTextColor(getResources().getColor(R.color.main_blue));

                bvRadDevice.setChecked(false);
                bvRadAlarm.setChecked(false);
                bvRadMy.setChecked(true);

                bvTxtCount.setTextColor(getResources().getColor(R.color.bottomRed));
                bvTxtCount.setBackground(getResources().getDrawable(R.drawable.hm_alarm_right_text_nomal_bg));

                inteface.getindex(SET_PAGE);

                bvRadMy.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300).start();
                bvRadDevice.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                bvRadAlarm.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                break;
        }
    }


}
