/*
 * Feeds the skill list: each row shows one Skill's name, description, picture and stored level,
 * plus a button to raise that level. A press checks the level cap and the unlock rule on the
 * previous skill, then asks for confirmation. On confirm, the host BaseActivity is asked to spend
 * one free skill point, and only if that succeeds is the level stored and levelup run. levelup
 * redraws the level text and calls back into SkillsFragment so its free-points counter matches.
 * Levels live in User, not in the Skill objects, so every bind and every press reads them fresh.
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

public class SkillAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    /**
     * The same list object SkillsFragment filled, not a copy of it; rows index straight into it by
     * position.
     */
    ArrayList<Skill> objects;
    /**
     * Source of truth for skill levels; getView and the click handler read it each time, so a
     * level stored elsewhere shows on the next bind.
     */
    User user;
    SkillsFragment mSkillsFragment;

    SkillAdapter(Context context, SkillsFragment fragment, ArrayList<Skill> skills) {
        ctx = context;
        mSkillsFragment = fragment;
        objects = skills;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        user = new User(ctx);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        // A row is inflated only when ListView has no recycled view to hand back; because every
        // position has its own view type (see getItemViewType), a recycled view always comes from
        // the same position.
        if (view == null) {
            view = lInflater.inflate(R.layout.skill_item, parent, false);
        }

        final Skill skill = getSkill(position);

        TextView name = view.findViewById(R.id.skill_name);
        TextView description = view.findViewById(R.id.skill_description);
        ImageView imageView = view.findViewById(R.id.skill_image);
        Button skill_up = view.findViewById(R.id.skill_up);

        final TextView level = view.findViewById(R.id.skill_level);

        skill_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 100 is the cap; at 100 or above the press only shows the max-level toast.
                if (user.getSkillNum(skill.number) < 100) {
                       // A skill unlocks once the one numbered before it reaches level 10, e.g.
                       // skill 4 needs skill 3 at 10 or more. Skill 1 has no predecessor, so the
                       // number check exempts it even though level 0 is still read here.
                       if (user.getSkillNum(skill.number - 1) < 10 && skill.number != 1) {
                            new SweetAlertDialog(ctx, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(ctx.getResources().getString(R.string.skill_not_available_title))
                                    .setContentText(ctx.getResources().getString(R.string.skill_not_available_content))
                                    .setConfirmText(ctx.getResources().getString(R.string.ok))
                                    .show();
                        } else {
                            new SweetAlertDialog(ctx, SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText(ctx.getResources().getString(R.string.skill_up_title))
                                    .setContentText(ctx.getResources().getString(R.string.skill_up_content,skill.name))
                                    .setConfirmText(ctx.getResources().getString(R.string.skill_up_confirm))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();

                                            // Paying and raising happen only when the adapter was
                                            // built with a BaseActivity context; otherwise the
                                            // confirm just closes the dialog.
                                            if (ctx instanceof BaseActivity) {
                                                if (((BaseActivity) ctx).payForFreeSkills(1)) {
                                                    // The new level must be stored before levelup,
                                                    // because levelup redraws the text from User rather
                                                    // than from a passed value.
                                                    user.setSkillNum(skill.number, user.getSkillNum(skill.number) + 1);
                                                    levelup(level, skill.number);
                                                } else {
                                                    notfreeskills();
                                                }
                                            }
                                        }
                                    })
                                    .setCancelText(ctx.getResources().getString(R.string.no))
                                    .show();
                        }
                } else {
                    maxlevel();
                }

            }
        });


        // заполняем View в пункте списка данными навыка: название, описание, картинка
        // и текущий уровень
        name.setText(skill.name);
        description.setText(skill.description);
        imageView.setImageResource(skill.image);
        // Unset skills read as level 1 from User, so a fresh install shows 1 in every row.
        level.setText(Integer.toString(user.getSkillNum(skill.number)));

        return view;
    }

    // Навык по позиции
    Skill getSkill(int position) {
        return ((Skill) getItem(position));
    }


    void notmoney() {
        if (ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.not_money));
        }
    }

    void maxlevel() {
        if (ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.skill_max_level));
        }
    }

    void notfreeskills() {
        if (ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.skill_not_free));
        }
    }

    /**
     * Called after a paid level-up: shows the stored level, plays a sound and refreshes the
     * fragment's free-points counter, which payForFreeSkills has just lowered. It then shows the
     * success dialog.
     */
    void levelup(TextView level, int n) {
        level.setText(Integer.toString(user.getSkillNum(n)));

        MediaPlayerWrapper.play(ctx, R.raw.magic);
        mSkillsFragment.updateUIFreeSkills();

        new SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(ctx.getResources().getString(R.string.skill_new_level_title))
                .setContentText(ctx.getResources().getString(R.string.skill_new_level_content))
                .setConfirmText(ctx.getResources().getString(R.string.thanks))
                .show();
    }

    /**
     * Giving each position its own type, with as many types as rows, keeps ListView from reusing
     * one row's view for another. getViewTypeCount is read when the adapter is attached, so the
     * row count is expected to stay fixed.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return getCount();
    }
}
