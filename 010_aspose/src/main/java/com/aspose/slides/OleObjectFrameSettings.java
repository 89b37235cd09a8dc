/*
 * Holds the settings of one OLE object frame in mutable fields with plain getters and setters:
 * kind, flags and mode bytes, OLE content, indices, count, position, a prog id and a property
 * block. Apart from copyPropertiesTo, no method does more than read or assign a field.
 */
package com.aspose.slides;

import com.aspose.slides.escher.OleContent;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;

class OleObjectFrameSettings extends FrameSettings
{
    ///#region Fields
    
	private byte kind = 0;
	private byte flags = 0;
	private byte mode = 0;
	/**
	 * Remains null until setContent is called, so callers must allow for a missing content.
	 */
	private OleContent content = null;
	private int index = 0;
	/**
	 * Starts at -1, unlike the other numeric fields, which start at 0.
	 */
	private int sheetIndex = -1;
	private int count = 0;
	private int position = 0;
    /**
     * Starts as an empty string, not null.
     */
    private String progId = "";
    /**
     * Created together with the settings object, so getProperties returns a non-null object unless
     * something else replaces it. The getter hands out this same instance, so changes made through
     * it change these settings.
     */
    private FieldTypeId properties = new FieldTypeId();
    
    ///#endregion
    
    ///#region Properties
    
    public int getPosition()
    {
        return this.position;
    }
    
    public void setPosition(int value)
    {
        this.position = value;
    }
    
    public byte getKind()
    {
        return kind;
    }
    
    public void setKind(byte value)
    {
        this.kind = value;
    }
    
    public byte getFlags()
    {
        return flags;
    }
    
    public void setFlags(byte value)
    {
        flags = value;
    }
    
    public byte getMode()
    {
        return this.mode;
    }
    
    public void setMode(byte value)
    {
        this.mode = value;
    }
    
    public OleContent getContent()
    {
        return this.content;
    }
    
    public void setContent(OleContent value)
    {
        this.content = value;
    }
    
    public int getIndex()
    {
        return index;
    }
    
    public void setIndex(int value)
    {
        index = value;
    }
    
    public int getSheetIndex()
    {
        return sheetIndex;
    }
    
    public void setSheetIndex(int value)
    {
        sheetIndex = value;
    }
    
    public int getCount()
    {
        return count;
    }
    
    public void setCount(int value)
    {
        count = value;
    }
    
    public String getProgId()
    {
        return this.progId;
    }
    
    public void setProgId(String value)
    {
        this.progId = value;
    }
    
    public FieldTypeId getProperties()
    {
        return this.properties;
    }
    
    public void copyPropertiesTo(FieldTypeId value)
    {
        // Copies this object's properties into the caller's object through its copyFrom method, so
        // the argument must not be null.
        value.copyFrom(this.properties);
    }
    
    ///#endregion
    
    ///#region Constructors
    
    public OleObjectFrameSettings()
    {
    }
    
    ///#endregion
}
