/*
 * A header field whose value is one string held in text. Both constructors pass the same decoded
 * name to the base, and the two-argument one also passes fields and sets the text.
 */
package com.aspose.email;

class TextAttribute2 extends HeaderField { 
	private static final String FormatEnum = StringDecoder.decode(new byte[]{});
	private String text;
	    
	public TextAttribute2() {
		super(FormatEnum);
	}
	    
	public TextAttribute2(NamedValueList fields, String text) {
		super(FormatEnum, fields);
		setValue(text);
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
