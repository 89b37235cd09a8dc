/*
 * Loads one font dictionary into a GlyphState. The dictionary bytes are parsed into the state, and
 * when the state reports a positive Private DICT offset and size, those bytes are read from the
 * source and parsed for private values. A Subrs offset found there leads to reading the local
 * subroutine INDEX. The bias comes from GlyphProgramReader.subrBias, which reads the font's root
 * state, so that state must be set before writeGlyph runs.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class CharStringRenderer
{
    // Parses a dictionary, then its Private DICT and the local subroutines it refers to.
    
    private FontSource reader;
    private GlyphProgramReader parser;
    private SubrEncoder subrEncoder;
    
    public CharStringRenderer(GlyphProgramReader parser, FontSource reader)
    {
        this.reader = reader;
        this.parser = parser;
        subrEncoder = new SubrEncoder(reader);
    }
    
    /**
     * The shared reader is moved to the Private DICT and beyond, so callers must seek again before
     * their next read.
     */
    void writeGlyph(GlyphState glyph, byte[] privateSubrs, int charstringsOffset, int charstringsLength)
    {
        CharStringStream stream = new CharStringStream();
        
        stream.setHandler(new CffWriter(stream, glyph.getState(), false));
        stream.parse(new GuideValue(privateSubrs, charstringsOffset, charstringsLength));
        
        // A zero offset or size skips the Private DICT, and then no local subrs are read. The bias
        // is still set from whatever count the stream holds.
        if(glyph.getState().privateOffset > 0 && glyph.getState().privateSize > 0)
        {
            reader.seek(glyph.getState().privateOffset);
            
            byte[] privateBuffer = new byte[(int)glyph.getState().privateSize];
            for(int i = 0; i < ArrayUtil2.wrap(privateBuffer).getLength(); i++)
            {
                privateBuffer[i] = reader.readByte();
            }
            
            OperatorHandler charStringLexer = new OperatorHandler();
            
            charStringLexer.setHandler(new PrivateDictHandler(charStringLexer,
                glyph.getMetrics()));
            
            charStringLexer.parse(new GuideValue(privateBuffer));
            
            // FontPosition starts with this value and only a Subrs entry replaces it, so keeping
            // it means no Subrs operator was seen.
            if(glyph.getMetrics().pendingHint != 0x8000000000000000L) // Check that it's not Long.MIN_VALUE
            {
                // the Subrs offset is relative to the start of the Private DICT
                reader.seek(glyph.getState().privateOffset + glyph.getMetrics().pendingHint);
                
                subrEncoder.writeSubrs(glyph.getStream());
            }
        }
        
        // For example, a Type 2 dictionary with 1500 local subrs gets bias 1131.
        glyph.getHints().setSubrBias(parser.subrBias(glyph.getStream().getCount()));
    }
}
