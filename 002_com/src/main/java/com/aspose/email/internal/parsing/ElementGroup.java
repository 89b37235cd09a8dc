/*
 * Builds an ElementGroup from a token reader positioned on an element. parse first checks the
 * element's namespace and local name, then reads its attributes into name, value or general
 * attribute handling, then reads child elements and hands each recognised one to its own parse
 * method. Child results that are not null are appended to items, which attachChildren later
 * re-parents to this group. Problems go to the ParseContext through reportError instead of being
 * thrown.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xmlschema.XmlSchemaObjectTable;

public class ElementGroup extends ContentEntry {

    public NodeList2 getItems() {
        return items;
    }

    private XmlSchemaObjectTable attributes = new XmlSchemaObjectTable();
    private XmlSchemaObjectTable tags = new XmlSchemaObjectTable();
    /**
     * Created with this group as its owner and filled only by parse in append order.
     */
    private NodeList2 items = new NodeList2(this);
    private XmlSchemaObjectTable extras = new XmlSchemaObjectTable();


    @Override
    void attachChildren(Node3 node) {
        super.attachChildren(node);
        for (Node3 item : (Iterable<Node3>) getItems()) {
            item.setParent(this);
            item.attached = true;
            item.registered = true;
        }
    }

    static ElementGroup parse(TokenReader tokenReader, ParseContext context) {
        ElementGroup vcardElement = new ElementGroup();
        // Moves back from any attribute to the element itself so the name checks read the
        // element's own names.
        tokenReader.moveToElement();
        if (!StringPool.get("").equals(tokenReader.getNamespaceUri())
                || !StringPool.get("").equals(tokenReader.getLocalName())) {
            reportError(context, StringUtils.concat(new String[]{StringPool.get(""), tokenReader.getName()}), null);
            // Skipping the whole subtree leaves the reader past the rejected element, so the
            // caller can keep reading its siblings.
            tokenReader.skip();
            return null;
        }

        // Source position and base URI are taken from the start tag before the attribute loop
        // moves the reader.
        vcardElement.setLineNumber(tokenReader.getLineNumber());
        vcardElement.setLinePosition(tokenReader.getLinePosition());
        vcardElement.setSourceUri(tokenReader.getBaseUri());
        while (tokenReader.moveToNextAttribute()) {
            if (StringPool.get("").equals(tokenReader.getName())) {
                vcardElement.setName(tokenReader.getValue());
                continue;
            }

            if (StringPool.get("").equals(tokenReader.getName())) {
                vcardElement.setValue(tokenReader.getValue());
                continue;
            }

            // Unrecognised attribute without a namespace or in the reserved namespace
            if(("".equals(tokenReader.getNamespaceUri())
                    && !StringPool.get("").equals(tokenReader.getName()))
                    || StringPool.get("").equals(tokenReader.getNamespaceUri())) {
                // The error is reported and the attribute is dropped; parsing carries on with the
                // next attribute.
                reportError(context, StringUtils.concat(new String[]{tokenReader.getName(), StringPool.get("")}), null);
                continue;
            }

            // Any other attribute is handed to the shared attribute reader, which stores it on
            // this group.
            ElementParser.readAttribute(tokenReader, vcardElement);
        }

        // The attribute loop leaves the reader on the last attribute, so it must return to the
        // element before isEmptyElement is asked.
        tokenReader.moveToElement();
        if (tokenReader.isEmptyElement()) {
            return vcardElement;
        }

        // Node type 15 leaves the switch and reaches the break below, which ends child reading;
        // every other node type continues the loop.
        while (tokenReader.readNextElement()) {
            switch (tokenReader.getNodeType()) {
                case 15:
                    if (!StringPool.get("").equals(tokenReader.getLocalName())) {
                        reportError(context, StringUtils.concat(new String[]{StringPool.get(""), tokenReader.getName()}), null);
                    }
                    break;
                default:
                    if (StringPool.get("").equals(tokenReader.getLocalName())) {
                        SectionNode sectionNode = SectionNode.parse(tokenReader, context);
                        if (sectionNode != null) {
                            vcardElement.items.add(sectionNode);
                        }
                    } else if (StringPool.get("").equals(tokenReader.getLocalName())) {
                        DateBlock dateBlock = DateBlock.parse(tokenReader, context);
                        if (dateBlock != null) {
                            vcardElement.items.add(dateBlock);
                        }
                    } else if (StringPool.get("").equals(tokenReader.getLocalName())) {
                        AttributeWildcard attributeWildcard = AttributeWildcard.parse(tokenReader, context);
                        if (attributeWildcard != null) {
                            vcardElement.items.add(attributeWildcard);
                        }
                    } else if (StringPool.get("").equals(tokenReader.getLocalName())) {
                        TableBlock tableBlock = TableBlock.parse(tokenReader, context);
                        if (tableBlock != null) {
                            vcardElement.items.add(tableBlock);
                        }
                    } else if (StringPool.get("").equals(tokenReader.getLocalName())) {
                        MimeBody mimeBody = MimeBody.parse(tokenReader, context);
                        if (mimeBody != null) {
                            vcardElement.items.add(mimeBody);
                        }
                    } else {
                        // Children with no matching parser are skipped whole, so their descendants
                        // are never read as children of this group.
                        tokenReader.skipElement();
                    }
                    continue;
            }
            break;
        }

        return vcardElement;
    }
}
