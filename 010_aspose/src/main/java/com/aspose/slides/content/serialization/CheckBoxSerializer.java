/*
 * Serializes a Polygon that is not a Placeholder as a "CheckBox" element holding its checked state
 * and a float size, both restored in readSpecificProperties. writeDimensions writes nothing, so
 * the Size written among the specific properties is the only size in the element.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.drawing.geometry.Placeholder;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CheckBoxSerializer extends ControlSerializer{
    public CheckBoxSerializer(SerializationContext context)
    {
        super(context);
    }

    @Override protected String getElementName()
    {
        return "CheckBox";
    }

    @Override public boolean matches(Drawable drawable)
    {
        // A Placeholder is refused before the Polygon test, so this handler never claims it even
        // if it is also a Polygon.
        if(drawable instanceof Placeholder)
        {
            return false;
        }
        return drawable instanceof Polygon;
    }

    @Override protected void writeSpecificProperties(BaseShape shape)
    {
        Polygon polygon = ValueConverter.cast(shape, Polygon.class);
        getContext().getWriter().writeBoolean("Value", polygon.isChecked());
        getContext().getWriter().writeFloat("Size", polygon.getSize());
    }

    @Override protected void writeDimensions(BaseShape shape)
    {}

    @Override protected void readSpecificProperties(BaseShape shape)
    {
        Polygon polygon = ValueConverter.cast(shape, Polygon.class);
        boolean[] value = new boolean[] {false};
        // The checked state and size are set only when present, otherwise the new Polygon keeps
        // its own values.
        boolean isValue = getContext().getReader().tryReadBoolean("Value", value);
        boolean drawChecke = value[0];
        if(isValue)
        {
            polygon.setChecked(drawChecke);
        }
        float[] angle = new float[] {0.0f};
        boolean isAngle = getContext().getReader().tryReadFloat("Size", angle);
        float size = angle[0];
        if(isAngle)
        {
            polygon.setSize(size);
        }
    }

    @Override protected BaseShape createControl()
    {
        return new Polygon();
    }
}
