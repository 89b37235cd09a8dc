/*
 * A header field that passes SaveOptionsTask to its base constructor and keeps its value as one
 * string in text.
 */
package com.aspose.email;

class NamedAttribute extends HeaderField { 
	private String text;
	    
	public NamedAttribute() {
		super(SaveOptionsTask);
	}
	    
	public NamedAttribute(String text) {
		this();
		this.text = text;
	}
	
	@Override
	protected void setValue(String value) {
		text = value;
	}
	
	@Override
	protected String getValue() {
		return text;
	}
}
