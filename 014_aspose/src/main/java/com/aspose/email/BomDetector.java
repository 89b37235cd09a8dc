/*
 * Tests whether the bytes at the given offset start with either of two byte prefixes, checked in
 * order, returning 0 or 1 for the first match and 2 otherwise.
 */
package com.aspose.email;

/**
 * BOM detector.
 */
class BomDetector {   
    static final byte[] firstPrefix = new byte[] {};
    static final byte[] secondPrefix = new byte[] {};
    
    static int detectEncoding(byte[] text, int offset) {
        if (ByteArrayUtils.startsWithAt(text, offset, firstPrefix)) {
            return 0;
        } else if (ByteArrayUtils.startsWithAt(text, offset, secondPrefix)) {
            return 1;
        }
        
        return 2;
    }
}
