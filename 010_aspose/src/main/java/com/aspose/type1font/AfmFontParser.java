/*
 * Collects font-metric sections into a KernPairList. Four filter steps are registered over the
 * shared byte source, and emit turns each step value it is given into TokenInfo entries that it
 * appends to the current metrics. Input is bounded by the StartFontMetrics and EndFontMetrics
 * ASCII markers set in the constructor. The metrics field starts out null and emit adds to it
 * directly, so reset must run before the first emit.
 */
package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class AfmFontParser extends AfmParserBase
{
    // Parser that extracts font metrics from Adobe Font Metrics (AFM) files.
    
    private byte[] header;
    
    public AfmFontParser(ByteSource2 byteSource2)
    {
        super(byteSource2, null);
        {
            // Every step is built over the same byte source and receives this parser as well.
            super.setSteps(new FilterStep[]{new BaseRecord(byteSource2, this), new KerningRecord(byteSource2, this), new CompositesRecord(byteSource2, this), new DocumentParser(byteSource2, this), });
            // The markers are kept as ASCII byte arrays, one array per marker, because the input
            // is handled as bytes.
            startMarkers = new byte[][]{CodePageEncoding.getAsciiEncoding().getBytes("StartFontMetrics") };
            endMarkers = new byte[][]{CodePageEncoding.getAsciiEncoding().getBytes("EndFontMetrics") };
        }
    }
    
    public byte[] getHeader()
    {
        return header;
    }
    
    public void setHeader(byte[] value)
    {
        header = value;
    }
    
    private KernPairList metrics;
    
    public KernPairList getMetrics()
    {
        return metrics;
    }
    
    public void setMetrics(KernPairList value)
    {
        metrics = value;
    }
    
    /**
     * tryReadMarker searches from index 0 and reports the matched bytes and an index through
     * one-element arrays. Only on a match does readValue run from that index.
     */
    public void readHeaderEntries()
    {
        int i0 = 0;
        int i1 = 0;
        byte[][] headerStart = {null};
        int[] headerEnd = {i1};
        boolean flag = tryReadMarker(i0, headerStart, headerEnd);
        byte[] start = headerStart[0];
        i1 = headerEnd[0];
        
        if(flag)
        {
            int[] index = {i0};
            super.readValue(i1, index);
            int num = index[0];
        }
    }
    
    @Override
    public void reset()
    {
        // A new list is created rather than the old one being cleared, so a list returned by an
        // earlier getMetrics keeps its entries after reset.
        setMetrics(new KernPairList());
        setHeader(null);
        super.reset();
    }
    
    @Override
    protected void applyOperator(int operand)
    {
        super.applyOperator(operand);
    }
    
    @Override
    public void emit(Object value)
    {
        DocumentParser dp;
        // Values are matched by concrete step type, and the code treats a null cast result as no
        // match. Only the first matching branch runs, and a value of any other type adds no entry
        // here.
        if((dp = ValueConverter.cast(value, DocumentParser.class)) != null)
        {
            getMetrics().getEntries().add(dp.getResult());
        }
        else
        {
            BaseRecord gs;
            if((gs = ValueConverter.cast(value, BaseRecord.class)) != null)
            {
                TokenInfo s = new TokenInfo();
                s.setType("StartCharMetrics");
                s.setValue(gs.getResult());
                // Each entry built in this method gets kind 3. A DocumentParser result is added
                // exactly as getResult returns it, with no kind set here.
                s.setKind(3);
                getMetrics().getEntries().add(s);
            }
            else
            {
                CompositesRecord kd;
                if((kd = ValueConverter.cast(value, CompositesRecord.class)) != null)
                {
                    TokenInfo s = new TokenInfo();
                    s.setType("StartComposites");
                    s.setValue(kd.getResult());
                    s.setKind(3);
                    getMetrics().getEntries().add(s);
                }
                else
                {
                    KerningRecord kpd;
                    if((kpd = ValueConverter.cast(value, KerningRecord.class)) != null)
                    {
                        // A kerning step yields two entries, pair kerning first and then track
                        // kerning.
                        TokenInfo s = new TokenInfo();
                        s.setType("StartKernPairs");
                        s.setValue(kpd.getKernPairs());
                        s.setKind(3);
                        getMetrics().getEntries().add(s);
                        
                        s = new TokenInfo();
                        s.setType("StartTrackKern");
                        s.setValue(kpd.getTrackKerns());
                        s.setKind(3);
                        getMetrics().getEntries().add(s);
                    }
                }
            }
        }
        // The base class receives every value after any entries are added, whichever branch ran.
        super.emit(value);
    }
}
