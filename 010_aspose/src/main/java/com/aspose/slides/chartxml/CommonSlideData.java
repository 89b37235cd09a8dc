/*
 * Reads and writes an XML element with an optional name attribute and the children bg, spTree,
 * custDataLst, controls and extLst, each held as its own object. readElement reads the attributes
 * through readAttributes, then builds each known child from the reader as its start tag is met,
 * until the matching end tag. writeElement emits the children back in a fixed order with the "p"
 * prefix. The add methods create a missing child once and reject a second one, while the set
 * methods replace a child with no check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.core.xml.XmlReader;
import com.aspose.slides.internal.core.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class CommonSlideData extends XmlElementBase {
    public BackgroundCreator childHandler;
    public BackgroundSetter elementHandler;
    public CustomDataListCreator textHandler;
    public CustomDataListSetter extHandler;
    public ControlsCreator customDataHandler;
    public ControlsSetter layoutHandler;
    public ChildHandler2 childHandler2;
    public ChildWriter childWriter;
    private String name;
    private Background background;
    private ShapeTree spTree;
    private CustomDataContainer custDataLst;
    private Controls controls;
    private ExtensionList2 extLst;
    public static final String EMPTY = "";
    /**
     * One table serves both children and attributes. Indexes 0 to 4 are the child elements matched
     * in readElement, and index 5 is the name attribute matched in readAttributes. A child element
     * called name therefore falls to the default case and is skipped.
     */
    private static final DrawingElementNames elementNames = new DrawingElementNames(new String[] {"bg", "spTree", "custDataLst", "controls", "extLst", "name"});

    @Override
    protected void readElement(XmlReader reader) {
        // The default is set before attributes are read, so a missing name attribute leaves "",
        // which writeElement treats as absent.
        if (this.name == null)
            this.name = ""; 
        // Only the local name is kept, and the loop stops at the first end element with that same
        // local name.
        String closeTag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return; 
        // The three flags spell out the loop test that the sibling readers write inline. After a
        // known child, read is called. After an unknown child, skip is called, and read is called
        // as well only if skip returned true. The loop ends when read returns false or when the
        // matching end element is reached.
        boolean unhandled = false;
        boolean notSkipped = false;
        boolean hasRead = reader.read();
        // node type 1 is a start element, 15 an end element
        boolean isEnd = (reader.getNodeType() == 15);
        boolean matches = StringHelper.areEqual(reader.getLocalName(), closeTag);
        while ((unhandled && notSkipped || hasRead) && (!isEnd || !matches)) {
            unhandled = false;
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        this.background = new Background(reader);
                        break;
                    case 1:
                        this.spTree = new ShapeTree(reader);
                        break;
                    case 2:
                        this.custDataLst = new CustomDataContainer(reader);
                        break;
                    case 3:
                        this.controls = new Controls(reader);
                        break;
                    case 4:
                        this.extLst = new ExtensionList2(reader);
                        break;
                    default:
                        // The unknown child is skipped by the step below rather than parsed.
                        unhandled = true;
                        break;
                }
            } 
            // notSkipped is true only when skip returned false. It then suppresses the read below
            // and, on its own, keeps the loop going from the node the reader is already on.
            notSkipped = unhandled && !reader.skip();
            hasRead = !notSkipped && reader.read();
            isEnd = (reader.getNodeType() == 15);
            matches = StringHelper.areEqual(reader.getLocalName(), closeTag);
        } 
    }

    /**
     * Walks every attribute and skips namespace declarations. It stores only the name attribute;
     * any other attribute is passed over.
     */
    private void readAttributes(XmlReader reader) {
        nextAttribute: while (true) {
            if (reader.moveToNextAttribute()) {
                if ("xmlns".equals(reader.getPrefix()))
                    continue; 
                switch (elementNames.indexOf(qualifyName(reader))) {
                    case 5:
                         this.name = reader.getValue();
                        continue nextAttribute;
                }
                continue;
            } 
            break;
        } 
        // Returns the reader from its last attribute to the element itself before readElement
        // tests isEmptyElement.
        reader.moveToElement();
    }

    public CommonSlideData(XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * Only spTree is created here, because writeElement writes it with no null test. The other
     * children stay null until added or set.
     */
    public CommonSlideData() {
        initChildren();
        this.spTree = new ShapeTree();
    }

    /**
     * Binds the eight public handler objects to this instance. Both constructors call it, so the
     * handlers exist however the object was made.
     */
    private void initChildren() {
        this.childHandler = new CommonSlideDataBackgroundCreator(this);
        this.elementHandler = new CommonSlideDataBackgroundSetter(this);
        this.textHandler = new CommonSlideDataCustomDataListCreator(this);
        this.extHandler = new CommonSlideDataCustomDataListSetter(this);
        this.customDataHandler = new CommonSlideDataControlsCreator(this);
        this.layoutHandler = new CommonSlideDataControlsSetter(this);
        this.childHandler2 = new CommonSlideDataExtensionListCreator(this);
        this.childWriter = new CommonSlideDataExtensionListSetter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        if (this.name == null)
            this.name = ""; 
        writer.writeStartElement(prefix, name, null);
        // With name "" no attribute is written; with name "Intro" the start tag gets name="Intro".
        if (!"".equals(this.name))
            writer.writeAttributeString("name", this.name); 
        if (this.background != null)
            this.background.writeElement("p", writer, "bg"); 
        // spTree must be set before writing. The no-arg constructor makes one, and reading sets it
        // only when an spTree child appears in the input.
        this.spTree.writeElement("p", writer, "spTree");
        if (this.custDataLst != null)
            this.custDataLst.writeElement("p", writer, "custDataLst"); 
        if (this.controls != null)
            this.controls.writeElement("p", writer, "controls"); 
        if (this.extLst != null)
            this.extLst.writeElement("p", writer, "extLst"); 
        writer.writeEndElement();
    }

    /**
     * Creates bg only when none exists. A second call throws ParseException and leaves the first
     * child in place.
     */
    final Background addBackground() {
        if (this.background != null)
            throw new ParseException("Only one <bg> element can be added."); 
        this.background = new Background();
        return this.background;
    }

    /**
     * Replaces or clears bg with no check, unlike addBackground.
     */
    final void setBackground(Background value) {
        this.background = value;
    }

    final CustomDataContainer addCustDataLst() {
        if (this.custDataLst != null)
            throw new ParseException("Only one <custDataLst> element can be added."); 
        this.custDataLst = new CustomDataContainer();
        return this.custDataLst;
    }

    final void setCustDataLst(CustomDataContainer value) {
        this.custDataLst = value;
    }

    final Controls addControls() {
        if (this.controls != null)
            throw new ParseException("Only one <controls> element can be added."); 
        this.controls = new Controls();
        return this.controls;
    }

    final void setControls(Controls value) {
        this.controls = value;
    }

    final AnimationNode addExtLst() {
        if (this.extLst != null)
            throw new ParseException("Only one <extLst> element can be added."); 
        this.extLst = new ExtensionList2();
        return this.extLst;
    }

    /**
     * The value is cast to ExtensionList2, so any other AnimationNode type throws
     * ClassCastException; null is stored as is.
     */
    final void setExtLst(AnimationNode value) {
        this.extLst = (ExtensionList2)value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Background getBackground() {
        return this.background;
    }

    public ShapeTreeBase getSpTree() {
        return this.spTree;
    }

    public CustomDataContainer getCustDataLst() {
        return this.custDataLst;
    }

    public Controls getControls() {
        return this.controls;
    }

    public AnimationNode getExtLst() {
        return this.extLst;
    }
}
