/*
 * Parses a DNS record whose data is a 16-bit code followed by a domain name, and supplies a
 * comparator that orders such records by that code. The constructor moves back to the start of the
 * record data and reads both fields. It then restores the caller's pos and rdlength.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;

class StringCodeRecord extends DnsRecord {

    static class CodeComparator implements Comparator {
        public final int compareCodes(DnsRecord lhs, DnsRecord rhs) {
            // Masking with 0xffff treats each code as unsigned 16-bit, so the difference lies
            // between -65535 and 65535 and cannot overflow. Codes 10 and 20 give -10, which puts
            // 10 first. Passing a record of another type fails the cast.
            return (((StringCodeRecord) lhs).getCode() & 0xffff) - (((StringCodeRecord) rhs).getCode() & 0xffff);
        }

        @Override
        public int compare(Object x0, Object x1) {
            return compareCodes((DnsRecord) x0, (DnsRecord) x1);
        }
    }

    private String value;
    private int code;

    public StringCodeRecord() {
    }

    public StringCodeRecord(byte[] rdata, int[] pos, int[] rdlength) {
        super(rdata, pos, rdlength);
        int savePos = pos[0];
        int saveLength = rdlength[0];
        pos[0] -= super.getDataLength();
        rdlength[0] += super.getDataLength();

        // The reader covers the record data from the rewound pos for rdlength bytes.
        BinaryReader reader = new BinaryReader(new MemoryStream(rdata, pos[0], rdlength[0]));
       
        try
        {
            this.code = DnsNameCodec.readUInt16(reader);
            // Reading through the reader does not move pos, so pos and rdlength are advanced past
            // the two code bytes by hand before the name is read from the array.
            pos[0] += 2;
            rdlength[0] -= 2;

            this.value = DnsNameReaderHelper.readName(rdata, pos, rdlength);

        } finally {

            // The reader is released even if reading the name throws.
            if (reader != null) {
                reader.dispose();
            }

        }
        rdlength[0] = saveLength;
          
        pos[0] = savePos;
    }

    /**
     * Returns the value.
     */
    public final String getValue() {
        return this.value;
    }

    /**
     * Returns the code.
     */
    public final int getCode() {
        return this.code;
    }
}
