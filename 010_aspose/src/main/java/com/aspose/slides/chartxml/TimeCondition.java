/*
 * Models one timing condition: an optional evt attribute, an optional delay string and at most one
 * trigger child. The trigger is a target element (tgtEl), a time node reference (tn) or a runtime
 * node reference (rtn). It is stored as a ChildElement that keeps its tag name, and writeElement
 * switches on that name to cast the object back and write it with prefix p. The event is kept as a
 * byte, with NO_EVENT meaning absent. Both read and write replace a null event with NO_EVENT, so
 * evt is written only when it has been set. createTrigger builds an empty trigger of a named kind
 * and rejects a second one.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

public class TimeCondition extends XmlElementBase {
    public ChildHandler conditionCodec;

    private Byte event;
    private String delay;
    private ChildElement trigger;
    /**
     * This is the -1 marker for no evt attribute; any other byte is passed to EventCodec.format
     * when the element is written.
     */
    public static final byte NO_EVENT = -1;
    /**
     * Indexes 0 to 2 are trigger child names and 3 and 4 are attribute names; createTrigger
     * handles only 0 to 2, so passing "evt" or "delay" to it is rejected as a wrong element.
     */
    private static final DrawingElementNames ELEMENT_NAMES
            = new DrawingElementNames("tgtEl", "tn", "rtn", "evt", "delay");

    @Override
    protected void readElement(XmlReader reader) {
        if (this.event == null)
            this.event = NO_EVENT;
        String elemName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is a start element, 15 an end element
        boolean read = false;
        // The reader advances only when read is false, and the loop stops at this element's own
        // end tag or when the reader has nothing more to read.
        while ((read && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elemName))) {
            read = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    // A later trigger child replaces an earlier one.
                    case 0: {
                        this.trigger = new ChildElement("tgtEl", new AnimationTarget2(reader));
                    } break;
                    // After a tn or rtn child, read is set so the next pass examines the reader's
                    // current node without advancing; after a tgtEl child read stays false, so the
                    // reader advances first.
                    case 1: {
                        this.trigger = new ChildElement("tn", new TimeNodeRefTrigger(reader));
                        read = true;
                    } break;
                    case 2: {
                        this.trigger = new ChildElement("rtn", new RuntimeNodeRefTrigger(reader));
                        read = true;
                    } break;
                    default:
                        // Unknown children are skipped whole, and read is set because skip already
                        // moved the reader to the next node.
                        reader.skip();
                        read = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are passed over so they are never matched against attribute
            // names.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (ELEMENT_NAMES.indexOf(qualifyName(reader))) {
            case 3:
                this.event = EventCodec.parse(reader.getValue());
                break;
            case 4:
                this.delay = reader.getValue();
                break;
            }
        }
        // Returns the reader to the element node, so the empty-element check and the child loop
        // see the element itself.
        reader.moveToElement();
    }

    /**
     * Constructs new <code>TimeCondition</code> using external <code>XmlReader</code>.
     */
    public TimeCondition(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public TimeCondition() {
        initChildren();
    }

    private void initChildren() {
        this.conditionCodec = new TimeConditionCodecImpl(this);
    }

    @Override
    public void writeElement(String namePrefix, XmlWriter writer, String localName) {
        if (this.event == null)
            this.event = NO_EVENT;
        writer.writeStartElement(namePrefix, localName, null);
        if (this.event != NO_EVENT) {
            writer.writeAttributeString("evt", EventCodec.format(this.event));
        }

        // Delay has no default: it is written whenever it is non-null, even when it is an empty
        // string.
        if (this.delay != null)
            writer.writeAttributeString("delay", delay);

        // A trigger name outside the first three list entries matches no case and is not written.
        if (this.trigger != null) {
            switch (ELEMENT_NAMES.indexOf(this.trigger.getName())) {
                case 0:
                    ((AnimationTarget2)trigger.getElement()).writeElement("p", writer, this.trigger.getName());
                    break;
                case 1:
                    ((TimeNodeRefTrigger)trigger.getElement()).writeElement("p", writer, this.trigger.getName());
                    break;
                case 2:
                    ((RuntimeNodeRefTrigger)trigger.getElement()).writeElement("p", writer, this.trigger.getName());
                    break;
            }
        }

        writer.writeEndElement();
    }

    /**
     * Throws ParseException when a trigger exists or the name is unknown; for example
     * createTrigger("tn") stores and returns a ChildElement named tn that wraps a new
     * TimeNodeRefTrigger.
     */
    final ChildElement createTrigger(String name) {
        if (this.trigger != null)
            throw new ParseException("Trigger already is initialized.");
        
        switch (ELEMENT_NAMES.indexOf(name)) {
            case 0:
                this.trigger = new ChildElement("tgtEl", new AnimationTarget2());
                break;
            case 1:
                this.trigger = new ChildElement("tn", new TimeNodeRefTrigger());
                break;
            case 2:
                this.trigger = new ChildElement("rtn", new RuntimeNodeRefTrigger());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        
        return this.trigger;
         
    }

    public byte getEvent() {
        return this.event;
    }

    /**
     * Setting NO_EVENT drops the evt attribute on the next write.
     */
    public void setEvent(byte event) {
        this.event = event;
    }

    public String getDelay() {
        return this.delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public ChildElement getTrigger() {
        return this.trigger;
    }

    /**
     * Unlike createTrigger, this replaces any existing trigger without a check.
     */
    public void setTrigger(ChildElement trigger) {
        this.trigger = trigger;
    }
}
