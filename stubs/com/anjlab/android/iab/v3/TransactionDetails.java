// Stand-in for the store's billing service: the record of a purchase.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
