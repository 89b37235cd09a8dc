package com.aspose.email;

import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;

/// <summary>
/// Record holding a 16-bit identifier and a DNS name.
/// </summary>
class IndexedNameRecord extends DnsRecord {
    /// <summary>
    /// DNS Name
    /// </summary>
    private String name;

    /// <summary>
    /// Binding identifier.
    /// </summary>
    private int id;

    /// <summary>
    /// Initializes a new instance of the <see cref="IndexedNameRecord"/> class.
    /// </summary>
    public IndexedNameRecord() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="IndexedNameRecord"/> class.
    /// </summary>
    /// <param name="buffer">
    /// <see cref="byte"/> array is used to parse.
    /// </param>
    /// <param name="index">
    /// Offset of the data to be parsed.
    /// </param>
    /// <param name="length">
    /// Stays for allowed length to parse.
    /// </param>
    public IndexedNameRecord(byte[] buffer, int[] index, int[] length) {
        super(buffer, index, length);

        int i = index[0];
        int l = length[0];
        index[0] -= super.getDataLength();
        length[0] += super.getDataLength();

        com.aspose.email.internal.io.ByteReader br = new ByteReader(new MemoryStream(buffer, index[0], length[0]));

        try {
            id = DnsNameCodec.readUInt16(br);
            index[0] += 2;
            length[0] -= 2;
            name = DnsNameReaderHelper.readName(buffer, index, length);
        } finally {
            if (br != null)
                br.dispose();
        }

        length[0] = l;
        index[0] = i;
    }


    /// <summary>
    /// Gets DNS name.
    /// </summary>
    /// <value></value>
    public final String getName() {
        return name;
    }

    /// <summary>
    /// Gets item identifier.
    /// </summary>
    /// <value></value>
    public final int getId() {
        return id;
    }

    /**
     * Compares records by their unsigned identifier.
     */
    static class IdComparator implements Comparator {
        /**
         * Compares two <see cref="IndexedNameRecord" /> objects.
         *
         * @param a An instance of the <see cref="IndexedNameRecord" /> class.
         * @param b An instance of the <see cref="IndexedNameRecord" /> class.
         * @return This value is a signed integer that indicates the relative order of <paramref name="a" /> and <paramref name="b" />.
         */
        public final int compareIds(DnsRecord a, DnsRecord b) {
            return (((IndexedNameRecord)a).getId() & 0xFFFF) - (((IndexedNameRecord)b).getId() & 0xFFFF);
        }

        @Override
        public int compare(Object o, Object o1) {
            return compareIds((DnsRecord)o, (DnsRecord)o1);
        }
    }
}
