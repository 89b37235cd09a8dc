package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharSpan extends Struct
{
	/// 
	/// Backing storage for this slice
	/// 
	private char[] buffer;
	
	/// 
	/// First char this slice exposes
	/// 
	private int offset;
	
	/// 
	/// Element count (length)
	/// 
	private int length;
	
	public static final CharSpan EMPTY = new CharSpan();
	
	/// 
	/// Parameterless constructor
	/// 
	public CharSpan()
	{
	}
	
	/// 
	/// Creates a slice over the given range of a char buffer
	/// 
	public CharSpan(char[] buffer, int offset, int length)
	{
		this.buffer = buffer;
		this.offset = offset;
		this.length = length;
	}
	
	/// 
	/// Returns the char at the given index, relative to the start of this slice
	/// 
	public final char charAt(int index)
	{
		return buffer[offset + index];
	}
	
	/// 
	/// Returns the length of the slice
	/// 
	public final int length()
	{
		return length;
	}
	
	/// 
	/// Returns a slice over the same buffer starting at the given index
	/// (relative to this slice) and with the given length
	/// 
	public final CharSpan slice(int start, int len)
	{
		return new CharSpan(buffer, offset + start, len);
	}
	
	/// 
	/// Trims the whitespace from both ends of the slice
	/// 
	public final void trim()
	{
		for (; ; )
		{
			if (length == 0 || !CharClassifier.isWhiteSpace(this.buffer[this.offset]))
			{
				break;
			}
			this.offset++;
			this.length--;
		}
		if (this.length != 0)
		{
			int end = this.offset + this.length - 1;
			for (; ; )
			{
				if (!CharClassifier.isWhiteSpace(this.buffer[end--]))
				{
					break;
				}
				this.length--;
			}
		}
	}
	
	/// 
	/// Returns whether the case-folded content of this slice equals the given string
	/// 
	public final boolean contentEquals(String s)
	{
		if (this.length != s.length())
		{
			return false;
		}

		for (int index = 0; index < s.length(); index++)
		{
			if (CharClassifier.foldCase(this.buffer[this.offset + index]) != s.charAt(index))
			{
				return false;
			}
		}
		return true;
	}
	
	/// 
	/// Returns whether the case-folded content of this slice starts with the given string
	/// 
	public final boolean startsWith(String s)
	{
		if (this.length < s.length())
		{
			return false;
		}

		for (int index = 0; index < s.length(); index++)
		{
			if (CharClassifier.foldCase(this.buffer[this.offset + index]) != s.charAt(index))
			{
				return false;
			}
		}
		return true;
	}
	
	/// 
	/// Returns the string representation of a slice
	/// 
	/// <returns>
	/// The slice content as a string
	public String toString()
	{
		if (this.buffer == null)
		{
			return "";
		}
		if (this.length != 0)
		{
			return StringHelper.fromChars(this.buffer, this.offset, this.length);
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}
	
	public void copyTo(CharSpan other)
	{
		other.buffer = this.buffer;
		other.offset = this.offset;
		other.length = this.length;
	}
	
	public CharSpan duplicate()
	{
		CharSpan tmp = new CharSpan();
		this.copyTo(tmp);
		return tmp;
	}
	
	public Object clone()
	{
		return this.duplicate();
	}
	

    /** 
     Two slices are equal when they share an equal buffer and have the same
     offset and length.
    */
	private boolean equalsSlice(CharSpan that)
	{
		return ArrayComparer.areEqual(that.buffer, this.buffer) && (that.offset == this.offset) && (that.length == this.length);
	}
	
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(buffer);
		result = prime * result + length;
		result = prime * result + offset;
		return result;
	}
	
	public boolean equals(Object that)
	{
		assert that != null;
		if (ArrayComparer.referenceEquals(null, that))
		{
			return false;
		}
		if (ArrayComparer.referenceEquals(this, that))
		{
			return true;
		}
		if (!(that instanceof CharSpan))
		{
			return false;
		}
		return equalsSlice((CharSpan)that);
	}

	public Object Clone()
	{
		return this.duplicate();
	}

	public void CloneTo(Object structObject)
	{
		this.copyTo((CharSpan)structObject);
	}

}
