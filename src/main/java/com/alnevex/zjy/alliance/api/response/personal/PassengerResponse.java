/*
 * Holds one passenger entry plus a selection flag, isCheck, and makes it Parcelable. writeToParcel
 * and the Parcel constructor use the same field order so an instance survives a round trip through
 * CREATOR.
 */
package com.alnevex.zjy.alliance.api.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择乘机人响应
 */
public class PassengerResponse implements Parcelable{

    public long createTime;
    public String credentialsNo;
    public int credentialsType;
    public long id;
    public String name;
    public long updateTime;
    public String userId;
    public boolean isCheck;

    public PassengerResponse() {

    }

    /**
     * Reads in the order createTime, credentialsNo, credentialsType, id, name, updateTime, userId,
     * isCheck, matching writeToParcel; id is a long here, so it uses readLong.
     */
    protected PassengerResponse(Parcel in) {
        createTime = in.readLong();
        credentialsNo = in.readString();
        credentialsType = in.readInt();
        id = in.readLong();
        name = in.readString();
        updateTime = in.readLong();
        userId = in.readString();
        // The flag travels as a single byte, and any non-zero byte reads back as true.
        isCheck = in.readByte() != 0;
    }

    public static final Creator<PassengerResponse> CREATOR = new Creator<PassengerResponse>() {
        @Override
        public PassengerResponse createFromParcel(Parcel in) {
            return new PassengerResponse(in);
        }

        @Override
        public PassengerResponse[] newArray(int size) {
            return new PassengerResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(createTime);
        parcel.writeString(credentialsNo);
        parcel.writeInt(credentialsType);
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeLong(updateTime);
        parcel.writeString(userId);
        // Writes true as 1 and false as 0, which the Parcel constructor turns back into the
        // boolean.
        parcel.writeByte((byte) (isCheck ? 1 : 0));
    }
}
