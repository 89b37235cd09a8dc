package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xmp.XmpStructureException;
import com.aspose.email.internal.xmp.model.XmpDocument;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.XmlException;

/**
 * Base parser implementation
 */
abstract class XmpBaseParser extends XmpParserCore {
    /**
     * Parser xml content
     */
    protected final String xml;

    /**
     * Encoding used by parsed xmp document.
     */
    protected final TextEncoding encoding = TextEncoding.getDefault();

    /**
     * Validation of the xmp package.
     */
    protected boolean validate = true;

    /**
     * When this is false, load errors in the constructor and runtime failures in parse are
     * swallowed, and parse returns null.
     */
    protected boolean throwOnError = true;

    /**
     * Creates base xmp parser
     *
     * @param xml          Xmp source
     * @param throwOnError Indicates whether parsing errors should be ignored or thrown.
     */
    protected XmpBaseParser(String xml, boolean throwOnError) {
        this.throwOnError = throwOnError;

        if (StringUtil.isNullOrEmpty(xml)) {
            throw new ArgumentNullException("xml", "Xml content not provided");
        }

        try {
            // The xml is loaded here only to check that it is well formed, and the result is
            // discarded. When throwOnError is false, malformed xml is still stored and fails later
            // in parseInternal.
            new OlmXmlReader().loadXml(xml);
        } catch (XmlException e) {
            if (throwOnError) {
                String message = StringUtil.format("Invalid requested xml: {0}", new Object[]{xml});
                throw new XmpStructureException(message);
            }
        }

        this.xml = xml;
    }

    /**
     * Parses xmp package and return structured xmp document
     */
    public final XmpDocument parse() {
        try {
            return parseInternal();
        } catch (RuntimeException ex) {
            if (throwOnError) {
                // Only RuntimeException is handled; anything else propagates whatever throwOnError
                // is set to.
                throw ex;
            }

            // errors are ignored when throwOnError is false

            return null;
        }
    }

    /**
     * Actual parsing implementation
     */
    protected abstract XmpDocument parseInternal();
}
