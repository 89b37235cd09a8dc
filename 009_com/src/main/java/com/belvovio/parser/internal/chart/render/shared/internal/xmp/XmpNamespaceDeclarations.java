/*
 * Holds the namespace declarations written on the rdf:RDF element. It stores them as prefix-to-URI
 * entries in the inherited case-insensitive attribute map, starting with the rdf namespace.
 * serialize emits the opening tag with one xmlns attribute per entry, a literal {0} placeholder,
 * and the closing tag. XmpMetadataPacket fills that placeholder with the schema descriptions.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.xmp;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.shared.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.xml.XmlNames;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;

import java.util.Iterator;

/**
 * The XmlNamespaces declaration block.
 */
public final class XmpNamespaceDeclarations extends XmpAttributeContainer implements XmpNode {

    public XmpNamespaceDeclarations() {
        // Every instance starts with the rdf namespace, so the RDF element always carries it
        // unless a later call replaces it.
        this.addNamespace("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
    }

    /**
     * Add namespace attribute. If the prefix already exists the call replaces
     * original URI value
     *
     * @param prefix       The namespace prefix
     * @param namespaceUri The namespace URI
     */
    public final void addNamespace(String prefix, String namespaceUri) {
        // Both arguments must be non-empty. Either null or "" throws ArgumentNullException.
        if (StringHelper.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }

        if (StringHelper.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }

        // Prefixes are normalized before storage, so adding the same normalized prefix again
        // replaces the earlier URI.
        super.setAttribute(XmlNames.normalizeName(prefix), namespaceUri);
    }

    /**
     * Gets the namespace URI
     *
     * @param prefix The namespace prefix
     * @return The namespace URI
     */
    public final String getNamespace(String prefix) {
        if (StringHelper.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }

        // A lookup uses the same normalization as addNamespace and returns null for an unknown
        // prefix.
        return super.getAttribute(XmlNames.normalizeName(prefix));
    }

    //#region Serrial
    @Override
    public final String serialize() {
        PathDataBuilder builder = new PathDataBuilder();
        // The leading newline puts the rdf:RDF tag on its own line after whatever precedes it.
        builder.appendChar('\n');
        builder.appendFormat("<{0}", new Object[]{"rdf:RDF"});
        Iterator<KeyValuePair<String, String>> en = attributes.entries();
        try {
            while (en.hasNext()) {
                KeyValuePair<String, String> pair = en.next();
                // Each stored key is written after a literal "xmlns:" prefix with its URI in
                // double quotes.
                builder.appendFormat(" xmlns:{0}=\"{1}\"", pair.getKey(), pair.getValue());
            }
        } finally {
            if (TypeHelper.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }

        builder.append(" >");
        builder.appendChar('\n');
        // appendRaw keeps {0} as literal text instead of treating it as a format item, so the
        // packet can substitute content here later.
        builder.appendRaw("{0}");
        builder.appendFormat("</{0}>", new Object[]{"rdf:RDF"});
        return builder.toString();
    }
    //#endregion

}
