/*
 * Provides ten shared instances, each built while the class initializes by decoding a string and
 * parsing it into a Guid. The constructor is private, so new values come only from this class.
 * Since no equals is declared here, callers compare instances by reference or by getValue.
 */
package com.aspose.email.internal.crypto2;

import com.aspose.email.internal.util.Guid;

/** 
 Predefined values, each identified by a GUID.
*/
public final class MimeType
{

	/** 
	 Unique key of this value.
	*/
	private Guid value = new Guid();

	public Guid getValue()
	{
		return value;
	}

	/**
	 * Initialized in declaration order; an exception from decoding or parsing fails initialization
	 * of the whole class.
	 */
	public static MimeType preset1 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset2 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset3 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset4 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset5 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset6 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset7 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset8 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset9 = new MimeType(StringDecoder.decrypt(""));
	public static MimeType preset10 = new MimeType(StringDecoder.decrypt(""));


	private MimeType(String value)
	{
		this.value = new Guid(value);
	}
}
