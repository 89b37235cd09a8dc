/*
 * Reads an outline record into the Outline header and registers it in the document's outlines
 * under the record's int32 ID. After the ID, files from version 1300 carry an int16 width that
 * selects skip lengths further on. An int16 type value then picks the layout. Type 1 reads one
 * color, type 2 reads a fill with weighted color stops, types 7 and 8 read two colors and a
 * CdrRecord, and types 9, 10 and 11 read only a CdrRecord. The outline is filled at the end for
 * every type, with defaults for whatever the type did not read.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Outline;
import com.belvovio.parser.internal.corel.cdr.types.CdrObject;
import com.belvovio.parser.internal.corel.cdr.types.CdrRecord;
import com.belvovio.parser.internal.corel.cdr.types.ColorRef;
import com.belvovio.parser.internal.corel.cdr.types.WeightedColor;
import com.belvovio.parser.internal.c.a.i.t.colorspace.ColorSpaceConverter;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.DataReader;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ShapeRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext parseContext, Element2 header, int dwID) {
        Outline outline = TypeHelper.as(header, Outline.class);
        if (outline == null) {
            return;
        }
        // The ID is read in the reader's default byte order, not the context byte order used for
        // many later fields.
        int iID = reader.readInt32();
        short width = 0;
        // width stays 0 before version 1300. The comparisons against it below only choose how many
        // bytes to skip.
        if (parseContext.getVersion() >= 1300) {
            reader.getStream().seek((long) 4L, 1);
            width = reader.readInt16();
            reader.getStream().seek((long) 2L, 1);
        }
        // bitFlags is also stored as the outline weight at the end. For types 9 and 11 before
        // version 600 it is changed to 10 first.
        short bitFlags = reader.readInt16();
        ColorRef primaryColor = new ColorRef();
        ColorRef endColor = new ColorRef();
        CdrRecord properties = null;
        CdrObject fillColor = new CdrObject();
        // Any other type value reads nothing more and keeps the defaults: new colors, an empty
        // fill and null properties.
        switch (bitFlags) {
            case 1:
                reader.getStream().seek(parseContext.getVersion() >= 1300 ? (long) 13L : (long) 2L, 1);
                primaryColor = reader.readColor(parseContext.getVersion());
                break;
            // The width of the tint field depends on the version: int16 from 1300, int32 from 600
            // and int16 before that, each after a different skip.
            case 2: {
                reader.getStream().seek(parseContext.getVersion() >= 1300 ? (long) 8L : (long) 2L, 1);
                fillColor.setType((int) (reader.readByte() & 255));
                if (parseContext.getVersion() >= 1300) {
                    reader.getStream().seek((long) 17L, 1);
                    fillColor.setTint(reader.readInt16());
                } else if (parseContext.getVersion() >= 600) {
                    reader.getStream().seek((long) 19L, 1);
                    fillColor.setTint(reader.readInt32());
                } else {
                    reader.getStream().seek((long) 11L, 1);
                    fillColor.setTint(reader.readInt16());
                }

                fillColor.setOpacity(reader.readDoubleOrdered(parseContext.getByteOrder()));
                fillColor.setLayer(reader.readUInt16Ordered(parseContext.getByteOrder()));
                fillColor.setOrder(reader.readUInt16Ordered(parseContext.getByteOrder()));
                if (parseContext.getVersion() >= 600) {
                    reader.getStream().seek((long) 2L, 1);
                }

                // Only the low byte of the int32 is kept as the mode.
                fillColor.setMode((byte) (reader.readInt32Ordered(parseContext.getByteOrder()) & 255) & 0xff);
                // The rotation byte is read as 0–255 and given in hundredths, so 90 gives 0.9.
                fillColor.setRotation((double) (reader.readByte() & 255) / 100.0D);
                reader.getStream().seek((long) 1L, 1);
                // The count keeps the low 16 bits of an int32 as a signed short. Stored values
                // from 0x8000 up therefore become negative, and the loop then reads no stops.
                short sChildrenCount = (short) (reader.readInt32Ordered(parseContext.getByteOrder()) & '\uffff');
                if (parseContext.getVersion() >= 1300) {
                    reader.getStream().seek((long) 3L, 1);
                }

                for (int i = 0; i < sChildrenCount; ++i) {
                    WeightedColor weightedColor = new WeightedColor();
                    weightedColor.setColor(reader.readColor(parseContext.getVersion()));
                    // Each stop's color is converted with the context color settings, and the
                    // result is written back to the same color through setBlue.
                    weightedColor.getColor().setBlue(ColorSpaceConverter.toArgb(weightedColor.getColor(),
                            parseContext.getColorSettings()));

                    if (parseContext.getVersion() >= 1300) {
                        // From version 1300, a width of 158, or 298 from version 1600, means 26
                        // bytes come before the weight; other widths skip 5.
                        if ((int) width == 158 || parseContext.getVersion() >= 1600 && (int) width == 298) {
                            reader.getStream().seek((long) 26L, 1);
                        } else {
                            reader.getStream().seek((long) 5L, 1);
                        }
                    }

                    // The weight byte is in hundredths, so 50 gives 0.5.
                    weightedColor.setWeight((double) (reader.readByte() & 255) / 100.0D);
                    if (parseContext.getVersion() >= 1300) {
                        reader.getStream().seek((long) 6L, 1);
                    }

                    fillColor.getChildren().addItem(weightedColor);
                }

                break;
            }
            case 7:
            case 8:
                if (parseContext.getVersion() >= 1300) {
                    reader.getStream().seek((long) 8L, 1);
                } else {
                    reader.getStream().seek((long) 2L, 1);
                }

                // s1 and s2 are unsigned 16-bit values. They are divided by 1000 before version
                // 600 and by 254000 from 600, so s1 = 2540 at version 700 gives 0.01. Before
                // version 900, when the 4 bit of bHeader is set, they are divided by 100 instead
                // and transformed becomes true.
                int iPenID = reader.readInt32();
                int s1 = reader.readUInt16Ordered(parseContext.getByteOrder());
                int s2 = reader.readUInt16Ordered(parseContext.getByteOrder());
                double d1 = 0.0D;
                double d2 = 0.0D;
                // The two int16 values in hundredths exist only before version 900. Later versions
                // skip 4 bytes and leave d1 and d2 at 0.
                if (parseContext.getVersion() < 900) {
                    d1 = (double) reader.readInt16() / 100.0D;
                    d2 = (double) reader.readInt16() / 100.0D;
                } else {
                    reader.getStream().seek((long) 4L, 1);
                }

                double d3 = (double) reader.readInt16() / 100.0D;
                byte bHeader = reader.readByte();
                double width1 = (double) s1 / (parseContext.getVersion() < 600 ? 1000.0D : 254000.0D);
                double height = (double) s2 / (parseContext.getVersion() < 600 ? 1000.0D : 254000.0D);
                boolean transformed = false;
                if (((int) (bHeader & 255) & 4) != 0 && parseContext.getVersion() < 900) {
                    transformed = true;
                    width1 = (double) s1 / 100.0D;
                    height = (double) s2 / 100.0D;
                }

                reader.getStream().seek(parseContext.getVersion() >= 1300 ? (long) 6L : (long) 1L, 1);
                primaryColor = reader.readColor(parseContext.getVersion());
                // Between the two colors, files from version 1300 skip 31 bytes when width is 148,
                // or 140 from version 1600, and skip 10 otherwise.
                if (parseContext.getVersion() >= 1300) {
                    if ((int) width != 148 && (parseContext.getVersion() < 1600 || (int) width != 140)) {
                        reader.getStream().seek((long) 10L, 1);
                    } else {
                        reader.getStream().seek((long) 31L, 1);
                    }
                }

                endColor = reader.readColor(parseContext.getVersion());
                properties = new CdrRecord(iPenID, width1, height, transformed, d1, d2, d3, bHeader);
                break;
            case 9:
                if (parseContext.getVersion() < 600) {
                    bitFlags = 10;
                }

                reader.getStream().seek((long) 2L, 1);
                // This pen ID is kept only before version 600. From 600 it is replaced by a second
                // int32 read after a skip of 17 or 21 bytes.
                int penID = reader.readInt32Ordered(parseContext.getByteOrder());
                if (parseContext.getVersion() >= 1600) {
                    reader.getStream().seek((long) 26L, 1);
                } else if (parseContext.getVersion() >= 1300) {
                    reader.getStream().seek((long) 2L, 1);
                }

                // scaleFactor and baseScaleFactor are declared here but also assigned and used by
                // case 11, which writes them before reading them.
                int scaleFactor = reader.readInt32Ordered(parseContext.getByteOrder());
                int baseScaleFactor = reader.readInt32Ordered(parseContext.getByteOrder());
                double dSkewX = 0.0D;
                double dSkewY = 0.0D;
                if (parseContext.getVersion() < 900) {
                    dSkewX = (double) reader.readInt16() / 100.0D;
                    dSkewY = (double) reader.readInt16() / 100.0D;
                } else {
                    reader.getStream().seek((long) 4L, 1);
                }

                double dAngle = (double) reader.readInt16() / 100.0D;
                byte headerFlags = reader.readByte();
                // Same scaling as types 7 and 8: divide by 1000 before version 600 and by 254000
                // from 600, or by 100 when the 4 bit of the flags is set before version 900.
                double scaleX = (double) scaleFactor / (parseContext.getVersion() < 600 ? 1000.0D : 254000.0D);
                double scaleY = (double) baseScaleFactor / (parseContext.getVersion() < 600 ? 1000.0D : 254000.0D);
                boolean isStandard = false;
                if (((int) (headerFlags & 255) & 4) != 0 && parseContext.getVersion() < 900) {
                    isStandard = true;
                    scaleX = (double) scaleFactor / 100.0D;
                    scaleY = (double) baseScaleFactor / 100.0D;
                }

                reader.getStream().seek(parseContext.getVersion() >= 1300 ? (long) 17L : (long) 21L, 1);
                if (parseContext.getVersion() >= 600) {
                    penID = reader.readInt32Ordered(parseContext.getByteOrder());
                }

                properties = new CdrRecord(penID, scaleX, scaleY, isStandard, dSkewX, dSkewY, dAngle, headerFlags);
                break;
            case 10:
                // From version 1300 a width of 78 means a 28-byte skip before the pen ID, and
                // other widths skip 4. Earlier versions skip 2. The rest mirrors type 9, including
                // the pen ID being reread from version 600.
                if (parseContext.getVersion() >= 1300) {
                    if ((int) width == 78) {
                        reader.getStream().seek((long) 28L, 1);
                    } else {
                        reader.getStream().seek((long) 4L, 1);
                    }
                } else {
                    reader.getStream().seek((long) 2L, 1);
                }

                int penID1 = reader.readInt32Ordered(parseContext.getByteOrder());
                int scaleFactor1 = reader.readInt32Ordered(parseContext.getByteOrder());
                int baseScaleFactor1 = reader.readInt32Ordered(parseContext.getByteOrder());
                double dSkewX1 = 0.0D;
                double dSkewY1 = 0.0D;
                if (parseContext.getVersion() < 900) {
                    dSkewX1 = (double) reader.readInt16() / 100.0D;
                    dSkewY1 = (double) reader.readInt16() / 100.0D;
                } else {
                    reader.getStream().seek((long) 4L, 1);
                }

                double dAngle1 = (double) reader.readInt16() / 100.0D;
                byte headerFlags1 = reader.readByte();
                double scaleX1 = (double) scaleFactor1 / (parseContext.getVersion() < 600 ? 1000.0D : 254000.0D);
                double scaleY1 = (double) baseScaleFactor1 / (parseContext.getVersion() < 600 ? 1000.0D : 254000.0D);
                boolean isStandard1 = false;
                if (((int) (headerFlags1 & 255) & 4) != 0 && parseContext.getVersion() < 900) {
                    isStandard1 = true;
                    scaleX1 = (double) scaleFactor1 / 100.0D;
                    scaleY1 = (double) baseScaleFactor1 / 100.0D;
                }

                reader.getStream().seek(parseContext.getVersion() >= 1300 ? (long) 17L : (long) 21L, 1);
                if (parseContext.getVersion() >= 600) {
                    penID1 = reader.readInt32Ordered(parseContext.getByteOrder());
                }

                properties = new CdrRecord(penID1, scaleX1, scaleY1, isStandard1, dSkewX1, dSkewY1, dAngle1,
                        headerFlags1);
                break;
            // Before version 600 only the pen ID is read. The record then keeps scale 1.0,
            // isStandard true, and zero skew, angle and flags. From 600 the full scale block is
            // read and divided by 254000, unless the 4 bit is set before version 900.
            case 11: {
                if (parseContext.getVersion() < 600) {
                    bitFlags = 10;
                }

                if (parseContext.getVersion() >= 1300) {
                    // From version 1300 the skip before the pen ID is 36 bytes for width 398 and 1
                    // byte otherwise.
                    reader.getStream().seek((long) ((int) width == 398 ? 36L : 1L), 1);
                } else {
                    reader.getStream().seek((long) 2L, 1);
                }

                int penID2 = reader.readInt32();
                double scaleX2 = 1.0D;
                double scaleY2 = 1.0D;
                boolean isStandard2 = true;
                double dSkewX2 = 0.0D;
                double dSkewY2 = 0.0D;
                double dAngle2 = 0.0D;
                byte headerFlags2 = 0;
                if (parseContext.getVersion() >= 600) {
                    scaleFactor = reader.readInt32Ordered(parseContext.getByteOrder());
                    baseScaleFactor = reader.readInt32Ordered(parseContext.getByteOrder());
                    if (parseContext.getVersion() < 900) {
                        dSkewX2 = (double) reader.readInt16() / 100.0D;
                        dSkewY2 = (double) reader.readInt16() / 100.0D;
                    } else {
                        reader.getStream().seek((long) 4L, 1);
                    }

                    dAngle2 = (double) reader.readInt16() / 100.0D;
                    headerFlags2 = reader.readByte();
                    scaleX2 = (double) scaleFactor / 254000.0D;
                    scaleY2 = (double) baseScaleFactor / 254000.0D;
                    isStandard2 = false;
                    if (((int) (headerFlags2 & 255) & 4) != 0 && parseContext.getVersion() < 900) {
                        isStandard2 = true;
                        scaleX2 = (double) scaleFactor / 100.0D;
                        scaleY2 = (double) baseScaleFactor / 100.0D;
                    }

                    reader.getStream().seek(parseContext.getVersion() >= 1300 ? (long) 17L : (long) 21L, 1);
                    penID2 = reader.readInt32Ordered(parseContext.getByteOrder());
                }

                properties =
                        new CdrRecord(penID2, scaleX2, scaleY2, isStandard2, dSkewX2, dSkewY2, dAngle2, headerFlags2);
                break;
            }
            default:
                break;
        }

        outline.setId(iID);
        outline.setWeight(bitFlags);
        outline.setStartArrow(primaryColor);
        // Both arrow colors are converted with the context color settings and written back through
        // setBlue, as the fill stops are.
        outline.getStartArrow().setBlue(ColorSpaceConverter.toArgb(primaryColor, parseContext.getColorSettings()));
        outline.setEndArrow(endColor);
        outline.getEndArrow().setBlue(ColorSpaceConverter.toArgb(endColor, parseContext.getColorSettings()));
        outline.setFillColor(fillColor);
        outline.setOutlineColor(properties);
        parseContext.getDocument().getOutlines().add(iID, outline);
    }
}
