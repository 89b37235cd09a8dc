package com.aspose.email;

/**
 * Parses a <sc>PropertyStream</sc> value whose header is seven bytes long.
 */
class ShortHeaderPropertyParser extends PropertyStreamParser {
    /**
     * Skips the header.
     * 
     * @param container Container that receives the properties.
     * @param propertyBytes Property stream data.
     * @param index Current position, updated in place.
     */
    @Override
    public void parseHeader(MapiPropertyContainer container, byte[] propertyBytes, int[] index) {
        advanceOrThrow(index, 7, propertyBytes.length);
    }

    /**
     * Gets sorting key value.
     * 
     * @return Sorting key value.
     */
    @Override
    public long getSortKey() {
        return 9223372036854774804L;
    }

}
