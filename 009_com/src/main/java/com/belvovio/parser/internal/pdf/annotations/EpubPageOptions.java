/*
 * Page settings for EPUB output. It sets the page size from PageSize's default, margins of 90, 72,
 * 90, 72, start page and page count 0, and the inherited format to EPUB.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.SizeF;

public final class EpubPageOptions extends ExportOptions
{
    private SizeF pageSize = new SizeF(PageSize.getDefaultSize().getWidth(), PageSize.getDefaultSize().getHeight());
    private TextState margins = new TextState(90.0, 72.0, 90.0, 72.0);
    private int fromPage = 0;
    private int pageCount = 0;

    public EpubPageOptions()
    {
        format = OutputFormat.EPUB;
    }
}
