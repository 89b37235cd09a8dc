/*
 * Turns the parts of a chart shape into a list of SheetRegion items, each with brushes, paths and
 * edge data, and then renders them either through a camera or flat. layoutText reads the shape
 * data and label style and calls buildItems. buildItems makes one region per non-empty part,
 * attaches edge data, may append a label region, and widens the translation extents through
 * expandBounds. When caching is on, createPage reuses one Viewport and drawPage only stores a
 * deferred callback, so flushPending must run afterwards to draw onto that page and reset both
 * fields. Static helpers test paths for a point-type flag and split them into one path per figure.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.c.a.s.internal.drawing.PlotBuffer;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.c.a.s.internal.drawing.SizeF;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Camera;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Edge;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.GeometryUtils;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.LineEdgeData;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.RenderOptions;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Vector2;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Vector3;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.ViewTransform;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Viewport;
import com.belvovio.parser.internal.c.a.s.internal.graphics2.GraphicsUtils;
import com.belvovio.parser.internal.c.a.s.internal.imaging.AffineMatrix;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.ByteArrays;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.NullableValue;
import com.belvovio.parser.internal.c.a.s.ms.System.VoidDelegate;

import java.util.Iterator;

/**
 * Layout builder for line-style shapes whose caching mode changes how pages are created and drawn,
 * as handled in createPage, drawPage and flushPending.
 */
class LineLayoutBuilder extends BaseLayoutBuilder {
    /**
     * Read by createPage, drawPage and flushPending; when false, all three fall back to the base
     * class or do nothing.
     */
    private boolean cacheEnabled;
    /**
     * Single page shared by every createPage call while caching is on; flushPending sets it back
     * to null so the next call measures a fresh page.
     */
    private Viewport cachedPage;
    /**
     * Set by drawPage in cached mode, replacing any earlier callback, so only the most recent draw
     * is replayed by flushPending.
     */
    private VoidDelegate<Viewport> pendingCallback;

    /**
     * Caching is off by default.
     */
    public LineLayoutBuilder(final float dpi) {
        this(dpi, false);
    }

    public LineLayoutBuilder(final float dpi, final boolean enableCache) {
        super(dpi, 100.0f);
        this.setCacheEnabled(enableCache);
    }

    /**
     * Returns false when there are no parts, when the shape data cannot be read or when no values
     * can be extracted; otherwise returns true, even when no region was built.
     */
    public final boolean layoutText(final PlotArea plotArea, final Legend legend, final GeometryShape rootShape, final ShapePart[] shapeParts, final ShapeTransform2 parentTransform, final ChartOptions options) {
        if (shapeParts.length == 0) {
            return false;
        }
        final ShapeFormatData rawDefaultData = ShapeDataReader.readShape(rootShape);
        if (rawDefaultData == null) {
            return false;
        }
        // One-element array used as an out parameter for LabelStyles.resolve; element 0 is read
        // back right after the call.
        final boolean[] multilineFormat = {false};
        final LabelStyle labelStyle = LabelStyles.resolve(rootShape, multilineFormat);
        final boolean multilineText = multilineFormat[0];
        final float[] rawData = ShapeDataReader.extractValues(rawDefaultData.getShapeType(), rawDefaultData.getAdjustValues(), rawDefaultData.getOptions(), multilineText);
        if (rawData == null) {
            return false;
        }
        // Without a label style the color is an empty NullableValue, so the grid-line test below
        // fails.
        final NullableValue<Rgb> color = ((labelStyle != null) ? labelStyle.getColor() : new NullableValue<Rgb>()).copy();
        final int gridSpacing = computeGridSpacing(labelStyle, false);
        // Grid lines are added only when the color compares unequal to null and isGridVisible
        // accepts the spacing.
        final boolean addGridLines = NullableValue.notEquals(color, null) && isGridVisible(gridSpacing);
        final ViewTransform viewTransform = createViewTransform(rawData).copy();
        final Vector3 translation = new Vector3();
        final Vector2 scale = new Vector2();
        // buildItems replaces element 0 of these holder arrays, and the results are copied back
        // into translation and scale afterwards.
        final Vector3[] translations = {translation};
        final Vector2[] scales = {scale};
        final GenericList<SheetRegion> regions = this.buildItems(rootShape, parentTransform, shapeParts, options, gridSpacing, plotArea, legend, labelStyle, viewTransform.copy(), addGridLines, translations, scales);
        translations[0].copyTo(translation);
        scales[0].copyTo(scale);
        // With no regions nothing is rendered, but the layout still counts as handled.
        if (regions.size() == 0) {
            return true;
        }
        // View mode 6, or having no label style at all, selects flat rendering; any other mode
        // builds a camera from the label style.
        if (labelStyle != null && labelStyle.getViewMode() != 6) {
            final Camera camera = CameraFactory.create(labelStyle);
            this.renderRegions(plotArea, rootShape, regions, viewTransform.copy(), scale.copy(), translation.copy(), gridSpacing, rawData, camera);
        }
        else {
            this.renderFlatRegions(plotArea, rootShape, regions, viewTransform.copy(), scale.copy(), translation.copy(), rawData);
        }
        return true;
    }

    /**
     * Resets both out parameters to zero first, so they stay zero when no region is produced;
     * otherwise translation holds the half-extents and scale holds the shape center, possibly
     * shifted by the arrow offset.
     */
    private GenericList<SheetRegion> buildItems(final GeometryShape rootShape, final ShapeTransform2 parentShapeTransform, final ShapePart[] shapeParts, final ChartOptions options, final int gridSpacing, final PlotArea plotArea, final Legend legend, final LabelStyle labelStyle, final ViewTransform viewTransform, final boolean addGridLines, final Vector3[] translation, final Vector2[] scale) {
        translation[0] = new Vector3(0.0f, 0.0f, 0.0f);
        scale[0] = new Vector2(0.0f, 0.0f);
        final float labelMargin = (labelStyle != null) ? labelStyle.getMargin() : 0.0f;
        final float category = (labelStyle != null) ? labelStyle.getBaseline() : 0.0f;
        final NullableValue<Rgb> paint = ((labelStyle != null) ? labelStyle.getColor() : new NullableValue<Rgb>()).copy();
        // Shared by createFillFormat across all parts of this shape.
        final FillFormat[] fillCache = new FillFormat[6];
        // Grows to the largest smaller side of any widened outline: with widened bounds of 40 by
        // 12 it becomes 12. It is passed to buildLabel as the text-brush size.
        float vertexCount = 1.0f;
        final Vector2 offset = new Vector2(0.0f, 0.0f);
        // Mirror matrix for flipped shapes: with flipX, x maps to 2*centerX - x, so with centerX
        // 50 a point at x 10 moves to 90. The y axis is handled the same way.
        final Matrix transform = new Matrix(parentShapeTransform.getFlipX() == 1 ? -1.0f : 1.0f, 0.0f, 0.0f, parentShapeTransform.getFlipY() == 1 ? -1.0f : 1.0f, (parentShapeTransform.getFlipX() == 1) ? (parentShapeTransform.getCenterX() * 2.0f) : 0.0f, (parentShapeTransform.getFlipY() == 1) ? (parentShapeTransform.getCenterY() * 2.0f) : 0.0f);
        ShapeTransform2 just = parentShapeTransform;
        // With a group transform, brushes use the group's transform, and the matrix also rotates
        // by the shape's rotation relative to its parent (30 - 10 gives 20) around that
        // transform's center.
        if (this.usesGroupTransform()) {
            just = rootShape.getGroup().getTransform(true);
            transform.rotateAt(rootShape.getRotation() - rootShape.getParent().getRotation(), new PointF(just.getCenterX(), just.getCenterY()));
        }
        final NullableValue<Rgb> shadowPaint = ((labelStyle != null) ? labelStyle.getShadowColor() : new NullableValue<Rgb>()).copy();
        final float shadowWidth = (labelStyle != null) ? labelStyle.getShadowWidth() : 0.0f;
        // A shadow needs a non-empty shadow color and a positive shadow width.
        final boolean hasShadow = shadowPaint.hasValue() && !((Rgb)shadowPaint.getValue()).isEmpty() && shadowWidth > 0.0f;
        final GenericList<SheetRegion> items = new GenericList<SheetRegion>();
        for (final ShapePart shapePart : shapeParts) {
            // Parts with no points produce no region.
            if (shapePart.path.getPointCount() != 0) {
                final SheetRegion item = new SheetRegion();
                // Each part region's index is set to the grid spacing.
                item.setIndex(gridSpacing);
                final LineEffect section = rootShape.getFormatter().createLineEffect(just, plotArea.getTheme(), shapePart.path, legend);
                boolean multilineText = false;
                if (shapePart.getFillMode() != 0) {
                    final FillFormat split = rootShape.getFormatter().createFillFormat(plotArea, just, shapePart.path, fillCache, shapePart.getFillMode(), options, legend);
                    // Fill types 0 and -1 count as no fill, and then this part is not marked as
                    // filled.
                    if (split != null && split.getFillType() != 0 && split.getFillType() != -1) {
                        // A visible line wider than 1.0 turns the fill into an outline brush;
                        // otherwise fill type 1 uses a solid brush and the other types use a fill
                        // brush.
                        if (split.getFillType() != 0 && shapePart.getLineMode() != 0 && section != null && section.isVisible() && section.getWidth() > 1.0) {
                            item.setFrontBrush(this.createOutlineBrush(plotArea, shapePart.getFillPath(), split, section));
                        }
                        else {
                            item.setFrontBrush((split.getFillType() != 1) ? this.createFillBrush(plotArea, shapePart.getFillPath(), split, null, transform) : this.createSolidBrush(split.getColor().toArgb()));
                            // With a shadow, the fill moves to the back brush and the front
                            // becomes an outline in the shadow color, 0.3 times the shadow width
                            // wide (width 10 gives 3).
                            if (hasShadow) {
                                item.setBackBrush(item.getFrontBrush());
                                final LineEffect shadow = new LineEffect(((Rgb)shadowPaint.getValue()).toArgb(), 0.3f * shadowWidth);
                                item.setFrontBrush(this.createOutlineBrush(plotArea, shapePart.getFillPath(), split, shadow));
                            }
                        }
                        // Marks the region as filled. This sets flag 0x2, enables applyScale and
                        // skips widening the stroke below.
                        multilineText = true;
                    }
                }
                // Without a shadow, the back brush is a solid brush in the label color if there is
                // one, else the same brush as the front.
                if (!hasShadow) {
                    item.setBackBrush(NullableValue.notEquals(paint, null) ? this.createSolidBrush(((Rgb)paint.getValue()).toArgb()) : item.getFrontBrush());
                }
                // A visible line with a usable fill also supplies brushes. With a label color it
                // fills only a missing front brush; without one it sets the back brush and also
                // the front when that is missing.
                if (shapePart.getLineMode() != 0 && section != null && section.isVisible() && section.getFill() != null && section.getFill().getFillType() != 0 && section.getFill().getFillType() != -1) {
                    if (NullableValue.notEquals(paint, null)) {
                        if (item.getFrontBrush() == null) {
                            if (section.getFill().getFillType() != 1) {
                                // The pen is made solid before widening, and the fill path is
                                // cloned so that widening does not change the part's own fill
                                // path.
                                final Pen pen = section.getPen();
                                pen.setDashStyle(0);
                                final GraphicsPath shadowPath = (GraphicsPath)shapePart.getFillPath().deepClone();
                                GraphicsUtils.widen(shadowPath, pen);
                                item.setFrontBrush(this.createFillBrush(plotArea, shadowPath, section.getFill(), null, transform));
                            }
                            else {
                                item.setFrontBrush(this.createSolidBrush(section.getColor().toArgb()));
                            }
                        }
                    }
                    else {
                        if (section.getFill().getFillType() != 1) {
                            final Pen pen = section.getPen();
                            pen.setDashStyle(0);
                            final GraphicsPath shadowPath = (GraphicsPath)shapePart.getFillPath().deepClone();
                            GraphicsUtils.widen(shadowPath, pen);
                            item.setBackBrush(this.createFillBrush(plotArea, shadowPath, section.getFill(), null, transform));
                        }
                        else {
                            item.setBackBrush(this.createSolidBrush(section.getColor().toArgb()));
                        }
                        if (item.getFrontBrush() == null) {
                            item.setFrontBrush(item.getBackBrush());
                        }
                    }
                }
                // Parts that ended up with no brush at all are dropped.
                if (item.getFrontBrush() != null || item.getBackBrush() != null) {
                    // Cloned so that scaling, mirroring and widening leave the part's path
                    // untouched.
                    final GraphicsPath regionPath = (GraphicsPath)shapePart.path.deepClone();
                    if (multilineText && section != null && section.isVisible()) {
                        this.applyScale(regionPath, section);
                    }
                    regionPath.transform(transform);
                    item.setPaths(new GenericList<GraphicsPath>());
                    item.getPaths().addItem(regionPath);
                    // Flag 0x4 is set on every part region, and 0x2 is added for filled ones; draw
                    // mode 0 is kept unless the stroke is widened below.
                    item.setFlags(((multilineText ? 2 : 0) | 0x4));
                    item.setDrawMode(0);
                    // For unfilled parts with a width or arrowheads, the path is replaced by its
                    // widened stroke outline, drawn in mode 1.
                    if (!multilineText && section != null && (section.getWidth() > 0.0 || section.getStartArrowSize() > 0 || section.getEndArrowSize() > 0)) {
                        final Pen pen2 = section.getPen();
                        // A non-zero label margin forces a solid pen.
                        if (labelMargin != 0.0f) {
                            pen2.setDashStyle(0);
                        }
                        // The 0x80 flag is tested before widen rewrites the path.
                        final boolean highBit = hasHighBit(regionPath);
                        GraphicsUtils.widen(regionPath, pen2);
                        final RectangleF bounds = regionPath.getBounds().copy();
                        vertexCount = MathUtil.max(vertexCount, MathUtil.min(bounds.getWidth(), bounds.getHeight()));
                        item.setWidened(true);
                        item.setFlags(item.getFlags() | 0x2);
                        item.setDrawMode(1);
                        // The offset becomes the end arrow's offset minus the start arrow's,
                        // computed against the parent size; a later widened part overwrites the
                        // value from an earlier one.
                        final Vector2 vector2 = new Vector2(parentShapeTransform.getWidth(), parentShapeTransform.getHeight());
                        final Vector2 vector3 = getArrowOffset(section.getStartArrow(), section.getStartArrowSize(), vector2.copy()).copy();
                        Vector2.subtract(getArrowOffset(section.getEndArrow(), section.getEndArrowSize(), vector2.copy()).copy(), vector3).copyTo(offset);
                        // Without the 0x80 flag, the widened outline is split into one path per
                        // figure.
                        if (!highBit) {
                            item.setPaths(splitByBits(regionPath));
                        }
                    }
                    items.addItem(item);
                }
            }
        }
        // When no region was built, both out parameters stay zero.
        if (items.size() == 0) {
            return items;
        }
        // Starting extents are half the parent bounds, with the label margin as depth;
        // expandBounds can only enlarge them.
        translation[0] = new Vector3(parentShapeTransform.getBounds().getWidth() / 2.0f, parentShapeTransform.getBounds().getHeight() / 2.0f, labelMargin);
        scale[0] = new Vector2(parentShapeTransform.getCenterX(), parentShapeTransform.getCenterY());
        // The arrow offset shifts the center only when there is exactly one region, and it is
        // mirrored on flipped axes: offset (4,-2) with flipX on center (50,30) gives (46,28).
        if (items.size() == 1) {
            if (parentShapeTransform.getFlipX() == 1) {
                offset.setX(-offset.getX());
            }
            if (parentShapeTransform.getFlipY() == 1) {
                offset.setY(-offset.getY());
            }
            Vector2.add(scale[0], offset).copyTo(scale[0]);
        }
        // Edges are attached before the label is appended, because buildLabel gives the label its
        // own edges through createLabelEdges.
        this.applyEdges(items, labelStyle, category, labelMargin, scale[0].copy(), addGridLines);
        boolean b = true;
        // For connector shapes, a label is built only when the master's layout id equals the
        // slide's layout id, or when allowsLabels accepts the master's layout source.
        if (TypeHelper.isInstanceOf(rootShape, ConnectorShape.class)) {
            b = (((ConnectorShape)rootShape).getSlide().getMaster().getLayoutInfo().getId() == ((ConnectorShape)rootShape).getSlide().getLayoutId() || this.allowsLabels(((ConnectorShape)rootShape).getSlide().getMaster().getLayoutInfo().getSource()));
        }
        if (b) {
            final SheetRegion text = this.buildLabel(rootShape, parentShapeTransform, plotArea, legend, shapeParts, vertexCount, labelStyle, category, scale[0].copy(), offset.copy());
            if (text != null) {
                items.addItem(text);
            }
        }
        // Runs after the label is added, so the label's bounds also widen the extents.
        this.expandBounds(items, viewTransform.copy(), translation);
        return items;
    }

    /**
     * Five layout codes suppress the label; every other code allows it.
     */
    private boolean allowsLabels(final AllowsLayoutSource location) {
        switch (location.getLayout()) {
            case 13:
            case 40:
            case 91:
            case 116:
            case 132: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    private void applyScale(final GraphicsPath shapePath, final LineEffect lineInfo) {
        // Only a visible line with solid fill (type 1) and a width above 2.0 enlarges the path.
        final boolean hasThick = lineInfo != null && lineInfo.isVisible() && lineInfo.getFill().getFillType() == 1;
        if (hasThick && lineInfo.getWidth() > 2.0) {
            final RectangleF bounds = shapePath.getBounds().copy();
            final float xc = bounds.getX() + bounds.getWidth() / 2.0f;
            final float yc = bounds.getY() + bounds.getHeight() / 2.0f;
            final Matrix transform = new Matrix();
            transform.translate(xc, yc);
            // Scales about the bounds center so that each side grows by the line width: 100 by 50
            // with width 4 gives factors 1.04 and 1.08, that is 104 by 54.
            transform.scale((bounds.getWidth() + (float)lineInfo.getWidth()) / bounds.getWidth(), (bounds.getHeight() + (float)lineInfo.getWidth()) / bounds.getHeight());
            transform.translate(-xc, -yc);
            shapePath.transform(transform);
        }
    }

    /**
     * The first path of each region creates its LineEdgeData and any further paths are added to
     * it; all of them use the same flags, style, edge and center.
     */
    private void applyEdges(final GenericList<SheetRegion> lineSegments, final LabelStyle labelStyle, final float baseLine, final float gridSpacing, final Vector2 translation, final boolean addGridLines) {
        final Edge edge = ShapeEdges.edgesOf(labelStyle);
        final Iterator<SheetRegion> iterator = lineSegments.getEnumerator();
        try {
            while (iterator.hasNext()) {
                final SheetRegion sheetRegion = iterator.next();
                sheetRegion.setEdges(new LineEdgeData((GraphicsPath)sheetRegion.getPaths().get_Item(0), baseLine, gridSpacing, sheetRegion.getFlags(), sheetRegion.getStyle(), edge, addGridLines, sheetRegion.isClosed(), new NullableValue<Vector2>(translation.copy())));
                for (int i = 1; i < sheetRegion.getPaths().size(); ++i) {
                    sheetRegion.getEdges().addPath((GraphicsPath)sheetRegion.getPaths().get_Item(i), baseLine, gridSpacing, sheetRegion.getFlags(), sheetRegion.getStyle(), edge, addGridLines, sheetRegion.isClosed(), new NullableValue<Vector2>(translation.copy()));
                }
                // Regions split into several paths get texture bounds from (0,0) to (1,1).
                if (sheetRegion.getPaths().size() > 1) {
                    sheetRegion.getEdges().setTextureBounds(new Vector2(0.0f, 0.0f), new Vector2(1.0f, 1.0f));
                }
            }
        }
        finally {
            // The enumerator is disposed even when building edges throws.
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
    }

    /**
     * Returns null when the shape has no style, or when the style has no line, fill or effect
     * reference.
     */
    private SheetRegion buildLabel(final GeometryShape rootShape, final ShapeTransform2 parentShapeTransform, final PlotArea plotArea, final Legend legend, final ShapePart[] shapeParts, final float vertexCount, final LabelStyle labelStyle, final float baseLine, final Vector2 scale, final Vector2 offset) {
        final ShapeStyle2 shapeStyle = rootShape.getFormat().getStyle();
        if (shapeStyle == null || (shapeStyle.getLineReference() == null && shapeStyle.getFillReference() == null && shapeStyle.getEffectReference() == null)) {
            return null;
        }
        final RectangleF bounds = new RectangleF();
        ShapeTransform2 just = parentShapeTransform;
        if (this.usesGroupTransform()) {
            just = rootShape.getGroup().getTransform(true);
        }
        final RectangleF[] boundsOut = {bounds};
        // The text brush is built with mode 2 and also returns the label bounds through boundsOut;
        // the same brush serves as both the front and back brush.
        final IntPoint referencePoint = this.buildTextBrush(plotArea, legend, rootShape, shapeParts, just, vertexCount, (byte)2, boundsOut);
        boundsOut[0].copyTo(bounds);
        final SheetRegion label = new SheetRegion();
        label.setFrontBrush(referencePoint);
        label.setBackBrush(referencePoint);
        // Mirror matrix for the label. With flipX the x translation is -2 times offset.x, so
        // offset.x 3 gives -6; with flipY the y translation is +2 times offset.y.
        final AffineMatrix transform = new AffineMatrix((just.getFlipX() == 1) ? -1.0f : 1.0f, 0.0f, 0.0f, (just.getFlipY() == 1) ? -1.0f : 1.0f, (just.getFlipX() == 1) ? (-offset.getX() * 2.0f) : 0.0f, (just.getFlipY() == 1) ? (offset.getY() * 2.0f) : 0.0f);
        // Baseline minus (margin + 0.5), then minus the font height, doubled when that height is
        // below 2. Baseline 10 and margin 1 give 8.5; a font height of 1.5 then gives 5.5, and a
        // height of 4 gives 4.5.
        float lineThickness = baseLine - (((labelStyle != null) ? labelStyle.getMargin() : 0.0f) + 0.5f);
        if (labelStyle != null && labelStyle.getFont() != null) {
            final float fontHeight = (float) labelStyle.getFont().getHeight();
            lineThickness -= ((fontHeight < 2.0f) ? (2.0f * fontHeight) : fontHeight);
        }
        // One third of the smaller label side: 90 by 30 gives 10.
        final float threshold = MathUtil.min(bounds.getWidth(), bounds.getHeight()) / 3.0f;
        label.setEdges(this.createLabelEdges(scale.copy(), lineThickness, bounds.copy(), false, threshold, transform));
        label.setIndex(1);
        return label;
    }

    /**
     * Each component of the translation becomes the largest of its current value and the absolute
     * values of every region's min and max bounds under the view transform. With X at 50 and
     * bounds from -70 to 40, X becomes 70.
     */
    private void expandBounds(final GenericList<SheetRegion> items, final ViewTransform viewTransform, final Vector3[] translation) {
        final Iterator<SheetRegion> iterator = items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                final SheetRegion sheetRegion = iterator.next();
                final Vector3 v1 = new Vector3();
                final Vector3 v2 = new Vector3();
                final Vector3[] array = {v1};
                final Vector3[] array2 = {v2};
                sheetRegion.getEdges().computeBounds(viewTransform.copy(), array, array2);
                array[0].copyTo(v1);
                array2[0].copyTo(v2);
                translation[0].setX(GeometryUtils.max(translation[0].getX(), MathUtil.abs(v1.getX()), MathUtil.abs(v2.getX())));
                translation[0].setY(GeometryUtils.max(translation[0].getY(), MathUtil.abs(v1.getY()), MathUtil.abs(v2.getY())));
                translation[0].setZ(GeometryUtils.max(translation[0].getZ(), MathUtil.abs(v1.getZ()), MathUtil.abs(v2.getZ())));
            }
        }
        finally {
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
    }

    /**
     * In cached mode the first call measures the page and creates the Viewport, with the flag set
     * for transforms 2 through 5, id 0 and the builder background. Later calls return that same
     * page and ignore their arguments until flushPending clears it.
     */
    @Override
    protected Viewport createPage(final PlotArea plotArea, final Vector2 scale, final int transform) {
        if (this.isCacheEnabled()) {
            if (this.cachedPage == null) {
                final SizeF sizeF = this.measurePage(scale.copy(), plotArea).getSize();
                (this.cachedPage = new Viewport(sizeF.getWidth(), sizeF.getHeight(), transform == 2 || transform == 3 || transform == 4 || transform == 5)).setId(0L);
                this.cachedPage.setBackground(this.getBackground());
            }
            return this.cachedPage;
        }
        return super.createPage(plotArea, scale.copy(), transform);
    }

    /**
     * In cached mode nothing is drawn yet: the callback captures plotArea, transform, scale and
     * renderOptions, and when invoked it renders the viewport it receives into a buffer and draws
     * that buffer.
     */
    @Override
    protected void drawPage(final PlotArea plotArea, final Viewport page, final AffineMatrix transform, final Vector2 scale, final RenderOptions renderOptions) {
        if (this.isCacheEnabled()) {
            // Drawing onto the shared cached page is deferred until flushPending().
            this.pendingCallback = new VoidDelegate() {
                @Override
                public void invoke(final Object state) {
                    this.render((Viewport)state);
                }

                public void render(final Viewport buffer) {
                    final PlotBuffer newBuffer = LineLayoutBuilder.this.renderToBuffer(buffer);
                    LineLayoutBuilder.this.drawBuffer(plotArea, newBuffer, transform, scale.copy(), renderOptions.copy());
                }
            };
        }
        else {
            super.drawPage(plotArea, page, transform, scale.copy(), renderOptions.copy());
        }
    }

    // True when any point type of the path carries the 0x80 flag.
    protected static boolean hasHighBit(final GraphicsPath sb) {
        // A path with no point types returns false.
        for (final byte operation : sb.getPathTypes()) {
            if ((operation & 0xff & 0x80) == 128) {
                return true;
            }
        }
        return false;
    }

    // Splits the path into one path per figure; a point type of 0 starts a new figure.
    protected static GenericList<GraphicsPath> splitByBits(final GraphicsPath shapePath) {
        // A first pass counts figures so that a single-figure path can be returned as is, without
        // building new paths.
        int slopes = 0;
        int pointsInFigure = 0;
        final byte[] segments;
        final byte[] operations = segments = shapePath.getPathTypes();
        for (final byte operation : segments) {
            // Only the low three bits decide where a figure starts, so types 0, 1, 1, 0, 1 give
            // two figures of three and two points.
            if ((operation & 0xff & 0x7) == 0x0 && pointsInFigure > 0) {
                ++slopes;
                pointsInFigure = 0;
            }
            ++pointsInFigure;
        }
        if (pointsInFigure > 0) {
            ++slopes;
        }
        final GenericList<GraphicsPath> result = new GenericList<GraphicsPath>(slopes);
        // With fewer than two figures the list holds the same path object that was passed in.
        if (slopes < 2) {
            result.addItem(shapePath);
            return result;
        }
        final PointF[] points = shapePath.getPathPoints();
        final GenericList<PointF> strip = new GenericList<PointF>();
        final GenericList<Byte> styles = new GenericList<Byte>();
        for (int index = 0; index < shapePath.getPointCount(); ++index) {
            if ((operations[index] & 0xff & 0x7) == 0x0 && strip.size() > 0) {
                // Each figure becomes a new path holding copies of its points, its point types and
                // the source fill mode.
                result.addItem(new GraphicsPath((PointF[])strip.toArray(new PointF[0]), ByteArrays.toByteArray(styles), shapePath.getFillMode()));
                strip.clear();
                styles.clear();
            }
            strip.addItem(points[index].copy());
            styles.addItem(operations[index]);
        }
        if (strip.size() > 0) {
            result.addItem(new GraphicsPath((PointF[])strip.toArray(new PointF[0]), ByteArrays.toByteArray(styles), shapePath.getFillMode()));
        }
        return result;
    }

    /**
     * True when any of the first four default values (or fewer if the array is shorter) is
     * non-zero; false when the data or values are missing or the array is empty.
     */
    public static boolean hasNonZeroValues(final ShapeContext shapeContext) {
        final ShapeFormatData rawDefaultData = ShapeDataReader.readShapeData(shapeContext.getShape());
        if (rawDefaultData == null) {
            return false;
        }
        final float[] rawData = ShapeDataReader.extractDefaultValues(rawDefaultData.getShapeType(), rawDefaultData.getAdjustValues(), rawDefaultData.getOptions());
        if (rawData == null) {
            return false;
        }
        for (int i = 0; i < MathUtil.minOf(4, rawData.length); ++i) {
            if (rawData[i] != 0.0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing unless caching is on and both a callback and a page exist; afterwards both are
     * cleared, so the next createPage measures a new page.
     */
    public final void flushPending() {
        if (this.isCacheEnabled() && this.pendingCallback != null && this.cachedPage != null) {
            this.pendingCallback.invoke(this.cachedPage);
            this.cachedPage = null;
            this.pendingCallback = null;
        }
    }

    public final boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    /**
     * Also set by the constructor; changing it between createPage and flushPending changes which
     * branch those methods take.
     */
    protected final void setCacheEnabled(final boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }
}
