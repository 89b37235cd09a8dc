/*
 * Holds a MAPI property made from text, from raw bytes, or from ready data, and builds its stored
 * data on first request. Text is turned into RTF and encoded with a detected charset. The
 * resulting bytes, or bytes given directly, then go through RtfCompressor, either compressed or
 * stored uncompressed depending on the flag. The result is cached in data.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;

class EncodedStringProperty extends MapiProperty
{
	private String text;
	private byte[] bytes;
	/**
	 * Defaults to true, so the text constructor compresses; the byte constructors set the flag
	 * themselves.
	 */
	private boolean compressed = true;

	private EncodedStringProperty()
	{
		super(269025538L);
	}

	public EncodedStringProperty(String value)
	{
        this();
        this.text = value;
		this.signedFlag = 6L;
	}

	public EncodedStringProperty(byte[] bytes, boolean compressed)
	{
        this();
        this.bytes = bytes;
		this.compressed = compressed;
	}

	public EncodedStringProperty(byte[] bytes)
	{
		this(bytes, false);
	}

	public EncodedStringProperty(byte[] header, byte[] content)
	{
        this(header, false);
        this.data = content;
	}

	public final byte[] getBytes()
	{
		return bytes;
	}

	@Override
	public byte[] getData()
	{
		// Supplied or cached data wins, so text or bytes are encoded only while data is still
		// null.
		if (data != null)
		{
			return data;
		}
		else if (text != null)
		{
			String raw = RtfConverter.toRtf(text);

			l encoding;
			try
			{
				CharsetResolver resolver = new CharsetResolver();
				resolver.detect(raw);
				encoding = EncodingUtils.getEncodingByName(resolver.getCharset());
				resolver.close();
			}
			catch(RuntimeException x)
			{
				// If charset detection or lookup throws, the encoding from l.r() is used instead.
				encoding = l.r();
			}
			// Replaces bytes with the encoded RTF, so getBytes returns it after the first getData
			// call.
			bytes = encoding.c(raw);
		}

		if (bytes == null)
		{
			return null;
		}

		data = (compressed ? new RtfCompressor().compress(bytes) : RtfCompressor.storeUncompressed(bytes));
		return data;
	}

	@Override
	MapiProperty copy()
	{
		// The copy shares the same bytes and data arrays by reference.
		EncodedStringProperty copy = new EncodedStringProperty();
		copy.signedFlag = this.signedFlag;
		copy.text = this.text;
		copy.bytes = this.bytes;
		copy.data = this.data;
		copy.compressed = this.compressed;
		return copy;
	}
}
