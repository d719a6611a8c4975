/*
 * Gives page script a string key-value cache and UI actions on the hosting CPActivity. Cache
 * changes run directly on the calling thread. getCache, alert, the title calls and close are
 * handed to the UI thread as task objects. CPWebView saves and restores the map through
 * getCacheMap and putCache.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.webkit.JavascriptInterface;

import com.quanotor.payment.quickpass.core.ui.CPActivity;

import java.io.Serializable;
import java.util.HashMap;

public class CommonJsFunction implements Serializable {
	
	private static final long serialVersionUID = 1L;
	static final String TITLE_SHOW = "1";
	
	HashMap<String, String> mCacheMap = null;
	CPWebView mWebView = null;
	CPActivity mActivity = null;
	
	/**
	 * The web view's context is cast to CPActivity, so this object only works inside one.
	 */
	public CommonJsFunction(CPWebView webView) {
		this.mWebView = webView;
		this.mActivity  = (CPActivity)this.mWebView.getContext();
	}
	
	public HashMap<String, String> getCacheMap(){
		return mCacheMap;
	}
	
	public void setmCacheMap(HashMap<String, String> cacheMap){
		this.mCacheMap = cacheMap;
	}
	
	@JavascriptInterface
	public void putCache(String key, String value){
		initCache();
		mCacheMap.put(key, value);
	}
	
	@JavascriptInterface
	public void getCache(String key, String callback){
		// Returns nothing directly, so the page's prompt gets "". The key and the callback name go
		// to GetCacheTask on the UI thread.
		mActivity.runOnUiThread(new GetCacheTask(this, callback, key));
	}
	
	@JavascriptInterface
	public void removeCache(String key){
		initCache();
		mCacheMap.remove(key);
	}
	
	@JavascriptInterface
	public void removeAllCache(){
		initCache();
		mCacheMap.clear();
	}
	
	/**
	 * Creates the map on the first write. Until then getCacheMap returns null.
	 */
	final void initCache(){
		if(mCacheMap == null){
			mCacheMap = new HashMap<String, String>();
		}
	}

	@JavascriptInterface
	public void alert(String info){
		mActivity.runOnUiThread(new AlertTask(this, info));
	}

	@JavascriptInterface
	public void setTitleName(String titleName){
		mActivity.runOnUiThread(new SetTitleNameTask(this , titleName));
	}

	@JavascriptInterface
	public void setTitleVisible(String visible) {
		mActivity.runOnUiThread(new SetTitleVisibleTask(this , visible));
	}

	@JavascriptInterface
	public void setTitleMenu(String jdPayTitle) {
		mActivity.runOnUiThread(new SetTitleMenuTask(this , jdPayTitle));
	}
	
	@JavascriptInterface
	public void close(){
		mActivity.runOnUiThread(new CloseTask(this));
	}
}
