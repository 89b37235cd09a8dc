/*
 * Enum-style type with two values, ASCII and Unicode, each kept as an int constant and a matching
 * instance registered with BaseEnum.
 */
package com.aspose.email;

/** 
 Represents the outlook message format.
*/ 
public final class OutlookMessageFormat extends BaseEnum 
{ 
	/**
	 Indicates ASCII format.
	*/
	public static final int _ASCII = 0; 
	public static final OutlookMessageFormat ASCII = new OutlookMessageFormat(_ASCII); 
	/**
	 Indicates Unicode format.
	*/
	public static final int _Unicode = 1; 
	public static final OutlookMessageFormat Unicode = new OutlookMessageFormat(_Unicode); 
	 
	protected OutlookMessageFormat() { }

	static { register(OutlookMessageFormat.class); }
	private OutlookMessageFormat(int value) { super(value); }
	 
	}
