/*
 * Holds the bounds and mode flag of an archive walk and turns the flag into the header layout to
 * parse. The default central-directory mode uses 46-byte headers with signature 0x02014b50 and the
 * name length at 28, walked from the start offset to the end offset. Local-header mode uses
 * 30-byte headers, signature 0x04034b50 and offset 26, walked from 0 up to the start offset.
 */
package com.aspose.email;

class ZipTraversalState {
    private long startOffset;
    private long endOffset;
    private boolean entryLoaded;
    private boolean localHeaderMode;

    ZipTraversalState() {
        this.setLocalHeaderMode(false);
    }

    final long resolveStart() {
        return this.isLocalHeaderMode() ? 0 : getStartOffset();
    }

    /**
     * In local-header mode, the central directory start ends the walk. Callers treat 0 as no
     * bound.
     */
    final long resolveEnd() {
        return this.isLocalHeaderMode() ? getStartOffset() : getEndOffset();
    }

    final int getHeaderSize() {
        return this.isLocalHeaderMode() ? 30 : 46;
    }

    final int getSignature() {
        return this.isLocalHeaderMode() ? 0x04034b50 : 0x02014b50;
    }

    final int getNameLengthOffset() {
        return this.isLocalHeaderMode() ? 26 : 28;
    }

    /**
     * The size of the block read after the name.
     */
    final int getSizeFieldOffset() {
        return this.isLocalHeaderMode() ? 20 : 28;
    }

    final long getStartOffset() {
        return startOffset;
    }

    final void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    final long getEndOffset() {
        return endOffset;
    }

    final void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    final boolean isEntryLoaded() {
        return entryLoaded;
    }

    final void setEntryLoaded(boolean entryLoaded) {
        this.entryLoaded = entryLoaded;
    }

    final boolean isLocalHeaderMode() {
        return localHeaderMode;
    }

    final void setLocalHeaderMode(boolean localHeaderMode) {
        this.localHeaderMode = localHeaderMode;
    }
}
