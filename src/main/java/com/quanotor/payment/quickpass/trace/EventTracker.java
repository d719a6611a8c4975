/*
 * Process-wide singleton that keeps the session's page and event records in memory. All three
 * methods are synchronized on the one instance, so callbacks from different threads add records
 * one at a time.
 */
package com.quanotor.payment.quickpass.trace;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the pages and events of one quick pass session and writes each event to the log. The
 * session lasts until stopSession.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    /**
     * The list grows with every page and event until stopSession clears it.
     */
    private final List<String> records = new ArrayList<>();
    private String pageId;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Enters a page: later events are recorded under its id.
     */
    public synchronized void onPage(String pageId, Class<?> pageClass) {
        this.pageId = pageId;
        // A page record holds the page id and the page's class name, for example an id followed by
        // the activity's full class name.
        records.add(pageId + " " + pageClass.getName());
    }

    /**
     * Records an event of the current page and writes it to the log.
     */
    public synchronized void onEvent(String id, String text) {
        // Before any onPage, or after stopSession, pageId is null and the record begins with the
        // text null.
        String record = pageId + " " + id + ": " + text;
        records.add(record);
        Log.i(TAG, record);
    }

    /**
     * Ends the session and drops its records.
     */
    public synchronized void stopSession() {
        records.clear();
        pageId = null;
    }
}
