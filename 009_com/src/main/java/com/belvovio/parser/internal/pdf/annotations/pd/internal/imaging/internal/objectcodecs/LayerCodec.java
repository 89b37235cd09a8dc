/*
 * Reads and writes a LayerRecord as a fixed sequence: flags, type, an offset value, a byte stream,
 * a length-prefixed color table, an image and an optional options block. Bit 1 of the flags
 * chooses the extended or the simple image codec. OptionalBlockCodec2 uses the same flags to
 * decide whether options follow and which parts they hold.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.ExtendedLayerImage;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.LayerImage;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.LayerRecord;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.SimpleLayerImage;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.contexts.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;

public final class LayerCodec {
    public static LayerRecord read(DataReader reader) {
        LayerRecord obj = new LayerRecord();
        obj.setFlags(reader.readInt32());
        obj.setType(reader.readInt32());
        obj.setOffset(SpriteBlockCodec.readValue(reader));
        obj.setStream(ByteStreamCodec.read(reader));
        // The int32 count is read first and tells SpriteBlockCodec how many entries to read.
        obj.setColorTable(SpriteBlockCodec.readArray(reader.readInt32(), reader));
        LayerImage imgObj;
        // Example: flags 0x41 reads an extended image. Because 0x40 falls in the extension mask,
        // an options block holding only a rect follows.
        if ((obj.getFlags() & 1) == 1) {
            imgObj = ExtendedLayerImageCodec.read(reader);
        } else {
            imgObj = SimpleLayerImageCodec.read(reader);
        }

        obj.setImage(imgObj);
        if (OptionalBlockCodec2.hasExtension(obj.getFlags())) {
            obj.setOptions(OptionalBlockCodec2.read(obj.getFlags(), reader));
        }

        return obj;
    }

    public static void write(LayerRecord layer, DataWriter writer, EncodeContext context) {
        writer.writeInt32(layer.getFlags());
        writer.writeInt32(layer.getType());
        SpriteBlockCodec.writeValue(layer.getOffset(), writer);
        ByteStreamCodec.write(layer.getStream(), writer);

        // Color table len.
        writer.writeInt32(layer.getColorTable().length);
        SpriteBlockCodec.writeArray(layer.getColorTable(), writer);
        // The image must be of the class that bit 1 selects, or the cast fails.
        if ((layer.getFlags() & 1) == 1) {
            ExtendedLayerImageCodec.write(ImageHelper.castTo(layer.getImage(), ExtendedLayerImage.class), writer);
        } else {
            SimpleLayerImageCodec.write(ImageHelper.castTo(layer.getImage(), SimpleLayerImage.class), writer);
        }

        // Options are written under exactly the condition that reads them, so the output reads
        // back field for field.
        if (OptionalBlockCodec2.hasExtension(layer.getFlags())) {
            OptionalBlockCodec2.write(layer.getOptions(), layer.getFlags(), writer);
        }
    }
}
