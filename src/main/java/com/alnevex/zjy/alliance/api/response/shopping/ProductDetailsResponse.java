/*
 * Holds full details of one product and makes them Parcelable for passing between Android
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. Prices and isHotSale travel as
 * doubles, while counts travel as ints.
 */
package com.alnevex.zjy.alliance.api.response.shopping;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品信息
 */
public class ProductDetailsResponse implements Parcelable{

    public String cateId;
    public String cateName;
    public String code;
    public double costPrice;
    public String headPath;
    public String introduce;
    /**
     * Stored as a double here and in both Parcel methods, so a change of type must be made in all
     * three places at once.
     */
    public double isHotSale;
    public String picPath;
    public String priceId;
    public String productId;
    public String productName;
    public int saleNum;
    public double salesPrice;
    public String shelveTime;
    public String specJson;
    public int stockNum;

    public ProductDetailsResponse() {

    }

    /**
     * Reads in step with writeToParcel: cateId, cateName, code, costPrice, headPath, introduce,
     * isHotSale, and so on through stockNum. A missing or reordered read shifts every later field.
     */
    protected ProductDetailsResponse(Parcel in) {
        cateId = in.readString();
        cateName = in.readString();
        code = in.readString();
        costPrice = in.readDouble();
        headPath = in.readString();
        introduce = in.readString();
        isHotSale = in.readDouble();
        picPath = in.readString();
        priceId = in.readString();
        productId = in.readString();
        productName = in.readString();
        saleNum = in.readInt();
        salesPrice = in.readDouble();
        shelveTime = in.readString();
        specJson = in.readString();
        stockNum = in.readInt();
    }

    /**
     * Required by Android's Parcelable contract; createFromParcel delegates to the protected
     * constructor above.
     */
    public static final Creator<ProductDetailsResponse> CREATOR = new Creator<ProductDetailsResponse>() {
        @Override
        public ProductDetailsResponse createFromParcel(Parcel in) {
            return new ProductDetailsResponse(in);
        }

        @Override
        public ProductDetailsResponse[] newArray(int size) {
            return new ProductDetailsResponse[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are packed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null strings are written as null and read back as null; primitive fields are always
        // written.
        parcel.writeString(cateId);
        parcel.writeString(cateName);
        parcel.writeString(code);
        parcel.writeDouble(costPrice);
        parcel.writeString(headPath);
        parcel.writeString(introduce);
        parcel.writeDouble(isHotSale);
        parcel.writeString(picPath);
        parcel.writeString(priceId);
        parcel.writeString(productId);
        parcel.writeString(productName);
        parcel.writeInt(saleNum);
        parcel.writeDouble(salesPrice);
        parcel.writeString(shelveTime);
        parcel.writeString(specJson);
        parcel.writeInt(stockNum);
    }
}
