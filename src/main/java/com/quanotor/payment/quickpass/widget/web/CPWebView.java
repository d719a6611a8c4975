/*
 * Wraps a web view in this frame, together with a progress bar and an error view, and lets page
 * script call registered Java objects. addJsObject stores each object under a name. On every
 * progress callback, injectJavascript loads a script that defines window.<name>, with one function
 * for each @JavascriptInterface method, and each of these calls prompt('native:' + JSON).
 * ChromeClient sends those prompts to handleNativeCall, which decodes them; invokeJsMethod then
 * runs the method by reflection and returns its result through the prompt. The host Activity must
 * forward chooser results to onFileChooserResult, and the CommonJsFunction cache survives
 * instance-state saving as Gson JSON.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.QuanoTorLog;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"NewApi", "InflateParams"})
public class CPWebView extends FrameLayout {
	// Held weakly. Both file choosers cast its value to Activity, so they fail for any other kind
	// of context.
	WeakReference<Context> contextRef;
	CPScrollWebView webView;
	private ProgressBar progressBar;

    CloseListener closeListener;
	LoadListener progressListener = null;

	// The last CommonJsFunction passed to addJsObject. Only its cache is written to and read from
	// the saved instance state.
	private CommonJsFunction jsFunction = null;
	// Shared by script generation and reflective dispatch. Adding a second object under an
	// existing name replaces the first one.
	private final HashMap<String,Object> jsObjects = new HashMap<String, Object>();
	// Built from jsObjects on the first progress callback that finds an object registered, then
	// reused. Objects added after that are not part of the script.
	private String delegateScript = null;
	private List<String> restrictUrls = new ArrayList<String>();

	private TitleListener titleListener;
	View errorView;
	// Pending chooser callbacks, the single-URI form and the array form. Each is cleared once
	// onFileChooserResult delivers a value, so it fires at most once.
	private ValueCallback<Uri> fileUploadCallback;
	private ValueCallback<Uri[]> fileUploadCallbacks;

	public interface CloseListener{
		public void onClose();
	}

	public interface TitleListener{
		public void onTitleReceived(String title);
	}

	// isLoading depends on the flag set in onPageStarted and cleared in onPageFinished, so
	// overrides of those two must call super.
	public static abstract class LoadListener{
		private boolean loading = false;

		protected void onPageStarted(WebView view, String url, Bitmap favicon){
			loading = true;
		}

		protected void onProgress(int newProgress){
		}

		protected void onPageFinished(WebView view,String url){
			loading = false;
		}
		public boolean isLoading(){
			return loading;
		}
	}

	public CPWebView(Context context, AttributeSet attrset){
		super(context,attrset);
		contextRef = new WeakReference<Context>(context);
		setupWebView(context);
	}

	public CPWebView(Context context, AttributeSet attrset, int defStyle){
		super(context, attrset, defStyle);
		contextRef = new WeakReference<Context>(context);
		setupWebView(context);
	}

	// Turns off saving of form data and passwords, the HTTP cache and file access. Turns on
	// JavaScript, DOM storage and databases. Also removes the named default JavaScript interfaces
	// before any page is loaded.
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(Context context){
		View root = LayoutInflater.from(context).inflate(R.layout.jdpay_webview, this, true);
		webView = root.findViewById(R.id.jdpay_web_internal);
		progressBar = root.findViewById(R.id.progressbar_internal);

		errorView = root.findViewById(R.id.webview_errorview);
		errorView.setOnClickListener(new ErrorRetryListener(this));

		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		WebSettings settings = webView.getSettings();
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setLightTouchEnabled(true);
		//zoom
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);

		String appVersion = null;
		try {
			PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
			appVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		String sdkVersion = CoreConfig.resources.getString(R.string.quick_pass_version_internal);
		String channel = CoreConfig.appName;
		// For example, with SDK version v, OS version o and package p, this appends "
		// QuickpassSDK/v (platform:Android; os:Android/ o; packageName:p)" to the default agent.
		settings.setUserAgentString(settings.getUserAgentString() + " " + "QuickpassSDK/" + sdkVersion + " (platform:Android; os:Android/ " + CoreConfig.getOsVersion() + "; packageName:" + CoreConfig.getPackageName() + ")");
		settings.setBlockNetworkImage(false);
		settings.setBlockNetworkLoads(false);
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
		settings.setDomStorageEnabled(true);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			settings.setDisplayZoomControls(false);//隐藏控制缩放
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		settings.setAllowFileAccess(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		// webViewClient is declared further down, but field initializers run before the
		// constructor body, so it is already set here.
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new ChromeClient());
	}

	// Gson turns a null cache map into the text "null", and any serialization error leaves json
	// null. On restore, both cases give a null map, which is then skipped.
	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState saved = new SavedState(superState);
		if(jsFunction != null){
			try{
				Gson gson = new Gson();
				saved.json = gson.toJson(jsFunction.getCacheMap());
			}catch(Exception e){}
		}
		return saved;
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState restore = (SavedState) state;
		// The cache is only refilled if a CommonJsFunction was added before the framework restores
		// state. Entries go through putCache, so keys already present are overwritten.
		if(jsFunction != null) {
			Gson gson = new Gson();
			HashMap<String, String> map = gson.fromJson(restore.json, new TypeToken<HashMap<String, String>>(){}.getType());
			if(map != null){
				for(Map.Entry<String, String> entry : map.entrySet()){
					jsFunction.putCache(entry.getKey(), entry.getValue());
				}
			}
		}
		super.onRestoreInstanceState(restore.getSuperState());
	}
	
	private WebViewClient webViewClient = new CPWebViewClient(this);

	// json is written after the parent state and read back in the same order, so the two sides
	// must stay in step.
	public static class SavedState extends BaseSavedState {
		String json = null;
		
		SavedState(Parcel in) {
			super(in);
			json = in.readString();
		}
		
		SavedState(Parcelable superState){
			super(superState);
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(json);
		}
		
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
	
	public WebView getWebView(){
		return webView;
	}

	// Empty names are ignored. A CommonJsFunction also becomes the object whose cache is saved.
	public void addJsObject(Object jsObject,String jsObjectName){
		if(TextUtils.isEmpty(jsObjectName)) return;
		jsObjects.put(jsObjectName,jsObject);
		if(jsObject instanceof CommonJsFunction) jsFunction = (CommonJsFunction) jsObject;
	}

	public void loadUrl(String url){
		webView.loadUrl(url);
	}

	public boolean canGoBack(){
		return webView.canGoBack();
	}

	public void goBack(){
		webView.goBack();
	}

	public void setProgressListener(LoadListener listener){
		progressListener = listener;
	}

	public void setTitleListener(TitleListener titleListener){
		this.titleListener = titleListener;
	}

	// Keeps the callback until onFileChooserResult receives request code 10918, then starts an
	// image chooser from the host Activity.
	private void openFileUploadChooser(ValueCallback<Uri> uploadMsg) {
		fileUploadCallback = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		((Activity)contextRef.get()).startActivityForResult( Intent.createChooser( i, "File Chooser" ), 10918);
	}

	// Array-form counterpart used by onShowFileChooser. Its answer comes back under request code
	// 10919.
	private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
		fileUploadCallbacks = filePathCallback;
		Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
		contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
		contentSelectionIntent.setType("image/*");
		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
		((Activity)contextRef.get()).startActivityForResult(chooserIntent, 10919);
	}

	// A missing intent or a result other than RESULT_OK sends null to the page. For example,
	// RESULT_CANCELED on 10919 calls onReceiveValue(null).
	public void onFileChooserResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 10918){
			if (null == fileUploadCallback) return;
			Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
			fileUploadCallback.onReceiveValue(result);
			fileUploadCallback = null;
		}
		if(requestCode == 10919){
			if (null == fileUploadCallbacks) return;
			Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
			if(result != null){
				fileUploadCallbacks.onReceiveValue(new Uri[]{result});
			}else{
				fileUploadCallbacks.onReceiveValue(null);
			}
			fileUploadCallbacks = null;
		}
	}

	public class ChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if(titleListener != null) titleListener.onTitleReceived(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Runs on every progress step so the bridge objects exist on whatever page is loading.
			// The script's typeof guard leaves an existing window object unchanged.
			injectJavascript();
	        progressBar.setProgress(newProgress);
	        if(newProgress==100){
	        	progressBar.setVisibility(View.GONE);
	        }else{
	        	progressBar.setVisibility(View.VISIBLE);
	        }
			super.onProgressChanged(view, newProgress);
			if(progressListener!=null)
				progressListener.onProgress(newProgress);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			// Returning false for other messages leaves the prompt to the default handling.
			if(message.startsWith("native:")){
				return handleNativeCall(view, url, message, defaultValue, result);
			}
			return false;
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
			// Grants location to every origin that asks, without keeping the decision.
			callback.invoke(origin, true, false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			// Returning true commits to answering filePathCallback later, through
			// onFileChooserResult.
			openImageChooser(filePathCallback);
			return true;
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
			openFileUploadChooser(valueCallback);
		}
	}

	// Finds the public method by name and by the classes from toPrimitiveClass, and rejects any
	// method without @JavascriptInterface. A non-null return value goes back to the page as its
	// toString, and a void method returns "". Failures are only printed, and the method returns
	// false.
	private boolean invokeJsMethod(JsPromptResult result,String obj,String func,Object[] args){
		Object jsObj = jsObjects.get(obj);
		boolean handled = false;
		if(jsObj == null){
			result.cancel();
			return false;
		}else{
			Class<?>[] parameterTypes = null;
			// With no arguments, parameterTypes stays null, and getMethod treats that as an empty
			// list, so only a no-argument method matches.
			int len = args == null? 0:args.length;
			if(len > 0){
				parameterTypes = new Class[len];
				for(int i = 0;i < len;i++){
					// Example: the arguments [3, true, "a"] give int, boolean and String, which
					// match f(int, boolean, String).
					parameterTypes[i] = toPrimitiveClass(args[i]);
				}
			}
			try{
				Class<? extends Object> jsObjClass = jsObj.getClass();
				Method method = jsObjClass.getMethod(func,parameterTypes);
				if(!hasJavascriptInterface(method)) throw new NoSuchMethodException(func);
				Object value = method.invoke(jsObj, args);
				boolean noReturnValue = value == null || value.getClass() == void.class;
				result.confirm(!noReturnValue? value.toString():"");
				handled = true;
			}catch (NoSuchMethodException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
			result.cancel();
			return handled;
		}
	}

	// Expects JSON such as {"obj":"pay","func":"close","args":["ok"]}. A missing obj, func or args
	// throws, and the prompt is then cancelled. An empty args array leaves args null.
	private boolean handleNativeCall(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		String json = message.substring("native:".length());
		try{
			JSONObject jsonObj = new JSONObject(json);
			String obj = jsonObj.getString("obj");
			String func = jsonObj.getString("func");
			JSONArray argsJSONArray = jsonObj.getJSONArray("args");
			Object[] args = null;
			if(argsJSONArray != null){
				int cnt = argsJSONArray.length();
				if(cnt > 0){
					args = new Object[cnt];
					for(int i = 0;i < cnt;i++){
						Object argObj = argsJSONArray.get(i);
						// JSON null arrives as a value whose toString is "null", so it becomes a
						// Java null. The string argument "null" passes this check the same way and
						// also becomes null.
						if(!argObj.toString().equals("null")){
							args[i] = argObj;
						}else{
							args[i] = null;
						}
					}
				}
			}
			if(invokeJsMethod(result, obj, func, args)) return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		result.cancel();
		return false;
	}

	private Class<?> toPrimitiveClass(Object o) {
		// A null argument is looked up as a String, so f(null) finds f(String).
		if(o == null) return String.class;
		Class<? extends Object> objClass = o.getClass();
		if(objClass == Integer.class) return int.class;
		if(objClass == Boolean.class) return boolean.class;
		if(objClass == Float.class) return float.class;
		if(objClass == Double.class) return double.class;
		return objClass;
	}
	
	final void injectJavascript(){
		if(!TextUtils.isEmpty(delegateScript)){
			loadUrl(delegateScript);
		}else{
			delegateScript = buildInjectionScript();
			QuanoTorLog.e("szp",delegateScript);
			loadUrl(delegateScript);
		}
	}
	
	// With no objects it returns null, so the next progress callback tries again. With one object
	// named pay, the result looks like javascript:(function
	// nativeMethodDelegate(){if(typeof(window.pay)!='undefined'){}else { window.pay={
	// close:function(arg0) {
	// prompt('native:'+JSON.stringify({obj:'pay',func:'close',args:[arg0]})); }, };}})()
	private String buildInjectionScript(){
		if(jsObjects.size() == 0) return null;
		Iterator<Map.Entry<String, Object>> iterator = jsObjects.entrySet().iterator();
		StringBuilder sb = new StringBuilder();
		sb.append("javascript:(function nativeMethodDelegate(){");
		try{
			while(iterator.hasNext()){
				Map.Entry<String, Object> entry = iterator.next();
				String key = entry.getKey();
				Object value = entry.getValue();
				appendObjectScript(key,value,sb);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		sb.append("})()");
		return sb.toString();
	}

	private static final String[] OBJECT_METHOD_NAMES = { "getClass", "hashCode", "notify", "notifyAll", "equals", "toString", "wait" };

	private boolean isReservedMethodName(String methodName){
		int length = OBJECT_METHOD_NAMES.length;
		for(int i = 0;i < length;i++){
			String name = OBJECT_METHOD_NAMES[i];
			if(name.equals(methodName)){
				return true;
			}
		}
		return false;
	}

	// Only annotations on this exact method count. An override without @JavascriptInterface is not
	// exposed, even if the method it overrides has the annotation. Reflection errors count as not
	// annotated.
	private boolean hasJavascriptInterface(@NonNull Method method)
	{
		try {
			Annotation[] annotations = method.getAnnotations();
			if (annotations == null || annotations.length == 0)
			{
				return false;
			}

			for (Annotation item : annotations)
			{
				if (item instanceof JavascriptInterface)
				{
					return true;
				}
			}
			return false;
		}catch (Exception e)
		{

		}

		return false;

	}

	// Defines window.<key> with one function per @JavascriptInterface method, each forwarding its call through prompt('native:...')
	private void appendObjectScript(String key,Object value,StringBuilder sb){
		if(TextUtils.isEmpty(key) || value == null || sb == null){
			return;
		}
		Class<?> cls = value.getClass();
		// When window.<key> already exists, the empty branch runs, so later injections never
		// redefine it.
		sb.append("if(typeof(window." + key + ")!='undefined'){");
		sb.append("}else {");
		sb.append("    window." + key + "={");
		Method[] methods = cls.getMethods();
		for(Method method : methods){
			String methodName = method.getName();
			if(isReservedMethodName(methodName)){
				continue;
			}
			if (!hasJavascriptInterface(method))
			{
				continue;
			}
			sb.append("        "+ methodName + ":function(");
			// The parameter list is arg0 up to arg(n-1); two parameters give function(arg0,arg1),
			// and the same names fill the args array.
			int paramLen = method.getParameterTypes().length;
			if(paramLen > 0){
				for(int i = 0;i < paramLen-1;i++){
					sb.append("arg" + i + ",");
				}
				sb.append("arg" + (paramLen-1));
			}
			sb.append(") {");
			// Non-void methods return the prompt's string, the confirmed result from
			// invokeJsMethod. Void methods still prompt but discard the result.
			if(method.getReturnType() != void.class){
				sb.append("            return ");
				sb.append("prompt('");
				sb.append("native:");
				sb.append("'+");
			}else{
				sb.append("            prompt('");
				sb.append("native:");
				sb.append("'+");
			}
			sb.append("JSON.stringify({");
			sb.append("obj");
			sb.append(":'");
			sb.append(key);
			sb.append("',");
			sb.append("func");
			sb.append(":'");
			sb.append(methodName);
			sb.append("',");
			sb.append("args");
			sb.append(":[");
			if(paramLen > 0){
				for(int j = 0;j < paramLen-1;j++){
					sb.append("arg" + j + ",");
				}
				sb.append("arg" + (paramLen-1));
			}
			sb.append("]})");
			sb.append(");");
			// Every member ends with ", ", which leaves a trailing comma before the closing brace;
			// object literals allow this.
			sb.append("        }, ");
		}
		sb.append("    };");
		sb.append("}");
	}


}
