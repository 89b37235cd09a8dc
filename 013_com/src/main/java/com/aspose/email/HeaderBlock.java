/*
 * Data block that, when built from a buffer, reads 16 bytes at the start of a window widened on
 * both sides by the base data length, and keeps them as a ParsedMailAddress.
 */
package com.aspose.email;

import com.aspose.email.internal.data.ParsedMailAddress;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.io.MemoryStream;

class HeaderBlock extends DataBlock
{
    private ParsedMailAddress header;

    public HeaderBlock()
    {
        setHeader((ParsedMailAddress)null);
    }

    public HeaderBlock(byte[] buffer, int[] startOffset, int[] endOffset)
    {
        super(buffer, startOffset, endOffset);
        //Backup the indexes
        int startIndex = startOffset[0];
        int endIndex = endOffset[0];

        //Account for the header at the start.
        startOffset[0] -= super.getDataLength();
        endOffset[0] += super.getDataLength();

        // The offset arrays belong to the caller, so they are changed only for this read and
        // restored below. For example, start 40, end 80 and length 8 give a window from 32 with
        // 88.
        ByteReader le = new ByteReader(new MemoryStream(buffer, startOffset[0], endOffset[0]));
        try
        {
            header = new ParsedMailAddress(le.readBytes(16), 0L);
        }
        finally
        {
            if (le != null)
                le.dispose();
        }

        //Restore the indexes
        startOffset[0] = startIndex;
        endOffset[0] = endIndex;
    }

    public final void setHeader(ParsedMailAddress value)
    {
        header = value;
    }
}
