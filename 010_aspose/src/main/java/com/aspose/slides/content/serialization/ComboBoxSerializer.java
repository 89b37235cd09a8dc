/*
 * Serializes a Line as a "ComboBox" element. The selected index is the specific property, while
 * the default font, item list and size are written as dimensions. On read, readSpecificProperties
 * restores all four, each only when its try-read succeeds.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ComboBoxSerializer extends ControlSerializer
{

    public ComboBoxSerializer(SerializationContext context)
    {
        super(context);
    }

    @Override
    protected String getElementName()
    {
        return "ComboBox";
    }

    @Override
    public boolean matches(Drawable drawable)
    {
        return drawable instanceof Line;
    }

    @Override
    protected void writeSpecificProperties(BaseShape shape)
    {
        // Because the base write calls writeSpecificProperties before Origin and writeDimensions,
        // Value precedes the font, Items and Size in the output.
        getContext().getWriter().writeInt("Value", ((Line) shape).getSelectedIndex());
    }

    @Override
    protected void writeDimensions(BaseShape shape)
    {
        Line line = ValueConverter.cast(shape, Line.class);
        getContext().getWriter().writeFont("DefaultFont", line.getDefaultFont());
        // The items are copied into an array sized to the list's count and written as a string
        // array, so an empty list gives an empty array.
        String[] array = new String[line.getItems().size()];
        line.getItems().copyTo(array);
        getContext().getWriter().writeStringArray("Items", array);
        getContext().getWriter().writeSize("Size", line.getSize().copy());
    }

    @Override
    protected void readSpecificProperties(BaseShape shape)
    {
        Line comboBox = ValueConverter.cast(shape, Line.class);
        int[] selectedIndex = new int[] {0};
        // A missing Value leaves the selected index that new Line() gives.
        boolean isSelectedIndex = getContext().getReader().tryReadInt("Value", selectedIndex);
        int newSelectedIndex = selectedIndex[0];
        if(isSelectedIndex)
        {
            comboBox.setSelectedIndex(newSelectedIndex);
        }
        // asArray returns the one-slot array with its null slot as is, and it serves as the out
        // parameter for tryReadList.
        List[] items = asArray(new List[] {null});
        boolean isItems = getContext().getReader().tryReadList("Items", items);
        List item = items[0];
        if(isItems)
        {
            comboBox.setItems(item);
        }
        SizeF size = new SizeF();
        SizeF[] sizeRef = new SizeF[] {size};
        boolean isSize = getContext().getReader().tryReadSize("Size", sizeRef);
        sizeRef[0].copyTo(size);
        if(isSize)
        {
            comboBox.setSize(size.copy());
        }
        TextMetrics[] textMetricsRef = new TextMetrics[] {null};
        // The font is read last and replaces the default only when present.
        boolean isTextMetrics = getContext().getReader().tryReadFont("DefaultFont", textMetricsRef);
        TextMetrics textMetrics = textMetricsRef[0];
        if(isTextMetrics)
        {
            comboBox.setDefaultFont(textMetrics);
        }
    }

    // Returns the given elements as an array.
    static <E> E[] asArray(E... ts) {
        // Varargs hands back the very array passed in, so a caller giving an explicit array gets
        // the same object.
        return ts;
    }

    @Override
    protected BaseShape createControl()
    {
        return new Line();
    }
}
