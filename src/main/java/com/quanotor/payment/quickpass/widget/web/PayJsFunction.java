/*
 * Payment bridge object. Pages call its @JavascriptInterface methods, and most of them post a
 * runnable to the UI thread of the Activity taken from the web view's context. All instances share
 * the static sJsCallback, which the static accessors set, read and clear.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.jdjr.risk.identity.verify.IdentityVerityEngine;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.util.SecureWindowHelper;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.core.ui.QuickPassFragment;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;

public class PayJsFunction implements Serializable
{

	private static final long serialVersionUID = 1L;

	WebView mWebView = null;

	Activity mActivity = null;

	static String sJsCallback;

	QuickPassFragment mFragment;

	/**
	 * Created without a Looper, so it is tied to the looper of the thread that builds this object.
	 * goJsCallBack posts there.
	 */
	private Handler mHandler = new Handler();


	public PayJsFunction(WebView webView)
	{
		this.mWebView = webView;
		this.mActivity = (Activity) mWebView.getContext();
	}

	/**
	 * quickPass needs this constructor. With the other one mFragment stays null and quickPass only
	 * logs.
	 */
	public PayJsFunction(WebView webView, QuickPassFragment fragment)
	{
		this.mWebView = webView;
		this.mFragment = fragment;
		this.mActivity = (Activity) this.mWebView.getContext();
	}

	public static String getJsCallback()
	{
		return sJsCallback;
	}

	public static void clearJsCallback()
	{
		sJsCallback = null;
	}

	@JavascriptInterface
	public void close(String result)
	{
		mActivity.runOnUiThread(new CloseRunnable(this, result));
	}

	@JavascriptInterface
	public void jsShow(String options)
	{
		if (mActivity == null)
		{
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mActivity is null");
			return;
		}
		mActivity.runOnUiThread(new ShowRunnable(this, options));
	}

	/**
	 *  控制截屏是否允许
	 */
	@JavascriptInterface
	public void setScreenSecure(boolean usable) {
		if (mActivity == null) {
			return;
		}
		if (usable) {
			SecureWindowHelper.addSecureFlag(mActivity);
		} else {
			SecureWindowHelper.removeSecureFlag(mActivity);
		}
	}

	@JavascriptInterface
	public void quickPass(String quickPassMap)
	{
		QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"quickPass  quickPassMap:"+quickPassMap);
		if (mFragment == null)
		{
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"mFragment is null");
			return;
		}
		// Posts to the fragment's own Activity rather than mActivity.
		mFragment.getActivity().runOnUiThread(new QuickPassRunnable(this, quickPassMap));
	}

	/**
	 * On the page both overloads share the name openBrowser. invokeJsMethod picks one from the
	 * argument types, so a JSON number reaches the int form and a string the String form.
	 */
	@JavascriptInterface
	public void openBrowser(String url, String type){
		QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "url:"+url+";type:"+type);
		mActivity.runOnUiThread(new OpenBrowserRunnable(this, url));
	}

	@JavascriptInterface
	public void openBrowser(String url, int type){
		QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "url:"+url+";type:"+type);
		mActivity.runOnUiThread(new OpenBrowserRunnable(this, url));
	}

	@JavascriptInterface
	public void openOutWebviewAndClose(String url,boolean isClose){

		if (mActivity == null)
		{
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayJsFunction mActivity is null");
			return;
		}
		mActivity.runOnUiThread(new OpenOutWebviewRunnable(this, url, isClose));
	}

	/**
	 * Not annotated, so page script cannot call it; it is only for native code.
	 */
	public void goJsCallBack(String paramData)
	{
		QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,"goJsCallBack  paramData:"+paramData);
		mHandler.post(new JsCallbackRunnable(this,paramData));
	}

	@JavascriptInterface
	public void openFaceIdentity(String data,String callback)
	{
		IdentityVerityEngine.getInstance().checkIdentityVerity(mActivity, null, data, new FaceIdentityCallback(this,callback));
	}

	@JavascriptInterface
	public void getToken(String callback){
		// A null token is sent as "". With callback onToken and token abc, this loads
		// javascript:onToken('abc').
		String token = CoreConfig.token == null ? "" : CoreConfig.token ;
		mWebView.loadUrl("javascript:"+callback+"('"+token+"')");
	}

	/**
	 * Replaces the value for every instance, since the field is static.
	 */
	public static void setJsCallBack(String s)
	{
		PayJsFunction.sJsCallback = s;
	}

}
