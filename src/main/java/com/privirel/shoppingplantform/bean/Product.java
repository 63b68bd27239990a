/*
 * Describes one catalogue product and, when used as a cart line, also the buyer's phone, address,
 * total price, discount, checked flag and count. Most values are kept as strings as received, so
 * price, stock and sales need parsing before any arithmetic. Some accessor names differ from their
 * fields: getCount and setCount use num, getDescription and setDescription use disgript,
 * getProductId and setProductId use product_id, while getId returns the separate id field.
 */
package com.privirel.shoppingplantform.bean;

import java.io.Serializable;

public class Product implements Serializable{
	public String getProductId() {
		return product_id;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public void setCount(int count) {
		this.num = count;
	}
	public void setProductId(String productId) {
		this.product_id = productId;
	}
	public void setChecked(boolean isChecked) {
		this.ischecked = isChecked;
	}
	public void setTotalPrice(String price) {
		this.totalPrice = price;
	}
	/**
	 * id and product_id are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String id;
	private String product_id;
	private String name;
	private String state;
	private String disgript;
	private String rule;
	/**
	 * Defaults to "无" so a product whose content is never set still has text to show;
	 * ItemClickListener uses the same value when the content reads "null".
	 */
	private String content = "无";
	private String price;
	private String number;
	private String hassales;
	private String path;
	private String item_detail;
	
	
	private String userTel;
	private String userAddress;
	private String totalPrice;
	/**
	 * discount stays 0.0 and ischecked stays false until their setters are called.
	 */
	private double discount;	private boolean ischecked;
	
	/**
	 * Count starts at 1, so a new line already stands for one unit before setCount is called.
	 */
	private int num = 1;
	public boolean isChecked() {
		return ischecked;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setUserTel(String s) {
		userTel = s;
	}
	public int getCount() {
		return num;
	}
	public void setUserAddress(String att) {
		userAddress = att;
	}
	public String getUserTel() {
		return userTel;
	}
	public void setItemDetail(String item_detail) {
		this.item_detail = item_detail;
	}
	public String getUserAddress() {
		return userAddress;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getItemDetail() {
		return item_detail;
	}
	public void setHasSales(String hasSales) {
		this.hassales = hasSales;
	}
	public String getPath() {
		return path;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHasSales() {
		return hassales;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getDiscount() {
		return discount;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getId() {
		return id;
	}
	public void setDescription(String disgript) {
		this.disgript = disgript;
	}
	public String getName() {
		return name;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public String getState() {
		return state;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDescription() {
		return disgript;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getRule() {
		return rule;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getContent() {
		return content;
	}
	public String getPrice() {
		return price;
	}
	public String getNumber() {
		return number;
	}
	@Override
	public String toString() {
		return "Product [id=" + id + ", product_id=" + product_id + ", name="
				+ name + ", state=" + state + ", disgript=" + disgript
				+ ", rule=" + rule + ", content=" + content + ", price="
				+ price + ", number=" + number + ", hassales=" + hassales
				+ ", path=" + path + ", item_detail=" + item_detail
				+ ", userTel=" + userTel + ", userAddress=" + userAddress + ", totalPrice=" + totalPrice 
				+ ", ischecked=" + ischecked + ", discount=" + discount + ", num=" + num + "]";
	}
	
	
	
}
