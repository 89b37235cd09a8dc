/*
 * Reads the body of a CDR text record into a CdrTextRecord, choosing a layout by
 * context.getVersion(): 500–599, 600–699, 1600 and above, or the inline reader for 700–1599;
 * versions below 500 read nothing. Each layout skips fixed and flag-dependent fields and builds
 * per-run CdrTextStyle objects from copies of a document text style, resolving font, fill and pen
 * IDs against the document's lists. It then reads per-character code values and character bytes,
 * turns them into a string, and puts the record into the document's text map under its text ID.
 * All readers share one stream position, so each skip or read must use exactly its field's width,
 * or every later field shifts. Counts read from the data are capped by the remaining bytes and
 * floored at zero before arrays are allocated.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextStyle;
import com.belvovio.parser.internal.core.api.imaging.fileformats.cdr.objects.CdrElement;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.FontStyle;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Outline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Pen;
import com.belvovio.parser.internal.graphics.rendering.DefaultFontHolder;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.StructureException;
import com.belvovio.parser.internal.core.api.imaging.toolkit.reading.DataReader;
import com.belvovio.parser.internal.core.api.imaging.toolkit.reading.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.colorspace.ColorSpaceConverter;
import com.belvovio.parser.internal.core.api.imaging.toolkit.styles.StyleProperties;
import com.belvovio.parser.internal.core.api.imaging.toolkit.buffers.ByteAccumulator;
import com.belvovio.parser.internal.core.api.imaging.toolkit.collections.ObjectList;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * The class declares no fields and its helpers are static, so parsing keeps no state between
 * records beyond what it writes into the context's document.
 */
public class TextRecordParser extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, CdrElement record, int recordsMax) {
        final CdrTextRecord text = TypeHelper.CastTo(record, CdrTextRecord.class);

        if (text == null) {
            return;
        }

        if (context.getVersion() >= 500) {
            if (context.getVersion() < 600) {
                parseCompactText(reader, context, text);
                return;
            } else if (context.getVersion() < 700) {
                parseExtendedText(reader, context, text);
                return;
            } else if (context.getVersion() >= 1600) {
                parseLegacyText(reader, context, text);
                return;
            }

            // Bounding areas
            final Stream stream = reader.getStream();            
            if (context.getVersion() >= 1500) {
                stream.seek(37, 1);
            } else {
                stream.seek(36, 1);
            }

            // readInt is evaluated before the version test, so this flag is consumed in every
            // inline version, but its 32-byte area is skipped only below 800.
            if (reader.readInt() != 0 && context.getVersion() < 800) {
                stream.seek(32, 1);
            }

            if (context.getVersion() < 800) {
                stream.seek(4, 1);
            }

            int textID = reader.readInt();
            // From 800 the bounding-area flag comes after these 48 bytes instead; the version test
            // in the next condition runs first, so versions below 800 read no int there.
            stream.seek(48, 1);

            // Bounding areas
            if (context.getVersion() >= 800 && reader.readInt() != 0) {
                stream.seek(32, 1);
                if (context.getVersion() >= 1300) {
                    stream.seek(8, 1);
                }
            }

            if (context.getVersion() >= 1500) {
                stream.seek(12, 1);
            }

            int lines = 1;
            // A nonzero value marks encapsulated text, which keeps lines at 1 and has no
            // line-count field; otherwise the header below ends with the line count.
            boolean isEncapsulated = reader.readInt() != 0;
            if (!isEncapsulated) {
                if (context.getVersion() >= 800) {
                    stream.seek(4, 1);
                }

                // The test is strict, so version 800 itself takes the 4-byte skip above but not
                // this 2-byte one.
                if (context.getVersion() > 800) {
                    stream.seek(2, 1);
                }

                if (context.getVersion() >= 1400) {
                    stream.seek(2, 1);
                }

                stream.seek(24, 1);
                if (context.getVersion() < 800) {
                    stream.seek(4 + 4, 1);
                }

                lines = reader.readInt();
            }

            // Each pass reads one line: style ID, run records, a code table and the text bytes.
            // The 14-byte guard equals the 4-byte style ID, padding byte, 4-byte run count, 4-byte
            // length and trailing padding byte, so a truncated stream ends the loop.
            for (int line = 0; line < lines && reader.remaining() >= 14; line++) {
                int styleID = reader.readInt();
                if (context.getVersion() >= 1300 && isEncapsulated) {
                    stream.seek(1, 1); // Flip
                }

                stream.seek(1, 1); // Padding
                int styleLength = reader.readInt();
                // Each run record takes at least its three leading bytes, so the count is capped
                // at remaining/3; with 30 bytes left, a claimed 1000 runs becomes 10.
                if (styleLength > reader.remaining() / 3) {
                    styleLength = (int) (reader.remaining() / 3);
                }

                if (styleLength < 0) {
                    styleLength = 0;
                }

                // If the loop below stops early for lack of bytes, the later slots of runs stay
                // null.
                CdrTextStyle[] runs = new CdrTextStyle[styleLength];
                for (int reading = 0; reading < styleLength && reader.remaining() >= 3; reading++) {
                    final byte styleType = reader.readByte();
                    reader.readByte();
                    final byte option2 = reader.readByte();
                    byte option3 = 0;
                    if (context.getVersion() >= 800) {
                        option3 = reader.readByte();
                    }

                    // Each run gets a fresh copy of the line's base style, so one run's overrides
                    // never reach another run.
                    final CdrTextStyle style = findStyle(styleID, context);
                    // option2 is a presence bitmask: bits 1, 4, 64 and 128 carry values applied to
                    // the style, bits 2, 8, 16 and 32 mark 4-byte fields that are only skipped,
                    // and a clear bit means the field takes no bytes.
                    if ((option2 & 0xFF & 1) != 0) {
                        short fontID = (short) reader.readShort();
                        ObjectList fontStyles = context.getDocument().getFontStyles();
                        // An ID missing from the font styles leaves the copied font name and
                        // weight unchanged, but the short is still consumed.
                        if (fontStyles.contains(fontID)) {
                            FontStyle fontStyle = (FontStyle) fontStyles.get(fontID);
                            style.setFontName(fontStyle.getFontName());
                            style.setWeight(fontStyle.getFontWeight());
                        }

                        // The second short, when nonzero, replaces the weight taken from the font
                        // style.
                        fontID = (short) reader.readShort();
                        if (fontID != 0) {
                            style.setWeight(fontID);
                        }
                    }

                    if ((option2 & 0xFF & 2) != 0) {
                        // ForegroundColor
                        stream.seek(4, 1);
                    }

                    if ((option2 & 0xFF & 4) != 0) {
                        style.setFontSize(reader.readVariable(context.getUnits()));
                    }
                    if ((option2 & 0xFF & 8) != 0) {
                        // BackgroundColor
                        stream.seek(4, 1);
                    }

                    // Decoration
                    if ((option2 & 0xFF & 16) != 0) {
                        stream.seek(4, 1);
                    }
                    if ((option2 & 0xFF & 32) != 0) {
                        stream.seek(4, 1);
                    }

                    int outlineID = 0;
                    if ((option2 & 0xFF & 64) != 0) {
                        // Bit 64 is looked up in the outlines list and stored as the fill; bit 128
                        // below is looked up in the pens list and stored as the outline.
                        outlineID = reader.readInt();
                        if (context.getDocument().getOutlines().contains(outlineID)) {
                            style.setFill((Outline) context.getDocument().getOutlines().get(outlineID));
                        }

                        if (context.getVersion() >= 1500) {
                            stream.seek(12 * 4, 1);
                        }
                    }

                    if ((option2 & 0xFF & 128) != 0) {
                        outlineID = reader.readInt();
                        if (context.getDocument().getPens().contains(outlineID)) {
                            style.setOutline((Pen) context.getDocument().getPens().get(outlineID));
                        }
                    }

                    if ((option3 & 0xFF & 8) != 0) {
                        if (context.getVersion() >= 1300) {
                            // From 1300 this field is an int count followed by count*2 bytes; the
                            // cast widens the count to long before multiplying, so large counts do
                            // not overflow int.
                            stream.seek((long) reader.readInt() * 2, 1);
                        } else {
                            stream.seek(4, 1);
                        }
                    }

                    if ((option3 & 0xFF & 32) != 0) {
                        // Only a nonzero byte is followed by the 52-byte block; a zero byte stands
                        // alone.
                        if ((reader.readByte() & 0xFF) != 0) {
                            // Skip ext link information
                            stream.seek(52, 1);
                        }
                    }

                    // Versions 1300 to 1400 carry an extra 48-byte block for style type 2 when
                    // option3 is nonzero, and for style types 4 and 55 when option3 is zero.
                    if (styleType == 2 && option3 != 0 && context.getVersion() >= 1300 && context.getVersion() <= 1400) {
                        reader.getStream().seek(12 * 4, 1);
                    }

                    if (option3 == 0 && (styleType == 4 || styleType == 55) && context.getVersion() >= 1300 && context.getVersion() <= 1400) {
                        // Paragrath
                        stream.seek(12 * 4, 1);
                    }

                    runs[reading] = style;
                }

                // length is the character count; textLength keeps the unclamped value, which below
                // 1200 also serves as the text's byte count.
                int length = reader.readInt();
                int textLength = length;
                int readingSize = 4;
                // Code entries take 8 bytes from version 1200 and 4 bytes before, which also sets
                // the divisor used to cap length.
                if (context.getVersion() >= 1200) {
                    readingSize = 8;
                }

                if (length > reader.remaining() / readingSize) {
                    length = (int) (reader.remaining() / readingSize);
                }

                final byte[] codePage = new byte[length];
                for (int i = 0; i < length; i++) {
                    long val;
                    if (context.getVersion() >= 1200) {
                        // The long is masked to its low 32 bits, while the int read by older
                        // versions is sign-extended.
                        val = reader.readLong() & 0x00000000FFFFFFFFL;
                    } else {
                        val = reader.readInt();
                    }

                    // Bit 0 and the bits from 16 up fold into one byte that decodeText compares
                    // between characters; val 0x00030001 gives 1 | 3 = 3, and 0x00020000 gives 2.
                    codePage[i] = (byte) ((val & 1) | (val >> 16));
                }

                if (context.getVersion() >= 1200) {
                    // From 1200 a separate int gives the text's byte length, which exceeds the
                    // character count when characters take two bytes.
                    textLength = reader.readInt();
                }

                int remainingSize = (int) reader.remaining();
                // A text length beyond the remaining bytes throws only when a default font holder
                // exists with font scale 0; otherwise it is cut to what remains.
                if (textLength > remainingSize) {
                    DefaultFontHolder fontHolder = context.getDefaultFontHolder();
                    if (fontHolder != null && fontHolder.getFontScale() == 0) {
                        throw new StructureException("Read bytes not equal actual bytes");
                    }

                    textLength = remainingSize;
                }

                if (textLength < 0) {
                    textLength = 0;
                }

                byte[] textData = new byte[textLength];
                reader.read(textData, 0, textLength);
                final String st = decodeText(textData, codePage);
                stream.seek(1, 1); // Padding

                // The first line fills the record passed to parse; each later line gets a new
                // CdrTextRecord with the same text ID and is put into the text map under that same
                // key.
                final CdrTextRecord textCopy = line == 0 ? text : new CdrTextRecord();
                textCopy.setId(textID);
                textCopy.setLength(styleID);
                textCopy.setText(st);
                textCopy.setRawData(codePage);
                textCopy.setRuns(runs);
                context.getDocument().getTexts().put(textID, textCopy);
            }
        }
    }

    /**
     * Reads the layout used from version 1600: a header whose skipped size depends on the
     * rectangle count, a record-wide style given as a property string, per-run property strings
     * laid over copies of that style, an 8-byte-per-character code table, and the text bytes with
     * their own length.
     */
    private static void parseLegacyText(DataReader reader, ParseContext context, CdrTextRecord text) {
        final int rectangles = reader.readInt();
        reader.getStream().seek(41, 1);
        final int textID = reader.readInt();
        reader.getStream().seek(48, 1);
        // Skip rectangles
        if (rectangles == 0) {
            reader.getStream().seek(28, 1);
            int length = reader.readInt();
            // Below 1700 the length counts two-byte characters, so it is doubled to get bytes;
            // from 1700 it is used as is.
            if (context.getVersion() < 1700) {
                // Two bytes per each sign
                length *= 2;
            }

            reader.getStream().seek(length + 4L, 1);
        } else {
            int height = reader.readInt();
            // A height of 1 is followed by twelve 4-byte fields (48 bytes), any other value by 8
            // bytes; the angle follows in both cases.
            if (height == 1) {
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
                reader.getStream().seek(4, 1);
            } else {
                reader.getStream().seek(8, 1);
            }

            // Skip angle
            reader.getStream().seek(4, 1);
        }

        final int fontStyle = reader.readInt();
        // The IsWinFontUsed byte exists only when rectangles is nonzero, while the
        // IsFitTextToFrame byte below is always present.
        if (rectangles != 0) {
            // IsWinFontUsed
            reader.getStream().seek(1, 1);
        }

        // IsFitTextToFrame
        reader.getStream().seek(1, 1);

        int styleLength = reader.readInt();
        if (context.getVersion() < 1700) {
            // Two byte per sign
            styleLength *= 2;
        }

        // The record-wide style starts from the document style with this ID and is then overlaid
        // by the blob, before any run copies are taken from it.
        final CdrTextStyle style = findStyle(fontStyle, context);
        applyStyleBlob(reader, context, styleLength, style);

        // Process runs
        int runs = reader.readInt();
        // Capping at remaining/17 keeps a corrupt count from allocating a huge array; with 170
        // bytes left the count is at most 10.
        if (runs > reader.remaining() / 17) {
            runs = (int) (reader.remaining() / 17);
        }

        if (runs < 0) {
            runs = 0;
        }

        final CdrTextStyle[] styles = new CdrTextStyle[runs];
        for (int run = 0; run < runs && reader.remaining() >= 17; run++) {
            // Every run starts from its own copy of the record style, and its blob is applied on
            // top of that copy only.
            styles[run] = style.copy();
            reader.getStream().seek(4, 1); // Offset

            // Option bit 4 adds a color block of an int count followed by count*2 bytes, all
            // skipped.
            int option = reader.readByte() & 0xFF;
            reader.getStream().seek(1, 1); // Type
            if ((option & 4) != 0) {
                // Color
                int length = reader.readInt() * 2;
                reader.getStream().seek(length, 1);
            }

            int length = reader.readInt();
            if (context.getVersion() < 1700) {
                length *= 2;
            }

            // Per-run blob lengths follow the same doubling rule as the record style and change
            // only this run's copy.
            applyStyleBlob(reader, context, length, styles[run]);
        }

        // Each code entry is an 8-byte long of which only the low byte is kept, so the count is
        // capped at remaining/8.
        int textLength = reader.readInt();
        byte[] textData;
        if (textLength > reader.remaining() / 8) {
            textLength = (int) (reader.remaining() / 8);
        }

        if (textLength < 0) {
            textLength = 0;
        }

        textData = new byte[textLength];
        for (int i = 0; i < textLength; i++) {
            textData[i] = (byte) reader.readLong();
        }

        // Unlike the counts above, the text byte length is not capped: a negative value, a value
        // beyond the remaining bytes, or a short read throws StructureException.
        textLength = reader.readInt();
        if (textLength < 0 || textLength > reader.remaining()) {
            throw new StructureException("Readed bytes not equal actual bytes");
        }

        byte[] codePage = new byte[textLength];

        long readed = reader.read(codePage, 0, textLength);
        if (readed != textLength) {
            throw new StructureException("Readed bytes not equal actual bytes");
        }

        // codePage holds the character bytes and textData the per-character codes, so they are
        // passed as decodeText's text and code arguments in that order.
        final String url = decodeText(codePage, textData);
        text.setId(textID);
        text.setLength(fontStyle);
        text.setText(url);
        text.setRawData(textData);
        text.setRuns(styles);
        context.getDocument().getTexts().put(textID, text);
    }

    /**
     * Reads len bytes of a style property string and applies its character keys to style in place.
     * Below 1700 the legacy encoding decodes the blob, and a length cut to the remaining bytes is
     * rounded down to even so two-byte units are not split; from 1700 the Unicode encoding is
     * used.
     */
    private static void applyStyleBlob(DataReader reader, ParseContext context, int len, final CdrTextStyle style) {
        if (len > reader.remaining()) {
            len = (int) reader.remaining();
            if (context.getVersion() < 1700) {
                if ((len & 1) != 0) {
                    len--;
                }
            }
        }

        if (len < 0) {
            len = 0;
        }

        byte[] blob = new byte[len];
        // When read returns 0 the method returns before the outline and fill defaults are created,
        // leaving style as passed in.
        if (reader.read(blob, 0, len) == 0) {
            return;
        }

        String s;
        if (context.getVersion() < 1700) {
            s = EncodingProvider.getLegacyEncoding().decode(blob);
        } else {
            s = EncodingProvider.getUnicodeEncoding().decode(blob);
        }

        final StyleProperties props = new StyleProperties(s);
        // Outline and fill objects are created before any key is checked, so a blob without
        // character keys still leaves both non-null.
        if (style.getOutline() == null) {
            style.setOutline(new Pen());
        }

        if (style.getFill() == null) {
            style.setFill(new Outline());
        }

        if (!props.has("character")) {
            return;
        }

        // The font name comes from font, setWeight from charset and setAlignment from weight; the
        // size is divided by 254000 and passed to toPixels, so 2540000 becomes 10.0 before
        // conversion. Every number goes through parseIntOrDefault with default 0.
        if (props.has("character.latin")) {
            style.setFontName(props.get("character.latin.font"));
            style.setWeight((short) ShapeConverter.parseIntOrDefault(props.get("character.latin.charset"), 0));
            style.setFontSize(ShapeConverter.toPixels((double) ShapeConverter.parseIntOrDefault(props.get("character.latin.size"), 0) / 254000D));
            style.setAlignment(ShapeConverter.parseIntOrDefault(props.get("character.latin.weight"), 0));
        }

        if (props.has("character.outline")) {
            style.getOutline().setStartCap((short) 0);
            // The outline width uses the same 254000 divisor without pixel conversion; the parsed
            // color is then set to its ARGB value in the document color space.
            style.getOutline().setLineWidth((double) ShapeConverter.parseIntOrDefault(props.get("character.outline.width"), 0) / 254000D);
            String color = props.get("character.outline.color");
            style.getOutline().setPaint(ColorSpaceConverter.parseColor(color));
            style.getOutline().getPaint().setColor(ColorSpaceConverter.toArgb(style.getOutline().getPaint(), context.getColorSpace()));
        }

        if (props.has("character.fill")) {
            // fill.type is stored through setWeight, and a value of 0 skips both colors.
            style.getFill().setWeight((short) ShapeConverter.parseIntOrDefault(props.get("character.fill.type"), 0));
            if (style.getFill().getWeight() != 0) {
                String color = props.get("character.fill.primaryColor");
                // The primary color goes to setFillColor and is converted through getStartArrow;
                // the secondary goes to setEndArrow and is converted only when non-null.
                style.getFill().setFillColor(ColorSpaceConverter.parseColor(color));
                style.getFill().getStartArrow().setColor(ColorSpaceConverter.toArgb(style.getFill().getStartArrow(), context.getColorSpace()));
                color = props.get("character.fill.secondaryColor");
                style.getFill().setEndArrow(ColorSpaceConverter.parseColor(color));
                if (style.getFill().getEndArrow() != null) {
                    style.getFill().getEndArrow().setColor(ColorSpaceConverter.toArgb(style.getFill().getEndArrow(), context.getColorSpace()));
                }
            }
        }

        if (props.has("character.paragraph")) {
            style.setLineSpacing(ShapeConverter.parseIntOrDefault(props.get("character.paragraph.justify"), 0));
        }
    }

    /**
     * Reads the 500–599 layout, where the text ID, style ID and counts are 16-bit and each run has
     * a frame in which the font, fill and pen fields are skipped by their full width when their
     * flag is clear.
     */
    private static void parseCompactText(DataReader reader, ParseContext context, CdrTextRecord text) {
        reader.getStream().seek(4, 1); // Padding

        short textID = (short) reader.readShort();
        reader.getStream().seek(4, 1); // Padding
        short fontStyle = (short) reader.readShort(); // Style ID
        short runs = (short) reader.readShort(); // Styles
        // A negative count becomes 0; the count is not capped by the remaining bytes, so the
        // 34-byte loop guard stops reading on a short stream and leaves later slots null.
        if (runs < 0) {
            runs = 0;
        }

        CdrTextStyle[] styles = new CdrTextStyle[runs];
        for (int run = 0; run < runs && reader.remaining() >= 34; run++) {
            final CdrTextStyle style = findStyle(fontStyle, context);
            final byte styleType = reader.readByte(); // 1 is font
            reader.getStream().seek(1, 1);

            // Bit 1 holds a one-byte font ID and a one-byte weight override, narrower than in the
            // other layouts.
            if ((styleType & 0xFF & 1) != 0) {
                short fontID = (short) (reader.readByte() & 0xFF);
                ObjectList fontStyles = context.getDocument().getFontStyles();
                if (fontStyles.contains(fontID)) {
                    FontStyle fontStyle1 = (FontStyle) fontStyles.get(fontID);
                    style.setFontName(fontStyle1.getFontName());
                    style.setWeight(fontStyle1.getFontWeight());
                }

                fontID = (short) (reader.readByte() & 0xFF);
                if (fontID != 0) {
                    style.setWeight(fontID);
                }
            } else {
                reader.getStream().seek(2, 1);
            }

            // Color
            reader.getStream().seek(6, 1);
            if ((styleType & 0xFF & 4) != 0) {
                style.setFontSize(reader.readVariable(context.getUnits()));
            } else {
                reader.getStream().seek(2, 1);
            }

            // Skip 2 bytes
            reader.getStream().seek(2, 1);

            int styleID = 0;
            // styleID is reused for the fill (bit 16, outlines list) and the pen (bit 32, pens
            // list).
            if ((styleType & 0xFF & 16) != 0) {
                styleID = reader.readInt();
                if (context.getDocument().getOutlines().contains(styleID)) {
                    style.setFill((Outline) context.getDocument().getOutlines().get(styleID));
                }
            } else {
                reader.getStream().seek(4, 1);
            }

            if ((styleType & 0xFF & 32) != 0) {
                styleID = reader.readInt();
                if (context.getDocument().getPens().contains(styleID)) {
                    style.setOutline((Pen) context.getDocument().getPens().get(styleID));
                }
            } else {
                reader.getStream().seek(4, 1);
            }

            reader.getStream().seek(2 + 8 + 4, 1);
            styles[run] = style;
        }

        // Each character entry is 8 bytes: 4 skipped, the character byte, 1 skipped, then a short
        // whose bits 3 to 10 become its code; 0x0010 gives 2.
        int textLength = reader.readShort();
        if (textLength > reader.remaining() / 8) {
            textLength = (int) (reader.remaining() / 8);
        }

        if (textLength < 0) {
            textLength = 0;
        }

        final byte[] text1 = new byte[textLength];
        final byte[] code = new byte[textLength];
        for (int i = 0; i < textLength; i++) {
            reader.getStream().seek(4, 1);
            text1[i] = (byte) reader.readByte();
            reader.getStream().seek(1, 1);
            short val = (short) reader.readShort();
            code[i] = (byte) ((val >> 3) & 0xFF);
        }

        text.setId(textID);
        text.setLength(fontStyle);
        // The character bytes are decoded directly with the Unicode encoding; the codes are only
        // stored as raw data and never reach decodeText.
        text.setText(EncodingProvider.getUnicodeEncoding().decode(text1));
        text.setRawData(code);
        text.setRuns(styles);
        context.getDocument().getTexts().put(textID, text);
    }

    /**
     * Reads the 600–699 layout: 32-bit IDs and counts, runs capped at 58 bytes each, and character
     * entries that yield one character byte and one code byte.
     */
    private static void parseExtendedText(DataReader reader, ParseContext context, CdrTextRecord text) {
        final int rectangles = reader.readInt();
        final Stream stream = reader.getStream();
        stream.seek(32, 1);
        final int textID = reader.readInt();
        stream.seek(48, 1);
        stream.seek(4, 1);

        // Skip rectangles
        if (rectangles == 0) {
            // Records without rectangles have 8 more header bytes before the font style ID.
            stream.seek(8, 1);
        }

        final int fontStyle = reader.readInt();
        int styleLength = reader.readInt();
        if (styleLength > reader.remaining() / 58) {
            styleLength = (int) (reader.remaining() / 58);
        }

        if (styleLength < 0) {
            styleLength = 0;
        }

        final CdrTextStyle[] styles = new CdrTextStyle[styleLength];
        for (int run = 0; run < styleLength && reader.remaining() >= 58; run++) {
            final CdrTextStyle style = findStyle(fontStyle, context);
            final byte styleType = reader.readByte();
            stream.seek(3, 1);
            // Bit 1 reads two shorts, a font ID and a weight override, and a clear bit skips the
            // same 4 bytes; bits 16 and 32 below read an int only when set.
            if ((styleType & 0xFF & 1) != 0) {
                short fontID = (short) reader.readShort();
                ObjectList fontStyles = context.getDocument().getFontStyles();
                if (fontStyles.contains(fontID)) {
                    FontStyle fontStyle1 = (FontStyle) fontStyles.get(fontID);
                    style.setFontName(fontStyle1.getFontName());
                    style.setWeight(fontStyle1.getFontWeight());
                }

                // The second font value is 16-bit, like the first one.
                fontID = (short) reader.readShort();
                if (fontID != 0) {
                    style.setWeight(fontID);
                }
            } else {
                stream.seek(4, 1);
            }

            // Color
            stream.seek(4, 1);
            if ((styleType & 0xFF & 4) != 0) {
                style.setFontSize(reader.readVariable(context.getUnits()));
            } else {
                stream.seek(4, 1);
            }

            stream.seek(44, 1);
            if ((styleType & 0xFF & 16) != 0) {
                int styleID = reader.readInt();
                if (context.getDocument().getOutlines().contains(styleID)) {
                    style.setFill((Outline) context.getDocument().getOutlines().get(styleID));
                }
            }

            if ((styleType & 0xFF & 32) != 0) {
                int styleID = reader.readInt();
                if (context.getDocument().getPens().contains(styleID)) {
                    style.setOutline((Pen) context.getDocument().getPens().get(styleID));
                }
            }

            styles[run] = style;
        }

        int textLength = reader.readInt();
        if (textLength > reader.remaining() / 12) {
            textLength = (int) (reader.remaining() / 12);
        }

        if (textLength < 0) {
            textLength = 0;
        }

        final byte[] text1 = new byte[textLength];
        final byte[] code = new byte[textLength];
        for (int i = 0; i < textLength; i++) {
            stream.seek(4, 1);
            text1[i] = (byte) reader.readByte();
            stream.seek(5, 1);
            byte val = (byte) (reader.readByte() & 0xFF);
            // Shifting left by one always clears bit 0, so decodeText decodes every segment as
            // single-byte; val 3 gives 6, which still starts a new segment when it differs from
            // the previous code.
            code[i] = (byte) (val << 1);
        }

        String st = decodeText(text1, code);
        text.setId(textID);
        text.setLength(fontStyle);
        text.setText(st);
        text.setRawData(code);
        text.setRuns(styles);
        context.getDocument().getTexts().put(textID, text);
    }

    /**
     * Splits text into segments of consecutive characters sharing a code byte. An odd code decodes
     * its segment with the legacy encoding at two bytes per character, an even code with the
     * single-byte encoding at one byte each. Characters beyond the end of either array are
     * dropped, and every \r becomes \r\n.
     */
    private static String decodeText(byte[] text, byte[] code) {
        // e starts at 0, so leading characters with code 0 cause no flush and form a single-byte
        // segment.
        byte e = 0;
        final ByteAccumulator bytes = new ByteAccumulator();
        String result = StringHelper.empty;
        int i = 0;
        for (int bi = 0; bi < code.length && i < text.length; bi++) {
            // With code {0,0,1} and text {a,b,c,d}, a and b collect under code 0, code 1 flushes
            // them through the single-byte encoding, then c and d form one two-byte character
            // flushed after the loop.
            if ((code[bi] & 0xFF) != (e & 0xFF)) {
                String part = StringHelper.empty;
                if (bytes.count() > 0) {
                    if ((e & 0xFF & 1) != 0) {
                        part = StringHelper.concat(part, EncodingProvider.getLegacyEncoding().decode(bytes.toBytes()));
                    } else {
                        part = StringHelper.concat(part, EncodingProvider.getSingleByteEncoding().decode(bytes.toBytes()));
                    }
                }

                result = StringHelper.concat(result, part);
                bytes.reset();
                e = code[bi];
            }

            bytes.append(text[i++]);
            // Double byte
            if ((e & 0xFF & 1) != 0 && i < text.length) {
                // A two-byte character at the very end with only one byte left takes just that
                // byte.
                bytes.append(text[i++]);
            }
        }

        String txt = StringHelper.empty;
        if (bytes.count() > 0) {
            if ((e & 0xFF & 1) != 0) {
                txt = StringHelper.concat(txt, EncodingProvider.getLegacyEncoding().decode(bytes.toBytes()));
            } else {
                txt = StringHelper.concat(txt, EncodingProvider.getSingleByteEncoding().decode(bytes.toBytes()));
            }
        }

        result = StringHelper.concat(result, txt);
        result = StringHelper.replaceString(result, "\r", "\r\n");
        return result;
    }

    /**
     * Returns a copy of the document text style with this ID, or a new default style when the ID
     * is absent, so callers' setters change their own object rather than the one in the text
     * styles list.
     */
    private static CdrTextStyle findStyle(int styleID, ParseContext context) {
        final ObjectList styles = context.getDocument().getTextStyles();
        if (styles.contains(styleID)) {
            final CdrTextStyle st = (CdrTextStyle) styles.get(styleID);
            return st.copy();
        }

        return new CdrTextStyle();
    }
}
