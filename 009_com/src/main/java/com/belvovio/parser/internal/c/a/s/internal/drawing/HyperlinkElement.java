/*
 * Reads a hyperlink element with optional type, encoding and href attributes plus its first child
 * element, which is stored as ExtensionContent, and writes them back. Output is the start tag,
 * then each attribute that is non-null, then every stored child in insertion order, then the end
 * tag. The reader constructor chains to the no-argument one so that the child list exists before
 * parsing. Children added later through addChild are written after any parsed child.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.StringHelper;
import com.belvovio.parser.internal.core.lib.runtime.ms.System.Disposable;
import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

import java.util.Iterator;

public final class HyperlinkElement extends XmlParserBase {
    private String type;
    private String encoding;
    private String href;
    /**
     * Initialised here so both constructors start with an empty list. writeXml iterates it without
     * a null check.
     */
    private GenericList<ExtensionContent> children = new GenericList<>();

    private static final AttributeNames attributeNames = new AttributeNames("type", "encoding", "href");

    public HyperlinkElement(XmlReader reader) {
        this();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        type = value;
                        break;
                    case 1:
                        encoding = value;
                        break;
                    case 2:
                        href = value;
                        break;
                    default:
                        return false;
                }
                // Every matched attribute breaks to this shared return, so only names outside the
                // list report false.
                return true;
            }
        });

        // A self-closing element has no child nodes, so reading further would move past it into
        // the parent's content.
        if (reader.isEmptyElement())
            return;

        boolean wasEmpty = false;
        String startName = reader.getLocalName();
        // Each pass advances with reader.read(). The loop stops at end of input, or at the
        // EndElement node (type 15) whose local name equals startName.
        while (((wasEmpty && !reader.isEof()) || reader.read()) && !(reader.getNodeType() == 15 && StringHelper.equals(reader.getLocalName(), startName))) {
            wasEmpty = false;
            switch (reader.getNodeType()) {
                // Type 1 is an element start. Text, whitespace and other node types are passed
                // over without being stored.
                case 1:
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                        default:
                            // only the first child element is read
                            ExtensionContent child = new ExtensionContent(reader);
                            children.addItem(child);
                            return;
                    }
            }
        }
    }

    public HyperlinkElement() {
    }

    public void writeXml(String uri, UriMappingWriter xs, String localName) {
        xs.writeStartElement(uri, localName, null);
        if (type != null)
            xs.writeRelationshipAttribute("type", type);
        if (encoding != null)
            xs.writeRelationshipAttribute("encoding", encoding);
        if (href != null)
            xs.writeRelationshipAttribute("href", href);

        {
            // Dispose is called only when the iterator implements Disposable. The finally block
            // runs it even if writing a child throws.
            Iterator<ExtensionContent> iterator = children.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    ExtensionContent item = iterator.next();
                    // Each child gets an empty uri and an empty local name, so what it emits is
                    // decided by ExtensionContent.writeXml.
                    item.writeXml("", xs, "");
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
        }

        xs.writeEndElement();
    }

    ///#region [ Model ]

    public final void addChild(ExtensionContent value) {
        children.addItem(value);
    }

    public final String getType() {
        return type;
    }

    public final void setType(String value) {
        type = value;
    }

    public final String getEncoding() {
        return encoding;
    }

    public final void setEncoding(String value) {
        encoding = value;
    }

    public final String getHref() {
        return href;
    }

    public final void setHref(String value) {
        href = value;
    }

    public final ExtensionContent[] getChildren() {
        return children.toArray(new ExtensionContent[0]);
    }

    ///#endregion
}
