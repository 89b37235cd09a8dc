package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

/**
 * Represents a set of play elements which can be played in parallel within the animation list.
 */
public class ParallelElement extends XmlElementBase {

    /**
     * Represents the top level common timing elements for this time node. In particular, playing a parallel node
     * is conditioned by its "start conditions" (children of st-cond etc), and when a parallel starts, it will
     * signal its start as well (like other timing nodes).
     */
    private CommonTimeNode timeNode;
    /**
     * Only <cTn> is recognised; other children are not stored.
     */
    private static final DrawingElementNames ELEMENT_NAMES
            = new DrawingElementNames("cTn");

    @Override
    protected void readElement(XmlReader reader) {
        String elemName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is a start element, 15 an end element
        boolean read = false;
        while ((read && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elemName))) {
            read = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0: {
                        // A repeated <cTn> replaces the earlier one.
                        this.timeNode = new CommonTimeNode(reader);
                    } break;
                    default:
                        reader.skip();
                        read = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    /**
     * Constructs new <code>ParallelElement</code> using external <code>XmlReader</code>.
     */
    public ParallelElement(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public ParallelElement() {
        initChildren();
        // writeElement always writes <cTn> and dereferences timeNode, so a new element starts with
        // an empty one.
        this.timeNode = new CommonTimeNode();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String namePrefix, XmlWriter writer, String localName) {
        writer.writeStartElement(namePrefix, localName, null);
        // After reading input with no <cTn> child, timeNode is null and this throws
        // NullPointerException.
        this.timeNode.writeElement("p", writer, "cTn");
        writer.writeEndElement();
    }

    public CommonTimeNode getTimeNode() {
        return this.timeNode;
    }
}
