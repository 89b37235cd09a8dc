/*
 * Serializes a Brush into an element named after its kind, in the form BrushReader parses back.
 * writeBrush dispatches on the brush's numeric type and casts the brush to the matching class.
 * Each writer then opens an element on the page writer's attribute writer, writes its values and
 * closes the element. Optional values are written only when non-null, while several scalar and
 * geometry values are written unconditionally. Array-valued settings become nested child elements,
 * one per entry, each opened and closed in turn so the nesting stays balanced.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.enums.EnumUtils;
import com.belvovio.parser.internal.core.t.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Index;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Size2;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;

/**
 * Codes brushes for scene writer.
 */
class BrushWriter {
    /**
     * Supplies both the attribute writer used for output and the resource store that receives
     * texture image bytes.
     */
    private PageWriter writer;
    
    public BrushWriter(PageWriter writer) {
        this.writer = writer;
    }
    
    public void writeBrush(Brush brush) {
        // getType codes run 0 solid, 1 hatch, 2 texture, 3 linear, 4 path, and any other code
        // throws NotSupportedException2. A new brush kind therefore needs a case here as well as a
        // keyword in BrushReader.
        switch (brush.getType()) {
            
        case 0:
            writeSolidBrush((SolidBrush)brush);
            break;
        case 1:
            writeHatchBrush((HatchBrush)brush);
            break;
        case 2:
            writeTextureBrush((ImageBrush)brush);
            break;
        case 3:
            writeLinearGradientBrush((LinearGradientBrush)brush);
            break;
        case 4:
            writePathGradientBrush((ConicGradientBrush)brush);
            break;
            
        default:
            throw new NotSupportedException2("Unsupported brush type.");
                
        }
    }

    private void writeSolidBrush(SolidBrush brush) {
        AttributeWriter timeEvent = writer.getWriter2();
        timeEvent.beginElement("SolidBrush");
        // The color is written without a null check, unlike the optional colors of the other
        // brushes.
        timeEvent.writeHexColor("Color", brush.getColor());
        timeEvent.endElementWrite();
    }

    private void writeTextureBrush(ImageBrush brush) {
        AttributeWriter timeEvent = writer.getWriter2();
        timeEvent.beginElement("TextureBrush");
        // The image bytes are stored as a resource and only the returned id goes into the element;
        // BrushReader resolves the id through getResource.
        timeEvent.writeIntValue("ResourceId", writer.getWriter().addResource(brush.getImageData()));
        if (brush.getTransform() != null)
            timeEvent.writeMatrix("Transform", brush.getTransform());
        // Wrap mode, opacity and image area are written every time, while the reader treats each
        // of them as optional.
        timeEvent.writeAttribute("WrapMode", EnumUtils.getName(Size2.class, brush.getWrapMode()));
        timeEvent.writeFloat("Opacity", brush.getOpacity());
        timeEvent.writeRect("ImageArea", brush.getImageArea());
        if (brush.getColorMap() != null) {
            // Each color map entry becomes a Color child carrying its value in a Value attribute.
            // The endElementWrite after the loop closes ColorMap, and the final one closes
            // TextureBrush.
            timeEvent.beginElement("ColorMap");
            Color2[] colorMap = brush.getColorMap();
            
            {
            Color2[] items = colorMap;
            int count = items.length;
            for (int index = 0; index < count; index++) {
                Color2 color = items[index];
                {
                    timeEvent.beginElement("Color");
                    timeEvent.writeHexColor("Value", color);
                    timeEvent.endElementWrite();
                }
            }}
            
            timeEvent.endElementWrite();
        }
        
        timeEvent.endElementWrite();
    }

    private void writeHatchBrush(HatchBrush brush) {
        AttributeWriter timeEvent = writer.getWriter2();
        timeEvent.beginElement("HatchBrush");
        timeEvent.writeHexColor("BackgroundColor", brush.getBackgroundColor());
        timeEvent.writeHexColor("ForegroundColor", brush.getForegroundColor());
        // HatchStyle is written as its enum name from Index, which BrushReader turns back into an
        // int with readEnum.
        timeEvent.writeAttribute("HatchStyle", EnumUtils.getName(Index.class, brush.getHatchStyle()));
        timeEvent.endElementWrite();
    }

    private void writeLinearGradientBrush(LinearGradientBrush brush) {
        AttributeWriter timeEvent = writer.getWriter2();
        timeEvent.beginElement("LinearGradientBrush");
        // Angle, IsScaled, WrapMode and Rectangle are written every time. Colors, blend arrays,
        // transform and stops are written only when non-null. The reader requires Rectangle, Angle
        // and IsScaled.
        timeEvent.writeDouble("Angle", brush.getAngle());
        if (brush.getBlendFactors() != null)
            timeEvent.writeFloatArray("BlendFactors", brush.getBlendFactors());
        if (brush.getBlendPositions() != null)
            timeEvent.writeFloatArray("BlendPositions", brush.getBlendPositions());
        if (brush.getEndColor() != null)
            timeEvent.writeHexColor("EndColor", brush.getEndColor());
        timeEvent.writeBool("IsScaled", brush.isScaled());
        if (brush.getStartColor() != null)
            timeEvent.writeHexColor("StartColor", brush.getStartColor());
        if (brush.getTransform() != null)
            timeEvent.writeMatrix("Transform", brush.getTransform());
        timeEvent.writeAttribute("WrapMode", EnumUtils.getName(Size2.class, brush.getWrapMode()));
        timeEvent.writeRect("Rectangle", brush.getRectangle());
        if (brush.getColorStops() != null) {
            timeEvent.beginElement("InterpolationColors");
            ColorStop[] stops = brush.getColorStops();
            
            {
            ColorStop[] items = stops;
            int count = items.length;
            for (int index = 0; index < count; index++) {
                ColorStop stop = items[index];
                {
                    // Each stop becomes one Color child that holds both its Color and its Position
                    // attributes.
                    timeEvent.beginElement("Color");
                    timeEvent.writeHexColor("Color", stop.getColor());
                    timeEvent.writeFloat("Position", stop.getPosition());
                    timeEvent.endElementWrite();
                }
            }}
            
            timeEvent.endElementWrite();
        }
        
        timeEvent.endElementWrite();
    }

    private void writePathGradientBrush(ConicGradientBrush brush) {
        AttributeWriter timeEvent = writer.getWriter2();
        timeEvent.beginElement("PathGradientBrush");
        if (brush.getBlendFactors() != null)
            timeEvent.writeFloatArray("BlendFactors", brush.getBlendFactors());
        if (brush.getBlendPositions() != null)
            timeEvent.writeFloatArray("BlendPositions", brush.getBlendPositions());
        if (brush.getTransform() != null)
            timeEvent.writeMatrix("Transform", brush.getTransform());
        timeEvent.writeAttribute("WrapMode", EnumUtils.getName(Size2.class, brush.getWrapMode()));
        if (brush.getCenterColor() != null)
            timeEvent.writeHexColor("CenterColor", brush.getCenterColor());
        // Center point and focus scales are written unconditionally. CenterPoint is one of the two
        // values the reader needs to build this brush.
        timeEvent.writePoint("CenterPoint", brush.getCenterPoint());
        timeEvent.writePoint("FocusScales", brush.getFocusScales());
        if (brush.getColorStops() != null) {
            timeEvent.beginElement("InterpolationColors");
            ColorStop[] stops = brush.getColorStops();
            
            {
            ColorStop[] items = stops;
            int count = items.length;
            for (int index = 0; index < count; index++) {
                ColorStop stop = items[index];
                {
                    timeEvent.beginElement("Color");
                    timeEvent.writeHexColor("Color", stop.getColor());
                    timeEvent.writeFloat("Position", stop.getPosition());
                    timeEvent.endElementWrite();
                }
            }}
            
            timeEvent.endElementWrite();
        }
        
        if (brush.getSurroundColors() != null) {
            timeEvent.beginElement("SurroundColors");
            Color2[] colors = brush.getSurroundColors();
            
            {
            Color2[] items = colors;
            int count = items.length;
            for (int index = 0; index < count; index++) {
                Color2 color = items[index];
                {
                    timeEvent.beginElement("Color");
                    // Surround colors use the same Color/Value child layout as the texture color
                    // map.
                    timeEvent.writeHexColor("Value", color);
                    timeEvent.endElementWrite();
                }
            }}
            
            timeEvent.endElementWrite();
        }
        
        if (brush.getPath() != null)
            timeEvent.writeObject("Path", brush.getPath());
        timeEvent.endElementWrite();
    }
    
}
