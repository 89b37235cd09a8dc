/*
 * Field codec for Button, on top of the shared field attributes that FieldCodec handles. It writes
 * the Caption among the properties, and the Size and DefaultFont as extras, which FieldCodec emits
 * after Origin. Reading applies each of the three only when its key was found, so a missing key
 * keeps the value the new Button was built with.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.components.shared.core.document.bitmap.Bounds;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.components.shared.core.document.element.Button;
import com.belvovio.parser.internal.c.a.i.t.element.Shape2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

class ButtonCodec extends FieldCodec {

    @Override
    protected String getTypeName() {
        return "Button";
    }

    @Override
    public boolean canHandle(BaseNode innerContent) {
        return TypeHelper.IsInstance(innerContent, Button.class);
    }

    @Override
    protected void writeProperties(Shape2 fld, PageWriter writer) {
        writer.getWriter2().writeAttribute("Caption", ((Button) fld).getCaption());
    }

    @Override
    protected void writeExtras(Shape2 fld, PageWriter writer) {
        Button btn = (Button) fld;
        writer.getWriter2().writeSize("Size", btn.getSize());
        writer.getWriter2().writeFont("DefaultFont", btn.getDefaultFont());
    }

    @Override
    protected void readProperties(Shape2 fld, ParameterReader reader) {
        // Caption, Size and DefaultFont are each optional and independent; a failure on one does
        // not stop the others from being read.
        Button btn = TypeHelper.CastTo(fld, Button.class);

        String caption = null;
        final String[] captionOut = {caption};
        final boolean hasCaption = reader.tryGetString("Caption", captionOut);
        caption = captionOut[0];

        if (hasCaption) {
            btn.setCaption(caption);
        }
        // A fresh Bounds seeds the slot, but only a successful readSize lets its value reach the
        // button.
        Bounds size = new Bounds();
        final Bounds[] sizeOut = {size};
        final boolean hasSize = reader.readSize("Size", sizeOut);
        size = sizeOut[0];

        if (hasSize) {
            btn.setSize(size);
        }
        FontMetrics2 defaultFont = null;
        final FontMetrics2[] fontOut = {defaultFont};
        final boolean hasFont = reader.readFont("DefaultFont", fontOut);
        defaultFont = fontOut[0];

        if (hasFont) {
            btn.setDefaultFont(defaultFont);
        }
    }

    @Override
    protected Shape2 createElement() {
        return new Button();
    }
}
