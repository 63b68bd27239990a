/*
 * Shopping cart screen. onCreate loads the cart for the stored telephone on a background thread,
 * and results come back through ShoppingCartHandler. Delete and pay act only on checked items.
 * buildDeleteList and buildOrderList copy the checked Products into the shared orderItems list,
 * turn it into JSON and post it on a new thread. The total lives in static fields so that
 * updateTotal can be called without an instance.
 */
package com.privirel.shoppingplantform.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.CartAdapter;
import com.privirel.shoppingplantform.bean.OrderSummary;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.pay.OrderPayer;
import com.privirel.shoppingplantform.data.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShoppingCartActivity extends Activity implements View.OnClickListener {

    /**
     * Static state: updateTotal needs cartManager assigned and initViews run first, otherwise
     * totalView or cartManager is null.
     */
    private static double totalPrice;
    private static TextView totalView;

    /**
     * Expected to hold Product instances, because both build methods cast every element.
     */
    List cartItems;

    ListView listView;
    static CartAdapter cartManager;
    private String userAddress;
    /**
     * Shared by the order and delete builds, and cleared at the start of each one.
     */
    private List orderItems = new ArrayList();

    @SuppressLint("HandlerLeak")
    Handler handler = new ShoppingCartHandler(this);


    /**
     * Takes the adapter's total and shows it. For example, 12.5 displays as "商品总额：12.5元".
     */
    public static void updateTotal() {
        totalPrice = cartManager.getTotalPrice();
        totalView.setText("商品总额：" + totalPrice + "元");
    }

    private void loadCart(String tel) {
        new Thread(new LoadCartRunnable(MyShoppingCartActivity.this, tel)).start();
    }

    private void sendPayment(String orderJson) {
        new Thread(new SubmitOrderRunnable(this, orderJson)).start();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView1);
        Button pay = (Button) findViewById(R.id.btn_alipay);
        Button dele = (Button) findViewById(R.id.btn_dele);
        ImageView back = (ImageView) findViewById(R.id.btn_back);
        totalView = (TextView) findViewById(R.id.tv_total);
        totalView.setGravity(Gravity.RIGHT);

        pay.setOnClickListener(this);
        dele.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void sendDelete(String deleItems) {
        // 发送删除请求
        new Thread(new RemoveCartItemsRunnable(this, deleItems)).start();
    }

    /**
     * OrderSummary fields carry product data under other names: address holds the product name,
     * shopName the productId, orderNo the id, total the count, phone the price, remark the user
     * address and status the user telephone. toOrderJson reads them back with the same mapping, so
     * the two methods must change together.
     */
    final void buildOrderList() {
        orderItems.clear();
        for (Object o : cartItems) {
            Product product = (Product) o;
            if (product.isChecked()) {
                OrderSummary deatil = new OrderSummary();
                deatil.setAddress(product.getName());
                deatil.setShopName(product.getProductId());
                deatil.setOrderNo(product.getId());
                deatil.setTotal(product.getCount());
                // A count of 1 uses the unit price. Any other count uses the product's total
                // price.
                if (product.getCount() == 1)
                    deatil.setPhone(product.getPrice());
                else {
                    deatil.setPhone(product.getTotalPrice());
                }
                deatil.setRemark(userAddress);
                deatil.setStatus(new PrefsStore(
                        this).getTelephone());
                orderItems.add(deatil);
            }
        }

        sendPayment(toOrderJson());
    }

    /**
     * Produces {"List":[{goodsId, productName, number, totalPrice, userTel, userAddress,
     * productId}, ...]}. If building the JSON throws, it returns null.
     */
    private String toOrderJson() {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            for (Object o : orderItems) {
                OrderSummary deatil = (OrderSummary) o;
                JSONObject item = new JSONObject();
                item.put("goodsId", deatil.getOrderNo());
                item.put("productName", deatil.getAddress());
                item.put("number", deatil.getTotal());
                item.put("totalPrice", deatil.getPhone());
                item.put("userTel", deatil.getStatus());
                item.put("userAddress", deatil.getRemark());
                item.put("productId", deatil.getShopName());
                array.put(item);
            }
            obj.put("List", array);
            json = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Only goodsId is sent, read from shopName, which buildDeleteList fills with the product id.
     */
    private String toDeleteJson() {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            for (Object o : orderItems) {
                OrderSummary deatil = (OrderSummary) o;
                JSONObject item = new JSONObject();
                item.put("goodsId", deatil.getShopName());
                array.put(item);
            }
            obj.put("List", array);
            json = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    final void buildDeleteList() {
        orderItems.clear();
        for (Object o : cartItems) {
            Product product = (Product) o;
            if (product.isChecked()) {
                OrderSummary deatil = new OrderSummary();
                deatil.setShopName(product.getId());
                orderItems.add(deatil);
            }
        }

        sendDelete(toDeleteJson());
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(MyShoppingCartActivity.this)
                .setTitle("提示")
                .setMessage("是否要删除选中的商品？")
                .setPositiveButton("确认",
                        new CartDialogClickListener(this))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(View v) {
        // 获得被选中的个数
        int selectedCount = cartManager.getCheckedCount();
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_dele:
                if (selectedCount > 0) {
                    showDeleteDialog();
                } else
                    Toast.makeText(MyShoppingCartActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_alipay:
                if (selectedCount > 0) {
                    // 1.跳转支付宝
                    OrderPayer.pay(null, null,
                            totalPrice + "", handler, this);
                } else {
                    Toast.makeText(MyShoppingCartActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将activity添加到容器中
        DemoApplication.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_myshoppingcart);
        // The address is read once here and copied into every order item built later.
        userAddress = new PrefsStore(getApplicationContext()).getUserAddress();
        // 控件初始化及监听
        initViews();
        // 获取用户手机号
		String tel = new PrefsStore(this).getTelephone();
        // 向后台获取购物车信息
        loadCart(tel);
    }

}
