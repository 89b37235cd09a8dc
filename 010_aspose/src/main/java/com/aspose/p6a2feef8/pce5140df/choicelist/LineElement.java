package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.core.layout.ElementVisitor;
import com.aspose.p6a2feef8.layout.PortionSettings;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.drawing.drawing.Color;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.ShapeGroup;

/**
 * Describes an element to present lines.
 */
public class LineElement extends PortionSettings
{
    public LineElement()
    {
        KeyEnumerator.addEnumProperty(this, "hand", ValueConverter.box(HandKind.LEFT));
        // The default slope is a backslash character.
        KeyEnumerator.addCharProperty(this, "slope", '\\');
        KeyEnumerator.addProperty(this, "use", "");
        KeyEnumerator.addProperty(this, "usehref", "");
    }

    /** 
     Visitor design pattern method.
     
     @param visitor Visitor instance.
    */
    @Override
    public void accept(ElementVisitor visitor)
    {
        // Begin and end calls wrap the base class visit.
        visitor.beginLine(this);
        super.accept(visitor);
        visitor.endLine(this);
    }

    /** 
     Factory method, creates instance.
     
     @return New element instance.
    */
    @Override
    public PropertyValue create()
    {
        return new LineElement();
    }

    
    /** 
     Gets tag name.
     
     @return Element tag name.
    */
    public static String getTagName()
    {
        return "line";

    }

    
    /** 
     Gets element name.
     
     @return Element name.
    */
    @Override
    public String getName()
    {
        return LineElement.getTagName();

    }

    @Override
    public String[] getPropertyNames()
    {
        return new String[] { StrokeElement.getTagName() };
    }

    
    /** 
     Draws line.
     
     @param canvas Target appearance canvas.
     @param position Position used for this element.
     @param size Region related to this element.
    */
    public void drawLine(Canvas canvas, PointF position, SizeF size)
    {
        StrokeElement stroke = ValueConverter.<StrokeElement>cast(getProperty(StrokeElement.getTagName()), StrokeElement.class);
        // With no stroke property, or one marked HIDDEN or INVISIBLE, no line is drawn.
        if (stroke == null || stroke.getPresence().equals(PresenceKind.HIDDEN) || stroke.getPresence().equals(PresenceKind.INVISIBLE))
        {
            return;
        }

        // The colour is always black; only the thickness comes from the stroke.
        Pen pen = new Pen(Color.BLACK, stroke.getThickness());
        ShapeGroup shape;
        shape = new ShapeGroup(pen);
        PathFigure figure;
        figure = new PathFigure();
        shape.content(figure);
        // The line runs from the region's top-left corner to its bottom-right corner. For example,
        // position (10,20) with size 30x40 ends at (40,60). The hand and slope properties are not
        // consulted here.
        figure.addLine(position.copy(), new PointF(position.getX() + size.getWidth(), position.getY() + size.getHeight()));
        canvas.addItem(shape);
    }

}
