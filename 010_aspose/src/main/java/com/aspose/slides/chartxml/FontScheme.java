/*
 * Models a font-scheme element with a name attribute, major and minor font groups, and an optional
 * extension list, read from an XmlReader and written back. readElement hands the attributes to
 * parseAttributes, then builds a TextFontGroup or ExtensionList for each recognised child and
 * skips the rest. writeElement emits them in a fixed order and calls both font groups
 * unconditionally. Only the no-arg constructor creates those two groups itself.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class FontScheme extends XmlElementBase {
    // Font scheme element handler.
    public ChildHandler2 elementHandler;
    
    // Font scheme element writer.
    public ChildWriter childWriter;
    
    private String name;
    
    private TextFontGroup majorFont;
    
    private TextFontGroup minorFont;
    
    private ExtensionList extLst;
    
    // Child element and attribute names, matched by index.
    private static final DrawingElementNames NAMES = new DrawingElementNames(
            "majorFont", "minorFont", "extLst", "name");
    
    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        
        if (reader.isEmptyElement()) {
            return;
        }
        
        // Reads child elements until the end tag of this element.
        boolean ignoreNext = false;
        while ((ignoreNext && !reader.isEndOfSubtree()) || reader.hasNextNode()) {
            ignoreNext = false;
            if (reader.getNodeType() == 15
                    && StringHelper.namesMatch(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() != 1) {
                continue;
            }
            
            // Indices 0 to 2 are the child names and index 3 is the name attribute. A child
            // element called name therefore lands in default and is skipped like any unknown
            // child. A repeated majorFont or minorFont child replaces the earlier one.
            switch (NAMES.indexOf(reader.getLocalName())) {
            case 0:
                majorFont = new TextFontGroup(reader);
                break;
            case 1:
                minorFont = new TextFontGroup(reader);
                break;
            case 2:
                extLst = new ExtensionList(reader);
                break;
            default:
                ignoreNext = true;
                break;
            }
        }        
    }
    
    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // Only an attribute named exactly xmlns is bypassed. Others are looked up through
            // qualifyName, and only index 3 stores a value.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            
            switch (NAMES.indexOf(qualifyName(reader))) {
            case 3:
                name = reader.getAttributeValue();
                break;
            }
        }
        
        reader.finishAttributes();
    }
    
    public FontScheme(XmlReader source) {
        super(source);
        initChildren();
    }
    
    public FontScheme() {
        initChildren();
        // Empty groups here let writeElement emit both font children on a freshly built scheme.
        majorFont = new TextFontGroup();
        minorFont = new TextFontGroup();
    }
    
    private void initChildren() {
        elementHandler = new FontSchemeElementHandler(this);
        childWriter = new FontSchemeElementWriter(this);
    }
    
    @Override
    public void writeElement(String schemaPrefix, XmlWriter writer,
            String elementName) {
        writer.startElement(schemaPrefix, elementName, null);
        writer.writeAttribute("name", name);
        // Children are written with the a prefix whatever schemaPrefix is: always major then
        // minor, and extLst only when present.
        majorFont.writeElement("a", writer, "majorFont");
        minorFont.writeElement("a", writer, "minorFont");
        
        if (extLst != null) {
            extLst.writeElement("a", writer, "extLst");
        }
        writer.endElement();
    }
    
    final AnimationNode addExtLst() {
        if (extLst != null) {
            // A second call throws, so at most one extension list is created here; setExtLst
            // replaces it without this check.
            throw new ParseException("Only one <extLst> element can be added.");
        }
        extLst = new ExtensionList();
        return extLst;
    }
    
    final void setExtLst(AnimationNode value) {
        // The cast throws ClassCastException for any AnimationNode that is not an ExtensionList,
        // while null is accepted.
        extLst = (ExtensionList) value;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String value) {
        name = value;
    }
    
    public TextFontGroup getMajorFont() {
        return majorFont;
    }
    
    public TextFontGroup getMinorFont() {
        return minorFont;
    }
    
    public AnimationNode getExtLst() {
        return extLst;
    }
}
