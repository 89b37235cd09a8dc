package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;

import java.nio.charset.Charset;

/** 
 Represents options used to load an e-mail message.
*/
public abstract class LoadOptions {

	boolean encodingOverridden;
	EncodingProvider encoding;

	/** 
	 Gets the preferred text encoding.
	*/
	public final Charset getPrefferedTextEncoding() {
		return EncodingProvider.toCharset(getEncoding());
	}

	EncodingProvider getEncoding() {
		return encoding;
	}

	/** 
	 Sets the preferred text encoding.
	*/
	public final void setPrefferedTextEncoding(Charset value) {
		setEncoding(EncodingProvider.fromCharset(value));
	}

	void setEncoding(EncodingProvider value) {
		encoding = value;
	}

	/** 
	 Gets the format of the mail message.
	*/
	public final MessageFormat getMessageFormat() {
		return messageFormat;
	}

	MessageFormat messageFormat;
	/** 
	 Gets a value indicating whether the format of embedded messages should be preserved.
	*/
	public final boolean getPreserveEmbeddedMessageFormat() {
		return preserveEmbeddedMessageFormat;
	}

	/** 
	 Sets a value indicating whether the format of embedded messages should be preserved.
	*/
	public final void setPreserveEmbeddedMessageFormat(boolean value) {
		preserveEmbeddedMessageFormat = value;
	}

	private boolean preserveEmbeddedMessageFormat;

	private ContentHolder settings;
	
	final ContentHolder getSettings() {
		return settings;
	}

}
