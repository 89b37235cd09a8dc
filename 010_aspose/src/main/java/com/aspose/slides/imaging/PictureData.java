/*
 * Identifies an image by name or uri and loads its bytes through a Brush, trying the name first.
 * The string getters turn null into the empty string, and the references list is created on first
 * use. copy carries index, name and uri but not references, so a copy starts with an empty list.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class PictureData {
    private int index;

    private String name = StringHelper.EMPTY;

    private String uri = StringHelper.EMPTY;

    private List<com.aspose.slides.diagram.geometry.convert.core.ShapeComponent> references;

    public PictureData copy()
    {
        PictureData result = new PictureData();
        result.setIndex(this.getIndex());
        result.setName(this.getName());
        result.setUri(this.getUri());
        return result;
    }

    public byte[] loadBytes(com.aspose.slides.drawing.diagram.shapes.Brush brush)
    {
        try
        {
            // The name takes precedence; when both are set, the uri is ignored.
            if (com.aspose.slides.binaryio.BinaryUtils.isNotEmpty(this.getName()))
            {
                return brush.loadByName(this.getName());
            }
            else if (com.aspose.slides.binaryio.BinaryUtils.isNotEmpty(this.getUri()))
            {
                return brush.loadByUri(this.getUri());
            }
            else
            {
                // Returning null here and on ParseException lets ImageShape.render fall back to
                // its ARGB_00000000 colour shape.
                return null;
            }
        }
        catch (ParseException ex)
        {
            // Only ParseException is caught; other exceptions from the brush propagate.
            return null;
        }
    }

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(int value)
    {
        this.index = value;
    }

    public String getName()
    {
        if (this.name == null)
        {
            // Replaces a null passed to setName, so callers never receive null from this getter.
            this.name = StringHelper.EMPTY;
        }
        return this.name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public String getUri()
    {
        if (this.uri == null)
        {
            // Same null-to-empty rule as getName.
            this.uri = StringHelper.EMPTY;
        }
        return this.uri;
    }

    public void setUri(String value)
    {
        this.uri = value;
    }

    public List<com.aspose.slides.diagram.geometry.convert.core.ShapeComponent> getReferences()
    {
        if (this.references == null)
        {
            this.references = new List<com.aspose.slides.diagram.geometry.convert.core.ShapeComponent>();
        }
        return this.references;
    }

    public void setReferences(List<com.aspose.slides.diagram.geometry.convert.core.ShapeComponent> value)
    {
        this.references = value;
    }
}
