package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * A comment author: five attributes (id, name, initials, lastIdx, clrIdx) and an optional extLst
 * child.
 */
public class CommentAuthor extends XmlElementBase {
    public ChildHandler2 idHandler;
    public ChildWriter attributeHandler;
    
    /**
     * The numeric fields stay 0 and the strings stay null when their attribute is absent.
     */
    private long authorId;
    
    private String authorName;
    
    private String initials;
    
    private long lastIdx;
    
    private long colorIdx;
    
    private ExtensionList2 extensionList;

    /**
     * Index 0 is the only child element. Indices 1-5 are attributes, and parseAttributes matches
     * only those.
     */
    private static final DrawingElementNames childElementNames = new DrawingElementNames(
                                                                                    new String[] {
                                                                                    "extLst",
                                                                                    "id",
                                                                                    "name",
                                                                                    "initials",
                                                                                    "lastIdx",
                                                                                    "clrIdx" });

    @Override
    protected void readElement(XmlReader reader) {
        String ename = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean unknownFound = false;
        while ((unknownFound && !reader.isEof()) || reader.read()) {
            unknownFound = false;
            
            // node type 1: element, 15: end element
            if (reader.getNodeType() == 1) {
                // extLst is the only child recognised. Anything else sets unknownFound.
                switch (childElementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        extensionList = new ExtensionList2(reader);
                        break;
                    default:
                        reader.skip();
                        unknownFound = true;
                        break;                  
                }
            } else {
                if (reader.getNodeType() == 15 &&
                        StringHelper.equals(reader.getLocalName(), ename)) 
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Unknown attributes are ignored. If an attribute repeats, the last value wins.
            switch (childElementNames.indexOf(readAttributeName(reader))) {
                case 1:
                    authorId = ValueFactory.toLong(reader.getValue());
                	break;
                case 2:
                    authorName = reader.getValue();
                	break;
                case 3:
                    initials = reader.getValue();
                	break;
                case 4:
                    lastIdx = ValueFactory.toLong(reader.getValue());
                	break;
                case 5:
                    colorIdx = ValueFactory.toLong(reader.getValue());
                	break;
            }
        }
        reader.moveToElement();
        return;
    }

    public CommentAuthor(XmlReader reader) {
        super(reader);
        initHandlers();
    }
    
    public CommentAuthor() {
        initHandlers();
    }
    
    private void initHandlers() {
        idHandler = new CommentAuthorIdHandler(this);
        attributeHandler = new CommentAuthorAttributeHandler(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String localName) {
    	// All five attributes are always written, even those that were never read or set. Numbers
    	// that were never read or set come out as "0".
    	writer.writeStartElement(ns, localName, null);
        writer.writeAttributeString("id", ValueFactory.toString(authorId));
        writer.writeAttributeString("name", authorName);
        writer.writeAttributeString("initials", initials);
        writer.writeAttributeString("lastIdx", ValueFactory.toString(lastIdx));
        writer.writeAttributeString("clrIdx", ValueFactory.toString(colorIdx));
        // extLst comes after the attributes, with the "p" prefix.
        if (extensionList != null) 
            extensionList.writeElement("p", writer, "extLst");
        writer.writeEndElement();
    }

    /**
     * Only one extension list is allowed: a second call throws ParseException.
     */
    final AnimationNode createExtensionList() {
        if (extensionList != null)
            throw new ParseException("Only one <extLst> element can be added.");
        extensionList = new ExtensionList2();
        return extensionList;
    }

    /**
     * The cast throws ClassCastException for any AnimationNode other than ExtensionList2. Passing
     * null clears the list.
     */
    final void setExtensionList(AnimationNode value) {
        extensionList = (ExtensionList2)value;
    }
    
    /**
     * Gets the '{@code id}' property value. 
     * Unique identifier of the author of a comment.
     * @return long
     * 
     */    
    public long getAuthorId() {
        return authorId;
    }

    
    /**
     * Sets the '{@code id}' property value. 
     * Unique identifier of the author of a comment.
     * @param value long
     */
    public void setAuthorId(long value) {
        authorId = value;
    }

    /**
     * Gets the '{@code name}' property value. 
     * 
     * Name of the author.
     * @return String 
     */    
    public String getAuthorName() {
        return authorName;
    }

    /**
     * Sets the '{@code name}' property value. 
     * 
     * Name of the author.
     * @param  value String 
     */
    public void setAuthorName(String value) {
        authorName = value;
    }

    /**
     * Gets the '{@code initials}' property value. 
     * 
     * Initials of the author.
     * @return String 
     */    
    public String getInitials() {
        return initials;
    }

    /**
     * Sets the '{@code initials}' property value. 
     * 
     * Initials of the author.
     * @param  value String 
     */
    public void setInitials(String value) {
        initials = value;
    }

    /**
     * Gets the '{@code lastIdx}' property value. 
     * 
     * Last index used for the associated author.
     * @return long 
     */    
    public long getLastIdx() {
        return lastIdx;
    }

    /**
     * Sets the '{@code lastIdx}' property value. 
     * 
     * Last index used for the associated author.
     * @param value long 
     */
    public void setLastIdx(long value) {
        lastIdx = value;
    }

    /**
     * Gets the '{@code clrIdx}' property value. 
     * 
     * @return long 
     */ 
    public long getColorIdx() {
        return colorIdx;
    }

    /**
     * Sets the '{@code clrIdx}' property value. 
     * 
     * @param value long 
     */
    public void setColorIdx(long value) {
        colorIdx = value;
    }

    /**
     * Gets the '{@code extLst}' property value. 
     * 
     * @return CT_OfficeArtExtensionList
     */
    public AnimationNode getExtensionList() {
        return extensionList;
    }
}
