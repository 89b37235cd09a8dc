/*
 * Holds a named image payload; isEqualTo compares two entries by name and by the arrays their
 * image data returns from getData.
 */
package com.belvovio.parser.internal.chart.render;

class ImageEntry extends FormatBase2
{
    private final ImageOwner owner;
    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    private String name;
    public final com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase getImageData()
    {
        return imageData;
    }

    public final void setImageData(com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase value)
    {
        imageData = value;
    }

    private com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase imageData;

    /**
     * Same effect as setImageData(null); afterwards isEqualTo matches this entry only against
     * entries that also have no image data.
     */
    public final void clearImageData()
    {
        imageData = null;
    }

    public ImageEntry(ImageOwner owner)
    {
        this.owner = owner;
    }

    final boolean isEqualTo(ImageEntry other)
    {
        if (other == null)
        {
            return false;
        }

        // When exactly one side has image data, the entries differ. When neither has it, equality
        // rests on the names alone; otherwise both getData arrays are wrapped and compared.
        if ((imageData == null) ^ (other.imageData == null))
        {
            return false;
        }

        return com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals(name, other.name) && (imageData == null || com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.wrap(imageData.getData()).equals(com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.wrap(other.imageData.getData())));
    }
}
