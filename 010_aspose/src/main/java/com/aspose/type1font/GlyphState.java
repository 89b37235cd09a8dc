package com.aspose.type1font;

class GlyphState
{
    // Per-dictionary state: parsed values, private dict values, subroutine bias and
    // the local subroutine index.
    
    private StateBuffer state = new StateBuffer();
    private FontPosition metrics = new FontPosition();
    private ColorTable hints = new ColorTable();
    private CharStringBuffer stream = new CharStringBuffer();
    
    GlyphState(boolean topLevel)
    {
    }
    
    public StateBuffer getState()
    {
        return state;
    }
    
    public FontPosition getMetrics()
    {
        return metrics;
    }
    
    public ColorTable getHints()
    {
        return hints;
    }
    
    CharStringBuffer getStream()
    {
        return stream;
    }
}
