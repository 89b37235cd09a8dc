/*
 * Holds the four values shared by the 16-bit and 32-bit clipboard headers, which their parse
 * methods fill in. Callers read the version, entry count and size through getters, and extraSize
 * has no getter.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;

public abstract class WmfClipboardHeader {
    int version;
    int entryCount;
    int size;
    int extraSize;

    public WmfClipboardHeader() {
    }

    abstract public int parse(byte[] src, int pos) throws ImageCodecException;

    public int getVersion() {
        return this.version;
    }

    public int getEntryCount() {
        return this.entryCount;
    }

    public int getSize() {
        return this.size;
    }
}
