/*
 * Reads and writes an element with the attributes spid, name, showAsIcon, r:id, imgW and imgH, and
 * the optional children extLst and pic. readAttributes reads the attributes, and readElement's
 * loop builds the two children and skips anything else. writeElement emits each attribute only
 * when it is set or differs from its default, then extLst and pic. NaN marks an absent size. The
 * add methods create each child at most once, and the set methods cast the given value to the
 * concrete child type.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.core.xml.XmlReader;
import com.aspose.slides.internal.core.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class OleObject extends XmlElementBase {
    public ChildHandler2 childHandler;
    public ChildWriter childWriter;
    public BoundsShapeRecord boundsShape;
    public PictureSetter boundsWriter;
    private String spid;
    private String name;
    private Boolean showAsIcon;
    private String relId;
    private Double imgW;
    private Double imgH;
    private ExtensionList2 extLst;
    private Picture2 pic;
    public static final String EMPTY = "";
    public static final boolean DEFAULT_SHOW_AS_ICON = false;
    /**
     * NaN stands for a size that was not given. Because NaN never equals itself, writeElement
     * tests with isNaN rather than comparing against these constants.
     */
    public static final double DEFAULT_IMG_W = Double.NaN;
    public static final double DEFAULT_IMG_H = Double.NaN;
    /**
     * Indexes 0 and 1 name the children matched in readElement, and 2 to 7 the attributes matched
     * in readAttributes. r:id is looked up through the name returned by qualifyName.
     */
    private static final DrawingElementNames elementNames = new DrawingElementNames(new String[] {"extLst", "pic", "spid", "name", "showAsIcon", "r:id", "imgW", "imgH"});

    @Override
    protected void readElement(XmlReader reader) {
        // Defaults are filled before attributes are read, so any attribute absent from the input
        // keeps its default: name "", showAsIcon false and NaN for both sizes.
        if (this.name == null)
            this.name = ""; 
        if (this.showAsIcon == null)
            this.showAsIcon = Boolean.valueOf(false); 
        if (this.imgW == null)
            this.imgW = Double.valueOf(Double.NaN); 
        if (this.imgH == null)
            this.imgH = Double.valueOf(Double.NaN); 
        String closeTag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return; 
        boolean unhandled = false;
        // node type 1 is a start element, 15 an end element
        while ((unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), closeTag))) {
            unhandled = false;
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        this.extLst = new ExtensionList2(reader);
                        continue;
                    case 1:
                        this.pic = new Picture2(reader);
                        continue;
                    default:
                        unhandled = true;
                        continue;
                }
            } 
        } 
    }

    private void readAttributes(XmlReader reader) {
        nextAttribute: while (true) {
            if (reader.moveToNextAttribute()) {
                if ("xmlns".equals(reader.getPrefix()))
                    continue; 
                // An attribute whose name is not in the table, or that matches only a child name,
                // falls through and is ignored.
                switch (elementNames.indexOf(qualifyName(reader))) {
                    case 2:
                         this.spid = reader.getValue();
                        continue nextAttribute;
                    case 3:
                         this.name = reader.getValue();
                        continue nextAttribute;
                    case 4:
                         // The text is converted by ValueFactory.toBoolean and then boxed.
                         this.showAsIcon = Boolean.valueOf(ValueFactory.toBoolean(reader.getValue()));
                        continue nextAttribute;
                    case 5:
                         this.relId = reader.getValue();
                        continue nextAttribute;
                    case 6:
                         // For imgW="254000", the stored value is 254000 / 12700 = 20.0; imgH
                         // below is handled the same way.
                         this.imgW = Double.valueOf(ValueFactory.parseNumber(reader.getValue()) / 12700.0D);
                        continue nextAttribute;
                    case 7:
                         this.imgH = Double.valueOf(ValueFactory.parseNumber(reader.getValue()) / 12700.0D);
                        continue nextAttribute;
                }
                continue;
            } 
            break;
        } 
        reader.moveToElement();
    }

    public OleObject(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public OleObject() {
        initChildren();
    }

    private void initChildren() {
        this.childHandler = new OleObjectExtensionListCreator(this);
        this.childWriter = new OleObjectExtensionListSetter(this);
        // Binds the four public handler objects to this instance. Both constructors call it.
        this.boundsShape = new OleObjectPictureCreator(this);
        this.boundsWriter = new OleObjectPictureSetter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        // The same defaults as in readElement are filled here, so an object that was never read
        // can still be written.
        if (this.name == null)
            this.name = ""; 
        if (this.showAsIcon == null)
            this.showAsIcon = Boolean.valueOf(false); 
        if (this.imgW == null)
            this.imgW = Double.valueOf(Double.NaN); 
        if (this.imgH == null)
            this.imgH = Double.valueOf(Double.NaN); 
        writer.writeStartElement(prefix, name, null);
        if (this.spid != null)
            writer.writeAttributeString("spid", this.spid); 
        if (!"".equals(this.name))
            writer.writeAttributeString("name", this.name); 
        // showAsIcon is written only when true, so when the attribute is present its value is
        // always "1".
        if (this.showAsIcon.booleanValue())
            writer.writeAttributeString("showAsIcon", this.showAsIcon.booleanValue() ? "1" : "0"); 
        if (this.relId != null)
            writer.writeAttributeString("r:id", this.relId); 
        // sizes are kept divided by 12700 and scaled back on output
        if (!DoubleUtils.isNaN(this.imgW.doubleValue()))
            writer.writeAttributeString("imgW", ValueFactory.toString((long) MathHelper.round(this.imgW.doubleValue() * 12700.0D))); 
        // As with imgW, a stored 20.0 is written as round(20.0 * 12700) = 254000, cast to long
        // before formatting; a NaN size writes nothing.
        if (!DoubleUtils.isNaN(this.imgH.doubleValue()))
            writer.writeAttributeString("imgH", ValueFactory.toString((long) MathHelper.round(this.imgH.doubleValue() * 12700.0D))); 
        // Children follow all attributes, extLst first and then pic, each only when set.
        if (this.extLst != null)
            this.extLst.writeElement("p", writer, "extLst"); 
        if (this.pic != null)
            this.pic.writeElement("p", writer, "pic"); 
        writer.writeEndElement();
    }

    final AnimationNode addExtLst() {
        if (this.extLst != null)
            throw new ParseException("Only one <extLst> element can be added."); 
        this.extLst = new ExtensionList2();
        return this.extLst;
    }

    final void setExtLst(AnimationNode value) {
        this.extLst = (ExtensionList2)value;
    }

    /**
     * Creates pic once and throws ParseException if one already exists. setPic instead replaces
     * it, and because it casts the value, the value must be a Picture2.
     */
    final FillProperties2 addPic() {
        if (this.pic != null)
            throw new ParseException("Only one <pic> element can be added."); 
        this.pic = new Picture2();
        return this.pic;
    }

    final void setPic(FillProperties2 value) {
        this.pic = (Picture2)value;
    }

    public String getSpid() {
        return this.spid;
    }

    public void setSpid(String value) {
        this.spid = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isShowAsIcon() {
        return this.showAsIcon.booleanValue();
    }

    public void setShowAsIcon(boolean value) {
        this.showAsIcon = Boolean.valueOf(value);
    }

    public String getRelId() {
        return this.relId;
    }

    public void setRelId(String value) {
        this.relId = value;
    }

    public double getImgW() {
        return this.imgW.doubleValue();
    }

    public void setImgW(double value) {
        this.imgW = Double.valueOf(value);
    }

    public double getImgH() {
        return this.imgH.doubleValue();
    }

    public void setImgH(double value) {
        this.imgH = Double.valueOf(value);
    }

    public AnimationNode getExtLst() {
        return this.extLst;
    }

    public FillProperties2 getPic() {
        return this.pic;
    }
}
