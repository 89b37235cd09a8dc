package com.aspose.email.internal.crypto2;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;

/** 
 A value identified by a GUID, with a text representation.
*/
public final class ContentToken
{
	private Guid key = new Guid();

	ContentToken (Guid value, String tokenName)
	{
		value.copyTo(key);
		this.text = tokenName;
	}

	private String text;

	static ContentToken first;
	/** 
	 Returns the first predefined token, created on first use.
	*/
	public static ContentToken getFirst()
	{
		if (first == null)
		{
			Guid value = new Guid(StringDecoder.decrypt(""));
			first = new ContentToken(value, StringDecoder.decrypt(""));
		}
		return first;
	}
	
	static ContentToken second;
	/** 
	 Returns the second predefined token, created on first use.
	*/
	public static ContentToken getSecond()
	{
		if (second == null)
		{
			Guid value = new Guid(AesStringCipher.decrypt(""));
			second = new ContentToken(value, AesStringCipher.decrypt(""));
		}
		return second;
	}

	static ContentToken third;
	/** 
	 Returns the third predefined token, created on first use.
	*/
	public static ContentToken getThird()
	{
		if (third == null)
		{
			Guid value = new Guid(AesStringCipher.decrypt(""));
			third = new ContentToken(value, AesStringCipher.decrypt(""));
		}
		return third;
	}

	/** 
	 Determines whether the specified  object  is equal to the current  ContentToken .
	*/
	@Override
	public boolean equals(Object obj)
	{
		ContentToken value = (obj instanceof ContentToken) ? (ContentToken) obj : null;

		return ((value != null)
			&& Guid.areEqual(this.key, value.key));
	}

	/** 
	 Serves as a hash function for the current  ContentToken .
	*/
	@Override
	public int hashCode()
	{
		return this.key.hashCode();
	}

	/** 
	 Returns the text of this token, formatting it from the key when none was given.
	*/
	@Override
	public String toString()
	{
		if (text == null)
		{
			String s = AesStringCipher.decrypt("");
			text = StringUtils.format(s, new Object[]{this.key.copy()});
		}
		return text;
	}
}
