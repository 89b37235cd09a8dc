/*
 * Parses one buffer twice, once as a FileHeader and once as an ExtendedHeader2. It keeps the
 * FileHeader plus two lookup tables built from the second parse. The primary table receives the
 * header's first four key/value pairs in order, and the secondary table receives the fifth and
 * sixth. All work happens in the constructor. The getters return the stored objects themselves, so
 * changes made through them are seen by every later caller.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

class HeaderTables
{
	private final FileHeader reader;
	private final ObjectDictionary<Long, Long> primaryMap;
	private final ObjectDictionary<Long, Long> secondaryMap;

	public HeaderTables(byte[] buffer)
    {
        this.reader = new FileHeader(buffer);
        ExtendedHeader2 header = new ExtendedHeader2(buffer);

        this.primaryMap = new ObjectDictionary();
        this.primaryMap.addItem(Long.valueOf(header.getFirstKey()), Long.valueOf(header.getFirstValue()));
        this.primaryMap.addItem(Long.valueOf(header.getSecondKey()), Long.valueOf(header.getSecondValue()));
        this.primaryMap.addItem(Long.valueOf(header.getThirdKey()), Long.valueOf(header.getThirdValue()));
        this.primaryMap.addItem(Long.valueOf(header.getFourthKey()), Long.valueOf(header.getFourthValue()));
        this.secondaryMap = new ObjectDictionary();
        this.secondaryMap.addItem(Long.valueOf(header.getFifthKey()), Long.valueOf(header.getFifthValue()));
        this.secondaryMap.addItem(Long.valueOf(header.getSixthKey()), Long.valueOf(header.getSixthValue()));
    }

    final FileHeader getReader()
    {
        return this.reader;
    }

    public final ObjectDictionary<Long, Long> getPrimaryMap()
    {
        return this.primaryMap;
    }

    public final ObjectDictionary<Long, Long> getSecondaryMap()
    {
        return this.secondaryMap;
    }
}
