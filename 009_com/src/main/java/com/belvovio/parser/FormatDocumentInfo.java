package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Text.Encoding;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.PageInfo;
import com.belvovio.parser.options.TextDocumentInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Page counts, pages and charset are fetched from the parser on first use and then cached. File
 * type and size are read again on each call.
 */
class FormatDocumentInfo extends TextDocumentInfo
{
    private final DocumentParserBase formatParser;
    private Integer pageCount = null;
    private Integer rawPageCount = null;
    private List<PageInfo> pages = null;
    private java.nio.charset.Charset charset = null;

    /**
     * Initializes a new instance of the FormatDocumentInfo class.
     *
     * @param formatParser Format parser.
     */
    public FormatDocumentInfo(DocumentParserBase formatParser)
    {
        this.formatParser = formatParser;
    }

    /**
     * Gets file type of processed document.
     */
    @Override
    public FileType getFileType()
    {
        return formatParser.getFileSource().getFileType();
    }

    /**
     * Gets page count of processed document.
     */
    @Override
    public int getPageCount()
    {
        if (pageCount == null)
        {
            pageCount = formatParser.getPageCount();
        }

        return pageCount;
    }

    /**
     * Gets raw page count of processed document.
     */
    @Override
    public int getRawPageCount()
    {
        if (rawPageCount == null)
        {
            rawPageCount = formatParser.getRawPageCount();
        }

        return rawPageCount;
    }

    /**
     * Gets the size of processed document.
     */
    @Override
    public long getSize()
    {
        return formatParser.getFileSource().getLength();
    }

    /**
     * Gets information about document pages.
     */
    @Override
    public List<PageInfo> getPages()
    {
        if (pages == null)
        {
            // The pages are copied once. Later calls return the same list, including any changes
            // callers made to it.
            pages = new ArrayList<PageInfo>();
            Iterator iterator = formatParser.getPages().iterator();
            while (iterator.hasNext())
            {
                PageInfo page = (PageInfo) iterator.next();
                pages.add(page);
            }
        }

        return pages;
    }

    /**
     * Gets character set of processing document.
     */
    @Override
    public java.nio.charset.Charset getCharset()
    {
        if (charset == null)
        {
            // If no charset can be derived, the value stays null and is computed again on the next
            // call.
            charset = Encoding.toCharset(formatParser.getTextWriter());
        }

        return charset;
    }
}
