/*
 * Reads a whole CFF font into a CffGlyphSource. After the header, INDEX sections are read back to
 * back into the font's streams, and entry 0 of the second one is parsed as the root GlyphState.
 * The reader then seeks to offsets recorded in that state for the remaining sections, and for CID
 * fonts each FD array entry gets its own GlyphState. All helpers share one FontSource, so each
 * read depends on where the previous one left the position.
 */
package com.aspose.type1font;

class GlyphProgramReader
{
    // Reads the CFF header and its INDEX sections and dispatches the dictionaries
    // to the record writers.
    
    private FontSource reader;
    private CffGlyphSource font;
    private byte lastOp;
    
    private SubrEncoder subrWriter;
    private CharStringRenderer glyphWriter;
    private SeacWriter seacWriter;
    private RecordContext flexWriter;
    private CounterWriter counterWriter;
    
    public GlyphProgramReader(FontSource reader, CffGlyphSource font)
    {
        this.reader = reader;
        this.font = font;
        subrWriter = new SubrEncoder(reader);
        glyphWriter = new CharStringRenderer(this, reader);
        seacWriter = new SeacWriter(font, reader);
        flexWriter = new RecordContext(font, reader);
        counterWriter = new CounterWriter(font, reader);
    }
    
    public CffGlyphSource parse()
    {
        int i0 = 0;
        int i1 = 0;
        // The first two header bytes are skipped. The third is the header size, and the fourth,
        // the offset size, is read and not used.
        reader.readByte();
        reader.readByte();
        lastOp = reader.readByte();
        reader.readOffSize();
        // The byte is masked so that sizes above 127 stay positive. Seeking to the header size
        // skips any extra header bytes; a header size of 4 leaves the reader on the first INDEX.
        reader.seek(lastOp & 0xFF);
        font.getStreams().getDictionary().setHeaderSize(lastOp);
        
        // These four reads must stay in this order, since each INDEX is read from where the
        // previous one ended.
        subrWriter.writeSubrs(font.getStreams().getSubrs());
        subrWriter.writeSubrs(font.getStreams().getCharStrings());
        subrWriter.writeSubrs(font.getStreams().getGlobalSubrs());
        subrWriter.writeSubrs(font.getStreams().getEncoding());
        
        // The root state must exist before writeGlyph, because subrBias reads its charstring type.
        font.setRootState(new GlyphState(true));
        
        int[] offsetOut = {i0};
        int[] lengthOut = {i1};
        font.getStreams().getCharStrings().getEntry(0, offsetOut, lengthOut);
        i0 = offsetOut[0];
        i1 = lengthOut[0];
        
        glyphWriter.writeGlyph(font.getRootState(), font.getStreams().getCharStrings().getData(), i0, i1);
        
        // This seek uses charStringsOffset filled in by the dictionary parse above, so it must
        // follow writeGlyph.
        reader.seek(font.getRootState().getState().charStringsOffset);
        subrWriter.writeSubrs(font.getStreams().getStems());
        seacWriter.read(font.getStreams().getFontInfo());
        
        if(!font.isCid())
        {
            flexWriter.read(font.getStreams().getPrivateInfo());
        }
        
        if(font.isCid())
        {
            reader.seek(font.getRootState().getState().fdArrayOffset);
            subrWriter.writeSubrs(font.getStreams().getDictData());
            
            // One state is made per FD INDEX entry, so the array length equals that count.
            font.setStates(new GlyphState[font.getStreams().getDictData().getCount()]);
            
            for(int x = 0; x < font.getStreams().getDictData().getCount(); x++)
            {
                font.getStates()[x] = new GlyphState(false);
                offsetOut[0] = i0;
                lengthOut[0] = i1;
                font.getStreams().getDictData().getEntry(x, offsetOut, lengthOut);
                i0 = offsetOut[0];
                i1 = lengthOut[0];
                
                glyphWriter.writeGlyph(font.getStates()[x], font.getStreams().getDictData().getData(), i0, i1);
            }
            
            counterWriter.read(font.getStreams().getStringTable());
        }
        
        // Store the subroutine bias derived from the subroutine count.
        font.getStreams().getDictionary().setSubrBias(subrBias(font.getStreams().getEncoding().getCount()));
        
        return font;
    }
    
    /**
     * The bias follows the subroutine count. Charstring type 1 gives 0; otherwise counts below
     * 1240 give 107, counts below 33900 give 1131, and larger counts give 32768. The count is
     * masked to 16 bits, so 70000 is treated as 4464 and gets 1131.
     */
    int subrBias(int c)
    {
        int subrBiasValue;
        
        if(font.getRootState().getState().charstringType == 1)
            subrBiasValue = 0;
        else if((c & 0xFFFF) < 1240)
            subrBiasValue = 107;
        else if((c & 0xFFFF) < 33900)
            subrBiasValue = 1131;
        else
            subrBiasValue = 32768;
        
        return subrBiasValue;
    }
}
