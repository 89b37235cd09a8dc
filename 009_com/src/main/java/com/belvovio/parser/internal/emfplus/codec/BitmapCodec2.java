/*
 * Reads and writes the Bitmap record as a fixed sequence of fields held in an
 * EmfPlusCompositeRegion. The sequence is two raw 32-bit ints (flags then depth), a node count, a
 * point, a length-prefixed int array, a brush object, and an optional trailing field. The flags
 * word read first decides the later layout. Bit value 1 chooses between the streamed and
 * element-array brush encodings, and OptionalFieldCodec decides from the same flags whether the
 * trailing field exists. writeBitmap emits exactly the order that readBitmap consumes, so any
 * layout change must be made in both methods.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBrushRef;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusCompositeRegion;
import com.belvovio.parser.internal.core.drawing.imaging.formats.emf.emfplus.objects.EmfPlusElementArray;
import com.belvovio.parser.internal.core.drawing.imaging.formats.emf.emfplus.objects.EmfPlusStreamedBrush;

/**
 * Specifies how to read/write the Bitmap record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class BitmapCodec2 {

    /**
     * Reads a Bitmap record.
     *
     * @param reader The reader.
     * @return EmfPlusCompositeRegion structure that represents the Bitmap record.
     */
    public static EmfPlusCompositeRegion readBitmap(BinaryReader reader) {
        // Flags must be stored before the brush and optional field are read, because both branches
        // below test bitmap.getFlags().
        EmfPlusCompositeRegion bitmap = new EmfPlusCompositeRegion();
        bitmap.setFlags(reader.readInt32());
        bitmap.setDepth(reader.readInt32());
        bitmap.setNodeCount(Int32Codec.readInt(reader));
        bitmap.copyTransformTo(PointFCodec.readPointF(reader));
        // Java evaluates arguments left to right, so the element count is consumed from the stream
        // before readInts reads that many ints.
        bitmap.setIndices(Int32Codec.readInts(reader.readInt32(), reader));
        EmfPlusBrushRef old;
        // Bit value 1 selects the streamed brush; for example flags 0x3 reads a streamed brush,
        // 0x2 an element array.
        if ((bitmap.getFlags() & 1) == 1) {
            old = StreamedDataCodec.readStreamed(reader);
        } else {
            old = ElementArrayCodec.readElementArray(reader);
        }
        bitmap.setBrush(old);

        // The optional field exists when any of bits 2, 4, 8, 16, 64 or 128 is set; flags 0x1
        // alone skips it, while 0x41 reads it.
        if (OptionalFieldCodec.hasExtraFlags(bitmap.getFlags())) {
            bitmap.setRegion(OptionalFieldCodec.readOptionalField(bitmap.getFlags(), reader));
        }
        return bitmap;
    }

    /**
     * Writes a Bitmap record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     * @param mode   The write mode.
     */
    public static void writeBitmap(EmfPlusCompositeRegion data, BinaryWriter writer, Mode mode) {
        writer.writeInt32(data.getFlags());
        writer.writeInt32(data.getDepth());

        Int32Codec.writeInt(data.getNodeCount(), writer);
        PointFCodec.writePointF(data.getTransform(), writer);

        writer.writeInt32(data.getIndices().length);
        Int32Codec.writeInts(data.getIndices(), writer);

        // The brush object must be of the kind matching flag bit 1, because the cast target
        // follows the same test the reader used.
        if ((data.getFlags() & 1) == 1) {
            StreamedDataCodec.writeStreamed(
                    TypeHelper.cast(data.getBrush(), EmfPlusStreamedBrush.class), writer);
        } else {
            ElementArrayCodec.writeElementArray(
                    TypeHelper.cast(data.getBrush(), EmfPlusElementArray.class), writer);
        }

        if (OptionalFieldCodec.hasExtraFlags(data.getFlags())) {
            OptionalFieldCodec.writeOptionalField(data.getRegion(), data.getFlags(), writer);
        }
    }
}
