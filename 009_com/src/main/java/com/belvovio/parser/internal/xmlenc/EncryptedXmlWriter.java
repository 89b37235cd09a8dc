/*
 * Builds an XmlWriter copy of an XML source, which can be a stream, a document or a node list. It
 * then serializes that copy through an ExclusiveNamespaceFilter, either to bytes or into a hash.
 * For a node list, the whole owner document is copied, and markNodesInList enables the copied
 * counterparts of the listed nodes and attributes. toByteArray encodes the serialized text.
 * writeTo feeds the same output to a ByteWriter, returns a copy of its digest and re-initializes
 * it.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.sdk.internal.hashing.ByteWriter;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.sdk.internal.text.TextEncoder;
import com.belvovio.parser.internal.core.api.sdk.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.BaseIsbnDecoder;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.DecoderFactory;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlNodeList;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlWriterSettings;

import java.util.Arrays;

public class EncryptedXmlWriter {
    /**
     * The copy built in the constructor; all output comes from its writeTo.
     */
    private XmlWriter writer;
    /**
     * Built from the inclusiveNamespaces string and passed as the filter to every writeTo call.
     */
    private ExclusiveNamespaceFilter settings;

    public EncryptedXmlWriter(BaseStream inputStream, boolean includeComments, String inclusiveNamespaces, XmlWriterSettings writerSettings, String baseUri) {
        if (inputStream == null) {
            throw new ArgumentNullException("inputStream");
        } else {
            this.writer = new XmlWriter(true, includeComments);
            this.writer.setSettings(writerSettings);
            // The stream is parsed through a reader from XmlHelper.createReader, using the given
            // settings and base URI.
            this.writer.load(XmlHelper.createReader(inputStream, writerSettings, baseUri));
            this.settings = new ExclusiveNamespaceFilter(inclusiveNamespaces);
        }
    }

    public EncryptedXmlWriter(XmlDocument document, boolean includeComments, String inclusiveNamespaces, XmlWriterSettings writerSettings) {
        if (document == null) {
            throw new ArgumentNullException("document");
        } else {
            this.writer = new XmlWriter(true, includeComments);
            this.writer.setSettings(writerSettings);
            this.writer.load(new DecoderFactory(document));
            this.settings = new ExclusiveNamespaceFilter(inclusiveNamespaces);
        }
    }

    /**
     * The node list must belong to a document; if XmlHelper.getOwnerDocument finds none,
     * ArgumentException3 is thrown. Unlike the other constructors, it passes false to XmlWriter,
     * loads the whole owner document, and then enables the copied nodes that match entries of the
     * list.
     */
    public EncryptedXmlWriter(XmlNodeList nodeList, boolean includeComments, String inclusiveNamespaces, XmlWriterSettings writerSettings) {
        if (nodeList == null) {
            throw new ArgumentNullException("nodeList");
        } else {
            XmlDocument document = XmlHelper.getOwnerDocument(nodeList);
            if (document == null) {
                throw new ArgumentException3("nodeList");
            } else {
                this.writer = new XmlWriter(false, includeComments);
                this.writer.setSettings(writerSettings);
                this.writer.load(new DecoderFactory(document));
                this.settings = new ExclusiveNamespaceFilter(inclusiveNamespaces);
                markNodesInList(nodeList, document, this.writer);
            }
        }
    }

    /**
     * Serializes from position 0 into a text builder and returns the text encoded by
     * TextEncoder(false).
     */
    public final byte[] toByteArray() {
        PathDataBuilder builder = new PathDataBuilder();
        this.writer.writeTo(builder, 0, this.settings);
        return (new TextEncoder(false)).getBytes(builder.toString());
    }

    /**
     * Feeds the serialization into hash, ends it with an empty final block, and copies the digest
     * before initialize resets hash. The same ByteWriter can then be passed again to a later call.
     */
    public final byte[] writeTo(ByteWriter hash) {
        this.writer.writeTo(hash, 0, this.settings);
        hash.transformFinalBlock(new byte[0], 0, 0);
        byte[] result = Arrays.copyOf(hash.getHash(), hash.getHash().length);
        hash.initialize();
        return result;
    }

    // Walks the source document and its copy in parallel and enables every copied
    // node (or attribute) whose source counterpart is contained in the node list.
    private static void markNodesInList(XmlNodeList nodeList, XmlDocument source, XmlDocument copy) {
        // Two parallel queues: the node at a given index in sourceNodes pairs with the node at the
        // same index in copyNodes. Nodes are handled breadth first and their children are
        // appended, so the loop ends once index reaches the number of queued nodes.
        NodeCollection sourceNodes = new NodeCollection();
        NodeCollection copyNodes = new NodeCollection();
        sourceNodes.addItem(source);
        copyNodes.addItem(copy);

        int index = 0;
        do {
            XmlNode sourceNode = sourceNodes.get(index);
            XmlNode copyNode = copyNodes.get(index);
            XmlNodeList sourceChildren = sourceNode.getChildNodes();
            XmlNodeList copyChildren = copyNode.getChildNodes();

            // Children and attributes are paired by position, so the copy must have the same child
            // and attribute order as the source. The two document nodes at index 0 are never
            // tested against the list themselves.
            for(int childIndex = 0; childIndex < sourceChildren.getCount(); ++childIndex) {
                sourceNodes.addItem(sourceChildren.item(childIndex));
                copyNodes.addItem(copyChildren.item(childIndex));
                if (XmlHelper.isInNodeList(sourceChildren.item(childIndex), nodeList)) {
                    enable(copyChildren.item(childIndex));
                }

                BaseIsbnDecoder attributes = sourceChildren.item(childIndex).getAttributes();
                if (attributes != null) {
                    for(int attributeIndex = 0; attributeIndex < attributes.size(); ++attributeIndex) {
                        if (XmlHelper.isInNodeList(attributes.getNode(attributeIndex), nodeList)) {
                            enable(copyChildren.item(childIndex).getAttributes().getItem(attributeIndex));
                        }
                    }
                }
            }

            ++index;
        } while(index < sourceNodes.getCount());

    }

    /**
     * Nodes that do not implement IXmlVisitor are left unchanged.
     */
    private static void enable(XmlNode node) {
        if (TypeHelper.is(node, IXmlVisitor.class)) {
            ((IXmlVisitor)node).setEnabled(true);
        }

    }
}
