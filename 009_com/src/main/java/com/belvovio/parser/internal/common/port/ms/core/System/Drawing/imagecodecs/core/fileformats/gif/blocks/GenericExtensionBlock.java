/*
 * Serializes an arbitrary GIF extension block from a label byte and an optional payload. writeTo
 * emits the 0x21 introducer and the label. It then writes either the payload, split into data
 * sub-blocks by GifStreamHelper, or, when no payload is set, a single zero terminator.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlockBase;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;

public class GenericExtensionBlock extends GifBlockBase {
    private byte label;
    private byte[] data;

    public GenericExtensionBlock() {
    }

    public GenericExtensionBlock(byte label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    @Override
    public void writeTo(BinaryStream outputStream) {
        if (outputStream == null) {
            throw new ArgumentNullException("stream");
        }

        outputStream.writeByte((byte) 0x21); //0 Extension Introducer (always 21)
        outputStream.writeByte(label); // Label

        // A null payload, as the no-argument constructor leaves it, still yields a three-byte
        // block of 0x21, the label and 0.
        if (data != null) {
            GifStreamHelper.writeDataSubBlocks(data, outputStream);
        } else {
            outputStream.writeByte((byte) 0); // Block terminator
        }
    }
}
