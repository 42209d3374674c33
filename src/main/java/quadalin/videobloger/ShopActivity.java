/*
 * Shows four paid packs in a list and runs in-app billing for them with the anjlab
 * BillingProcessor. fillData builds the rows with fixed price texts, and then the billing
 * callbacks take over: onBillingInitialized sets readyToPurchase, loads listing details for
 * PRODUCTS and lets skuData swap in store prices, while onProductPurchased credits the user
 * through orderPurchase. Row clicks buy PRODUCTS[position], so the purchases list must stay in the
 * same order as PRODUCTS. The processor must receive onActivityResult, and it is released in
 * onDestroy.
 */
package quadalin.videobloger;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopActivity extends BaseActivity implements View.OnClickListener{
    /**
     * View ids wired to onClick in onCreate; each id must exist in activity_shop, or
     * setOnClickListener is called on null.
     */
    int[] CLICKABLES = {R.id.close, R.id.restore_purchases};
    PurchaseAdapter purchaseAdapter;
    ArrayList<Purchase> purchases = new ArrayList<Purchase>();

    DialogPlus dialog;

    private BillingProcessor bp;
    /**
     * Stays false until onBillingInitialized runs; both row clicks and the buttons check it before
     * using the billing processor.
     */
    private boolean readyToPurchase = false;
    private static final String LOG_TAG = "billingV3";

    /**
     * Holds the listing details for PRODUCTS, fetched once per activity instance; skuData reads
     * entries 0 to 3 from it.
     */
    private List<SkuDetails> skuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        for (int i : CLICKABLES) {
            findViewById(i).setOnClickListener(this);
        }

        // The rows must exist before the adapter is created, since the adapter gets this same
        // list.
        fillData();

        purchaseAdapter = new PurchaseAdapter(this, purchases);
        ListView lvPurchases = findViewById(R.id.lvPurchases);
        lvPurchases.setAdapter(purchaseAdapter);
        lvPurchases.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.w("Purchase", "click");
                // Position maps straight to PRODUCTS: row 0 is the no-ads pack and rows 1 to 3 are
                // the gem packs. Before billing is ready, a click only logs.
                if(readyToPurchase) bp.purchase(ShopActivity.this, PRODUCTS[position]);
            }
        });

        if(!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                Log.i(LOG_TAG, "onProductPurchased: " + productId);
                orderPurchase(productId);
                updateUIMoney();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.i(LOG_TAG, "onBillingError: " + Integer.toString(errorCode));
            }

            @Override
            public void onBillingInitialized() {
                Log.i(LOG_TAG, "onBillingInitialized");
                readyToPurchase = true;
                updateUIMoney();
                List<String> skuList = new ArrayList<>(Arrays.asList(PRODUCTS));
                // The null check keeps a list this activity has already fetched; an empty or null
                // result leaves the fixed prices from fillData in place.
                if(ShopActivity.this.skuList == null) ShopActivity.this.skuList = bp.getPurchaseListingDetails(skuList);
                if (ShopActivity.this.skuList != null && ShopActivity.this.skuList.size() != 0) {
                    Log.i(LOG_TAG, "skuList: " + ShopActivity.this.skuList.toString());
                    skuData();
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.i(LOG_TAG, "onPurchaseHistoryRestored");
                // Restoring only logs what is owned and refreshes the balance display; it does not
                // call orderPurchase, so nothing is credited here.
                for(String sku : bp.listOwnedProducts())
                    Log.d(LOG_TAG, "Owned Managed Product: " + sku);
                for(String sku : bp.listOwnedSubscriptions())
                    Log.d(LOG_TAG, "Owned Subscription: " + sku);
                updateUIMoney();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUIMoney();
    }

    @Override
    public void onDestroy() {
        if (bp != null)
            bp.release();
        super.onDestroy();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    static final String[] PRODUCTS = {"quadalin.videobloger.noad", "quadalin.videobloger.20gems", "quadalin.videobloger.30gems", "quadalin.videobloger.50gems"};

    @Override
    public void onClick(View v) {
        // Until billing has initialized, even the close button only shows this toast.
        if (!readyToPurchase) {
            showToast("Billing not initialized.");
            return;
        }
        switch (v.getId()) {
            case R.id.close:
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.restore_purchases:
                dialog = DialogPlus.newDialog(this)
                        .setAdapter(new RestoreAdapter(this, bp))
                        .create();
                dialog.show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor gets first claim on results from its purchase flow; all other results go
        // to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks the user as having used restore, then credits the purchase by product id. No-ads is
     * granted once, tracked by purchase slot 0, and buying it again only shows R.string.youhave.
     * Each gem pack also disables ads and adds 20, 35 or 60 gems, e.g. 100 gems become 135 after
     * PRODUCTS[2]. The gem pack is then consumed so the same pack can be bought again.
     */
    public void orderPurchase(String productID) {
        user.setUsedRestore(true);
        if (productID.equals(PRODUCTS[0])) {
            if (user.getPurchaseNum(0) == 0) {
                user.setDisableAds(true);
                user.setPurchaseNum(0, 1);
            } else {
                toast(getResources().getString(R.string.youhave));
            }
        }
        if (productID.equals(PRODUCTS[1])) {
            user.setGems(user.getGems() + 20);
            user.setDisableAds(true);
            bp.consumePurchase(PRODUCTS[1]);
        }
        if (productID.equals(PRODUCTS[2])) {
            user.setGems(user.getGems() + 35);
            user.setDisableAds(true);
            bp.consumePurchase(PRODUCTS[2]);
        }
        if (productID.equals(PRODUCTS[3])) {
            user.setGems(user.getGems() + 60);
            user.setDisableAds(true);
            bp.consumePurchase(PRODUCTS[3]);
        }
    }

    /**
     * dialog is assigned only when the restore dialog is shown, so this must not be called before
     * that.
     */
    void dialogDismiss() {
        dialog.dismiss();
    }

    void fillData() {
        // The size check keeps repeated calls from adding the four rows twice; the price texts set
        // here stay on screen until skuData replaces them.
        if (purchases.size() == 0) {
            purchases.add(new Purchase(1, getResources().getString(R.string.purchase_1), getResources().getString(R.string.purchase_1_description), null, R.drawable.ic_noads, "49,00 руб"));
            purchases.add(new Purchase(2, getResources().getString(R.string.purchase_2), getResources().getString(R.string.purchase_2_description), getResources().getString(R.string.purchase_2_bonus), R.mipmap.blue_diamond, "99,00 руб"));
            purchases.add(new Purchase(3, getResources().getString(R.string.purchase_3), getResources().getString(R.string.purchase_3_description), getResources().getString(R.string.purchase_3_bonus), R.drawable.ic_pack_s, "149,00 руб"));
            purchases.add(new Purchase(4, getResources().getString(R.string.purchase_4), getResources().getString(R.string.purchase_4_description), getResources().getString(R.string.purchase_4_bonus), R.drawable.ic_pack_m, "249,00 руб"));
        }
    }

    public void skuData() {
        if (skuList.size() != 0) {
            // the no-ads entry is shown first but is the last listing detail
            purchases.get(0).setPrice(skuList.get(3).priceText);
            // The three gem rows take listing details 0 to 2 in order, e.g. row 1 (20 gems) shows
            // skuList.get(0).priceText.
            purchases.get(1).setPrice(skuList.get(0).priceText);
            purchases.get(2).setPrice(skuList.get(1).priceText);
            purchases.get(3).setPrice(skuList.get(2).priceText);

            // Hands the updated list back to the adapter so the new prices appear.
            purchaseAdapter.swap(purchases);
        }
    }
}
