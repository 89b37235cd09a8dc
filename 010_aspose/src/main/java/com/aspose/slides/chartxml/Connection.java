/*
 * Models one connection element that links a source id to a destination id, with ordinals, a type,
 * optional transition and presentation ids, and an optional extension list. readElement first
 * fills defaults for the optional fields. Then readAttributes maps each attribute through
 * ATTRIBUTE_NAMES, and the child loop keeps only an extLst child. writeElement reverses this,
 * leaving out type, parTransId, sibTransId and presId when they equal their defaults, so a value
 * that came from an absent attribute is not written back. Both constructors end by calling
 * initHandlers.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Connection Description
 */
public class Connection extends XmlElementBase {
    /**
     * One table serves both lookups: index 0 is matched against child element names in
     * readElement, and indices 1 to 9 against attribute names in readAttributes, which is why the
     * attribute switch starts at case 1.
     */
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("extLst", "modelId", "type", "srcId", "destId", "srcOrd", "destOrd", "parTransId", "sibTransId", "presId");
    private java.lang.String modelId;
    /**
     * Boxed so that null can mean "not set yet"; readElement replaces null with DEFAULT_TYPE
     * before any attribute is read.
     */
    private Integer type;

    /**
     * The numeric code ConnectionTypeConverter gives for "parOf"; writeElement leaves the type
     * attribute out whenever the stored type equals it.
     */
    public static final int DEFAULT_TYPE = ConnectionTypeConverter.parse("parOf");

    private java.lang.String srcId;
    private java.lang.String destId;
    private long srcOrd;
    private long destOrd;
    private java.lang.String parTransId;
    public static final java.lang.String DEFAULT_PAR_TRANS_ID = "0";

    private java.lang.String sibTransId;
    public static final java.lang.String DEFAULT_SIB_TRANS_ID = "0";

    private java.lang.String presId;
    public static final java.lang.String DEFAULT_PRES_ID = "";

    private ExtensionList extLst;

    public Connection(XmlReader xmlReader) {
        super(xmlReader);
        initHandlers();
    }

    public Connection() {
        // Only the type gets its default here; the string ids stay null until they are set or
        // read.
        type = DEFAULT_TYPE;
        initHandlers();
    }

    private void initHandlers() {
        childHandler = new ConnectionChildHandler(this);
        schemaHandler = new ConnectionSchemaHandler(this);
    }

    @Override
    public void writeElement(java.lang.String prefix, XmlWriter xmlWriter, java.lang.String name) {
        // modelId, srcId, destId, srcOrd and destOrd are written every time, while the other
        // attributes are conditional; the extension list, when present, is the only child and
        // always uses the dgm prefix.
        xmlWriter.writeStartElement(prefix, name, null);
        xmlWriter.writeStringAttribute("modelId", modelId);
        // type is an Integer and DEFAULT_TYPE an int, so this compares numeric values after
        // unboxing, not object identity.
        if (type != DEFAULT_TYPE)
            xmlWriter.writeStringAttribute("type", ConnectionTypeConverter.format(type));
        xmlWriter.writeStringAttribute("srcId", srcId);
        xmlWriter.writeStringAttribute("destId", destId);
        xmlWriter.writeStringAttribute("srcOrd", ValueFactory.formatLong(srcOrd));
        xmlWriter.writeStringAttribute("destOrd", ValueFactory.formatLong(destOrd));
        // Example: a parTransId of "0", as set when the attribute was absent on read, is not
        // written; "5" is written as parTransId="5".
        if (!DEFAULT_PAR_TRANS_ID.equals(parTransId))
            xmlWriter.writeStringAttribute("parTransId", parTransId);
        if (!DEFAULT_SIB_TRANS_ID.equals(sibTransId))
            xmlWriter.writeStringAttribute("sibTransId", sibTransId);
        if (!DEFAULT_PRES_ID.equals(presId))
            xmlWriter.writeStringAttribute("presId", presId);
        if (extLst != null)
            extLst.writeElement("dgm", xmlWriter, "extLst");
        xmlWriter.writeEndElement();
    }

    @Override
    protected void readElement(XmlReader xmlReader) {
        // Defaults are filled before readAttributes runs, so attributes present in the input
        // overwrite them and absent ones keep the default; for example, a cxn with no sibTransId
        // ends with sibTransId "0".
        if (type == null)
            type = DEFAULT_TYPE;
        if (parTransId == null)
            parTransId = DEFAULT_PAR_TRANS_ID;
        if (sibTransId == null)
            sibTransId = DEFAULT_SIB_TRANS_ID;
        if (presId == null)
            presId = DEFAULT_PRES_ID;
        java.lang.String name = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        // goNext is set after skip(). On the next pass the condition then tests isEnd() and does
        // not call hasNext(), so the node where skip() stopped is examined rather than passed.
        boolean goNext = false;
        // Walk the child nodes until the end element (15) with this element's name; 1 marks a start element.
        while ((goNext && !xmlReader.isEnd() || xmlReader.hasNext()) && (xmlReader.getEventType() != 15 || !StringHelper.isSameName(xmlReader.getName(), name))) {
            goNext = false;
            if (xmlReader.getEventType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getName())) {
                    case 0:
                        // A later extLst child replaces an earlier one; unlike addExtLst, reading
                        // does not reject a duplicate.
                        extLst = new ExtensionList(xmlReader);
                        break;
                    default:
                        xmlReader.skip();
                        goNext = true;
                }
            }
        }
        ;
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.hasNextAttribute()) {
            // Attributes named xmlns are passed over before the name lookup.
            if ("xmlns".equals(xmlReader.getAttributeName()))
                continue;
            // Names not in the table match no case and are ignored, and so is the name at index 0,
            // which has no case here.
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(xmlReader))) {
                case 1:
                    modelId = xmlReader.getAttributeValue();
                    break;
                case 2:
                    type = ConnectionTypeConverter.parse(xmlReader.getAttributeValue());
                    break;
                case 3:
                    srcId = xmlReader.getAttributeValue();
                    break;
                case 4:
                    destId = xmlReader.getAttributeValue();
                    break;
                case 5:
                    // srcOrd and destOrd are parsed with ValueFactory.parseLong; without these
                    // attributes they stay at 0.
                    srcOrd = ValueFactory.parseLong(xmlReader.getAttributeValue());
                    break;
                case 6:
                    destOrd = ValueFactory.parseLong(xmlReader.getAttributeValue());
                    break;
                case 7:
                    parTransId = xmlReader.getAttributeValue();
                    break;
                case 8:
                    sibTransId = xmlReader.getAttributeValue();
                    break;
                case 9:
                    presId = xmlReader.getAttributeValue();
                    break;
            }
        }
        ;
        xmlReader.finishAttributes();
    }

    /**
     * Builds an empty extension list for this connection; it throws ParseException if one is
     * already present, so at most one can be created this way.
     */
    final AnimationNode addExtLst() {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");
        extLst = new ExtensionList();
        return extLst;
    }

    /**
     * The value must be an ExtensionList or null; any other AnimationNode fails the cast with
     * ClassCastException.
     */
    final void setExtLst(final AnimationNode value) {
        extLst = (ExtensionList) value;
    }

    /**
     * Both handler fields are assigned by initHandlers from either constructor, and each handler
     * is given this connection.
     */
    public ChildHandler2 childHandler;
    public ChildWriter schemaHandler;

    public java.lang.String getModelId() {
        return modelId;
    }

    public void setModelId(final java.lang.String value) {
        modelId = value;
    }

    /**
     * Unboxes type, so after readElement or the no-argument constructor the result is DEFAULT_TYPE
     * whenever no type was given.
     */
    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    public java.lang.String getSrcId() {
        return srcId;
    }

    public void setSrcId(final java.lang.String value) {
        srcId = value;
    }

    public java.lang.String getDestId() {
        return destId;
    }

    public void setDestId(final java.lang.String value) {
        destId = value;
    }

    public long getSrcOrd() {
        return srcOrd;
    }

    public void setSrcOrd(long value) {
        srcOrd = value;
    }

    public long getDestOrd() {
        return destOrd;
    }

    public void setDestOrd(long value) {
        destOrd = value;
    }

    public java.lang.String getParTransId() {
        return parTransId;
    }

    public void setParTransId(final java.lang.String value) {
        parTransId = value;
    }

    public java.lang.String getSibTransId() {
        return sibTransId;
    }

    public void setSibTransId(final java.lang.String value) {
        sibTransId = value;
    }

    public java.lang.String getPresId() {
        return presId;
    }

    public void setPresId(final java.lang.String value) {
        presId = value;
    }

    public AnimationNode getExtLst() {
        return extLst;
    }
}
