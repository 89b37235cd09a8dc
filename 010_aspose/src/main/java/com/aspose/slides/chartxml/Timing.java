/*
 * Holds up to three optional child parts of a timing element: tnLst, bldLst and extLst.
 * readElement builds a TimingTree, BuildList or ModifiableExtensionList from the reader for each
 * of these children it meets. writeElement writes whichever parts are present under the "p"
 * prefix. The six public helper fields are created with a reference to this instance, alongside
 * package-private add and set methods for each part. The add methods refuse a second part of the
 * same kind, while the set methods replace without checking.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class Timing extends XmlElementBase
{
    public TimingContainer timeNodeList;
    public PointListEntries buildList;
    public BuildListAdder extensionList;
    public BuildListSetter tnLstFactory;
    public ChildHandler2 bldLstFactory;
    public ChildWriter extLstFactory;
    private TimingTree timeNodeListPart;
    private BuildList buildListPart;
    private ModifiableExtensionList extensionListPart;
    /**
     * Index order matches readElement's cases: 0 tnLst, 1 bldLst, 2 extLst.
     */
    private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames(
            "tnLst", "bldLst", "extLst");

    @Override
    protected void readElement(XmlReader reader) {
        String startName = reader.getLocalName();
        skipChildren(reader);
        if (reader.isEmptyElement())
            return;
        boolean next = false;
        while ((next && !reader.isEof()) || reader.read()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15
                    && StringHelper.areEqual(reader.getLocalName(), startName))
                break;
            next = false;
            if (reader.getNodeType() == 1) {
                switch (CHILD_NAMES.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    next = true;
                    break;
                case 0:
                    // The child constructor is handed the reader, and next stays false, so the
                    // loop's read moves on from wherever that constructor leaves the reader. A
                    // second tnLst in the input silently replaces the first, unlike
                    // addTimeNodeList.
                    this.timeNodeListPart = new TimingTree(reader);
                    break;
                case 1:
                    this.buildListPart = new BuildList(reader);
                    break;
                case 2:
                    this.extensionListPart = new ModifiableExtensionList(
                            reader);
                    break;
                }
            }
        }
    }

    private void skipChildren(XmlReader reader) {
    }

    public Timing(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public Timing() {
        initChildren();
    }

    /**
     * Each helper is built with this instance; the assignments run from both constructors, so the
     * fields are never null.
     */
    private void initChildren() {
        this.timeNodeList = new TimingTimeNodeListAdder(this);
        this.buildList = new TimingTimeNodeListSetter(this);
        this.extensionList = new TimingBuildListAdder(this);
        this.tnLstFactory = new TimingBuildListSetter(this);
        this.bldLstFactory = new TimingExtensionListAdder(this);
        this.extLstFactory = new TimingExtensionListSetter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        // Parts are written in the fixed order tnLst, bldLst, extLst, whatever order they were
        // read or set in; null parts are left out.
        writer.writeStartElement(prefix, localName, null);
        if (this.timeNodeListPart != null)
            this.timeNodeListPart.writeElement("p", writer, "tnLst");
        if (this.buildListPart != null)
            this.buildListPart.writeElement("p", writer, "bldLst");
        if (this.extensionListPart != null)
            this.extensionListPart.writeElement("p", writer, "extLst");
        writer.writeEndElement();
    }

    /**
     * Throws ParseException if a time-node list already exists, whether it was read, added or set;
     * setTimeNodeList replaces one instead.
     */
    final TimingTree addTimeNodeList() {
        if (this.timeNodeListPart != null)
            throw new ParseException("Only one <tnLst> element can be added.");
        this.timeNodeListPart = new TimingTree();
        return this.timeNodeListPart;
    }

    final void setTimeNodeList(TimingTree value) {
        this.timeNodeListPart = value;
    }

    /**
     * Same one-only rule as addTimeNodeList, applied to the build list.
     */
    final BuildList addBuildList() {
        if (this.buildListPart != null)
            throw new ParseException("Only one <bldLst> element can be added.");
        this.buildListPart = new BuildList();
        return this.buildListPart;
    }

    final void setBuildList(BuildList value) {
        this.buildListPart = value;
    }

    final PathRange addExtensionList() {
        if (this.extensionListPart != null)
            throw new ParseException(
                    "Only one <extLst> element can be added.");
        this.extensionListPart = new ModifiableExtensionList();
        return this.extensionListPart;
    }

    /**
     * The value is cast to ModifiableExtensionList, so any other PathRange throws
     * ClassCastException, and null clears the part.
     */
    final void setExtensionList(PathRange value) {
        this.extensionListPart = (ModifiableExtensionList) value;
    }

    public TimingTree getTimeNodeList() {
        return this.timeNodeListPart;
    }

    public BuildList getBuildList() {
        return this.buildListPart;
    }

    /**
     * Returns the stored ModifiableExtensionList typed as PathRange, or null when none was read,
     * added or set.
     */
    public PathRange getExtensionList() {
        return this.extensionListPart;
    }
}
