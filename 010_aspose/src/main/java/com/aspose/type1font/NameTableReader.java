/*
 * Reads only the sfnt table directory and the 'name' table of a stream to build a FontDescriptor.
 * The descriptor carries the font's full names (name id 4) and PostScript names (id 6), each keyed
 * by language id. parse resets the state and calls readNameTable, which walks the directory until
 * it finds the name table and decodes matching records through readRecordString. Stream errors are
 * swallowed only at fault level 1, in which case parse returns null.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.fileio.StreamReadException;

import java.util.Iterator;

/// <summary>
/// Provides method to read the name/family name from a font file.
/// </summary>
class NameTableReader implements FontParser {
    private StreamSource source;
    private FontDescriptor result;

    public NameTableReader() {
        super();

    }


    /// <summary>
    /// Parses the specified TrueType font and returns the font names found in its 'name' table.
    /// </summary>
    /// <param name="source">The source to obtain the TrueType font.</param>
    /// <returns>The full names and PostScript names of the font.</returns>
    @Override
    public FontDescriptor parse(StreamSource source) {
        try {
            this.source = source;
            // Cleared first because readNameTable assigns result only after it succeeds, so a
            // swallowed failure returns null instead of a stale descriptor.
            result = null;
            initialize();
            readNameTable();
        }
        // Stream errors are tolerated only at fault level 1.
        catch (StreamReadException ex) {
            if (FontRegistry.getInstance().getLevel() != 1) {
                throw new UnexpectedFontException("Unexpected font parsing exception", ex);
            }
        }
        // Pass exception that is already wrapped.
        catch (FontParseException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new UnexpectedFontException("Unexpected font parsing exception", ex);

        }

        return result;
    }

    private void initialize() {
    }

    /// <summary>
    /// Reads the 'name' table
    /// </summary>
    private void readNameTable() {

        // initialize reader
        FontReader reader = new FontReader(source);
        try {
            TrueTypeFont font = TrueTypeFont.create();

            // Read the sfnt version
            reader.seek(source.getStartOffset());
            font.setDirectory(new FontDirectory(
                    reader.readUInt32Long(),
                    reader.readUInt16(), // Number of tables
                    reader.readUInt16(),
                    reader.readUInt16(),
                    reader.readUInt16()
            ));

            // Keyed by language id. The containsKey checks keep the first non-empty string seen
            // for each language, and later duplicates are ignored.
            Hashtable fullNames = new Hashtable();
            Hashtable postScriptNames = new Hashtable();
            for (int i = 0;
                 i < (font.getDirectory().getNumTables() & 0xFFFF); i++)
            {
                // The tag is lowercased and trimmed before the comparison, so variants such as
                // "NAME" also match.
                String tag = reader.readAscii(4);

                @SuppressWarnings("unused")
                long checksum = reader.readUInt32Long();
                long offset = reader.readUInt32Long();
                @SuppressWarnings("unused")
                long length = reader.readUInt32Long();

                // Check the tag and read the associated table
                if ("name".equals(StringHelper.trim(StringHelper.toLowerCase(tag)))) {

                    // Seek to the beginning of the table
                    reader.seek(offset & 0xFFFFFFFFL);

                    // Read the 'name' table
                    @SuppressWarnings("unused")
                    int format_selector = reader.readUInt16();
                    // The string storage offset is relative to the start of the name table, not to
                    // the file.
                    int record_count = reader.readUInt16();
                    int stringStorageOffset = reader.readUInt16();

                    // Read the table records
                    for (int entry = 0;
                         entry < (record_count & 0xffff); entry++)
                    {
                        // Each name record is six uint16 values: platform, platform-specific
                        // encoding, language, name id, string length and string offset.
                        int platform_id = reader.readUInt16();
                        int platformSpecificID = reader.readUInt16();
                        int languageId = reader.readUInt16();
                        int name_id = reader.readUInt16();
                        int length_of_string = (int) reader.readUInt16() & 0xFFFF;
                        int name_offset = reader.readUInt16() & 0xFFFF;

                        if (name_id == 4) {
                            String fontName =
                                    readRecordString(reader, offset, platform_id, languageId, platformSpecificID, stringStorageOffset, name_offset, length_of_string);
                            // An empty result, which includes every record whose platform id
                            // readRecordString does not decode, is never stored.
                            if (!StringHelper.equalsIgnoreCase(fontName, StringHelper.EMPTY) && !fullNames.containsKey(languageId)) {
                                fullNames.addItem(languageId, fontName);
                            }
                        } else if (name_id == 6) {
                            String fontName =
                                    readRecordString(reader, offset, platform_id, languageId, platformSpecificID, stringStorageOffset, name_offset, length_of_string);
                            if (!StringHelper.equalsIgnoreCase(fontName, StringHelper.EMPTY) && !postScriptNames.containsKey(languageId)) {
                                postScriptNames.addItem(languageId, fontName);
                            }
                        }
                    }

                    // Stops after the first name table; the remaining directory records are not
                    // read.
                    break;
                }
            }

            // If no name table was found, both record sets stay empty but a descriptor is still
            // returned.
            NameRecord fullNameRecords = new NameRecord();
            NameRecord postScriptNameRecords = new NameRecord();

            Iterator fullNameKeys = fullNames.getKeys().iterator();
            while (fullNameKeys.hasNext()) {
                int languageId = (Integer) fullNameKeys.next();
                fullNameRecords.add((String) fullNames.get_Item(languageId), languageId & 0xffff);
            }
            Iterator postScriptNameKeys = postScriptNames.getKeys().iterator();
            while (postScriptNameKeys.hasNext()) {
                int languageId = (Integer) postScriptNameKeys.next();
                postScriptNameRecords.add((String) postScriptNames.get_Item(languageId), languageId & 0xffff);
            }

            result = new FontDescriptor(fullNameRecords, postScriptNameRecords, 0, new FontFileEntry(source));
        } finally {
            // Clean up
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Decodes one name string and returns the empty string for records it does not handle; the
     * caller then drops them.
     */
    private String readRecordString(FontReader reader, long offset, int platform_id, int languageId, int platformSpecificID, int stringStorageOffset,
                                    int name_offset, int length_of_string) {
        String result = StringHelper.EMPTY;

        // Only records whose platform id equals the registry's max level are decoded.
        if ((platform_id & 0xffff) == FontRegistry.getInstance().getMaxLevel()) {
            long cur_pos = reader.getPosition();

            // Set the encoding
            String encoding = "ISO-8859-1";
            // Platforms 0 and 3 use UTF-16BE, and platform 2 chooses an encoding by its
            // platform-specific id. Platform 1 and any unlisted id keep ISO-8859-1.
            if ((platform_id & 0xffff) == 0) {
                encoding = "utf-16be";
            } else if ((platform_id & 0xffff) == 1) {
                // Platform 1 keeps the default encoding.
            }
            else if ((platform_id & 0xffff) == 3) {
                encoding = "utf-16be";
            }
            else if ((platform_id & 0xffff) == 2) {
                if ((platformSpecificID & 0xffff) == 0) {
                    encoding = "us-ascii";
                } else if ((platformSpecificID & 0xffff) == 1) {
                    encoding = "ISO-10646-UCS-2";
                } else if ((platformSpecificID & 0xffff) == 2) {
                    encoding = "ISO-8859-1";

                }
            }

            // Read the string
            reader.seek((offset & 0xFFFFFFFFL) + (stringStorageOffset & 0xffff) + name_offset);
            // The string starts at table offset + storage offset + record offset. For example, 256
            // + 74 + 10 = 340.
            result = reader.readStringOf(length_of_string, encoding, true);

            // Returns to the end of the current record so that the caller's loop reads the next
            // record correctly.
            reader.seek(cur_pos);
        }

        return result;
    }
}
