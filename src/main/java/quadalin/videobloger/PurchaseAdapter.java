/*
 * Lists Purchase entries in a ListView, one purchase_item row each, showing the title,
 * description, an optional bonus line, the image and the price. The list passed to the constructor
 * can be replaced later through swap, which asks the ListView to redraw.
 */
package quadalin.videobloger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PurchaseAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<Purchase> objects;

    PurchaseAdapter(Context context, ArrayList<Purchase> products) {
        ctx = context;
        objects = products;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public int getViewTypeCount() {
        // As in the other adapters, each position is its own view type, so recycled rows return
        // only to the position they were built for.
        return getCount();
    }

    void swap(ArrayList<Purchase> data) {
        // A null or empty replacement is ignored and the current list stays on screen. For
        // example, swapping in an empty list after 4 items keeps all 4.
        if (data == null || data.size() == 0) return;
        objects = data;
        // Makes the ListView query getCount and getView again for the new list.
        notifyDataSetChanged();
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
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.purchase_item, parent, false);
        }

        Purchase p = getPurchase(position);

        TextView title = view.findViewById(R.id.purchase_title);
        TextView description = view.findViewById(R.id.purchase_description);
        TextView bonus = view.findViewById(R.id.purchase_bonus);
        ImageView image = view.findViewById(R.id.purchase_image);
        TextView price = view.findViewById(R.id.purchase_price);

        title.setText(p.name);
        description.setText(p.description);

        // The text is set before the null check, and a null bonus hides the whole line instead of
        // leaving a blank gap.
        bonus.setText(p.bonus);
        if (p.bonus == null) bonus.setVisibility(View.GONE);

        image.setImageResource(p.image);
        price.setText(p.price);

        return view;
    }

    // товар по позиции
    Purchase getPurchase(int position) {
        return ((Purchase) getItem(position));
    }

    /**
     * Shows the not-enough-money toast only when the context is a BaseActivity.
     */
    void notmoney() {
        if (ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.not_money));
        }
    }




}
