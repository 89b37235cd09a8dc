/*
 * Reads a VML drawing part as a stream of elements and matches each shape element to a slide
 * component that was already imported. The match is tried by element id, then by spid, then by the
 * text after "_s" in a spid of the form "_x<digits>_s...". The shape's frame, image, fill and
 * stroke are then carried onto that component, or a new picture frame or auto shape is built when
 * nothing matches. Unmatched shapes are first checked against every spid attribute in the same
 * part, which is loaded once per import into a lookup; shapes found there are not applied. A new
 * shape with no image but with a path has its strokes drawn into a bitmap that joins the
 * presentation's images.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.chart.FillElement;
import com.aspose.slides.chart.ImageDataElement;
import com.aspose.slides.chart.RecolorInfoElement;
import com.aspose.slides.chart.StrokeElement;
import com.aspose.slides.chart.VmlChild;
import com.aspose.slides.chart.VmlShape;
import com.aspose.slides.internal.core.ArrayUtil;
import com.aspose.slides.internal.core.CharUtil;
import com.aspose.slides.internal.core.Comparers;
import com.aspose.slides.internal.core.FloatUtil;
import com.aspose.slides.internal.core.NumberUtil;
import com.aspose.slides.internal.core.StringUtil;
import com.aspose.slides.internal.core.config.Defaults;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Graphics;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ShapeRenderer;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.core.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.core.geometry.drawing.GraphicsPath;
import com.aspose.slides.internal.core.io.ContentReader;
import com.aspose.slides.internal.core.xml.XmlDocument;
import com.aspose.slides.internal.core.xml.XmlElement;
import com.aspose.slides.internal.core.xml.XmlNode;
import com.aspose.slides.internal.lang.TagIndex;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.output.Content;
import com.aspose.slides.parts.PartSource;
import com.aspose.slides.parts.PartTable;
import com.aspose.slides.util.Errors;
import com.aspose.slides.util.NameIndex;
import com.aspose.slides.util.ValueParser;

import java.util.Iterator;

/**
 * Extends the record stream handler so the part is read through beginRead, getReader and endRead
 * and written through beginWrite, getWriter and endWrite; its own fields are three static lookup
 * tables.
 */
class VmlImporter extends RecordStreamHandler {
    /**
     * A name's position in this list is the dash style code written to the line format, so "solid"
     * gives 0, "dash" gives 2 and "shortdashdotdot" gives 10; reordering the names changes the
     * imported styles.
     */
    private static NameIndex dashStyles = new NameIndex(new String[]{ "solid", "dot", "dash", "longdash", "dashdot", "longdashdot", "longdashdotdot", "shortdash", "shortdot", "shortdashdot", "shortdashdotdot" });
    /**
     * Indexed in step with the colorIds slots in applyFillAndStroke (fill colour, second fill
     * colour, stroke colour, second stroke colour); a colour string that contains one of these
     * words waits until the slot with the same index has been applied.
     */
    private static final String[] fillNames = new String[]{ "fill", "fillback", "line", "lineback" };
    /**
     * Shared by two switches: indices 0 to 3 classify element tag names in importVml, and indices
     * 4 to 9 ("m", "c", "v", "l", "r", "e") classify path commands in parsePathCommands, so
     * inserting a name shifts the case labels of both.
     */
    private static final TagIndex vmlTags = new TagIndex("shapelayout", "shapetype", "shape", "xml", "m", "c", "v", "l", "r", "e");

    /**
     * Walks the part between beginRead and endRead; a failure while applying one shape is reported
     * and the walk continues with the next element.
     */
    void importVml(IBaseSlide slide, ImportContext context) {
        beginRead();
        boolean contentProcessed;
        // Filled from the part's spid attributes the first time an unmatched shape needs it, then
        // reused for the rest of this import.
        Dictionary<String, String> spids = null;
        contentProcessed = false;
        while (contentProcessed && !getReader().isEnd() || getReader().hasMore()) {
            contentProcessed = false;
            // Only events of type 1 are examined; any other event goes straight to the next loop
            // test.
            if (getReader().getEventType() != 1) {
                continue;
            }

            // Shapelayout and shapetype elements and any other unlisted tag, including the path
            // command letters, are skipped whole; each shape element is parsed into a VmlShape.
            switch (vmlTags.indexOf(getReader().getTagName())) {
                case 0:
                    getReader().skipElement();
                    contentProcessed = true;
                    continue;
                case 1:
                    getReader().skipElement();
                    contentProcessed = true;
                    continue;
                case 2:
                    VmlShape shapeType = new VmlShape(getReader());

                    try {
                        // Missing ids become empty strings so the lookups below can test for
                        // emptiness instead of null.
                        String eid = TypeUtil.valueOrDefault(shapeType.getElementId(), "");
                        String spid = TypeUtil.valueOrDefault(shapeType.getSpid(), "");
                        String ssid = null;
                        ISlideComponent shape = null;

                        // The element id is tried first; the spid is looked up only when the
                        // element id finds nothing.
                        if (!"".equals(eid)) {
                            ISlideComponent[] shapeTmp0 = new ISlideComponent[] { shape };
                            context.getComponents().tryGetValue(eid, shapeTmp0);
                            shape = shapeTmp0[0];
                        }
                        if (shape == null && !"".equals(spid)) {
                            if (!"".equals(spid)) {
                                ISlideComponent[] shapeTmp1 = new ISlideComponent[] { shape };
                                context.getComponents().tryGetValue(spid, shapeTmp1);
                                shape = shapeTmp1[0];
                            }
                            if (shape == null) {
                                if ("".equals(spid)) {
                                    continue;
                                }

                                // A spid such as "_x1234_s1025" is split after its run of digits:
                                // i stops at 6 on the '_', the next character is 's', and the
                                // rest, "1025", is looked up as a third key and kept in ssid for
                                // the spid map test.
                                if (StringUtil.startsWith(spid, "_x")) {
                                    int i = 2;
                                    int idLength = spid.length();
                                    while (i < idLength && spid.charAt(i) >= '0' && spid.charAt(i) <= '9') {
                                        i++;
                                    }
                                    if (i + 2 != idLength && spid.charAt(i) == '_' && spid.charAt(i + 1) == 's') {
                                        i = i + 2;
                                        ssid = StringUtil.substring(spid, i);
                                        ISlideComponent[] shapeTmp2 = new ISlideComponent[] { shape };
                                        context.getComponents().tryGetValue(ssid, shapeTmp2);
                                        shape = shapeTmp2[0];
                                    }
                                }
                            }
                        }

                        // presInfo stays true when a component was found or when both ids are
                        // empty; only an unmatched shape with some id is tested against the spid
                        // map.
                        boolean presInfo = true;
                        if (shape == null && ("".equals(eid) == false || "".equals(spid) == false)) {
                            if (spids == null) {
                                spids = parseSpidMap(context.getSource());
                            }
                            // The shape is applied only if none of its ids (element id, spid or
                            // the "_s" suffix) occurs as a spid attribute anywhere in the part.
                            presInfo = spids.containsKey(eid) == false && spids.containsKey(spid) == false && (ssid == null || spids.containsKey(ssid) == false);
                        }

                        if (presInfo) {
                            // A null shape goes to applyShapeProperties, which creates a new slide
                            // shape from the VML data; any matched component that is not an IShape
                            // is treated as a control.
                            if (shape == null || shape instanceof IShape) {
                                applyShapeProperties(slide, (IShape) shape, shapeType, getHolder());
                            } else {
                                applyControlProperties(slide, (IControl) shape, shapeType, getHolder());
                            }
                        }
                    }
                    catch (Exception e) {
                        // a failing shape is reported and the import goes on
                        Errors.report(e);
                    }

                    continue;
                // An xml element is not skipped, so the reader goes on into its children and finds
                // the shapes inside it.
                case 3:
                    continue;
                default:
                    getReader().skipElement();
                    contentProcessed = true;
                    continue;
            }
        }
        endRead();
    }

    // =========================================================================
    // Constructors
    // =========================================================================

    public VmlImporter(PartSource source, PresentationHolder holder) {
        super(source, holder);
    }

    public VmlImporter(PartSource source, ImportHolder importHolder) {
        super(source, importHolder);
    }

    // =========================================================================
    // Module methods
    // =========================================================================

    private static void applyShapeProperties(IBaseSlide slide, IShape shape, VmlShape shapeType, PresentationHolder holder) {
        // Frame position and size are read as lengths from the left, top, width and height entries
        // of the style attribute.
        Dictionary<String, String> shapeStyle = parseStyleAttribute(shapeType.getStyle());
        float frameX = new ValueParser(shapeStyle.get_Item("left")).asLength();
        float frameY = new ValueParser(shapeStyle.get_Item("top")).asLength();
        float frameW = new ValueParser(shapeStyle.get_Item("width")).asLength();
        float frameH = new ValueParser(shapeStyle.get_Item("height")).asLength();
        float rotation = 0;
        // Flip values start at -1 and become 1 for each "x" or "y" token in the flip entry; both
        // are cast to byte when the frame is built.
        int flipH = -1;
        int flipV = -1;
        String rotate = null, flip = null;
        String[] rotateTmp3 = new String[] { rotate };
        boolean contains = shapeStyle.tryGetValue("rotation", rotateTmp3);
        rotate = rotateTmp3[0];
        if (contains) {
            rotation = new ValueParser(rotate).asFloat();
        }
        String[] flipTmp4 = new String[] { flip };
        contains = shapeStyle.tryGetValue("flip", flipTmp4);
        flip = flipTmp4[0];
        if (contains) {
            ValueParser flipParser = new ValueParser(flip);
            String token;
            // Tokens are read until nextToken returns an empty string, so "x y" sets both flips
            // and any other token is ignored.
            while ("".equals(token = flipParser.nextToken()) == false) {
                if ("x".equals(token)) {
                    flipH = 1;
                } else if ("y".equals(token)) {
                    flipV = 1;
                }
            }
        }

        // With no matching component a new shape is created on the slide: a picture frame when an
        // image can be loaded or rendered, otherwise an auto shape.
        if (shape == null) {
            boolean needReorder = false;
            IPPImage image = null;

            // An imagedata child supplies the picture through a relationship id resolved against
            // the holder's parts.
            ImageDataElement imageData = (ImageDataElement)findDataValue(shapeType.getShapes(), "imagedata");
            if (imageData != null) {
                image = loadImagePart(imageData.getSrc(), holder);
            }
            // The path geometry is rendered only when no image part is available; renderPathImage
            // reports through the flag array whether it produced a bitmap.
            if (image == null) {
                boolean[] shapeTmp6 = new boolean[] { needReorder };
                image = renderPathImage(slide, shapeType, frameW, frameH, shapeTmp6);
                needReorder = shapeTmp6[0];
            }

            // picture frame when an image is available
            if (image != null) {
                // Both creation calls pass shape type 5 and the frame read from the style, without
                // flips or rotation.
                shape = slide.getShapes().addPictureFrame(5, frameX, frameY, frameW, frameH, image);
            } else // otherwise an empty auto shape
            {
                shape = slide.getShapes().addAutoShape(5, frameX, frameY, frameW, frameH, false);
            }
            // A shape created from a rendered path is moved to index 0 of the slide's shape
            // collection.
            if (needReorder) {
                slide.getShapes().reorder(0, shape);
            }
            // When the new shape has a shape style, its line, fill, effect and font indices are
            // all set to 0.
            IShapeStyle format = ((IGeometryShape)shape).getShapeStyle();
            if (format != null) {
                format.setLineStyleIndex(0);
                format.setFillStyleIndex((short)0);
                format.setEffectStyleIndex(0L);
                format.setFontCollectionIndex(0);
            }
            // Fill type -1 on both the fill and the line fill marks them as unset, which makes the
            // test at the end of this method apply the VML fill and stroke.
            shape.getFillFormat().setFillType((byte)-1);
            shape.getLineFormat().getFillFormat().setFillType((byte)-1);
            // The frame is set again so the flips and rotation, which the add calls do not take,
            // reach the shape.
            shape.setFrame(new ShapeFrame(frameX, frameY, frameW, frameH, (byte)flipH, (byte)flipV, rotation));
        } else // next simple shapes
        {
            // A matched component is changed here only if it is an OLE object frame; any other
            // matched shape goes straight to the fill test.
            if (shape instanceof IOleObjectFrame) {
                IOleObjectFrame oleObjectFrame = (IOleObjectFrame)shape;
                // The substitute picture is loaded from imagedata only when the frame has no image
                // yet.
                if (oleObjectFrame.getSubstitutePictureFormat().getPicture().getImage() == null) {
                    ImageDataElement imageData = (ImageDataElement)findDataValue(shapeType.getShapes(), "imagedata");
                    oleObjectFrame.getSubstitutePictureFormat().getPicture().setImage(loadImagePart(imageData.getSrc(), holder));
                }
                // The VML frame is used only when the existing frame's X is invalid, so a frame
                // already set on the object is kept.
                if (FloatUtil.isInvalid((oleObjectFrame.getRawFrame()).getX())) {
                    (oleObjectFrame).setFrame(new ShapeFrame(frameX, frameY, frameW, frameH, (byte)flipH, (byte)flipV, rotation));
                }

                // Recolour info from a recolorinfo child is passed to the picture data;
                // findDataValue gives null when there is no such child.
                RecolorInfoElement recoloInfo = (RecolorInfoElement)findDataValue(shapeType.getShapes(), "recolorinfo");
                ((OleObjectFrame) oleObjectFrame).getPictureData().setRecolorInfo(recoloInfo);
            }
        }

        // Fill and stroke are applied only while at least one of the two still has fill type -1,
        // which holds for every shape created above and for matched shapes whose formats were
        // never set.
        if (shape.getFillFormat() != null && shape.getFillFormat().getFillType() == -1 || shape.getLineFormat() != null && shape.getLineFormat().getFillFormat().getFillType() == -1) {
            applyFillAndStroke(shape.getFillFormat(), shape.getLineFormat(), shapeType, holder);
        }
    }

    /**
     * Reads the frame from the style attribute as applyShapeProperties does, but the flips start
     * at 0, and the bounds are set on the control together with the flips and rotation.
     */
    private static void applyControlProperties(IBaseSlide slide, IControl shape, VmlShape shapeType, PresentationHolder holder) {
        Dictionary<String, String> shapeStyle = parseStyleAttribute(shapeType.getStyle());
        float frameX = new ValueParser(shapeStyle.get_Item("left")).asLength();
        float frameY = new ValueParser(shapeStyle.get_Item("top")).asLength();
        float frameW = new ValueParser(shapeStyle.get_Item("width")).asLength();
        float frameH = new ValueParser(shapeStyle.get_Item("height")).asLength();
        float rotation = 0;
        int flipH = 0;
        int flipV = 0;
        String rotate = null, flip = null;
        String[] rotateTmp7 = new String[] { rotate };
        boolean contains = shapeStyle.tryGetValue("rotation", rotateTmp7);
        rotate = rotateTmp7[0];
        if (contains) {
            rotation = new ValueParser(rotate).asFloat();
        }
        String[] flipTmp8 = new String[] { flip };
        contains = shapeStyle.tryGetValue("flip", flipTmp8);
        flip = flipTmp8[0];
        if (contains) {
            ValueParser flipParser = new ValueParser(flip);
            String token;
            while ("".equals(token = flipParser.nextToken()) == false) {
                if ("x".equals(token)) {
                    flipH = 1;
                } else if ("y".equals(token)) {
                    flipV = 1;
                }
            }
        }

        // The control's substitute picture is filled from the imagedata child only when it has no
        // image yet.
        if (((Control) shape).getFormat().getSubstitutePictureFormat().getPicture().getImage() == null) {
            ImageDataElement imageData = (ImageDataElement)findDataValue(shapeType.getShapes(), "imagedata");

            ((Control) shape).getFormat().getSubstitutePictureFormat().getPicture().setImage(loadImagePart(imageData.getSrc(), holder));
        }

        ((Control) shape).setBounds(frameX, frameY, frameW, frameH, (byte)flipH, (byte)flipV, rotation);
    }

    /**
     * Loads the whole part a second time as an XML document and gathers its spid attributes into a
     * dictionary that maps each value to itself, which importVml uses only for key tests.
     */
    private static Dictionary<String, String> parseSpidMap(PartSource source) {
        XmlDocument shapeDoc = new XmlDocument();
        // The reader is disposed in the finally block even when loading throws.
        ContentReader shapeReader = source.openReader();
        try {
            shapeDoc.load(shapeReader);
        }
        finally {
            if (shapeReader != null) {
                shapeReader.dispose();
            }
        }
        Dictionary<String, String> spidMap = new Dictionary<String, String>();
        collectSpids(spidMap, shapeDoc.getDocumentElement());

        return spidMap;
    }

    /**
     * Walks the tree depth first; an element with a non-empty spid is recorded and its children
     * are not visited, so a spid nested below it is not collected.
     */
    private static void collectSpids(Dictionary<String, String> spidMap, XmlElement element) {
        String spid = element.getAttribute("spid", "");
        if (spid == null || "".equals(spid)) {
            Iterator iterator = element.getChildNodes().iterator();
            while (iterator.hasNext()) {
                // Non-element children cast to null and are passed over.
                XmlElement elem = TypeUtil.cast((XmlNode) iterator.next(), XmlElement.class);
                if (elem != null) collectSpids(spidMap, elem);
            }
        } else {
            spidMap.set_Item(spid, spid);
        }
    }

    /**
     * Splits a style attribute of name:value pairs separated by ';' into a dictionary with ordinal
     * keys, trimming characters at or below space around names and values; for example " left:
     * 10pt ;top:5pt" gives left=10pt and top=5pt.
     */
    private static Dictionary<String, String> parseStyleAttribute(String value) {
        Dictionary<String, String> styles = new Dictionary<String, String>(Comparers.ordinalComparer());
        for (int i = 0; i < value.length(); ) {
            while (i < value.length() && value.charAt(i) <= ' ') {
                i++;
            }
            int nameStart = i;
            while (i < value.length() && value.charAt(i) != ':' && value.charAt(i) != ';') {
                i++;
            }
            // A segment without ':' is dropped, as "visible" in "visible;left:1pt", and scanning
            // resumes after its ';'.
            if (i >= value.length() || value.charAt(i) == ';') {
                i++;
                continue;
            }
            int nameEnd = i;
            while (nameStart < nameEnd && value.charAt(nameEnd - 1) <= ' ') {
                nameEnd--;
            }
            i++;
            while (i < value.length() && value.charAt(i) <= ' ') {
                i++;
            }
            int valueStart = i;
            while (i < value.length() && value.charAt(i) != ';') {
                i++;
            }
            int valueEnd = i;
            while (valueStart < valueEnd && value.charAt(valueEnd - 1) <= ' ') {
                valueEnd--;
            }
            // A pair with an empty name or an empty value is not stored, so "left:;" adds nothing;
            // a repeated name keeps its last value.
            if (nameStart < nameEnd && valueStart < valueEnd) {
                styles.set_Item(StringUtil.substring(value, nameStart, nameEnd - nameStart), StringUtil.substring(value, valueStart, valueEnd - valueStart));
            }
            // Steps over the ';' that ended the value.
            i++;
        }
        return styles;
    }

    /**
     * Returns the value of the first child whose name equals the given one, or null when no child
     * matches.
     */
    static Object findDataValue(VmlChild[] values, String name) {
        for (VmlChild value : values) {
            if (StringUtil.equals(value.getName(), name)) {
                return value.getValue();
            }
        }

        return null;
    }

    /**
     * Resolves a relationship id to a part id and asks the holder for that part's image; a null id
     * gives a null image.
     */
    private static IPPImage loadImagePart(String imageRelId, PresentationHolder holder) {
        PartTable rels = holder.getParts();
        if (imageRelId != null) {
            String imagePartId = rels.getPart(imageRelId).getId();
            return holder.imageFor(imagePartId);
        }
        return null;
    }

    /**
     * Strokes the shape's path into a bitmap and adds it to the presentation's images; when the
     * path yields no closed runs it returns null and leaves the flag untouched.
     */
    private static IPPImage renderPathImage(IBaseSlide slide, VmlShape shape, float frameW, float frameH, boolean[] hasRenderedPath) {
        IPPImage image = null;

        // try to preserve path geometry as image
        GraphicsPath[] paths = parsePathCommands(shape, frameW, frameH);
        // parsePathCommands returns an empty array for a missing path, so nothing is drawn or
        // added in that case.
        if (paths.length > 0) {
            // Holds the shape's stroke colour, which the paths are drawn with; when it is missing
            // or empty the colour from Holder is kept.
            String fillColor = shape.getStrokeColor();
            ColorFormat shapeFgColor = new ColorFormat(null, Holder.getInstance().toColor());
            if (fillColor != null && fillColor.length() > 0) {
                new ValueParser(fillColor).applyColor(shapeFgColor);
            }

            // Stroke weight is read as a float, 1 when it cannot be parsed.
            float lineWidth = new ValueParser(shape.getStrokeWeight()).asFloatOr(1);

            // Create and setup graphics
            Bitmap bmpNew = new Bitmap((int)frameW + 2, (int)frameH + 2);
            // The bitmap is two pixels wider and taller than the frame, and the translation by (1,
            // 1) keeps strokes on the frame edge inside it; a frame of 100.6 by 50 gives a 102 by
            // 52 bitmap.
            ShapeRenderer g = ShapeRenderer.create(bmpNew);
            g.setAlphaInterpolation(4);
            g.setAntialias(4);
            g.setTextAntialias(4);
            g.setInterpolation(7);
            g.setTransformMode(2);

            // Clear image contents
            SolidBrush background = new SolidBrush(Holder.getInstance().toColor());
            // The whole bitmap, margin included, is painted with the Holder colour before any path
            // is drawn.
            try {
                g.strokeRectangleBounds(background, 0, 0, frameW + 2, frameH + 2);
            }
            finally {
                if (background != null) {
                    background.dispose();
                }
            }

            // Parse path and render
            g.setMatrix(new AffineMatrix(1, 0, 0, 1, 1, 1));
            // The pen uses the stroke colour forced to alpha 255 and the parsed line width.
            Graphics pen = new Graphics(Holder.withAlpha(255, shapeFgColor.getColor().toColor()).toColor(), lineWidth);
            for (int i = 0; i < paths.length; i++) {
                g.strokePath(pen, paths[i]);
            }

            // Pen and renderer are disposed before the bitmap is handed to the image collection.
            pen.dispose();
            g.dispose();

            image = ((ImageCollection)slide.getPresentation().getImages()).addImage(bmpNew);
            // Tells applyShapeProperties that the new shape holds a rendered path.
            hasRenderedPath[0] = true;
        }

        return image;
    }

    /**
     * Turns the VML path string into one GraphicsPath for each run from "m" to "e", scaling every
     * point from the shape's coordinate space to the frame size. The current point is kept
     * unscaled in startX and startY and is scaled only when a segment is added.
     */
    private static GraphicsPath[] parsePathCommands(VmlShape shape, float frameW, float frameH) {
        String pathDesc = shape.getPath();
        if (pathDesc != null && pathDesc.length() > 0) {
            long coorX = 0;
            long coorY = 0;
            String coor = shape.getCoordOrigin();
            // The coordorigin value "x,y" gives the origin subtracted from every coordinate; it is
            // 0,0 when absent.
            if (coor != null && coor.length() > 0) {
                String[] coordinates = StringUtil.split(StringUtil.replace(coor, " ", ""), ',');
                coorX = NumberUtil.parseLong(coordinates[0]);
                coorY = NumberUtil.parseLong(coordinates[1]);
            }
            // The coordinate space is 1000 by 1000 units unless a coordsize value gives other
            // sizes.
            long coorW = 1000;
            long coorH = 1000;
            String size = shape.getCoordSize();
            if (size != null && size.length() > 0) {
                String[] sizes = StringUtil.split(StringUtil.replace(size, " ", ""), ',');
                coorW = NumberUtil.parseLong(sizes[0]);
                coorH = NumberUtil.parseLong(sizes[1]);
            }

            // parse commands
            String chunk;
            String[] numbers;
            float startX = 0;
            float startY = 0;
            GraphicsPath path = null;
            ArrayList paths = new ArrayList();
            int srcPathChunkIdx = 0;
            // Commands and number lists are read in turn through one shared cursor, so each
            // command is paired with the numbers written after it.
            pathDesc = StringUtil.trimWhitespace(pathDesc);
            int[] srcPathChunkIdxTmp10 = new int[] { srcPathChunkIdx };
            chunk = nextPathToken(pathDesc, srcPathChunkIdxTmp10);
            srcPathChunkIdx = srcPathChunkIdxTmp10[0];
            int[] srcPathChunkIdxTmp11 = new int[] { srcPathChunkIdx };
            numbers = nextPathNumbers(pathDesc, srcPathChunkIdxTmp11);
            srcPathChunkIdx = srcPathChunkIdxTmp11[0];
            // The loop ends when nextPathToken returns an empty string at the end of the text.
            while (chunk.length() > 0) {
                int idx = 0;

                // parse drawing commands
                switch (vmlTags.indexOf(chunk)) {
                    // "m" starts a new path and sets the current point but adds no segment.
                    case 4:
                        // start at the given coordinates
                        path = new GraphicsPath();
                        startX = FloatUtil.parseFloat(numbers[idx++]);
                        startY = FloatUtil.parseFloat(numbers[idx++]);
                        break;
                    // Each pass takes six numbers: two control points and an end point, all
                    // absolute; the end point becomes the new current point.
                    case 5:
                        // curve to absolute coordinates
                        while (idx < numbers.length) {
                            float strtX = scaleCoordinate(startX, coorX, coorW, frameW);
                            float strtY = scaleCoordinate(startY, coorY, coorH, frameH);
                            float ctrl1X = scaleCoordinate(FloatUtil.parseFloat(numbers[idx++]), coorX, coorW, frameW);
                            float ctrl1Y = scaleCoordinate(FloatUtil.parseFloat(numbers[idx++]), coorY, coorH, frameH);
                            float ctrl2X = scaleCoordinate(FloatUtil.parseFloat(numbers[idx++]), coorX, coorW, frameW);
                            float ctrl2Y = scaleCoordinate(FloatUtil.parseFloat(numbers[idx++]), coorY, coorH, frameH);
                            startX = FloatUtil.parseFloat(numbers[idx++]);
                            startY = FloatUtil.parseFloat(numbers[idx++]);
                            float endX = scaleCoordinate(startX, coorX, coorW, frameW);
                            float endY = scaleCoordinate(startY, coorY, coorH, frameH);

                            path.addCurve(strtX, strtY, ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, endX, endY);
                        }
                        break;
                    // Same as the absolute curve, but all six numbers are offsets from the current
                    // point at the start of the segment.
                    case 6:
                        // curve to coordinates relative to the current point
                        while (idx < numbers.length) {
                            float strtX = scaleCoordinate(startX, coorX, coorW, frameW);
                            float strtY = scaleCoordinate(startY, coorY, coorH, frameH);
                            float ctrl1X = scaleCoordinate(FloatUtil.parseFloat(numbers[idx++]) + startX, coorX, coorW, frameW);
                            float ctrl1Y = scaleCoordinate(FloatUtil.parseFloat(numbers[idx++]) + startY, coorY, coorH, frameH);
                            float ctrl2X = scaleCoordinate(FloatUtil.parseFloat(numbers[idx++]) + startX, coorX, coorW, frameW);
                            float ctrl2Y = scaleCoordinate(FloatUtil.parseFloat(numbers[idx++]) + startY, coorY, coorH, frameH);
                            float x1 = startX + FloatUtil.parseFloat(numbers[idx++]);
                            float y1 = startY + FloatUtil.parseFloat(numbers[idx++]);
                            float endX = scaleCoordinate(x1, coorX, coorW, frameW);
                            float endY = scaleCoordinate(y1, coorY, coorH, frameH);
                            path.addCurve(strtX, strtY, ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, endX, endY);

                            startX = x1;
                            startY = y1;
                        }
                        break;
                    // Each pair of numbers is an absolute end point joined to the current point by
                    // a line, so "l 10,0,10,10" adds two lines.
                    case 7:
                        // line to absolute coordinates
                        while (idx < numbers.length) {
                            float strtX = scaleCoordinate(startX, coorX, coorW, frameW);
                            float strtY = scaleCoordinate(startY, coorY, coorH, frameH);
                            startX = FloatUtil.parseFloat(numbers[idx++]);
                            startY = FloatUtil.parseFloat(numbers[idx++]);
                            float endX = scaleCoordinate(startX, coorX, coorW, frameW);
                            float endY = scaleCoordinate(startY, coorY, coorH, frameH);

                            path.addLine(strtX, strtY, endX, endY);
                        }
                        break;
                    // Each pair is an offset from the current point: from (5,5), "r 10,0" draws a
                    // line to (15,5).
                    case 8:
                        // line to coordinates relative to the current point
                        while (idx < numbers.length) {
                            float strtX = scaleCoordinate(startX, coorX, coorW, frameW);
                            float strtY = scaleCoordinate(startY, coorY, coorH, frameH);
                            float x1 = startX + FloatUtil.parseFloat(numbers[idx++]);
                            float y1 = startY + FloatUtil.parseFloat(numbers[idx++]);
                            float endX = scaleCoordinate(x1, coorX, coorW, frameW);
                            float endY = scaleCoordinate(y1, coorY, coorH, frameH);

                            path.addLine(strtX, strtY, endX, endY);

                            startX = x1;
                            startY = y1;
                        }
                        break;
                    // "e" adds the current path to the result and clears it; a run with no "e" is
                    // never added, and commands not listed above are ignored together with their
                    // numbers.
                    case 9:
                        // end of path
                        paths.addItem(path);
                        path = null;
                        break;
                    default:
                        // unknown value
                        break;
                }

                // get next command
                int[] srcPathChunkIdxTmp12 = new int[] { srcPathChunkIdx };
                chunk = nextPathToken(pathDesc, srcPathChunkIdxTmp12);
                srcPathChunkIdx = srcPathChunkIdxTmp12[0];
                int[] srcPathChunkIdxTmp13 = new int[] { srcPathChunkIdx };
                numbers = nextPathNumbers(pathDesc, srcPathChunkIdxTmp13);
                srcPathChunkIdx = srcPathChunkIdxTmp13[0];
            }

            // Copies the untyped list into a typed array for the caller.
            GraphicsPath[] pathArray = new GraphicsPath[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                pathArray[i] = (GraphicsPath) paths.get_Item(i);
            }
            return pathArray;
        }

        return new GraphicsPath[0];
    }

    /**
     * Maps a coordinate into frame units: with origin 0, size 1000 and frame width 200, the value
     * 500 becomes (500 - 0) * 200 / 1000 = 100.
     */
    private static float scaleCoordinate(float value, float coor, long coorSize, float frameSize) {
        return (value - coor) * frameSize / coorSize;
    }

    /**
     * Reads the next command at the cursor after spaces and commas and moves the cursor past it;
     * it returns an empty string at the end of the text.
     */
    private static String nextPathToken(String pathDesc, int[] tokenStart) {
        if (tokenStart[0] < 0 || tokenStart[0] >= pathDesc.length()) {
            return StringUtil.EMPTY;
        }

        while (pathDesc.charAt(tokenStart[0]) == ' ' && tokenStart[0] < pathDesc.length()) {
            tokenStart[0]++;
        }
        while (pathDesc.charAt(tokenStart[0]) == ',' && tokenStart[0] < pathDesc.length()) {
            tokenStart[0]++;
        }
        while (pathDesc.charAt(tokenStart[0]) == ' ' && tokenStart[0] < pathDesc.length()) {
            tokenStart[0]++;
        }
        if (tokenStart[0] >= pathDesc.length()) {
            return StringUtil.EMPTY;
        }
        int firstChunkIndex = tokenStart[0];
        char curChunk = pathDesc.charAt(tokenStart[0]);
        // Most commands are one character long, but one starting with n, a, q or w takes two
        // characters, cut short at the end of the string, so "l 10" gives "l" and "wa 1" gives
        // "wa".
        if (curChunk != 'n' && curChunk != 'a' && curChunk != 'q' && curChunk != 'w') {
            tokenStart[0]++;
            return CharUtil.toText(curChunk);
        }

        tokenStart[0] = Math.min(tokenStart[0] + 2, pathDesc.length());
        return StringUtil.substring(pathDesc, firstChunkIndex, tokenStart[0] - firstChunkIndex);
    }

    /**
     * Reads the run of digits, '-', ',' and spaces after a command and splits it on ',' once the
     * spaces are removed; an empty field becomes "0", so "10,,20" yields 10, 0 and 20. It returns
     * null at the end of the string.
     */
    private static String[] nextPathNumbers(String pathDesc, int[] tokenStart) {
        if (tokenStart[0] < 0 || tokenStart[0] >= pathDesc.length()) {
            return null;
        }

        while (pathDesc.charAt(tokenStart[0]) == ' ' && tokenStart[0] < pathDesc.length()) {
            tokenStart[0]++;
        }
        if (tokenStart[0] >= pathDesc.length()) {
            return null;
        }
        int firstchunkIndex = tokenStart[0];
        while (pathDesc.charAt(tokenStart[0]) == ',' && tokenStart[0] < pathDesc.length()) {
            tokenStart[0]++;
        }
        while (pathDesc.charAt(tokenStart[0]) == ' ' && tokenStart[0] < pathDesc.length()) {
            tokenStart[0]++;
        }
        char curChunk = pathDesc.charAt(tokenStart[0]);
        // A '.' or any letter ends the run, so the next command starts at that character.
        while (curChunk >= '0' && curChunk <= '9' || curChunk == '-' || curChunk == ',' || curChunk == ' ') {
            tokenStart[0]++;
            if (tokenStart[0] >= pathDesc.length()) {
                break;
            }
            curChunk = pathDesc.charAt(tokenStart[0]);
        }
        String[] numbers = StringUtil.split(StringUtil.replace(StringUtil.substring(pathDesc, firstchunkIndex, tokenStart[0] - firstchunkIndex), " ", ""), ',');
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i].length() == 0) {
                numbers[i] = "0";
            }
        }
        return numbers;
    }

    /**
     * Only 1 and 3 count as enabled; for the on value of a fill or stroke child, callers treat 0
     * as unset and keep the shape-level flag.
     */
    private static boolean isEnabledFlag(int flag) {
        return flag == 1 || flag == 3;
    }

    /**
     * Sets the fill and line formats from the shape's attributes, overridden by its fill and
     * stroke children. It then resolves up to four colour strings into the colour slots those
     * formats expose, and ends by applying opacity and gradient stop lists.
     */
    private static void applyFillAndStroke(IFillFormat fillFormat, ILineFormat lineFormat, VmlShape shape, PresentationHolder holder) {
        FillElement fill = (FillElement)findDataValue(shape.getShapes(), "fill");
        StrokeElement stroke = (StrokeElement)findDataValue(shape.getShapes(), "stroke");
        String fillColor = shape.getFillColor();
        String fillColor2 = null;
        String colors = null;
        float fillOpactity = 1.0f;
        float fillColorFocus = 1;
        // The shape-level filled flag and fill colour are defaults that a fill child may override.
        boolean hasFill = isEnabledFlag(shape.getFilled());
        if (fill != null) {
            fillColor = fill.getColor() != null ? fill.getColor() : fillColor;
            hasFill = fill.getOn() != 0 ? isEnabledFlag(fill.getOn()) : hasFill;
            // Opacity defaults to 1, which adds no transform at the end of the method.
            fillOpactity = new ValueParser(fill.getOpacity() != null ? fill.getOpacity() : "1").asFloat();
            if (hasFill) {
                // Types 0 and 1 give fill type 1. Types 6 and 4 give fill type 4, with a picture
                // from the fill's src and picture fill mode 1 or 0. Types 2 and 3 give fill type 2
                // with gradient shape 0 or 1, and type 5 gives fill type 3; any other type leaves
                // the fill type as it was.
                switch (fill.getType()) {
                    case 0:
                    case 1:
                        fillFormat.setFillType((byte)1);
                        break;
                    case 6:
                        fillFormat.setFillType((byte)4);
                        fillFormat.getPictureFillFormat().setPictureFillMode(1);
                        fillFormat.getPictureFillFormat().getPicture().setImage(loadImagePart(fill.getSrc(), holder));
                        break;
                    case 4:
                        fillFormat.setFillType((byte)4);
                        fillFormat.getPictureFillFormat().setPictureFillMode(0);
                        fillFormat.getPictureFillFormat().getPicture().setImage(loadImagePart(fill.getSrc(), holder));
                        break;
                    // Type 2 also takes the angle, 0 by default, and the focus, 1 by default; the
                    // focus later becomes a transform on the second colour.
                    case 2:
                        fillFormat.setFillType((byte)2);
                        fillFormat.getGradientFormat().setGradientShape((byte)0);
                        fillFormat.getGradientFormat().setLinearGradientAngle(new ValueParser(fill.getAngle() != null ? fill.getAngle() :
                                                                                                                     "0").asFloat());
                        fillFormat.getGradientFormat().setLinearGradientScaled((byte)1);
                        fillColorFocus = new ValueParser(fill.getFocus() != null ? fill.getFocus() :
                                                                                   "1").asFloat();
                        fillColor2 = fill.getColor2();
                        colors = fill.getColors();
                        break;
                    case 3:
                        fillFormat.setFillType((byte)2);
                        fillFormat.getGradientFormat().setGradientShape((byte)1);
                        fillColorFocus = new ValueParser(fill.getFocus() != null ? fill.getFocus() :
                                                                                   "1").asFloat();
                        fillColor2 = fill.getColor2();
                        colors = fill.getColors();

                        float X;
                        float Y;
                        // The focus position "x,y" defaults to "0.5,0.5"; an unparsable part
                        // becomes 0, and a missing y stays 0, so "0.3" gives focus (0.3, 0).
                        ValueParser rectValues = new ValueParser(fill.getFocusPosition() != null ? fill.getFocusPosition() :
                                                                                                   "0.5,0.5");
                        X = rectValues.asFloat();

                        Y = 0;
                        if (FloatUtil.isInvalid(X)) {
                            X = 0;
                        }
                        rectValues.skipSpaces();
                        if (rectValues.remaining() > 0) {
                            rectValues.skipSeparator();
                            Y = rectValues.asFloat();
                        }
                        if (FloatUtil.isInvalid(Y)) {
                            Y = 0;
                        }

                        ((GradientFormat)fillFormat.getGradientFormat()).getPathFormat().setFocus(X, Y, 0, 0);
                        break;
                    case 5:
                        fillFormat.setFillType((byte)3);
                        fillColorFocus = new ValueParser(fill.getFocus() != null ? fill.getFocus() :
                                                                                   "1").asFloat();
                        fillColor2 = fill.getColor2();
                        break;
                    default:
                        break;
                }
            }
        } else if (hasFill) {
            fillFormat.setFillType((byte)1);
        }
        // A disabled fill overrides whatever type the switch set.
        if (hasFill == false) {
            fillFormat.setFillType((byte)0);
        }

        // The line format is changed only when a stroke child exists and stroking is on; the
        // shape-level stroked flag alone sets nothing on the line.
        boolean hasStroke = isEnabledFlag(shape.getStroked());
        String strokeColor = shape.getStrokeColor() != null ? shape.getStrokeColor() :
                                                              "";
        String strokeColor2 = null;
        float strokeOpacity = 1.0f;
        String strokeWeight = shape.getStrokeWeight() != null ? shape.getStrokeWeight() :
                                                                "";
        if (stroke != null) {
            hasStroke = stroke.getOn() != 0 ? isEnabledFlag(stroke.getOn()) : hasStroke;
            strokeWeight = stroke.getWeight() != null ? stroke.getWeight() : strokeWeight;
            strokeColor = stroke.getColor() != null ? stroke.getColor() : strokeColor;
            if (hasStroke) {
                strokeOpacity = new ValueParser(stroke.getOpacity() != null ? stroke.getOpacity() :
                                                                              "1").asFloat();
                strokeColor2 = stroke.getColor2();
                lineFormat.getFillFormat().setFillType((byte)1);
                // Width comes from the stroke child's weight, or from the shape's strokeweight
                // when the child has none.
                lineFormat.setWidth(new ValueParser(strokeWeight).asLength());
                // A value of -1 from the stroke child means unset and falls back to 0.
                lineFormat.setStyle(stroke.getLineStyle() != -1 ? stroke.getLineStyle() :
                                                                  0);
                lineFormat.setJoinStyle(stroke.getJoinStyle() != -1 ? stroke.getJoinStyle() :
                                                                      0);
                // Join style 2 also takes a miter limit, 8 when absent.
                if (lineFormat.getJoinStyle() == 2) {
                    lineFormat.setMiterLimit(new ValueParser(stroke.getMiterLimit() != null ? stroke.getMiterLimit() :
                                                                                              "8").asFloat());
                }

                // The dash style name defaults to "solid".
                String dashStyle = StringUtil.defaultIfNull(stroke.getDashStyleName() != null ? stroke.getDashStyleName() :
                                                                                                 "solid", Defaults.dashStyle());

                ValueParser parser = new ValueParser(dashStyle);
                parser.skipSpaces();
                // A leading digit marks a list of numbers such as "4 2", read until asFloat fails
                // and stored as a custom pattern with dash style 11.
                char chunk = parser.peek();
                if (chunk >= '0' && chunk <= '9') // support for custom forwarded dash patterns values
                {
                    float number;
                    ArrayList values = new ArrayList();
                    while (FloatUtil.isInvalid(number = parser.asFloat()) == false) {
                        values.addItem(number);
                    }
                    lineFormat.setDashStyle((byte)11);
                    lineFormat.setCustomDashPattern((float[])(float[])ArrayUtil.toFloatArray(values.toArray(TypeUtil.arrayClass(float.class))));
                } else // support for predifined values
                {
                    // A named style maps to its position in dashStyles.
                    lineFormat.setDashStyle((byte)dashStyles.indexOf(dashStyle));
                }
                // Cap style falls back to 2 when the child gives -1.
                lineFormat.setCapStyle(stroke.getCapStyle() != -1 ? stroke.getCapStyle() :
                                                                    2);
            }
        }
        // Slots 0 to 3 hold the colour formats for fill colour, second fill colour, stroke colour
        // and second stroke colour; a slot not used by the current fill and line types stays null.
        IColorFormat[] colorFormats = new IColorFormat[4];
        byte applied = (byte)0;
        switch (fillFormat.getFillType()) {
            case 1:
                colorFormats[0] = fillFormat.getSolidFillColor();
                colorFormats[1] = fillFormat.getPatternFormat().getBackColor();
                break;
            case 2:
                // Fill type 2 gets two stops at positions 0 and 1, whose colours become slots 0
                // and 1.
                fillFormat.getGradientFormat().getGradientStops().add(0, 7);
                fillFormat.getGradientFormat().getGradientStops().add(1, 136);
                colorFormats[0] = fillFormat.getGradientFormat().getGradientStops().get_Item(0).getColor();
                colorFormats[1] = fillFormat.getGradientFormat().getGradientStops().get_Item(1).getColor();
                break;
            case 3:
                colorFormats[0] = fillFormat.getPatternFormat().getForeColor();
                colorFormats[1] = fillFormat.getPatternFormat().getBackColor();
                break;
            default:
                break;
        }
        // The stroke slots are filled only when the line fill type is 1.
        if (lineFormat.getFillFormat().getFillType() == 1) {
            colorFormats[2] = lineFormat.getFillFormat().getSolidFillColor();
            colorFormats[3] = lineFormat.getFillFormat().getPatternFormat().getBackColor();
        }
        // Colour strings follow the same order as the slots and as fillNames.
        String[] colorIds = new String[] { fillColor, fillColor2, strokeColor, strokeColor2 };
        // resolve colors until no further color can be applied; a color that refers to a still unresolved one waits
        while (true) {
            // applied keeps one bit per slot: bit i is set once slot i is done or has no colour
            // string.
            byte old = applied;
            for (int i = 0; i < colorIds.length; i++) {
                if ((applied & (int)0xFF & 1 << i) == 0) {
                    boolean ok = true;
                    if (colorIds[i] == null || "".equals(colorIds[i])) {
                        applied = (byte)(applied | 1 << i);
                    } else {
                        for (int j = 0; j < colorIds.length; j++) {
                            // A string that names a slot not yet applied waits; for example a
                            // second fill colour of "fill darken(50)" waits for bit 0. Since
                            // "fillback" contains "fill", such a string waits for slots 0 and 1
                            // both.
                            if ((applied & (int)0xFF & 1 << j) == 0 && StringUtil.indexOf(colorIds[i], fillNames[j]) >= 0) {
                                ok = false;
                                break;
                            }
                        }
                        if (ok) {
                            // A string whose slot has no colour format is marked applied without
                            // being used.
                            if (colorFormats[i] != null) {
                                // All four slots are passed so the colour string can refer to the
                                // colours already set in them.
                                new ValueParser(colorIds[i]).applyColors(colorFormats[i], colorFormats[0], colorFormats[1],
                                                                         colorFormats[2], colorFormats[3]);
                            }
                            applied = (byte)(applied | 1 << i);
                        }
                    }
                }
            }
            // A pass that sets no new bit ends the loop; strings still waiting, such as one that
            // names its own slot, stay unapplied.
            if (old == applied) {
                break;
            }
        }
        // Leftover strings are applied on their own with applyColor, without the other slots as
        // references.
        for (int i = 0; i < colorIds.length; i++) {
            if ((applied & (int)0xFF & 1 << i) == 0) {
                new ValueParser(colorIds[i]).applyColor(colorFormats[i]);
            }
        }

        // Each value below 1 is added to its slot's colour transform under code 5: fill opacity on
        // slot 0, the gradient focus on slot 1, stroke opacity on slot 2.
        if (fillOpactity < 1.0f && colorFormats[0] != null) {
            colorFormats[0].getColorTransform().add(5, fillOpactity);
        }
        if (fillColorFocus < 1.0f) {
            colorFormats[1].getColorTransform().add(5, fillColorFocus);
        }
        if (strokeOpacity < 1.0f) {
            colorFormats[2].getColorTransform().add(5, strokeOpacity);
        }

        // A colors list replaces the two default stops with one stop per entry, each entry being a
        // position followed by a colour and separated from the next as skipSeparator accepts.
        if (fillFormat.getFillType() == 2 && colors != null && "".equals(colors) == false) {
            fillFormat.getGradientFormat().getGradientStops().clear();
            ValueParser parser = new ValueParser(colors);
            parser.skipSpaces();
            while (parser.remaining() > 0) {
                float X = parser.asFloat();
                // An unparsable position ends the method at once, keeping the stops read so far.
                if (FloatUtil.isInvalid(X)) {
                    return;
                }

                // The stop is added with colour -1 and then coloured by applyColors, which may
                // refer to any of the four slots.
                fillFormat.getGradientFormat().getGradientStops().add(X, -1);
                parser.applyColors(fillFormat.getGradientFormat().getGradientStops().get_Item(fillFormat.getGradientFormat().getGradientStops().size() - 1).getColor(),
                                   colorFormats[0], colorFormats[1], colorFormats[2], colorFormats[3]);
                parser.skipSpaces();
                if (parser.remaining() > 0) {
                    parser.skipSeparator();
                }
                parser.skipSpaces();
            }
        }
    }

    /**
     * Writes the given content through the handler's writer between beginWrite and endWrite.
     */
    void writeContent(Content content) {
        beginWrite();
        content.writeTo(getWriter());
        endWrite();
    }
}
