/*
 * Describes one PDF ExtGState dictionary that holds stroke and fill alpha. Equality and hashing
 * depend only on those two values, so states with matching alphas are interchangeable. In PDF/A
 * mode the stored alphas are ignored and fully opaque values are written instead.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pdfobjects;

class GraphicsState extends PdfObject
{
    /**
     * Both alphas default to 1.0, which is fully opaque, until a setter changes them.
     */
    private float strokeAlpha = 1.0f;

    private float fillAlpha = 1.0f;

    GraphicsState(PdfContext context)
    {
        super(context);
    }

    @Override
    public void writeTo(PdfWriter writer)
    {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/ExtGState");

        // PDF/A output writes fixed 1.0 values whatever setStrokeAlpha or setFillAlpha stored.
        if (context.isPdfA())
        {
            writer.writeEntry("/CA", "1.0");
            writer.writeEntry("/ca", "1.0");
        }
        else
        {
            writer.writeFloatEntry("/CA", strokeAlpha);
            writer.writeFloatEntry("/ca", fillAlpha);
        }

        writer.endDictionary();
        writer.endObject();
    }

    private boolean equalsState(GraphicsState other)
    {
        if (other == null)
        {
            return false;
        }

        return strokeAlpha == other.strokeAlpha && fillAlpha == other.fillAlpha;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any non-GraphicsState argument, including null, fails the instanceof test and gives
        // false.
        return (obj instanceof GraphicsState) && equalsState((GraphicsState) obj);
    }

    @Override
    public int hashCode()
    {
        // XOR of the two bit patterns: with both alphas at their default 1.0 the bits cancel and
        // the hash is 0.
        return Float.floatToIntBits(fillAlpha) ^ Float.floatToIntBits(strokeAlpha);
    }

    @Override
    int getResourceType()
    {
        // A non-zero value makes isResource true, so the PdfObject constructor gives this object a
        // resource name.
        return 3;
    }

    void setStrokeAlpha(float value)
    {
        strokeAlpha = value;
    }

    void setFillAlpha(float value)
    {
        fillAlpha = value;
    }
}
