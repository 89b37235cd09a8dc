/*
 * Builds the text of an XMP packet from an optional header, an RDF root, an optional footer, the
 * registered namespaces and an optional trailer. Namespaces are added through addNamespaceChecked,
 * which refuses a URI that is already present, and are found again with getNamespace. toXmlString
 * takes the RDF root text, which holds a {0} slot, optionally formats it into the footer's XML,
 * and then fills that slot with one rdf:Description element per namespace, in collection order.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.common.shared.core.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.common.shared.core.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;

import java.util.Iterator;

public class XmpMeta2
{
    private XmpPacket header;
    private XmpMeta footer;
    private XmpPacketTrailer trailer;
    private XmpRdfRoot rdfRoot;
    private XmpNamespaceCollection namespaces;

    /**
     * Header, trailer and footer are stored as given and may be null, in which case toXmlString
     * leaves them out. The RDF root and the namespace collection always start new.
     */
    public XmpMeta2(XmpPacket header, XmpPacketTrailer trailer, XmpMeta footer)
    {
        this.header = header;
        this.trailer = trailer;
        this.footer = footer;
        rdfRoot = new XmpRdfRoot();
        namespaces = new XmpNamespaceCollection();
    }

    public XmpMeta2()
    {
        // The trailer passes false, so it prints end='r'; with no footer, the RDF text is not
        // wrapped.
        this(new XmpPacket(), new XmpPacketTrailer(), null);
    }

    public void setHeader(XmpPacket header)
    {
        this.header = header;
    }

    public void setFooter(XmpMeta footer)
    {
        this.footer = footer;
    }

    public void setTrailer(XmpPacketTrailer trailer)
    {
        this.trailer = trailer;
    }

    public XmpNamespace[] getNamespaces()
    {
        return namespaces.toArray();
    }


    public void setRdfRoot(XmpRdfRoot rdfRoot)
    {
        this.rdfRoot = rdfRoot;
    }

    /**
     * A namespace with a null or empty URI also fails, with ArgumentNullException2 from
     * containsNamespace, before anything is added.
     */
    public void addNamespaceChecked(XmpNamespace xmpNamespace)
    {
        if (xmpNamespace == null)
            throw new ArgumentNullException2("package");

        if (this.containsNamespace(xmpNamespace.getNamespaceUri()))
        {
            throw new ArgumentException2("Package is already exist. Use GetPackage method before", "package");
        }
        namespaces.addNamespace(xmpNamespace);
    }

    public XmpNamespace getNamespace(String namespaceUri)
    {
        if (StringHelper.isNullOrEmpty(namespaceUri))
            throw new ArgumentNullException2("namespaceUri");
        XmpNamespace xmpNamespace = namespaces.findByNamespaceUri(namespaceUri);
        return xmpNamespace;
    }

    public boolean containsNamespace(String namespaceUri)
    {
        if (StringHelper.isNullOrEmpty(namespaceUri))
            throw new ArgumentNullException2("namespaceUri");
        return getNamespace(namespaceUri) != null;
    }

    public String toXmlString()
    {
        TextBuffer stringBuilder = new TextBuffer();
        if (header != null)
        {
            stringBuilder.appendString(header.toXmlString());
            stringBuilder.appendChar('\n');
        }
        String template = rdfRoot.toXmlString();
        // The footer's XML is the format string here and the RDF text is its argument {0}, so the
        // RDF text reaches the output only where the footer has a {0} slot.
        if (footer != null)
            template = StringHelper.formatWithArgs(footer.toXmlString(), new Object[]{template});
        TextBuffer namespacesBuilder = new TextBuffer();
        Iterator<XmpNamespace> iterator = namespaces.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                XmpNamespace ns = iterator.next();
                // For example, prefix dc with URI U and no type mappings gives <rdf:Description
                // xmlns:dc="U">. Declarations from getTypeDeclarations each begin with a space, so
                // {1}{2} needs no separator.
                namespacesBuilder.appendFormat("<{0} {1}{2}>", "rdf:Description", ns.getXmlnsDeclaration(), ns.getTypeDeclarations());
                namespacesBuilder.appendString(ns.toXmlString());
                namespacesBuilder.appendFormat("</{0}>", "rdf:Description");
                namespacesBuilder.appendChar('\n');
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        // The template is used as a format string again, and the namespace blocks fill its
        // remaining {0}. The header line, if there is one, is already in the buffer ahead of it.
        stringBuilder.appendFormat(template, namespacesBuilder);
        if (trailer != null)
        {
            stringBuilder.appendChar('\n');
            stringBuilder.appendString(trailer.toXmlString());
        }

        return stringBuilder.toString();
    }
}
