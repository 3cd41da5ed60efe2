/*
 * A single address search result that Android can pass between components as a Parcelable.
 * writeToParcel flattens the six fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.ixrara.runfast.shop.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchAddress implements Parcelable {

    public String name;
    public String cityname;
    public String address;
    public String location;
    public Double distance;
    public int isHighlight;

    /**
     * The reads must follow the write order in writeToParcel exactly, because a Parcel has no
     * field names. Swapping any two reads would give wrong values or misread the data after them.
     */
    protected SearchAddress(Parcel in) {
        name = in.readString();
        cityname = in.readString();
        address = in.readString();
        location = in.readString();
        // readDouble always returns a value, so a rebuilt object never has a null distance, even
        // though the field is a boxed Double.
        distance = in.readDouble();
        isHighlight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cityname);
        dest.writeString(address);
        dest.writeString(location);
        // distance must be set before parceling. writeDouble takes a primitive double, so a null
        // Double is unboxed and throws a NullPointerException.
        dest.writeDouble(distance);
        dest.writeInt(isHighlight);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild objects and typed arrays
     * from a Parcel.
     */
    public static final Creator<SearchAddress> CREATOR = new Creator<SearchAddress>() {
        @Override
        public SearchAddress createFromParcel(Parcel in) {
            return new SearchAddress(in);
        }

        @Override
        public SearchAddress[] newArray(int size) {
            return new SearchAddress[size];
        }
    };

    /**
     * The no-arg constructor leaves the strings and distance null and isHighlight at 0.
     */
    public SearchAddress() {
    }

    @Override
    public String toString() {
        // The output labels location as latLng.
        return "Address{" +
                "name='" + name + '\'' +
                "cityname='" + cityname + '\'' +
                ", address='" + address + '\'' +
                ", latLng=" + location +
                ", distance=" + distance +
                ", isHighlight=" + isHighlight +
                '}';
    }

}
