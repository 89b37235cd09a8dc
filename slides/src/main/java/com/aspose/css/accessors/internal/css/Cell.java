/*
 * Mutable holder for one table cell: an empty flag, a value string and alternate text, each with a
 * plain getter and setter.
 */
package com.aspose.css.accessors.internal.css;

public class Cell {

	public boolean isEmpty()  {
		return empty;
	}
	
	public void setEmpty(boolean value) {
		empty = value;
	}
	
	private boolean empty;

	public String getValue()  {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	private String value; 

	public String getAlt() {
		return alt;
	}
	
	public void setAlt(String value) {
		alt = value;
	}
	
	private String alt; 
}
