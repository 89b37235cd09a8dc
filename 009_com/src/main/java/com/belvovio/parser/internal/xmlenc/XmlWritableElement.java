/*
 * Serializes an element and its subtree as markup, either as text into a PathDataBuilder (writeTo)
 * or as encoded bytes into a DataStream (writeToStream). The two methods follow the same steps.
 * First they sort the element's attributes into namespace, attribute and element collections, with
 * the BaseNodeFilter's help. Next they add a declaration for the element's own namespace if it is
 * not already declared. If the element is rendered, they then write the start tag with its
 * attributes. Finally they open a filter scope, write every child through TransformProcessor,
 * close the scope and, again only when rendered, write the end tag.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlAttribute;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlAttributeCollection;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.shared.Collections.NamespaceCollection;
import com.belvovio.parser.internal.core.api.shared.Collections.NodeCollection;
import com.belvovio.parser.internal.core.api.shared.internal.streams.DataStream;
import com.belvovio.parser.internal.core.api.shared.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.shared.internal.encoding2.StringEncoder;

import java.util.Iterator;

/**
 * The rendered flag decides whether this element's own tags and plain attributes appear in the
 * output; its children are written either way.
 */
public class XmlWritableElement extends XmlElement2 implements IXmlVisitor {
    /**
     * When false, no start or end tag is written and plain rendered attributes are dropped, but
     * namespace handling and child output still happen.
     */
    private boolean rendered;

    /**
     * The initial rendered value comes from the caller; the other arguments go unchanged to
     * XmlElement2.
     */
    public XmlWritableElement(String prefix, String localName, String namespaceURI, XmlDocument ownerDocument, boolean rendered) {
        super(prefix, localName, namespaceURI, ownerDocument);
        this.rendered = rendered;
    }

    public final boolean isRendered() {
        return this.rendered;
    }

    @Override
    public final void setRendered(boolean value) {
        this.rendered = value;
    }

    @Override
    public final void writeTo(PathDataBuilder writer, int indentation, BaseNodeFilter filter) {
        NamespaceCollection namespaceNodes = new NamespaceCollection();
        // Attributes are collected in attributeNodes and elementNodes, which are written in that
        // order after the element name. attributeNodes is built with a NodeLocalNameComparer, and
        // elementNodes with an IndexRange.
        NodeCollection attributeNodes = new NodeCollection(new NodeLocalNameComparer());
        NodeCollection elementNodes = new NodeCollection(new IndexRange());
        XmlAttributeCollection attributes = getAttributes();
        if (attributes != null) {
            Iterator it = attributes.iterator();
            try {
                while (it.hasNext()) {
                    XmlAttribute attr = (XmlAttribute) it.next();
                    // Every attribute is cast to XmlWritableAttribute before the other tests run,
                    // so any other attribute type raises ClassCastException here. Attributes that
                    // pass none of the three checks are skipped entirely.
                    if (((XmlWritableAttribute) attr).isRendered() || XmlHelper.isNamespaceDeclaration(attr) || XmlHelper.isXmlAttribute((XmlNode) attr)) {
                        if (XmlHelper.isNamespaceDeclaration(attr)) {
                            filter.processNamespaceAttribute(attr, attributeNodes, namespaceNodes);
                        } else if (!XmlHelper.isXmlAttribute((XmlNode) attr)) {
                            // Plain attributes are kept only when the element itself is rendered,
                            // because otherwise there is no start tag to carry them.
                            if (isRendered()) {
                                elementNodes.addItem(attr, null);
                            }
                        } else {
                            // Attributes for which isXmlAttribute is true are handed to the
                            // filter, which may place them in any of the three collections.
                            filter.processAttributes(attr, attributeNodes, elementNodes, namespaceNodes);
                        }
                    }
                }
            } finally {
                // The iterator is disposed in finally so that cleanup also runs when the filter
                // throws partway through the loop.
                if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        }
        // Declare the element's namespace when it is not already in scope.
        if (!XmlHelper.isNamespaceDeclared(this, getPrefix(), getNamespaceURI())) {
            XmlAttribute nsAttribute;
            // getPrefix() must not be null here. For example, prefix "p" produces an attribute
            // named "xmlns:p", and an empty prefix produces a plain "xmlns" attribute. Either way
            // its value is the element's namespace URI.
            if (getPrefix().length() > 0) {
                nsAttribute = getOwnerDocument().createAttribute(StringHelper.concatAll("xmlns", ":", getPrefix()));
            } else {
                nsAttribute = getOwnerDocument().createAttribute("xmlns");
            }
            nsAttribute.setValue(getNamespaceURI());
            // The synthesized declaration goes through the same filter path as declarations found
            // on the element. This happens before the rendered check, so the filter sees it even
            // for unrendered elements.
            filter.processNamespaceAttribute(nsAttribute, attributeNodes, namespaceNodes);
        }
        if (isRendered()) {
            // The filter is called with the element itself just before the start tag, and it
            // receives the three collections after all attributes have been gathered.
            filter.processAttributes(this, elementNodes, attributeNodes, namespaceNodes);
            writer.write(StringHelper.concatAll("<", getName()));
            Iterator attrIt = attributeNodes.getValues().iterator();
            try {
                while (attrIt.hasNext()) {
                    TypeHelper.castTo(attrIt.next(), XmlWritableAttribute.class).writeTo(writer, indentation, filter);
                }
            } finally {
                if (TypeHelper.isInstanceOf(attrIt, Disposable.class)) {
                    ((Disposable) attrIt).dispose();
                }
            }
            Iterator elemIt = elementNodes.getValues().iterator();
            try {
                while (elemIt.hasNext()) {
                    TypeHelper.castTo(elemIt.next(), XmlWritableAttribute.class).writeTo(writer, indentation, filter);
                }
            } finally {
                if (TypeHelper.isInstanceOf(elemIt, Disposable.class)) {
                    ((Disposable) elemIt).dispose();
                }
            }
            writer.write(">");
        }
        // enterScope and exitScope bracket the children. What addNamespaces and addAttributes
        // record here therefore applies while this element's children are written, and is closed
        // off before the end tag.
        filter.enterScope();
        filter.addNamespaces(namespaceNodes);
        filter.addAttributes(attributeNodes);
        Iterator childIt = getChildNodes().iterator();
        try {
            while (childIt.hasNext()) {
                // Each child goes through TransformProcessor.writeNode with the same writer,
                // indentation and filter, which lets nested elements recurse back into this
                // method.
                TransformProcessor.writeNode((XmlNode) childIt.next(), writer, indentation, filter);
            }
        } finally {
            if (TypeHelper.isInstanceOf(childIt, Disposable.class)) {
                ((Disposable) childIt).dispose();
            }
        }
        filter.exitScope();
        if (isRendered()) {
            // The end tag reuses getName(), matching the start tag; unrendered elements write
            // neither.
            writer.write(StringHelper.concatAll("</", getName(), ">"));
        }
    }

    @Override
    public final void writeToStream(DataStream stream, int indentation, BaseNodeFilter filter) {
        NamespaceCollection namespaceNodes = new NamespaceCollection();
        NodeCollection attributeNodes = new NodeCollection(new NodeLocalNameComparer());
        NodeCollection elementNodes = new NodeCollection(new IndexRange());
        // One encoder instance is reused for the start tag, the closing '>' and the end tag.
        StringEncoder encoding = new StringEncoder(false);
        XmlAttributeCollection attributes = getAttributes();
        if (attributes != null) {
            Iterator it = attributes.iterator();
            try {
                while (it.hasNext()) {
                    XmlAttribute attr = (XmlAttribute) it.next();
                    // Same three-way split as in writeTo. This includes the cast to
                    // XmlWritableAttribute, which throws for any other attribute type.
                    if (((XmlWritableAttribute) attr).isRendered() || XmlHelper.isNamespaceDeclaration(attr) || XmlHelper.isXmlAttribute((XmlNode) attr)) {
                        if (XmlHelper.isNamespaceDeclaration(attr)) {
                            filter.processNamespaceAttribute(attr, attributeNodes, namespaceNodes);
                        } else if (!XmlHelper.isXmlAttribute((XmlNode) attr)) {
                            if (isRendered()) {
                                elementNodes.addItem(attr, null);
                            }
                        } else {
                            filter.processAttributes(attr, attributeNodes, elementNodes, namespaceNodes);
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        }
        // Declare the element's namespace when it is not already in scope.
        if (!XmlHelper.isNamespaceDeclared(this, getPrefix(), getNamespaceURI())) {
            XmlAttribute nsAttribute;
            if (getPrefix().length() > 0) {
                nsAttribute = getOwnerDocument().createAttribute(StringHelper.concatAll("xmlns", ":", getPrefix()));
            } else {
                nsAttribute = getOwnerDocument().createAttribute("xmlns");
            }
            nsAttribute.setValue(getNamespaceURI());
            filter.processNamespaceAttribute(nsAttribute, attributeNodes, namespaceNodes);
        }
        if (isRendered()) {
            filter.processAttributes(this, elementNodes, attributeNodes, namespaceNodes);
            // The element name is encoded and written before the attributes; each attribute then
            // writes its own bytes through writeToStream.
            byte[] buffer = encoding.getBytes(StringHelper.concatAll("<", getName()));
            stream.write(buffer, 0, buffer.length, buffer, 0);
            Iterator attrIt = attributeNodes.getValues().iterator();
            try {
                while (attrIt.hasNext()) {
                    TypeHelper.castTo(attrIt.next(), XmlWritableAttribute.class).writeToStream(stream, indentation, filter);
                }
            } finally {
                if (TypeHelper.isInstanceOf(attrIt, Disposable.class)) {
                    ((Disposable) attrIt).dispose();
                }
            }
            Iterator elemIt = elementNodes.getValues().iterator();
            try {
                while (elemIt.hasNext()) {
                    TypeHelper.castTo(elemIt.next(), XmlWritableAttribute.class).writeToStream(stream, indentation, filter);
                }
            } finally {
                if (TypeHelper.isInstanceOf(elemIt, Disposable.class)) {
                    ((Disposable) elemIt).dispose();
                }
            }
            // The buffer variable is reused for the closing '>', which is written only after both
            // attribute collections.
            buffer = encoding.getBytes(">");
            stream.write(buffer, 0, buffer.length, buffer, 0);
        }
        // The scope is opened after the start tag is complete and before the children, with the
        // same order as in writeTo.
        filter.enterScope();
        filter.addNamespaces(namespaceNodes);
        filter.addAttributes(attributeNodes);
        Iterator childIt = getChildNodes().iterator();
        try {
            while (childIt.hasNext()) {
                // Children are written through writeNodeToStream so that the whole subtree goes to
                // the same stream.
                TransformProcessor.writeNodeToStream((XmlNode) childIt.next(), stream, indentation, filter);
            }
        } finally {
            if (TypeHelper.isInstanceOf(childIt, Disposable.class)) {
                ((Disposable) childIt).dispose();
            }
        }
        filter.exitScope();
        if (isRendered()) {
            // A fresh buffer holds the encoded end tag, which is written only for rendered
            // elements.
            byte[] buffer = encoding.getBytes(StringHelper.concatAll("</", getName(), ">"));
            stream.write(buffer, 0, buffer.length, buffer, 0);
        }
    }
}
