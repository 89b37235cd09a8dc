/*
 * Holds one preferred text encoding, starting as UTF-8, and converts it to a Java Charset on get
 * and from one on set.
 */
package com.aspose.email;

import java.nio.charset.Charset;

class TextEncodingProvider extends AbstractRecordEntry
	implements IPreferredTextEncodingProvider
{
	private TextEncodingProvider()
	{
	}

	/**
	 * The constructor is private, so every caller reads and changes the encoding of this single
	 * shared instance.
	 */
	final public static TextEncodingProvider instance = new TextEncodingProvider();
	private com.aspose.email.internal.text.Encoding encoding = com.aspose.email.internal.text.Encoding.getUTF8();

	@Override
	public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver.resolveCharset(getValue());
	} 

	@Override
	com.aspose.email.internal.text.Encoding getValue()
	{
		return encoding;
	} 

	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		// The Charset is converted to the library's Encoding type before being stored.
		setValue(com.aspose.email.internal.text.Encoding.fromCharset(value));
	} 

	@Override
	void setValue(com.aspose.email.internal.text.Encoding value)
	{
		encoding = value;
	} 
}
