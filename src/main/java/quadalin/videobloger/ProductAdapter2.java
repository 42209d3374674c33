/*
 * Feeds a ListView with store items from a list of Product2. Each row shows the name, description,
 * image and price, plus how many the player already owns. Owned counts are kept in a Shop built
 * from the same context. The buy button opens a confirmation dialog; on confirm, the host activity
 * (if it is a BaseActivity) charges gems for premium items and gold for the rest. A successful
 * charge raises the stored count by one, and paid then refreshes the row's counter, plays a sound
 * and shows a success dialog; a failed charge shows a toast through notmoney.
 */
package quadalin.videobloger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

public class ProductAdapter2 extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<Product2> objects;
    /**
     * Source of the owned count per product number, read when a row is bound and written after
     * each successful purchase.
     */
    Shop shop;

    ProductAdapter2(Context context, ArrayList<Product2> products) {
        ctx = context;
        objects = products;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shop = new Shop(ctx);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public int getViewTypeCount() {
        // Every position is its own view type because getItemViewType returns the position, so the
        // ListView hands a recycled row back only for the position it was built for. With 5
        // products there are 5 types.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        // The id is just the position, not the product number.
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
            // Inflated only when no recycled row was passed in; a reused row is rebound below.
            view = lInflater.inflate(R.layout.product_item, parent, false);
        }

        // Final so the click listeners below capture this row's product.
        final Product2 p = getProduct(position);

        TextView name = view.findViewById(R.id.product_name);
        TextView description = view.findViewById(R.id.product_description);
        ImageView image = view.findViewById(R.id.product_image);
        TextView price = view.findViewById(R.id.product_price);
        final TextView count = view.findViewById(R.id.product_count);

        Button buy = view.findViewById(R.id.product_buy);
        // The listener is set again on every bind, so it always refers to the current product and
        // counter view.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium items are priced in diamonds and the rest in gold; this word is
                // formatted into the confirmation text together with the price.
                String currency = p.premium ? ctx.getResources().getString(R.string.product_diamond) : ctx.getResources().getString(R.string.product_gold);
                new SweetAlertDialog(ctx, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText(ctx.getResources().getString(R.string.product_buy_title))
                        .setContentText(ctx.getResources().getString(R.string.product_buy_content_2, p.price, currency))
                        .setConfirmText(ctx.getResources().getString(R.string.product_buy_confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The confirmation dialog is closed before paying, so the success
                                // dialog or the toast appears on its own.
                                sweetAlertDialog.dismiss();
                                // If the context is not a BaseActivity, neither branch charges
                                // anything and nothing else happens after the dismiss.
                                if(p.premium) {
                                    // покупка за алмазы
                                    if(ctx instanceof BaseActivity) {
                                        boolean pay = ((BaseActivity) ctx).payForGems(p.price);
                                        if(pay) {
                                            // The count is raised only after the charge succeeded.
                                            // For example, an owned count of 2 becomes 3, and paid
                                            // then shows 3.
                                            shop.setProductNum(p.number, shop.getProductNum(p.number)+1);
                                            paid(count, p.number, true);
                                        }else{
                                            // The charge was refused, so the stored count stays as
                                            // it was.
                                            notmoney();

                                        }
                                    }

                                }else{
                                    // покупка за золото
                                    if(ctx instanceof BaseActivity) {
                                        boolean pay = ((BaseActivity) ctx).payForGolds(p.price);
                                        if(pay) {
                                            shop.setProductNum(p.number, shop.getProductNum(p.number)+1);
                                            paid(count, p.number, true);
                                        }else{
                                            notmoney();
                                        }
                                    }

                                }
                            }
                        })
                        .setCancelText(ctx.getResources().getString(R.string.no))
                        .show();
            }
        });

        name.setText(p.name);
        description.setText(p.description);
        image.setImageResource(p.image);
        // Converted to text because setText with an int would look the value up as a string
        // resource id.
        price.setText(Integer.toString(p.price));
        // Premium prices get the gem icon on the left of the price.
        if(p.premium)price.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_gem, 0,0 ,0);


        // The counter is shown only once at least one copy is owned; at 0 the view keeps the
        // visibility from the layout or from an earlier bind.
        if(shop.getProductNum(p.number)>=1) {
            count.setVisibility(View.VISIBLE);
            count.setText(Integer.toString(shop.getProductNum(p.number)));
        }

        return view;
    }

    // товар по позиции
    Product2 getProduct(int position) {
        return ((Product2) getItem(position));
    }

    /**
     * Shows the not-enough-money toast, but only when the context is a BaseActivity.
     */
    void notmoney(){
        if(ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.not_money));
        }
    }

    /**
     * Same pattern as notmoney, with the already-owned message.
     */
    void youhave(){
        if(ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.youhave));
        }
    }

    /**
     * Shows the row's counter, then gives purchase feedback with a sound and a success dialog.
     */
    void paid(TextView count, int number, boolean counter){

        count.setVisibility(View.VISIBLE);
        // When counter is true the label shows the stored count, which was already incremented;
        // when false the label is emptied.
        if(counter)count.setText(Integer.toString(shop.getProductNum(number)));
        else count.setText("");
        MediaPlayerWrapper.play(ctx, R.raw.magic);
        new SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(ctx.getResources().getString(R.string.product_buyed_title))
                .setContentText(ctx.getResources().getString(R.string.product_buyed_content))
                .setConfirmText(ctx.getResources().getString(R.string.thanks))
                .show();
    }

}
