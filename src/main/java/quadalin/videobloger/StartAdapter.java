/*
 * Supplies the single row of the start dialog: two swipe selectors, one for the video subject and
 * one for a stocked shop item, and a start button. Pressing start records in User that a session
 * is running, when it began, and which subject and item were chosen. It also takes one of that
 * item out of stock, switches the host AppActivity's paging, starts MyService and closes the
 * dialog through ProfileFragment.
 */
package quadalin.videobloger;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.roughike.swipeselector.SwipeItem;
import com.roughike.swipeselector.SwipeSelector;

import java.util.ArrayList;

public class StartAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    User user;
    Shop shop;
    ProfileFragment mProfileFragment;

    /**
     * The context is later cast to both BaseActivity and AppActivity in the click handler, so it
     * must be an instance of each or the cast throws ClassCastException.
     */
    StartAdapter(Context context, ProfileFragment fragment) {
        mProfileFragment = fragment;
        ctx = context;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        user = new User(ctx);
        shop = new Shop(ctx);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        // Always one row; getItem and getItemId are not used to look anything up.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.action_start, parent, false);
        }

        final SwipeSelector subject = view.findViewById(R.id.blog_subject);

        // Subject numbers 1 to 10 are the SwipeItem values, which is what gets stored as the
        // chosen subject.
        subject.setItems(
                new SwipeItem(1, user.getSubjectVideoName(1), user.getSubjectVideoDescription(1)),
                new SwipeItem(2, user.getSubjectVideoName(2), user.getSubjectVideoDescription(2)),
                new SwipeItem(3, user.getSubjectVideoName(3), user.getSubjectVideoDescription(3)),
                new SwipeItem(4, user.getSubjectVideoName(4), user.getSubjectVideoDescription(4)),
                new SwipeItem(5, user.getSubjectVideoName(5), user.getSubjectVideoDescription(5)),
                new SwipeItem(6, user.getSubjectVideoName(6), user.getSubjectVideoDescription(6)),
                new SwipeItem(7, user.getSubjectVideoName(7), user.getSubjectVideoDescription(7)),
                new SwipeItem(8, user.getSubjectVideoName(8), user.getSubjectVideoDescription(8)),
                new SwipeItem(9, user.getSubjectVideoName(9), user.getSubjectVideoDescription(9)),
                new SwipeItem(10, user.getSubjectVideoName(10), user.getSubjectVideoDescription(10))
        );

        ArrayList<Product2> products2 = shop.getProducts2();

        ArrayList<Integer> ids = new ArrayList<Integer>();

        ArrayList<SwipeItem> items = new ArrayList<SwipeItem>();

        int countProducts = shop.getCountProducts2();

        // Shop product numbers are 1-based, so products with stock above zero are collected by
        // number and later looked up at index number-1 in products2. For example, with three
        // products where only product 2 has stock, ids is [2] and the item text comes from
        // products2.get(1).
        for (int i = 1; i <= countProducts; i++) {
            if (shop.getProductNum(i) > 0) {
                ids.add(i);
            }
        }

        if (ids.size() > 0)
        {
            for (int e = 0; e < ids.size(); e++) {
                items.add(new SwipeItem(ids.get(e), products2.get(ids.get(e)-1).name, products2.get(ids.get(e)-1).description));
            }
        } else {
            // With nothing in stock, a single placeholder with value 0 is offered, so the selector
            // is never empty and 0 means no item was used.
            items.add(new SwipeItem(0, ctx.getResources().getString(R.string.no_items), ctx.getResources().getString(R.string.no_items_description)));
        }

        final SwipeSelector product2 = view.findViewById(R.id.blog_thing);
        product2.setItems(items.toArray(new SwipeItem[items.size()]));

        Button scan = view.findViewById(R.id.start_work);

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user.setPlay(true);
                // The start time comes from the host BaseActivity's clock. It is stored together
                // with the play flag, which User only reports as set once a play time exists.
                user.setPlayTime(((BaseActivity)ctx).getTime());
                user.setSubjectVideo((int)subject.getSelectedItem().value);
                user.setLastUseProduct((int)product2.getSelectedItem().value);

                // Stock is decremented only for a real item; the value-0 placeholder is stored as
                // the last used product but nothing is taken from the shop.
                if ((int)product2.getSelectedItem().value != 0) {
                    shop.setProductNum((int) product2.getSelectedItem().value, shop.getProductNum((int) product2.getSelectedItem().value) - 1);
                }

                ((AppActivity)ctx).initialisePaging(true);

                // The service is started after all session fields are written, so it reads a
                // complete state.
                ctx.startService(new Intent(ctx, MyService.class));
                mProfileFragment.dialogDismiss();
            }
        });

        return view;
    }
}
