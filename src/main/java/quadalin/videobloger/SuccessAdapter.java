/*
 * Supplies the single row of the results dialog, filling it from values kept by PlayFragment: the
 * gains in subscribers, views and gold. When the bonus factor is 2, it also shows the subject and
 * shop item behind the double. Its button closes the dialog and calls initialisePaging(false) on
 * the activity held by PlayFragment.
 */
package quadalin.videobloger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuccessAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    User user;
    Shop shop;
    PlayFragment mPlayFragment;

    SuccessAdapter(Context context, PlayFragment fragment) {
        mPlayFragment = fragment;
        ctx = context;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        user = new User(ctx);
        shop = new Shop(ctx);
    }

    // кол-во элементов
    @Override
    public int getCount() {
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
            view = lInflater.inflate(R.layout.action_success, parent, false);
        }

        Button get_results = view.findViewById(R.id.get_results);

        TextView result_subs = view.findViewById(R.id.result_subscribers);
        TextView result_views = view.findViewById(R.id.result_views);
        TextView result_golds = view.findViewById(R.id.result_golds);

        LinearLayout result_double = view.findViewById(R.id.result_double);
        LinearLayout result_combination = view.findViewById(R.id.result_combination);
        TextView result_subject = view.findViewById(R.id.result_subject);
        TextView result_product = view.findViewById(R.id.result_product);

        // The double and combination blocks are shown only for a bonus factor of exactly 2, with
        // names looked up from the subject and product numbers PlayFragment kept. Any other value
        // leaves them as the layout defines them.
        if (mPlayFragment.getSuperKf() == 2) {
            result_double.setVisibility(View.VISIBLE);
            result_combination.setVisibility(View.VISIBLE);
            result_subject.setText(user.getSubjectVideoName(mPlayFragment.getSubject()));
            result_product.setText(shop.getProductName(mPlayFragment.getLastProduct()));
        }

        // Each gain is shown with a leading plus, e.g. a kf1 of 35 reads "+35".
        result_subs.setText("+"+mPlayFragment.getKf1());
        result_views.setText("+"+mPlayFragment.getKf2());
        result_golds.setText("+"+mPlayFragment.getKf3());


        get_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before paging is reset; the cast requires PlayFragment's
                // activity to be an AppActivity.
                mPlayFragment.dismiss();
                ((AppActivity)(mPlayFragment.activity)).initialisePaging(false);
            }
        });

        return view;
    }
}
