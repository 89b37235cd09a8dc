/*
 * Holds one path resource: a short type code, a name and the list of vector path records that make
 * up the path, all set and read through plain accessors with no validation.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.pathresources;

import com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.belvovio.parser.internal.bundled.engine.imaging.runtime.collections.Generic.ItemList;

/**
 * Path resource
 */
public class PathResource
{
    private short type;
    private String name;
    /**
     * Stays null until setPaths is called; the setter stores the given list reference itself.
     */
    private ItemList<VectorPathRecord> paths;

    public final short getType()
    {
        return this.type;
    }

    public final void setType(short value)
    {
        this.type = value;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setName(String value)
    {
        this.name = value;
    }

    public final ItemList<VectorPathRecord> getPaths()
    {
        return this.paths;
    }

    public final void setPaths(ItemList<VectorPathRecord> paths)
    {
        this.paths = paths;
    }
}
