/*
 * Describes one PDF/A extension schema (prefix, namespace URI and an optional schema name) and
 * converts it between XMP XML and objects. The package-private parse reads the values from an
 * element's children and passes them to the public constructor, which requires a non-empty prefix
 * and namespace URI. buildNodes goes the other way: it creates pdfaSchema elements with the given
 * XmpDocument and returns them for the caller to place. The fields are final, so one instance can
 * be rendered into several documents.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.UnsupportedOperationException;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmpDocument;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmpNode;
import java.util.Iterator;

/**
 * PDF/A schema data structure.
 */
public class PdfaSchema {
    
    private final String prefix;
    
    /**
     * Namespace prefix.
     * @return the prefix
     */
    public String getPrefix() {
        return this.prefix;
    }

    private final String namespaceUri;
    
    /**
     * Namespace URI.
     * @return the namespaceUri
     */
    public String getNamespaceURI() {
        return this.namespaceUri;
    }

    /**
     * Schema name. Unlike the other two fields it is not validated and may be null or empty; in
     * that case buildNodes emits no schema element.
     */
    private final String schema;

    /**
     * Initializes a new instance of the {@link PdfaSchema} class.
     * @param prefix The prefix.
     * @param namespaceUri The namespace URI.
     * @param schema The schema.
     */
    public PdfaSchema(String prefix, String namespaceUri, String schema) {
        // Null and empty are rejected alike, so a parsed element that lacks a prefix or
        // namespaceURI child fails here instead of yielding a partial schema.
        if (StringUtils.isNullOrEmpty(prefix))
            throw new UnsupportedOperationException("prefix");

        if (StringUtils.isNullOrEmpty(namespaceUri))
            throw new UnsupportedOperationException("namespaceURI");
        
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.schema = schema;
    }

    static PdfaSchema parse(XmlElement2 element)
    {
        String prefix = StringUtils.EMPTY;
        String schema = StringUtils.EMPTY;
        String namespaceUri = StringUtils.EMPTY;
        
        // Children are read in document order, and a later child with the same name overwrites an
        // earlier one.
        Iterator<XmlElement2> it = ((Iterable<XmlElement2>) element.getChildNodes()).iterator();
        while (it.hasNext()) {
            XmlElement2 child = it.next();
            if ("schema".equals(child.getLocalName())) {
                schema = child.getInnerText();
            }
            else if ("namespaceURI".equals(child.getLocalName())) {
                namespaceUri = child.getInnerText();
            }
            else if ("prefix".equals(child.getLocalName())) {
                prefix = child.getInnerText();
            }
            else {
                // Scanning stops at the first child with any other local name, so recognized
                // children after it are never read. For example, schema, then an unrelated
                // element, then namespaceURI and prefix leaves prefix empty, and the constructor
                // throws.
                break;
            }
        }
        
        return new PdfaSchema(prefix, namespaceUri, schema);
    }

    /**
     * Build XML nodes for internal data.
     * @param xmpDocument XML document to use for node construction.
     * @return PDF/A schemas collection.
     */
    public Future2<XmpNode> buildNodes(XmpDocument xmpDocument) {
        if (xmpDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        
        Future2<XmpNode> result = new Future2<XmpNode>();
        
        // <pdfaSchema:schema>
        if (!StringUtils.isNullOrEmpty(this.schema)) {
            // Output order is schema, namespaceURI, prefix, all in the pdfaSchema namespace; only
            // this first element is optional.
            XmpNode nodeSchema = xmpDocument.createElement(StringUtils.concat("pdfaSchema", ":schema"), "http://www.aiim.org/pdfa/ns/schema#");
            nodeSchema.setInnerText(this.schema);
            result.addItem(nodeSchema);
        }
        
        // <pdfaSchema:namespaceURI>
        XmpNode nodeNamespaceUri = xmpDocument.createElement(StringUtils.concat("pdfaSchema", ":namespaceURI"), "http://www.aiim.org/pdfa/ns/schema#");
        nodeNamespaceUri.setInnerText(this.namespaceUri);
        result.addItem(nodeNamespaceUri);
        
        // <pdfaSchema:prefix>
        XmpNode nodePrefix = xmpDocument.createElement(StringUtils.concat("pdfaSchema", ":prefix"), "http://www.aiim.org/pdfa/ns/schema#");
        nodePrefix.setInnerText(this.prefix);
        result.addItem(nodePrefix);
        
        // This method gives the nodes no parent; the caller must insert them where they belong.
        return result;
    }
}
