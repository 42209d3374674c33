/*
 * Fills a shop list from Product1 items, one row each with its name, description, image and price.
 * Buying goes through a confirmation dialog. It is allowed only for the next item of a type: a
 * camera, computer or extra whose number is one above the count held in Shop, paid in gold through
 * the hosting BaseActivity. Rows for owned items show their count label, and small helpers report
 * a missing predecessor, an item already owned or too little gold.
 */
package quadalin.videobloger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

public class ProductAdapter1 extends BaseAdapter {
	/**
	 * The buy handler casts this to BaseActivity to pay; the message helpers show something only
	 * when it is one.
	 */
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<Product1> objects;
	Shop shop;

	ProductAdapter1(Context context, ArrayList<Product1> products) {
		ctx = context;
		objects = products;
		lInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Holds the owned count per type that each row compares against product.number.
		shop = new Shop(ctx);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	/**
	 * With getItemViewType returning the position, every row has its own view type, so ListView
	 * hands getView only a recycled view made for that same position.
	 */
	@Override
	public int getViewTypeCount() {
		return getCount();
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
		if (view == null) {
			view = lInflater.inflate(R.layout.product_item, parent, false);
		}

		final Product1 product = getProduct(position);

		TextView product_name 			= view.findViewById(R.id.product_name);
		TextView product_description 	= view.findViewById(R.id.product_description);
		ImageView product_image 		= view.findViewById(R.id.product_image);
		TextView product_price 			= view.findViewById(R.id.product_price);
		final TextView product_count 	= view.findViewById(R.id.product_count);
		Button product_buy 				= view.findViewById(R.id.product_buy);

		// A new listener is set on every getView call; it captures this row's product and count
		// label.
		product_buy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View viewI) {
				new SweetAlertDialog(ctx, SweetAlertDialog.NORMAL_TYPE)
						.setTitleText(ctx.getResources().getString(R.string.product_buy_title))
						.setContentText(ctx.getResources().getString(R.string.product_buy_content,product.price))
						.setConfirmText(ctx.getResources().getString(R.string.product_buy_confirm))
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();

								// Example for cameras: with 2 owned, number 3 is bought, number 2
								// or lower reports it as owned, and 4 or higher asks for the
								// previous one first.
								if ( product.type == 1 ) { // камера
									if ( shop.getCamera() + 1 == product.number ) {
										// payForGolds reports whether the price was paid; the
										// count is raised only on success.
										if ( ((BaseActivity) ctx).payForGolds(product.price) ) {
											shop.setCamera(shop.getCamera()+1);
											paid(product_count, product.number);
										} else {
											notmoney();
										}
									} else if ( shop.getCamera() >= product.number ) {
										youhave();
									} else {
										needlast();
									}
								}

								if ( product.type == 2 ) { // компьютер
									if ( shop.getComputer() + 1 == product.number ) {
										if ( ((BaseActivity) ctx).payForGolds(product.price) ) {
											shop.setComputer(shop.getComputer() + 1);
											paid(product_count, product.number);
										} else {
											notmoney();
										}	
									} else if ( shop.getComputer() >= product.number ) {
										youhave();
									} else {
										needlast();
									}
								}
								
								if ( product.type == 3 ) { // доп. улучшения для видео
									if ( shop.getExtra() + 1 == product.number ) {
										if ( ((BaseActivity) ctx).payForGolds(product.price) ) {
											shop.setExtra(shop.getExtra()+1);
											paid(product_count, product.number);
										} else {
											notmoney();
										}
										
									} else if ( shop.getExtra() >= product.number ) {
										youhave();
									} else {
										needlast();
									}
								}	
								
							}
						})						
						.setCancelText(ctx.getResources().getString(R.string.no))
						.show();

			}
		});



		product_name.setText(product.name);
		product_description.setText(product.description);
		product_image.setImageResource(product.image);
		product_price.setText(Integer.toString(product.price));
		
		// Shown when Shop already holds at least this item's number of that type; this method
		// never hides it again.
		if ( product.type == 1 && shop.getCamera() >= product.number ) { //  показать количество
			product_count.setVisibility(View.VISIBLE);
		}
		
		if ( product.type == 2 && shop.getComputer() >= product.number ) { //  показать количество
			product_count.setVisibility(View.VISIBLE);
		}
		
		if ( product.type == 3 && shop.getExtra() >= product.number ) { //  показать количество
			product_count.setVisibility(View.VISIBLE);
		}

		

		return view;
	}

	// товар по позиции
	Product1 getProduct(int position) {
		return (Product1) getItem(position);
	}
	
	void needlast() {
		// Each helper shows its message only when the context is a BaseActivity, which supplies
		// toast.
		if ( ctx instanceof BaseActivity ) {
			new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
				.setTitleText(ctx.getResources().getString(R.string.product_need_last_title))
				.setContentText(ctx.getResources().getString(R.string.product_need_last_content))
				.setConfirmText(ctx.getResources().getString(R.string.ok))
				.show();
		}
	}
	
	void notmoney() {
		if ( ctx instanceof BaseActivity ) {
			((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.not_money));
		}
	}
	
	void youhave() {
		if ( ctx instanceof BaseActivity ) {
			((BaseActivity) ctx).toast(ctx.getResources().getString(R.string.youhave));
		}
	}


	void paid(TextView product_count, int num) {
		// Reveals this row's count label with empty text, then plays a sound and opens a success
		// dialog.
		product_count.setVisibility(View.VISIBLE);
		product_count.setText("");
		MediaPlayerWrapper.play(ctx, R.raw.magic );
		new SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE)
				.setTitleText(ctx.getResources().getString(R.string.product_buyed_title))
				.setContentText(ctx.getResources().getString(R.string.product_buyed_content))
				.setConfirmText(ctx.getResources().getString(R.string.thanks))
				.show();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}


}
