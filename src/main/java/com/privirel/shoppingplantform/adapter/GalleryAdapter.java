/*
 * Feeds an endlessly scrolling banner Gallery. It reports a huge item count and maps each position
 * back onto the bitmap list by remainder, reusing one ImageView per recycled cell.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

/**
 * 
 * @ClassName: GalleryAdapter
 * @Description: 广告条适配器
 *
 */
public class GalleryAdapter extends BaseAdapter {

	private Context context; 
	private List images;
	
	public GalleryAdapter(Context context, List images, int cellHeight) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE; // 返回很大，似乎可以无限滑动
	}

	@Override
	public Object getItem(int position) {
		// Items are identified by position alone; the bitmap is chosen only in getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryImageHolder holder = null;
		
		// A new cell gets a full-size, stretched ImageView and a holder in its tag, so recycled
		// cells skip this setup.
		if (convertView == null) {
			holder = new GalleryImageHolder();
			ImageView imageView = new ImageView(context);

			convertView = imageView;
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
			holder.imageView = imageView;
			convertView.setTag(holder);

		}else {
			holder = (GalleryImageHolder)convertView.getTag();
		}
		// Wraps around the list: with 3 bitmaps, position 7 shows 7 % 3 = 1, the second bitmap. At
		// least one bitmap is needed for the remainder.
		holder.imageView.setImageBitmap((Bitmap)images.get(position % images.size()));

		return convertView;
	}
}
