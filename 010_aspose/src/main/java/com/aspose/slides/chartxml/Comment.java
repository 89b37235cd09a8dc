package com.aspose.slides.chartxml;

import java.util.Date;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * A comment: authorId, dt and idx attributes, plus pos, text and optional extLst children.
 */
public class Comment extends XmlElementBase {
    public ChildHandler2 contentHandler;
    public ChildWriter attributeHandler;

    /**
     * Default value of the date.
     */
    public static final DateValue DEFAULT_DATE = DateValue.MIN_VALUE.copy();

    private Offset position;

    private String text;

    private ModifiableExtensionList extensionList;

    private long authorId;

    /**
     * This object is mutable and is filled in place by copyTo, so it must exist before a date is
     * parsed or set.
     */
    private DateValue date;

    private long idx;
    
    private static final DrawingElementNames childElementNames = new DrawingElementNames(
                                                                                    new String[] {
                                                                                    "pos",
                                                                                    "text",
                                                                                    "extLst",
                                                                                    "authorId",
                                                                                    "dt",
                                                                                    "idx" });

    @Override
    protected void readElement(XmlReader reader) {
        // This must come before parseAttributes, because the dt case copies into date and needs a
        // non-null target.
        if (date == null)
            date = DEFAULT_DATE.copy();
        String ename = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean unknownFound = false;
        while ((unknownFound && !reader.isEof()) || reader.read()) {
            unknownFound = false;
            
            // node type 1: element, 15: end element
            if (reader.getNodeType() == 1) {
                switch (childElementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        position = new Offset(reader);
                        break;
                    case 1:
                        // Only the string content of text is kept; any markup inside it is not
                        // preserved.
                        text = reader.readString();
                        break;
                    case 2:
                        extensionList = new ModifiableExtensionList(reader);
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
            switch (childElementNames.indexOf(readAttributeName(reader))) {
                case 3:
                    authorId = ValueFactory.toLong(reader.getValue());
                	break;
                case 4:
                    // The value is parsed with the invariant culture and copied into the existing
                    // date object, not assigned.
                    DateValue.parse(reader.getValue(), CultureInfo.getInvariantCulture(), 16).copyTo(date);
                	break;
                case 5:
                    idx = ValueFactory.toLong(reader.getValue());
                	break;
            }
        }
        reader.moveToElement();
        return;
    }

    public Comment(XmlReader reader) {
        super(reader);
        initHandlers();
    }

    public Comment() {
        initHandlers();
        // writeElement always writes pos, so position must be non-null by then. Only this
        // constructor creates it; the reader path depends on a pos child.
        position = new Offset();
    }

    private void initHandlers() {
        contentHandler = new CommentContentHandler(this);
        attributeHandler = new CommentAttributeHandler(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String localName) {
        // Same default as on read, so the dt comparison below never sees null.
        if (date == null)
            date = DEFAULT_DATE.copy();
    	writer.writeStartElement(ns, localName, null);
    	writer.writeAttributeString("authorId", ValueFactory.toString(authorId));
    	
    	// dt is written only when it differs from DEFAULT_DATE. The date is copied before
    	// formatting.
    	if (DateValue.notEquals(date, DEFAULT_DATE))
    		writer.writeAttributeString("dt", ValueFactory.formatDate(date.copy(), "yyyy-MM-ddTHH:mm:ss.fff"));
    	
    	writer.writeAttributeString("idx", ValueFactory.toString(idx));
    	
        // Output order is attributes, then pos, text and extLst.
        position.writeElement("p", writer, "pos");
        // text is written under the literal name "p:text" rather than through a namespace
        // argument.
        writer.writeElementString(StringHelper.concat("p:", "text"), text);
        
        if (extensionList != null) 
            extensionList.writeElement("p", writer, "extLst");
        writer.writeEndElement();
    }

    final AnimationNode createExtensionList() {
        if (extensionList != null)
            throw new ParseException("Only one <extLst> element can be added.");
        extensionList = new ModifiableExtensionList();
        return extensionList;
    }

    final void setExtensionList(AnimationNode value) {
        extensionList = (ModifiableExtensionList)value;
    }

    /**
     * Gets the '{@code authorId}' property value. 
     * ID of the author of the comment.
     * @return long   
     */   
    public long getAuthorId() {
        return authorId;
    }
    
    /**
     * Sets the '{@code authorId}' property value. 
     * ID of the author of the comment.
     * @param value long  
     */
	public void setAuthorId(long value) {
        authorId = value;
    }

    /**
     * Gets the '{@code date}' property value. 
     * Identifies the date and time the comment was created.
     * @return ST_DateTime
     */
    public DateValue getDate() {
        // This returns the live object, so changes to it change this comment's date.
        return date;
    }

    /**
     * Gets the '{@code date}' property value. 
     * Identifies the date and time the comment was created.
     * @return Date
     */
    public Date getDateValue() {
        return DateValue.toDate(getDate());
    }
    /**
     * Sets the '{@code date}' property value. 
     * Identifies the date and time the comment was created.
     * @param value ST_DateTime
     */
    public void setDate(DateValue value) {
        // The contents of value are copied into the existing date; the reference is not kept. A
        // null value throws NullPointerException.
        if (date == null)
            date = DEFAULT_DATE.copy();
        value.copyTo(date);
    }
    
    /**
     * Sets the '{@code date}' property value. 
     * Identifies the date and time the comment was created.
     * @param value Date
     */
    public void setDateValue(Date value) {
        setDate(DateValue.fromDate(value));
    }

    /**
     * Gets the '{@code idx}' property value. 
     * Identifier of the comment.
     * @return long 
     */    
    public long getIdx() {
        return idx;
    }

    /**
     * Sets the '{@code idx}' property value. 
     * Identifier of the comment.
     * @param value long 
     */
	public void setIdx(long value) {
        idx = value;
    }

    /**
     * Gets the '{@code pos}' property value. 
     * 
     * @return CT_Point2D
     */
    public Offset getPosition() {
        return position;
    }

    /**
     * Gets the '{@code text}' property value. 
     * 
     * @return String
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the '{@code text}' property value. 
     * 
     * @param value String
     */
    public void setText(String value) {
        text = value;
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
