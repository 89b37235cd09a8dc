/*
 * Base for control handlers, sharing the write and read of name, enabled flag, action, the
 * custom-draw tree and origin. Subclasses supply the element name, the specific properties, the
 * dimensions and a new empty control. write opens the element, calls ElementHandler.write, writes
 * the common fields and then the subclass properties, an optional CustomDraw subtree, the origin
 * and the dimensions. It leaves the element open for its caller to close. read builds a control
 * through createControl, fills the common fields, then loads a Canvas child and finally the
 * subclass properties.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.drawing.geometry.Container;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class ControlSerializer extends ElementHandler{

    public ControlSerializer(SerializationContext context)
    {
        super(context);
    }

    protected abstract void writeSpecificProperties(BaseShape shape);

    protected abstract void writeDimensions(BaseShape shape);

    protected abstract void readSpecificProperties(BaseShape shape);

    protected abstract BaseShape createControl();

    @Override public void write(Drawable drawable)
    {
        BaseShape shape = ValueConverter.cast(drawable, BaseShape.class);
        getContext().getWriter().writeStartElement(getElementName());
        // super.write runs after the start element, so anything it writes becomes content of this
        // control's element.
        super.write(drawable);
        getContext().getWriter().writeString("Name", shape.getName());
        getContext().getWriter().writeBoolean("IsEnabled", shape.isEnabled());
        getContext().getWriter().writeString("Action", shape.getAction());
        getContext().getWriter().writeBoolean("UseCustomDraw", shape.isUseCustomDraw());
        writeSpecificProperties(shape);
        // UseCustomDraw is always written, but the CustomDraw subtree appears only when that flag
        // is true and the tree is non-null.
        if(shape.isUseCustomDraw() && shape.getCustomDraw() != null)
        {
            getContext().getWriter().writeStartElement("CustomDraw");
            writeChildNodes(shape.getCustomDraw());
            getContext().getWriter().writeEndElement();
        }
        getContext().getWriter().writePoint("Origin", shape.getOrigin().copy());
        writeDimensions(shape);
    }

    private void writeNode(Drawable shape)
    {
        // writeNode follows the same pattern as ApsSerializer.writeShapeTree: the handler opens
        // the element, children nest inside it and the end element closes it.
        ElementHandler handler = getContext().findHandler(shape);
        handler.write(shape);
        Container container = ValueConverter.cast(shape, Container.class);
        if(container != null)
        {
            writeChildNodes(container);
        }
        getContext().getWriter().writeEndElement();
    }

    private void writeChildNodes(Container container)
    {
        for(int i = 0; i < container.getCount(); i++)
        {
            Drawable child = container.getChild(i);
            writeNode(child);
        }
    }

    // Looks for a "Canvas" child element and, if found, reads it into the shape.
    public void readCanvasReference(BaseShape shape)
    {
        // When a first child exists the reader descends and scans siblings for "Canvas".
        // moveToParent then returns it to the control element whether or not one was found, so
        // later reads see the same position. With no children the reader never moves, so no return
        // is needed.
        if(getContext().getReader().moveToFirstChild())
        {
            do
            {
                if("Canvas".equals(getContext().getReader().getCurrentElement().getName()))
                {
                    ElementHandler handler = getContext().findHandlerByName("Canvas");
                    if(handler != null)
                    {
                        // The handler's result is cast to Canvas and set on the shape; if no
                        // handler is registered, the canvas is left unset.
                        shape.setCanvas(ValueConverter.cast(handler.readElement(), Canvas.class));
                    }
                    // The scan stops at the first Canvas element, so any later ones are ignored.
                    break;
                }
            }
            while(getContext().getReader().moveToNextSibling());
            getContext().getReader().moveToParent();
        }
    }

    @Override public Drawable read()
    {
        // The subclass supplies an empty control, and each common field below is set only when its
        // try-read succeeds.
        BaseShape shape = createControl();
        String[] name = new String[] {null};
        boolean isName = getContext().getReader().tryReadString("Name", name);
        String shape1 = name[0];
        if(isName)
        {
            shape.setName(shape1);
        }
        boolean[] enabled = new boolean[] {false};
        boolean isEnabled = getContext().getReader().tryReadBoolean("IsEnabled", enabled);
        boolean isShapeEnabled = enabled[0];
        if(isEnabled)
        {
            shape.setEnabled(isShapeEnabled);
        }
        String[] action = new String[] {null};
        boolean isAction = getContext().getReader().tryReadString("Action", action);
        String shapeAction = action[0];
        if(isAction)
        {
            shape.setAction(shapeAction);
        }

        PointF origin = new PointF();
        PointF[] originRef = new PointF[] {origin};
        boolean isOrigin = getContext().getReader().tryReadPoint("Origin", originRef);
        originRef[0].copyTo(origin);
        if(isOrigin)
        {
            shape.setOrigin(origin.copy());
        }

        // The Canvas child is loaded before the subclass's own properties are read.
        readCanvasReference(shape);
        readSpecificProperties(shape);
        return shape;
    }
}
