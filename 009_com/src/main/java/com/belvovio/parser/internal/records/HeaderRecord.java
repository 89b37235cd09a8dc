/*
 * Collects header values for a record (version, revision, size, position, three short dimensions,
 * a tag, a mode, an AffineMatrix and a Layout), each assigned by its own setter. It also reports
 * an enabled state from bit 0 of the inherited flags. The setters take already narrowed byte or
 * short values with no range check.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.AffineMatrix;
import com.belvovio.parser.internal.core.common.engine.imaging.layout.Layout;

public class HeaderRecord extends AbstractRecord
{
	private byte version;
	private byte revision;
	private byte size;
	private byte position;
	private short width;
	private short height;
	private short depth;
	private byte tag;
	private byte mode;
	private AffineMatrix style;
	private Layout layout;

    public HeaderRecord(Record flags)
    {
        super(flags);
    }
    
    /**
     * Reads bit 0 at call time rather than any field, so it does not depend on the values set
     * below.
     */
    public final boolean isEnabled()
    {
        return this.isBitSet(0);
    }

    public final void setVersion(byte value)
    {
        version = value;
    }

    public final void setRevision(byte value)
    {
        revision = value;
    }

    public final void setSize(byte value)
    {
        size = value;
    }

    public final void setPosition(byte value)
    {
        position = value;
    }

    public final void setWidth(short value)
    {
        width = value;
    }

    public final void setHeight(short value)
    {
        height = value;
    }

    public final void setDepth(short value)
    {
        depth = value;
    }

    public final void setTag(byte value)
    {
        tag = value;
    }

    public final void setMode(byte value)
    {
        mode = value;
    }

    /**
     * Both this object and the Layout below are kept by reference, and null is accepted.
     */
    public final void setStyle(AffineMatrix value)
    {
        style = value;
    }

    public final void setLayout(Layout value)
    {
        layout = value;
    }
}
