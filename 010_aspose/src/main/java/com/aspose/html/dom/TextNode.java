/*
 * A Node2 of type 3 whose text can be overridden: setTextValue stores a replacement that getText,
 * getNodeValue and getOwnText all return, falling back to the inherited text while it is null.
 */
package com.aspose.html.dom;

public class TextNode extends Node2 {
	
	private String textValue;
	
	public TextNode(DomBuilder builder, int startIndex) {
		super(3, builder, startIndex);
	}	
	
	@Override
	public String getNodeValue() {
		return this.getText();
	}
	
	@Override
	public String getText() {
		if (textValue == null) {
			return super.getText();
		}
		
		return textValue;
	}
	
	public String getOwnText() {
		if (textValue == null) {
			return super.getText();
		}
		
		return textValue;
	}
	
	public void setTextValue(String value) {
		textValue = value;
	}
	
}
