/*
 * Shows one web page chosen by the integer "tag" extra: the user agreement, the privacy statement,
 * the logout notes or the public filing site, each with a matching title. bindViews reads the tag,
 * and initViews then uses it to pick the WebView settings, the title and the URL. A missing extra
 * gives 0, the user agreement; a tag outside 0 to 3 leaves the title unchanged and loads nothing.
 */
package com.mobile.hydrology_set.business.set.view.help;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.set.presenter.HSHelpPresenter;

/**
 * @Description : 加载本地html/备案
 */

@Route(path = "/hydrology_set/HSLoadHtmlActivity")
public class HSLoadHtmlActivity extends HCBaseActivity<HSHelpPresenter> implements View.OnClickListener {
    public WebView mWebView;
    private ImageView backL;
    private TextView textTitle;
    /**
     * 0 用户协议 1 隐私政策 2 注销说明 3 备案
     */
    public static final int TAG_FILING = 3;
    // 按钮点击跳转类型
    private static final int TAG_USER_AGREEMENT = 0; //用户协议
    private static final int TAG_PRIVACY_STATEMENT = 1; // 隐私声明
    private static final int TAG_LOG_OUT = 2; // 注销说明
    /**
     * Public site loaded for TAG_FILING, over https.
     */
    private static final String FILING_URL = "https://beian.miit.gov.cn";
    /**
     * Page selector taken from the intent; 0 when the extra is absent.
     */
    private int tag;
    /**
     * These three URLs are assigned only in initUrl, just before a page loads.
     */
    private String userUrl;
    private String privacyUrl;
    private String logOutUrl;

    @Override
    protected HSHelpPresenter createPresenter(Bundle savedInstanceState) {
        return new HSHelpPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_load_html;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Must be read before initViews, which uses it for the settings, the title and the page.
        tag = getIntent().getIntExtra("tag", 0);
        mPresenter.setStatusBar(this);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        backL.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        backL = findViewById(R.id.img_back);
        textTitle = findViewById(R.id.text_title);
        mWebView = findViewById(R.id.webview);
        // DOM storage is enabled for every page this screen loads. JavaScript is enabled except
        // for the pages fetched over plain http.
        mWebView.getSettings().setJavaScriptEnabled(tag != TAG_USER_AGREEMENT && tag != TAG_PRIVACY_STATEMENT);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Default font size 15 and zoom support apply to every page.
        mWebView.getSettings().setDefaultFontSize(15);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.setHorizontalScrollBarEnabled(false);//禁止水平滚动
        mWebView.setVerticalScrollBarEnabled(false); //禁止垂直滚动
        initTitle(tag);
        loadLocalHtml(tag);
    }

    /**
     * 初始化标题
     *
     * @param tag
     */
    public void initTitle(int tag) {
        // An unknown tag matches no case and leaves the title text from the layout.
        switch (tag) {
            case TAG_USER_AGREEMENT:
                textTitle.setText(R.string.mine_about_user_agreement);
                break;
            case TAG_PRIVACY_STATEMENT:
                textTitle.setText(R.string.mine_about_privacy_statement);
                break;
            case TAG_LOG_OUT:
                textTitle.setText(R.string.mine_about_privacy_log_out);
                break;
            case TAG_FILING:
                textTitle.setText(R.string.hs_title_filing);
                break;
        }
    }

    /**
     * 加载本地url
     *
     * @param tag
     */
    public void loadLocalHtml(int tag) {
        switch (tag) {
            case TAG_USER_AGREEMENT:
                // Each of the first three cases calls initUrl before loading, because the URL
                // fields are set nowhere else.
                if (mWebView != null) {
                    initUrl();
                    mWebView.loadUrl(userUrl);
                }
                break;
            case TAG_PRIVACY_STATEMENT:
                if (mWebView != null) {
                    initUrl();
                    mWebView.loadUrl(privacyUrl);
                }
                break;
            case TAG_LOG_OUT:
                if (mWebView != null) {
                    initUrl();
                    mWebView.loadUrl(logOutUrl);
                }
                break;
            case TAG_FILING:
                // The filing page uses the constant directly and needs no initUrl call.
                mWebView.loadUrl(FILING_URL);
                break;
        }
    }

    private void initUrl() {
        // The agreement and privacy pages come over plain http; the logout notes come from the
        // app's bundled assets.
        userUrl = "http://privacy-host.example/wsp2p/water_privacy/agree_cn.html";
        privacyUrl = "http://privacy-host.example/wsp2p/water_privacy/privacy_cn.html";
        logOutUrl = "file:///android_asset/helpAbout/html/help_log_out.html";
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the back button has this listener, so this branch is the only one needed.
        if (i == R.id.img_back) {
            finish();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
