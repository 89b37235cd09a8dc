/*
 * Presents a DocumentParserBase as DocumentInfo. File type and size are read from the document's
 * file source on every call. The page count, raw page count and page list are requested from the
 * document only on first use and then cached in this adapter.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.DocumentInfo;
import com.belvovio.parser.options.PageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DocumentInfoAdapter extends DocumentInfo {
    private final DocumentParserBase document;
    /**
     * Null means not yet fetched; the first getter call fills the field and later calls reuse it.
     */
    private Integer pageCount = null;
    private Integer rawPageCount = null;
    private List<com.belvovio.parser.options.PageInfo> pages = null;

    public DocumentInfoAdapter(DocumentParserBase document) {
        this.document = document;
    }

    @Override
    public com.belvovio.parser.options.FileType getFileType() {
        return this.document.getFileSource().getFileType();
    }

    @Override
    public int getPageCount() {
        if (this.pageCount == null) {
            this.pageCount = this.document.getPageCount();
        }
        return this.pageCount;
    }


    @Override
    public int getRawPageCount() {
        if (this.rawPageCount == null) {
            this.rawPageCount = this.document.getRawPageCount();
        }

        return this.rawPageCount;
    }

    @Override
    public long getSize() {
        return this.document.getFileSource().getLength();
    }


    @Override
    public List<com.belvovio.parser.options.PageInfo> getPages() {
        if(this.pages == null) {
            // The pages are copied into a new list only once; later calls return this same list.
            this.pages = new ArrayList<PageInfo>();
            Iterator iterator = this.document.getPages().iterator();
            while (iterator.hasNext()) {
                PageInfo pageInfo = (PageInfo) iterator.next();
                this.pages.add(pageInfo);
            }
        }
        return this.pages;
    }
}
