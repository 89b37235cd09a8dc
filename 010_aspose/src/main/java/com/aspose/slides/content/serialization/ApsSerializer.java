/*
 * Writes a shape tree as a document rooted at an "Aps" element, and reads back the first shape
 * inside that element. serialize opens the document and walks the tree depth-first through
 * writeShapeTree. It then writes the context's resources, so they follow every shape, and closes
 * the document. Each shape's handler opens that shape's element, and writeShapeTree closes it
 * after any children, which keeps the nesting balanced.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.drawing.geometry.Container;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.system.convert.StringUtils;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ApsSerializer
{

    public static final String CONTAINER_TAG = "Aps";

    private SerializationContext context;

    public ApsSerializer(SerializationContext context)
    {
        this.context = context;
    }

    public Drawable getContainerShape()
    {
        // Reading goes on only when the reader is on the "Aps" element and can move to a first
        // child. If either check fails, or no handler is registered for the child's name, null is
        // returned.
        if (StringUtils.areEqual(this.context.getReader().getCurrentElement().getName(), CONTAINER_TAG) && this.context.getReader().moveToFirstChild())
        {
            ElementHandler handler = this.context.findHandlerByName(this.context.getReader().getCurrentElement().getName());
            if (handler != null)
            {
                return handler.readElement();
            }
        }

        return null;
    }

    public void serialize(Drawable rootShape)
    {
        this.context.getWriter().writeStartDocument(CONTAINER_TAG);

        writeShapeTree(rootShape);

        this.context.getResources().writeResources();

        this.context.getWriter().writeEndDocument();
    }

    public void writeShapeTree(Drawable shape)
    {
        // The handler's write opens the element but does not close it, so children written next
        // nest inside it until the end element below.
        this.context.findHandler(shape).write(shape);

        // The null check means only shapes that cast to Container get their children written.
        Container container = ValueConverter.cast(shape, Container.class);

        if (container != null)
            writeGroupChildren(container);

        this.context.getWriter().writeEndElement();
    }

    private void writeGroupChildren(Container group)
    {
        // Children are written in index order, each as a full subtree, so the output order matches
        // the child order.
        for (int i = 0; i < group.getCount(); i++)
            writeShapeTree(group.getChild(i));
    }
}
