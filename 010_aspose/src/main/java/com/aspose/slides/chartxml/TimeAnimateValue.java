/*
 * Parses and writes one animate value entry: the tm and fmla attributes as strings and an optional
 * val child held as a TransitionValue. Both readElement and writeElement first replace a null time
 * with "indefinite" and a null formula with the empty string. writeElement then leaves out any
 * attribute equal to its default, so defaults survive a round trip without showing in the output.
 * createValue adds the val child when the entry is built in code and rejects a second one. The
 * reader and writer fields are bound to this instance at construction.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

/**
 * Represents an Animation Value for Time Animation Effects.
 */
public class TimeAnimateValue extends XmlElementBase {
    public TargetStartpoint reader;
    public TargetEndpoint writer;

    /**
     * Specifies an expression which represents the time offset between this animation and the others.
     */
    private String time;
    /**
     * Represents an equation which shall offset the equation provided by the parent Time Animate Effect
     */
    private String formula;
    /**
     * Represents the actual value which would be present at some key frame in the animation.
     */
    private TransitionValue value;
    /**
     * Index 0 is the child element name, and 1 and 2 are attribute names looked up through the
     * same list in readAttributes.
     */
    private static final DrawingElementNames ELEMENT_NAMES
            = new DrawingElementNames("val", "tm", "fmla");
    public static final String DEFAULT_TIME = "indefinite";
    public static final String DEFAULT_FORMULA = "";

    @Override
    protected void readElement(XmlReader reader) {
        // Defaults are set before the attributes are read, so any tm or fmla present in the markup
        // overwrites them.
        if (time == null)
            time = DEFAULT_TIME;
        if (formula == null)
            formula = DEFAULT_FORMULA;
        String elemName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is a start element, 15 an end element
        boolean read = false;
        // The reader advances unless the last child was skipped, and the loop ends at this
        // element's own end tag or when the reader has nothing more to read.
        while ((read && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elemName))) {
            read = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                case 0: {
                    // A later val child replaces an earlier one.
                    value = new TransitionValue(reader);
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
            // Namespace declarations are passed over so they are never matched against attribute
            // names.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (ELEMENT_NAMES.indexOf(qualifyName(reader))) {
            case 1:
                this.time = reader.getValue();
                break;
            case 2:
                this.formula = reader.getValue();
                break;
            }
        }
        // Moves the reader from its last attribute back to the element node, so isEmptyElement and
        // the child loop test the element itself.
        reader.moveToElement();
    }

    /**
     * Constructs new <code>TimeAnimateValue</code> using external <code>XmlReader</code>.
     */
    public TimeAnimateValue(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public TimeAnimateValue() {
        initChildren();
    }

    private void initChildren() {
        this.reader = new TimeAnimateValueCodecImpl(this);
        this.writer = new TimeAnimateValueWriterImpl(this);
    }

    @Override
    public void writeElement(String namePrefix, XmlWriter writer, String localName) {
        if (time == null)
            time = DEFAULT_TIME;
        if (formula == null)
            formula = DEFAULT_FORMULA;
        writer.writeStartElement(namePrefix, localName, null);
        // A time of "indefinite" writes no tm attribute, and a time set to any other string writes
        // it unchanged.
        if (!DEFAULT_TIME.equals(time)) {
            writer.writeAttributeString("tm", time);
        }
        if (!DEFAULT_FORMULA.equals(formula)) {
            writer.writeAttributeString("fmla", formula);
        }

        if (value != null)
            value.writeElement("p", writer, "val");
        writer.writeEndElement();
    }

    /**
     * Throws ParseException if a val child already exists; otherwise it stores a new empty
     * TransitionValue and returns it for the caller to fill in.
     */
    final TransitionValue createValue() {
        if (value != null)
            throw new ParseException("Only one <val> element can be added.");
        value = new TransitionValue();
        return value;
    }

    final void setValue(TransitionValue value) {
        this.value = value;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFormula() {
        return this.formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public TransitionValue getValue() {
        return this.value;
    }
}
