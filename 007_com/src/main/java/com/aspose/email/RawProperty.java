package com.aspose.email;

/** 
 <p>Represents a raw MAPI property inside the MAPI Message.</p>
*/
class RawProperty extends MapiProperty
{
	private byte[] rawBytes;
	private boolean compressed = true;
	private String sourceText;
	
	private RawProperty()
	{
		super(0x10090102);
	}
	
	/** 
	 <p>Initializes a new instance of the  class.</p>
	 
	 @param text The text.
	*/
	public RawProperty(String text)
	{
		this();
		sourceText = text;
		this.signedFlag = 6;
	}
	
	/** 
	 <p>Initializes a new instance of the  class.</p>
	 
	 @param buffer The buffer.
	 @param compressed if set to <c>true</c> [compressed].
	*/
	public RawProperty(byte[] buffer, boolean compressed)
	{
		this();
		rawBytes = buffer;
		this.compressed = compressed;
	}
	
	/** 
	 <p>Initializes a new instance of the  class.</p>
	 
	 @param data The data.
	*/
	public RawProperty(byte[] data)
	{
		this(data, false);
	}
	
	/** 
	 <p>Initializes a new instance of the  class.</p>
	 
	 @param data The data.
	 @param compbytes The compbytes.
	*/
	public RawProperty(byte[] data, byte[] compbytes)
	{
		this(data, false);
		this.data = compbytes;
	}
	
	/** 
	 <p>Gets the raw bytes.</p>
	 <value>The raw bytes.</value>
	*/
	public byte[] getRawBytes()
	{
		return rawBytes;
	}
	
	/** 
	 <p>Gets the data.</p>
	 <value>The data.</value>
	*/
	@Override
	public byte[] getData()
	{
		if (data != null)
		{
			return data;
		}
		else
		{
			if (sourceText != null)
			{
				String rtf = MailTextCodec.normalizeText(sourceText);
				com.aspose.email.internal.text.TextEncoding encoding;
				try
				{
					TextWriterBuffer sb = new TextWriterBuffer();
					sb.write(rtf);
					encoding = EncodingResolver.detectEncoding(sb.getResult());
					sb.dispose();
				}
				catch(RuntimeException ee)
				{
					encoding = com.aspose.email.internal.text.TextEncoding.getDefaultEncoding();
				}
				
				rawBytes = encoding.getBytes(rtf);
			}
			if (rawBytes == null)
			{
				return null;
			}
			this.data = compressed ? new LzfuCodec().compress(rawBytes) : LzfuCodec.wrapUncompressed(rawBytes);
			return data;
		}
	}
	
	/** 
	 <p>Clones this instance.</p>
	 
	 @return Clone object
	*/
	@Override
	MapiProperty cloneProperty()
	{
		RawProperty clone = new RawProperty();
		clone.signedFlag = this.signedFlag;
		clone.sourceText = this.sourceText;
		clone.rawBytes = this.rawBytes;
		clone.data = this.data;
		clone.compressed = this.compressed;
		return clone;
	}
}
