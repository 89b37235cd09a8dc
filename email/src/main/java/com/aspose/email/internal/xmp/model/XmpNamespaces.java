/*
 * Holds XMP namespace declarations as prefix-to-URI attributes inherited from XmpAttributes, keyed
 * by the bare prefix, and writes them back as the opening of an rdf:RDF element. addNamespace and
 * getNamespaceUri both pass the prefix through XmpNameUtil.getNamespaceUri, so "xmlns:dc" and "dc"
 * reach the same key, and toXml puts "xmlns:" back in front of each key when serializing.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.xmp.io.XmpNameUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Xmp namespaces container
 */
public final class XmpNamespaces extends XmpAttributes implements XmlSerializable {
    /**
     * A new instance starts with the rdf namespace stored under key "rdf", so it already
     * serializes an xmlns:rdf declaration before anything else is added.
     */
    public XmpNamespaces() {
        // add default namespace
        addNamespace("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
    }

    /**
     * Adds new namespace
     *
     * @param prefix   Namespace prefix
     * @param namesUri Namespace uri.
     */
    public final void addNamespace(String prefix, String namesUri) {
        // Both prefix and URI must be non-empty; a null or empty value for either throws
        // ArgumentNullException before anything is stored.
        if (StringUtil.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }

        if (StringUtil.isNullOrEmpty(namesUri)) {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }

        // Example: "xmlns:dc" is split at ':' and stored as "dc", while a prefix without "xmlns:"
        // such as "dc" is stored unchanged.
        super.setAttribute(XmpNameUtil.getNamespaceUri(prefix), namesUri);
    }

    /**
     * Gets namespace by prefix
     *
     * @param prefix Namespace prefix
     * @return Namespace uri
     */
    public final String getNamespaceUri(String prefix) {
        if (StringUtil.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }

        return super.getAttribute(XmpNameUtil.getNamespaceUri(prefix));
    }

    /**
     * Serializes the namespaces as an rdf:RDF element with a "{0}" placeholder for its content
     *
     * @return Serialized rdf:RDF element.
     */
    @Override
    public final String toXml() {
        TextBuilder builder = new TextBuilder();
        builder.appendChar('\n');
        builder.appendFormat("<{0}", new Object[]{"rdf:RDF"});
        Iterator iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair attribute = (KeyValuePair) iterator.next();
                builder.appendFormat(" xmlns:{0}=\"{1}\"", new Object[]{attribute.getKey(), attribute.getValue()});
            }
        } finally {
            if (TypeCaster.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        builder.append(" >");
        builder.appendChar('\n');
        // The literal {0} stays in the output for a caller to replace with the element's body, so
        // the result is a template rather than finished XML.
        builder.appendRaw("{0}");
        builder.appendFormat("</{0}>", new Object[]{"rdf:RDF"});
        return builder.toString();
    }
}
