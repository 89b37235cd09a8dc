/*
 * Field codec for Spacer elements, stored as "CheckBox": a boolean Value taken from getVisible2
 * and a float Size, both written among the properties, with no extras. Reading sets each of them
 * on a new Spacer only when its key is present.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.SegmentNode;
import com.belvovio.parser.internal.c.a.i.t.element.Shape2;
import com.belvovio.parser.internal.c.a.i.t.element.Spacer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

class CheckBoxCodec extends FieldCodec {

    @Override
    protected String getTypeName() {
        return "CheckBox";
    }

    @Override
    public boolean canHandle(BaseNode innerContent) {
        // Tested first, so an element that is a SegmentNode is refused even if it also passes the
        // Spacer test.
        if (TypeHelper.IsInstance(innerContent, SegmentNode.class))
            return false;

        return TypeHelper.IsInstance(innerContent, Spacer.class);
    }

    @Override
    protected void writeProperties(Shape2 fld, PageWriter writer) {
        Spacer cb = TypeHelper.CastTo(fld, Spacer.class);
        writer.getWriter2().writeBool("Value", cb.getVisible2());
        writer.getWriter2().writeFloat("Size", cb.getSize());
    }

    /**
     * Check boxes write nothing after Origin, so this hook is left empty.
     */
    @Override
    protected void writeExtras(Shape2 fld, PageWriter writer) {
    }

    @Override
    protected void readProperties(Shape2 fld, ParameterReader reader) {
        Spacer cb = TypeHelper.CastTo(fld, Spacer.class);

        // checked defaults to false, but it reaches setVisible2 only when readBoolean succeeds, so
        // a missing Value keeps the Spacer's own state.
        boolean checked = false;
        final boolean[] checkedOut = {checked};
        final boolean hasValue = reader.readBoolean("Value", checkedOut);
        checked = checkedOut[0];

        if (hasValue) {
            cb.setVisible2(checked);
        }
        float size = 0.0f;
        final float[] sizeOut = {size};
        final boolean hasSize = reader.readFloat("Size", sizeOut);
        size = sizeOut[0];

        if (hasSize) {
            cb.setSize(size);
        }
    }

    @Override
    protected Shape2 createElement() {
        return new Spacer();
    }
}
