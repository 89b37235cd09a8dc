package com.aspose.email;

/**
 * Detects which of two known byte prefixes occurs at a given offset.
 */
class BomDetector
{
    static final byte[] firstPrefix = new byte[] { };

    static final byte[] secondPrefix = new byte[] { };

    /**
     * Checks the prefixes at the given offset.
     * 
     * @return 0 if the first prefix matches, 1 if the second one matches, otherwise 2.
     */
    static int detectPrefix(byte[] value, int offset)
    {
        if (ByteArrayUtils.startsWithAt(value, offset, firstPrefix))
            return 0;
        else if (ByteArrayUtils.startsWithAt(value, offset, secondPrefix))
            return 1;
        return 2;
    }
}
