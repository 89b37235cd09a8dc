package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;

/**
 Holds encoded data and its decoded text representation.
 
*/
class EncodedString
{
	private String text;
	private byte[] bytes;
	private Encoding encoding;
	
	/**
	 Creates an empty EncodedString.
	*/
	public EncodedString()
	{
	}
	
	/**
	 Creates an EncodedString from text.
	 
	 @param s The text.
	*/
	EncodedString(String s)
	{
		setBytes(EncodingDefaults.defaultCharset.encode(s));
	}
	
	/**
	 Creates an EncodedString from bytes.
	 
	 @param b Bytes pointing to the string.
	 @param encoding Encoding of bytes.
	*/
	EncodedString(byte[] b, Encoding encoding)
	{
		this.encoding = encoding;
		setBytes(b);
	}
	
	/**
	 Gets the Encoded text bytes.
	*/
	public final byte[] getBytes()
	{
		return bytes;
	}
	
	/**
	 Sets the Encoded text bytes.
	 
	 @param value The Encoded text bytes.
	*/
	public final void setBytes(byte[] value)
	{
		bytes = value;
		if (bytes == null || bytes.length == 0 || encoding == null)
		{
			text = StringHelper.EMPTY;
		}
		else
		{
			text = EncodingHelper.decodeBytes(bytes, encoding);
		}
	}
	
	/**
	 Gets decoded string of Bytes.
	*/
	public final String getText()
	{
		if (StringHelper.isNullOrEmpty(text) && (bytes != null && bytes.length > 0))
		{
			Encoding enc = (encoding != null) ? encoding : EncodingDefaults.defaultCharset;
			return EncodingHelper.decodeBytes(bytes, enc);
		}
		
		return text;
	}
	
	/**
	 Sets the text value.
	 
	 @param value The text automatically re-encoded to bytes.
	*/
	public final void setText(String value)
	{
		text = value;
		if (StringHelper.isNullOrEmpty(text))
		{
			bytes = null;
			return;
		}
		
		String encoded = EncodingHelper.encodeIfNonAscii(text, getEncoding(), EncodingHelper.isWideEncoding(getEncoding()));
		bytes = EncodingDefaults.defaultCharset.encode(encoded);
	}
	
	/**
	 Gets the encoding with which text is encoded.
	*/
	public final Encoding getEncoding()
	{
		return encoding;
	}
	
	/**
	 Sets the encoding with which text is encoded.
	 
	 @param value The Encoding.
	*/
	public final void setEncoding(Encoding value)
	{
		if (encoding == value)
		{
			return;
		}
		
		encoding = value;
		
		if (!StringHelper.isNullOrEmpty(text))
		{
			String encoded = EncodingHelper.encodeIfNonAscii(text, getEncoding(), EncodingHelper.isWideEncoding(getEncoding()));
			bytes = EncodingDefaults.defaultCharset.encode(encoded);
		}
	}
	
	/**
	 Reencodes the string with a given encoding.
	 
	 @param enc The Encoding to use when reencoding.
	*/
	final void reencode(Encoding enc)
	{
		text = null;
		encoding = enc;
		setBytes(bytes);
	}
	
	/**
	 ToString override.
	 
	 @return Text value.
	*/
	@Override
	public String toString()
	{
		if (bytes == null || text == null)
		{
			return StringHelper.EMPTY;
		}
		
		String s;
		if (encoding == null)
		{
			s = EncodingDefaults.defaultCharset.decode(bytes);
		}
		else
		{
			String s1 = encoding.decode(bytes);
			if (StringHelper.areEqual(s1, text))
			{
				s = EncodingHelper.encodeIfNonAscii(text, getEncoding(), EncodingHelper.isWideEncoding(getEncoding()));
			}
			else
			{
				
				s = EncodingDefaults.defaultCharset.decode(bytes);
			}
		}
		
		return s;
	}
	
	/**
	 Creates a detached copy.
	 
	 @return A cloned EncodedString.
	*/
	final EncodedString copy()
	{
		EncodedString result = new EncodedString();
		result.text = this.text;
		result.encoding = this.encoding;
		if (bytes == null)
		{
			return result;
		}
		
		result.bytes = new byte[bytes.length];
		ArrayUtil.copy(Array.boxing(bytes), 0, Array.boxing(result.bytes), 0, result.bytes.length);
		return result;
	}
}
