package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xmp.XmpStructureException;
import com.aspose.email.internal.xmp.model.PackageList;
import com.aspose.email.internal.xmp.model.XmpDocument;
import com.aspose.email.internal.xmp.model.XmpHeader;
import com.aspose.email.internal.xmp.model.XmpMetadata;
import com.aspose.email.internal.xmp.model.XmpNamespaces;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.xmp.model.XmpPacketTrailer;
import com.aspose.email.system.IDisposable;

import java.util.Iterator;

/**
 * Implements method for parsing xmp data
 */
public final class XmpParser extends XmpBaseParser {
    /**
     * Xmp meta parser part
     */
    private XmpMetaParser metaParser;

    /**
     * Xmp header parser part
     */
    private XmpHeaderParser headerParser;

    /**
     * Xmp trailer parser part
     */
    private XmpTrailerParser trailerParser;

    /**
     * Namespace parser part
     */
    private XmpNamespaceParser namespaceParser;

    /**
     * Properties parser part
     */
    private XmpPropertiesParser propertyParser;

    /**
     * Initializers new instance of XmpParser
     *
     * @param xml Xmp source
     */
    public XmpParser(String xml) {
        // Errors are thrown by default.
        this(xml, true);
    }

    /**
     * Initializers new instance of XmpParser
     *
     * @param xml          Xmp source
     * @param throwOnError Indicates whether errors should be ignored or thrown.
     */
    public XmpParser(String xml, boolean throwOnError) {
        super(xml, throwOnError);
        // The sub-parsers are created only after the base constructor has accepted the xml.
        initParsers();
    }

    private void initParsers() {
        this.metaParser = new XmpMetaElementParser();
        this.headerParser = new XmpHeaderParserImpl();
        this.trailerParser = new XmpDefaultTrailerParser();
        this.namespaceParser = new XmpNamespaceParserImpl();
        // The property parser gets the same namespace parser instance that parseInternal uses.
        this.propertyParser = new XmpPropertyParser(namespaceParser);
    }

    /**
     * Parses xmp package and return structured xmp document
     */
    @Override
    protected XmpDocument parseInternal() {
        // load xmlDocument from xml string
        OlmXmlReader xmlDocument = new OlmXmlReader();
        // Whitespace is ignored because the header parser checks that the very first node is the
        // xpacket processing instruction.
        xmlDocument.setIgnoreWhitespace(true);
        xmlDocument.loadXml(xml);

        XmpHeader header = null;
        // Header and trailer are optional. Any runtime failure while parsing them leaves the field
        // null, and parsing goes on.
        try {
            // parse xmp documents header
            header = headerParser.parseHeader(xmlDocument, validate);
        } catch (RuntimeException e) {
            // ignore exception
        }

        XmpPacketTrailer trailer = null;
        try {
            // parse xmp documents trailer
            trailer = trailerParser.parseTrailer(xmlDocument);
        } catch (RuntimeException e) {
            // ignore exception
        }

        // Metadata stays null unless there is exactly one x:xmpmeta element in the adobe:ns:meta/
        // namespace.
        XmpMetadata metadata = null;
        // check xmp meta information is exists
        if (metaParser.hasMeta(xmlDocument)) {
            // try parse xmp metadata
            metadata = metaParser.parseMeta(xmlDocument);
        }

        // parse xmp namespaces
        XmpNamespaces namespaces = namespaceParser.parseNamespaces(xmlDocument);

        // Unlike header and trailer, a missing rdf root stops parsing. parse() then rethrows or
        // returns null, depending on throwOnError.
        if (namespaces == null) {
            throw new XmpStructureException(
                    StringUtil.format("Invalid XMP structure. Rdf root not found. XMP: {0}", new Object[]{xml}));
        }

        // parse xmp properties information
        PackageList properties = propertyParser.parseProperties(xmlDocument);

        // build xmp document
        XmpDocument hresult = new XmpDocument();
        hresult.setHeader(header);
        hresult.setMeta(metadata);
        hresult.setTrailer(trailer);
        hresult.setInfo(namespaces);

        // build packages information
        Iterator iterator = properties.iterator();
        try {
            while (iterator.hasNext()) {
                hresult.addPackage((XmpPackage) iterator.next());
            }
        } finally {
            if (TypeCaster.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return hresult;
    }
}
