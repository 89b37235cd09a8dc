/*
 * Abstract supplier of the document info, page info and text extraction providers that a concrete
 * parser builds.
 */
package com.belvovio.parser;

abstract class ParserFactory {
    private final boolean flag;

    protected ParserFactory(boolean flag) {
        this.flag = flag;
    }

    public abstract DocumentInfoProvider getDocumentInfo();

    public abstract PageInfoProvider getPageInfoProvider();

    public abstract TextExtractor getTextExtractor();
}
