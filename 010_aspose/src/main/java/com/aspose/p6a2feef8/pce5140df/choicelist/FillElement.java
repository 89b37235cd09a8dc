/*
 * Builds a filled rectangle on a canvas from a parsed fill element. `read` resolves references for
 * five related tag names against this element before the base class reads the node. `applyFill`
 * then looks up the FontFill property. If that property exists, it adds a rectangle at the given
 * position and size, painted with a solid colour parsed from the property's text when a value is
 * present. `accept` wraps the base traversal in begin/end fill calls on the visitor.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.core.layout.ElementVisitor;
import com.aspose.p6a2feef8.layout.PortionSettings;
import com.aspose.p6a2feef8.layout.PropertyRef;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.drawing.drawing.Color;
import com.aspose.slides.drawing.drawing.SolidBrush;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.ShapeGroup;

/**
 * Appearance filling.
 */
public class FillElement extends PortionSettings
{
    /** 
     Visitor design pattern method.
     
     @param visitor Visitor instance.
    */
    @Override
    public void accept(ElementVisitor visitor)
    {
        visitor.beginFill(this);
        // The base traversal runs between beginFill and endFill, so the visitor sees nested
        // elements inside this fill.
        super.accept(visitor);
        visitor.endFill(this);
    }

    /**
     * `applyFill` draws only while this is VISIBLE or INACTIVE; any other presence value returns
     * before any shape is built.
     */
    private PresenceKind fillType = PresenceKind.VISIBLE;
    /** 
     Creates instance of the class.
    */
    public FillElement()
    {
        KeyEnumerator.addEnumProperty(this, "presence", ValueConverter.box(PresenceKind.VISIBLE));
        KeyEnumerator.addProperty(this, "use", "");
        KeyEnumerator.addProperty(this, "usehref", "");
    }

    /** 
     Reads fill properties.
     
     @param reader Reader to read element data.
     @param node Xml node related to this element
    */
    @Override
    public void read(XmlValueReader reader, XmlNode node)
    {
        // Resolution covers only these five tag names, with this element as the owner of the
        // resolved references.
        PropertyRef resolver = new PropertyRef(new String[] { TypeOnlyModel.getTagName(), AffineSolver.getTagName(), GradientFillElement.getTagName(), StringUtils.getTagName(), PatternFillElement.getTagName() }, this) ;
        resolver.resolve(reader, node, this);
        super.read(reader, node);
    }

    /** 
     Factory method, creates instance.
     
     @return New element instance.
    */
    @Override
    public PropertyValue create()
    {
        return new FillElement();
    }

    
    /** 
     Gets tag name.
     
     @return Element tag name.
    */
    public static String getTagName()
    {
        return "fill";

    }

    
    /** 
     Gets element name.
     
     @return Element name.
    */
    @Override
    public String getName()
    {
        return FillElement.getTagName();

    }

    
    /** 
     Apply fill to canvas
     
     @param canvas Canvas instance.
     @param position Position used for this element.
     @param size Region related to this element.
    */
    public void applyFill(Canvas canvas, PointF position, SizeF size)
    {
        if (!fillType.equals(PresenceKind.VISIBLE) && !fillType.equals(PresenceKind.INACTIVE))
        {
            return;
        }

        // A missing FontFill property makes the cast yield null, so nothing is added to the
        // canvas.
        FontFill fontFill = ValueConverter.<FontFill>cast(getProperty(FontFill.getTagName()), FontFill.class);
        ShapeGroup shape = new ShapeGroup();
        if (fontFill != null)
        {
            if (fontFill.hasValue())
            {
                // A present but null value leaves the shape without a brush, yet the rectangle
                // below is still added.
                if (fontFill.getValue() == null)
                {
                }
                else
                {
                    // The value needs at least three comma-separated parts, and extra parts are
                    // ignored. For example, "0,128,255" gives red 0, green 128 and blue 255, with
                    // each part cut at its first space before parsing.
                    String[] c = StringHelper.split(fontFill.getValue(), ',') ;
                    shape.setBrush(new SolidBrush(new Color(IntConverter.parse(StringHelper.firstWord(c[0], ' ')), IntConverter.parse(StringHelper.firstWord(c[1], ' ')), IntConverter.parse(StringHelper.firstWord(c[2], ' ')))));
                }
            }

            PathFigure figure;
            figure = new PathFigure();
            shape.content(figure);
            // The rectangle's top-left corner is the position, and its width and height come from
            // the size.
            figure.addRectangle(new RectangleF(position.getX(), position.getY(), size.getWidth(), size.getHeight()));
            canvas.addItem(shape);
        }
    }

    @Override
    public String[] getPropertyNames()
    {
        return new String[] { FontFill.getTagName(), ColorElement.getTagName() };
    }

}
