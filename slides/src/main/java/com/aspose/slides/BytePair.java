/*
 * A value pair of two signed bytes with field-by-field equality and a matching hash code. copyTo
 * duplicates the pair into an existing instance, and copy, clone and Clone build a fresh instance
 * from it.
 */
package com.aspose.slides;

class BytePair extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
	private byte first;
	private byte second;
	
	public byte getFirst()
	{
		return first;
	}
	
	public byte getSecond()
	{
		return second;
	}
	
	public BytePair()
	{
	
	}
	
	public BytePair(byte first, byte second)
	{
		this.first = first;
		this.second = second;
	}
	
	public void copyTo(BytePair newObj)
	{
		newObj.first = this.first;
		newObj.second = this.second;
	}
	
	public BytePair copy()
	{
		BytePair temp = new BytePair();
		copyTo(temp);
		return temp;
	}
	
	public Object clone()
	{
		return copy();
	}
	
	private boolean sameAs(BytePair other)
	{
		return other.first == first && other.second == second;
	}

	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof BytePair))
		{
			return false;
		}
		return sameAs((BytePair)obj);
	}

	public int hashCode()
	{
		// The bytes are widened with their sign, so (1, 2) hashes to 33 and (-1, 0) hashes to -31;
		// pairs that are equal always get equal hashes.
		return 31 * first + second;
	}
		
	public static boolean areEqual(BytePair obj1, BytePair obj2)
	{
		return obj1.equals(obj2);
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object c)
	{
		copyTo((BytePair)c);
	}
}
