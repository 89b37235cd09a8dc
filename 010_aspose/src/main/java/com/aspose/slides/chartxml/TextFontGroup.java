/*
 * Reads and writes an element grouping three FontData entries named latin, ea and cs, a list of
 * "font" entries, and an optional extension list. readElement fills the fields from child elements
 * up to its own end tag. writeElement emits them in a fixed order: latin, ea, cs, each font in
 * list order, then extLst if present. The fonts list is created on first use by reading, writing
 * or adding, so fonts may be added through addFont or attachFont before or after reading.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

public class TextFontGroup extends XmlElementBase {


    private FontData latin;
    private FontData ea;
    private FontData cs;
    /**
     * Keeps fonts in the order they were read or added; null until first needed, which getFonts
     * reports as an empty array.
     */
    private List<com.aspose.slides.chartxml.FontScheme2> fonts;
    private ExtensionList extLst;

    public LatinFont latinChild;
    public EaFont eaChild;
    public ChildHandler2 csChild;
    public ChildWriter fontChild;

    private static final DrawingElementNames TAG_NAMES = new DrawingElementNames("latin", "ea", "cs", "font", "extLst");

        

    @Override
    protected void readElement(XmlReader parser) {
        // Created before the empty-element check, so even an empty element leaves a non-null list.
        if (fonts == null)
            fonts = new List<FontScheme2>();

        String startTag = parser.getLocalName();
        skipAttributes(parser);

        if (parser.isEmptyElement())
            return;

        boolean skipElement = false;
        while ((skipElement && !parser.isEofAfterSkip()) || parser.read()) {
            // node type 15 is the end tag, 1 a start tag
            if (parser.getNodeType() == 15 && StringHelper.areEqual(parser.getLocalName(), startTag))
                break;

            skipElement = false;

            if (parser.getNodeType() == 1) {
                // A repeated latin, ea or cs child replaces the earlier one, while each "font"
                // child is appended, so all duplicates of it are kept.
                switch (TAG_NAMES.indexOf(parser.getLocalName())) {
                    case 0:
                        latin = new FontData(parser);
                        break;
                    case 1:
                        ea = new FontData(parser);
                        break;
                    case 2:
                        cs = new FontData(parser);
                        break;
                    case 3:
                        FontScheme2 font = new FontScheme2(parser);
                        fonts.addItem(font);
                        break;
                    case 4:
                        extLst = new ExtensionList(parser);
                        break;
                    default:
                        skipElement = true;
                        break;
                }
            }
        }
    }

    private void skipAttributes(XmlReader parser) {
    }

    public TextFontGroup(XmlReader parser) {
        super(parser);
        createChildren();
    }

    /**
     * Only this constructor creates latin, ea and cs; with the reader constructor they are set
     * only by readElement when the matching child appears.
     */
    public TextFontGroup() {
        createChildren();
        latin = new FontData();
        ea = new FontData();
        cs = new FontData();
    }

    private void createChildren() {
        latinChild = new LatinFontFactory(this);
        eaChild = new EaFontFactory(this);
        csChild = new CsFontFactory(this);
        fontChild = new FontListFactory(this);
    }

    @Override
    public void writeElement(String namespacePrefix, XmlWriter xmlWriter, String elementName) {
        if (fonts == null)
            fonts = new List<FontScheme2>();

        xmlWriter.writeStartElement(namespacePrefix, elementName, null);
        // latin, ea and cs are written unconditionally under fixed tag names, so each must be set
        // before writing.
        latin.writeElement("a", xmlWriter, "latin");
        ea.writeElement("a", xmlWriter, "ea");
        cs.writeElement("a", xmlWriter, "cs");

        for (FontScheme2 pc : fonts) {
            pc.writeElement("a", xmlWriter, "font");
        }

        if (extLst != null)
            extLst.writeElement("a", xmlWriter, "extLst");

        xmlWriter.writeEndElement();
    }

        final FontScheme2 addFont() {
            if (fonts == null)
                fonts = new List<com.aspose.slides.chartxml.FontScheme2>();

            // Appends a new, empty font and returns it for the caller to fill in; attachFont
            // appends one the caller already has.
            FontScheme2 font = new FontScheme2();
            fonts.addItem(font);
            return font;
        }

        final void attachFont(FontScheme2 font) {
            if (fonts == null)
                fonts = new List<com.aspose.slides.chartxml.FontScheme2>();

         fonts.addItem(font);
        }

        final PathRange createExtLst() {
            if (extLst != null)
             throw new ParseException("Only one <extLst> element can be added.");

            extLst = new ExtensionList();
            return extLst;
        }

        final void setExtLst(PathRange newElem) {
         // The cast requires the argument to be an ExtensionList, or null, in which case
         // writeElement omits the list.
         extLst = (ExtensionList)newElem;
        }

        public FontData getLatin() {
            return latin;
        }

        public FontData getEa() {
            return ea;
        }

        public FontData getCs() {
            return cs;
        }

        public com.aspose.slides.chartxml.FontScheme2[] getFonts() {
            if (fonts == null)
                return new FontScheme2[0];

            return fonts.toArray(new FontScheme2[0]);
        }

        public PathRange getExtLst() {
            return extLst;
        }

}
