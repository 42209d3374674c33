package quadalin.videobloger;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Page N shows fragments[N]. Pages are added and removed without a tag, so an adapter built anew
 * on the same pager shows its own fragments, never the ones the previous adapter left behind.
 */
public class GameAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public GameAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
