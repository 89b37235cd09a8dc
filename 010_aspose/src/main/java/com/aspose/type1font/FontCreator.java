/*
 * Builds a font program from a FontDescriptor. resolveSource inspects the descriptor, picks a
 * mode, creates the output program and a table entry over the chosen stream, and createFont then
 * dispatches on that mode. Sfnt files (TTF, TTC, OTF) are read directly, and EOT or fntdata files
 * are first unpacked into an in-memory TTF. Outline fonts are read and then re-encoded through
 * FontWriter2 and reloaded, while other FontSource fonts have their Type 1 char strings converted
 * to glyphs, written and reloaded. The fields carry state between these steps, so resolveSource
 * must run before readTables or either rebuild method.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.convert.fileio.StreamReadException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

class FontCreator extends FontCreatorBase {
    private FontDescriptor descriptor;
    private FontProgram2 output;
    /**
     * Table entry over the stream being parsed; readTables reads its source and passes it to every
     * table added to output.
     */
    private TableEntry converter;
    /**
     * Shared parse target passed to each FontProgram2 and CffTableEntry built in resolveSource;
     * readTables fills its directory and tables.
     */
    private TrueTypeFont reader = TrueTypeFont.create();
    /**
     * Holds one of the FontFormatType values set by resolveSource; createFont switches on it.
     */
    private int mode = 0;

    public FontCreator() {
    }

    /**
     Instantiates new instance of the font.

     @param parser Font parser.

     @return Newly constructed instance of IFontProgram.
     */
    @Override
    public FontBase createFont(FontDescriptor parser) {
        try {
            descriptor = parser;
            // Check for the font source
            resolveSource();
            // Mode 0 (plain sfnt) and mode 1 (unpacked EOT) only read tables. Mode 2 reads and
            // then rebuilds from outlines. Mode 3 skips table reading because resolveSource sets
            // up no table entry for it.
            switch (mode) {
                case 1:
                case 0:
                    // Load the tables
                    readTables();
                    break;
                case 2:
                    // Load the tables
                    readTables();
                    rebuildFromOutlines();
                    break;
                case 3:
                    rebuildFromType1();
                    break;
            }
        }
        // Stream errors are tolerated only at fault level 1.
        catch (StreamReadException ex) {
            // At level 1 the error is swallowed and createFont returns whatever output holds at
            // that point, which may be partly built or null.
            if (FontRegistry.getInstance().getLevel() != 1) {
                throw new UnexpectedFontException("Unexpected font parsing exception", ex);
            }
        }
        // Pass exception that is already wrapped.
        catch (FontParseException ex) {
            // Already a parse exception, so it is rethrown as is rather than wrapped again by the
            // RuntimeException branch below.
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new UnexpectedFontException("Unexpected font parsing exception", ex);
        }

        return output;
    }

    private void resolveSource() {
        if (descriptor == null) {
            throw new FontCreationException("Font creation error. Could not find the font.");
        } else {
            // Starting value; the FontSource branches and the EOT branch override it.
            mode = FontFormatType.KIND_DEFAULT;
            if (descriptor instanceof FontSource) {
                if (((FontSource) descriptor).getFont() instanceof OutlineFont) {
                    // An outline font gets a program tied to the shared reader and a CFF-specific
                    // table entry, which leads to mode 2.
                    output = new FontProgram2(descriptor, reader);
                    converter = new CffTableEntry((FontSource) descriptor, output, reader);
                    mode = FontFormatType.KIND_COMPOSITE;
                } else {
                    // Any other FontSource font gets an empty program with no table entry;
                    // rebuildFromType1 fills it in mode 3.
                    output = new FontProgram2();
                    mode = FontFormatType.KIND_EXTENDED;
                }
            } else {
                String extension = null;
                FontFileEntry ttfStream = null;
                FontFileEntry repackStream = null;

                // With a single file that has no extension, the extension is taken from the
                // lowercased file name, so a path ending "Arial.TTF" gives "ttf". This works only
                // when the source is a FileSource; otherwise extension stays null and falls back
                // to "ttf" below.
                if (ArrayUtil2.wrap(descriptor.getFiles()).getLength() == 1 && descriptor.getFiles()[0].getExtension() == null) {
                    FileSource stream = ValueConverter.cast(descriptor.getFiles()[0].getSource(), FileSource.class);
                    if (stream != null) {
                        extension = StringHelper.substringAfterLast(StringHelper.toLowerCase(PathUtils.getFileName(stream.getPath())), '.');
                    }
                    ttfStream = descriptor.getFiles()[0];
                } else {
                    // The loop runs from the last file to the first and each match overwrites the
                    // previous one, so the earliest matching file in array order wins. For
                    // example, [a.eot, b.ttf] ends with a.eot.
                    for (int f = ArrayUtil2.wrap(descriptor.getFiles()).getLength() - 1; f >= 0; f--) {
                        if (StringHelper.equalsIgnoreCase(descriptor.getFiles()[f].getExtension(), FontFileExtensions.getTtfExtension())
                                || StringHelper.equalsIgnoreCase(descriptor.getFiles()[f].getExtension(), FontFileExtensions.getTtcExtension())
                                || StringHelper.equalsIgnoreCase(descriptor.getFiles()[f].getExtension(), FontFileExtensions.getOtfExtension())
                                || StringHelper.equalsIgnoreCase(descriptor.getFiles()[f].getExtension(), FontFileExtensions.getEotExtension())
                                || StringHelper.equalsIgnoreCase(descriptor.getFiles()[f].getExtension(), FontFileExtensions.getFntdataExtension())) {
                            extension = descriptor.getFiles()[f].getExtension();
                            ttfStream = descriptor.getFiles()[f];
                        }
                    }
                }

                // A missing or empty extension is treated as plain TTF.
                if (extension == null || StringHelper.equalsIgnoreCase(extension, StringHelper.EMPTY)) {
                    extension = "ttf";
                }

                if (ttfStream != null) {
                    // Sfnt containers are parsed in place from the original file entry.
                    if (StringHelper.equalsIgnoreCase(extension, FontFileExtensions.getTtfExtension()) || StringHelper.equalsIgnoreCase(extension, FontFileExtensions.getTtcExtension()) || StringHelper.equalsIgnoreCase(extension, FontFileExtensions.getOtfExtension())) {
                        repackStream = ttfStream;
                    } else if (StringHelper.equalsIgnoreCase(extension, FontFileExtensions.getEotExtension()) || StringHelper.equalsIgnoreCase(extension, FontFileExtensions.getFntdataExtension())) {

                        // Read the TTF data from the EOT font.
                        mode = FontFormatType.KIND_SIMPLE;
                        // EOT and fntdata are decoded into an in-memory TTF, and mode 1 routes it
                        // through ordinary table reading.
                        SeekableStream eotStream = ttfStream.getSource().openStream();
                        try {
                            // Get the TTF stream from EOT
                            MemoryStream ttfResourceStream = new MemoryStream();
                            try {

                                new EotFontFile(eotStream).writeTo(ttfResourceStream);

                                ttfResourceStream.close();

                                // Replaces the descriptor, so output and the table entry below see
                                // a single in-memory "ttf" file instead of the EOT.
                                descriptor = new FontDescriptor(0, "ttf", new GraphicFrameData(ttfResourceStream.toArray()));
                                repackStream = descriptor.getFiles()[0];
                            } finally {
                                if (ttfResourceStream != null) ttfResourceStream.dispose();
                            }
                        } finally {
                            if (eotStream != null) eotStream.dispose(); // Dispose the eot stream.
                        }

                    }
                }

                // Reached when no file had a recognised extension, or the only file's extension
                // was something else.
                if (repackStream == null) {
                    throw new FontLoadException("could not load font");
                } else {
                    output = new FontProgram2(descriptor, reader);
                    converter = new TableEntry(repackStream, output, reader);
                }
            }
        }
    }

    /**
     * Requires that readTables has already filled output. The outline font's glyphs are copied
     * into a fresh default-kind program, which is serialised and parsed back into output.
     */
    private void rebuildFromOutlines() {
        FontSource type1 = ValueConverter.cast(descriptor, FontSource.class);
        if (type1 != null) {
            output.setFontName(type1.getFont().getFamilyName());
            output.setNameRecords(new NameRecord(type1.getFontName()));
            output.setFamilyName(type1.getFont().getFamilyName());

            // Attaches a glyf table whose offset, length and checksum are all zero before output
            // is copied.
            output.getTables().setGlyf(new GlyfTable(converter, 0L, 0L, 0L));

            // The copy keeps output's other tables, but its names are reset to the family name
            // below.
            FontProgram2 ttf = (FontProgram2) FontBase.copy(FontFormatType.KIND_DEFAULT, output, new CopyOptions(false));

            ttf.setFontName(type1.getFont().getFamilyName());
            ttf.setNameRecords(new NameRecord(type1.getFont().getFamilyName()));

            int glyphId = 0;
            Iterator charCodes = type1.getGlyphs().getKeys().iterator();
            while (charCodes.hasNext()) {
                int charCode = (Integer) charCodes.next();
                glyphId++;

                CharStringGlyph charString = (CharStringGlyph) type1.getGlyphs().get_Item(charCode);

                // The char code is used directly as the glyph index into output, and a composite
                // glyph is replaced by its base glyph.
                FontProgram output_glyph = output.getGlyphByIndex(charCode);

                if (output_glyph instanceof CompositeGlyph) {
                    output_glyph = ((CompositeGlyph) output_glyph).getBaseGlyph();
                }

                // The char string's advance is applied only when the font has no hmtx table to
                // supply widths.
                if (output.getTables().getHmtx() == null) {
                    output_glyph.setAdvanceWidth(charString.getAdvance());
                }
                // addGlyph returns the new glyph's id, and the char code is then mapped to that id
                // in the copy's character map.
                glyphId = ttf.addGlyph(output_glyph);
                ttf.getCharMap().mapCharacter(glyphId, (char) charString.getCharCode());
            }

            MemoryStream ms = new MemoryStream();
            byte[] data;
            try {
                FontWriter2.create(ttf, ms).write();
                ms.close();
                data = ms.toArray();
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
            // Reloading the written bytes makes output a freshly parsed default-kind font rather
            // than the in-memory copy.
            output = (FontProgram2) FontBase.load(FontFormatType.KIND_DEFAULT, new GraphicFrameData(data));
        }
    }

    /**
     * Converts each Type 1 char string into a glyph scaled to the program's units per em, then
     * writes and reloads the result like rebuildFromOutlines.
     */
    private void rebuildFromType1() {
        FontSource type1 = ValueConverter.cast(descriptor, FontSource.class);
        if (type1 != null) {
            output.setFontName(type1.getFont().getFamilyName());
            output.setNameRecords(new NameRecord(type1.getFontName()));
            output.setFamilyName(type1.getFont().getFamilyName());
            output.setStyleName("Regular");

            int points = ((Type1Font) type1.getFont()).getFontSize();
            // Font units per rendered pixel size. For 2048 units per em, 12 points and a
            // resolution of 72, the pixel size is 12 * 72 / 72 = 12, so scale is 2048 / 12 ≈
            // 170.67.
            double scale = (output.getFontMetrics().getUnitsPerEm() & 0xffffffffL) / (points * type1.getFont().getResolution() / 72.0);

            Iterator charCodes = type1.getCharStrings().getKeys().iterator();
            while (charCodes.hasNext()) {
                int charCode = (Integer) charCodes.next();
                Type1CharString charString = (Type1CharString) type1.getCharStrings().get_Item(charCode);
                FontProgram glyph = new FontProgram();
                new Type1GlyphConverter(glyph, scale).convert(charString);

                int glyphId;
                // The char string width is divided by 4 and then scaled, so with the scale above a
                // width of 40 becomes 10 * 170.67 ≈ 1706.7.
                glyph.setAdvanceWidth(charString.getWidth() / 4.0 * scale);
                glyphId = output.addGlyph(glyph);
                output.getCharMap().mapCharacter(glyphId, (char) charString.getCharCode());
            }

            MemoryStream ms = new MemoryStream();
            byte[] data;
            try {
                FontWriter2.create(output, ms).write();
                ms.close();
                data = ms.toArray();
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
            output = (FontProgram2) FontBase.load(FontFormatType.KIND_DEFAULT, new GraphicFrameData(data));
        }
    }

    /**
     * The local reader is the byte stream reader, while this.reader is the TrueTypeFont field that
     * receives the parsed directory and tables.
     */
    private void readTables() {
        // Initialize the reader
        FontReader reader = new FontReader(converter.getSource());
        try {
            // The directory begins at the source's start offset, not necessarily at byte 0 of the
            // stream.
            reader.seek(converter.getSource().getStartOffset());

            // Sfnt offset table: version as uint32, then numTables, searchRange, entrySelector and
            // rangeShift as uint16.
            this.reader.setDirectory(new FontDirectory(
                    reader.readUInt32Long(),
                    reader.readUInt16(), // Number of tables
                    reader.readUInt16(),
                    reader.readUInt16(),
                    reader.readUInt16()
            ));

            // Read the individual table entry records
            for (int i = 0; i < (this.reader.getDirectory().getNumTables() & 0xffff); i++)
            {
                // Each directory record is 16 bytes: a 4-character tag followed by checksum,
                // offset and length as uint32. Masking the count with 0xffff keeps it unsigned.
                String tag = reader.readAscii(4);
                long checksum = reader.readUInt32Long();
                long offset = reader.readUInt32Long();
                long length = reader.readUInt32Long();

                // Only registers each table's location; the content is parsed later by readTable.
                output.addTable(tag, converter, checksum, offset, length);
            }

            // Read the 'head' table
            readRequiredTable("head", this.reader.getHead(), reader);
            // Read the 'name' table
            readTable("name", this.reader.getName(), reader, false);

            // Read the 'maxp' table
            readRequiredTable("maxp", this.reader.getMaxp(), reader);
            // Read the 'loca' table
            readTable("loca", this.reader.getLoca(), reader, false);

            // Only head and maxp are required. All other tables are skipped without error when
            // they are absent or start past the end of the stream.
            readTable("cmap", this.reader.getCmap(), reader, false);

            {
                // Read the 'hhea' table
                readTable("hhea", this.reader.getHhea(), reader, false);

                // Read the 'hmtx' table
                readTable("hmtx", this.reader.getHmtx(), reader, false);
            }

            readTable("post", this.reader.getPost(), reader, false);
            readTable("glyf", this.reader.getGlyf(), reader, false);

            readTable("kern", this.reader.getKern(), reader, false);

            // Read the 'CFF ' table
            readTable("cff", this.reader.getCff(), reader, false);

            // Read the 'cvt' table
            readTable("cvt", this.reader.getCvt(), reader, false);

            // Read the 'fpgm' table
            readTable("fpgm", this.reader.getFpgm(), reader, false);

            // Read the 'prep' table
            readTable("prep", this.reader.getPrep(), reader, false);

            readTable("OS/2", this.reader.getOs2(), reader, false);
            // The names are filled in only when a name table was parsed. Name id 4 is the full
            // name, id 6 the PostScript name, id 1 the family and id 2 the style.
            if (output.getTables().getName() != null) {
                // Full name (4) and PostScript names (6)
                output.setFontName(output.getTables().getName().getNameString(4));
                output.setNameRecords(output.getTables().getName().getNamesById(4));
                output.setPostScriptRecords(output.getTables().getName().getNamesById(6));
                // Family (1) and style (2) names
                output.setFamilyName(output.getTables().getName().getNameString(1));
                output.setStyleName(output.getTables().getName().getNameString(2));
            }
        } finally {
            // Clean up
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * A missing or out-of-range required table throws instead of being skipped.
     */
    private void readRequiredTable(String tableTag, FontTable fontTable, FontReader reader) {
        this.readTable(tableTag, fontTable, reader, true);
    }

    /**
     Reads the given table from the file. A missing table, or one that starts
     beyond the end of the file, is an error only when the table is required.
     */

    private void readTable(String tableId, FontTable table, FontReader reader, boolean required) {
        // The offset is compared as unsigned. For example, a table at offset 65536 in a 40000-byte
        // stream is skipped, or rejected if it is required.
        if (table == null || (table.getOffset() & 0xffffffffL) >= reader.getLength()) {
            if (required) {
                if (table == null) {
                    throw new FontTableException(
                            StringHelper.format(
                                    "The required table '{0}' was not found.",
                                    tableId));
                } else {
                    throw new FontTableException(
                            StringHelper.format(
                                    "The required table '{0}' is out of file. The font file is broken.",
                                    tableId));
                }
            }
        } else {
            try {
                // Keep the initial position
                long position = reader.getPosition();
                table.writeContent(reader);

                // Restore the position
                reader.seek(position);
            }
            // Stream errors are tolerated only at fault level 1.
            catch (StreamReadException ex) {
                // At fault level 1 only this table is abandoned, and reading continues with the
                // next one.
                if (FontRegistry.getInstance().getLevel() != 1) {
                    throw new UnexpectedFontException("Unexpected font parsing exception", ex);
                }
            }
            catch (RuntimeException ex) {
                // Any other failure is wrapped with the table tag, so the message names the table
                // that broke.
                throw new FontTableException(
                        StringHelper.format(
                                "Parsing of table '{0}' has failed.",
                                tableId), ex);
            }
        }
    }
}
