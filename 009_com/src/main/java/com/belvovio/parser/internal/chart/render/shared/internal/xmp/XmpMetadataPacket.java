/*
 * Assembles a complete XMP packet as text: an optional header, an optional x:xmpmeta wrapper, the
 * rdf:RDF namespace block, one rdf:Description per schema, and an optional trailer. toXmlString
 * nests these through {0} placeholders. The toolkit template takes the RDF block, and the
 * remaining placeholder then takes all schema descriptions. Schemas are kept in a collection keyed
 * by namespace URI, and addSchema refuses a second schema for a URI that is already present.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.xmp;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericIterator;
import com.belvovio.parser.internal.chart.render.shared.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.render.shared.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;

/**
 * The XMP packet.
 */
public class XmpMetadataPacket {

    private XmpHeader header;
    private XmpToolkitPacket xmpMeta;
    private XmpPacketTrailer trailer;
    private XmpNamespaceDeclarations rdfNamespaces;
    private XmpSchemaCollection schemas;

    public XmpMetadataPacket(XmpHeader header, XmpPacketTrailer trailer, XmpToolkitPacket xmpMeta) {
        this.setHeader(header);
        this.setTrailer(trailer);
        this.setXmpMeta(xmpMeta);
        // Each packet gets its own namespace block, already holding the rdf declaration, and an
        // empty schema collection.
        this.setRdfNamespaces(new XmpNamespaceDeclarations());
        this.setSchemaCollection(new XmpSchemaCollection());
    }

    public XmpMetadataPacket() {
        // The default packet has a header and a trailer built with writable false, but no toolkit
        // packet, so toXmlString writes the RDF block without an x:xmpmeta wrapper.
        this(new XmpHeader(), new XmpPacketTrailer(), null);
    }

    public final XmpHeader getHeader() {
        return header;
    }

    public final void setHeader(XmpHeader value) {
        header = value;
    }

    public final XmpToolkitPacket getXmpMeta() {
        return xmpMeta;
    }

    public final void setXmpMeta(XmpToolkitPacket xmpMeta) {
        this.xmpMeta = xmpMeta;
    }

    public final XmpPacketTrailer getTrailer() {
        return trailer;
    }

    public final void setTrailer(XmpPacketTrailer trailer) {
        this.trailer = trailer;
    }

    public final XmpSchema[] getSchemaArray() {
        return getSchemaCollection().toArray();
    }

    final XmpNamespaceDeclarations getRdfNamespaces() {
        return rdfNamespaces;
    }

    public final void setRdfNamespaces(XmpNamespaceDeclarations rdfNamespaces) {
        this.rdfNamespaces = rdfNamespaces;
    }

    private XmpSchemaCollection getSchemaCollection() {
        return schemas;
    }

    private void setSchemaCollection(XmpSchemaCollection value) {
        schemas = value;
    }

    public final void addSchema(XmpSchema _package) {
        if (_package == null) {
            throw new ArgumentNullException("package");
        }
        // The duplicate check goes through getSchema, so a schema whose namespace URI is null or
        // empty fails with ArgumentNullException for "namespaceUri" before it is added.
        if (this.hasSchema(_package.getNamespaceUri())) {
            throw new ArgumentException("Package is already exist. Use GetPackage method before", "package");
        }

        getSchemaCollection().add(_package);
    }

    public final XmpSchema getSchema(String namespaceUri) {
        if (StringHelper.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("namespaceUri");
        }

        return getSchemaCollection().getSchema(namespaceUri);
    }

    public final boolean hasSchema(String namespaceUri) {
        if (StringHelper.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("namespaceUri");
        }

        // A schema exists when the collection lookup returns non-null for the URI.
        return getSchema(namespaceUri) != null;
    }

    public final String toXmlString() {
        PathDataBuilder sb = new PathDataBuilder();
        if (getHeader() != null) {
            sb.append(getHeader().serialize());
            sb.appendChar('\n');
        }
        // The serialized namespace block holds a literal {0} where the schema descriptions go.
        String rdf = getRdfNamespaces().serialize();
        if (getXmpMeta() != null) {
            // The toolkit template's own {0} receives the RDF block. The RDF block's {0} is
            // inserted as argument text, so it is still present for the final formatting step.
            rdf = StringHelper.format(getXmpMeta().serialize(), new Object[]{rdf});
        }
        PathDataBuilder schemaBuilder = new PathDataBuilder();
        GenericIterator<XmpSchema> en = getSchemaCollection().iterateProperties();
        try {
            while (en.hasNext()) {
                XmpSchema schema = en.next();
                // With prefix dc and URI U and no type namespaces, this writes <rdf:Description
                // xmlns:dc="U">. Type declarations follow directly because each one begins with a
                // space.
                schemaBuilder.appendFormat("<{0} {1}{2}>", "rdf:Description", schema.getNamespaceAttribute(),
                        schema.getNamespaceDeclarations());
                schemaBuilder.append(schema.serialize());
                schemaBuilder.appendFormat("</{0}>", new Object[]{"rdf:Description"});
                schemaBuilder.appendChar('\n');
            }
        } finally {
            if (TypeHelper.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }
        // The combined template is formatted last, which fills the RDF block's placeholder with
        // every schema description.
        sb.appendFormat(rdf, new Object[]{schemaBuilder});
        if (getTrailer() != null) {
            sb.appendChar('\n');
            sb.append(getTrailer().serialize());
        }
        return sb.toString();
    }
}
