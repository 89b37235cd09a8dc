/*
 * Parses one block of bytes twice, into a HeaderReader and an ExtendedHeaderReader. It keeps the
 * header, plus two long-to-long maps built from pairs of extended-header fields.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class HeaderMaps
{

    private final HeaderReader header;

    final HeaderReader getHeader()
    {
        return header;
    }

    private final Dictionary<Long, Long> primaryMap;

    public final Dictionary<Long, Long> getPrimaryMap()
    {
        return primaryMap;
    }

    private final Dictionary<Long, Long> secondaryMap;

    public final Dictionary<Long, Long> getSecondaryMap()
    {
        return secondaryMap;
    }

    public HeaderMaps(byte[] data)
    {
        header = new HeaderReader(data);
        final ExtendedHeaderReader ext = new ExtendedHeaderReader(data);
        primaryMap = new Dictionary<Long, Long>();
        primaryMap.addItem(ext.getField40(), ext.getField44());
        primaryMap.addItem(ext.getField48(), ext.getField52());
        primaryMap.addItem(ext.getField56(), ext.getField60());
        primaryMap.addItem(ext.getField64(), ext.getField68());
        secondaryMap = new Dictionary<Long, Long>();
        // Unlike the primary map, each secondary pair uses the later field as the key, so field
        // 108 maps to 104 and field 116 maps to 112.
        secondaryMap.addItem(ext.getField108(), ext.getField104());
        secondaryMap.addItem(ext.getField116(), ext.getField112());
    }
}
