/*
 * Holds a handout master element with cSld slide data and a clrMap colour map, plus optional hf
 * and extLst children, and no attributes of its own. readElement builds whichever of the four
 * children appear in the XML. writeElement always emits the element as p in the PresentationML
 * main namespace, declares the a and r prefixes when they are not yet bound, then writes the
 * children in the order cSld, clrMap, hf, extLst. The create methods allow one hf and one extLst,
 * while the set methods replace them freely.
 */
package com.aspose.slides.chartxml;

public class HandoutMaster extends XmlElementBase {
    /**
     * Four public accessors, each built by initChildren around this instance.
     */
    public CommonSlideDataMapper cSldMapper;
    public ColorMapMapper clrMapMapper;
    public ChildHandler2 hfMapper;
    public ChildWriter extLstMapper;
    private com.aspose.slides.chartxml.CommonSlideData commonSlideData;
    private ColorScheme colorMap;
    private com.aspose.slides.chartxml.HeaderFooter headerFooter;
    private com.aspose.slides.chartxml.ModifiableExtensionList extensionList;
    /**
     * Child names only; positions 0 to 3 match the switch cases in readElement.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ELEMENT_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("cSld", "clrMap", "hf", "extLst");

    @Override
    protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        String rootName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isUnknown = false;
        // Read child elements until the closing tag of this element
        while (((isUnknown == true) && (reader.skipElement() == false) || reader.read()) && ((reader.getNodeType() != 15) || (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), rootName) == false))) {
            isUnknown = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                    case 0:
                        // A repeated child replaces the earlier one; names not in ELEMENT_NAMES
                        // set isUnknown and are skipped whole.
                        this.commonSlideData = new com.aspose.slides.chartxml.CommonSlideData(reader);
                        continue;
                    case 1:
                        this.colorMap = new ColorScheme(reader);
                        continue;
                    case 2:
                        this.headerFooter = new com.aspose.slides.chartxml.HeaderFooter(reader);
                        continue;
                    case 3:
                        this.extensionList = new com.aspose.slides.chartxml.ModifiableExtensionList(reader);
                        continue;
                }
                isUnknown = true;
            }
        }
    }

    /**
     * No attributes are read and the reader is not moved, so readElement's isEmptyElement check
     * still sees the start tag.
     */
    private void readAttributes(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
    }

    public HandoutMaster(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * Creates the two children that writeElement writes unconditionally; hf and extLst stay null
     * and are omitted.
     */
    public HandoutMaster() {
        super();
        initChildren();
        this.commonSlideData = new com.aspose.slides.chartxml.CommonSlideData();
        this.colorMap = new ColorScheme();
    }

    private void initChildren() {
        this.cSldMapper = new com.aspose.slides.chartxml.DashStyle(this);
        this.clrMapMapper = new com.aspose.slides.chartxml.LineJoinStyle(this);
        this.hfMapper = new com.aspose.slides.chartxml.BinaryIo(this);
        this.extLstMapper = new com.aspose.slides.chartxml.TextEncodingSettings(this);
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String elementName) {
        // The prefix argument is ignored: the element is always written as p:elementName in the
        // PresentationML main namespace.
        writer.writeStartElement("p", elementName, "http://schemas.openxmlformats.org/presentationml/2006/main");
        // lookupPrefix yields null only when no prefix is bound to that namespace in scope, so
        // xmlns:a and xmlns:r are declared here only if no enclosing element already did.
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            writer.writeAttributeString("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            writer.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        // A reader-built master that lacked cSld or clrMap has a null field here, and these two
        // calls need it non-null.
        this.commonSlideData.writeElement("p", writer, "cSld");
        this.colorMap.writeElement("p", writer, "clrMap");
        if (this.headerFooter != null)
            this.headerFooter.writeElement("p", writer, "hf");
        if (this.extensionList != null)
            this.extensionList.writeElement("p", writer, "extLst");
        writer.writeEndElement();
    }

    final com.aspose.slides.chartxml.HeaderFooter createHeaderFooter() {
        if (this.headerFooter != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <hf> element can be added.");
        return this.headerFooter = new com.aspose.slides.chartxml.HeaderFooter();
    }

    final void setHeaderFooter(com.aspose.slides.chartxml.HeaderFooter value) {
        this.headerFooter = value;
    }

    /**
     * Returns the new list typed as AnimationNode; a second call throws ParseException.
     */
    final com.aspose.slides.chartxml.AnimationNode createExtensionList() {
        if (this.extensionList != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
        return this.extensionList = new com.aspose.slides.chartxml.ModifiableExtensionList();
    }

    /**
     * The cast throws ClassCastException for any AnimationNode that is not a
     * ModifiableExtensionList; null passes and clears the list.
     */
    final void setExtensionList(com.aspose.slides.chartxml.AnimationNode value) {
        this.extensionList = (com.aspose.slides.chartxml.ModifiableExtensionList)value;
    }

    public com.aspose.slides.chartxml.CommonSlideData getCommonSlideData() {
        return this.commonSlideData;
    }

    public ColorScheme getColorMap() {
        return this.colorMap;
    }

    public com.aspose.slides.chartxml.HeaderFooter getHeaderFooter() {
        return this.headerFooter;
    }

    public com.aspose.slides.chartxml.AnimationNode getExtensionList() {
        return this.extensionList;
    }
}
