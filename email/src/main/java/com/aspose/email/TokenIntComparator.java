/*
 * Orders DNS records by their 16-bit length field; every record passed in must be a
 * LengthPrefixedStringToken.
 */
package com.aspose.email;

import java.util.Comparator;

class TokenIntComparator implements Comparator
{

    public final int compareLengths(DnsRecord x, DnsRecord y)
    {
        // Masking keeps each length within 0 to 65535, so the subtraction cannot overflow; 5
        // against 300 gives -295.
        return (((LengthPrefixedStringToken) x).getLength() & 0xFFFF) - (((LengthPrefixedStringToken) y).getLength() & 0xFFFF);
    }

    @Override
    public int compare(Object x, Object y)
    {
        return compareLengths((DnsRecord) x, (DnsRecord) y);
    }
}
