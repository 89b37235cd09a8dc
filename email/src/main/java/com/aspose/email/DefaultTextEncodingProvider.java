package com.aspose.email;

import com.aspose.email.internal.text.Encodings;

import java.nio.charset.Charset;

class DefaultTextEncodingProvider extends EncodingValueHolder implements IPreferredTextEncodingProvider {
	private DefaultTextEncodingProvider() {
	}

	public static final DefaultTextEncodingProvider INSTANCE = new DefaultTextEncodingProvider();
	/**
	 * Gets or sets the <see cref="T:System.Text.Encoding" /> instance prefered for
	 * reading text content.
	 * 
	 * 
	 */
	@Override
	public final Charset getPreferredTextEncoding() {
		return CharsetResolver.getCharset(getValue());
	}

	private Encodings encoding = Encodings.getPreferredDefault();

	@Override
	Encodings getValue() {
		return this.encoding;
	}

	/**
	 * Gets or sets the <see cref="T:System.Text.Encoding" /> instance prefered for
	 * reading text content.
	 * 
	 * 
	 */
	@Override
	public final void setPreferredTextEncoding(Charset value) {
		setValue(Encodings.fromCharset(value));
	}

	@Override
	void setValue(Encodings value) {
		this.encoding = value;
	}

}
