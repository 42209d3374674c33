/*
 * Shows one page of a character picker: each fragment holds a page number from 1 to 5, passed in
 * through its arguments, and displays the matching character picture.
 */
package quadalin.videobloger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class ChoosePersFragment extends Fragment {

    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

    int pageNumber;

    /**
     * Use this factory rather than the constructor, because onCreate reads the page number from
     * the arguments it stores.
     */
    static ChoosePersFragment newInstance(int page) {
        ChoosePersFragment pageFragment = new ChoosePersFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated without a parent, so layout params the root would take from a parent are not
        // applied.
        final View root = inflater.inflate(R.layout.fragment_choose_pers, null);
        ImageView radio_pers = root.findViewById(R.id.radio_pers);
        // Page numbers outside 1 to 5 leave the image as it was inflated from the layout.
        switch (pageNumber) {
            case 1:
                radio_pers.setImageResource(R.mipmap.ic_pers1);
                break;
            case 2:
                radio_pers.setImageResource(R.mipmap.ic_pers2);
                break;
            case 3:
                radio_pers.setImageResource(R.mipmap.ic_pers3);
                break;
            case 4:
                radio_pers.setImageResource(R.mipmap.ic_pers4);
                break;
            case 5:
                radio_pers.setImageResource(R.mipmap.ic_pers5);
                break;
        }
        return root;
    }

}
