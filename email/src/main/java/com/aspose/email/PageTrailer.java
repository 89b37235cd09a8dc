package com.aspose.email;

/**
 * The trailer of a page (PAGETRAILER): page type, signature, CRC and page ID.
 */
class PageTrailer {
    private int pageType;
    private int signature;
    private long crc;
    private BlockId blockId = BlockId.empty();

    PageTrailer() {
    }

    final int getPageType() {
        return pageType;
    }

    final void setPageType(int value) {
        pageType = value;
    }

    /** The page type, under the name the page classes use. */
    final int getFlags() {
        return pageType;
    }

    final void setFlags(int value) {
        pageType = value;
    }

    final int getSignature() {
        return signature;
    }

    final void setSignature(int value) {
        signature = value;
    }

    final long getCrc() {
        return crc;
    }

    final void setCrc(long value) {
        crc = value;
    }

    final BlockId getBlockId() {
        return blockId;
    }

    final void setBlockId(BlockId value) {
        blockId = value;
    }
}
