/*
 * Holds the parsed parts of one CFF font: a string table, six INDEX buffers, a charset table, a
 * graphics state, and a BitmapData that receives the header size and the global bias. Everything
 * is created at declaration or in the constructor and exposed through getters only. Readers
 * therefore fill these objects in place, and the references never change.
 */
package com.aspose.type1font;

class FontStreams
{
    private StringIndex stringTable;
    
    private CharStringBuffer subrs;
    private CharStringBuffer charStrings;
    private CharStringBuffer globalSubrs;
    private CharStringBuffer encoding;
    private CharStringBuffer stems;
    private CharStringBuffer dictData;
    
    private CharsetTable fontInfo;
    private GraphicsState privateInfo;
    private BitmapData dictionary = new BitmapData();
    
    public BitmapData getDictionary()
    {
        return dictionary;
    }
    
    public StringIndex getStringTable()
    {
        return stringTable;
    }
    
    public CharStringBuffer getSubrs()
    {
        return subrs;
    }
    
    public CharStringBuffer getCharStrings()
    {
        return charStrings;
    }
    
    public CharStringBuffer getGlobalSubrs()
    {
        return globalSubrs;
    }
    
    public CharStringBuffer getEncoding()
    {
        return encoding;
    }
    
    public CharStringBuffer getStems()
    {
        return stems;
    }
    
    public CharStringBuffer getDictData()
    {
        return dictData;
    }
    
    public CharsetTable getFontInfo()
    {
        return fontInfo;
    }
    
    public GraphicsState getPrivateInfo()
    {
        return privateInfo;
    }
    
    public FontStreams()
    {
        stringTable = new StringIndex();
        
        subrs = new CharStringBuffer();
        charStrings = new CharStringBuffer();
        globalSubrs = new CharStringBuffer();
        encoding = new CharStringBuffer();
        stems = new CharStringBuffer();
        dictData = new CharStringBuffer();
        
        fontInfo = new CharsetTable();
        privateInfo = new GraphicsState();
    }
}
