/*
 * Holds one album entry and carries it between Android components as a Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, with ints and strings
 * interleaved exactly as written. gmtModified is not written, so it is null in any copy rebuilt
 * from a parcel.
 */
package com.ixrara.runfast.shop.bean.business;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessAlbum implements Parcelable {


    public int id;
    public int businessId;
    public int type;
    public String title;
    public String url;
    public String miniUrl;
    public String gmtCreate;
    public Object gmtModified;
    public int isDelete;
    public String createDate;

    protected BusinessAlbum(Parcel in) {
        id = in.readInt();
        businessId = in.readInt();
        type = in.readInt();
        title = in.readString();
        url = in.readString();
        miniUrl = in.readString();
        gmtCreate = in.readString();
        // createDate is read before isDelete to mirror the write order; swapping either side would
        // shift every later read.
        createDate = in.readString();
        isDelete = in.readInt();
    }

    public static final Creator<BusinessAlbum> CREATOR = new Creator<BusinessAlbum>() {
        @Override
        public BusinessAlbum createFromParcel(Parcel in) {
            return new BusinessAlbum(in);
        }

        @Override
        public BusinessAlbum[] newArray(int size) {
            return new BusinessAlbum[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(businessId);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(miniUrl);
        dest.writeString(gmtCreate);
        dest.writeString(createDate);
        dest.writeInt(isDelete);
    }
}
