/*
 * Carries one life index between screens as a Parcelable. The public constructor builds it,
 * writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.fenvaro.weather.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One life index handed to its detail screen: its icon, its title, the rating name and the advice
 * text.
 */
public class HealthItem implements Parcelable {
    public final int iconRes;
    public final String title;
    public final String name;
    public final String text;

    public HealthItem(int iconRes, String title, String name, String text) {
        this.iconRes = iconRes;
        this.title = title;
        this.name = name;
        this.text = text;
    }

    /**
     * Must read in the same order writeToParcel writes: the int first, then title, name and text.
     * Reordering only one side puts the strings into the wrong fields.
     */
    protected HealthItem(Parcel in) {
        iconRes = in.readInt();
        title = in.readString();
        name = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<HealthItem> CREATOR = new Creator<HealthItem>() {
        @Override
        public HealthItem createFromParcel(Parcel in) {
            return new HealthItem(in);
        }

        @Override
        public HealthItem[] newArray(int size) {
            return new HealthItem[size];
        }
    };
}
