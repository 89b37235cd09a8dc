/*
 * Reads and writes an element that holds at most one animation target child, which is a slide
 * target, a sound target, a shape target or an ink target. readElement walks the children and
 * keeps a ChildElement that pairs the child's tag name with the parsed object. writeElement later
 * switches on that stored name to cast the object back and write it under the same tag with prefix
 * p. createTarget builds an empty target of a named kind when the element is built in code rather
 * than parsed, and it rejects a second target. targetCodec is bound to this instance by both
 * constructors.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

public class AnimationTarget2 extends XmlElementBase {
    public ChildHandler targetCodec;

    private ChildElement target;
    /**
     * Names are matched by position: indexes 0 to 3 pick the four target kinds in the read, write
     * and create switches alike, so reordering this list changes all three.
     */
    private static final DrawingElementNames TARGET_NAMES
            = new DrawingElementNames("sldTgt", "sndTgt", "spTgt", "inkTgt");

    @Override
    protected void readElement(XmlReader reader) {
        String elemName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is a start element, 15 an end element
        boolean read = false;
        // The reader advances unless the previous child was skipped, because skip already leaves
        // it on the next node; the loop stops at the end tag carrying this element's own name, or
        // when the reader has nothing more to read.
        while ((read && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elemName))) {
            read = false;
            if (reader.getNodeType() == 1) {
                // Only the last recognized child is kept, so a second target child replaces the
                // first in this.target.
                switch (TARGET_NAMES.indexOf(reader.getLocalName())) {
                case 0: {
                    this.target = new ChildElement("sldTgt", new SlideTarget(reader));
                } break;
                case 1: {
                    this.target = new ChildElement("sndTgt", new SoundFileRef(reader));
                } break;
                case 2: {
                    this.target = new ChildElement("spTgt", new TargetShapeElement(reader));
                } break;
                case 3: {
                    this.target = new ChildElement("inkTgt", new ShapeReference(reader));
                } break;
                // Unrecognized children are skipped whole, and read is set so the next pass
                // examines the node skip moved to instead of reading past it.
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
     * Constructs new <code>AnimationTarget2</code> using external <code>XmlReader</code>.
     */
    public AnimationTarget2(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public AnimationTarget2() {
        initChildren();
    }

    private void initChildren() {
        this.targetCodec = new TargetCodecImpl(this);
    }

    @Override
    public void writeElement(String namePrefix, XmlWriter writer, String localName) {
        writer.writeStartElement(namePrefix, localName, null);

        // A stored name outside the four known ones matches no case, so the element is written
        // empty.
        if (this.target != null) {
            switch (TARGET_NAMES.indexOf(this.target.getName()))
            {
                case 0:
                    ((SlideTarget)target.getElement()).writeElement("p", writer, this.target.getName());
                    break;
                case 1:
                    ((SoundFileRef)target.getElement()).writeElement("p", writer, this.target.getName());
                    break;
                case 2:
                    ((TargetShapeElement)target.getElement()).writeElement("p", writer, this.target.getName());
                    break;
                case 3:
                    ((ShapeReference)target.getElement()).writeElement("p", writer, this.target.getName());
                    break;
            }

        }
        writer.writeEndElement();
    }

    /**
     * Throws ParseException when a target already exists or the name is not one of the four; for
     * example createTarget("spTgt") stores and returns a ChildElement named spTgt that wraps a new
     * TargetShapeElement.
     */
    final ChildElement createTarget(String name) {
        if (this.target != null)
            throw new ParseException("Target already is initialized.");

        switch (TARGET_NAMES.indexOf(name)) {
            case 0:
                this.target = new ChildElement("sldTgt", new SlideTarget());
                break; 
            case 1:
                this.target = new ChildElement("sndTgt", new SoundFileRef());
                break; 
            case 2:
                this.target = new ChildElement("spTgt", new TargetShapeElement());
                break; 
            case 3:
                this.target = new ChildElement("inkTgt", new ShapeReference());
                break; 
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        
        return this.target;
    }

    public ChildElement getTarget() {
        return this.target;
    }

    /**
     * Unlike createTarget, this replaces any existing target without a check.
     */
    public void setTarget(ChildElement target) {
        this.target = target;
    }
}
