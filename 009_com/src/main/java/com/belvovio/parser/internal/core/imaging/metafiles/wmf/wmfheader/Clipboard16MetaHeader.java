/*
 * Reads the 16-bit form of a clipboard metafile header: four shorts for version, count, size and
 * flags, widened into the int fields of ClipboardMetaHeader.
 */
package com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.util.ByteCodec;

public final class Clipboard16MetaHeader extends ClipboardMetaHeader {
    @Override
    public int read(byte[] buffer, int pos) throws FormatException2 {
        this.version = ByteCodec.readShort(buffer, pos);
        pos += 2;
        // Version must be from 1 to 8, and count and size must each be at least 1, or
        // FormatException2 is thrown; flags are not checked.
        if (this.version < 1 || this.version > 8) {
            throw new FormatException2("Error reading WMFClipboard16Metaheader.");
        }

        this.count = ByteCodec.readShort(buffer, pos);
        pos += 2;
        if (this.count < 1) {
            throw new FormatException2("Error reading WMFClipboard16Metaheader.");
        }

        this.size = ByteCodec.readShort(buffer, pos);
        pos += 2;
        if (this.size < 1) {
            throw new FormatException2("Error reading WMFClipboard16Metaheader.");
        }

        this.flags = ByteCodec.readShort(buffer, pos);
        pos += 2;

        // Returns the number of bytes consumed, 8 on every success, not the new position.
        return 8;
    }
}
