/*
 * Re-encodes every charstring of a buffer. Each entry is parsed by a fresh CharStringStream into a
 * fresh CffWriter that carries the given FontHeader, and the written bytes are collected in an
 * IndexBuilder that uses the source buffer's offset size. The built index is then written as an
 * INDEX at position 0 of a memory stream, and that stream's bytes are returned.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class CffSerializer
{
    public CffSerializer()
    {
    }
    
    public byte[] serialize(FontHeader fontInfo, CharStringBuffer charStrings)
    {
        // write charstring table to separate buffer
        int i0 = 0;
        int i1 = 0;
        
        IndexBuilder charStringsIndexWriter = new IndexBuilder(charStrings.getOffSize());
        
        for(int i = 0; i < charStrings.getCount(); i++)
        {
            int[] offsetOut = {i0};
            int[] lengthOut = {i1};
            charStrings.getEntry(i, offsetOut, lengthOut);
            i0 = offsetOut[0];
            i1 = lengthOut[0];
            
            // A new stream and writer per entry keep the output of one charstring out of the next.
            CharStringStream cffFile = new CharStringStream();
            CffWriter writer = new CffWriter(cffFile, new StateBuffer(), true);
            
            writer.setHeader(fontInfo);
            cffFile.setHandler(writer);
            cffFile.parse(new GuideValue(charStrings.getData(), i0, i1));
            writer.getOutput().seek(0L, 0);
            
            writer.getOutput().close();
            charStringsIndexWriter.add(writer.getOutput().toByteArray());
        }
        
        MemoryStream tmp = new MemoryStream();
        
        try
        {
            FontWriter tw = new FontWriter(tmp);
            new IndexEncoder(tw).writeCharStrings(charStringsIndexWriter.build(), 0);
            
            tmp.close();
            
            return tmp.toByteArray();
        }
        finally
        {
            // The stream is disposed even when encoding throws. On success the returned array was
            // taken before disposal.
            if(tmp != null) tmp.dispose();
        }
    }
}
