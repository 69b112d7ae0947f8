/*
 * Holds one address record, with contact, region, customer and address fields, and lets Android
 * pass it between components by packing it into a Parcel and rebuilding it. writeToParcel writes
 * each field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. No other state is shared between them.
 */
package com.alnevex.zjy.alliance.api.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址管理响应
 */
public class AddressListResponse implements Parcelable {

    //地址信息id
    public int id;
    //联系人-手机号码
    public String tel;
    //联系人-联系人姓名
    public String linkman;
    //所在地区-省份ID
    public String provinceId;
    //所在地区-省份名称
    public String provinceName;
    //所在地区-城市ID
    public String cityId;
    //所在地区-城市名称
    public String cityName;
    //所在地区-区县ID
    public String regionId;
    //所在地区-区县名称
    public String regionName;
    //客户信息ID
    public String cusId;
    //客户名称
    public String cusName;
    //详细地址
    public String address;
    //创建时间
    public long createTime;
    //更新时间
    public long updateTime;
    //是否默认 1：默认地址
    public int isDefault;

    /**
     * Sets only id; every other field keeps its Java default, so strings are null and numbers are
     * 0, including isDefault.
     */
    public AddressListResponse(int id){
        this.id = id;
    }

    public AddressListResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (address, cityId, cityName,
     * createTime, and so on). Moving or adding a read on one side only would shift every later
     * value into the wrong field.
     */
    protected AddressListResponse(Parcel in) {
        address = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        createTime = in.readLong();
        cusId = in.readString();
        cusName = in.readString();
        id = in.readInt();
        isDefault = in.readInt();
        linkman = in.readString();
        provinceId = in.readString();
        provinceName = in.readString();
        regionId = in.readString();
        regionName = in.readString();
        tel = in.readString();
        updateTime = in.readLong();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances and typed
     * arrays; newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<AddressListResponse> CREATOR = new Creator<AddressListResponse>() {
        @Override
        public AddressListResponse createFromParcel(Parcel in) {
            return new AddressListResponse(in);
        }

        @Override
        public AddressListResponse[] newArray(int size) {
            return new AddressListResponse[size];
        }
    };

    /**
     * Returns 0 because none of the packed fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here must stay in step with the Parcel constructor; null strings are
        // written and come back as null.
        dest.writeString(address);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeLong(createTime);
        dest.writeString(cusId);
        dest.writeString(cusName);
        dest.writeInt(id);
        dest.writeInt(isDefault);
        dest.writeString(linkman);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(regionId);
        dest.writeString(regionName);
        dest.writeString(tel);
        dest.writeLong(updateTime);
    }
}
