/*
 * Reads and writes a block of two 32-bit integers, flags then version, followed by an optional
 * block whose content depends on those flags. The reader passes the block size minus the 8 header
 * bytes to OptionalBlockCodec, so for size 40 the optional part may use at most 32 bytes.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ExtendedBlock;

public final class ExtendedBlockCodec {
    public static ExtendedBlock readExtendedBlock(int size, DataReader dataReader) {
        ExtendedBlock extendedBlock = new ExtendedBlock();
        extendedBlock.setFlags(dataReader.readInt32());
        extendedBlock.setVersion(dataReader.readInt32());
        // The two integers above take 8 bytes of the block.
        extendedBlock.setOptionalBlock(OptionalBlockCodec.readOptionalBlock(extendedBlock.getFlags(), size - 8, dataReader));
        return extendedBlock;
    }

    public static void writeExtendedBlock(ExtendedBlock extendedBlock, DataWriter dataWriter, EncodeContext encodeContext) {
        dataWriter.writeInt32(extendedBlock.getFlags());
        dataWriter.writeInt32(extendedBlock.getVersion());
        // The flags stored in the block decide which optional parts are written, so the flags and
        // the optional block's contents must agree or the output will not read back the same.
        OptionalBlockCodec.writeOptionalBlock(extendedBlock.getOptionalBlock(), extendedBlock.getFlags(), dataWriter, encodeContext);
    }
}
