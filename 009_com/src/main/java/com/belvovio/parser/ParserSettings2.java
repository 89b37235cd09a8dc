/*
 * Bundles the four settings a parser is built with: load options, resource loader, OCR connector
 * and external resource handler. Only the constructor sets them, since the setters are private,
 * and any of them may be null. ParserFactory2 reads the load options and resource loader to choose
 * a parser, and DocumentParserBase copies all four.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.ExternalResourceHandler;
import com.belvovio.parser.options.LoadOptions;
import com.belvovio.parser.options.OcrConnectorBase;

final class ParserSettings2 {
    private LoadOptions loadOptions;
    private MemoryUsageTracker resourceLoader;
    private OcrConnectorBase ocrConnector;
    private ExternalResourceHandler externalResourceHandler;

    /**
     * Accepts null for each argument without checks.
     */
    public ParserSettings2(LoadOptions loadOptions, MemoryUsageTracker resourceLoader, OcrConnectorBase ocrConnector, ExternalResourceHandler externalResourceHandler) {
        setLoadOptions(loadOptions);
        setResourceLoader(resourceLoader);
        setOcrConnector(ocrConnector);
        setExternalResourceHandler(externalResourceHandler);
    }

    public final LoadOptions getLoadOptions() {
        return loadOptions;
    }

    private void setLoadOptions(LoadOptions value) {
        loadOptions = value;
    }

    public final MemoryUsageTracker getResourceLoader() {
        return resourceLoader;
    }

    private void setResourceLoader(MemoryUsageTracker value) {
        resourceLoader = value;
    }

    public final OcrConnectorBase getOcrConnector() {
        return ocrConnector;
    }

    private void setOcrConnector(OcrConnectorBase value) {
        ocrConnector = value;
    }

    public final ExternalResourceHandler getExternalResourceHandler() {
        return externalResourceHandler;
    }

    private void setExternalResourceHandler(ExternalResourceHandler value) {
        externalResourceHandler = value;
    }
}
