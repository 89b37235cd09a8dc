/*
 * Maps a TextRun to a "Glyphs" element. Writing emits the numeric text settings, font, origin,
 * text and size, then only those optional parts that are non-null: transform, brush, outline,
 * clip, hyperlink, the decoration serialized into bytes under Indices, and a Tag when it is a
 * String. Reading needs Font, Origin, Text, Size and CharSpace, then takes fill and stroke from
 * either colors or brush and outline. The remaining optional attributes are applied only when
 * found. A node lacking the required set, or lacking any fill or stroke source, yields null.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.components.shared.core.document.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.PathData;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.components.shared.core.document.paint.LineStyle;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

class GlyphsCodec extends ElementSerializer {

    @Override
    protected String getTypeName() {
        return "Glyphs";
    }

    @Override
    public boolean canHandle(BaseNode innerContent) {
        return TypeHelper.IsInstance(innerContent, TextRun.class);
    }

    @Override
    protected void writeContent(BaseNode innerContent, PageWriter writer) {
        TextRun string = TypeHelper.CastTo(innerContent, TextRun.class);
        AttributeWriter atrtWritter = writer.getWriter2();

        atrtWritter.writeFloat("OutlineWidth", string.getFontSize());
        atrtWritter.writeFloat("CharSpace", string.getSpacing());

        // Masking keeps the low eight bits, giving 0 to 255: a style of -1 is written as 255, and
        // the (byte) cast on read turns 255 back into -1.
        atrtWritter.writeIntValue("TextRenderingMode", string.getStyle() & 0xFF);
        if (string.getPaint() != null) {
            atrtWritter.writeMatrix("RenderTransform", string.getPaint());
        }

        atrtWritter.writeFont("Font", string.getFont());
        atrtWritter.writePoint("Origin", string.getPosition());

        atrtWritter.writeStringElement("Text", string.getText());
        atrtWritter.writeSize("Size", string.getSize());
        if (string.getPaint2() != null) {
            atrtWritter.writeFill("Brush", string.getPaint2());
        }

        if (string.getOutline() != null) {
            atrtWritter.writeLineStyle("Outline", string.getOutline());
        }
        if (string.getNextSegment() != null) {
            atrtWritter.writePath("Clip", string.getNextSegment());
        }

        if (string.getRenderTransform() != null) {
            atrtWritter.writeJump("Hyperlink", string.getRenderTransform());
        }

        if (string.getDecoration() != null) {
            // The decoration writes itself into an in-memory stream, and the collected bytes are
            // stored as a resource under Indices.
            MemoryStream ms = new MemoryStream();
            string.getDecoration().write(ms);
            atrtWritter.writeResource("Indices", ms.toArray());
        }

        // A tag that is not a String is not written.
        if (string.getTag() != null && TypeHelper.IsInstance(string.getTag(), String.class)) {
            atrtWritter.writeStringElement("Tag", (String) string.getTag());
        }
    }

    @Override
    protected BaseNode readElement(ParameterReader reader) {
        // The color slots start null, while pos and sz are fresh objects that copyTo fills from
        // the out slots after the chain.
        Color2 fillColor = null;
        Color2 strokeColor = null;
        final FloatPoint pos = new FloatPoint();
        final Bounds sz = new Bounds();
        float character = 0.0f;
        final FontMetrics2[] fontOut = {null};
        final FloatPoint[] posOut = {pos};
        final String[] textOut = {null};
        final Bounds[] sizeOut = {sz};
        final float[] charSpaceOut = {character};
        // All five required reads are chained with &&, so the first missing one stops the rest and
        // result stays false.
        final boolean result = reader.readFont("Font", fontOut) &&
                reader.readPoint("Origin", posOut) &&
                reader.readName("Text", textOut) &&
                reader.readSize("Size", sizeOut) &&
                reader.readFloat("CharSpace", charSpaceOut);

        final FontMetrics2 font = fontOut[0];
        posOut[0].copyTo(pos);
        final String text = textOut[0];
        sizeOut[0].copyTo(sz);
        character = charSpaceOut[0];

        if (result) {
            final Color2[] fillOut = {fillColor};
            final Color2[] strokeOut = {strokeColor};
            // Hex colors are used only when both Color and OutlineColor are present; if either is
            // missing, the brush path is taken.
            final boolean hex = reader.findContext("Color", fillOut) &&
                    reader.findContext("OutlineColor", strokeOut);
            fillColor = fillOut[0];
            strokeColor = strokeOut[0];

            final TextRun ret;
            if (hex) {
                ret = new TextRun(font, fillColor, strokeColor, pos, text, sz, character);
            } else {
                final Brush[] brushOut = {null};
                // The return values of these two reads are ignored; only the slot contents decide.
                // A null fill together with a null outline ends the read with null, while one of
                // them being null is still accepted.
                reader.readBrush("Brush", brushOut);
                final Brush fillBrush = brushOut[0];

                final LineStyle[] outlineOut = {null};
                reader.readLineStyle("Outline", outlineOut);
                final LineStyle strokeBrush = outlineOut[0];

                // neither colors nor brushes are present
                if (fillBrush == null && strokeBrush == null) return null;

                ret = new TextRun(font, fillBrush, strokeBrush, pos, text, sz, character);
            }

            int textRenderingMode = 0;
            final int[] modeOut = {textRenderingMode};
            final boolean hasMode = reader.readInt("TextRenderingMode", modeOut);
            textRenderingMode = modeOut[0];
            // The int is narrowed to a byte, matching the masked value written above.
            if (hasMode)
                ret.setStyle((byte) textRenderingMode);

            final Matrix[] transformOut = {null};
            final boolean hasTransform = reader.readCropBox("RenderTransform", transformOut);
            final Matrix renderTransform = transformOut[0];
            if (hasTransform)
                ret.setMatrix(renderTransform);

            final CompositePath[] clipOut = {null};
            final boolean hasClip = reader.readElement("Clip", clipOut);
            final CompositePath clip = clipOut[0];
            if (hasClip)
                ret.setClip(clip);

            final CacheKey[] linkOut = {null};
            final boolean hasLink = reader.readAction("Hyperlink", linkOut);
            final CacheKey link = linkOut[0];
            if (hasLink)
                ret.setRenderTransform(link);

            final byte[][] dataOut = {null};
            final boolean hasIndices = reader.readResource("Indices", dataOut);
            final byte[] data = dataOut[0];
            if (hasIndices) {
                // The bytes are read back into a new PathData; a decoration that comes out empty
                // is dropped, so the run keeps none.
                PathData decor = new PathData();
                decor.read(new MemoryStream(data));
                if (decor.isEmpty() == false) ret.setDecoration(decor);
            }

            final String[] tagOut = {null};
            // Tag is read back as a string, the only kind that writeContent emits.
            final boolean hasTag = reader.readName("Tag", tagOut);
            final String tag = tagOut[0];
            if (hasTag) ret.setTag(tag);


            return ret;
        }

        // Reached when any of Font, Origin, Text, Size or CharSpace is missing.
        return null;
    }
}
