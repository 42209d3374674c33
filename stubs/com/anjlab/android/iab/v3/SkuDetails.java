// Stand-in for the store's billing service: a product's listing, which the stand-in never gives.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public String priceText;
}
