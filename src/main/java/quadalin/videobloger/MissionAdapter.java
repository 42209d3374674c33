/*
 * Binds a list of Mission objects to mission_item rows and marks each row by the mission's
 * progress value read from User. A value above 0 shows the success icon, and exactly 1 also shows
 * the prize label. Progress is read again on every getView call, so rows show the stored state at
 * bind time.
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

public class MissionAdapter extends BaseAdapter {

    Context ctx;
    LayoutInflater lInflater;
    ArrayList<Mission> objects;
    User user;

    MissionAdapter(Context context, ArrayList<Mission> missions) {
        ctx = context;
        objects = missions;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        user=new User(ctx);
    }

    /**
     * Every position is its own view type, so a recycled convertView only ever comes from the same
     * position.
     */
    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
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
        // Inflates a row only when no recycled view is given.
        if (view == null) {
            view = lInflater.inflate(R.layout.mission_item, parent, false);
        }

        Mission p = getMission(position);
        final TextView tName = view.findViewById(R.id.mission_name);
        final TextView tDescription = view.findViewById(R.id.mission_description);
        final ImageView iImage = view.findViewById(R.id.mission_image);
        final ImageView iSuccess = view.findViewById(R.id.mission_success);
        final TextView tGetPrize = view.findViewById(R.id.get_prize);

        tName.setText(p.name);
        tDescription.setText(p.description);
        iImage.setImageResource(p.image);

        // Any value above 0 counts as done. MissionsFragment sets 2 once the prize is taken, which
        // keeps the icon shown.
        if(user.getMissionNum(p.number)>0)
        {
            iSuccess.setVisibility(View.VISIBLE);
        } else
        {
            iSuccess.setVisibility(View.GONE);
        }

        // Only 1, done but not yet claimed, shows the prize label.
        if(user.getMissionNum(p.number)==1)
        {
            tGetPrize.setVisibility(View.VISIBLE);
        }


        return view;
    }
    /**
     * Casts the list element at that position back to Mission.
     */
    Mission getMission(int position) {
        return ((Mission) getItem(position));
    }
    /**
     * Shows the not_money toast only when the context is a BaseActivity; with any other context
     * nothing happens.
     */
    void notmoney() {
        if(ctx instanceof BaseActivity) {
            ((BaseActivity)ctx).toast(ctx.getResources().getString( R.string.not_money));
        }
    }
}
