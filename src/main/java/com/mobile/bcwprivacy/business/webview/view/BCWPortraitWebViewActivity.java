package com.mobile.bcwprivacy.business.webview.view;

/**
 * 竖屏WebViewActivity
 */
public class BCWPortraitWebViewActivity extends BCWWebViewActivity {

}
