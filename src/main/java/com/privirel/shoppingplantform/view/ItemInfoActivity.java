/*
 * Shows one product built from intent extras, keeps a quantity field and a discounted total in
 * step, and lets a logged-in user add the item to the cart or pay for it. onCreate must bind views
 * first because loadProductFromIntent writes into totalPriceView. The product then drives the
 * image load, the detail fetch task and a location client that onDestroy stops. Cart and order
 * requests run on new threads, and payment goes through OrderPayer with this activity's handler.
 * Both paths need a saved telephone and an address that passes InputValidator.
 */
package com.privirel.shoppingplantform.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.InputValidator;
import com.privirel.shoppingplantform.data.PrefsStore;
import com.privirel.shoppingplantform.image.ImageLoader;
import com.privirel.shoppingplantform.pay.OrderPayer;

import java.math.BigDecimal;

/**
 * 显示所点击列表界面的详细信息的界面，完成直接购买与加入购物车功能
 */
public class ItemInfoActivity extends Activity implements View.OnClickListener {
	/**
	 * Set from the saved shop list in initViews; the pay button checks the store again rather than
	 * reading this field.
	 */
	private boolean deliverable;
	@SuppressLint("HandlerLeak")
	Handler handler = new ItemInfoHandler(this);
	EditText quantityInput;
	TextView totalPriceView;
	EditText addressInput;
	Product product;
	private double price;
	/**
	 * Parsed from the quantity field at pay time, and 1 when the text is not a number.
	 */
	int quantity = 1;
	double totalAmount;
	/**
	 * Holds the saved telephone, read fresh on each cart or pay click.
	 */
	String userId;
	String address;
	private LocationClient locationClient;

	/* 加入购物车 */
	private void addToCart(String goodsId, String goodsNum, String userId1) {
		// The quantity is sent as the raw trimmed text, not as a parsed count.
		Thread thread = new Thread(new ItemInfoQueryTask(this,
				goodsId, goodsNum, userId1));
		thread.start();
	}

	final void submitOrder(String productName, String buyPrice, String userTel,
			String orderAddress, String buyCount) {
		Thread thread = new Thread(new ItemInfoSubmitTask(this, productName, buyPrice,
				userTel, orderAddress, buyCount));
		thread.start();
	}

	public void loadProductFromIntent() {
		Intent intent = getIntent();
		product = new Product();
		product.setName(intent.getStringExtra("name"));
		// The discount is on a scale of 10, and a missing extra gives 10, meaning full price.
		product.setDiscount(intent.getDoubleExtra("discount", 10.0));
		product.setDescription(intent.getStringExtra("disgript"));
		product.setContent(intent.getStringExtra("content"));
		product.setPrice(intent.getStringExtra("price"));
		product.setItemDetail(intent.getStringExtra("detailDiscript"));
		product.setId(intent.getStringExtra("shopId"));
		product.setRule(intent.getStringExtra("shopRule"));
		product.setPath(intent.getStringExtra("path"));
		// The price extra must be present and numeric, or parseDouble throws and the screen setup
		// stops here.
		price = Double.parseDouble(product.getPrice());
		TextView tv01 = (TextView) findViewById(R.id.item_details_name);
		TextView tv02 = (TextView) findViewById(R.id.item_details_rule);
		TextView tv03 = (TextView) findViewById(R.id.item_details_content);
		TextView tvInfo = (TextView) findViewById(R.id.text_info);
		TextView price = (TextView) findViewById(R.id.price);
		TextView tvZhe = (TextView) findViewById(R.id.tv_details_zhe);
		tv01.setText("名称:" + product.getName());
		// A content value of "1" is shown as none; getContent must not be null here.
		if (!product.getContent().equals("1")) {
			tv03.setText("容量:" + product.getContent());
		} else {
			tv03.setText("容量: 无");
		}
		tv02.setText("规格：" + product.getRule());
		tvInfo.setText(product.getItemDetail());
		// For example, price 20 with discount 8 gives 20 × 8 / 10 = 16.0, shown as ￥16.0 in the
		// total and as 打折价：￥16.0 with an 8.0折 tag. Discount 10 shows the plain price and hides the
		// tag.
		totalPriceView.setText("￥" + roundToCents(this.price* product.getDiscount() / 10));
		if (product.getDiscount() < 10) {
			price.setText("打折价：￥"
					+ roundToCents(this.price* product.getDiscount() / 10));
			tvZhe.setText(product.getDiscount() + "折");
		} else {
			price.setText("价格：￥" + product.getPrice());
			tvZhe.setVisibility(View.GONE);
		}

		// 启动定位服务
		this.startLocation();

	}

	public void loadDetailImage() {
		ImageView iv = (ImageView) findViewById(R.id.detail_img);
		ImageLoader imgLoader = new ImageLoader();
		String imgUrl = product.getPath();
		// A null immediate result shows the default image. The setter built on this activity is
		// handed to the loader as its callback.
		Bitmap image = imgLoader.loadBitmap(iv, imgUrl, new ItemImageSetter(
				this));
		if (image == null) {
			iv.setImageResource(R.drawable.defaultimg);
		} else {
			iv.setImageBitmap(image);
		}
	}

	// 加载商品的详细信息；
	private void fetchDetails() {
		new ItemInfoLoadTask(this).execute(product.getId());
	}

	private void initViews() {
		totalPriceView = (TextView) findViewById(R.id.zongjia);
		addressInput = (EditText) findViewById(R.id.et_LocAdd);
		quantityInput = (EditText) findViewById(R.id.edit_input);
		// The field starts at "1" before watchQuantity adds its TextWatcher, so this initial text
		// does not trigger a recalculation.
		quantityInput.setText("1");
		ImageButton ibJian = (ImageButton) findViewById(R.id.imgbtn_jian_number);
		ImageButton ibJia = (ImageButton) findViewById(R.id.imgbtn_jia_number);
		Button btnPay = (Button) findViewById(R.id.btn_pay);
		Button btnAdd = (Button) findViewById(R.id.btn_addShopping);
		btnPay.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		ibJia.setOnClickListener(this);
		ibJian.setOnClickListener(this);
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		// 是否有配送点
		PrefsStore store = new PrefsStore(getApplicationContext());
		deliverable = store.hasShops();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_jian_number:
			int numJian;
			try {
				numJian = Integer.parseInt(quantityInput.getText().toString()
						.trim());
			} catch (NullPointerException e) {
				numJian = 1;
			} catch (NumberFormatException e) {
				numJian = 1;
			}
			// A value of 1, an empty field or non-numeric text all leave 1, while 5 becomes 4.
			if (numJian == 1) {
				quantityInput.setText(numJian + "");
			} else {
				numJian--;
				quantityInput.setText(numJian + "");
			}
			break;
		case R.id.imgbtn_jia_number:
			int numJia;
			try {
				numJia = Integer.parseInt(quantityInput.getText().toString()
						.trim());
			} catch (NullPointerException e) {
				// Unparseable text counts as 0, so plus turns it into 1.
				numJia = 0;
			} catch (NumberFormatException e) {
				numJia = 0;
			}
			numJia++;
			quantityInput.setText(numJia + "");
			break;
		case R.id.btn_addShopping:
			this.userId = new PrefsStore(getApplicationContext())
					.getTelephone();
			this.address = addressInput.getText().toString().trim();
			// 跳登陆页面
			if (userId.equals("")) {
				Toast.makeText(this, "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(ItemInfoActivity.this, LoginActivity.class);
				startActivity(intent);
			} else {
				// 数据校验
				if (InputValidator.validateAddress(this, address)) {
					PrefsStore store = new PrefsStore(getApplicationContext());
					store.saveUserAddress(address);
					addToCart(product.getId(), quantityInput.getText()
							.toString().trim(), userId);
				}
			}
			break;
		case R.id.btn_pay:
			// 无配送点禁止购买
			PrefsStore store = new PrefsStore(getApplicationContext());
			// Payment is refused when no delivery shops are stored, and this is checked before
			// login.
			if (!store.hasShops()) {
				Toast.makeText(this, "抱歉，您所在区域暂不在配送范围内!", Toast.LENGTH_SHORT).show();
			} else {
				this.userId = new PrefsStore(getApplicationContext())
						.getTelephone();
				this.address = addressInput.getText().toString().trim();
				if (userId.equals("")) {
					Toast.makeText(this, "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
					Intent intent1 = new Intent();
					intent1.setClass(ItemInfoActivity.this, LoginActivity.class);
					startActivity(intent1);
				} else {
					if (InputValidator.validateAddress(this, address)) {
						// An empty quantity counts as 1, as the shown total does.
						try {
							this.quantity = Integer.parseInt(quantityInput
									.getText().toString().trim());
						} catch (NumberFormatException e) {
							this.quantity = 1;
						}
						// For example, price "20", quantity 3 and discount 8 give 20 × 3 × 8 / 10
						// = 48.0, sent to OrderPayer as "48.0".
						this.totalAmount = roundToCents(Double
								.valueOf(product.getPrice()) * quantity 
								* product.getDiscount() / 10);
						OrderPayer.pay(product.getName(), product.getDescription(), totalAmount+"", this.handler, this);
					}
				}
			}
			break;
		case R.id.btn_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DemoApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_details);
		// Order matters: initViews assigns totalPriceView, which loadProductFromIntent writes, and
		// the product must exist before loadDetailImage and fetchDetails read it.
		initViews();
		loadProductFromIntent();
		loadDetailImage();
		fetchDetails();
		watchQuantity();
	}

	public void watchQuantity() {
		quantityInput.addTextChangedListener(new TotalPriceWatcher(this));
	}

	/**
	 * 启动定位服务
	 */
	private void startLocation() {
		// 获取定位客户端
		locationClient = new LocationClient(this.getApplicationContext());
		locationClient.registerLocationListener(new AddressLocationListener(this));
		this.configureLocation();
		locationClient.start();
	}

	/**
	 * 配置百度定位客户端
	 */
	private void configureLocation() {
		// 配置请求参数对象
		LocationClientOption option = new LocationClientOption();
		// Asks for high-accuracy fixes in gcj02 coordinates with address details, which the
		// registered AddressLocationListener receives.
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	/**
	 * 保留两位小数
	 * 
	 * @param doubleValue
	 *            原始值
	 * @return 保留两位小数的实例
	 */
	public double roundToCents(double doubleValue) {
		// Rounds half up to two decimals, for example 3.14159 becomes 3.14. NaN or infinity makes
		// BigDecimal.valueOf throw, and the input is then returned unchanged.
		try {
			BigDecimal bigDecimal = BigDecimal.valueOf(doubleValue);
			doubleValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doubleValue;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client exists only once loadProductFromIntent has reached startLocation, hence the
		// null check.
		if (locationClient != null) {
			locationClient.stop();
		}
	}
}
