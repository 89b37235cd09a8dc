/*
 * Maps an XML element describing an animation build onto typed fields: a shape id, a group id,
 * several boolean flags, a build type code, a build level, an advance value and an optional
 * tmplLst child. An optional attribute that is absent is held as a null field; readElement and
 * writeElement replace null with the DEFAULT_ constants before use, and the getters return the
 * same defaults for null. Reading parses the attributes first and then keeps only the tmplLst
 * child. Writing always writes spid and grpId and writes every other attribute only when it
 * differs from its default, so an attribute given with its default value is dropped on a round
 * trip.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class BuildAnimation extends XmlElementBase {
    /**
     * Both constructors create this handler and nodeSecond in initChildren, as BuildDiagramNode
     * and BuildOleNode, each given this element.
     */
    public BuildSubElement nodeFirst;
    public BuildSubElementB nodeSecond;
    private String shapeId;
    /**
     * Primitive, so an element read without grpId keeps 0, and writeElement still writes that
     * value.
     */
    private long groupId;
    private Boolean uiExpand;
    /**
     * Holds the integer code produced by BuildTypeConverter2.parseBuildType, which formatBuildType
     * turns back into text.
     */
    private Integer buildType;
    private Long buildLevel;
    private Boolean animateBackground;
    private Boolean autoUpdateAnimateBackground;
    private Boolean reverse;
    private String advanceAuto;
    private TemplateListElement templateList;
    public static final boolean DEFAULT_UI_EXPAND = false;
    /**
     * The default build type is the code that BuildTypeConverter2 gives for "whole"; writeElement
     * compares against it to decide whether to write build.
     */
    public static final int DEFAULT_BUILD = BuildTypeConverter2.parseBuildType("whole");
    public static final long DEFAULT_BUILD_LEVEL = 1L;
    public static final boolean DEFAULT_ANIMATE_BACKGROUND = false;
    public static final boolean DEFAULT_AUTO_UPDATE_ANIMATE_BACKGROUND = true;
    public static final boolean DEFAULT_REVERSE = false;
    public static final String DEFAULT_ADVANCE_AUTO = "indefinite";
    private static final DrawingElementNames ATTRIBUTE_NAMES;

    static {
        // Index 0 is the tmplLst child matched in readElement, and indices 1 to 9 are attributes
        // matched in parseAttributes.
        ATTRIBUTE_NAMES = new DrawingElementNames("tmplLst", "spid", "grpId", "uiExpand", "build", "bldLvl", "animBg", "autoUpdateAnimBg", "rev", "advAuto");
    }

    @Override
    protected void readElement(final XmlReader xmlReader) {
        // Defaults are applied before the attributes are parsed, so any attribute missing from the
        // input keeps its default value instead of null.
        if (this.uiExpand == null) {
            this.uiExpand = false;
        }
        if (this.buildType == null) {
            this.buildType = BuildAnimation.DEFAULT_BUILD;
        }
        if (this.buildLevel == null) {
            this.buildLevel = 1L;
        }
        if (this.animateBackground == null) {
            this.animateBackground = false;
        }
        if (this.autoUpdateAnimateBackground == null) {
            this.autoUpdateAnimateBackground = true;
        }
        if (this.reverse == null) {
            this.reverse = false;
        }
        if (this.advanceAuto == null) {
            this.advanceAuto = "indefinite";
        }
        final String name = xmlReader.getLocalName();
        this.parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Node type 1 starts a child element, 15 ends this element; unknown children are skipped.
        boolean isContinue = false;
        // When an unknown child was flagged, skip() is called first and read() runs only if skip()
        // returns true. The loop ends when reading fails or this element's own end tag is reached.
        while ((isContinue && !xmlReader.skip() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringHelper.areEqual(xmlReader.getLocalName(), name))) {
            isContinue = false;
            if (xmlReader.getNodeType() == 1) {
                switch (BuildAnimation.ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 0: {
                        // The template list reads its own subtree; a second tmplLst child replaces
                        // the first.
                        this.templateList = new TemplateListElement(xmlReader);
                        continue;
                    }
                    default: {
                        isContinue = true;
                        continue;
                    }
                }
            }
        }
    }

    private void parseAttributes(final XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }
            // spid and advAuto are stored as text, grpId and bldLvl as longs, the flags as
            // booleans through ValueFactory, and build as a code from BuildTypeConverter2.
            switch (BuildAnimation.ATTRIBUTE_NAMES.indexOf(getAttributeName(xmlReader))) {
                case 1: {
                    this.shapeId = xmlReader.getValue();
                    continue;
                }
                case 2: {
                    this.groupId = ValueFactory.parseLong(xmlReader.getValue());
                    continue;
                }
                case 3: {
                    this.uiExpand = ValueFactory.parseBoolean(xmlReader.getValue());
                    continue;
                }
                case 4: {
                    this.buildType = BuildTypeConverter2.parseBuildType(xmlReader.getValue());
                    continue;
                }
                case 5: {
                    this.buildLevel = ValueFactory.parseLong(xmlReader.getValue());
                    continue;
                }
                case 6: {
                    this.animateBackground = ValueFactory.parseBoolean(xmlReader.getValue());
                    continue;
                }
                case 7: {
                    this.autoUpdateAnimateBackground = ValueFactory.parseBoolean(xmlReader.getValue());
                    continue;
                }
                case 8: {
                    this.reverse = ValueFactory.parseBoolean(xmlReader.getValue());
                    continue;
                }
                case 9: {
                    this.advanceAuto = xmlReader.getValue();
                    continue;
                }
            }
        }
        // Returns the reader to the element node so that isEmptyElement in readElement checks the
        // element itself.
        xmlReader.moveToElement();
    }

    public BuildAnimation(final XmlReader xmlReader) {
        super(xmlReader);
        this.initChildren();
    }

    public BuildAnimation() {
        this.initChildren();
    }

    private void initChildren() {
        this.nodeFirst = new BuildDiagramNode(this);
        this.nodeSecond = new BuildOleNode(this);
    }

    @Override
    public void writeElement(final String ns, final XmlWriter writer, final String name) {
        // Fills defaults the same way readElement does, so an object built with the no-argument
        // constructor can be written without setting every field.
        if (this.uiExpand == null) {
            this.uiExpand = false;
        }
        if (this.buildType == null) {
            this.buildType = BuildAnimation.DEFAULT_BUILD;
        }
        if (this.buildLevel == null) {
            this.buildLevel = 1L;
        }
        if (this.animateBackground == null) {
            this.animateBackground = false;
        }
        if (this.autoUpdateAnimateBackground == null) {
            this.autoUpdateAnimateBackground = true;
        }
        if (this.reverse == null) {
            this.reverse = false;
        }
        if (this.advanceAuto == null) {
            this.advanceAuto = "indefinite";
        }
        writer.writeStartElement(ns, name, null);
        // spid and grpId are written every time, unlike the attributes that follow.
        writer.writeAttribute("spid", this.shapeId);
        writer.writeAttribute("grpId", ValueFactory.formatLong(this.groupId));
        // Written only when the flag is true, so the text is always "1"; animBg and rev follow the
        // same pattern.
        if (this.uiExpand) {
            writer.writeAttribute("uiExpand", this.uiExpand ? "1" : "0");
        }
        // Example: a build code equal to the code for "whole" writes no build attribute, and any
        // other code is formatted back to text.
        if (!this.buildType.equals(BuildAnimation.DEFAULT_BUILD)) {
            writer.writeAttribute("build", BuildTypeConverter2.formatBuildType(this.buildType));
        }
        if (!this.buildLevel.equals(1L)) {
            writer.writeAttribute("bldLvl", ValueFactory.formatLong(this.buildLevel));
        }
        if (this.animateBackground) {
            writer.writeAttribute("animBg", this.animateBackground ? "1" : "0");
        }
        // Inverted because this flag defaults to true: it is written only when false, as "0".
        if (!this.autoUpdateAnimateBackground) {
            writer.writeAttribute("autoUpdateAnimBg", this.autoUpdateAnimateBackground ? "1" : "0");
        }
        if (this.reverse) {
            writer.writeAttribute("rev", this.reverse ? "1" : "0");
        }
        // The comparison with "indefinite" is exact, so any other text, including the same word
        // with different case, is written unchanged.
        if (!"indefinite".equals(this.advanceAuto)) {
            writer.writeAttribute("advAuto", this.advanceAuto);
        }
        if (this.templateList != null) {
            // The template list is written under the "p" prefix whatever namespace this element
            // uses.
            this.templateList.writeElement("p", writer, "tmplLst");
        }
        writer.writeEndElement();
    }

    final TemplateListElement createTemplateList() {
        // Allows only one template list through this builder path, while setTemplateList replaces
        // without checking.
        if (this.templateList != null) {
            throw new ParseException("Only one <tmplLst> element can be added.");
        }
        return this.templateList = new TemplateListElement();
    }

    final void setTemplateList(final TemplateListElement value) {
        this.templateList = value;
    }

    public String getShapeId() {
        return this.shapeId;
    }

    public void setShapeId(final String value) {
        this.shapeId = value;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(final long value) {
        this.groupId = value;
    }

    public boolean isUiExpand() {
        // Returns the default while the field is still null, that is, before any read, write or
        // set call; the other flag and number getters work the same way.
        return this.uiExpand == null ? BuildAnimation.DEFAULT_UI_EXPAND : this.uiExpand;
    }

    public void setUiExpand(final boolean value) {
        this.uiExpand = value;
    }

    public int getBuildType() {
        return this.buildType == null ? BuildAnimation.DEFAULT_BUILD : this.buildType;
    }

    public void setBuildType(final int value) {
        this.buildType = value;
    }

    public long getBuildLevel() {
        return this.buildLevel == null ? BuildAnimation.DEFAULT_BUILD_LEVEL : this.buildLevel;
    }

    public void setBuildLevel(final long value) {
        this.buildLevel = value;
    }

    public boolean isAnimateBackground() {
        return this.animateBackground == null ? BuildAnimation.DEFAULT_ANIMATE_BACKGROUND : this.animateBackground;
    }

    public void setAnimateBackground(final boolean value) {
        this.animateBackground = value;
    }

    public boolean isAutoUpdateAnimateBackground() {
        return this.autoUpdateAnimateBackground == null ? BuildAnimation.DEFAULT_AUTO_UPDATE_ANIMATE_BACKGROUND : this.autoUpdateAnimateBackground;
    }

    public void setAutoUpdateAnimateBackground(final boolean value) {
        this.autoUpdateAnimateBackground = value;
    }

    public boolean isReverse() {
        return this.reverse == null ? BuildAnimation.DEFAULT_REVERSE : this.reverse;
    }

    public void setReverse(final boolean value) {
        this.reverse = value;
    }

    public String getAdvanceAuto() {
        // Unlike the other getters, this returns the raw field, which stays null until
        // readElement, writeElement or setAdvanceAuto gives it a value.
        return this.advanceAuto;
    }

    public void setAdvanceAuto(final String value) {
        this.advanceAuto = value;
    }

    public TemplateListElement getTemplateList() {
        return this.templateList;
    }
}
