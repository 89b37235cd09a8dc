/*
 * Decodes and encodes an EmfPlusBrush: a header from HeaderCodec, a 32-bit type code, then a body
 * whose layout the type code selects. The read and write paths use the same switch over type codes
 * 0 to 4, each pairing one codec's read method with its write method, so both switches must change
 * together to keep round-trips consistent. Any other type code throws GifException on both paths,
 * naming the code through BrushTypeConstants.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.emf.emfplus.consts.BrushTypeConstants;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusBrush;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusCompositeRegion;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusContainerBrush;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusRegionData;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusShapeBase;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusSolidBrush;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusStringData;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class BrushCodec {
    /**
     * The size parameter is used only by the type 2 branch, as dataSize; every other branch leaves
     * it to its own codec to know how many bytes to consume.
     */
    public static EmfPlusBrush readBrush(final int size, final BinaryReader reader) {
        final EmfPlusBrush brush = new EmfPlusBrush();

        brush.setHeader(HeaderCodec.readHeader(reader));

        // The type has to be read before the switch because it decides which codec consumes the
        // bytes that follow.
        brush.setType(reader.readInt32());

        EmfPlusShapeBase brushData;
        // size without the header and type fields
        final int dataSize = size - 8;

        switch (brush.getType()) {
            case 0: {
                brushData = HolderCodec.readHolder(reader);
                break;
            }
            case 1: {
                brushData = PenCodec.readPen(reader);
                break;
            }
            case 2: {
                // Only the container reader receives a length; for example, a record size of 40
                // gives it 32.
                brushData = ContainerCodec.readContainer(dataSize, reader);
                break;
            }
            case 3: {
                brushData = BitmapCodec2.readBitmap(reader);
                break;
            }
            case 4: {
                brushData = FontCodec2.readFont(reader);
                break;
            }
            default:
                // Parsing stops here because, for an unknown body, there is no way to tell where
                // the next field starts.
                throw new GifException(StringHelper.concat(new String[]{"Unknown brush type: ",
                        EnumHelper.getName(BrushTypeConstants.class, brush.getType())}));
        }

        brush.setBrushObject(brushData);

        return brush;
    }

    /**
     * mode is passed only to the type 2 and type 3 writers; the header and type code go out first
     * so the layout matches readBrush.
     */
    public static void writeBrush(final EmfPlusBrush brush, final BinaryWriter writer, final Mode mode) {
        HeaderCodec.writeHeader(brush.getHeader(), writer);

        writer.writeInt32(brush.getType());
        switch (brush.getType()) {
            case 0: {
                // Each branch casts the stored body to the class its writer takes, so the body's
                // runtime class has to agree with the type code, for example an EmfPlusSolidBrush
                // for type 0.
                HolderCodec.writeHolder(TypeHelper.CastTo(brush.getBrushObject(), EmfPlusSolidBrush.class), writer);
                break;
            }

            case 1: {
                PenCodec.writePen(TypeHelper.CastTo(brush.getBrushObject(), EmfPlusStringData.class), writer);
                break;
            }
            case 2: {
                ContainerCodec.writeContainer(TypeHelper.CastTo(brush.getBrushObject(), EmfPlusContainerBrush.class), writer, mode);
                break;
            }

            case 3: {
                BitmapCodec2.writeBitmap(TypeHelper.CastTo(brush.getBrushObject(), EmfPlusCompositeRegion.class), writer, mode);
                break;
            }

            case 4: {
                FontCodec2.writeFont(TypeHelper.CastTo(brush.getBrushObject(), EmfPlusRegionData.class), writer);
                break;
            }

            // Unlike on the read path, the header and type code have already been written to
            // writer when this throws.
            default:
                throw new GifException(StringHelper.concat(new String[]{"Unknown brush type: ",
                        EnumHelper.getName(BrushTypeConstants.class, brush.getType())}));
        }
    }
}
