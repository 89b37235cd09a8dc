package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

/**
 * Represents a set of animations played one after another in a sequence within the animation list.
 */
public class SequenceElement extends XmlElementBase {
    public ConditionListCodec prevCondListCodec;
    public ConditionListWriter prevCondListWriter;
    public ConditionListCodec nextCondListCodec;
    public ConditionListWriter nextCondListWriter;
    
    /**
     * Represents how the concurrence of elements inside the sequence should be interpreted. True presents every
     * element inside sequence shall be interpreted as if every ancestor replaces the concurrent attribute of
     * their set child sequence nodes with the value of this True. If False, the sequence shall interpret its
     * concurrent attribute like a normal sequence.
     */
    private Byte concurrent;
    /**
     * Specifies when next event in sequence shall be triggered.
     */
    private Byte prevAc;
    /**
     * Specifies the point at which this set of evaluation conditions shall expire and be removed.
     */
    private Byte nextAc;
    
    /**
     * Represents top level common timing elements for this time node. In particular, playing a parallel node is
     * conditioned by its "start conditions" (children of st-cond etc), and when a sequence starts, it will
     * signal its start as well (like other timing nodes).
     */
    private CommonTimeNode timeNode;
    private TimeConditionList prevCondList;
    private TimeConditionList nextCondList;

    /**
     * All three use -1 for an absent attribute. concurrent otherwise holds 1 or 0, and prevAc and
     * nextAc hold whatever their codecs parse.
     */
    public static final byte NO_CONCURRENT = -1;
    public static final byte NO_PREV_AC = -1;
    public static final byte NO_NEXT_AC = -1;
    /**
     * Indices 0-2 are child elements and 3-5 are attributes. The switch cases in readElement and
     * readAttributes rely on this order.
     */
    private static final DrawingElementNames ELEMENT_NAMES
            = new DrawingElementNames("cTn", "prevCondLst", "nextCondLst", "concurrent",
            "prevAc", "nextAc");

    @Override
    protected void readElement(XmlReader reader) {
        // Defaults are set before the attributes are read, so attributes present in the input
        // override them.
        if (this.concurrent == null)
            this.concurrent = NO_CONCURRENT;
        if (this.prevAc == null)
            this.prevAc = NO_PREV_AC;
        if (this.nextAc == null)
            this.nextAc = NO_NEXT_AC;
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
                        // Each of cTn, prevCondLst and nextCondLst keeps only its last occurrence.
                        this.timeNode = new CommonTimeNode(reader);
                    } break;
                    case 1: {
                        this.prevCondList = new TimeConditionList(reader);
                    } break;
                    case 2: {
                        this.nextCondList = new TimeConditionList(reader);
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
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (ELEMENT_NAMES.indexOf(qualifyName(reader))) {
            case 3:
                // Stored as 1 for true and 0 for false, never as NO_CONCURRENT.
                this.concurrent = (byte)(ValueFactory.parseBoolean(reader.getValue()) ? 1 : 0);
                break;
            case 4:
                this.prevAc = PrevActionCodec.parse(reader.getValue());
                break;
            case 5:
                this.nextAc = NextActionCodec.parse(reader.getValue());
                break;
            }
        }
        reader.moveToElement();
    }

    /**
     * Constructs new <code>SequenceElement</code> using external <code>XmlReader</code>.
     */
    public SequenceElement(XmlReader reader) {
        super(reader);
        initCodecs();
    }

    public SequenceElement() {
        initCodecs();
        this.timeNode = new CommonTimeNode();
    }

    private void initCodecs() {
        this.prevCondListCodec = new PrevCondListCodecImpl(this);
        this.prevCondListWriter = new PrevCondListWriterImpl(this);
        this.nextCondListCodec = new NextCondListCodecImpl(this);
        this.nextCondListWriter = new NextCondListWriterImpl(this);
    }

    @Override
    public void writeElement(String namePrefix, XmlWriter writer, String localName) {
        if (this.concurrent == null)
            this.concurrent = NO_CONCURRENT;
        if (this.prevAc == null)
            this.prevAc = NO_PREV_AC;
        if (this.nextAc == null)
            this.nextAc = NO_NEXT_AC;
        writer.writeStartElement(namePrefix, localName, null);
        // The Byte is unboxed and compared by value. Any value other than 1 is written as "0", so
        // setConcurrent(5) produces concurrent="0".
        if (this.concurrent != NO_CONCURRENT) {
            writer.writeAttributeString("concurrent", this.concurrent == 1 ? "1" : "0");
        }
        if (this.prevAc != NO_PREV_AC) {
            writer.writeAttributeString("prevAc", PrevActionCodec.format(this.prevAc));
        }
        if (this.nextAc != NO_NEXT_AC) {
            writer.writeAttributeString("nextAc", NextActionCodec.format(this.nextAc));
        }

        // Children are always written in the order cTn, prevCondLst, nextCondLst, whatever order
        // they were read in. timeNode must be non-null, which the no-argument constructor ensures
        // but reading input without <cTn> does not.
        this.timeNode.writeElement("p", writer, "cTn");
        if (this.prevCondList != null)
            this.prevCondList.writeElement("p", writer, "prevCondLst");
        if (this.nextCondList != null)
            this.nextCondList.writeElement("p", writer, "nextCondLst");
        writer.writeEndElement();
    }

    /**
     * Throws ParseException if the list already exists. setPrevCondList replaces or clears it
     * without this check.
     */
    final TimeConditionList createPrevCondList() {
        if (this.prevCondList != null)
            throw new ParseException("Only one <prevCondLst> element can be added.");
        this.prevCondList = new TimeConditionList();
        return this.prevCondList;
    }

    final void setPrevCondList(TimeConditionList prevCondList) {
        this.prevCondList = prevCondList;
    }

    /**
     * Throws ParseException if the list already exists. setNextCondList replaces or clears it
     * without this check.
     */
    final TimeConditionList createNextCondList() {
        if (this.nextCondList != null)
            throw new ParseException("Only one <nextCondLst> element can be added.");
        this.nextCondList = new TimeConditionList();
        return this.nextCondList;
    }

    final void setNextCondList(TimeConditionList nextCondList) {
        this.nextCondList = nextCondList;
    }

    /**
     * Unboxes the field, so it throws NullPointerException before readElement, writeElement or the
     * setter has run. getPrevAc and getNextAc behave the same way.
     */
    public byte getConcurrent() {
        return this.concurrent;
    }

    /**
     * Accepts any byte. Only 1 is written as true, and NO_CONCURRENT omits the attribute.
     */
    public void setConcurrent(byte concurrent) {
        this.concurrent = concurrent;
    }

    public byte getPrevAc() {
        return this.prevAc;
    }

    public void setPrevAc(byte prevAc) {
        this.prevAc = prevAc;
    }

    public byte getNextAc() {
        return this.nextAc;
    }

    public void setNextAc(byte nextAc) {
        this.nextAc = nextAc;
    }

    public CommonTimeNode getTimeNode() {
        return this.timeNode;
    }

    public TimeConditionList getPrevCondList() {
        return this.prevCondList;
    }

    public TimeConditionList getNextCondList() {
        return this.nextCondList;
    }

}
