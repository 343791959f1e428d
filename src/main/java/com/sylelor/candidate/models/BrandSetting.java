/*
 * Serializable Gson model holding the brand currency, read as a BrandSpot from the "currency" key;
 * it has a getter only.
 */
package com.sylelor.candidate.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandSetting implements Serializable {

    @SerializedName(value = "currency")
    private BrandSpot mBrandCurrency;

    public BrandSpot getBrandCurrency() {
        return mBrandCurrency;
    }
}
