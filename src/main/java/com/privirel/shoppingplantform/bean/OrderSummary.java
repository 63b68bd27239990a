/*
 * Carries one order's summary for display: order number, shop name, delivery address, phone,
 * status text, remark and total amount. It has only getters and setters with no checks, so every
 * string field stays null and total stays 0.0 until set.
 */
package com.privirel.shoppingplantform.bean;

public class OrderSummary {
	
	String orderNo;
	String shopName;
	String address;
	String phone;
	
	String status;
	String remark;
	/**
	 * Total is a double, so amounts carry the usual binary rounding of floating point.
	 */
	double total;
	
	/**
	 * @return 订单编号
	 */
	public String getOrderNo() {
		return orderNo;
	}
	
	public void setTotal(double total) {
		this.total = total;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * @return 商家名称
	 */
	public String getShopName() {
		return shopName;
	}
	
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * @return 用户的地址
	 */
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * @return 订单当前状态
	 */
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * @return 留言信息
	 */
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * @return 订单的总金额
	 */
	public double getTotal() {
		return total;
	}

}
