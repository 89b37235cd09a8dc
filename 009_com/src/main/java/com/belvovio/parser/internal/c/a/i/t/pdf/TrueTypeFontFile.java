/*
 * Embeds a TrueType program as a /FontFile2 stream whose /Length1 entry refers to a separate
 * number object holding the buffer length.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

/**
 * Реализует данные шрифта TrueType.
 */
class TrueTypeFontFile extends FontFileBase
{
    private NumberObject length1;

    TrueTypeFontFile(PdfContext context)
    {
        super(context);
    }

    @Override
    public void write(PdfWriter writer)
    {
        // length1 is created before the base write because writeAdditional reads its reference.
        // Its value is the buffer length at this point, and the number object is written after the
        // stream.
        length1 = new NumberObject(getContext());
        length1.setValue((int) getBuffer().getLength());
        super.write(writer);
        length1.write(writer);
    }

    @Override
    void writeAdditional(PdfWriter writer)
    {
        writer.appendPairOperator("/Length1", length1.getReference());
    }

    @Override
    String getFileKey()
    {
        return "/FontFile2";
    }
}
