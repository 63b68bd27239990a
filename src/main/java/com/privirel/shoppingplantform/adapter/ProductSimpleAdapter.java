/*
 * Binds products to the same item_info_find rows as ProductListAdapter but hides the discount.
 * Each inflated row keeps a ProductSimpleHolder as its tag, and one ImageLoader serves every row.
 * A placeholder is shown whenever no bitmap is ready.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.image.ImageLoader;

import java.util.List;

public class ProductSimpleAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Elements are Product, because getView casts them.
	 */
	private List items;
	

	public ProductSimpleAdapter(Context context, List items) {
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductSimpleHolder holder = null;    // 商品(简要)Holder
		// The holder is built once per inflated view; soldView and countView both resolve to
		// tv_count.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_info_find, null);
			holder = new ProductSimpleHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.iv_picture);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.countView = (TextView)convertView.findViewById(R.id.tv_count);
			holder.priceView = (TextView)convertView.findViewById(R.id.tv_price);
			holder.descView = (TextView)convertView.findViewById(R.id.tv_discrept);	
			holder.soldView = (TextView)convertView.findViewById(R.id.tv_count);
			holder.discountView = (TextView)convertView.findViewById(R.id.tv_discount);	
			holder.specView = (TextView)convertView.findViewById(R.id.tv_guige);			
			holder.capacityView = (TextView)convertView.findViewById(R.id.tv_rongliang);			
			convertView.setTag(holder);
		} else {
			holder = (ProductSimpleHolder) convertView.getTag();
		}

		Product product = (Product) items.get(position);
		holder.nameView.setText(product.getName());

		// Descriptions over 13 characters are cut to 13 plus "...", so "abcdefghijklmnop" shows
		// "abcdefghijklm...".
		if(product.getDescription().length()>13){
			holder.descView.setText(product.getDescription().substring(0, 13)+"...");
			}else{
				holder.descView.setText(product.getDescription());
			}
		holder.soldView.setText("已售：" + product.getHasSales());
		// A content value equal to the text "null" shows the 无 label.
		if(!product.getContent().equals("null")){
		holder.capacityView.setText("容量：" + product.getContent());
			}else{
				holder.capacityView.setText("容量：无");
			}
		// Set on every bind, so recycled rows never show a discount.
		holder.discountView.setVisibility(View.INVISIBLE);
		holder.specView.setText(product.getRule());
		holder.priceView.setText("￥" + product.getPrice());
		String imageUrl = product.getPath();
		// A cached bitmap is shown at once, and a null return shows defaultimg.
		// ProductSimpleImageCallback only sets whatever bitmap the loader hands it.
		if (imageUrl != null) {
			Bitmap cachedImage = imageLoader.loadBitmap(holder.imageView, imageUrl, 
					new ProductSimpleImageCallback(this));
			if(cachedImage == null){
				holder.imageView.setImageResource(R.drawable.defaultimg);
			}
			else {				
				holder.imageView.setImageBitmap(cachedImage);
			}
		} else {
			holder.imageView.setImageResource(R.drawable.defaultimg);
		}
		return convertView;
	}
}
