/*
 * Field codec for TextList, stored as "ComboBox". The column count goes out as the integer Value
 * along with the other field properties. DefaultFont, the Items strings and the margin (as Size)
 * are written as extras after Origin. Reading sets each of the four on a new TextList only when
 * its key was found.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.components.shared.core.document.bitmap.Bounds;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Shape2;
import com.belvovio.parser.internal.c.a.i.t.element.TextList;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.components.shared.core.runtime.collections.Generic.ItemList;

class ComboBoxCodec extends FieldCodec {

    @Override
    protected String getTypeName() {
        return "ComboBox";
    }

    @Override
    public boolean canHandle(BaseNode innerContent) {
        return TypeHelper.IsInstance(innerContent, TextList.class);
    }

    @Override
    protected void writeProperties(Shape2 fld, PageWriter writer) {
        writer.getWriter2().writeIntValue("Value", ((TextList) fld).getColumns());
    }

    @Override
    protected void writeExtras(Shape2 fld, PageWriter writer) {

        TextList cb = TypeHelper.CastTo(fld, TextList.class);
        AttributeWriter attrWriter = writer.getWriter2();

        attrWriter.writeFont("DefaultFont", cb.getFont());

        // The list is copied into an array sized from items.size(), so an empty list writes an
        // empty string array under Items.
        final ItemList items = cb.getItems();
        final String[] temp = new String[items.size()];
        items.copyTo(temp);
        attrWriter.writeStringArray("Items", temp);
        attrWriter.writeSize("Size", cb.getMargin());
    }

    @Override
    protected void readProperties(Shape2 fld, ParameterReader reader) {
        TextList cb = TypeHelper.CastTo(fld, TextList.class);

        // Value holds the column count; 0 seeds the slot but is applied only if readInt succeeds.
        int columns = 0;
        final int[] columnsOut = {columns};
        final boolean hasValue = reader.readInt("Value", columnsOut);
        columns = columnsOut[0];

        if (hasValue) {
            cb.setColumns(columns);
        }
        // readStringList fills the slot with a list, and setItems is called only on success, so a
        // node without Items keeps the new TextList's list.
        ItemList items = null;
        final ItemList[] itemsOut = {items};
        final boolean hasItems = reader.readStringList("Items", itemsOut);
        items = itemsOut[0];

        if (hasItems) {
            cb.setItems(items);
        }

        Bounds margin = new Bounds();
        final Bounds[] marginOut = {margin};
        final boolean hasSize = reader.readSize("Size", marginOut);
        margin = marginOut[0];

        if (hasSize) {
            cb.copyMarginTo(margin);
        }

        // DefaultFont is read last here, although it is written first among the extras; each read
        // names its own key.
        FontMetrics2 font = null;
        final FontMetrics2[] fontOut = {font};
        final boolean hasFont = reader.readFont("DefaultFont", fontOut);
        font = fontOut[0];

        if (hasFont) {
            cb.setFont(font);
        }

    }

    @Override
    protected Shape2 createElement() {
        return new TextList();
    }
}
