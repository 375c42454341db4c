/*
 * Shows a map location picker whose title bar is set from intent extras, and asks for location
 * permission on start. The embedded location view follows the activity lifecycle and supplies the
 * checked item. The right title button sends that item's coordinates to the network manager for
 * conversion. Only a successful conversion writes the new latitude and longitude into the item,
 * returns it as RESULT_OK data under the result key, and finishes. A denied permission leads to a
 * dialog, and each of its three exits closes the screen.
 */
package com.dranonix.bclmap;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.bclmap.bean.BCLMapSearchItem;
import com.dranonix.bclmap.utils.SoftHideKeyBoardUtil;

public class BCLMapLocationActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout titleFrameLayout;
    private TextView titleTv;
    private TextView rightBtnTv;

    private ImageView titleBgIv;

    private BCLMapLocationView locationView;

    private NetworkManager networkManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);
        SoftHideKeyBoardUtil.assistActivity(this);

        titleFrameLayout = findViewById(R.id.fl_title);
        // The cast assumes the title frame sits directly inside a LinearLayout in
        // activity_location, and any other parent would throw here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleFrameLayout.getLayoutParams();
        // The status bar was made transparent above, so the title bar is stretched to reach under
        // it: 45dp plus the bar height, e.g. 135px + 72px = 207px on a 3x screen with a 72px bar.
        layoutParams.height = SizeUtils.dp2px(45) + BarUtils.getStatusBarHeight();
        titleFrameLayout.setLayoutParams(layoutParams);

        locationView = findViewById(R.id.locationView);

        findViewById(R.id.iv_back).setOnClickListener(this);

        titleTv = findViewById(R.id.tv_title);

        rightBtnTv = findViewById(R.id.tv_right_btn);
        rightBtnTv.setOnClickListener(this);

        titleBgIv = findViewById(R.id.iv_title_bg);

        /*实现地图生命周期管理*/
        getLifecycle().addObserver(locationView);

        // Title text and button text replace the layout defaults only when the matching extras
        // were passed.
        String title = getIntent().getStringExtra(BCLMap.KEY_TITLE_TEXT);
        if (title != null) {
            titleTv.setText(title);
        }

        String rightBtnText = getIntent().getStringExtra(BCLMap.KEY_TITLE_RIGHT_BTN_TEXT);
        if (rightBtnText != null) {
            rightBtnTv.setText(rightBtnText);
        }

        // -1 is the default when the extra is absent, and only positive ids change the background,
        // so 0 is ignored as well.
        int titleResId = getIntent().getIntExtra(BCLMap.KEY_TITLE_RES_ID, -1);
        if (titleResId > 0) {
            titleBgIv.setImageResource(titleResId);
        }


        // Created once per activity and used only when the right button converts the selected
        // location.
        networkManager = new NetworkManager();

        // 添加定位权的检测
        checkMyPermission();
    }

    /**
     * Requests fine and coarse location together, and a denial routes to the settings dialog.
     */
    private void checkMyPermission() {
        PermissionUtils.permission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                showSystemPermissionAlert(R.string.bclmap_string_check_permission_error);
            }
        }).request();
    }

    /**
     * Resolves the string resource and delegates to the text overload.
     */
    private void showSystemPermissionAlert(int messageResId) {
        showSystemPermissionAlert(getString(messageResId));
    }

    // 没有权限时提示用户到应用信息中开启权限
    private void showSystemPermissionAlert(String message) {
        // Opening settings, cancelling and dismissing the dialog all finish the activity, so the
        // picker does not stay open after a denial.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.bclmap_alert_go_to_system_config, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picker closes after opening the app details page, so the user has to reopen
                // it once permission is granted.
                PermissionUtils.launchAppDetailsSettings();
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.bclmap_string_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right_btn) {
            BCLMapSearchItem item = locationView.getCheckedData();
            // With nothing checked, the activity stays open and only shows a toast.
            if (item == null) {
                ToastUtils.showShort(R.string.bclmap_string_please_select_location);
                return;
            }

            // 需要坐标装换
            convertAndFinish(item);
        }
    }

    /**
     * Longitude is passed before latitude, while the success callback returns latitude first, so
     * the two orders must not be swapped. The item is changed only on success.
     */
    private void convertAndFinish(BCLMapSearchItem item) {

        String sha1 = AppUtils.getAppSignaturesSHA1().get(0);
        String pkgName = AppUtils.getAppPackageName();
        // Joins the first app signature's SHA1 and the package name with a semicolon, as in
        // "<sha1>;<package>".
        String sn = sha1 + ";" + pkgName;

        String AK = "YOUR_BAIDU_AK";
        networkManager.geoConvert(item.getLongitude(), item.getLatitude(), AK, sn, new NetworkManager.GeoConvertCallback() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                // 在主线程中返回
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The item is updated in place before it goes into the intent, so the
                        // returned data carries the converted coordinates, and setResult runs
                        // before finish.
                        Intent intent = new Intent();
                        item.setLatitude(latitude);
                        item.setLongitude(longitude);
                        intent.putExtra(BCLMap.RESULT_DATA, item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(Throwable e) {
                // On failure the activity stays open with a toast, so the user can press the
                // button again.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(R.string.bclmap_string_get_loc_error);
                    }
                });
            }
        });
    }
}
