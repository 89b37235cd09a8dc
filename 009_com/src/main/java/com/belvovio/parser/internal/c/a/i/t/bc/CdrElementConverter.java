/*
 * Turns parsed CDR records into drawable output: outlines built from a transform record's size and
 * corner values, point lists with segment markers, and PathBuilder node sequences all become
 * CompositePath figures; a path can be repeated around a circle for a placement grid; matrices are
 * gathered from container children; 8-bit image samples are copied into 4-byte pixels; and text
 * records are drawn line by line. Path building always ends the same way: the builder is finished
 * and then handed to toCompositePath, which walks its nodes while tracking a current point. Text
 * goes from drawTextRecord, which picks paint and font, to drawLines, which splits lines and may
 * wrap them through wrapText before placing each one. Every method is static and works only on
 * what it is passed.
 */
package com.belvovio.parser.internal.c.a.i.t.bc;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIndexedList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTransform;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextStyle;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrElementList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrImageRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Group;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Container2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Placement;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.core.base.imaging.tools.convert.CurveSmoother;
import com.belvovio.parser.internal.core.base.imaging.tools.convert.Conversions;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrDrawingContext;
import com.belvovio.parser.internal.c.a.i.t.bj.PathBuilder;
import com.belvovio.parser.internal.c.a.i.t.nodes.EmptyNode;
import com.belvovio.parser.internal.c.a.i.t.nodes.PairedNode;
import com.belvovio.parser.internal.c.a.i.t.nodes.PlainNode;
import com.belvovio.parser.internal.c.a.i.t.nodes.CopyNode;
import com.belvovio.parser.internal.c.a.i.t.nodes.Node2;
import com.belvovio.parser.internal.c.a.i.t.nodes.SingleNode;
import com.belvovio.parser.internal.c.a.i.t.nodes.ArrayNode;
import com.belvovio.parser.internal.c.a.i.t.aL.PixelLoader;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.CubicPoints;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.iD.DrawingRecorder;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

/**
 * Converter for CDR vector elements into abstract paths and text blocks.
 */
public final class CdrElementConverter {
    /**
     * Returns false without touching pixels unless the record exists, has data, has image type 99
     * and has 8 bits per pixel. Otherwise it starts the copy and returns true, even if the
     * callback stops early because a row does not fit.
     */
    public static boolean decodeImage(final byte[] pixels, final CdrImageRecord image) {
        if (image == null || image.getData() == null || image.getImageType() != 99 || image.getBitsPerPixel() != 8) {
            return false;
        }

        final int width = image.getWidth();
        final int height = image.getHeight();
        // The source row start moves by stride, not width, so any bytes past width in a source row
        // are skipped. Target rows are packed with no gap.
        final int stride = image.getStride();
        // Copies each 8-bit source sample into the fourth byte of a 4-byte target pixel
        PixelLoader.transfer(image.getData(), pixels, new PixelLoader.PixelCallback() {

            @Override
            public void process(byte[] source, byte[] target) {
                // targetIndex starts at 3, so samples land at byte offsets 3, 7, 11 and so on.
                // With width 2, height 2 and stride 4, source bytes 0, 1, 4 and 5 go to target
                // bytes 3, 7, 11 and 15.
                long rowStart = 0;
                long targetIndex = 3;

                for (int row = 0; row < height; ++row) {
                    // Before each row it checks that the whole row can be read and written. If
                    // not, the copy stops, and the rows already written stay in place. With width
                    // 0 the check is skipped and the inner loop does nothing.
                    if (width > 0 && (rowStart < 0 || rowStart + width > source.length
                            || targetIndex + 4L * (width - 1) >= target.length)) {
                        return;
                    }

                    for (int column = 0; column < width; ++column) {
                        target[(int) targetIndex] = source[(int) (rowStart + column)];
                        targetIndex += 4;
                    }

                    rowStart += stride;
                }

            }
        });
        return true;
    }

    /**
     * Looks only one level inside Group children of the container. Each CdrElementList found there
     * adds the first matrix from its list to the result, in child order. An element that is not a
     * Container2 gives back the freshly constructed Matrix unchanged.
     */
    public static Matrix collectTransforms(Element2 element, CdrPageState state) {
        Matrix result = new Matrix();
        Container2 container = TypeHelper.<Container2>castTo(element, Container2.class);
        if (container != null) {
            // The child enumerator and each group's enumerator are disposed in finally blocks when
            // they implement Disposable, so an exception while appending does not leave them open.
            Iterator children = container.getChildren().getEnumerator();

            try {
                while (children.hasNext()) {
                    Element2 child = (Element2) children.next();
                    if (TypeHelper.<Group>isInstance(child, Group.class)) {
                        Iterator groupChildren = TypeHelper.<Group>castTo(child, Group.class).getChildren().getEnumerator();

                        try {
                            while (groupChildren.hasNext()) {
                                Element2 groupChild = (Element2) groupChildren.next();
                                if (TypeHelper.<CdrElementList>isInstance(groupChild, CdrElementList.class)) {
                                    result.append(firstMatrix(TypeHelper.<CdrElementList>castTo(groupChild, CdrElementList.class)), 1);
                                }
                            }
                        } finally {
                            if (TypeHelper.<Disposable>isInstance(groupChildren, Disposable.class)) {
                                ((Disposable) groupChildren).dispose();
                            }
                        }
                    }
                }
            } finally {
                if (TypeHelper.<Disposable>isInstance(children, Disposable.class)) {
                    ((Disposable) children).dispose();
                }
            }
        }

        return result;
    }

    /**
     * Works like collectTransforms but reads CdrElementList children of the container directly and
     * does not go into groups.
     */
    public static Matrix collectDirectTransforms(Element2 element, CdrPageState state) {
        Matrix result = new Matrix();
        Container2 container = TypeHelper.<Container2>castTo(element, Container2.class);
        if (container != null) {
            Iterator children = container.getChildren().getEnumerator();

            try {
                while (children.hasNext()) {
                    Element2 child = (Element2) children.next();
                    if (TypeHelper.<CdrElementList>isInstance(child, CdrElementList.class)) {
                        result.append(firstMatrix(TypeHelper.<CdrElementList>castTo(child, CdrElementList.class)), 1);
                    }
                }
            } finally {
                if (TypeHelper.<Disposable>isInstance(children, Disposable.class)) {
                    ((Disposable) children).dispose();
                }
            }
        }

        return result;
    }

    /**
     * Reads only the first style of the record. Paint comes from the style's fill color, otherwise
     * from the page state's clip color, otherwise black. Font size, font name and alignment all
     * come from that style when it exists, with the document default font filling gaps. x and y
     * are one-element arrays, and y[0] may be changed in place, which the caller can see.
     */
    public static void drawTextRecord(CdrPageState state, CdrTextRecord record, boolean clip, SizeF bounds, float[] x, float[] y) {
        float fontSize = state.getImage().getDocument().getDefaultFont().getSize();
        String text = record.getText();
        CdrTextStyle style = null;
        if (record.getStyles() != null && record.getStyles().length > 0) {
            style = record.getStyles()[0];
        }

        int alignment = 0;
        CdrDrawingContext context = state.getContext();
        FontMetrics2 font;
        if (style != null) {
            String fontName = style.getFontName();
            fontSize = ((float) style.getFontSize());
            // Records older than version 1600 store the size in other units and are converted with
            // ShapeConverter.toPixels. This happens before the zero check below, so a zero size
            // still falls back to the default.
            if (state.getImage().getVersion() < 1600) {
                fontSize = ShapeConverter.toPixels(fontSize);
            }

            // A style whose getAlignment value is above 600 is drawn bold. It is the only value
            // that picks the font style.
            boolean bold = style.getAlignment() > 600;
            if (style.getFill() != null && style.getFill().getColor() != null) {
                context.setPaint(ShapeConverter.toColor(style.getFill().getColor().getColorValue()));
            } else if (state.getClip() != null && state.getClip().getColor() != null) {
                context.setPaint(ShapeConverter.toColor(state.getClip().getColor().getColorValue()));
            } else {
                context.setPaint(Color2.Black);
            }

            if (fontName == null) {
                fontName = state.getImage().getDocument().getDefaultFont().getName();
            }

            if (fontSize == 0.0F) {
                fontSize = state.getImage().getDocument().getDefaultFont().getSize();
            }

            alignment = style.getLineSpacing();
            font = FontFolderRegistry.getInstance().createFont(fontName, fontSize, Conversions.toFontStyle(bold ? 1 : 0));
        } else {
            context.setPaint(Color2.Black);
            font = FontFolderRegistry.getInstance().createFont(state.getImage().getDocument().getDefaultFont().getName(), fontSize, Conversions.toFontStyle(0));
        }

        context.setFont(font);
        // When not clipping, the baseline moves down by one font size. For example, y 10 with size
        // 12 becomes 22 and is written back into y[0].
        if (!clip) {
            y[0] = y[0] + fontSize;
        }

        drawLines(text, font, new PointF(x[0], y[0]), alignment, state, clip, bounds);
    }

    /**
     * The current point starts at (0,0), and every drawing node ends by moving it to its last
     * point. A CopyNode moves it without drawing, and an EmptyNode starts a new figure without
     * resetting it, so the next segment joins from the old position. Node types not tested here
     * are skipped.
     */
    public static CompositePath toCompositePath(PathBuilder builder) {
        CompositePath path = new CompositePath();
        DoublePoint current = new DoublePoint(0.0D, 0.0D);
        FigurePath figure = new FigurePath();
        path.addChild(figure);

        CopyNode copyNode;
        for (int index = 0; index < builder.getNodes().size(); ++index) {
            Node2 node = (Node2) builder.getNodes().get_Item(index);
            copyNode = TypeHelper.<CopyNode>castTo(node, CopyNode.class);
            if (copyNode != null) {
                copyNode.getOwned().copyTo(current);
            } else {
                PlainNode plainNode = TypeHelper.<PlainNode>castTo(node, PlainNode.class);
                if (plainNode != null) {
                    figure.addLine(Conversions.toNodeCoord(ShapeConverter.toPoint(current)), Conversions.toNodeCoord(ShapeConverter.toPoint(plainNode.getOwned())));
                    plainNode.getOwned().copyTo(current);
                } else {
                    ArrayNode arrayNode = TypeHelper.<ArrayNode>castTo(node, ArrayNode.class);
                    DoublePoint[] smoothed;
                    if (arrayNode != null) {
                        // The run of points is smoothed from the current point, and the result is
                        // added as curves. The last smoothed point becomes the new current point.
                        smoothed = smoothPoints(arrayNode.getItems(), current, arrayNode.getCount());
                        figure.addCurves(Conversions.toNodes(ShapeConverter.toPoints(smoothed)));
                        smoothed[smoothed.length - 1].copyTo(current);
                    } else {
                        EmptyNode emptyNode = TypeHelper.<EmptyNode>castTo(node, EmptyNode.class);
                        if (emptyNode != null) {
                            figure = new FigurePath();
                            path.addChild(figure);
                        } else {
                            PairedNode pairedNode = TypeHelper.<PairedNode>castTo(node, PairedNode.class);
                            if (pairedNode != null) {
                                // A PairedNode gives a full cubic from current through owned and
                                // primary to secondary. A SingleNode below gives a three-point
                                // CubicPoints wrapped in a ColorElement, ending at primary.
                                figure.addCurves(Conversions.toNodes(new PointF[]{ShapeConverter.toPoint(current), ShapeConverter.toPoint(pairedNode.getOwned()), ShapeConverter.toPoint(pairedNode.getPrimary()), ShapeConverter.toPoint(pairedNode.getSecondary())}));
                                pairedNode.getSecondary().copyTo(current);
                            } else {
                                SingleNode singleNode = TypeHelper.<SingleNode>castTo(node, SingleNode.class);
                                if (singleNode != null) {
                                    CubicPoints points = new CubicPoints(Conversions.toNodeCoord(ShapeConverter.toPoint(current)), Conversions.toNodeCoord(ShapeConverter.toPoint(singleNode.getOwned())), Conversions.toNodeCoord(ShapeConverter.toPoint(singleNode.getPrimary())));
                                    figure.addChild(new ColorElement(points));
                                    singleNode.getPrimary().copyTo(current);
                                }
                            }
                        }
                    }
                }
            }
        }

        return path;
    }

    /**
     * Traces a closed outline from the left side to (0,height), across to (width,height), down to
     * (width,0) and back to the start. The corner values M12, M11, M22 and M21 cut each corner in
     * turn when they are positive. Flags 0 and 1 pick two kinds of curve and flag 2 a straight
     * cut. Any other flag draws only the line to where the cut would begin.
     */
    public static CompositePath pathFromTransform(CdrTransform shape) {
        PathBuilder builder = new PathBuilder();
        if (shape.getM21() > 0.0D) {
            // Divides the corner value by scaleY and keeps the larger of its negative and the
            // height. With M21 4, scaleY 2 and height -10, startY is max(-2, -10) = -2.
            double startY = Math.max(-shape.getM21() / shape.getScaleY(), shape.getHeight());
            builder.moveTo(new DoublePoint(0.0D, startY));
        } else {
            builder.moveTo(new DoublePoint(0.0D, 0.0D));
        }

        if (shape.getM12() > 0.0D) {
            // The corner value is divided by each scale to get a per-axis size. The x size is
            // capped at width, so a corner never reaches past the right edge in x.
            double radiusX = shape.getM12() / shape.getScaleX();
            double radiusY = shape.getM12() / shape.getScaleY();
            double clampedX = Math.min(radiusX, shape.getWidth());
            double offsetY = radiusY;
            // offsetY stays radiusY only when -radiusY is not below the height. With radiusY 2 and
            // height -10 it stays 2, and the line ends at y -8. With height 10 it becomes -10, and
            // the line ends at y 0.
            if (-radiusY < shape.getHeight()) {
                offsetY = -shape.getHeight();
            }

            builder.lineTo(new DoublePoint(0.0D, shape.getHeight() + offsetY));
            if (shape.getFlags() == 0) {
                builder.curveTo(new DoublePoint(0.0D, shape.getHeight()), new DoublePoint(clampedX, shape.getHeight()));
            } else if (shape.getFlags() == 1) {
                builder.curveTo(new DoublePoint(clampedX, shape.getHeight() + offsetY), new DoublePoint(clampedX, shape.getHeight()));
            } else if (shape.getFlags() == 2) {
                builder.lineTo(new DoublePoint(clampedX, shape.getHeight()));
            }
        } else {
            builder.lineTo(new DoublePoint(0.0D, shape.getHeight()));
        }

        if (shape.getM11() > 0.0D) {
            double radiusX = shape.getM11() / shape.getScaleX();
            double radiusY = shape.getM11() / shape.getScaleY();
            double clampedX = Math.min(radiusX, shape.getWidth());
            double offsetY = radiusY;
            if (-radiusY < shape.getHeight()) {
                offsetY = -shape.getHeight();
            }

            builder.lineTo(new DoublePoint(shape.getWidth() - clampedX, shape.getHeight()));
            if (shape.getFlags() == 0) {
                builder.curveTo(new DoublePoint(shape.getWidth(), shape.getHeight()), new DoublePoint(shape.getWidth(), shape.getHeight() + offsetY));
            } else if (shape.getFlags() == 1) {
                builder.curveTo(new DoublePoint(shape.getWidth() - clampedX, shape.getHeight() + offsetY), new DoublePoint(shape.getWidth(), shape.getHeight() + offsetY));
            } else if (shape.getFlags() == 2) {
                builder.lineTo(new DoublePoint(shape.getWidth(), shape.getHeight() + offsetY));
            }
        } else {
            builder.lineTo(new DoublePoint(shape.getWidth(), shape.getHeight()));
        }

        // This corner and the last one use limitY = max(-radiusY, height) as the point where the
        // cut starts, not the offsetY rule used for the top corners.
        if (shape.getM22() > 0.0D) {
            double radiusX = shape.getM22() / shape.getScaleX();
            double radiusY = shape.getM22() / shape.getScaleY();
            double clampedX = Math.min(radiusX, shape.getWidth());
            double limitY = Math.max(-radiusY, shape.getHeight());
            builder.lineTo(new DoublePoint(shape.getWidth(), limitY));
            if (shape.getFlags() == 0) {
                builder.curveTo(new DoublePoint(shape.getWidth(), 0.0D), new DoublePoint(shape.getWidth() - clampedX, 0.0D));
            } else if (shape.getFlags() == 1) {
                builder.curveTo(new DoublePoint(shape.getWidth() - clampedX, limitY), new DoublePoint(shape.getWidth() - clampedX, 0.0D));
            } else if (shape.getFlags() == 2) {
                builder.lineTo(new DoublePoint(shape.getWidth() - clampedX, 0.0D));
            }
        } else {
            builder.lineTo(new DoublePoint(shape.getWidth(), 0.0D));
        }

        if (shape.getM21() > 0.0D) {
            double radiusX = shape.getM21() / shape.getScaleX();
            double radiusY = shape.getM21() / shape.getScaleY();
            double clampedX = Math.min(radiusX, shape.getWidth());
            double limitY = Math.max(-radiusY, shape.getHeight());
            builder.lineTo(new DoublePoint(clampedX, 0.0D));
            if (shape.getFlags() == 0) {
                builder.curveTo(new DoublePoint(0.0D, 0.0D), new DoublePoint(0.0D, limitY));
            } else if (shape.getFlags() == 1) {
                builder.curveTo(new DoublePoint(clampedX, limitY), new DoublePoint(0.0D, limitY));
            } else if (shape.getFlags() == 2) {
                builder.lineTo(new DoublePoint(0.0D, limitY));
            }
        } else {
            builder.lineTo(new DoublePoint(0.0D, 0.0D));
        }

        // finish runs before the nodes are read, so the last figure is complete when
        // toCompositePath walks them.
        builder.finish();
        return toCompositePath(builder);
    }

    /**
     * Returns null when either array is null or empty. entries and indices run side by side, so
     * indices must be at least as long as entries. indices[0] is never read. A positive index ends
     * a segment, and pending always starts with that segment's first point.
     */
    public static CompositePath pathFromIndexedList(CdrIndexedList list) {
        DoublePoint[] entries = list.getEntries();
        int[] indices = list.getIndices();
        if (entries != null && indices != null && entries.length != 0 && indices.length != 0) {
            PathBuilder builder = new PathBuilder();
            DoublePoint start = entries[0].copy();
            builder.moveTo(start.copy());
            ItemList pending = new ItemList();
            pending.addItem(start.copy());

            for (int index = 1; index < entries.length; ++index) {
                pending.addItem(entries[index].copy());
                if (indices[index] > 0) {
                    // Two pending points give a line and three give a two-point curveTo. More
                    // points give an array curveTo that gets the index value. For entries A,B,C,D
                    // with indices 1 at B and D, B becomes a line, and the segment B,C,D becomes
                    // curveTo(C,D).
                    if (pending.size() == 2) {
                        builder.lineTo((DoublePoint) pending.get_Item(1));
                    } else if (pending.size() == 3) {
                        builder.curveTo((DoublePoint) pending.get_Item(1), (DoublePoint) pending.get_Item(2));
                    } else {
                        builder.curveTo((DoublePoint[]) pending.toArray(new DoublePoint[0]), indices[index]);
                    }

                    // The closing point is put back as the start of the next segment, so segments
                    // join end to start.
                    pending.clear();
                    pending.addItem(entries[index].copy());
                }
            }

            // Points left after the last marker are flushed the same way, but a long tail gets 1
            // in place of an index value. A lone start point adds nothing.
            if (pending.size() == 2) {
                builder.lineTo((DoublePoint) pending.get_Item(1));
            } else if (pending.size() == 3) {
                builder.curveTo((DoublePoint) pending.get_Item(1), (DoublePoint) pending.get_Item(2));
            } else if (pending.size() > 3) {
                builder.curveTo((DoublePoint[]) pending.toArray(new DoublePoint[0]), 1);
            }

            builder.finish();
            return toCompositePath(builder);
        } else {
            return null;
        }
    }

    /**
     * Returns null when the grid has zero columns. Otherwise the result starts with the source
     * path, and one copy is rotated again and again by multiples of -360/columns degrees and
     * appended each time. Because the same copy is rotated each time, the rotations add up.
     */
    public static PathBuilder applyPlacement(Placement placement, PathBuilder source) {
        int columns = placement.getGridColumns();
        int rows = placement.getGridRows();
        if (columns == 0) {
            return null;
        } else {
            PathBuilder result = new PathBuilder();
            result.appendPath(source);
            PathBuilder copy = PathBuilder.copyOf(source);
            float angle = -360.0F / (float) columns;
            Matrix stepRotation = new Matrix();
            stepRotation.rotate(angle * (float) rows);
            int index;
            // rows == 0 is tested first so that columns % rows never divides by zero. With zero
            // rows the loop does not run, and only the source path is kept.
            if (rows == 0 || columns % rows == 0) {
                Matrix rotation = new Matrix();
                rotation.rotate(angle);

                // With 6 columns and 2 rows, angle is -60 and stepRotation -120. Row 0 adds copies
                // at -120 and -240. Row 1 turns by -60 to -300 and then adds -60 and -180.
                // Together with the source, that gives six copies spaced 60 degrees apart.
                for (index = 0; index < rows; ++index) {
                    if (index != 0) {
                        copy.applyTransform(rotation);
                        result.appendPath(copy);
                    }

                    for (int step = 1; step < columns / rows; ++step) {
                        copy.applyTransform(stepRotation);
                        result.appendPath(copy);
                    }

                    result.finish();
                }
            } else {
                // When rows does not divide columns, there are columns steps of angle times rows.
                // With 5 columns and 2 rows that is -144 each time, and the fifth copy lands at
                // -720, on top of the source.
                for (index = 0; index < columns; ++index) {
                    copy.applyTransform(stepRotation);
                    result.appendPath(copy);
                }
            }

            result.finish();
            // The placement's X and Y offsets go in the diagonal slots, and the placement
            // transform's X and Y go in the translation slots. This final matrix applies to the
            // whole combined path.
            result.applyTransform(new Matrix((float) placement.getOffsetX(), 0.0F, 0.0F, (float) placement.getOffsetY(),
                    (float) placement.getTransform().getX(), (float) placement.getTransform().getY()));
            return result;
        }
    }

    /**
     * A null path gives the empty rectangle. Otherwise the path is replayed into a
     * DrawingRecorder, and the recorder's bounds are used.
     */
    public static RectangleF boundsOf(CompositePath path) {
        if (path == null) {
            return RectangleF.getEmpty();
        } else {
            DrawingRecorder recorder = new DrawingRecorder();
            path.accept(recorder);
            return Conversions.toRectangleF(recorder.getResult().getBounds().getRect());
        }
    }

    /**
     * Puts the start point in front of the array, converts to float PointF, and smooths with the
     * given smoothing value and false. The output length is whatever the smoother returns, and
     * precision is limited to float.
     */
    private static DoublePoint[] smoothPoints(DoublePoint[] points, DoublePoint start, int smoothing) {
        PointF[] input = new PointF[points.length + 1];
        input[0] = new PointF((float) start.getX(), (float) start.getY());

        for (int index = 1; index < input.length; ++index) {
            input[index] = new PointF((float) points[index - 1].getX(), (float) points[index - 1].getY());
        }

        PointF[] smoothed = Conversions.fromNodes(CurveSmoother.smooth(Conversions.toNodes(input), false, smoothing));
        DoublePoint[] result = new DoublePoint[smoothed.length];

        for (int index = 0; index < smoothed.length; ++index) {
            result[index] = new DoublePoint(smoothed[index].getX(), smoothed[index].getY());
        }

        return result;
    }

    /**
     * Reads only the first element of the list, cast to Matrix. It returns null for a null list or
     * an empty list. Offsets are converted with toPixels, and the Y offset is negated. A zero
     * diagonal entry becomes 1.
     */
    private static Matrix firstMatrix(CdrElementList list) {
        if (list != null) {
            Iterator elements = list.getElements().getEnumerator();

            try {
                if (elements.hasNext()) {
                    Matrix matrix = (Matrix) elements.next();
                    float offsetX = ShapeConverter.toPixels(matrix.getOffsetX());
                    float offsetY = -ShapeConverter.toPixels(matrix.getOffsetY());
                    float scaleX = matrix.getM11() == 0.0F ? 1.0F : matrix.getM11();
                    float scaleY = matrix.getM22() == 0.0F ? 1.0F : matrix.getM22();
                    // The two shear terms swap slots. Each keeps its own size but takes the sign
                    // of the other, times the sign product of the diagonal. With M11 2, M22 -1,
                    // M12 0.5 and M21 -0.3, sign is -1, shearY is -0.3 and shearX is 0.5. If M12
                    // is 0, shearY becomes 0 whatever M21 is.
                    int sign = MathHelper.sign(scaleX) * MathHelper.sign(scaleY);
                    float shearY = (float) sign * (float) MathHelper.sign(matrix.getM12()) * MathHelper.abs(matrix.getM21());
                    float shearX = (float) sign * (float) MathHelper.sign(matrix.getM21()) * MathHelper.abs(matrix.getM12());
                    return new Matrix(scaleX, shearX, shearY, scaleY, offsetX, offsetY);
                }
            } finally {
                if (TypeHelper.<Disposable>isInstance(elements, Disposable.class)) {
                    ((Disposable) elements).dispose();
                }
            }
        }

        return null;
    }

    private static void drawLines(String text, FontMetrics2 font, PointF origin, int alignment, CdrPageState state, boolean clip, SizeF bounds) {
        ItemList lines = new ItemList();
        String[] rawLines = StringHelper.splitChar(text, '\n');
        // An empty bounds size means no wrapping, only the split at newlines. Otherwise each line
        // is wrapped to the absolute bounds width, so a negative width still wraps.
        if (bounds.isEmpty()) {
            lines.addCollection(NetArray.asGenericList(rawLines));
        } else {
            String[] sourceLines = rawLines;
            int count = rawLines.length;

            for (int index = 0; index < count; ++index) {
                String line = sourceLines[index];
                lines.addCollection(wrapText(line, font, MathHelper.abs(bounds.getWidth())));
            }
        }

        PointF position = origin.copy();
        Iterator iterator = lines.getEnumerator();

        try {
            while (iterator.hasNext()) {
                String rawLine = (String) iterator.next();
                // A carriage return is removed before measuring, so CRLF text measures and draws
                // the same as LF text. Wrapping above is measured with any carriage return still
                // present.
                String line = StringHelper.replaceString(rawLine, "\r", "");
                SizeF lineSize = Conversions.toSizeF(font.measureString(line));
                // Alignment 2 centers each line on origin x, and 3 makes it end at origin x. Any
                // other value keeps x at the origin, because position starts as a copy of it.
                switch (alignment) {
                    case 2:
                        position.setX(origin.getX() - lineSize.getWidth() / 2.0F);
                        break;
                    case 3:
                        position.setX(origin.getX() - lineSize.getWidth());
                        break;
                    default:
                        break;
                }

                // The layout box uses the bounds width, which may be zero or negative, and the
                // measured line height. y then moves down by that height, so lines stack with no
                // extra spacing.
                RectangleF layout = new RectangleF(position, new SizeF(bounds.getWidth(), lineSize.getHeight()));
                position.setY(position.getY() + lineSize.getHeight());
                state.getContext().drawString(line, layout, clip ? state.getContext().getClipPath() : null);
            }
        } finally {
            if (TypeHelper.<Disposable>isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

    }

    /**
     * Text narrower than maxWidth stays whole. Because the test is strict, text exactly maxWidth
     * wide goes through word wrapping. Words come from splitting on single spaces and are packed
     * one by one while measuring each candidate line.
     */
    private static ItemList<String> wrapText(String text, FontMetrics2 font, float maxWidth) {
        ItemList result = new ItemList();
        SizeF size = Conversions.toSizeF(font.measureString(text));
        if (size.getWidth() < maxWidth) {
            result.addItem(text);
            return result;
        }

        String current = StringHelper.Empty;
        String[] words = StringHelper.splitChar(text, ' ');
        String[] wordList = words;
        int count = words.length;

        for (int index = 0; index < count; ++index) {
            String word = wordList[index];
            // The candidate is current, a space, then the word. While current is empty, the line
            // starts with a leading space, which also counts in its measured width.
            String candidate = StringHelper.concatObjects(new Object[]{current, ' ', word});
            Conversions.toSizeF(font.measureString(candidate)).copyTo(size);
            // When the candidate is too wide, current is emitted and the word starts a new line.
            // If the first word alone is too wide, an empty line is emitted first. A candidate of
            // exactly maxWidth is emitted as is, and the next line starts empty.
            if (size.getWidth() > maxWidth) {
                result.addItem(current);
                current = word;
            } else if (size.getWidth() == maxWidth) {
                result.addItem(candidate);
                current = StringHelper.Empty;
            } else {
                current = candidate;
            }
        }

        // A trailing partial line is kept only when it is not empty, so text that ends exactly at
        // maxWidth adds no blank line.
        if (!StringHelper.isNullOrEmpty(current)) {
            result.addItem(current);
        }

        return result;
    }


}
