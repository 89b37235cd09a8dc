/*
 * Body region of a page master: on top of the Region properties it reads region metrics, an extent
 * number and a size length, and warns when the extent exceeds one while the margin-after enum is
 * 126. buildArea turns the given page dimensions into the body rectangle. It subtracts indents,
 * chosen per writing mode, from the width and subtracts the resolved optimum spaces from the
 * height.
 */
package com.aspose.internal.fo.internal;

import com.aspose.internal.fo.FoNode;
import com.aspose.internal.fo.PropertyList;
import com.aspose.internal.fo.properties.Instruction;
import com.aspose.internal.properties.AreaDimension;
import com.aspose.internal.properties.ConstantPool;
import com.aspose.css.accessors.internal.css.Identifier;
import com.aspose.internal.properties.LengthValue;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class RegionBody extends Region
{
    private Instruction regionMetrics;
    private Identifier extent;
    private LengthValue size;
    
    public RegionBody(FoNode parent) {
        super(parent);
    }
    
    @Override
    public void readProperties(PropertyList source) {
        super.readProperties(source);

        this.regionMetrics = source.getRegionMetrics();

        // getExtent and getSize unwrap these values each time they are called.
        this.extent = source.getProperty(74).getNumber();
        this.size = source.getProperty(75).getLength();

        // An extent of 2 or more combined with a margin-after enum of 126 reports
        // columnCountConflict, and reading continues.
        if (this.getExtent() > 1) {
            if (this.getMarginAfter() == 126) {
                this.getEventProducer().columnCountConflict(this, this.getName(), this.getLocator());
            }
        }
    }
    
    public Instruction getRegionMetrics() {
        return this.regionMetrics;
    }
    
    public int getExtent() {
        return this.extent.getValue();
    }
    
   public int getSize() {
        return this.size.getValue();
    }

   @Override
   public RectangleF buildArea(AreaDimension env) {
        // Index 5 selects the box used to evaluate indents (env2) and the outer box used to
        // evaluate spaces (env3) from the parent container.
        ConstantPool env2 = getBoxAt(5);
        ConstantPool env3 = getOuterBoxAt(5);
        
        int innerBottom, innerTop;

        // Writing-mode enums 140 and 205 use the before/after indents, and 121 takes end as the
        // leading indent and start as the trailing one. Any other value uses start, then end.
        switch (this.getWritingMode().getEnumValue()) {
            case 140:
            case 205:
            innerTop = this.regionMetrics.beforeIndent.evaluate(env2);
            innerBottom = this.regionMetrics.afterIndent.evaluate(env2);
            break;
            case 121:
            innerTop = this.regionMetrics.endIndent.evaluate(env2);
            innerBottom = this.regionMetrics.startIndent.evaluate(env2);
            break;
            default:
            innerTop = this.regionMetrics.startIndent.evaluate(env2);
            innerBottom = this.regionMetrics.endIndent.evaluate(env2);
            break;
        }

        // Spaces are resolved against the outer box and only their optimum value is used; the
        // minimum and maximum are not consulted.
        int marginStart = this.regionMetrics.spaceBefore.resolve(env3).getOptimum().evaluate(env3);
        int marginEnd = this.regionMetrics.spaceAfter.resolve(env3).getOptimum().evaluate(env3);
        
        // Example: env.width 1000 with innerTop 50 and innerBottom 30 gives width 920, and
        // env.height 800 with spaces 40 and 60 gives height 700. No clamp is applied, so large
        // indents or spaces give a negative size.
        int width = env.width - (innerTop + innerBottom);
        int height = env.height - (marginStart + marginEnd);

        // The origin is (innerTop, marginStart), and each int is converted to float through
        // ValueConverter with the same argument 9.
        RectangleF regionRect = new RectangleF(
            ValueConverter.toFloat(Integer.valueOf(innerTop), 9),
            ValueConverter.toFloat(Integer.valueOf(marginStart), 9),
            ValueConverter.toFloat(Integer.valueOf(width), 9),
            ValueConverter.toFloat(Integer.valueOf(height), 9)
        );

        return regionRect;
    }

    @Override
    public String getRegionClassName() {
        return "xsl-region-body";
    }
    
    @Override
    public String getLocalName() {
        return "region-body";
    }
    
    @Override
    public int getNameId() {
        return 58;
    }
}
