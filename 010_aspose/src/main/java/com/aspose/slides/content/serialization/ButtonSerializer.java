/*
 * Serializes a labeled shape as a "Button" element by filling in the ControlSerializer hooks. The
 * caption is the specific property, the size is the dimension, and read starts from a new
 * LabeledShape. The base read calls readSpecificProperties, which here restores both the caption
 * and the size.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.LabeledShape;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ButtonSerializer extends ControlSerializer{
    public ButtonSerializer(SerializationContext context)
    {
        super(context);
    }

    @Override protected String getElementName()
    {
        return "Button";
    }

    @Override public boolean matches(Drawable drawable)
    {
        return drawable instanceof LabeledShape;
    }

    @Override protected void writeSpecificProperties(BaseShape shape)
    {
        // The direct cast relies on matches having admitted only LabeledShape instances.
        getContext().getWriter().writeString("Caption", ((LabeledShape) shape).getCaption());
    }

    @Override protected void writeDimensions(BaseShape shape)
    {
        getContext().getWriter().writeSize("Size", ((LabeledShape) shape).getSize().copy());
    }

    @Override protected void readSpecificProperties(BaseShape shape)
    {
        LabeledShape labeledShape = ValueConverter.cast(shape, LabeledShape.class);
        String[] name = new String[] {null};
        // Each value is applied only when its try-read succeeds, so a missing caption or size
        // leaves the new shape's own default.
        boolean isName = getContext().getReader().tryReadString("Caption", name);
        String caption = name[0];
        if(isName)
        {
            labeledShape.setCaption(caption);
        }
        SizeF size = new SizeF();
        SizeF[] sizeRef = new SizeF[] {size};
        boolean isSize = getContext().getReader().tryReadSize("Size", sizeRef);
        // The slot is copied back so size holds the read value, or stays empty when reading
        // failed.
        sizeRef[0].copyTo(size);
        if(isSize)
        {
            labeledShape.copySizeTo(size.copy());
        }
    }

    @Override protected BaseShape createControl()
    {
        return new LabeledShape();
    }
}
