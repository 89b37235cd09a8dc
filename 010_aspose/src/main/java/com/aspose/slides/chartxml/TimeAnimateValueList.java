/*
 * Holds an ordered list of animate values and maps it to and from an element whose tav children
 * each become one TimeAnimateValue. readElement, writeElement and createValue each create the list
 * when it is null. writeElement writes the entries in list order under the tav tag with prefix p.
 * createValue appends a fresh entry and returns it for the caller to fill in, and getValues
 * returns the entries as an array.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

public class TimeAnimateValueList extends XmlElementBase {
    public TimeAnimateValueListCodec reader;
    public TimeAnimateValueListWriter writer;

    /**
     * Specifies a set of animate values used by a given animation
     */
    private List<TimeAnimateValue> values;
    private static final DrawingElementNames ELEMENT_NAMES
            = new DrawingElementNames("tav");

    @Override
    protected void readElement(XmlReader reader) {
        // The list is created before the empty-element check, so parsing an empty element leaves
        // an empty list rather than null.
        if (this.values == null)
            this.values = new List<TimeAnimateValue>();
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
                        // Each tav child becomes a new entry appended in document order, so three
                        // tav children yield a three-entry list in the same order.
                        TimeAnimateValue value = new TimeAnimateValue(reader);
                        this.values.addItem(value);
                    } break;
                    default:
                        // Other children are skipped whole, and read is set so the node after them
                        // is examined without another read.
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
     * Constructs new <code>TimeAnimateValueList</code> using external <code>XmlReader</code>.
     */
    public TimeAnimateValueList(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public TimeAnimateValueList() {
        initChildren();
    }

    private void initChildren() {
        this.reader = new TimeAnimateValueListCodecImpl(this);
        this.writer = new TimeAnimateValueListWriterImpl(this);
    }

    @Override
    public void writeElement(String namePrefix, XmlWriter writer, String localName) {
        if (this.values == null)
            this.values = new List<TimeAnimateValue>();
        writer.writeStartElement(namePrefix, localName, null);

        for (TimeAnimateValue child : this.values) {
            child.writeElement("p", writer, "tav");
        }
        writer.writeEndElement();
    }

    final TimeAnimateValue createValue() {
        if (this.values == null)
            this.values = new List<TimeAnimateValue>();    
        TimeAnimateValue value = new TimeAnimateValue();
        this.values.addItem(value);
        return value;
    }

    /**
     * Expects the list to exist already, as it does after readElement, writeElement or
     * createValue, because this method does not create it.
     */
    final void addValue(TimeAnimateValue value) {
        this.values.addItem(value);
    }

    /**
     * Entries come back in the order in which they were parsed or added.
     */
    public TimeAnimateValue[] getValues() {
        return this.values.toArray(new TimeAnimateValue[0]);
    }
}
