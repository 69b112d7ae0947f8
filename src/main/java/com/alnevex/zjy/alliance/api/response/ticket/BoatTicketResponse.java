/*
 * A single boat ticket that can travel through a Parcel, for example as an Intent extra. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order with the same
 * types.
 */
package com.alnevex.zjy.alliance.api.response.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.zjy.alliance.view.personal.passenger.CredentialType;

/** 船票 */
public class BoatTicketResponse implements Parcelable {

    public String id;
    public String orderno;
    public String drcompcode;
    public String custtel;
    public String custname;
    public String custcerno;
    /** 证件类型代码，见CredentialType */
    public int custcertype;
    /** 1 携童 */
    public int child;
    public String seatinfo;
    /** -1 已退票 */
    public int ticketstatusid;
    /** 二维码内容 */
    public String boatcode;
    /** 开船日期(ms) */
    public long classdate;
    /** HH:mm */
    public String classtime;
    /** 航行分钟数 */
    public int runtime;
    public double price;

    public BoatTicketResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected BoatTicketResponse(Parcel in) {
        id = in.readString();
        orderno = in.readString();
        drcompcode = in.readString();
        custtel = in.readString();
        custname = in.readString();
        custcerno = in.readString();
        custcertype = in.readInt();
        child = in.readInt();
        seatinfo = in.readString();
        ticketstatusid = in.readInt();
        boatcode = in.readString();
        classdate = in.readLong();
        classtime = in.readString();
        runtime = in.readInt();
        price = in.readDouble();
    }

    /**
     * Android rebuilds instances through this public static CREATOR field, which passes the Parcel
     * to the protected constructor.
     */
    public static final Creator<BoatTicketResponse> CREATOR = new Creator<BoatTicketResponse>() {
        @Override
        public BoatTicketResponse createFromParcel(Parcel in) {
            return new BoatTicketResponse(in);
        }

        @Override
        public BoatTicketResponse[] newArray(int size) {
            return new BoatTicketResponse[size];
        }
    };

    /** 证件类型名称 */
    public String getCardType() {
        // The type code is turned into a display name by CredentialType.
        return CredentialType.getCredentialName(custcertype);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When a field is added, write it here and read it at the same position in the Parcel
        // constructor. Otherwise every later field is read as the wrong value.
        parcel.writeString(id);
        parcel.writeString(orderno);
        parcel.writeString(drcompcode);
        parcel.writeString(custtel);
        parcel.writeString(custname);
        parcel.writeString(custcerno);
        parcel.writeInt(custcertype);
        parcel.writeInt(child);
        parcel.writeString(seatinfo);
        parcel.writeInt(ticketstatusid);
        parcel.writeString(boatcode);
        parcel.writeLong(classdate);
        parcel.writeString(classtime);
        parcel.writeInt(runtime);
        parcel.writeDouble(price);
    }
}
