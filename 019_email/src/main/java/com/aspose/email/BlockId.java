/*
 * Wraps a 64-bit block identifier as a value type whose equality, hash and copies depend only on
 * the raw value. The address excludes bit 0, and bit 1 is read as a flag.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Base64Util;
import com.aspose.email.internal.runtime.HashHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class BlockId extends Struct
{
	private long value;
	
	public BlockId()
	{
		this.value = 0;
	}
	
	public static BlockId of(long rawValue, int pageId)
	{
		// A nonzero pageId keeps only the low 32 bits, so of(0x100000004L, 3) gives 4, while
		// of(0x100000004L, 0) keeps the full value.
		return pageId == 0 ? new BlockId(rawValue) : new BlockId(rawValue & 0xFFFFFFFFL);
	}
	
	public BlockId(long value)
	{
		this.value = value;
	}
	
	public final long getAddress()
	{
		// ~1 is an int that widens with sign extension into a long mask that clears only bit 0, so
		// a value of 7 gives address 6.
		return this.value & ~1;
	}
	
	public final long getRawValue()
	{
		return this.value;
	}
	
	public final boolean isFlagSet()
	{
		// Bit 1 is isolated as 0 or 1 before conversion, so a value of 6 reads as set and 5 reads
		// as clear.
		return Base64Util.toBoolean(Long.valueOf((this.value & 2) >> 1));
	}
	
	public final boolean isZero()
	{
		return this.value == 0;
	}
	
	public static BlockId empty()
	{
		return new BlockId ();
	}
	
	@Override 
	public int hashCode() 
	{
		return HashHelper.hashOf(this.value);
	}
	
	public void copyTo (BlockId target)
	{
		target.value = this.value;
	}
	
	public BlockId copy() {
		BlockId copy = new BlockId();
		copyTo (copy);
		return copy;
	}
	
	@Override
	public Object clone () {
		return copy();
	}
	
	private boolean sameValue(BlockId other)
	{
		return other.value == this.value;
	}
	
	@Override 
    public  boolean equals(Object obj) 
	{ 		
		if(ObjectComparer.referenceEquals(null, obj))
			return false;
		if(ObjectComparer.referenceEquals(this, obj))
			return true;
		if(!(obj instanceof BlockId ))
			return false;
		
		BlockId other = (BlockId)obj;
	
		// Two ids are equal exactly when their raw values match, which keeps equals consistent
		// with hashCode.
		return sameValue(other);
	}
	
	@Override
	public Object Clone()
	{
		return copy ();
	}

	@Override
	public void CloneTo (Object target)
	{
		// Clone and CloneTo delegate to copy and copyTo, so both copy APIs give the same result.
		copyTo ((BlockId)target);
	}
}
