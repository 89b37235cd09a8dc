/*
 * Holds an ordered list of timing conditions and maps it to and from an element whose cond
 * children each become one TimeCondition. readElement, writeElement and createCondition each
 * create the list when it is null. writeElement writes the entries in order under the cond tag
 * with prefix p. createCondition appends an empty condition and returns it for filling in, and
 * getConditions returns the entries as an array. The reader and writer fields are bound to this
 * instance at construction.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

public class TimeConditionList extends XmlElementBase {
    public PointListValue reader;
    public TimeConditionListWriter writer;

    private List<TimeCondition> conditions;
    private static final DrawingElementNames ELEMENT_NAMES
            = new DrawingElementNames("cond");

    @Override
    protected void readElement(XmlReader reader) {
        // The list is created before the empty-element check, so an empty element parses to an
        // empty list rather than null.
        if (this.conditions == null)
            this.conditions = new List<TimeCondition>();
        String elemName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is a start element, 15 an end element
        boolean read = false;
        // The reader advances unless the previous child was skipped, and the loop stops at this
        // element's own end tag or when the reader has nothing more to read.
        while ((read && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elemName))) {
            read = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                case 0: {
                    // Each cond child is parsed and appended in document order.
                    TimeCondition condition = new TimeCondition(reader);
                    this.conditions.addItem(condition);
                } break;
                default:
                    // Other children are skipped whole, and read is set so the node after them is
                    // examined without another read.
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
     * Constructs new <code>TimeConditionList</code> using external <code>XmlReader</code>.
     */
    public TimeConditionList(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public TimeConditionList() {
        initChildren();
    }

    private void initChildren() {
        this.reader = new TimeConditionListCodecImpl(this);
        this.writer = new TimeConditionListWriterImpl(this);
    }

    @Override
    public void writeElement(String namePrefix, XmlWriter writer, String localName) {
        if (this.conditions == null)
            this.conditions = new List<TimeCondition>();
        writer.writeStartElement(namePrefix, localName, null);

        for (TimeCondition child : this.conditions) {
            child.writeElement("p", writer, "cond");
        }
        writer.writeEndElement();
    }

    final TimeCondition createCondition() {
        if (this.conditions == null)
            this.conditions = new List<TimeCondition>();
        TimeCondition condition = new TimeCondition();
        conditions.addItem(condition);
        return condition;
    }

    /**
     * Expects the list to exist already, as it does after readElement, writeElement or
     * createCondition, because this method does not create it.
     */
    final void addCondition(TimeCondition condition) {
        this.conditions.addItem(condition);
    }

    /**
     * Conditions come back in the order in which they were parsed or added.
     */
    public TimeCondition[] getConditions() {
        return this.conditions.toArray(new TimeCondition[0]);
    }
}
