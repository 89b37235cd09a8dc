package com.aspose.email;

/** 
 Represents a property with native string name. 
*/
class NamedProperty extends ContentLine {
	static final String NAMED_TYPE = StringDecoder.decodeString(new byte[] {});
	public static final NamedProperty KEY_A = new NamedProperty(ResourceStringReader.getString(new byte[]{}));

	public static final NamedProperty KEY_B = new NamedProperty(ResourceStringReader.getString(new byte[]{}));

	public static final NamedProperty KEY_C = new NamedProperty(ResourceStringReader.getString(new byte[]{}));

	public static final NamedProperty KEY_D = new NamedProperty(ResourceStringReader.getString(new byte[]{}));

	public static final NamedProperty KEY_E = new NamedProperty(ResourceStringReader.getString(new byte[]{}));

	/** 
	 Initializes a new instance of the NamedProperty class. 
	*/
	public NamedProperty() {
		super(NAMED_TYPE);
	}

	/** 
	 Initializes a new instance of the NamedProperty class.
	 @param name Name of the property.
	*/
	public NamedProperty(String name) {
		super(NAMED_TYPE);
		this.text = name;
	}
	
	/** 
	 Initializes a new instance of the NamedProperty class. 
	 @param headers The headers collection of this property.
	 @param name Name of the property.
	*/
	public NamedProperty(HeaderCollection2 headers, String name) {
		super(NAMED_TYPE, headers);
		this.text = name;
	}
	private String text;
	
	@Override
	protected void setValue(String value) {
		text = value;
	}
	
	@Override
	protected String getValue() {
		return text;
	}
}
