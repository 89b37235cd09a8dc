package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class HeaderFieldMaps {
    private final HeaderReader reader;
    private final Dictionary<Long, Long> primaryMap;
    private final Dictionary<Long, Long> secondaryMap;

    public HeaderFieldMaps(byte[] data) {
        this.reader = new HeaderReader(data);
        final ExtendedHeader extended = new ExtendedHeader(data);

        this.primaryMap = new Dictionary<Long, Long>();
        this.primaryMap.addItem(Long.valueOf(extended.getField40()), Long.valueOf(extended.getField44()));
        this.primaryMap.addItem(Long.valueOf(extended.getField48()), Long.valueOf(extended.getField52()));
        this.primaryMap.addItem(Long.valueOf(extended.getField56()), Long.valueOf(extended.getField60()));
        this.primaryMap.addItem(Long.valueOf(extended.getField64()), Long.valueOf(extended.getField68()));

        this.secondaryMap = new Dictionary<Long, Long>();
        this.secondaryMap.addItem(Long.valueOf(extended.getField108()), Long.valueOf(extended.getField104()));
        this.secondaryMap.addItem(Long.valueOf(extended.getField116()), Long.valueOf(extended.getField112()));

    }

    final HeaderReader getReader() {
        return this.reader;
    }

    public final Dictionary<Long, Long> getPrimaryMap() {
        return this.primaryMap;
    }

    public final Dictionary<Long, Long> getSecondaryMap() {
        return this.secondaryMap;
    }


}
