/*
 * Holds the bounds and header layout for walking a ZIP file's records. With zip64 clear, the walk
 * reads 46-byte central directory headers from the start offset to the end offset; with it set, it
 * reads 30-byte local file headers from offset 0 up to the start offset. done marks that a pass is
 * in progress.
 */
package com.aspose.email;

class ZipCursor
{
    private long startOffset;
    private long endOffset;
    private boolean done;
    private boolean zip64;

    ZipCursor()
    {
        setZip64(false);
    }

    final long getDataStart()
    {
        return isZip64() ? 0 : getStartOffset();
    }

    final long getDataEnd()
    {
        // The reader treats a data end of 0 as no bound.
        return isZip64() ? getStartOffset() : getEndOffset();
    }

    final int getHeaderSize()
    {
        return isZip64() ? 30 : 46;
    }

    // local file header or central directory header signature
    final int getSignature()
    {
        return isZip64() ? 0x04034B50 :
                0x02014B50;
    }

    final int getNameLengthOffset()
    {
        return isZip64() ? 26 : 28;
    }

    final int getSizeOffset()
    {
        return isZip64() ? 20 : 28;
    }

    final long getStartOffset() {
        return startOffset;
    }

    final void setStartOffset(long value) {
        startOffset = value;
    }

    final long getEndOffset() {
        return endOffset;
    }

    final void setEndOffset(long value) {
        endOffset = value;
    }

    final boolean isDone() {
        return done;
    }

    final void setDone(boolean value) {
        done = value;
    }

    final boolean isZip64() {
        return zip64;
    }

    final void setZip64(boolean value) {
        zip64 = value;
    }
}
