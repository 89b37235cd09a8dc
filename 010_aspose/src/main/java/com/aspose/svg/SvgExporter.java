/*
 * Turns a tree of drawable nodes into the text of an SVG document. A static entry point creates a
 * fresh exporter. buildSvg writes the XML header and the root svg element, then passes each Canvas
 * child of the first node to writeGroup. writeGroup picks a writer by the runtime type of each
 * child (path, shape, polyline, text, image or nested group) and recurses into nested canvases.
 * Clip paths, gradients and patterns are not written inline: they are appended to the shared
 * defsBuffer, which buildSvg places in a defs block ahead of the body once the whole body has been
 * built. When a callback is set, images are passed to it for saving and referenced by the path it
 * returns; otherwise they are embedded as base64 data URIs.
 */
package com.aspose.svg;

import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.drawing.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.drawing.color.SolidBrush;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.codec.ImageSize;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.runtime.convert.ColorPaint;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.pbdb106a0.threading.ManagedThread;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.runtime.core.Holder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.svg.xml.XmlTextStyle;
import com.aspose.svg.xml.XmlWriter;

/**
 * Holds the mutable state of one build, so the static entry points create a new instance for every
 * export and keep the counters and the defs text of separate exports apart.
 */
public class SvgExporter
{
    /**
     * Every float written through FloatUtil.toStringWithProvider uses this culture, so coordinates
     * keep en-US number formatting whatever culture the thread has.
     */
    private static CultureInfo culture = new CultureInfo("en-US");

    /**
     * Stays null for exportToString, which makes writeImage and the pattern branch of writeShape
     * embed image data as base64 instead of calling save.
     */
    private ExportCallback callback = null;
    /**
     * When true, buildSvg writes a viewBox with preserveAspectRatio in place of fixed width and
     * height attributes.
     */
    private boolean fitToPage = false;
    /**
     * Per-instance counter used in saved image names svg_img1.png, svg_img2.png and so on; the
     * finally block in buildSvg does not reset it.
     */
    private int imageCounter = 0;
    /**
     * Static, so it is shared by every exporter and keeps rising across exports until
     * resetSvgCounter is called; it gives each document a distinct body_N id.
     */
    @ColorPaint
    private static int svgCounter = 0;
    /**
     * Numbers clipPath ids within one build; writeGroup and writeShape increment it before they
     * write a clip, so the first id is 1. buildSvg resets it to 0 when it finishes.
     */
    private int clipPathCounter = 0;
    /**
     * Collects clipPath, linearGradient and pattern markup while the body is generated, because
     * these definitions must be emitted inside defs before the body that references them.
     */
    private String defsBuffer = "";

    /**
     * A null callback is rejected before any work is done. The finished document is encoded as
     * UTF-8 and handed to the same callback with the extension "svg". Because the callback is set
     * on the exporter, images are also saved through it.
     */
    public static void export(AnnotationNode[] drawableNodes, boolean withImages, ExportCallback callback)
    {
        if (callback == null)
            throw new ArgumentException("callback can\'t be null");

        SvgExporter exporter = new SvgExporter();
        exporter.callback = callback;
        String svg = exporter.buildSvg(drawableNodes, withImages);
        callback.onResult(CodePageEncoding.getUtf8Encoding().getBytes(svg), "svg");
    }

    /**
     * No callback is set here, so every image and pattern ends up inline as a base64 data URI
     * within the returned string.
     */
    public static String exportToString(AnnotationNode[] drawableNodes, boolean withImages)
    {
        return new SvgExporter().buildSvg(drawableNodes, withImages);
    }

    /**
     * Same flow as export, with fitToPage and the image flag taken from the options object.
     */
    public static void exportWithOptions(AnnotationNode[] drawableNodes, ExportOptions options)
    {
        if (options.getCallback() == null)
            throw new ArgumentException("callback can\'t be null");

        SvgExporter exporter = new SvgExporter();
        exporter.callback = options.getCallback();
        exporter.fitToPage = options.isFitToPage();
        String svg = exporter.buildSvg(drawableNodes, options.isWithImages());
        options.getCallback().onResult(CodePageEncoding.getUtf8Encoding().getBytes(svg), "svg");
    }

    /**
     * After this, the next document built gets the id body_1, because buildSvg pre-increments the
     * counter.
     */
    public static void resetSvgCounter()
    {
        svgCounter = 0;
    }

    /**
     * Only drawableNodes[0] is read, so an empty array throws ArrayIndexOutOfBoundsException. The
     * thread culture is switched to en-US for the whole build, because appendFormat and
     * StringHelper.format calls that have no explicit provider rely on it. The finally block
     * restores that culture and clears the per-build state.
     */
    private String buildSvg(AnnotationNode[] drawableNodes, boolean imagePreloaded)
    {
        CultureInfo current = null;
        try
        {
            // The old culture is read before the switch so that the finally block can put it back;
            // if getCulture returned null, nothing is restored.
            current = ManagedThread.getCurrent().getCulture();
            ManagedThread.getCurrent().setCulture(new CultureInfo("en-US"));

            // When the flag is set, the root node gets a new ImageCollector through collectInto
            // before any markup is written.
            if (imagePreloaded)
            {
                ImageCollector imageCollector = new ImageCollector();
                drawableNodes[0].collectInto(imageCollector);
            }

            // Small sizes are raised: a width below 300 becomes 600 and a height below 300 becomes
            // 300. For example, a 250 by 400 root gives 600 by 400, and 1000 by 100 gives 1000 by
            // 300.
            float outWidth = drawableNodes[0].getWidth();
            float outHeight = drawableNodes[0].getHeight();
            // TODO: Think about this behaviour
            if (outWidth < 300)
                outWidth = 600;
            if (outHeight < 300)
                outHeight = 300;

            TextBuilder sb = new TextBuilder();

            sb.append("<?xml version=\"1.0\" standalone=\"no\"?>\n");
            sb.append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n");

            sb.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" id=\"body_");
            // The pre-increment means the first document after a reset gets the id body_1.
            sb.appendInt(++svgCounter).append("\"");
            // The viewBox spans 0 0 width height and "meet" scales the whole drawing to fit the
            // viewport; the other branch fixes the output size in user units.
            if (fitToPage)
                sb.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"0 0 {0} {1}\"", outWidth, outHeight);
            else
            {
                sb.appendFormat(" width=\"{0}\"", outWidth);
                sb.appendFormat(" height=\"{0}\"", outHeight);
            }
            sb.append(">\n");

            // Top-level canvases start at indent level 0, and every nested writer adds one level
            // per depth.
            int LEVEL = 0;
            String svgBody = "";
            // Only Canvas children of the root are rendered; children of any other type at this
            // level are skipped.
            for (int i = 0; i < drawableNodes[0].getChildCount(); i++)
            {
                if (drawableNodes[0].getChild(i) instanceof Canvas)
                {
                    Canvas item = (Canvas) drawableNodes[0].getChild(i);
                    // Each Canvas child of the root is appended to svgBody in order, and
                    // defsBuffer keeps the clip paths, gradients and patterns written for every
                    // Canvas child.
                    svgBody = StringHelper.concat(svgBody, writeGroup(drawableNodes[0], item, LEVEL));
                }
            }

            // The check comes after the loop because writeGroup fills defsBuffer as a side effect.
            // A document with no clips, gradients or patterns gets no defs element at all.
            if (!StringHelper.isNullOrEmpty(this.defsBuffer))
            {
                sb.append("\n<defs>\n");
                sb.append(this.defsBuffer);
                sb.append("</defs>\n");
            }

            sb.append(svgBody);
            sb.append("\n</svg>");
            return sb.toString();
        }
        finally
        {
            // Clearing these fields lets a later build on the same instance start its defs text
            // and clip ids from scratch.
            this.defsBuffer = StringHelper.EMPTY;
            this.clipPathCounter = 0;
            if (current != null)
            {
                ManagedThread.getCurrent().setCulture(current);
            }
        }
    }

    /**
     * Four spaces per level, built by repeated concatenation; level 2 gives eight spaces, and
     * level 0 or a negative level gives an empty string.
     */
    private static String indent(int level)
    {
        String res = "";
        for (int i = 0; i < level; i++)
            res = StringHelper.concat(res, "    ");
        return res;
    }

    /**
     * Crops by drawing: the new bitmap has the size of bounds, and src is drawn at the negated
     * origin, so the point (x, y) of src lands at (0, 0). For bounds (10, 20, 100, 50) the result
     * is 100 by 50, drawn from src offset by (-10, -20).
     */
    public static Bitmap applyTransform(Bitmap src, RectangleF bounds)
    {
        Bitmap res = new Bitmap(CultureUtil.toInt(Float.valueOf(bounds.getWidth())), CultureUtil.toInt(Float.valueOf(bounds.getHeight())));
        Graphics2.forImage(res).drawImage(src, -bounds.getX(), -bounds.getY());
        return res;
    }

    /**
     * Percent-encodes only <, > and &, which the href is otherwise written into the attribute
     * without. All other characters pass through unchanged, so "a&b<c" becomes "a%26b%3Cc".
     */
    static String escapeHref(String href)
    {
        StringBuilder builder = new StringBuilder();
        for (char c : href.toCharArray())
        {
            switch (c)
            {
                case '<':
                    builder.append("%3C");
                    break;
                case '>':
                    builder.append("%3E");
                    break;
                case '&':
                    builder.append("%26");
                    break;
                default:
                    builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Produces one image element whose content is always PNG, either saved through the callback or
     * embedded. x, y, width and height come from the node's location and size, not from the pixel
     * size of the decoded image.
     */
    private String writeImage(ShapeNode imageNode, int level)
    {
        int LEVEL = level;

        AbstractRasterImage ri = AbstractRasterImage.fromStream(new MemoryStream(imageNode.getImageBytes()));
        Bitmap bnt = null;
        try
        {
            // WMF and EMF images are rendered into a new Bitmap at the reported size; other kinds
            // are used directly by cast, in which case bnt and ri are the same object and the
            // finally block disposes it.
            if (ImageFormat.wmf().equals(ri.getImageKind()) || ImageFormat.emf().equals(ri.getImageKind()))
                bnt = new Bitmap(ri, ri.getWidth2(), ri.getHeight2());
            else
                bnt = (Bitmap) ri;

            TextBuilder img = new TextBuilder(StringHelper.format("\n{0}<image ", indent(LEVEL)));
            float width = imageNode.getSize().getWidth();
            float height = imageNode.getSize().getHeight();
            img.append(StringHelper.format(" x=\"{0}\" y=\"{1}\"", FloatUtil.toStringWithProvider(imageNode.getLocation().getX(), culture), FloatUtil.toStringWithProvider(imageNode.getLocation().getY(), culture)));

            byte[] bytes;
            // With no clip or an empty clip, PNG input keeps its original bytes; any other kind is
            // re-encoded to PNG from the bitmap.
            if (imageNode.getClip() == null || imageNode.getClip().isEmpty())
            {
                if (ImageFormat.png().equals(ri.getImageKind()))
                    bytes = imageNode.getImageBytes();
                else
                {
                    MemoryStream stream = new MemoryStream();
                    bnt.saveToStreamWithFormat(stream, ImageFormat.png());
                    bytes = stream.toByteArray();
                }
            } else
            {
                // With a clip, the raster bounds are transformed by the clip insets and the bitmap
                // is cropped to that rectangle through applyTransform, then encoded as PNG.
                Insets clip = imageNode.getClip();
                Holder<Integer> unitHolder = new Holder<>(2);
                RectangleF bound = ri.getBounds(unitHolder).copy();
                unitHolder.value.intValue();
                clip.transformBounds(bound.copy()).copyTo(bound);

                Bitmap croppedImage = applyTransform(bnt, bound.copy());

                // The inner finally disposes the cropped copy once it is encoded, separately from
                // bnt, which the outer finally disposes.
                try
                {
                    MemoryStream stream = new MemoryStream();
                    croppedImage.saveToStreamWithFormat(stream, ImageFormat.png());
                    bytes = stream.toByteArray();
                }
                finally
                {
                    if (croppedImage != null)
                        croppedImage.dispose();
                }
            }

            // The pre-increment names the first saved image svg_img1.png. The path returned by
            // save goes through escapeHref before it is placed in the attribute.
            if (callback != null)
            {
                String path = callback.save(bytes, 1, "svg_img" + ++imageCounter + "." + "png");
                img.append(" xlink:href=").append("\"").append(escapeHref(path)).append("\"");
            } else
            {
                // Without a callback the bytes are embedded as a data URI; the media type is fixed
                // to png to match the bytes chosen above.
                img.append(" xlink:href=\"data:image/");
                img.append("png");
                img.append(";base64,");
                img.append(StringHelper.concatAll(CultureUtil.toBase64(bytes), "\""));
            }

            img.append(StringHelper.format(" width=\"{0}\" height=\"{1}\"", FloatUtil.toStringWithProvider(width, culture), FloatUtil.toStringWithProvider(height, culture)));
            img.append("/>");
            return img.toString();
        }
        finally
        {
            if (bnt != null)
                bnt.dispose();
        }
    }

    /**
     * The clip definition is appended to defsBuffer before the group is opened, and the group then
     * refers to url(#N) with the value of clipPathCounter at the time the start tag is written.
     * outsideCanvas is passed down unchanged to every child writer.
     */
    private String writeGroup(AnnotationNode outsideCanvas, Canvas item, int level)
    {
        if (item.getClip() != null)
        {
            clipPathCounter++;
            defsBuffer = StringHelper.concat(defsBuffer, StringHelper.format("{0}<clipPath  id=\"{1}\">\n", indent(level + 1), clipPathCounter));
            defsBuffer = StringHelper.concat(defsBuffer, writeShape(outsideCanvas, item.getClip(), false, level + 2));
            defsBuffer = StringHelper.concat(defsBuffer, StringHelper.format("{0}</clipPath>\n", indent(level + 1)));
        }

        XmlWriter w = new XmlWriter();
        // The indent level is set to the caller's level before begin and again before end, so the
        // opening and closing tags line up while the children are written one level deeper.
        w
                .getIndent()
                .setLevel(level)
                .begin();

        if (item.getTransform() != null)
            w.writeTransform(item.getTransform());

        if (item.getClip() != null)
            w.write(StringHelper.format(" clip-path=\"url(#{0})\" ", clipPathCounter));
        w.closeStartTag();
        // The type checks are separate if statements, not an else-if chain, so a child is written
        // once for every listed type it matches; children of unlisted types produce nothing.
        for (int idx = 0; idx < item.getChildCount(); idx++)
        {
            // The child index is passed on, so buildPathData sees whether this curve is the first
            // child of the canvas.
            if (item.getChild(idx) instanceof CurveShape)
                w.write(writeStrokedPath(idx, outsideCanvas, (CurveShape) item.getChild(idx), level + 1));
            if (item.getChild(idx) instanceof ShapeGroup)
                w.write(writeShape(outsideCanvas, (ShapeGroup) item.getChild(idx), true, level + 1));
            if (item.getChild(idx) instanceof PointSequence)
                w.write(writePolyline(outsideCanvas, (PointSequence) item.getChild(idx), level + 1));
            if (item.getChild(idx) instanceof ClipNode)
                w.write(writeText(outsideCanvas, (ClipNode) item.getChild(idx), level + 1));
            if (item.getChild(idx) instanceof Canvas)
                w.write(writeGroup(outsideCanvas, (Canvas) item.getChild(idx), level + 1));
            if (item.getChild(idx) instanceof ShapeNode)
                w.write(writeImage((ShapeNode) item.getChild(idx), level + 1));
        }
        w
                .getIndent()
                .setLevel(level)
                .end();

        return w.getXml();
    }

    /**
     * Writes a lone cubic curve as a path with a fixed black stroke of width 1 and no fill
     * attribute.
     */
    private static String writeStrokedPath(int idx, AnnotationNode outsideCanvas, CurveShape item, int level)
    {
        TextBuilder sb = new TextBuilder(StringHelper.format("\n{0}<path d=\"", indent(level)));
        sb.append(StringHelper.concatAll(buildPathData(idx, outsideCanvas, item), "\""));
        sb.append(" stroke=\"black\" stroke-width=\"1\"");
        sb.append(" />\n");
        return sb.toString();
    }

    /**
     * Returns y unchanged and ignores outsideCanvas; polyline points and text positions send their
     * y values through it.
     */
    private static float passThrough(AnnotationNode outsideCanvas, float y)
    {
        return y;
    }

    /**
     * Passes copies of the four control points, so the writer cannot change the curve's own
     * points. The last flag is false only for index 0, which tells addCurve whether this is the
     * first segment.
     */
    private static String buildPathData(int idx, AnnotationNode outsideCanvas, CurveShape item)
    {
        XmlWriter writer = new XmlWriter();
        writer.addCurve(
                item.getCurve().getStart().copy(),
                item.getCurve().getControl1().copy(),
                item.getCurve().getControl2().copy(),
                item.getCurve().getEnd().copy(),
                idx != 0
        );
        return writer.getXml();
    }

    /**
     * Writes one path element, with the geometry of every child joined into a single d attribute.
     * With appendFill false, which is how clip contents are written, only transform, clip-path and
     * d are emitted, with no stroke, fill or opacity.
     */
    private String writeShape(AnnotationNode outsideCanvas, ShapeGroup shape, boolean appendFill, int level)
    {
        TextBuilder sb = new TextBuilder("");
        sb.append(StringHelper.format("\n{0}<path", indent(level)));

        if (shape.getTransform() != null)
            sb.append(StringHelper.format(" transform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                    FloatUtil.toStringWithProvider(shape.getTransform().getM11(), culture),
                    FloatUtil.toStringWithProvider(shape.getTransform().getM12(), culture),
                    FloatUtil.toStringWithProvider(shape.getTransform().getM21(), culture),
                    FloatUtil.toStringWithProvider(shape.getTransform().getM22(), culture),
                    FloatUtil.toStringWithProvider(shape.getTransform().getDx(), culture),
                    FloatUtil.toStringWithProvider(shape.getTransform().getDy(), culture)));

        // The counter is incremented and its value referenced before the clip shape is written.
        // That nested writeShape call may increment the counter again if the clip carries its own
        // clip.
        if (shape.getClip() != null)
        {
            clipPathCounter++;
            sb.append(StringHelper.format(" clip-path=\"url(#{0})\" ", clipPathCounter));

            defsBuffer = StringHelper.concat(defsBuffer, StringHelper.format("{0}<clipPath  id=\"{1}\">\n", indent(level + 1), clipPathCounter));
            defsBuffer = StringHelper.concat(defsBuffer, writeShape(outsideCanvas, shape.getClip(), false, level + 2));
            defsBuffer = StringHelper.concat(defsBuffer, StringHelper.format("{0}</clipPath>\n", indent(level + 1)));
        }

        sb.append(" d=\"");
        // For a PathFigure, the segment index j restarts at 0 in every figure, so the first
        // segment of each figure is built the same way as the first child of a shape. A closed
        // figure ends with z.
        for (int i = 0; i < shape.getChildCount(); i++)
        {
            if (shape.getChild(i) instanceof com.aspose.slides.diagram.geometry.PathFigure)
            {
                com.aspose.slides.diagram.geometry.PathFigure pathFigure = (com.aspose.slides.diagram.geometry.PathFigure)shape.getChild(i);
                com.aspose.slides.diagram.geometry.PathFigure prevfigure = null;
                if (i > 0)
                    prevfigure = (com.aspose.slides.diagram.geometry.PathFigure)shape.getChild(i - 1);

                boolean needMoveto = false;
                if (prevfigure != null)
                if (prevfigure.isClosed())
                    needMoveto = true;

                for (int j = 0; j < pathFigure.getSegmentCount(); j++)
                {
                    if (pathFigure.getSegment(j) instanceof CurveShape)
                        sb.append(buildPathData(j, outsideCanvas, (CurveShape)pathFigure.getSegment(j)));
                    if (pathFigure.getSegment(j) instanceof PointSequence)
                        sb.append(buildPolyPath(j, outsideCanvas, (PointSequence)pathFigure.getSegment(j)));
                }

                if (pathFigure.isClosed())
                    sb.append("z");
            }
            else
            {
                // Children that are not figures are handled directly, using their position i among
                // the shape's children as the segment index.
                if (shape.getChild(i) instanceof CurveShape)
                    sb.append(buildPathData(i, outsideCanvas, (CurveShape)shape.getChild(i)));
                if (shape.getChild(i) instanceof PointSequence)
                    sb.append(buildPolyPath(i, outsideCanvas, (PointSequence)shape.getChild(i)));
            }
        }
        sb.append("\"");

        if (appendFill)
        {
            float strokeOpacity = 1;
            float fillOpacity = 1;
            // The stroke colour comes from the content style cast to SolidBrush, with each channel
            // formatted by formatHexUpper2 and alpha kept aside for the opacity attributes.
            if ((shape.getContent() != null) && (shape.getContent().getStyle() != null) && (((SolidBrush)(SolidBrush)shape.getContent().getStyle()).getColor() != null))
            {
                sb.append(StringHelper.concatAll(" stroke=\"#",
                        ValueFormatter.formatHexUpper2(((SolidBrush)(SolidBrush)shape.getContent().getStyle()).getColor().getRed()),
                        ValueFormatter.formatHexUpper2(((SolidBrush)(SolidBrush)shape.getContent().getStyle()).getColor().getGreen()),
                        ValueFormatter.formatHexUpper2(((SolidBrush)(SolidBrush)shape.getContent().getStyle()).getColor().getBlue()),
                        "\""));
                sb.append(StringHelper.format(" stroke-width=\"{0}\"", shape.getContent().getStrokeWidth()));
                // An alpha of exactly 1 leaves the opacity at 1. Any other alpha is divided by
                // 255, so 128 gives about 0.502 and 255 gives 1.0.
                if (((SolidBrush)(SolidBrush)shape.getContent().getStyle()).getColor().getAlpha() != 1)
                    strokeOpacity = (((SolidBrush)(SolidBrush)shape.getContent().getStyle()).getColor().getAlpha()) / 255.0f;
                // Cap 1 maps to square and 2 to round; any other value writes no attribute, which
                // leaves the SVG default.
                switch (shape.getContent().getLineCap())
                {
                    case 1:
                    {
                        sb.append(" stroke-linecap=\"square\"");
                        break;
                    }
                    case 2:
                    {
                        sb.append(" stroke-linecap=\"round\"");
                        break;
                    }
                }

                // A non-empty dash array is written as comma-separated numbers through
                // CultureUtil.formatNumber; an empty array writes no stroke-dasharray.
                if (ArrayUtil2.wrap(shape.getContent().getDashArray()).size() > 0)
                {
                    sb.append(" stroke-dasharray=\"");
                    for (int j = 0; j < ArrayUtil2.wrap(shape.getContent().getDashArray()).size(); j++)
                    {
                        if (j > 0)
                            sb.append(",");
                        sb.append(CultureUtil.formatNumber(shape.getContent().getDashArray()[j]));
                    }
                    sb.append("\"");
                }
            }
            else
                sb.append(" stroke=\"none\"");

            // A solid brush gives a hex fill, a Connector brush gives a linear gradient in defs,
            // and a ShadingStream brush gives an image pattern in defs. A brush of any other type
            // writes no fill attribute, while a null brush gives fill="none".
            if (shape.getBrush() != null)
            {
                if (shape.getBrush() instanceof SolidBrush)
                {
                    sb.append(StringHelper.format(" fill=\"#{0}{1}{2}\"",
                            ValueFormatter.formatHexUpper2(((SolidBrush)shape.getBrush()).getColor().getRed()),
                            ValueFormatter.formatHexUpper2(((SolidBrush)shape.getBrush()).getColor().getGreen()),
                            ValueFormatter.formatHexUpper2(((SolidBrush)shape.getBrush()).getColor().getBlue())));
                    if (((SolidBrush)shape.getBrush()).getColor().getAlpha() != 1)
                        fillOpacity = (((SolidBrush)shape.getBrush()).getColor().getAlpha()) / 255.0f;
                    // Z-order 0 selects evenodd and 1 selects winding; any other value writes no
                    // fill-rule.
                    switch (shape.getZOrder())
                    {
                        case 0:
                        {
                            sb.append(" fill-rule=\"evenodd\"");
                            break;
                        }
                        case 1:
                        {
                            sb.append(" fill-rule=\"winding\"");
                            break;
                        }
                    }
                }
                else if (shape.getBrush() instanceof com.aspose.slides.drawing.color.Connector)
                {
                    com.aspose.slides.drawing.color.Connector gradient = ValueConverter.cast(shape.getBrush(), com.aspose.slides.drawing.color.Connector.class);

                    // The id is "grad" followed by the current defs length plus one. The buffer
                    // only grows during a build, so each gradient or pattern gets a larger number
                    // than the one before it. With an empty buffer the id is "grad1".
                    String gradientIdentifier = StringHelper.concat("grad", IntConverter.toDecimalString(defsBuffer.length() + 1));
                    // Gradient nodes always use indent level 1, whatever the depth of the shape,
                    // because they sit directly inside defs.
                    String gradientNode = StringHelper.concatAll(indent(1), "<linearGradient");

                    if (gradient.getTransform() != null)
                        gradientNode = StringHelper.concat(gradientNode, StringHelper.format(" transform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                                FloatUtil.toStringWithProvider(gradient.getTransform().getM11(), culture),
                                FloatUtil.toStringWithProvider(gradient.getTransform().getM12(), culture),
                                FloatUtil.toStringWithProvider(gradient.getTransform().getM21(), culture),
                                FloatUtil.toStringWithProvider(gradient.getTransform().getM22(), culture),
                                FloatUtil.toStringWithProvider(gradient.getTransform().getDx(), culture),
                                FloatUtil.toStringWithProvider(gradient.getTransform().getDy(), culture)));

                    gradientNode = StringHelper.concat(
                            StringHelper.concat(
                                    StringHelper.concat(
                                            StringHelper.concat(
                                                    gradientNode,
                                                    StringHelper.format(" id=\"{0}\" x1=\"{1}\" y1=\"{2}\" x2=\"{1}{2}\" y2=\"{1}{3}\">", gradientIdentifier,
                                                            FloatUtil.toStringWithProvider(gradient.getStartPoint().getX(), culture),
                                                            FloatUtil.toStringWithProvider(gradient.getStartPoint().getY(), culture),
                                                            FloatUtil.toStringWithProvider(gradient.getStartPoint().getSpan(), culture))),
                                            StringHelper.format("\n{0}<stop stop-color=\"{1}\" offset=\"0%\"/>", indent(2), colorToHex(gradient.getStartColor()))),
                                    StringHelper.format("\n{0}<stop stop-color=\"{1}\" offset=\"{2}\"/>", indent(2), colorToHex(gradient.getEndColor()), "100%")),
                            StringHelper.format("\n{0}</linearGradient>", indent(1)));

                    // The gradient markup goes into defs, and the path only refers to it by id.
                    defsBuffer = StringHelper.concat(defsBuffer, StringHelper.concatAll(gradientNode, "\n"));
                    sb.append(StringHelper.format(" fill=\"url(#{0})\"", gradientIdentifier));
                }
                else if (shape.getBrush() instanceof ShadingStream)
                {
                    // The tile size is read from the image data by ImageCodec.readInfo. The
                    // pattern is one tile of that size at the origin in user space, holding the
                    // image at full size. Its id uses the same length-based numbering as
                    // gradients.
                    ShadingStream brush = (ShadingStream)shape.getBrush();
                    ImageSize width = ImageCodec.readInfo(brush.getImageData());
                    RectangleF patternBounds = new RectangleF(0, 0, width.getWidth(), width.getHeight());

                    String patternId = StringHelper.concat("pattern", String.valueOf(defsBuffer.length() + 1));
                    StringBuilder patternBuilder = new StringBuilder();
                    patternBuilder.append(indent(1)).append("<pattern");
                    if (brush.getTransform() != null)
                    {
                        patternBuilder.append(StringHelper.format(" patternTransform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                                FloatUtil.toStringWithProvider(brush.getTransform().getM11(), culture),
                                FloatUtil.toStringWithProvider(brush.getTransform().getM12(), culture),
                                FloatUtil.toStringWithProvider(brush.getTransform().getM21(), culture),
                                FloatUtil.toStringWithProvider(brush.getTransform().getM22(), culture),
                                FloatUtil.toStringWithProvider(brush.getTransform().getDx(), culture),
                                FloatUtil.toStringWithProvider(brush.getTransform().getDy(), culture)));
                    }
                    patternBuilder.append(StringHelper.format(" id=\"{0}\" x=\"0\" y=\"0\" width=\"{1}\" height=\"{2}\" patternUnits=\"userSpaceOnUse\">",
                            patternId, FloatUtil.toStringWithProvider(patternBounds.getWidth(), culture),
                            FloatUtil.toStringWithProvider(patternBounds.getHeight(), culture)));
                    patternBuilder.append(StringHelper.format("\n{0}<image ", indent(2)));
                    patternBuilder.append(" x=\"0\" y=\"0\"");
                    patternBuilder.append(StringHelper.format(" width=\"{0}\" height=\"{1}\"", FloatUtil.toStringWithProvider(patternBounds.getWidth(), culture), FloatUtil.toStringWithProvider(patternBounds.getHeight(), culture)));

                    // Unlike writeImage, the pattern image bytes are saved or embedded as they
                    // are, without re-encoding, under a png name and media type.
                    if (callback != null)
                    {
                        String path = callback.save(brush.getImageData(), 1, "svg_img" + ++imageCounter + "." + "png");
                        patternBuilder.append(" xlink:href=").append("\"").append(escapeHref(path)).append("\"");
                    } else
                    {
                        patternBuilder.append(" xlink:href=\"data:image/");
                        patternBuilder.append("png");
                        patternBuilder.append(";base64,");
                        patternBuilder.append(CultureUtil.toBase64(brush.getImageData()) + "\"");
                    }

                    patternBuilder.append("/>");
                    patternBuilder.append(StringHelper.format("\n{0}</pattern>", indent(1))).append("\n");
                    defsBuffer += patternBuilder.toString();
                    sb.append(StringHelper.format(" fill=\"url(#{0})\"", patternId));
                }
            }
            else
                sb.append(" fill=\"none\"");
            // Equal, non-1 opacities are merged into a single opacity attribute; for example, 0.5
            // and 0.5 give opacity="0.5", while stroke 1 with fill 0.5 gives only fill-opacity.
            // The merged branch uses format without a provider, so it depends on the culture set
            // in buildSvg.
            if (strokeOpacity == fillOpacity && fillOpacity != 1.0f)
                sb.append(StringHelper.format(" opacity=\"{0}\"", fillOpacity));
            else
            {
                if (strokeOpacity != 1.0f)
                    sb.append(StringHelper.format(" stroke-opacity=\"{0}\"", FloatUtil.toStringWithProvider(strokeOpacity, culture)));
                if (fillOpacity != 1.0f)
                    sb.append(StringHelper.format(" fill-opacity=\"{0}\"", FloatUtil.toStringWithProvider(fillOpacity, culture)));
            }
        }

        sb.append(" />");

        return sb.toString();
    }

    /**
     * Writes "x,y," for every point, leaving a trailing comma, so (1,2) and (3,4) give "1,2,3,4,".
     * An empty list gives an empty string.
     */
    private static String buildPolylinePoints(AnnotationNode outsideCanvas, PointSequence item)
    {
        TextBuilder sb = new TextBuilder("");
        for (int idx = 0; idx < item.getPoints().size(); idx++)
        {
            PointF p = ((PointF)item.getPoints().get_Item(idx)).copy();
            sb.append(StringHelper.format("{0},{1},", FloatUtil.toStringWithProvider(p.getX(), culture), FloatUtil.toStringWithProvider(passThrough(outsideCanvas, p.getY()), culture)));
        }

        return sb.toString();
    }

    /**
     * Wraps the points in a polyline element with a fixed black stroke of width 1.
     */
    private static String writePolyline(AnnotationNode outsideCanvas, PointSequence item, int level)
    {
        return StringHelper.concat(
                StringHelper.concat(
                        StringHelper.concat(
                                StringHelper.format("\n{0}<polyline points=\"{1}", indent(level), buildPolylinePoints(outsideCanvas, item)), "\""),
                        " stroke=\"black\" stroke-width=\"1\""),
                " />\n");
    }

    /**
     * Formats only red, green and blue after "#", so alpha is dropped; gradient stops therefore
     * carry no transparency.
     */
    private static String colorToHex(Color2 color)
    {
        return StringHelper.concat(StringHelper.concat(StringHelper.concat("#", ValueFormatter.formatHexUpper2(color.getRed())),
                ValueFormatter.formatHexUpper2(color.getGreen())),
                ValueFormatter.formatHexUpper2(color.getBlue()));
    }

    /**
     * Builds a text element with the optional transform, x and y attributes, a style holding
     * colour, family, italic and bold, and then font-size. The text content is written before the
     * element is closed at the caller's indent level.
     */
    private static String writeText(AnnotationNode outsideCanvas, ClipNode item, int level)
    {
        XmlWriter w = new XmlWriter();
        w
                .getIndent()
                .setLevel(level)
                .beginElement();

        if (item.getTransform() != null)
            w.writeTransform(item.getTransform());

        w
                .attr("x", item.getLocation().getX())
                .attr("y", passThrough(outsideCanvas, item.getLocation().getY()));

        XmlTextStyle style = w.textStyle();
        style.setColor(item.getFillColor());
        style.setFontFamily(item.getFont().getFamily());
        if (item.getFont().isItalic())
            style.addStyle("italic");
        if (item.getFont().isBold())
            style.addWeight("bold");
        style
                .attributes()
                .attr("font-size", item.getFont().getSize())
                .closeStartTag()
                .getIndent()
                .write(item.getText())
                .getIndent()
                .setLevel(level)
                .end();

        return w.getXml();
    }

    /**
     * Only the first point of the segment at index 0 starts a new subpath with moveTo. Every other
     * point, including the first point of a later segment, continues with lineTo, so the sequence
     * joins the path already open.
     */
    private static String buildPolyPath(int idx, AnnotationNode outsideCanvas, PointSequence item)
    {
        XmlWriter writer = new XmlWriter();
        for (int idx1 = 0; idx1 < item.getPoints().size(); idx1++)
        {
            PointF p = ((PointF)item.getPoints().get_Item(idx1)).copy();
            if ((idx == 0) && (idx1 == 0))
                writer.moveTo(p.copy());
            else
                writer.lineTo(p.copy());
        }

        return writer.getXml();
    }
}
