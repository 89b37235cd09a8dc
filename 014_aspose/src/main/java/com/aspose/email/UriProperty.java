package com.aspose.email;

/** 
 Represents a URI property.
*/
class UriProperty extends PropertyBase {
	/** 
	 Initializes a new instance of the UriProperty class. 
	*/
	public UriProperty() {
		super(URI_TYPE);
	}
	
	/** 
	 Initializes a new instance of the UriProperty class. 
	 @param headers The headers collection of this property.
	 @param uri The text value of this property. 
	*/
	public UriProperty(HeaderCollection2 headers, String uri) {
		super(URI_TYPE, headers);
		setValue(uri);
	}
	
	private IsoDuration uri;

	/**
	 Initializes a new instance of the UriProperty class.
	 @param duration The value that is used to initialize the property.
	*/
	public UriProperty(IsoDuration duration) {
		super(URI_TYPE);
		this.uri = duration;
	}
	
	/** 
	 Gets the value of this property. 
	*/
	final IsoDuration getUriValue() {
		return uri;
	}
	
	public final IsoDuration getUri() {
		return getUriValue();
	}
	
	@Override
	protected void setValue(String value) {
		this.uri = new IsoDuration(value);
	}
	
	@Override
	protected String getValue() {
		return this.uri == null ? null : uri.toString();
	}
}
