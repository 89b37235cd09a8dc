/*
 * Parses and writes an escape entry that carries enhanced-metafile comment data. readEntry reads a
 * fixed header of one signed length and nine more 32-bit fields, checks it with validate plus a
 * size limit, and only then reads the payload; writeEntry emits the same header order followed by
 * the payload. validate compares identifier, type, version and the first reserved field against
 * fixed constants and traces the first mismatch through Check.trace.
 */
package com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.escapehandlers;

import com.belvovio.parser.internal.vendor.lib.pd.internal.escapedata.EnhancedMetafileCommentData;
import com.belvovio.parser.internal.vendor.lib.pd.internal.escapedata.EscapeData;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.diagnostics.Check;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.NumberFormatter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;

public class EnhancedMetafileEscapeHandler extends EscapeHandler {
    @Override
    public EscapeData readEntry(WmfReader wmfReader, ObjectHeader objectHeader) {
        EnhancedMetafileCommentData data = new EnhancedMetafileCommentData();
        // The length read here is stored as is; the payload size comes from the separate
        // dataLength field read below.
        data.setLength(wmfReader.readInt32());
        data.setIdentifier(wmfReader.readUInt32());
        data.setType(wmfReader.readUInt32());
        data.setVersion(wmfReader.readUInt32());
        data.setFlags(wmfReader.readInt32());
        data.setReserved1(wmfReader.readUInt32());
        data.setReserved2(wmfReader.readUInt32());
        data.setDataLength(wmfReader.readUInt32());
        data.setExtra1(wmfReader.readUInt32());
        data.setExtra2(wmfReader.readUInt32());
        // Payloads larger than 8192 bytes are not accepted.
        boolean valid = validate(data) && data.hasData() && data.getDataLength() <= 8192;
        data.setValid(valid);
        // On an invalid entry no payload bytes are read and emfData is left unset, yet the entry
        // is still returned with its valid flag false.
        if (valid) {
            data.setEmfData(wmfReader.readBytes(data.getDataLength()));
        }
        return data;
    }

    @Override
    public void writeEntry(EscapeData escapeData, WmfWriter wmfWriter) {
        EnhancedMetafileCommentData data = ImageHelper.cast(escapeData, EnhancedMetafileCommentData.class);
        if (data == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(escapeData).getName()));
        }
        // The payload size comes from the byte array, not from the stored dataLength, so an absent
        // array is written as length 0 with no payload.
        int dataLength = data.getEmfData() != null ? data.getEmfData().length : 0;

        // The length field is the payload size plus 34; a 100-byte payload gives 134.
        wmfWriter.writeInt32(dataLength + 34);
        wmfWriter.writeUInt32(data.getIdentifier());
        wmfWriter.writeUInt32(data.getType());
        wmfWriter.writeUInt32(data.getVersion());
        wmfWriter.writeInt32(data.getFlags());
        wmfWriter.writeUInt32(data.getReserved1());
        wmfWriter.writeUInt32(data.getReserved2());
        wmfWriter.writeUInt32(dataLength);
        wmfWriter.writeUInt32(data.getExtra1());
        wmfWriter.writeUInt32(data.getExtra2());
        if (dataLength > 0) {
            wmfWriter.writeBytes(data.getEmfData());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first mismatch; flags, reserved2 and the two
     * extra fields are not examined.
     */
    private boolean validate(EnhancedMetafileCommentData data) {
        if (data.getIdentifier() != 1128680791) {
            Check.trace(Strings.concat("WmfEscapeEnhancedMetafile.CommentIdentifier = 0x", NumberFormatter.format(data.getIdentifier(), "X4"), ", must be 0x", NumberFormatter.format(1128680791, "X4")));
            return false;
        }
        if (data.getType() != 1) {
            Check.trace(Strings.concat("WmfEscapeEnhancedMetafile.CommentType = 0x", NumberFormatter.format(data.getType(), "X4"), ", must be 0x", NumberFormatter.format(1, "X4")));
            return false;
        }
        if (data.getVersion() != 65536) {
            Check.trace(Strings.concat("WmfEscapeEnhancedMetafile.Version = 0x", NumberFormatter.format(data.getVersion(), "X4"), ",  must be 0x", NumberFormatter.format(65536, "X4")));
            return false;
        }
        if (data.getReserved1() != 0) {
            Check.trace(Strings.concat("WmfEscapeEnhancedMetafile.Flags = 0x", NumberFormatter.format(data.getReserved1(), "X4"), ",  must be 0x", NumberFormatter.format(0, "X4")));
            return false;
        }
        return true;
    }
}
