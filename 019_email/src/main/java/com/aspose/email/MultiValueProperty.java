package com.aspose.email;

class MultiValueProperty extends MapiProperty
{
	private MultiValueProperty()
	{
		super(269025538L);
	}

	public MultiValueProperty(String text)
	{
		this();
		sourceName = text;
		signedFlag = 6L;
	}

	/**
	 
	 creates MV Binary property from raw value bytes
	 
	 @param rawData the raw value bytes
	 @param compressed whether the raw data is packed with the instance packer
	*/
	public MultiValueProperty(byte[] rawData, boolean compressed)
	{
		this();
		this.rawData = rawData;
		this.compressed = compressed;
	}

	public MultiValueProperty(byte[] property)
	{
		this(property, false);
	}

	/**
	 
	 creates MV Binary property with raw value bytes and already extracted data
	*/
	public MultiValueProperty(byte[] stream, byte[] property)
	{
		this(stream, false);
		data = property;
	}

	private boolean compressed = true;

	public final byte[] getMultipleValuesAsString()
	{
		return rawData;
	}

	@Override
	public byte[] getData()
	{
		if (data != null)
		{
			return data;
		}

		if (sourceName != null)
		{
			String text = TextHelper.normalize(sourceName);

			com.aspose.email.internal.encoding.Encoding ascii = null;
			try
			{
				TextBuffer sb = new TextBuffer();
				sb.append(text);
				ascii = EncodingHelper.encodingForCodePage(sb.length());
				sb.clear();
			}
			catch (RuntimeException e)
			{
				ascii = com.aspose.email.internal.encoding.Encoding.getDefaultEncoding();
			}

			rawData = ascii.getBytes(text);
		}

		if (rawData == null)
		{
			return null;
		}

		data = compressed ? new ValuePacker().pack(rawData) : ValuePacker.packRaw(rawData);
		return data;
	}

	private byte[] rawData;
	private String sourceName;

	@Override
	MapiProperty copy()
	{
		MultiValueProperty ret = new MultiValueProperty();

		ret.signedFlag = signedFlag;
		ret.sourceName = sourceName;
		ret.rawData = rawData;
		ret.data = data;
		ret.compressed = compressed;

		return ret;
	}
}
