/*
 * Packs a group number and an index into one tag value and compares keys by that value alone.
 */
package com.aspose.email;

import com.aspose.email.private_.lang.TypeCast;

class TagKey
{
	private int index;
	private int group;
	private long bits;

	TagKey(long tagBits)
	{
		// Example: 0x20060 gives index 0x60 >> 5 = 3 and group 0x20060 >> 16 = 2; the other
		// constructor rebuilds 0x20060 from group 2 and index 3.
		this.index = (int)((tagBits & 0xffffffffL & 0xffe0L) >> 5);
		this.group = (int)((tagBits & 0xffffffffL) >> 16);
		this.bits = tagBits;
	}

	TagKey(short wID, int nIndex, int nGroupID) 
	{	
		this.index = nIndex;
		this.group = nGroupID;
		this.bits = (long)(((nGroupID&0xffff) << 16) | ((nIndex&0xffff) << 5));
	}

	final int getGroup(){
		return this.group;
	}
	final int getIndex(){
		return this.index;
	}
	final long getBits(){
		return this.bits;
	}

    public boolean equals(Object obj)
    {
        TagKey downcastObj = TypeCast.tryCast(obj, TagKey.class);
        if( ((downcastObj).bits) == this.bits )
            return true;

		return false;
    }

    public int hashCode(){ 

		return (int)this.bits;
	}

	public String toString(){ 
		StringBuffer s = new StringBuffer();
		s.append("0x");
		// Printed as 0x followed by uppercase hex of at least two digits.
		s.append(com.aspose.email.private_.culture.NumberFormat.NumberHelper.formatLongWithPattern(this.bits, "X2"));
		return s.toString() ;
	}	

}
