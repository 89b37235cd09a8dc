/*
 * Turns drawing calls for slide shapes, text lines, pictures and hyperlinks into a tree of render
 * nodes collected under renderList instead of painting them. Each draw method builds a node: a
 * PictureNode for paths and frames, a TextRunNode for text, or a ContainerNode holding a
 * TextItemNode for images. The node gets a copy of the current transform and is appended to
 * renderList. renderList's own transform scales slide units to the frame size worked out in the
 * constructor. Fill brush, background, the shared bounds and both hyperlinks are instance state
 * that earlier calls set and later calls read, so setHyperlink and setHoverHyperlink must come
 * before the draw calls they should mark. Vector fills are rasterized into bitmaps, and picture
 * bytes are optionally resized (metafiles) and then re-encoded before being stored.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.system.MathUtil;
import com.aspose.slides.drawing.system.ShapeOwnershipException;
import com.aspose.slides.drawing.system.StringUtil;
import com.aspose.slides.drawing.system.Trace;
import com.aspose.slides.drawing.system.UnsupportedOperation;
import com.aspose.slides.drawing.system.UrlException;
import com.aspose.slides.drawing.system.UrlParser;
import com.aspose.slides.drawing.system.drawing.BaseBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Bounds;
import com.aspose.slides.drawing.system.drawing.BrushParagraphStyle;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.FontSpec;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Image2;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.IntRect;
import com.aspose.slides.drawing.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ShapeRenderer;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.TextSize;
import com.aspose.slides.drawing.system.drawing.drawing2d.AffineMatrix;
import com.aspose.slides.drawing.system.drawing.drawing2d.GraphicsPath;
import com.aspose.slides.drawing.system.drawing.drawing2d.PathData;
import com.aspose.slides.drawing.system.drawing.imaging.ImageFormats;
import com.aspose.slides.drawing.system.io.ImageStream;
import com.aspose.slides.drawing.system.text.CharBuffer;
import com.aspose.slides.imaging.TextMeasurer;
import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.imaging.geometry.TextLayoutEngine;
import com.aspose.slides.imaging.imaging.Background;
import com.aspose.slides.imaging.imaging.Brush;
import com.aspose.slides.imaging.imaging.ColorBrush;
import com.aspose.slides.imaging.imaging.FontRun;
import com.aspose.slides.imaging.imaging.RasterFill;
import com.aspose.slides.imaging.imaging.RenderFlags;
import com.aspose.slides.imaging.imaging.Transform2D;
import com.aspose.slides.imaging.imaging.VectorFill;
import com.aspose.slides.imaging.nodes.ContainerNode;
import com.aspose.slides.imaging.nodes.HyperlinkAction;
import com.aspose.slides.imaging.nodes.PictureNode;
import com.aspose.slides.imaging.nodes.TextItemNode;
import com.aspose.slides.imaging.nodes.TextRunNode;
import com.aspose.slides.util.BitmapUtil;
import com.aspose.slides.util.DrawingLock;
import com.aspose.slides.util.ImageUtil;
import com.aspose.slides.util.LogUtil;

class ShapePortionRenderer extends BaseRenderer {

    /**
     * Returned only by getWidth; the shown drawing code never reads it.
     */
    private final float width;
    private final float height;
    /**
     * Raw slide size used as the divisor in applyScale, so a zero width or height gives an
     * infinite or NaN scale factor.
     */
    private TextSize slideSize = new TextSize();
    /**
     * Brush from the last draw call whose style had non-zero flags; flushPortion attaches it only
     * when that call set its fill flag.
     */
    private Brush fillBrush;
    /**
     * Background from the last frame that had text; attached only when the current call set its
     * clip flag.
     */
    private Background background;
    /**
     * Each emitted node receives getTransform().copy() rather than this object, so a later
     * setTransform leaves earlier nodes' transforms in place.
     */
    private Transform2D transform;
    /**
     * Root of all output; children are appended in call order, so later nodes come after earlier
     * ones in the list.
     */
    private final ContainerNode renderList = new ContainerNode();
    /**
     * Stays applied to every text portion built while it is set; cleared only by clearHyperlink.
     */
    private IHyperlink hyperlink;
    private IHyperlink hoverHyperlink;
    /**
     * Makes the hover link go on only the first node flushed after setHoverHyperlink; both hover
     * setters reset it.
     */
    private boolean hoverLinkDone;
    /**
     * When true, EMF and WMF picture data is resized to the target frame before it is stored.
     */
    private final boolean convertMetafile;
    /**
     * Pixel-area cap for limitImageSize: 2 * 1024 * 1024 = 2,097,152.
     */
    private static final int maxImageArea = 2 * 1024 * 1024;

    // Temporary area for last graphical portion. It is used for hyperlinks.
    private Bounds bounds = new Bounds();
    /**
     * Supplies the font spec factory used for measuring and building text runs, so text drawing
     * needs it to be non-null.
     */
    private final LoadOptions loadOptions;
    /**
     * When true, external hyperlink URLs go through toAbsoluteUrl before being stored in actions.
     */
    private final boolean convertLinks;

    /**
     * The slide size is converted with UnitConverter to a frame size, and applyScale sets
     * renderList's transform to frame/slide per axis. For example, if the converted width is twice
     * the raw width, the horizontal scale is 2.
     */
    ShapePortionRenderer(int slideWidth, int slideHeight, float width, float height, boolean convertMetafile, boolean convertLinks, LoadOptions loadOptions) {
        super(null);
        this.convertLinks = convertLinks;
        this.loadOptions = loadOptions;
        this.width = width;
        this.height = height;
        this.convertMetafile = convertMetafile;

        TextSize frameSize = new TextSize((float) UnitConverter.convert(slideWidth, 72.0), (float) UnitConverter.convert(slideHeight, 72.0));
        slideSize = new TextSize(slideWidth, slideHeight);

        transform = new Transform2D();
        bounds = new Bounds(0.0F, 0.0F, 0.0F, 0.0F);
        // Must run after slideSize is assigned, because applyScale divides by it.
        applyScale(frameSize.getTextSizeValue());
    }

    @Override
    public void drawShapeText(GraphicsPath path, FrameData frame, PortionStyle style) {
        boolean clip = false;
        boolean fill = false;
        boolean mask = false;
        Bounds pathRect = Bounds.fromIntRect(IntRect.fromBounds(path.getBounds()));
        pathRect.resetStateFrom(bounds);

        // A style with non-zero flags supplies the fill, and a vector fill is first rasterized to
        // a bitmap fill.
        if (style != null && style.getFlags() != 0) {
            fillBrush = style.getBrush();
            fillBrush = rasterizeFill(fillBrush, style);
            fill = true;
        }

        if (frame != null && frame.hasText()) {
            // A text frame with start index 0 and length 0 only supplies a background. Any other
            // text frame sets the path's clip depth. With no style, it also turns the frame's font
            // color into a solid fill, clears the background and sets mask, which later becomes
            // antialias value 1.
            if (frame.getStartIndex() == 0 && frame.getLength() == 0) {
                background = frame.getBackground();
                clip = true;
            } else {
                path.setClipDepth(frame.getClipDepth());
                if (style == null) {
                    fillBrush = new ColorBrush(RenderFlags.fromValue(frame.getFontColor().copy()));
                    fill = true;
                    background = null;
                    mask = true;
                }
            }
        }

        PointF[] drawPoints = path.getPoints();

        // Masking with 255 gives a non-negative int from the low eight bits, so a value such as
        // -127 becomes 129 and the 128 test below sees its high bit.
        int[] types = new int[path.getTypes().length];

        for (int i = 0; i < path.getTypes().length; i++) {
            types[i] = path.getTypes()[i] & 255;
        }

        PictureNode picture = null;
        List<RunBuilder> builders = new List();
        RunBuilder currentBuilder = null;

        // A point type of 0 starts a new figure.
        for (int i = 0; i < types.length; i++) {
            // Points that come before the first type-0 point have no builder and are dropped.
            if (types[i] == 0) {
                currentBuilder = new RunBuilder();
                builders.addItem(currentBuilder);
            }

            if (currentBuilder != null) {
                // Bit 128 marks the figure as closed; addPoint still receives the full type value,
                // including that bit.
                if ((types[i] & 128) == 128) {
                    currentBuilder.setClosed(true);
                }

                currentBuilder.addPoint(drawPoints[i].getValue(), types[i]);
            }
        }

        picture = new PictureNode();

        // build gets the picture through a one-element array and the result is read back each
        // time, so every figure goes into the same node chain.
        for (RunBuilder b : builders) {
            PictureNode[] pictureRef = {picture};
            NodeBuilder.build(pictureRef, b.getRuns(), b.getFlag(), b.getCount());
            picture = pictureRef[0];
        }

        // mask is set only for a styleless text frame, giving antialias 1; every other path uses
        // 0.
        flushPortion(picture, clip, fill, mask == true ? 1 : 0);
    }

    @Override
    public void drawUnsupported(Image2 image, int imageId, int sourceType) {
        throw new UnsupportedOperation();
    }

    @Override
    public void drawFrame(IntRect bounds, FrameData frame, PortionStyle style) {
        // Converts the integer rectangle to float Bounds and delegates.
        drawFrameAt(new Bounds(bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight()).getValue(), frame, style);
    }

    @Override
    public void drawFrameAt(Bounds bounds, FrameData frame, PortionStyle style) {
        bounds.resetStateFrom(this.bounds);
        boolean clip = false;
        boolean fill = false;

        if (style != null && style.getFlags() != 0) {
            fillBrush = style.getBrush();
            fillBrush = rasterizeFill(fillBrush, style);
            fill = true;
        }

        if (frame != null && frame.hasText()) {
            background = frame.getBackground();
            clip = true;
        }

        finishPortion(PictureNode.fromNode(bounds.getValue()), clip, fill);
    }

    @Override
    public void drawTextFrame(IntRect bounds, FrameData frame, PortionStyle style) {
        drawTextFrameAt(new Bounds(bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight()).getValue(), frame, style);
    }

    @Override
    public void drawTextFrameAt(Bounds bounds, FrameData frame, PortionStyle style) {
        bounds.resetStateFrom(this.bounds);
        boolean clip = false;
        boolean fill = false;

        if (style != null && style.getFlags() != 0) {
            fillBrush = style.getBrush();
            fillBrush = rasterizeFill(fillBrush, style);
            fill = true;
        }

        if (frame != null && frame.hasText()) {
            background = frame.getBackground();
            clip = true;
        }

        finishPortion(PictureNode.fromNode(bounds.getValue()), clip, fill);
    }

    @Override
    public void drawPicture(IPPImage image, Bounds bounds, Bounds clipBounds, PictureCrop crop) {
        // Only the image bounds and crop are passed on to drawPictureAt.
        drawPictureAt(image, bounds.getValue(), crop);
    }

    @Override
    public void drawPictureAt(IPPImage image, Bounds bounds, PictureCrop crop) {
        TextSize frameSize = new TextSize(bounds.getWidth(), bounds.getHeight());
        ContainerNode imageContainer = new ContainerNode();

        byte[] imageBin = getImageBytes(image, frameSize.getTextSizeValue());

        TextLayoutEngine te = crop == null ? new TextLayoutEngine(0.0, 0.0, 0.0, 0.0) : crop.getCropRect();

        imageContainer.addChild(new TextItemNode(bounds.getLocation().getValue(), bounds.getSize().getTextSizeValue(), imageBin, te));

        imageContainer.setTransform(getTransform().copy());
        renderList.addChild(imageContainer);
    }

    /**
     * effect becomes the font flags and color becomes the cell flags. position is updated in place
     * to the built portion's position. With an active hyperlink, the shared bounds field is
     * overwritten as well.
     */
    private TextRunNode createTextPortion(FontRun font, PortionStyle style, Holder effect, Holder color, PointF position, String text, float loFlowH) {
        if (text.length() > 1 && text.charAt(0) == '\u202d' && text.charAt(text.length() - 1) == '\u202c') {
            // Strip the surrounding direction marks.
            text = StringUtil.substring(text, 1, text.length() - 1 - 1);
        }

        TextMeasurer metrics = new TextMeasurer();
        TextRunNode portion;

        try {
            FontSpec fs = loadOptions.getFontSpecs().create(font.getName(), font.getSize(), font.getStyle());
            TextSize measure = new TextSize();
            // Measuring happens under the shared drawing lock. Only ShapeOwnershipException is
            // retried; the third one, or any other exception, propagates, and the finally block
            // still disposes the measurer.
            synchronized (DrawingLock.getLock()) {
                // Measuring is retried up to three times before the failure is passed on.
                for (int i = 0; i < 3; i++) {
                    try {
                        measure = metrics.measure(text, fs);
                        break;
                    }
                    catch (ShapeOwnershipException e) {
                        if (i == 2)
                            throw e;
                        continue;
                    }
                }
            }

            RenderFlags cellFlags = new RenderFlags(color.getArgb());
            // An effect equal to Holder.DEFAULT means no font flags; any other effect contributes
            // its ARGB value.
            RenderFlags fontFlags = (!Holder.isSame(effect, Holder.DEFAULT)) ? new RenderFlags(effect.getArgb()) : RenderFlags.NONE;

            portion = new TextRunNode(font, cellFlags, fontFlags, position.getValue(), text, measure.getTextSizeValue(), loFlowH);
        } finally {
            if (metrics != null) {
                metrics.dispose();
            }
        }

        portion.setTransform(getTransform().copy());

        position.setLocation(portion.getPosition());

        if (hyperlink != null) {
            // The hyperlink rectangle starts at the baseline position moved up by the font ascent
            // and is as wide as the portion. It must be stored in bounds before toHyperlinkAction
            // runs, because that method reads the field.
            PointF mod = new PointF(portion.getPosition().getX(), portion.getPosition().getY() - portion.getFont().getAscent());
            bounds = new Bounds(mod.getValue(), portion.getWidth());

            portion.setAction(toHyperlinkAction(hyperlink));
        }

        return portion;
    }

    @Override
    public void drawTextLine(String line, Bounds bounds, ParagraphStyle style) {
        // Remove joiner and direction control characters.
        for (int i=0 ; i<line.length() ; i++) {
            if ((line.charAt(i) == '\u200d') || (line.charAt(i) == '\u202d') || (line.charAt(i) == '\u202e') || (line.charAt(i) == '\u202c')) {
                CharBuffer newLine = new CharBuffer();
                for (int j=0 ; j<line.length() ; j++) {
                    if ((line.charAt(j) == '\u200d') || (line.charAt(j) == '\u202d') || (line.charAt(j) == '\u202e') || (line.charAt(j) == '\u202c')) {
                        continue;
                    }
                    newLine.append(line.charAt(j));
                }
                line = newLine.toString();
                break;
            }
        }
        TextMetrics metrics = style.getMetrics();

        Holder effectHolder = Holder.DEFAULT.copy();

        BrushParagraphStyle brushFill;
        PathData pathFill;

        // Picks the text color. A solid brush gives its shade. A gradient gives the integer
        // average of its samples, or of its palette colors when a palette exists. For example,
        // samples (255,0,0,255) and (0,0,255,255) give (127,0,127,255). An empty array leaves all
        // channels at 0, and any other brush type leaves the default holder.
        if (style.getStyle() != null && style.getStyle().getFlags() != 0) {
            BaseBrush styleBrush = style.getStyle().getSourceBrush();
            brushFill = styleBrush instanceof BrushParagraphStyle ? (BrushParagraphStyle) styleBrush : null;
            if (brushFill != null) {
                brushFill.getShade().copyTo(effectHolder);
            } else {
                pathFill = styleBrush instanceof PathData ? (PathData) styleBrush : null;
                if (pathFill != null) {
                    // Use the average of the gradient colors.
                    int r = 0, g = 0, b = 0, a = 0;
                    if (pathFill.getPalette() == null) {
                        for (int i = 0; i < pathFill.getSamples().length; i++) {
                            r += pathFill.getSamples()[i].getRed() & 255;
                            g += pathFill.getSamples()[i].getGreen() & 255;
                            b += pathFill.getSamples()[i].getBlue() & 255;
                            a += pathFill.getSamples()[i].getAlpha() & 255;
                        }
                        if (pathFill.getSamples().length > 0) {
                            r /= pathFill.getSamples().length;
                            g /= pathFill.getSamples().length;
                            b /= pathFill.getSamples().length;
                            a /= pathFill.getSamples().length;
                        }
                        Holder.ofRgb(r, g, b, a).copyTo(effectHolder);
                    } else {
                        for (int i = 0; i < pathFill.getPalette().getColors().length; i++) {
                            r += pathFill.getPalette().getColors()[i].getRed() & 255;
                            g += pathFill.getPalette().getColors()[i].getGreen() & 255;
                            b += pathFill.getPalette().getColors()[i].getBlue() & 255;
                            a += pathFill.getPalette().getColors()[i].getAlpha() & 255;
                        }
                        if (pathFill.getPalette().getColors().length > 0) {
                            r /= pathFill.getPalette().getColors().length;
                            g /= pathFill.getPalette().getColors().length;
                            b /= pathFill.getPalette().getColors().length;
                            a /= pathFill.getPalette().getColors().length;
                        }
                        Holder.ofRgb(r, g, b, a).copyTo(effectHolder);
                    }
                }
            }
        } else {
            Trace.write("\tnone");
        }

        // Scale is a percentage: 50 becomes 0.5, so the origin moves up by half the break height.
        float scale = style.getScale() / 100.0F;

        // Text line
        PointF origin = bounds.getLocation().getValue();
        origin.setY(origin.getY() - style.getBreakHeight() * scale);
        // The metrics size is multiplied by 4/3 before the run is created.
        FontRun font = loadOptions.getFontSpecs().createRun(metrics.getFamily(), metrics.getSize() * 1.3333334F, metrics.getStyle(), style);

        // The shadow is added before the main text, so it comes earlier in renderList. Its offset
        // is scaled by line height / 20: an offset of (2,2) with a line height of 30 shifts it by
        // 3 on each axis. The shadow holder is used as the effect only when the run's portion
        // flags are exactly 1.
        if (style.isShadow()) {
            PointF shadow = getShadowOffset().getValue();
            Holder flow = style.getShadowHolder();

            float lineHeight = metrics.getFont().getHeight(graphics);
            PointF shadowOrigin = new PointF(origin.getX() + shadow.getX() * lineHeight / 20.0F, origin.getY() + shadow.getY() * lineHeight / 20.0F);
            Holder brushFontLay = Holder.DEFAULT;

            if (style.getRun() != null) {
                if (style.getRun().portionStyle.getFlags() == 0x00000001) {
                    brushFontLay = style.getShadowHolder();
                }
            }

            renderList.addChild(createTextPortion(font, style.getStyle(), brushFontLay, flow, shadowOrigin, line, style.getAlpha()));
        }

        Holder colorHolder2 = Holder.DEFAULT.copy();
        // As with the shadow, the run's brush becomes the effect only when the portion flags equal
        // exactly 1. The averaged or solid fill color from above becomes the cell color.
        if (style.getRun() != null) {
            if (style.getRun().portionStyle.getFlags() == 0x00000001) {
                style.getRun().getBrush().copyTo(colorHolder2);
            }
        }

        renderList.addChild(createTextPortion(font, style.getStyle(), colorHolder2.copy(), effectHolder.copy(), origin.getValue(), line, style.getAlpha()));

        // Underline
        if (style.getUnderline() != 0) {
            // ascent = cell ascent / em height * font height. The cast makes the division a float
            // division: 1854 / 2048 * 20 is about 18.1. y moves up from the bottom by that ascent
            // and down by offset * scale / 100.
            int symbolIndex = metrics.getStyle();
            float ascent = (float) metrics.getFont().getFontFamily().getCellAscent(symbolIndex) / metrics.getFont().getFontFamily().getEmHeight(symbolIndex) * metrics.getFont().getHeight(graphics);
            float y = bounds.getBottom() - ascent + style.getOffset() * style.getScale() / 100.0F;
            Bounds smallestBound = new Bounds(origin.getX(), y, bounds.getWidth(), bounds.getHeight());

            // The shadow underline is drawn before the main one, matching the text order above.
            if (style.isShadow()) {
                drawUnderline(smallestBound.getValue(), ascent, style, true);
            }

            drawUnderline(smallestBound.getValue(), ascent, style, false);
        }
    }

    @Override
    public void setHyperlink(IHyperlink value) {
        hyperlink = value;
    }

    @Override
    public void clearHyperlink() {
        hyperlink = null;
    }

    @Override
    public void setHoverHyperlink(IHyperlink value) {
        // Resetting hoverLinkDone lets the next flushed node take this link.
        hoverHyperlink = value;
        hoverLinkDone = false;
    }

    @Override
    public void clearHoverHyperlink() {
        hoverHyperlink = null;
        hoverLinkDone = false;
    }

    @Override
    protected void resetState() {}

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public int getSlideWidth() {
        // Truncates the stored float size toward zero.
        return (int) this.slideSize.getWidth();
    }

    @Override
    public int getSlideHeight() {
        return (int) this.slideSize.getHeight();
    }

    @Override
    protected Transform2D getTransform() {
        return transform;
    }

    @Override
    protected void setTransform(Transform2D value) {
        // Stores value.copy(), so later changes to the caller's object do not reach it.
        this.transform = value.copy();

        resetState();
    }

    /**
     * Package-private access to the finished node tree.
     */
    ContainerNode getRenderList() {
        return renderList;
    }

    /**
     * Pure per-axis scale with no translation: a frame 1.5 times the slide width gives wx = 1.5.
     */
    private void applyScale(TextSize frameSize) {
        float wx = frameSize.getWidth() / slideSize.getWidth();
        float wy = frameSize.getHeight() / slideSize.getHeight();
        renderList.setTransform(new Transform2D(wx, 0.0F, 0.0F, wy, 0.0F, 0.0F));
    }

    private void finishPortion(PictureNode node, boolean clip, boolean fill) {
        // Frames always use antialias 0.
        flushPortion(node, clip, fill, 0);
    }

    /**
     * With neither fill nor background, the node is kept only when a hover link is set, and it is
     * flushed bare. Otherwise the background and fill are attached according to the flags. The
     * hover link is attached to one node only, and every kept node is appended to renderList.
     */
    private void flushPortion(PictureNode node, boolean clip, boolean fill, int antialias) {
        // It's assumed that if there's no color (background or fill) the only purpose
        // of this PictureNode is to draw a hyperlink. So we just register this PictureNode as is.
        if (!fill && !clip) {
            if (hoverHyperlink == null) {
                return;
            }
            node.flush2();
        } else {
            node.setBackground(clip ? background : null);
            node.setFillBrush(fill ? fillBrush : null);
            node.setAntialias(antialias);
            node.setCompositeMode(getTransform().copy());
        }

        if (hoverHyperlink != null && !hoverLinkDone) {
            node.setHyperlink(toHyperlinkAction(hoverHyperlink));
            hoverLinkDone = true;
        }

        renderList.addChild(node);
    }

    private HyperlinkAction toHyperlinkAction(IHyperlink link) {
        // The cast throws ClassCastException for any IHyperlink that is not a Hyperlink.
        Hyperlink linkInstance = (Hyperlink) link;
        HyperlinkAction action = null;

        // Every action uses the current shared bounds. Types 1, 10 and 11 carry the external URL,
        // made absolute when convertLinks is set. Types 2 to 7 map to fixed codes. Type 8 stores a
        // zero-based index, so slide 3 becomes 2. A null target or any other type returns null.
        switch (linkInstance.getActionType()) {
            case 1:
            case 10:
            case 11:
                HyperlinkAction action2 = new HyperlinkAction(bounds.getValue(), linkInstance.getExternalUrl());
                action = new HyperlinkAction(bounds.getValue(), convertLinks ? toAbsoluteUrl(linkInstance.getExternalUrl()) : linkInstance.getExternalUrl());
                break;

            case 2:
                action = new HyperlinkAction(bounds.getValue(), 3);
                break;

            case 3:
                action = new HyperlinkAction(bounds.getValue(), 2);
                break;

            case 4:
                action = new HyperlinkAction(bounds.getValue(), 1);
                break;

            case 5:
                action = new HyperlinkAction(bounds.getValue(), 4);
                break;

            case 7:
                action = new HyperlinkAction(bounds.getValue(), 5);
                break;

            case 8:
                ISlide slide = linkInstance.getTargetSlide();
                if (slide != null) {
                    action = new HyperlinkAction(bounds.getValue(), slide.getSlideNumber() - 1);
                }
                break;
            default:
                break;
        }

        return action;
    }

    /**
     * URLs with an empty scheme or a scheme starting with the file prefix become file URLs. An
     * absolute one keeps its host after a leading "//". A relative one keeps only its path, and
     * anything else converts whole. Other schemes return unchanged, and unexpected runtime errors
     * are logged and also return the input.
     */
    private static String toAbsoluteUrl(String url) {
        String absoluteUrl;
        try {
            UrlParser p = new UrlParser(url);
            if (StringUtil.isEmpty(p.getScheme()) || StringUtil.startsWith(p.getScheme(), UrlParser.FILE)) {
                if (p.isAbsolute()) {
                    absoluteUrl = StringUtil.concat("//", p.getHost(), UrlParser.toFileUrl(p.getPath()));
                } else if (p.isRelative()) {
                    absoluteUrl = UrlParser.toFileUrl(p.getPath());
                } else {
                    absoluteUrl = UrlParser.toFileUrl(url);
                }
            } else {
                absoluteUrl = url;
            }
        } catch (UrlException e) {
            absoluteUrl = UrlParser.toFileUrl(url); // url is not a valid URL -> suppose it as a file name and convert to file path
        } catch (RuntimeException e) {
            LogUtil.logError(e);
            absoluteUrl = url;
        }
        return absoluteUrl;
    }

    // Renders a vector fill into a bitmap and returns it as a raster fill.
    private static Brush rasterizeFill(Brush source, PortionStyle style) {
        // Null and non-vector brushes are returned as given.
        if (source == null) {
            return source;
        }

        VectorFill temp = (source instanceof VectorFill) ? (VectorFill) source : null;
        if (temp != null) {
            // The bitmap is the shape's size truncated to whole pixels, so 10.7 becomes 10. The
            // renderer is translated by minus the shape's left and top so its corner lands at
            // pixel origin. The raster fill's transform then moves it back by the same amount.
            TextSize size = new TextSize(style.getShape().getWidth(), style.getShape().getHeight());
            Bitmap bitmap = new Bitmap((int) size.getWidth(), (int) size.getHeight());
            bitmap.setResolution(96.0F, 96.0F);
            ShapeRenderer renderer = ShapeRenderer.create(bitmap);
            AffineMatrix matrix = renderer.getMatrix();
            matrix.translate(-style.getShape().getLeft(), -style.getShape().getTop());
            renderer.setMatrix(matrix);

            // Painting uses the style's source brush, not the source argument.
            renderer.fillShape(style.getSourceBrush(), style.getShape().getValue());
            RasterFill dst;

            ImageStream i = new ImageStream();
            try {
                bitmap.save(i, ImageFormats.getOutputFormat());
                dst = new RasterFill(i.getBytes());
            } finally {
                if (i != null)
                    i.dispose();
            }

            Transform2D transform = new Transform2D();
            transform.translate(style.getShape().getLeft(), style.getShape().getTop());
            dst.setTransform(transform);

            renderer.dispose();
            bitmap.dispose();
            return dst;
        }

        return source;
    }

    private static byte[] resizeMetafile(byte[] source, TextSize metafSize) {
        // Delegates to ImageUtil.resize with the target size.
        return ImageUtil.resize(source, metafSize.getTextSizeValue(), true);
    }

    // Scales the size down so that its area stays within maxImageArea.
    private static TextSize limitImageSize(TextSize size) {
        // Scales both sides by the square root of the area ratio, mutating and returning the same
        // object. For example, 4000 x 2000 = 8,000,000 gives k = 1.953125 and a result of 2048 x
        // 1024, exactly the cap.
        float sqArea = size.getWidth() * size.getHeight();
        if (sqArea > maxImageArea) {
            float k = (float) MathUtil.sqrt(sqArea / maxImageArea);
            size.setWidth(size.getWidth() / k);
            size.setHeight(size.getHeight() / k);
        }

        return size;
    }

    private static byte[] convertImageBytes(byte[] imageBinary, Holder effect) {
        // Re-encodes only when effect equals Holder.DEFAULT; any other effect returns the bytes
        // untouched.
        if (Holder.isSame(effect, Holder.DEFAULT)) {
            ImageStream stream = new ImageStream(imageBinary);
            Bitmap bitmap = new Bitmap(stream);

            bitmap.applyScale(effect.copy());

            // PNG, JPEG and GIF sources get an extra BitmapUtil.save pass before the final encode.
            if (bitmap.getFormat().getName().equals(ImageFormats.getFormatPng().getName().getValue()) ||
                    bitmap.getFormat().getName().equals(ImageFormats.getFormatJpeg().getName().getValue()) ||
                    bitmap.getFormat().getName().equals(ImageFormats.getFormatGif().getName().getValue())) {
                BitmapUtil.save(bitmap, effect.copy(), 0x63);
            }

            ImageStream internalBytes = new ImageStream();
            bitmap.save(internalBytes, ImageFormats.getOutputFormat());
            // The stream is rewound to 0 so that read copies the whole encoded image into an array
            // of its length.
            internalBytes.setPosition((long) 0);

            bitmap.dispose();

            byte[] imageBytes = new byte[(int) internalBytes.getLength()];
            internalBytes.read(imageBytes, 0, imageBytes.length);

            internalBytes.seek((long) 0);

            return imageBytes;
        }
        return imageBinary;
    }

    private byte[] getImageBytes(IPPImage image, TextSize frameSize) {

        // The cast requires a PPImage. Metafiles are resized only when convertMetafile is set, and
        // every image is then passed to convertImageBytes with a copy of Holder.DEFAULT.
        byte[] imageData = ((PPImage) image).getData();
        if ("image/x-emf".equals(image.getContentType()) || "image/x-wmf".equals(image.getContentType())) {
            if (convertMetafile) {
                imageData = resizeMetafile(imageData, frameSize.getTextSizeValue());
            }
        }
        imageData = convertImageBytes(imageData, Holder.DEFAULT.copy());

        return imageData;
    }

    boolean isConvertMetafile() {
        return convertMetafile;
    }

}
