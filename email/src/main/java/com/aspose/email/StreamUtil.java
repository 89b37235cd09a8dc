/*
 * Static helpers for block-aligned stream layout and for copying one stream into another.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamUtil {
    public static int blockCount(long fileSize, int blocSize) {
        // Ceiling division: 1300 bytes in 512-byte blocks gives 2 with a remainder, so 3.
        int count = (int) (fileSize / blocSize);
        if (fileSize % blocSize != 0) {
            count++;
        }
        return count;
    }
    public static int alignedSize(long fileSize, int blockSize) {
        int count = blockCount(fileSize, blockSize);
        return count * blockSize;
    }
    public static void padToBlock(Stream sourceStream, int blockSize)
    {
        // Rounds the position up to a block boundary, e.g. 1300 to 1536, grows the stream if it is
        // shorter, and moves there so the next write starts a new block.
        int newLength = alignedSize(sourceStream.getPosition(), blockSize);
        if (sourceStream.getLength() < newLength)
            sourceStream.setLength(newLength);
        sourceStream.setPosition(newLength);
    }  
    public static void copyStream(Stream srcStream, Stream dstStream)
    {
        if (srcStream == null) {
            throw new ArgumentNullException("srcStream");
        }
        if (dstStream == null) {
            throw new ArgumentNullException("dstStream");
        }
        byte[] buf = new byte[4096];
        int read;
        // Copies in 4096-byte chunks until a read returns 0.
        while ((read = srcStream.read(buf, 0, Array.boxing(buf).getLength())) != 0)
            dstStream.write(buf, 0, read);
    }
    public static boolean isNotEmpty(String aString)
    {
        return aString != null && !"".equals(aString);
    }
}
