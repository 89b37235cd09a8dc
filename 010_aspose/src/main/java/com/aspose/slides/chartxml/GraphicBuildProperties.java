/*
 * Reads and writes a build-properties element with spid, grpId and uiExpand attributes and at most
 * one build child, either bldAsOne or bldSub. Each parsed child is wrapped in a NamedElement that
 * keeps its tag name beside the child object. writeElement later uses that name to choose both the
 * type to cast to and the tag to write. createBuild lets callers attach a new empty child once
 * instead of parsing one. Both constructors attach a GraphicBuildExtensions bound to this
 * instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GraphicBuildProperties extends XmlElementBase {
    @Override
    protected void readElement(XmlReader reader) {
        // Setting the default before the attributes are parsed means an element without uiExpand
        // reads as false rather than null.
        if (this.expanded == null)
            this.expanded = DEFAULT_FLAG;
        String name = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // node type 1 starts a child element, 15 ends an element
        boolean unknownChild = false;
        // The scan stops at this element's own end tag or when read returns false. After skip the
        // reader already rests on the next node, so the flag lets that node be examined without
        // another read.
        while (((unknownChild && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), name))) {
            unknownChild = false;
            if (reader.getNodeType() == 1) {
                switch (KEYS.indexOf(reader.getLocalName())) {
                    case 0:
                        // A later recognised child overwrites an earlier one, so the last bldAsOne
                        // or bldSub in the element wins.
                        build = new NamedElement("bldAsOne", new UnknownElement(reader));
                        continue;
                    case 1:
                        build = new NamedElement("bldSub",
                                new AnimationGraphicalObjectBuild(reader));
                        continue;
                    default:
                        reader.skip();
                        unknownChild = true;
                        continue;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String name = qualifyName(reader);
            // KEYS indexes 2 to 4 are attribute names. spid is kept as text, grpId is parsed as a
            // long and uiExpand as a boolean. Child names and unknown attributes are ignored here.
            switch (KEYS.indexOf(name)) {
                case 2:
                    this.shapeId = reader.getValue();
                    break;
                case 3:
                    this.groupId = ValueFactory.parseLong(reader.getValue());
                    break;
                case 4:
                    this.expanded = ValueFactory.parseBoolean(reader.getValue());
                    break;
                default:
                    break;
            }
        }
        // Moves back from the attributes to the element so isEmptyElement in readElement checks
        // the element.
        reader.moveToElement();
    }

    private static final DrawingElementNames KEYS = new DrawingElementNames(
            "bldAsOne",
            "bldSub",
            "spid",
            "grpId",
            "uiExpand");

    public GraphicBuildProperties(XmlReader reader) {
        super(reader);
        // The extensions handler is assigned only after the superclass constructor returns.
        initExtensions();
    }

    public GraphicBuildProperties() {
        initExtensions();
    }

    private void initExtensions() {
        extensions = new GraphicBuildExtensions(this);
    }

    @Override
    public void writeElement(
            String prefix,
            XmlWriter writer,
            String name) {
        if (this.expanded == null)
            this.expanded = DEFAULT_FLAG;
        writer.writeStartElement(prefix, name, null);
        writer.writeAttribute("spid", this.shapeId);
        // grpId is written every time from the long field, which holds 0 when no attribute was
        // read or set.
        writer.writeAttribute("grpId", ValueFactory.formatLong(this.groupId));

        // uiExpand appears only when true, so its written value is always "1".
        if (this.expanded)
            writer.writeAttribute("uiExpand",
                    this.expanded ? "1" : "0");

        if (this.build != null) {
            // The stored name selects the cast: index 0 writes an UnknownElement, index 1 an
            // AnimationGraphicalObjectBuild, and any other name writes no child.
            switch (KEYS.indexOf(this.build.getName())) {
                case 0:
                    ((UnknownElement) this.build.getValue())
                            .writeElement("p", writer, this.build.getName());
                    break;
                case 1:
                    ((AnimationGraphicalObjectBuild) this.build.getValue())
                            .writeElement("p", writer, this.build.getName());
                    break;
                default:
                    break;
            }
        }
        writer.writeEndElement();
    }

    /**
     * Refuses a second child with ParseException, unlike readElement, which overwrites. Only
     * bldAsOne and bldSub are accepted. Any other name, including attribute keys such as spid at
     * index 2, reaches the default branch and throws. Example: createBuild("bldSub") stores and
     * returns a NamedElement named bldSub around a new AnimationGraphicalObjectBuild.
     */
    final NamedElement createBuild(String elementName) {
        if (this.build != null)
            throw new ParseException("BuildProperties already is initialized.");

        switch (KEYS.indexOf(elementName)) {
            case 0:
                this.build = new NamedElement(
                        "bldAsOne",
                        new UnknownElement());
                break;
            case 1:
                this.build = new NamedElement(
                        "bldSub",
                        new AnimationGraphicalObjectBuild());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", elementName));
        }
        return this.build;
    }

    private String shapeId;
    private long groupId;
    private Boolean expanded;
    private NamedElement build;
    public ChildHandler extensions;

    public static final boolean DEFAULT_FLAG = false;

    public String getShapeId() {
        return shapeId;
    }

    public void setShapeId(String value) {
        shapeId = value;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long value) {
        groupId = value;
    }

    public boolean isExpanded() {
        // Reports DEFAULT_FLAG while the field is still null, before any read or write has filled
        // it.
        return expanded == null ? DEFAULT_FLAG : expanded;
    }

    public void setExpanded(boolean value) {
        expanded = value;
    }

    public NamedElement getBuild() {
        return build;
    }

    public void setBuild(NamedElement value) {
        build = value;
    }

}
