/*
 * Collects a shop's registration details, sends a phone verification code with a 30-second resend
 * countdown, and submits the registration on a background thread. Worker threads report back
 * through the shared handler, which updates the code button. On success the handler sets
 * registered and opens the photo upload screen. After that, the next button skips submitting again
 * and reopens that screen directly. The shared location client, coordinates and last known address
 * are read from fields on the application object.
 */
package com.privirel.shoppingplantform.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.data.InputValidator;
import com.privirel.shoppingplantform.data.PasswordEncoder;
import com.privirel.shoppingplantform.view.SendShopPictureActivity;

public class ShopRegisterFragment extends Fragment implements View.OnClickListener {

	private EditText nameInput, telInput, codeInput, passwordInput, idCardInput,
			addressInput;
	/**
	 * Set by the handler after a successful submission and reset each time the view is created, so
	 * a rebuilt view submits again.
	 */
	boolean registered = false;
	Button sendCodeButton;
	/**
	 * Takes the countdown's what-0 and what-1 messages and the what-2 and what-3 replies. It is
	 * created with the fragment, so it exists before any thread starts.
	 */
	Handler handler = new RegisterHandler2(this);
	/**
	 * Set when a code is requested or a submission is attempted; the handler and the next button
	 * both pass it to the upload screen.
	 */
	String tel;

	private LocationClient locationClient;
	private double longitude;
	private double latitude;
	private String address;
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private EditText alipayInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		registered = false;
		View view = inflater.inflate(R.layout.fragment_shop, null);
		bindViews(view);
		// Must follow bindViews, because startLocating hands addressInput to the application
		// object.
		startLocating();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This switches on the result code, not the request code. A result of 0xFF from any
		// started activity finishes the host activity, and other results do nothing here.
		switch (resultCode) {
		case 0xFF:
			getActivity().finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void bindViews(View view) {
		sendCodeButton = (Button) view.findViewById(R.id.yz_shop_code);
		Button nextButton = (Button) view.findViewById(R.id.btn_next);
		ImageButton locationButton = (ImageButton) view
				.findViewById(R.id.image_location);

		nameInput = (EditText) view.findViewById(R.id.et_shop_name);
		telInput = (EditText) view.findViewById(R.id.et_shop_tel);
		codeInput = (EditText) view.findViewById(R.id.et_shop_code);
		passwordInput = (EditText) view.findViewById(R.id.et_shop_pwd);
		idCardInput = (EditText) view.findViewById(R.id.et_shop_idCard);
		addressInput = (EditText) view.findViewById(R.id.et_shop_address);
		alipayInput = (EditText) view.findViewById(R.id.et_shop_alipay);

		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yz_shop_code: {
			tel = telInput.getText().toString().trim();
			if (InputValidator.isValidPhone(tel)) {
				sendVerificationCode(tel);
				// The countdown starts without waiting for the send result. The button stays
				// unclickable until the countdown's final what-1 message.
				Thread thread = new CountdownThread2(this);
				thread.start();
			} else {
				Toast.makeText(getActivity(), "请核对您的手机号码是否正确。",
						Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case R.id.image_location:
			// startLocating re-reads the application's address, which may still be null right
			// after the client starts, leaving the field empty.
			if (address == null)
				startLocating();
			addressInput.setText(address);
			break;
		case R.id.btn_next: {
			if (registered) {
				Intent intent = new Intent();
				intent.putExtra("tel", tel);
				intent.setClass(getActivity(), SendShopPictureActivity.class);
				startActivityForResult(intent, 0xFF);
			} else {
				String name = nameInput.getText().toString().trim();
				tel = telInput.getText().toString().trim();
				String code = codeInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				String idCard = idCardInput.getText().toString().trim();
				// This local hides the address field, so the typed text, not the located address,
				// is what gets submitted.
				String address = addressInput.getText().toString().trim();
				String alipay = alipayInput.getText().toString().trim();

				String lat = null;
				String lng = null;
				latitude = ((DemoApplication) getActivity().getApplication()).latitude;
				longitude = ((DemoApplication) getActivity().getApplication()).longitude;
				// Exactly 0.0 on either axis counts as no fix, leaving both lat and lng null. For
				// example, latitude 0.0 with longitude 116.4 sends neither coordinate.
				if (latitude != 0.0 && longitude != 0.0) {
					lat = String.valueOf(latitude);
					lng = String.valueOf(longitude);
				}
				Boolean vaildated = InputValidator.validateFullRegistration(getActivity(),
						name, tel, code, password, idCard, address, alipay);
				// Validation has already checked the raw password; only the encoded one is
				// submitted, and only when validation passed.
				password = new PasswordEncoder().encode(password, "o2o");
				if (vaildated) {
					submitRegistration(name, tel, code, password, idCard,
							address, alipay, lat, lng);
				}
			}
		}
			break;
		}
	}

	private void submitRegistration(String name, String tel2, String code,
			String password, String idCard, String address, String alipay,
			String lat, String lng) {
		Thread thread = new ShopRegisterThread(this, name, tel2, code,
				password, idCard, address, alipay, lat, lng);
		thread.start();
	}

	protected void sendVerificationCode(String tel) {
		Thread thread = new QueryThread(this, tel);
		thread.start();
	}

	private void configureLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		// Requests coordinates in the gcj02 system.
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true); // 设置是否需要地址信息
		locationClient.setLocOption(option);
	}

	private void startLocating() {
		// Reads the shared client and last known address from the application object, and
		// publishes addressInput there, so views must be bound first.
		locationClient = ((DemoApplication) getActivity().getApplication()).locationClient;
		address = ((DemoApplication) getActivity().getApplication()).address;
		((DemoApplication) getActivity().getApplication()).addressField = addressInput;
		configureLocation();
		// Options are applied before start so that locating uses them from the outset.
		locationClient.start();
	}
}
