/*
 * Pairs a fixed text label with a checked flag that starts false and changes only through
 * setChecked.
 */
package com.privirel.shoppingplantform.bean;

public class CheckableLabel{
	private String label;
	private boolean checked;
	
	public CheckableLabel(String label){
		this.label = label;
		checked = false;
	}
	
	public String getLabel(){
		return label;
	}
	
	public void setChecked(boolean checked){
		this.checked = checked;
	}
	
	public boolean isChecked(){
		return this.checked;
	}
	
	
}
