/*
 * Holds at most one action child, wrapped in a ChildElement that keeps the tag name. An stSnd
 * child is read as a SoundSettingsElement and an endSnd child is kept as an UnknownElement.
 * readElement builds the action from the matching child, createAction builds an empty one by name,
 * and writeElement uses the stored name to cast the action and write it under the "p" prefix. init
 * creates the public soundAction handler with this element as owner.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class SoundActionElement extends XmlElementBase {

    public ChildHandler soundAction;

    /**
     * Null until a child is read or createAction or setAction runs.
     */
    private ChildElement action;

    private static final DrawingElementNames actionNames = new DrawingElementNames("stSnd", "endSnd");

    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // Walk the child nodes up to this element's end tag; an unhandled child is skipped before reading on.
        boolean skipChild = false;
        while ((skipChild && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName))) {
            skipChild = false;
            if (reader.getNodeType() == 1) {
                switch (actionNames.indexOf(reader.getName())) {
                    case 0:
                        // If both children appear, each assignment replaces the previous one, so
                        // the last action in the document is the one kept.
                        action = new ChildElement("stSnd", new SoundSettingsElement(reader));
                        continue;
                    case 1:
                        action = new ChildElement("endSnd", new UnknownElement(reader));
                        continue;
                    default:
                        skipChild = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public SoundActionElement(XmlReader reader) {
        super(reader);
        init();
    }

    public SoundActionElement() {
        init();
    }

    private void init() {
        this.soundAction = new SoundActionChildHandler(this);
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name) {
        writer.writeStartElement(namespace, name, null);

        if (this.action != null) {
            // The stored name decides the cast. A ChildElement passed through setAction with any
            // other name writes no child, only the empty wrapper element.
            switch (actionNames.indexOf(action.getName())) {
                case 0:
                    ((SoundSettingsElement) this.action.getElement()).writeElement("p", writer, this.action.getName());
                    break;
                case 1:
                    ((UnknownElement) this.action.getElement()).writeElement("p", writer, this.action.getName());
                    break;
                default:
                    break;
            }
        }

        writer.writeEndElement();
    }

    final ChildElement createAction(String name) {
        // Refuses to replace an existing action. Calling setAction(null) first clears it so this
        // can run again.
        if (this.action != null) {
            throw new ParseException("Action already is initialized.");
        }

        switch (actionNames.indexOf(name)) {
            case 0:
                action = new ChildElement("stSnd", new SoundSettingsElement());
                break;
            case 1:
                action = new ChildElement("endSnd", new UnknownElement());
                break;
            // Only the two names in actionNames are accepted. Any other name throws, and the
            // message carries that name.
            default:
                throw new ParseException(StringHelper.concat(
                        "Wrong element: ",
                        name));
        }

        return this.action;
    }

    public ChildElement getAction() {
        return this.action;
    }

    /**
     * Skips the single-action check and the name check that createAction applies.
     */
    public void setAction(ChildElement value) {
        this.action = value;
    }
}
