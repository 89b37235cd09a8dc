/*
 * Reads kerning pairs into a FontMetricsWrapper built for the owner's font program. The data is
 * loaded on the first call to getKerningPairs through ensureLoaded. loadFrom walks the table
 * header and then each subtable in turn: format 0 pairs are added, and any other format is read
 * past by its length.
 */
package com.aspose.type1font;

public class KernTable extends FontTable
{
    public static final String TAG = "kern";

    static final String TAG_NAME = "kern";

    private FontMetricsWrapper kerningPairs;

    KernTable(TableEntry entry, long offset, long length, long checksum)
    {
        super(entry, offset, length, checksum);
    }

    public FontMetricsWrapper getKerningPairs()
    {
        this.ensureLoaded();
        return this.kerningPairs;
    }

    @Override
    void writeContent(FontReader reader)
    {
        super.writeContent(reader);
    }

    @Override
    void loadFrom(FontReader reader)
    {
        super.loadFrom(reader);
        this.kerningPairs = new FontMetricsWrapper(this.getOwner().getFontProgram());
        reader.seek(this.getOffset()&0xFFFFFFFFL);
        // The table version is read and discarded before the subtable count.
        reader.readUInt16();
        int nTables = (int)reader.readUInt16();
        for (int i = 0; i < (nTables&0xFFFF); i++)
        {
            // The subtable version is discarded; its length and coverage decide how the body is
            // read.
            reader.readUInt16();
            int length = (int)(reader.readUInt16()&0xFFFF);
            int coverage = (int)(reader.readUInt16()&0xFFFF);
            // The format is the high byte of coverage, so coverage 0x0001 gives format 0.
            int format = (coverage&0xff00) >> 8;
            switch (format)
            {
                case 0:
                    {
                        int nPairs = (int)reader.readUInt16();
                        // Three 16-bit search fields are read and discarded before the pairs.
                        reader.readUInt16();
                        reader.readUInt16();
                        reader.readUInt16();
                        for (int j = 0; j < (nPairs&0xFFFF); j++)
                        {
                            int left = (int)reader.readUInt16();
                            int right = (int)reader.readUInt16();
                            short kernvalue = reader.readShortValue();
                            this.kerningPairs.addKerning(new Glyph(left&0xFFFF), new Glyph(right&0xFFFF), kernvalue);
                        }

                        break;
                    }

                // For example, length 26 skips (26 - 6) / 2 = 10 words.
                default:
                    // Skip the subtable body; the 6-byte header has already been read.
                    for (int k = 0; k < (length - 6) / 2; k++)
                    {
                        reader.readUInt16();
                    }
                    break;
            }
        }

    }
}
