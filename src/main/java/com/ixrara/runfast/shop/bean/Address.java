/*
 * Holds a map-picked place and passes it between Android components as a Parcelable. The Parcel
 * constructor must read in exactly the order writeToParcel writes: title, address, a presence
 * byte, the two coordinates only when the byte is set, then status and isHighlight.
 */
package com.ixrara.runfast.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A place picked on the map: its name, address and point. */
public class Address implements Parcelable {
    public String title;
    public String address;
    public LatLng latLng;
    public int status;
    public int isHighlight;

    public Address() {
    }

    protected Address(Parcel in) {
        title = in.readString();
        address = in.readString();
        if (in.readByte() != 0) {
            // Java evaluates arguments left to right, so the first double read is the latitude,
            // matching the write order.
            latLng = new LatLng(in.readDouble(), in.readDouble());
        }
        status = in.readInt();
        isHighlight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(address);
        // The byte lets a null latLng round-trip. For example, null writes 0 and no doubles, and
        // the reader then skips both double reads.
        dest.writeByte((byte) (latLng == null ? 0 : 1));
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
        dest.writeInt(status);
        dest.writeInt(isHighlight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
