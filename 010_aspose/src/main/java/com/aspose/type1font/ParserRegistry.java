/*
 * A single instance, created when the class loads, hands out five reader objects. Each is built on
 * its first request and returned again on every later call, so all callers share the same reader
 * objects.
 */
package com.aspose.type1font;

class ParserRegistry
{
    // Shared registry of lazily created parser instances.
    
    private static ParserRegistry instance = new ParserRegistry();
    
    public static ParserRegistry getInstance()
    {
        return instance;
    }
    
    private RecordVisitor charStringReader;
    private SubrReader subrReader;
    private GlyphReader glyphReader;
    private OperatorReader operatorReader;
    private EncodingReader encodingReader;
    
    public RecordVisitor getCharStringReader()
    {
        // A null field marks a reader not yet built; every getter below uses the same pattern.
        if(charStringReader == null)
        {
            charStringReader = new RecordVisitor();
        }
        return charStringReader;
    }
    
    public SubrReader getSubrReader()
    {
        if(subrReader == null)
        {
            subrReader = new SubrReader();
        }
        return subrReader;
    }
    
    public GlyphReader getGlyphReader()
    {
        if(glyphReader == null)
        {
            glyphReader = new GlyphReader();
        }
        return glyphReader;
    }
    
    public OperatorReader getOperatorReader()
    {
        if(operatorReader == null)
        {
            operatorReader = new OperatorReader();
        }
        return operatorReader;
    }
    
    public EncodingReader getEncodingReader()
    {
        if(encodingReader == null)
        {
            encodingReader = new EncodingReader();
        }
        return encodingReader;
    }
}
