/*
 * Carries one product line of a shopping order as public fields. It is Parcelable, so it can be
 * written to a Parcel and rebuilt from one field by field.
 */
package com.alnevex.zjy.alliance.view.shopping.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopOrderProductModel implements Parcelable {

    public String shopId;
    public int quantity;
    /**
     * Defaults to 1 for the no-argument constructor; the Parcel constructor overwrites it with the
     * stored value.
     */
    public int productType = 1;
    public String productName;
    public String specJson;
    public String headPath;
    public double salesPrice;
    public double costPrice;
    public int stockNum;
    public String priceId;

    public ShopOrderProductModel() {
    }

    /**
     * Reads must follow writeToParcel's exact order and types, so a new field must be added at the
     * same place in both.
     */
    protected ShopOrderProductModel(Parcel in) {
        shopId = in.readString();
        quantity = in.readInt();
        productType = in.readInt();
        productName = in.readString();
        specJson = in.readString();
        headPath = in.readString();
        salesPrice = in.readDouble();
        costPrice = in.readDouble();
        stockNum = in.readInt();
        priceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopId);
        dest.writeInt(quantity);
        dest.writeInt(productType);
        dest.writeString(productName);
        dest.writeString(specJson);
        dest.writeString(headPath);
        dest.writeDouble(salesPrice);
        dest.writeDouble(costPrice);
        dest.writeInt(stockNum);
        dest.writeString(priceId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ShopOrderProductModel> CREATOR = new Creator<ShopOrderProductModel>() {
        @Override
        public ShopOrderProductModel createFromParcel(Parcel in) {
            return new ShopOrderProductModel(in);
        }

        @Override
        public ShopOrderProductModel[] newArray(int size) {
            return new ShopOrderProductModel[size];
        }
    };
}
