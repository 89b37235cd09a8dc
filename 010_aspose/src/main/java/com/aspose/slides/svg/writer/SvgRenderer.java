/*
 * Writes a tree of drawables as SVG. Both render and renderDocument go through renderInternal,
 * which builds a fresh IdGenerator and XML writer, writes the svg root and a scaled outer g, and
 * then passes itself to drawable.accept. The drawable calls back into the visit methods, which
 * emit g, text and image elements. Each start visit opens an element that only the matching end
 * visit closes. Image bytes go to separate files linked by xlink:href. The fields are replaced on
 * every call, so one instance must not render two drawables at once.
 */
package com.aspose.slides.svg.writer;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class SvgRenderer extends Visitor
{
    /**
     * Set by renderInternal and read by every visit method, so visits work only during a render
     * call.
     */
    private IdGenerator idGenerator;
    private LineSource writer;
    private static final String SVG_NS = "http://www.w3.org/2000/svg";
    private static final String XLINK_NS = "http://www.w3.org/1999/xlink";

    public void render(Drawable drawable, String path)
    {
        FileStream stream = FileStreams.open(path);
        try
        {
            renderInternal(drawable, stream, path);
        }
        finally
        {
            // The file stream is disposed in finally, so it is released even when rendering
            // throws.
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    public void renderDocument(Drawable drawable, SeekableStream stream)
    {
        renderInternal(drawable, stream, (String)null);
    }

    private void renderInternal(
        Drawable drawable,
        SeekableStream stream,
        String path)
    {
        idGenerator = new IdGenerator(path);

        // Output is UTF-8, with indenting and new lines switched on and an indent size of 1.
        writer = new LineSource(stream, CodePageEncoding.getUtf8Encoding());

        writer.setIndenting(true);
        writer.setIndentSize(1);
        writer.setNewLines(true);
        writer.writeStartElement("svg");
        writer.writeAttribute("xmlns", SVG_NS);
        writer.writeAttribute("xmlns:xlink", XLINK_NS);

        writer.writeStartElement("g");
        // This outer group scales every coordinate written inside it by 1.33333.
        writer.writeAttribute("transform", "scale(1.33333)");
        drawable.accept(this);
        writer.writeEndElement();

        writer.writeEndElement();
        // Flush and close run after both end tags, so the root and outer group are complete before
        // output is pushed.
        writer.flush();
        writer.close();

    }

    @Override
    public void visitGroupStart(AnnotationNode group)
    {
        writer.writeStartElement("g");
    }

    @Override
    public void visitGroupEnd(AnnotationNode group)
    {
        writer.writeEndElement();
    }

    @Override
    public void visitTransformGroup(Canvas canvas)
    {
        writer.writeStartElement("g");
        Matrix matrix = canvas.getTransform();
        // The six elements go in SVG matrix(a,b,c,d,e,f) order. A matrix with M11 2, M22 2 and
        // offset (10, 20.5) gives matrix(2,0,0,2,10,20.5).
        writeAttribute(
            "transform",
            StringHelper.format(
                "matrix({0},{1},{2},{3},{4},{5})",
                formatFloat(matrix.getM11()),
                formatFloat(matrix.getM12()),
                formatFloat(matrix.getM21()),
                formatFloat(matrix.getM22()),
                formatFloat(matrix.getOffsetX()),
                formatFloat(matrix.getOffsetY())));
    }

    @Override
    public void visitTransformGroupEnd(Canvas canvas)
    {
        writer.writeEndElement();
    }

    @Override
    public void visitText(ClipNode clip)
    {
        writer.writeStartElement("text");
        writeFloatAttribute("x", clip.getPosition().getX());
        writeFloatAttribute("y", clip.getPosition().getY());
        TextMetrics fi = clip.getTextMetrics();
        writeAttribute("font-family", fi.getFontName());
        writeFloatAttribute("font-size", fi.getSize());
        writeColorAttribute("fill", clip.getFillColor());
        // Bold and italic add attributes only when set; otherwise SVG's normal weight and style
        // apply.
        if (fi.isBold())
        {
            writeAttribute("font-weight", "bold");
        }

        if (fi.isItalic())
        {
            writeAttribute("font-style", "italic");
        }

        writer.writeText(clip.getText());
        writer.writeEndElement();
    }

    @Override
    public void visitImage(ShapeNode shape)
    {
        // Only kinds 0 and 4 to 8 produce output; any other kind writes no element at all.
        switch (shape.getKind())
        {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                writer.writeStartElement("image");
                writeFloatAttribute("x", shape.getPosition().getX());
                writeFloatAttribute("y", shape.getPosition().getY());
                writeFloatAttribute("width", shape.getSize().getWidth());
                writeFloatAttribute("height", shape.getSize().getHeight());

                // Each image gets its own numbered file from the shared IdGenerator, so no two
                // images in one render share a file name.
                String fileName = idGenerator.nextId(shape.getKind());
                FileStream file = FileStreams.open(fileName);
                try
                {
                    file.write(shape.getImageData(), 0,
                        ArrayUtil2.wrap(shape.getImageData()).length());
                }
                finally
                {
                    // The file is disposed even if the write fails, and the href is written only
                    // after the bytes are stored.
                    if (file != null)
                    {
                        file.dispose();
                    }
                }

                // resolveUri drops the directory that nextId added before combining the name with
                // the empty base path.
                writeAttribute("xlink:href", idGenerator.resolveUri(fileName));
                writer.writeEndElement();
                break;
        }
    }

    private void writeFloatAttribute(String name, float value)
    {
        writer.writeAttribute(name, formatFloat(value));
    }

    private void writeColorAttribute(String name, Color2 value)
    {
        writer.writeAttribute(name, formatColor(value));
    }

    private void writeAttribute(String name, String value)
    {
        writer.writeAttribute(name, value);
    }

    private static String formatFloat(float value)
    {
        // Writes at most two decimals in the invariant culture, so the separator is a period in
        // every locale: 3.14159 gives 3.14 and 2.0 gives 2.
        return FloatUtil.toStringWithFormatAndProvider(value, "0.##",
            CultureInfo.getInvariantCulture());
    }

    private static String formatColor(Color2 value)
    {
        // Each channel becomes two lowercase hex digits, so red 255, green 128 and blue 0 give
        // #ff8000. Only red, green and blue are written.
        return StringHelper.format(
            "#{0:x2}{1:x2}{2:x2}",
            value.getRed(),
            value.getGreen(),
            value.getBlue());
    }

}
