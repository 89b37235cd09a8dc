/*
 * Writes a brush as one of five elements chosen by its numeric brush type: solid, texture, hatch,
 * linear gradient or path gradient. writeBrush casts the brush to the class that matches its type
 * and calls the private writer for it. Each writer opens its element, writes its values and closes
 * the element itself, so the output needs no closing by the caller. A texture image goes to the
 * context's resource store, and only the id it returns is written. Optional values that are null
 * are left out rather than written empty.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Connector;
import com.aspose.slides.drawing.color.GradientFill;
import com.aspose.slides.drawing.drawing.GradientStop;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.drawing.color.ShapeAnchor;
import com.aspose.slides.drawing.drawing.SolidBrush;

class BrushSerializer
{

    private SerializationContext context;

    public BrushSerializer(SerializationContext context)
    {
        this.context = context;
    }

    public void writeBrush(AnchorShape brush)
    {

        // Type codes map as 0 solid, 1 hatch, 2 texture, 3 linear gradient and 4 path gradient. An
        // object whose class does not match its code fails at the cast with ClassCastException.
        // Any other code throws UnsupportedOperationException, so a new brush kind needs its own
        // case here.
        switch (brush.getBrushType())
        {
            case 0:
                writeSolidBrush((SolidBrush) brush);
                break;

            case 2:
                writeTextureBrush((ShadingStream) brush);
                break;

            case 1:
                writeHatchBrush((GradientFill) brush);
                break;

            case 3:
                writeLinearGradientBrush((Connector) brush);
                break;

            case 4:
                writePathGradientBrush((ShapeAnchor) brush);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported brush type.");
        }
    }

    private void writeSolidBrush(SolidBrush solid)
    {
        context.getWriter().writeStartElement("SolidBrush");
        context.getWriter().writeColor("Color", solid.getColor());
        context.getWriter().writeEndElement();
    }

    private void writeTextureBrush(ShadingStream brush)
    {
        context.getWriter().writeStartElement("TextureBrush");
        // The image data goes to the resource store and only the returned id is written here;
        // ApsSerializer.serialize writes the resources after the whole shape tree.
        int resourceId = context.getResources().addResource(brush.getImageData());
        context.getWriter().writeInt("ResourceId", resourceId);

        if (brush.getTransform() != null)
        {
            context.getWriter().writeTransform("Transform", brush.getTransform());
        }

        // WrapMode is the integer from getWrapModeValue, while ImageArea below comes from the
        // bounds of the object returned by getWrapMode.
        context.getWriter().writeInt("WrapMode", brush.getWrapModeValue());
        context.getWriter().writeFloat("Opacity", brush.getAlpha());
        context.getWriter().writeRectangle("ImageArea", brush.getWrapMode().getBounds());

        // Each stop colour becomes its own "Color" element with a "Value", in array order. An
        // empty array still yields an empty ColorMap element.
        if (brush.getStops() != null)
        {
            context.getWriter().writeStartElement("ColorMap");

            for (Color2 color : brush.getStops())
            {
                context.getWriter().writeStartElement("Color");
                context.getWriter().writeColor("Value", color);
                context.getWriter().writeEndElement();
            }

            context.getWriter().writeEndElement();
        }

        context.getWriter().writeEndElement();
    }

    private void writeHatchBrush(GradientFill hatch)
    {
        context.getWriter().writeStartElement("HatchBrush");

        // BackgroundColor comes from the end colour, ForegroundColor from the start colour and
        // HatchStyle from the angle; any reader must apply the same mapping.
        context.getWriter().writeColor("BackgroundColor", hatch.getEndColor());

        context.getWriter().writeColor("ForegroundColor", hatch.getStartColor());

        context.getWriter().writeInt("HatchStyle", hatch.getAngle());

        context.getWriter().writeEndElement();
    }

    private void writeLinearGradientBrush(Connector linearGradient)
    {

        context.getWriter().writeStartElement("LinearGradientBrush");

        // Angle is taken from getWeight and written as a double.
        context.getWriter().writeDouble("Angle", linearGradient.getWeight());

        if (linearGradient.getBlendFactors() != null)
        {
            context.getWriter().writeFloatArray("BlendFactors", linearGradient.getBlendFactors());
        }

        if (linearGradient.getBlendPositions() != null)
        {
            context.getWriter().writeFloatArray("BlendPositions", linearGradient.getBlendPositions());
        }

        // A null end or start colour is omitted, while IsScaled, from isRounded, is always written
        // between them.
        if (linearGradient.getEndCap() != null)
        {
            context.getWriter().writeColor("EndColor", linearGradient.getEndCap());
        }

        context.getWriter().writeBoolean("IsScaled", linearGradient.isRounded());

        if (linearGradient.getStartCap() != null)
        {
            context.getWriter().writeColor("StartColor", linearGradient.getStartCap());
        }

        if (linearGradient.getTransform() != null)
        {
            context.getWriter().writeTransform("Transform", linearGradient.getTransform());
        }

        context.getWriter().writeInt("WrapMode", linearGradient.getWrapModeValue());
        // Rectangle is the bounds of the object from getStartPoint and is always written.
        context.getWriter().writeRectangle("Rectangle", linearGradient.getStartPoint().getBounds());

        if (linearGradient.getInterpolationColors() != null)
        {

            context.getWriter().writeStartElement("InterpolationColors");

            // Each stop becomes a "Color" element with a nested "Color" and "Position"; the path
            // gradient writer uses the same layout.
            for (GradientStop stop : linearGradient.getInterpolationColors())
            {
                context.getWriter().writeStartElement("Color");
                context.getWriter().writeColor("Color", stop.getColor());
                context.getWriter().writeFloat("Position", stop.getPosition());
                context.getWriter().writeEndElement();
            }

            context.getWriter().writeEndElement();
        }

        context.getWriter().writeEndElement();
    }

    private void writePathGradientBrush(ShapeAnchor pathGradient)
    {

        context.getWriter().writeStartElement("PathGradientBrush");

        if (pathGradient.getBlendFactors() != null)
        {
            context.getWriter().writeFloatArray("BlendFactors", pathGradient.getBlendFactors());
        }

        if (pathGradient.getBlendPositions() != null)
        {
            context.getWriter().writeFloatArray("BlendPositions", pathGradient.getBlendPositions());
        }

        if (pathGradient.getTransform() != null)
        {
            context.getWriter().writeTransform("Transform", pathGradient.getTransform());
        }

        context.getWriter().writeInt("WrapMode", pathGradient.getWrapModeValue());
        // CenterPoint comes from getAnchor and FocusScales from getOffset. Both are always
        // written, unlike the optional arrays and transform above.
        context.getWriter().writePoint("CenterPoint", pathGradient.getAnchor().copy());
        context.getWriter().writePoint("FocusScales", pathGradient.getOffset().copy());

        if (pathGradient.getInterpolationColors() != null)
        {
            context.getWriter().writeStartElement("InterpolationColors");

            for (GradientStop stop : pathGradient.getInterpolationColors())
            {
                context.getWriter().writeStartElement("Color");
                context.getWriter().writeColor("Color", stop.getColor());
                context.getWriter().writeFloat("Position", stop.getPosition());
                context.getWriter().writeEndElement();
            }

            context.getWriter().writeEndElement();
        }

        if (pathGradient.getShape() != null)
        {
            // The path goes last, and only when the brush has a shape.
            context.getWriter().writePath("Path", pathGradient.getShape());
        }

        context.getWriter().writeEndElement();
    }
}
