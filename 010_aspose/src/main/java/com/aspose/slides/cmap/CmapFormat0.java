/*
 * Maps single-byte codes 0 to 255 to glyph ids through a 256-entry byte array that read fills, so
 * read must run before getGlyphIndex or getGlyphs. getGlyphs walks all 256 codes, resolves each
 * nonzero id through the GlyphSource and collects the results in a GlyphTable.
 */
package com.aspose.slides.cmap;

import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.font.subset.CmapTable;
import com.aspose.slides.font.subset.CompositeComponent;
import com.aspose.slides.font.subset.FontTable;
import com.aspose.slides.font.subset.GlyphInfo;
import com.aspose.slides.font.subset.GlyphSource;
import com.aspose.slides.font.subset.GlyphTable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class CmapFormat0 extends CmapSubtable
{
    private byte[] glyphIndexes;

    public CmapFormat0(int platformID, int encodingID, FontTable font)
    {
        super(platformID, encodingID, font);
    }


    @Override
    public void read(DataReader reader)
    {
        // Length and language are read only to move the stream on to the 256 glyph id bytes.
        int length = reader.readUnsignedShort();
        int language = reader.readUnsignedShort();
        glyphIndexes = new byte[256];
        
        for (int i = 0; i < ArrayUtil2.wrap(glyphIndexes).length(); i++)
        {
            glyphIndexes[i] = reader.readByte();
        }
        
        super.read(reader);
    }


    @Override
    public int getGlyphIndex(char key)
    {
        boolean out = key >= 0 && key <= 0xff;
        // Java bytes are signed, so the mask restores the unsigned id: a stored byte of -56 yields
        // 200. Codes above 0xff map to glyph 0.
        return out ? (int)glyphIndexes[key] & 0xff : (int)0;
    }

    @Override
    public GlyphTable getGlyphs(GlyphSource source)
    {
        GlyphTable table = new GlyphTable(((CmapTable)getFont()).hasGlyphs());
        for (char p = 0; p <= 0xff; p++)
        {
            int i = getGlyphIndex(p);
            // Codes mapped to glyph 0 are left out of the table.
            if (i != 0)
            {
                CompositeComponent gc = source.getGlyph(i).copy();
                GlyphInfo mappedGlyph = new GlyphInfo(p, i, gc.glyphIndex & 0xFFFF, gc.arguments);
                table.addGlyph(mappedGlyph);
                if (mappedGlyph.getGlyphIndex() == 0)
                {
                    table.setMissingGlyph(mappedGlyph);
                }
            }
        }
        return table;
    }
}
