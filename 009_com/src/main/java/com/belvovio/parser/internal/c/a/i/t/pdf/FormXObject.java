/*
 * Represents a Form XObject whose stream content comes from a MemoryStream supplied by the caller.
 * Its dictionary carries the bounding box, an optional matrix and resources written by the
 * context's AcroForm. setContent must be called before write, since write reads content without a
 * null check.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

/**
 * Реализует внешний объект "Form XObject".
 */
class FormXObject extends PdfResource
{
    /**
     * The box is a final copy of Rectangle3.EMPTY, so setBboxFrom copies values into it instead of
     * replacing it, and getBbox returns this same instance.
     */
    private final Rectangle3 bbox = Rectangle3.EMPTY.copy();
    private MemoryStream content;
    private Matrix matrix;

    public FormXObject(PdfContext context)
    {
        super(context);
    }

    @Override
    void writeAdditional(PdfWriter writer)
    {
        super.writeAdditional(writer);
        writer.appendPairOperator("/Type", "/XObject");
        writer.appendPairOperator("/Subtype", "/Form");
        writer.appendEntry("/FormType", 1);
        writer.appendEntry("/BBox", bbox);

        if (matrix != null)
            writer.appendEntry("/Matrix", matrix);

        // Resources are written under the /Resources key by the context's AcroForm, after the
        // form's own entries.
        context.getAcroForm().writeTo(writer, "/Resources");
    }

    @Override
    public void write(PdfWriter writer)
    {
        // The first getLength bytes of the content buffer, cast to int, are appended to this
        // object's buffer before the base write serializes it.
        appendBytes(content.getBuffer(), 0, (int) content.getLength());
        super.write(writer);
    }

    Rectangle3 getBbox()
    {
        return bbox;
    }

    void setBboxFrom(Rectangle3 value)
    {
        value.copyTo(bbox);
    }

    MemoryStream getContent()
    {
        return content;
    }

    void setContent(MemoryStream value)
    {
        content = value;
    }
}
