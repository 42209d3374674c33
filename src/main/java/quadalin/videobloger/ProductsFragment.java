/*
 * Shows two store lists on one screen and switches between them. Products from Shop.getProducts1
 * go into one ListView through ProductAdapter1, and those from getProducts2 go into the other
 * through ProductAdapter2. The two buttons flip visibility so that one list is shown and the other
 * is GONE.
 */
package quadalin.videobloger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class ProductsFragment extends Fragment {

    /**
     * Replaced by the lists loaded from Shop in onCreateView.
     */
    ArrayList<Product1> products1 = new ArrayList<>();
    ArrayList<Product2> products2 = new ArrayList<>();
    ProductAdapter1 productAdapter1;
    ProductAdapter2 productAdapter2;
    Shop shop;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_products, container, false);

        Button btn_shop_1 = v.findViewById(R.id.btn_shop_1);
        Button btn_shop_2 = v.findViewById(R.id.btn_shop_2);
        final ListView lvProducts1 = v.findViewById(R.id.lvProducts1);
        final ListView lvProducts2 = v.findViewById(R.id.lvProducts2);

        btn_shop_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the first list; GONE also frees the hidden list's layout space.
                lvProducts1.setVisibility(View.VISIBLE);
                lvProducts2.setVisibility(View.GONE);
            }
        });

        btn_shop_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvProducts1.setVisibility(View.GONE);
                lvProducts2.setVisibility(View.VISIBLE);
            }
        });

        // Built from the fragment's host context. Both adapters get the same context, and
        // ProductAdapter2 only completes purchases when that context is a BaseActivity.
        shop = new Shop(getContext());
        products1 = shop.getProducts1();
        products2 = shop.getProducts2();

        productAdapter1 = new ProductAdapter1(getContext(), products1);
        productAdapter2 = new ProductAdapter2(getContext(), products2);

        lvProducts1.setAdapter(productAdapter1);
        lvProducts2.setAdapter(productAdapter2);

        return v;
    }



}
