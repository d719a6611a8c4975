/*
 * A subclass binds its presenter, which then holds the screen. The subclass reports onPageReady
 * itself and opens web pages with startWebActivity. The title helpers act only when the layout
 * holds the title bar views, and do nothing otherwise.
 */
package com.quanotor.payment.quickpass.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.quickpass.R;
import com.quanotor.payment.quickpass.trace.EventTracker;

/**
 * Base activity of the SDK's screens: a presenter bound to the screen, the web pages it opens and
 * the title bar that its layout may hold.
 */
public abstract class CPActivity extends Activity {

    /**
     * The logic behind a screen, attached to it by bindPresenter.
     */
    public interface Presenter {
        void attach(CPActivity activity);
    }

    protected void bindPresenter(Presenter presenter) {
        // The presenter gets this screen; bindPresenter keeps no reference of its own.
        presenter.attach(this);
    }

    /**
     * The screen has what it needs to start; subclasses call it themselves when they get there.
     */
    protected void onPageReady() {
        // Traces the concrete screen's simple class name, so each subclass can be told apart in
        // the trace.
        EventTracker.getInstance().onEvent("QP_Process_Trace", getClass().getSimpleName() + " -- onPageReady()");
    }

    public void finishWithError(String errorCode) {
        // The base only finishes the screen; errorCode is there for subclasses that override this
        // to report it.
        finish();
    }

    /**
     * Opens url in the SDK's web screen, for a result under requestCode.
     */
    public void startWebActivity(Activity activity, String url, String type, boolean hideTitle, int requestCode) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra(BrowserActivity.EXTRA_URL, url);
        intent.putExtra(BrowserActivity.EXTRA_TYPE, type);
        intent.putExtra(BrowserActivity.EXTRA_HIDE_TITLE, hideTitle);
        // The result goes to the given activity's onActivityResult under requestCode, which is not
        // necessarily this screen.
        activity.startActivityForResult(intent, requestCode);
    }

    public void setTitleName(String titleName) {
        TextView title = findViewById(R.id.jdpay_sdk_browser_title_txt);
        if (title != null) {
            title.setText(titleName);
        }
    }

    public void setTitleVisible(boolean visible) {
        View titleBar = findViewById(R.id.jdpay_sdk_browser_title_view);
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows text as the title bar's menu, in place of its close button; an empty text hides it.
     */
    public void setTitleMenu(String menuText) {
        TextView menu = findViewById(R.id.jdpay_sdk_browser_title_close);
        if (menu != null) {
            menu.setText(menuText);
            // Both null and "" hide the menu; any other text, such as "Help", shows it.
            menu.setVisibility(menuText == null || menuText.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
