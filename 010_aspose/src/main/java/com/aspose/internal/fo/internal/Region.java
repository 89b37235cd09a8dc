/*
 * Base for page regions: readProperties captures layout style, margin enums, a region name, side
 * extent and writing mode from the property list, then reports name and border/padding problems
 * through the event producer. The parent node is cast to ShapeHandle at construction. The
 * getBoxAt, getOuterBoxAt and getRegionAt helpers forward to that parent so subclasses can look up
 * box values and sibling regions. Subclasses supply buildArea and getRegionClassName, and the
 * class name also acts as the default region name.
 */
package com.aspose.internal.fo.internal;

import com.aspose.internal.fo.FoNode;
import com.aspose.internal.fo.FormattingObject;
import com.aspose.internal.fo.PropertyList;
import com.aspose.internal.fo.properties.MethodRef;
import com.aspose.internal.layout.WritingMode;
import com.aspose.internal.properties.AreaDimension;
import com.aspose.internal.properties.ConstantPool;
import com.aspose.css.accessors.internal.css.Identifier;
import com.aspose.internal.xml.SourceLocator;
import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.internal.system.drawing.RectangleF;

public abstract class Region extends FormattingObject
{
    private MethodRef layoutStyle;
    private int marginBefore;
    private int marginAfter;
    private String regionName;
    private Identifier sideExtent;
    private WritingMode writingMode;
    protected ShapeHandle parentContainer;
    
    protected Region(FoNode parent) {
        super(parent);
    
        // The cast throws ClassCastException if the parent is not a ShapeHandle, and every
        // delegating helper below relies on this field.
        this.parentContainer = (ShapeHandle)parent;
    }
    
    @Override
    public void readProperties(PropertyList source) {
        this.layoutStyle = source.getLayoutStyle();
        this.marginBefore = source.getLocalProperty(87).getEnum();
        this.marginAfter = source.getLocalProperty(169).getEnum();
        this.regionName = source.getLocalProperty(199).getString();
        // Kept as an Identifier; getSideExtent unwraps it with getValue on each call.
        this.sideExtent = source.getLocalProperty(197).getNumber();
        this.writingMode = WritingMode.fromEnum(source.getLocalProperty(267).getEnum());
        // An absent or empty region-name falls back to the class name, so a RegionBody with no
        // name gets xsl-region-body.
        if (StringUtils.isNullOrEmpty(this.regionName)) {
            this.regionName = this.getRegionClassName();
        }
        else {
            // A user-supplied name that is one of the reserved names must equal this region's own
            // class name; for example, naming a body region xsl-region-before reports
            // regionNameMismatch. Names outside the reserved list are accepted as they are.
            if (this.isRegionElement(this.getRegionName())) {
                if (!StringUtils.equals(this.getRegionName(), this.getRegionClassName())) {
                    this.getEventProducer().regionNameMismatch(this , this.getName(), this.regionName, this.getLocator());
                }
            }
        }

        // A non-zero start or end offset from the layout style is reported as
        // nonZeroBorderPadding, and reading is not stopped.
        if (this.getLayoutStyle().getStartOffset(false, null) != 0 || 
            this.getLayoutStyle().getEndOffset(false, null) != 0) {
            this.getEventProducer().nonZeroBorderPadding(this, this.getName(), this.regionName, true, this.getLocator());
        }
    }
    
    @Override
    public void validateChildNode(SourceLocator locator, String nsUri, String name) {
        // Every XSL-FO child is rejected, so a region only accepts content from other namespaces.
        if (StringUtils.equals("http://www.w3.org/1999/XSL/Format", nsUri)) {
            this.invalidChildError (locator, nsUri, name);
        }
    }
    
    public abstract RectangleF buildArea(AreaDimension env);
    
    public abstract String getRegionClassName();
    
    /**
     * These are the reserved names that readProperties checks a user-supplied region name against.
     */
    protected boolean isRegionElement(String name) {
        return StringUtils.equals(name, "xsl-region-before") || 
               StringUtils.equals(name, "xsl-region-start") || 
               StringUtils.equals(name, "xsl-region-end") || 
               StringUtils.equals(name, "xsl-region-after") || 
               StringUtils.equals(name, "xsl-before-float-separator") ||
               StringUtils.equals(name, "xsl-footnote-separator");
    }
    
    protected ConstantPool getBoxAt(int index) {
        return this.parentContainer.getBoxAt(index);
    }

    protected ConstantPool getOuterBoxAt(int index) {
        return this.parentContainer.getOuterBoxAt(index);
    }
    
    /**
     * Always true, so every region creates a reference area.
     */
    @Override
    public boolean generatesReferenceAreas() {
        return true;
    }
    
    protected Region getRegionAt(int index) {
        return this.parentContainer.getRegionAt(index);
    }
    
    public MethodRef getLayoutStyle() {
        return this.layoutStyle;
    }
    
    public String getRegionName() {
        return this.regionName;
    }
    
    public int getMarginAfter() {
        return this.marginAfter;
    }
    
    public int getMarginBefore() {
        return this.marginBefore;
    }
    
    public int getSideExtent() {
        return this.sideExtent.getValue();
    }
    
    public WritingMode getWritingMode() {
        return this.writingMode;
    }
}
