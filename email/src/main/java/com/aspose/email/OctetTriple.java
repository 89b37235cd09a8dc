/*
 * Packs three octets and a small kind number into one long. Octet A sits in bits 16 to 23, B in
 * bits 8 to 15, C in bits 0 to 7, and the kind is read from bits 24 to 26. Every getter reads back
 * from the same packed value. Equality, hashing, copying and cloning compare or copy only that
 * value. A static block registers a factory for the type with ResponseCodeFormatter.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ObjectFactory;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Struct;

class OctetTriple extends Struct
{
	static 
	{
	    // The factory hands ResponseCodeFormatter a new default instance, whose value is 0,
	    // whenever one is requested for this class.
	    ResponseCodeFormatter.register(OctetTriple.class, new ObjectFactory()
        {
            @Override
            public Object create()
            {
                return createInstance();
            }

            public OctetTriple createInstance()
            {
                return new OctetTriple();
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

    OctetTriple(long octetA, long octetB, long octetC)
    {
        // Octets are shifted without masking, so each lands cleanly in its field only when it is 0
        // to 255. For example, (1, 2, 3) gives 0x010203, which is 66051.
        value = octetA << 16 & 0xFFFFFFFFL | octetB << 8 & 0xFFFFFFFFL | octetC & 0xFFFFFFFFL;
    }

    OctetTriple(long octetA, long octetB, long octetC, long octetD)
    {
        // D is shifted into bits 24 and up, where getKind reads its low three bits. With D = 7 the
        // value counts as reserved.
        value = octetA << 16 & 0xFFFFFFFFL | octetB << 8 & 0xFFFFFFFFL | octetC & 0xFFFFFFFFL | octetD << 24 & 0xFFFFFFFFL;
    }

    final long getValue()
    {
      return value;
    }
    private long value;

    final boolean isReserved()
    {
        // A kind of exactly 7, with all three kind bits set, marks the value as reserved.
        return (getKind() & 0xFFFFFFFFL) == 7L;
    }

    final long getKind()
    {
      // The kind is bits 24 to 26, so 0x07000000 gives 7 and 0x01000000 gives 1.
      return (value & 0xFFFFFFFFL) >> 24 & 7L;
    }

    final long getOctetA()
    {
      return (value & 0xFFFFFFFFL) >> 16 & 0xFFL;
    }

    final long getOctetB()
    {
      return (value & 0xFFFFFFFFL) >> 8 & 0xFFL;
    }

    final long getOctetC()
    {
      return value & 0xFFFFFFFFL & 0xFFL;
    }

    @Override
    public String toString()
    {
        if (!isReserved())
        {
            // The text lists A, B and C separated by ", " and closed with ")". The kind follows
            // only when it is non-zero, so (1, 2, 3) with kind 0 prints no kind.
            return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), NumberFormatter.toString(getOctetA()), ", ", NumberFormatter.toString(getOctetB()), ", ", NumberFormatter.toString(getOctetC()), ")", (getKind() & 0xFFFFFFFFL) != 0L ? StringHelper.concat(new String[]{"", NumberFormatter.toString(getKind())}) : ""});
        }
        else
            return StringDecoder.decode(new byte[]{});
    }

    public void copyTo(OctetTriple target)
    {
        target.value = value;
    }

    public OctetTriple copy()
    {
        OctetTriple copy = new OctetTriple();
        copyTo(copy);         
        return copy;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameValueAs(OctetTriple other)
    {
        return other.value == value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The high 32 bits are XORed into the low 32, so values that differ only above bit 31
        // still hash differently.
        result = prime * result + (int) (value ^ (value >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        
        if (ObjectComparer.referenceEquals (null, obj))
            return false;
        
        if (ObjectComparer.referenceEquals (this, obj))
            return true;

        if (!(obj instanceof OctetTriple))
            return false;

        return sameValueAs((OctetTriple)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((OctetTriple)target);
    }
}
