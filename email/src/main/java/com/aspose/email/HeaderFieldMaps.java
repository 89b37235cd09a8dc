/*
 * Reads the same byte buffer twice: once through HeaderReader, which is kept for later use, and
 * once through ExtendedHeader. From the ExtendedHeader it builds two Long-to-Long maps out of
 * 32-bit values at fixed offsets. The getters return the stored maps themselves, so changes made
 * by a caller are seen by every other holder.
 */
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
        // Each primaryMap key is paired with the value four bytes after it: 554 with 558, 562 with
        // 566, 570 with 574, and 578 with 582.
        this.primaryMap.addItem(Long.valueOf(extended.getUInt32At554()), Long.valueOf(extended.getUInt32At558()));
        this.primaryMap.addItem(Long.valueOf(extended.getUInt32At562()), Long.valueOf(extended.getUInt32At566()));
        this.primaryMap.addItem(Long.valueOf(extended.getUInt32At570()), Long.valueOf(extended.getUInt32At574()));
        this.primaryMap.addItem(Long.valueOf(extended.getUInt32At578()), Long.valueOf(extended.getUInt32At582()));

        this.secondaryMap = new Dictionary<Long, Long>();
        // secondaryMap uses the opposite order: each key sits four bytes after its value, so 622
        // keys 618 and 630 keys 626.
        this.secondaryMap.addItem(Long.valueOf(extended.getUInt32At622()), Long.valueOf(extended.getUInt32At618()));
        this.secondaryMap.addItem(Long.valueOf(extended.getUInt32At630()), Long.valueOf(extended.getUInt32At626()));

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
