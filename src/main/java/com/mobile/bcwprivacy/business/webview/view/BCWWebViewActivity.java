/*
 * Shows one privacy document in a WebView. initViews reads the requested BCWPrivacyUrlType from
 * the intent, sets the title from it and asks the presenter to load that document, which reaches
 * the page through loadUrl(String). Link clicks inside the page go through TDWebViewClient, which
 * looks for marker substrings in the URL, switches bcwPrivacyUrlType and the title, and has the
 * presenter load the new document instead of following the link. bcwPrivacyUrlType is the state
 * shared by initViews, initTitle and the client. Back navigation first walks the WebView history
 * and only then finishes the activity.
 */
package com.mobile.bcwprivacy.business.webview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.R;
import com.mobile.bcwprivacy.business.webview.contract.BCWWebViewContract;
import com.mobile.bcwprivacy.business.webview.presenter.BCWWebViewPresenter;
import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.bcwprivacy.utils.StatusBarUtil;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.bclloglibrary.core.BCLLog;

/**
 * Acts as the contract view for the presenter made in createPresenter. initViews uses mWebView and
 * textTitle, so bindViews must have run before it.
 */
public class BCWWebViewActivity extends MvpBaseActivity<BCWWebViewPresenter> implements BCWWebViewContract.View, View.OnClickListener {

    //传递参数，决定打开哪个Url
    public static final String KEY_URL_TYPE = "KEY_URL_TYPE";

    /**
     * These tags go to initTitle(int) and pick the document type of that code. Only tags 1, 3, 4
     * and 5 are produced by link clicks in TDWebViewClient.
     */
    public static final int TAG_PRIVACY_STATEMENT = 1; //隐私政策
    public static final int TAG_USER_AGREEMENT = 2; //平台用户协议
    public static final int TAG_PRIVACY_SDK = 3; //第三方SDK个人信息收集清单
    public static final int TAG_PRIVACY_PERMISSIONS = 4; //权限申请描述及使用目的
    public static final int TAG_PERSONAL_INFO_LIST = 5; //个人信息收集清单
    public static final int TAG_PRIVACY_LIST = 6; //隐私列表，隐私政策入口聚合页面

    /**
     * These are marker substrings, not URLs. shouldOverrideUrlLoading tests each clicked URL for
     * them with contains, in the order statement, SDK, permissions, personal info list, and the
     * first hit wins.
     */
    private static String URL_PRIVACY_STATEMENT = "SS_PRIVACY_STATEMENT_URL"; //隐私政策
    private static String URL_PRIVACY_SDK = "SS_PRIVACY_SDK_URL"; //第三方SDK个人信息收集清单
    private static String URL_PRIVACY_PERMISSIONS = "SS_PRIVACY_PERMISSIONS_URL"; //权限申请描述及使用目的
    private static String URL_PERSONAL_INFO_LIST = "SS_PERSONAL_INFO_LIST_URL"; //个人信息收集清单

    private ImageView backL;
    private TextView textTitle;
    public  WebView mWebView;
    private RelativeLayout titleBg;
    /**
     * Holds the document now shown. It is set from the intent in initViews and replaced when a
     * marked link is clicked, so the next presenter load uses the new type.
     */
    private BCWPrivacyUrlType bcwPrivacyUrlType;

    @Override
    protected BCWWebViewPresenter createPresenter(Bundle savedInstanceState) {
        return new BCWWebViewPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.bcwprivacy_activity_webview;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Only on API 19 and above are translucent bars cleared and content laid out under a
        // transparent, light-mode status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
                StatusBarUtil.StatusBarLightMode(this);
            }
        }
        backL = findViewById(R.id.iv_back);
        textTitle = findViewById(R.id.text_title);
        mWebView = findViewById(R.id.webview);
        titleBg = findViewById(R.id.title_bg);

        // A value of -1 from the BCWPrivacy singleton is the no-custom-resource sentinel, so the
        // built-in white background, black title or back icon is used. Any other value is used
        // directly as a resource id.
        if(BCWPrivacy.getInstance().getNavImageId() != -1) {
            titleBg.setBackgroundResource(BCWPrivacy.getInstance().getNavImageId());
        } else {
            titleBg.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if(BCWPrivacy.getInstance().getTitleColorId() != -1) {
            textTitle.setTextColor(getResources().getColor(BCWPrivacy.getInstance().getTitleColorId()));
        } else {
            textTitle.setTextColor(getResources().getColor(R.color.black));
        }

        if(BCWPrivacy.getInstance().getBackImageId() != -1) {
            backL.setImageResource(BCWPrivacy.getInstance().getBackImageId());
        } else {
            backL.setImageResource(R.drawable.bcwprivacy_ic_title_back);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        backL.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        // The intent must carry a BCWPrivacyUrlType here, because initTitle switches on it and a
        // switch on a null enum throws NullPointerException.
        bcwPrivacyUrlType = (BCWPrivacyUrlType) getIntent().getSerializableExtra(KEY_URL_TYPE);
        //设置web网页的内容
        // The privacy server's pages come over plain http, so JavaScript stays off for them.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setDefaultFontSize(15);
        //设置缩放
        mWebView.getSettings().setSupportZoom(true);
        //使不出现滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //设置WebView浏览器
        mWebView.setWebViewClient(new TDWebViewClient());

        // The title is set before the load request, so it shows while the page is still loading.
        // Without a presenter nothing is requested and the WebView stays blank.
        initTitle();
        if (null != mPresenter) {
            mPresenter.loadUrl(bcwPrivacyUrlType);
        }
    }

    //webview标题
    public void initTitle() {
        // BCWAgreementNameList reuses the privacy-statement title, and an enum constant not listed
        // here leaves the title unchanged.
        switch(bcwPrivacyUrlType) {
            case BCWUserAgreementUrl: //协议
                textTitle.setText(R.string.bcwprivacy_webview_title_user_agreement);
                break;
            case BCWPrivacyUrl: //隐私政策
                textTitle.setText(R.string.bcwprivacy_webview_title_privacy_statement);
                break;
            case BCWSDKUrl: //第三方SDK清单
                textTitle.setText(R.string.bcwprivacy_webview_title_other_privacy);
                break;
            case BCWPermissionUrl: //权限申请描述及目的
                textTitle.setText(R.string.bcwprivacy_webview_title_permission_privacy);
                break;
            case BCWPersonalInfoList: //个人信息清单
                textTitle.setText(R.string.bcwprivacy_webview_title_personal_info_list);
                break;
            case BCWAgreementNameList: //由线上的协议列表返回，固定为隐私政策
                textTitle.setText(R.string.bcwprivacy_webview_title_privacy_statement);
                break;
        }
    }

    //tag改变所带来的标题改变
    public void initTitle(int tag) {
        // Gives the same titles keyed by tag. TAG_PRIVACY_LIST also shows the privacy-statement
        // title, and -1 or any other unknown tag leaves the text as it was.
        switch(tag) {
            case TAG_USER_AGREEMENT: //用户协议
                textTitle.setText(R.string.bcwprivacy_webview_title_user_agreement);
                break;
            case TAG_PRIVACY_STATEMENT: //隐私政策
                textTitle.setText(R.string.bcwprivacy_webview_title_privacy_statement);
                break;
            case TAG_PRIVACY_SDK: //第三方SDK清单
                textTitle.setText(R.string.bcwprivacy_webview_title_other_privacy);
                break;
            case TAG_PRIVACY_PERMISSIONS: //权限申请描述及目的
                textTitle.setText(R.string.bcwprivacy_webview_title_permission_privacy);
                break;
            case TAG_PERSONAL_INFO_LIST: //个人信息清单
                textTitle.setText(R.string.bcwprivacy_webview_title_personal_info_list);
                break;
            case TAG_PRIVACY_LIST: //由线上的协议列表返回
                textTitle.setText(R.string.bcwprivacy_webview_title_privacy_statement);
                break;
        }
    }

    @Override
    public void loadUrl(String url) {
        // Drops the URL if the WebView has not been bound yet.
        if (null == mWebView) {
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(int resId) {
    }

    @Override
    public void onClick(View v) {
        // The toolbar back arrow steps back through WebView history while there is any, and
        // otherwise closes the activity.
        if (v.getId() == R.id.iv_back) {
            goBackOrFinish();
        }
    }

    /**
     * 处理webView返回逻辑
     */
    private void goBackOrFinish() {
        if (null == mWebView || !mWebView.canGoBack()) {
            finish();
        } else {
            mWebView.goBack();
            if(null != textTitle) {
                // After stepping back the title is always set to privacy statement, whatever page
                // the history returns to.
                textTitle.setText(R.string.bcwprivacy_webview_title_privacy_statement);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same history-first rule but leaves the title as it is.
        // Returning true consumes the key, so the base class does not also act on it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null == mWebView || !mWebView.canGoBack()) {
                finish();
            } else {
                mWebView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Keeps navigation inside this WebView and routes marked links through the presenter.
     */
    public class TDWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For example, a link containing SS_PRIVACY_SDK_URL gives tag 3. The type becomes
            // BCWSDKUrl, the title becomes the SDK list title and the presenter is asked to load
            // BCWSDKUrl instead of the clicked link.
            int tag = -1;
            if (url.contains(URL_PRIVACY_STATEMENT)) {
                tag = TAG_PRIVACY_STATEMENT;
            } else if (url.contains(URL_PRIVACY_SDK)) {
                tag = TAG_PRIVACY_SDK;
            } else if (url.contains(URL_PRIVACY_PERMISSIONS)) {
                tag = TAG_PRIVACY_PERMISSIONS;
            } else if (url.contains(URL_PERSONAL_INFO_LIST)) {
                tag = TAG_PERSONAL_INFO_LIST;
            }
            // Returning false for an empty URL leaves that load to the WebView itself.
            if (TextUtils.isEmpty(url)) {
                BCLLog.e("TextUtils.isEmpty(url)");
                return false;
            } else {
                // The page switches to the document type whose code is the tag. The shared enum
                // constants keep their own codes.
                if (tag == TAG_PRIVACY_STATEMENT) {
                    bcwPrivacyUrlType = BCWPrivacyUrlType.BCWPrivacyUrl;
                } else if (tag == TAG_PRIVACY_SDK) {
                    bcwPrivacyUrlType = BCWPrivacyUrlType.BCWSDKUrl;
                } else if (tag == TAG_PRIVACY_PERMISSIONS) {
                    bcwPrivacyUrlType = BCWPrivacyUrlType.BCWPermissionUrl;
                } else if (tag == TAG_PERSONAL_INFO_LIST) {
                    bcwPrivacyUrlType = BCWPrivacyUrlType.BCWPersonalInfoList;
                }

                // A marked link is never loaded directly, because the presenter's load for the new
                // type replaces it. An unmarked link loads in this same WebView, and
                // bcwPrivacyUrlType keeps its old value.
                if(tag != -1) {
                    initTitle(tag);
                    if (null != mPresenter) {
                        mPresenter.loadUrl(bcwPrivacyUrlType);
                    }
                } else {
                    if(null != view) {
                        view.loadUrl(url);
                    }
                }
            }
            // Returning true tells the WebView the load was handled here, so it does not navigate
            // on its own.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Starts the loading state. The error, SSL and page-finished callbacks below each hide
            // it again.
            super.onPageStarted(webView, url, favicon);
            //开始加载
            showLoading();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload and onReceivedHttpError are only called on API 23 and above.
            super.onReceivedError(view, request, error);
            //加载失败，隐藏加载状态
            hideLoading();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            //加载失败，隐藏加载状态
            hideLoading();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            //加载完成，隐藏加载状态
            hideLoading();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslHandler, SslError error) {
            // The base WebViewClient cancels the load on an SSL error, so a page with a bad
            // certificate is not shown.
            super.onReceivedSslError(webView, sslHandler, error);
            //证书错误，隐藏加载状态
            hideLoading();
        }
    }
}
