/*
 * Loads a product's appraisals on a background thread and shows them in the activity's appraisal
 * list. doInBackground passes its first parameter to ServerApi.viewCommentByProduct. onPostExecute
 * then runs on the UI thread, wraps the returned list in an AppraiseAdapter and sets it on
 * lv_info_appraise.
 */
package com.privirel.shoppingplantform.view;

import android.os.AsyncTask;
import android.widget.ListView;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.AppraiseAdapter;
import com.privirel.shoppingplantform.bean.Appraisal;
import com.privirel.shoppingplantform.data.ServerApi;

import java.util.ArrayList;

class ItemInfoLoadTask extends AsyncTask<String, Integer, ArrayList<Appraisal>> {

	private final ItemInfoActivity activity;

	ItemInfoLoadTask(ItemInfoActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<Appraisal> loadAppraises(String... params) {

		ServerApi requestBuilder = new ServerApi();

		// execute must be given at least one argument; only the first is read.
		return requestBuilder.viewCommentByProduct(params[0]);
	}

	protected void showAppraises(ArrayList<Appraisal> appraiseList) {
		// A new adapter is built on every run, replacing any list already shown.
		AppraiseAdapter adapter = new AppraiseAdapter(activity, appraiseList);
		ListView listView = (ListView) activity
				.findViewById(R.id.lv_info_appraise);
		listView.setAdapter(adapter);
	}

	@Override
	protected ArrayList<Appraisal> doInBackground(String... params) {
		return loadAppraises(params);
	}

	@Override
	protected void onPostExecute(ArrayList<Appraisal> result) {
		showAppraises(result);
	}

}
