/*
 * OLE object part whose content type is always application/vnd.ms-excel.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class ExcelEmbeddingPart extends OleObjectPart
{
    @Override
    public String getContentType()
    {
        return "application/vnd.ms-excel";
    }

}
