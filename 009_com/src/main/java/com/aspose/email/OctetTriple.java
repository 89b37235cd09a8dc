/*
 * Packs three 8-bit values and a class value into the low 32 bits of a long. Bits 16-23 hold the
 * high octet, 8-15 the middle one, 0-7 the low one, and class bits start at bit 24. The getters
 * unpack these fields. Equality, hashing and copying work on the packed value alone.
 */
package com.aspose.email;

class OctetTriple extends com.belvovio.parser.internal.c.a.e.s.w
{
	private long value;

	final long getValue()
	{
		return this.value;
	}

	final boolean isSpecial()
	{
		return this.getClassBits() == 7;
	}

	/**
	 * Only three bits are read back; a class value of 9 stored at bit 24 reads as 1.
	 */
	final long getClassBits()
	{
		return ((0x00000FFFFFFFFL & this.getValue()) >> 24) & 7L;
	}

	final long getHighOctet()
	{
		return ((0x00000FFFFFFFFL & this.getValue()) >> 16) & 0xFF;
	}

	final long getMidOctet()
	{
		return ((0x00000FFFFFFFFL & this.getValue()) >> 8) & 0xFF;
	}

	final long getLowOctet()
	{
		return (0x00000FFFFFFFFL & this.getValue()) & 0xFF;
	}

	static
	{
		// The registered factory yields a new instance whose value is zero.
		com.belvovio.parser.internal.c.a.e.i.ht.b.a(OctetTriple.class, new com.belvovio.parser.internal.c.a.e.i.ht.g()
				{
					public OctetTriple newInstance()
					{
						return new OctetTriple();
					}
					
					@Override
					public Object b()
					{
						return newInstance();
					}
				});
	}

	public OctetTriple()
	{
	}

	OctetTriple(long value)
	{
		this.value = value;
	}

	/**
	 * Each octet must be 0..255, since larger values overlap the next field. For example, (1, 2,
	 * 3) packs to 0x010203.
	 */
	OctetTriple(long o1, long o2, long o3)
	{
		this.value = (((0x00000FFFFFFFFL & o1) << 16) & 0x00000FFFFFFFFL) | (((0x00000FFFFFFFFL & o2) << 8) & 0x00000FFFFFFFFL) | ((0x00000FFFFFFFFL & o3) & 0x00000FFFFFFFFL);
	}

	OctetTriple(long o1, long o2, long o3, long classBits)
	{
		// (1, 2, 3, 7) packs to 0x07010203, and isSpecial then returns true.
		this.value = (((0x00000FFFFFFFFL & o1) << 16) & 0x00000FFFFFFFFL) | (((0x00000FFFFFFFFL & o2) << 8) & 0x00000FFFFFFFFL) | ((0x00000FFFFFFFFL & o3) & 0x00000FFFFFFFFL) | (((0x00000FFFFFFFFL & classBits) << 24) & 0x00000FFFFFFFFL);
	}

	@Override
	public String toString()
	{
		return (!this.isSpecial() ? StringDecoder.decode(new byte[] { }) + com.belvovio.parser.internal.c.a.e.i.b.v.b(this.getHighOctet()) + ", " + com.belvovio.parser.internal.c.a.e.i.b.v.b(this.getMidOctet()) + ", " + com.belvovio.parser.internal.c.a.e.i.b.v.b(this.getLowOctet()) + ")" + (this.getClassBits() != 0 ? "" + com.belvovio.parser.internal.c.a.e.i.b.v.b(this.getClassBits()) : "") : StringDecoder.decode(new byte[] { }));
	}

	public void copyTo(OctetTriple dest)
	{
		dest.value = this.value;
	}

	public OctetTriple duplicate()
	{
		OctetTriple dest = new OctetTriple();
		this.copyTo(dest);
		return dest;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	private boolean sameValue(OctetTriple v)
	{
		return v.value == this.value;
	}

	/**
	 * Folds the high and low halves of value; for 0x010203 the result is 31 + 66051 = 66082.
	 */
	@Override
	public int hashCode()
	{
		int prime = 31;
		int result = 1;
		result = prime * result + ((int)(this.value ^ (this.value >>> 32)));
		return result;
	}

	/**
	 * Any other OctetTriple with the same packed value is equal, whatever its creation path.
	 */
	@Override
	public boolean equals(Object obj)
	{
		assert (null != obj);
		if (com.belvovio.parser.internal.c.a.e.i.b.g.b(null, obj))
			return false;
		if (com.belvovio.parser.internal.c.a.e.i.b.g.b(this, obj))
			return true;
		if (!(obj instanceof OctetTriple))
			return false;
		return this.sameValue((OctetTriple)obj);
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object dest)
	{
		copyTo((OctetTriple)dest);
	}
}
