/*
 * Shared base for form-field codecs. writeContent emits the common Shape2 attributes (Name,
 * IsEnabled, Action, UseCustomDraw, RotateAngle), then the subclass's writeProperties, an optional
 * nested CustomDraw canvas, Origin and finally writeExtras. readElement creates the subclass's
 * element through createElement and applies whichever common attributes are present. It then reads
 * the CustomDraw canvas, then calls readProperties. Subclasses supply these four hooks plus the
 * type name and canHandle.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.Container2;
import com.belvovio.parser.internal.c.a.i.t.element.Shape2;
import com.belvovio.parser.internal.c.a.i.t.node.ElementNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

abstract class FieldCodec extends ElementSerializer {
    protected abstract void writeProperties(Shape2 fld, PageWriter writer);

    protected abstract void writeExtras(Shape2 fld, PageWriter writer);

    protected abstract void readProperties(Shape2 fld, ParameterReader reader);

    protected abstract Shape2 createElement();

    @Override
    protected void writeContent(BaseNode innerContent, PageWriter writer) {
        Shape2 fld = TypeHelper.CastTo(innerContent, Shape2.class);

        writer.getWriter2().writeAttribute("Name", fld.getName4());
        writer.getWriter2().writeBool("IsEnabled", fld.getVisible());
        writer.getWriter2().writeAttribute("Action", fld.getLabel());
        writer.getWriter2().writeBool("UseCustomDraw", fld.getAttached());
        writer.getWriter2().writeFloat("RotateAngle", fld.getWidth());

        writeProperties(fld, writer);

        // The canvas is nested only when the flag written as UseCustomDraw is set and a canvas
        // exists; if either is missing, no CustomDraw element appears.
        if (fld.getAttached() && fld.getCanvas() != null) {
            writer.getWriter2().beginElement("CustomDraw");
            // The canvas and its children go through the same handler lookup and recursion as
            // AppearanceWriter.writeElement, inside the CustomDraw element that is closed just
            // below.
            writeNode(TypeHelper.CastTo(fld.getCanvas(), BaseNode.class), writer);
            writer.getWriter2().endElementWrite();
        }

        writer.getWriter2().writePoint("Origin", fld.getPosition());

        writeExtras(fld, writer);
    }

    private void writeNode(final BaseNode node, final PageWriter writer) {
        writer.findHandler(node).write(node, writer);

        final Container2 container = TypeHelper.CastTo(node, Container2.class);
        if (container != null) {
            writeChildren(container, writer);
        }
        // Each node ends with exactly one endElementWrite, placed after its children, so every
        // child is written before the parent's element is closed.
        writer.getWriter2().endElementWrite();
    }


    private void writeChildren(Container2 container, PageWriter writer) {
        for (int i = 0; i < container.getChildCount(); i++) {
            writeNode(container.getChild(i), writer);
        }
    }


    /**
     * Leaves the field untouched when CustomDraw is absent or has no properties; otherwise its
     * first property value becomes the canvas.
     */
    static void readCustomDraw(Shape2 fld, ParameterReader reader) {
        final ElementNode[] nodeOut = {null};
        final boolean found = reader.readNode("CustomDraw", nodeOut);
        final ElementNode customDrawNode = nodeOut[0];
        if (!found || !customDrawNode.hasProperties()) {
            return;
        }

        fld.setCanvas(TypeHelper.CastTo(customDrawNode.getFirstPropertyValue(), Canvas.class));
    }

    @Override
    protected BaseNode readElement(ParameterReader reader) {
        final Shape2 fld = this.createElement();

        // sval is reused for Name and then for Action. Each value is applied only when its read
        // succeeded, so missing keys keep the defaults from createElement.
        String sval = null;
        final String[] nameOut = {sval};
        final boolean hasName = reader.tryGetString("Name", nameOut);
        sval = nameOut[0];

        if (hasName) {
            fld.setName(sval);
        }
        boolean bval = false;
        final boolean[] enabledOut = {bval};
        final boolean hasEnabled = reader.readBoolean("IsEnabled", enabledOut);
        bval = enabledOut[0];

        if (hasEnabled) {
            fld.setVisible(bval);
        }

        final String[] actionOut = {null};
        final boolean hasAction = reader.tryGetString("Action", actionOut);
        sval = actionOut[0];

        if (hasAction) {
            fld.setLabel(sval);
        }

        float angle = 0;
        final float[] angleOut = {angle};
        final boolean hasAngle = reader.readFloat("RotateAngle", angleOut);
        angle = angleOut[0];

        if (hasAngle) {
            fld.setWidth(angle);
        }

        final FloatPoint fp = new FloatPoint();
        final FloatPoint[] originOut = {fp};
        final boolean hasOrigin = reader.readPoint("Origin", originOut);
        originOut[0].copyTo(fp);

        // A copy of the read point is passed, so the field does not hold the local fp.
        if (hasOrigin) fld.copyPositionTo(fp.copy());

        // The canvas is read before readProperties, so subclass hooks see the field with its
        // canvas already set.
        readCustomDraw(fld, reader);
        readProperties(fld, reader);

        return fld;
    }
}
