/*
 * Parcelable.Creator that Android calls to rebuild a CPWebView.SavedState through its Parcel
 * constructor, and to allocate arrays of that type of a given size.
 */
package com.quanotor.payment.quickpass.widget.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a CPWebView.SavedState back from its parcel.
 */
public class SavedStateCreator implements Parcelable.Creator<CPWebView.SavedState> {

    @Override
    public CPWebView.SavedState createFromParcel(Parcel in) {
        return new CPWebView.SavedState(in);
    }

    @Override
    public CPWebView.SavedState[] newArray(int size) {
        return new CPWebView.SavedState[size];
    }
}
