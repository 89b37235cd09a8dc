/*
 * Maps a TextStyle2 text field to and from a TextField element through FieldCodec's hooks.
 * canHandle selects this codec for TextStyle2 nodes, and createElement supplies an empty instance.
 * writeProperties and writeExtras emit nine named values between them, and readProperties reads
 * all nine back, applying each only when present. Attribute names and accessor names differ, so
 * the pairs in the write and read methods must be kept matched by hand.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Shape2;
import com.belvovio.parser.internal.c.a.i.t.element.TextStyle2;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Serializes text field.
 */
class TextFieldSerializer extends FieldCodec {
    
    @Override
    protected java.lang.String getTypeName() {
        return "TextField";
    }

    @Override
    public boolean canHandle(BaseNode element) {
        // The casts in every other override rely on this check having passed.
        return TypeHelper.IsInstance(element, TextStyle2.class);
    }

    @Override
    protected void writeProperties(Shape2 element, PageWriter writer) {
        TextStyle2 field = TypeHelper.cast(element, TextStyle2.class);
        // The pairs are IsRichText from isEnabled, MaxLength from getStyle, FontColor from
        // getAlignment, IsMultiline from isBold and LineHeight from getSpacing; readProperties
        // restores each through the matching setter.
        writer.getWriter2().writeBool("IsRichText", field.isEnabled());
        writer.getWriter2().writeIntValue("MaxLength", field.getStyle());
        writer.getWriter2().writeHexColor("FontColor", field.getAlignment());
        writer.getWriter2().writeBool("IsMultiline", field.isBold());
        writer.getWriter2().writeFloat("LineHeight", field.getSpacing());
    }

    @Override
    protected void writeExtras(Shape2 element, PageWriter writer) {
        TextStyle2 field = TypeHelper.cast(element, TextStyle2.class);
        // Size comes from getOffset and is restored with applyOffset. Value and PlainText are
        // written as string elements and read back with readName, and DefaultFont goes back
        // through readFont.
        writer.getWriter2().writeSize("Size", field.getOffset());
        writer.getWriter2().writeStringElement("Value", field.getName5());
        writer.getWriter2().writeStringElement("PlainText", field.getText());
        writer.getWriter2().writeFont("DefaultFont", field.getFont());
    }

    @Override
    protected void readProperties(Shape2 element, ParameterReader reader) {
        TextStyle2 field = TypeHelper.cast(element, TextStyle2.class);
        boolean isMultiline = false;
        /*IsRichText*/{
            // Each block below follows one pattern: read into a one-element array, then call the
            // setter only if the read succeeded. A missing value therefore leaves that part of the
            // field as it was.
            boolean found = false;
            boolean result = false;
            boolean [] ref = new boolean[1];
            if (reader.readBoolean("IsRichText", ref)) {
                found = true;
            }
            result = ref[0];
            isMultiline = result;
            // isMultiline is reused by the IsMultiline block below; here it carries IsRichText
            // into setEnabled.
            if (found) {
                field.setEnabled(isMultiline);
            }
        }
        /*MaxLength*/{
            boolean found = false;
            int result = 0;
            int [] ref = new int[1];
            if (reader.readInt("MaxLength", ref)) {
                found = true;
            }
            result = ref[0];
            int maxLength = result;
            if (found) {
                field.setStyle(maxLength);
            }
        }
        /*FontColor*/{
            boolean found = false;
            Color2 color = null;
            Color2 result = null;
            Color2 [] ref = new Color2[1];
            if (reader.findContext("FontColor", ref)) {
                found = true;
            }
            result = ref[0];
            color = result;
            if (found) {
                // FontColor is applied through setAlignment, mirroring the getAlignment call in
                // writeProperties.
                field.setAlignment(color);
            }
        }
        /*IsMultiline*/{
            boolean found = false;
            boolean result = false;
            boolean [] ref = new boolean[1];
            if (reader.readBoolean("IsMultiline", ref)) {
                found = true;
            }
            result = ref[0];
            isMultiline = result;
            if (found) {
                field.setBold(isMultiline);
            }
        }
        /*LineHeight*/{
            boolean found = false;
            float height = 0;
            float result = 0.0F;
            float [] ref = new float[1];
            if (reader.readFloat("LineHeight", ref)) {
                found = true;
            }
            result = ref[0];
            height = result;
            if (found) {
                field.setSpacing(height);
            }
        }
        /*Size*/{
            boolean found = false;
            Bounds size = new Bounds();
            Bounds [] ref = new Bounds[1];
            // The ref is seeded with a new Bounds so copyTo has a source when Size is absent;
            // applyOffset is called only when Size was read.
            ref[0] = size;
            if (reader.readSize("Size", ref)) {
                found = true;
            }
            ref[0].copyTo(size);
            if (found) {
                field.applyOffset(size);
            }
        }
        /*Value*/{
            boolean found = false;
            java.lang.String name = null;
            java.lang.String result = null;
            java.lang.String [] ref = new java.lang.String[1];
            if (reader.readName("Value", ref)) {
                found = true;
            }
            result = ref[0];
            name = result;
            if (found) {
                // Value goes to setName2, while writeExtras takes it from getName5.
                field.setName2(name);
            }
        }
        /*PlainText*/{
            boolean found = false;
            java.lang.String text = null;
            java.lang.String result = null;
            java.lang.String [] ref = new java.lang.String[1];
            if (reader.readName("PlainText", ref)) {
                found = true;
            }
            result = ref[0];
            text = result;
            if (found) {
                field.setText(text);
            }
        }
        /*DefaultFont*/{
            boolean found = false;
            FontMetrics2 font = null;
            FontMetrics2 result = null;
            FontMetrics2 [] ref = new FontMetrics2[1];
            if (reader.readFont("DefaultFont", ref)) {
                found = true;
            }
            result = ref[0];
            font = result;
            if (found) {
                field.setFont(font);
            }
        }
    }

    @Override
    protected Shape2 createElement() {
        // Returns a new empty TextStyle2, the type canHandle accepts and the casts in the other
        // overrides expect.
        return new TextStyle2();
    }
    
}
