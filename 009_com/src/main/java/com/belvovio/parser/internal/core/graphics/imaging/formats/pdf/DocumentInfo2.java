/*
 * Carries four text properties of a PDF document, keywords, title, author and subject, which the
 * constructor assigns and the class exposes only through getters, so they keep their initial
 * values.
 */
package com.belvovio.parser.internal.core.graphics.imaging.formats.pdf;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class DocumentInfo2
{
    /**
     * Every field is assigned here, before any getter can read it.
     */
    public DocumentInfo2()
    {
		author = StringHelper.Empty;
        title = StringHelper.Empty;
        subject = StringHelper.Empty;
        keywords = StringHelper.Empty;
    }

	private String keywords;
    private String title;
    private String author;
    private String subject;

	public String getKeywords()
    {
        return this.keywords;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getAuthor()
    {
        return this.author;
    }

    public String getSubject()
    {
        return this.subject;
    }
}
