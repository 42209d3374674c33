/*
 * Provides a single-row list holding a restore button that re-grants in-app purchases found by the
 * BillingProcessor. On a tap, if the User has not restored before, it checks each id in
 * ShopActivity.PRODUCTS, records the ones found in User, and grants ad removal and gem bonuses by
 * index. It then marks the restore as used, so later taps only show a notice. In both cases it
 * asks the ShopActivity host to refresh its money display and close its dialog.
 */
package quadalin.videobloger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.anjlab.android.iab.v3.BillingProcessor;

public class RestoreAdapter extends BaseAdapter {

    Context ctx;
    LayoutInflater lInflater;
    BillingProcessor bp;
    Shop shop;
    User user;




    RestoreAdapter(Context context, BillingProcessor billing) {
        ctx = context;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bp = billing;
        user = new User(ctx);
        shop = new Shop(ctx);

    }

    // кол-во элементов
    @Override
    public int getCount() {
        // Exactly one row, the restore button, which carries no data; that is why getItem gives
        // null and getItemId gives 0.
        return 1;
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return null;
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.action_restore, parent, false);
        }

        Button restore = view.findViewById(R.id.restore);
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore can run once per user; the flag is set after the loop below.
                if (!user.getUsedRestore()) {
                    // Counts the purchases found, so the nothing-to-restore toast is chosen only
                    // when this stays 0.
                    int restore_complite = 0;
                    for (int i = 0; i < ShopActivity.PRODUCTS.length; i++) {
                        boolean purchased = bp.isPurchased(ShopActivity.PRODUCTS[i]);
                        if (purchased) {
                            restore_complite++;
                            ((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.restore_complite, i + 1));
                            // Records the purchase at this index as owned (value 1) in User.
                            user.setPurchaseNum(i, 1);
                            // Grants by index: 0 only turns ads off, while 1, 2 and 3 add 20, 35
                            // and 60 gems and also turn ads off; any other index is recorded
                            // without a grant. For example, 10 gems plus index 2 gives 45.
                            switch (i) {
                                case 0:
                                    user.setDisableAds(true);
                                    break;
                                case 1:
                                    user.setGems(user.getGems()+20);
                                    user.setDisableAds(true);
                                    break;
                                case 2:
                                    user.setGems(user.getGems()+35);
                                    user.setDisableAds(true);
                                    break;
                                case 3:
                                    user.setGems(user.getGems()+60);
                                    user.setDisableAds(true);
                                    break;
                            }
                        }
                    }

                    // Set even when nothing was found, so a second tap never checks again and
                    // shows the restore-already-used toast.
                    user.setUsedRestore(true);
                    if(restore_complite == 0)((BaseActivity)ctx).toast(ctx.getResources().getString(R.string.restore_nothing));
                } else {
                    ((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.restore_yet));
                }
                ((ShopActivity)ctx).updateUIMoney();
                ((ShopActivity)ctx).dialogDismiss();


            }
        });


        return view;
    }

}
