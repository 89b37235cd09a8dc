/*
 * Holds the outcome of one bit read: a status code, an optional message and the value read. copy
 * and both clone variants return a new instance with the three fields copied. equals and hashCode
 * compare all three fields, with a null message hashing as 0.
 */
package com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt;

import com.belvovio.parser.internal.imaging.lib.ms.System.Objects2;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

public class ReadResult extends ValueBase
{
	public int status;
	public String message;
	public int value;
	
	/**
	 * Overwrites every field of dst; dst must not be null.
	 */
	public void copyTo(final ReadResult dst)
	{
		dst.status = status;
		dst.message = message;
		dst.value = value;
	}
	
	public ReadResult copy()
	{
		final ReadResult result = new ReadResult();
		copyTo(result);
		return result;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean sameAs(final ReadResult other)
	{
		return other.status == status && Objects2.equals(other.message, message)
				&& other.value == value;
	}
	
	@Override
	public boolean equals(final Object obj)
	{
		assert (obj != null);
		
		if (Objects2.referenceEquals(null, obj))
			return false;
		if (Objects2.referenceEquals(this, obj))
			return true;
		
		if (!(obj instanceof ReadResult))
			return false;
		
		return sameAs((ReadResult) obj);
	}
	
	@Override
	public int hashCode()
	{
		int result = status;
		// Standard 31-multiplier combination, so equal results hash alike.
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + value;
		return result;
	}
	
	@Override
	public Object Clone()
	{
		return copy();
	}
}
