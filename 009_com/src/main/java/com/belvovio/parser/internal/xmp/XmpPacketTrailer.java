package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.c.a.i.t.util2.BooleanConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Renders the xpacket end instruction and compares trailers only by their writable flag.
 */
public final class XmpPacketTrailer implements XmpSerializable
{

    private boolean writable;

    public XmpPacketTrailer(boolean writable)
    {
        this.writable = writable;
    }

    public XmpPacketTrailer()
    {
        this(false);
    }


    @Override
    public String toXmlString()
    {
        // true gives <?xpacket end='w'?> and false gives <?xpacket end='r'?>.
        return StringHelper.formatWithArgs("<?{0} end='{1}'?>", new Object[]{"xpacket", writable ? "w" : "r"});
    }

    public boolean isEqualTo(XmpPacketTrailer other)
    {
        if (other == null)
            return false;
        return BooleanConverter.areEqual(this.writable, other.writable);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof XmpPacketTrailer))
            return false;
        return isEqualTo((XmpPacketTrailer)obj);
    }

    @Override
    public int hashCode()
    {
        // Hashes a string built from a constant and the flag. Trailers that are equal have the
        // same flag and so the same hash, which keeps hashCode consistent with equals.
        return StringHelper.concatObjects(new Object[]{"XMpTrailer", Boolean.valueOf(this.writable)}).hashCode();
    }
}
