/*
 * A parser whose header step calls advance on the directory offset with 7 and the buffer length,
 * and whose timestamp is a fixed large constant.
 */
package com.aspose.email;

class ByteArrayLimitProperty extends MapiPropertyStreamParser {
    @Override
    public void readHeader(MapiPropertyContainer property,
                           byte[] directoryBuffer, int[] propertyDirectoryOffset) {
        advance(propertyDirectoryOffset, 7, directoryBuffer.length);
    }
    
    @Override
    public long getTimestamp() {
        return 9223372036854774804L;
    }
}
