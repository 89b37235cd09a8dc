/*
 * Gives glyphs compact sequential ids as characters are requested. It keeps a character-to-id map
 * and a map from font glyph index to id, and passes both to SubsetBuilder to write a font subset
 * or collect glyph ids. For symbolic fonts or eager mode, the constructor instead fills the
 * character map from the font's cmap with the font's own glyph indices. writeSubset writes the
 * font directly only when it is symbolic and useDirectMap is set.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.core.api.impl.engine.cmap.ByteCmap;
import com.belvovio.parser.internal.core.api.impl.engine.cmap.SegmentedCmap;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.io.SortedIntObjectList;
import com.belvovio.parser.internal.core.api.impl.engine.operators.Operators;
import com.belvovio.parser.internal.io2.Stream;

public class GlyphMapper {
	
	private final FontFace font;
	/**
	 * Keyed by character code. Values are compact ids from getGlyphId or, after buildMappings, raw
	 * font glyph indices.
	 */
	private final SortedIntObjectList charToGlyph = new SortedIntObjectList();
	/**
	 * Keyed by font glyph index, with the compact id as value. Its size is the next id to hand
	 * out, so ids run 0, 1, 2 in order of first use.
	 */
	private final SortedIntObjectList glyphIds = new SortedIntObjectList();
	private boolean useDirectMap;
	
	public GlyphMapper(FontFace font, boolean eager, boolean useDirectMap)
    {
        this.font = font;
        this.useDirectMap = useDirectMap;

        if (!this.font.isSymbolic() && !eager)
            this.getGlyphId('\uFFFF');
        else
            this.buildMappings();
    }

    public GlyphMapper(FontFace font, boolean eager)
    {
        this(font, eager, false);
    }
    
    public int getGlyphId(char ch)
    {
        int glyphId;
        // A result of -1 is never stored, so such characters are looked up again on each call.
        Object cached = this.charToGlyph.get(ch);
        if (cached != null)
            glyphId = Operators.CastValue(cached, int.class);
        else {
            Glyph glyph = this.font.getGlyphTable().getGlyph(ch);
            // Zero-width glyphs give -1, except for codes 0x300–0x36F and 0x900–0x954. For
            // example, a zero-width 0x301 keeps a real id, while a zero-width 0x41 gets -1.
            if (glyph.getAdvanceWidth() == 0 && (ch < 0x300 || ch > 0x36F && ch < 0x900 || ch > 0x954))
                glyphId = -1;
            else {
                // Distinct characters that resolve to the same font glyph share one compact id.
                Object existing = this.glyphIds.get(glyph.getGlyphIndex());
                if (existing != null) {
                    glyphId = Operators.CastValue(existing, int.class);
                    this.charToGlyph.add(ch, glyphId);
                }
                else {
                    // For example, the third distinct glyph seen gets id 2, because two entries
                    // already exist.
                    glyphId = this.glyphIds.size();
                    this.glyphIds.add(glyph.getGlyphIndex(), glyphId);
                    this.charToGlyph.add(ch, glyphId);
                }
            }
        }
        return glyphId;
    }

	public void writeSubset(Stream output, boolean forss, boolean filter) {
		SubsetBuilder builder = new SubsetBuilder();
		if(this.font.isSymbolic() &&  this.useDirectMap)
			builder.writeDirect(this.font, output);
		else
			builder.writeMapped(this.font, this.charToGlyph, this.glyphIds, output, forss, filter);
	}
	
	public Hashtable2 getGlyphMapping() {
		SubsetBuilder builder = new SubsetBuilder();
		return builder.collectGlyphIds(this.font, this.glyphIds, this.font.getGlyphCount());
	}
	
	public SortedIntObjectList getCharToGlyphMap() {
		return this.charToGlyph;
	}
	
	private void buildMappings() {
		// For a segmented cmap, every code from each segment's start code to its end code,
		// inclusive, is mapped.
		SegmentedCmap map = Operators.CastTo(this.font.getSource().getCmapTable(), SegmentedCmap.class);
		if(map != null)
		{
			int count = map.getSegmentCount();
			int[] startCodes = map.getStartCodes();
			int[] endCodes = map.getEndCodes();
			for(int i = 0; i < count; i++)
			{
				int startCode = startCodes[i];
				int endCode = endCodes[i];
				for(int code = startCode; code <= endCode; code++)
				{
					char ch = (char)code;
					Glyph glyph = this.font.getGlyphTable().getGlyph(ch);
					// Stores the font glyph index itself, not a compact id.
					this.charToGlyph.add(ch, glyph.getGlyphIndex());
				}
			}
		}
		else
		{
			ByteCmap byteMap = Operators.CastTo(this.font.getSource().getCmapTable(), ByteCmap.class);
			if(byteMap != null)
			{
				// Asks the byte cmap for every code from 0 to 0xFFFE; 0xFFFF is excluded by the
				// strict bound.
				for(char c = 0; c < 0xFFFF; c++)
				{
					int glyphId = byteMap.getGlyphId(c);
					this.charToGlyph.add(c, glyphId);
				}
			}
		}
	}
}
