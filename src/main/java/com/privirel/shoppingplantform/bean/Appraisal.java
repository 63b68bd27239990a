/*
 * Holds one order appraisal: who rated it, which order and product, three numeric scores, free
 * text and a date. The full constructor or the setters fill these values, and getMaskedUserPhone
 * gives a display form of the phone number with its middle digits hidden.
 */
package com.privirel.shoppingplantform.bean;

public class Appraisal {
	
	//手机号
	String userPhone;
	
	String orderId;
	int productId;
	int userId;
	/**
	 * The three scores are stored exactly as given; nothing here checks their range.
	 */
	double quality;
	double manner;
	double speed;
	String value;
	String date;
	
	public Appraisal(){
		
	}
	
	public Appraisal(int userId,String userPhone,String orderId,int productId,double quality,double manner,
			double speed,String value,String date
			){
		this.userId=userId;
		this.userPhone=userPhone;
		this.orderId=orderId;
		this.productId=productId;
		this.quality=quality;
		this.manner=manner;
		this.speed=speed;
		this.value=value;
		this.date=date;
	}
	
	/**
	 * For an 11-character phone this keeps the first three and last four characters, e.g.
	 * "12345678901" gives "123" + "****" + "8901" = "123****8901"; any other length comes back
	 * unchanged. userPhone must be non-null, since length() is called on it.
	 */
	public String getMaskedUserPhone() {
		String head,tail;
		if(userPhone.length() == 11){
			head = userPhone.substring(0, 3);
			tail = userPhone.substring(7);
			
			return head + "****" + tail;
		}else{
			return userPhone;
		}
		
	}
	
	public void setQuality(double quality) {
		this.quality = quality;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setManner(double manner) {
		this.manner = manner;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public int getProductId() {
		return productId;
	}
	
	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public double getQuality() {
		return quality;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double getManner() {
		return manner;
	}

	public double getSpeed() {
		return speed;
	}

	public String getValue() {
		return value;
	}

	public String getDate() {
		return date;
	}
	
    @Override
    public String toString() {
        return "Appraise [userId=" + userId + ", userPhone=" + userPhone
				+ ", orderId=" + orderId + ", productId="
				+ productId + ", quality=" + quality + ", manner=" + manner
				+ ", speed=" + speed + ", value=" + value + ", date=" + date
				+ "]";
    }
	
}
