/*
 * Reads the 32-bit form of a clipboard metafile header: the same four fields and checks as the
 * 16-bit form, each read as an int.
 */
package com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.util.ByteCodec;

public final class Clipboard32MetaHeader extends ClipboardMetaHeader {
    @Override
    public int read(byte[] buffer, int pos) throws FormatException2 {
        this.version = ByteCodec.readInt(buffer, pos);
        pos += 4;
        // Same limits as the 16-bit reader: version 1 to 8, count and size at least 1, otherwise
        // FormatException2.
        if (this.version < 1 || this.version > 8) {
            throw new FormatException2("Error reading WMFClipboard32Metaheader.");
        }

        this.count = ByteCodec.readInt(buffer, pos);
        pos += 4;
        if (this.count < 1) {
            throw new FormatException2("Error reading WMFClipboard32Metaheader.");
        }

        this.size = ByteCodec.readInt(buffer, pos);
        pos += 4;
        if (this.size < 1) {
            throw new FormatException2("Error reading WMFClipboard32Metaheader.");
        }

        this.flags = ByteCodec.readInt(buffer, pos);
        pos += 4;

        // Returns the 16 bytes consumed, not an end position, so the caller moves its own offset.
        return 16;
    }
}
