/*
 * Embeds a Compact Font Format program as a /FontFile3 stream and adds a /Subtype entry taken from
 * the constructor. FontDescriptor passes /CIDFontType0C here for font types 0 and 1.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

/**
 * Реализует данные шрифта Compact Font Format.
 */
class CffFontFile extends FontFileBase
{
    private final String subtype;

    CffFontFile(PdfContext context, String subtype)
    {
        super(context);
        this.subtype = subtype;
    }

    @Override
    void writeAdditional(PdfWriter writer)
    {
        writer.appendPairOperator("/Subtype", subtype);
    }

    @Override
    String getFileKey()
    {
        return "/FontFile3";
    }
}
