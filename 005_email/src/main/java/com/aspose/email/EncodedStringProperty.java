package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;

/** 
 Represents the compressed RTF property.
*/
class EncodedStringProperty extends MapiProperty
{
	/** 
	 Initializes the class instance.
	*/
	private EncodedStringProperty()
	{
		//PIDTAG_RTF_COMPRESSED
		super(0x10090102L);
	}

	/** 
	 Initializes the class instance.
	 
	 <param name="value">String value to store.</param>
	*/
	public EncodedStringProperty(String value)
	{
		this();

		this.sourceText = value;

		this.signedFlag = 6L;
	}

	/** 
	 Initializes the class instance.
	 
	 <param name="value">Stores original binary value.</param>
	 <param name="compressed">states whether the value is to be compressed.</param>
	*/
	public EncodedStringProperty(byte[] value, boolean compressed)
	{
		this();

		this.binaryValue = value;
		this.compressed = compressed;
	}

	/** 
	 Initializes the class instance.
	 
	 <param name="value">Stores original binary value.</param>
	*/
	public EncodedStringProperty(byte[] value)
	{
		this(value, false);
	}
	
	/** 
	 Initializes the class instance.
	 
	 <param name="value">Stores original binary value.</param>
     <param name="data">Encoded value.</param>
	*/
	public EncodedStringProperty(byte[] value,  byte[] data)
	{
		this(value, false);
		this.data = data;			
	}

	
	private byte[] binaryValue;
	/** 
	 Get binary value (unencoded, etc)
	*/
	public final byte[] getBinaryValue()
	{
		return binaryValue;
	}

	private boolean compressed = true;
	private String sourceText;
	@Override
	public byte[] getData()
	{
		if (this.data != null)
			return this.data;

		// convert the source text into bytes
		if (this.sourceText != null)
		{
			String source = StringCodec.decodeUrl(this.sourceText);
			AsciiEncoder encoding;
			try
			{
			    TextBuffer tb = new TextBuffer(); 
			    tb.append(source);             
			    
				encoding = EncodingUtils.getEncodingByCodePage(tb.getLength());   
				tb.clear();                 
			}
			catch (RuntimeException e)
			{
                encoding = AsciiEncoder.getFallback();                
			}
			this.binaryValue = encoding.getBytes(source);
		}
		if (this.binaryValue == null)
			return null;

		if (this.compressed)
			this.data = new DataCompressor().compress(this.binaryValue);
		else
			this.data = DataCompressor.decompress(this.binaryValue);
		return this.data;            
	}

	

	@Override
	MapiProperty copy()
	{
		EncodedStringProperty copy = new EncodedStringProperty();
		copy.signedFlag = signedFlag;
		copy.sourceText = this.sourceText;
		copy.binaryValue = this.binaryValue;
		copy.data = this.data;
		copy.compressed = this.compressed;
		return copy;
	}

}
