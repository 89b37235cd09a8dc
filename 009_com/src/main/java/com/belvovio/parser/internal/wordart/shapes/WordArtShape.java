package com.belvovio.parser.internal.wordart.shapes;

import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;

import java.util.Iterator;

public abstract class WordArtShape extends ItemId implements
        com.belvovio.parser.internal.chart.render.core.ShapeLike {
    private Geometry geometry;
    private static final com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames presetNames = new com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames(
            "textArchDown", "textArchDownPour", "textArchUp", "textArchUpPour",
            "textButton", "textButtonPour", "textCanDown", "textCanUp",
            "textCascadeDown", "textCascadeUp", "textChevron",
            "textChevronInverted", "textCircle", "textCirclePour",
            "textCurveDown", "textCurveUp", "textDeflate",
            "textDeflateBottom", "textDeflateInflate",
            "textDeflateInflateDeflate", "textDeflateTop", "textDoubleWave1",
            "textFadeDown", "textFadeLeft", "textFadeRight", "textFadeUp",
            "textInflate", "textInflateBottom", "textInflateTop",
            "textNoShape", "textPlain", "textRingInside", "textRingOutside",
            "textSlantDown", "textSlantUp", "textStop", "textTriangle",
            "textTriangleInverted", "textWave1", "textWave2", "textWave4");

    final Geometry getGeometry() {
        return this.geometry;
    }

    public final void setGeometry(Geometry value) {
        if (this.geometry != value) {
            if (value == null) {
                throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2(
                        "value");
            }
            this.geometry = value.copy();
        }
    }

    public abstract int getCount();

    public static WordArtShape createForPreset(int preset) {
        switch (preset) {
            case 0:
                return new ArchDownShape();
            case 1:
                return new ArchDownPourShape();
            case 2:
                return new PathNode();
            case 3:
                return new DeleteType();
            case 4:
                return new ArchUpShape();
            case 5:
                return new ArchUpPourShape();
            case 6:
                return new CanDownShape();
            case 7:
                return new CanUpShape();
            case 8:
                return new CascadeDownShape();
            case 9:
                return new CascadeUpShape();
            case 10:
                return new ChevronShape();
            case 11:
                return new ChevronInvertedShape();
            case 12:
                return new BarcodeSymbol();
            case 13:
                return new CirclePourShape();
            case 14:
                return new CurveDownShape();
            case 15:
                return new BarcodeProduct();
            case 16:
                return new PlainDeflateShape();
            case 17:
                return new Importance();
            case 18:
                return new DeflateInflateShape();
            case 19:
                return new DeflateInflateDeflateShape();
            case 20:
                return new DeflateTopShape();
            case 21:
                return new DoubleWave1Shape();
            case 22:
                return new StringArray();
            case 23:
                return new RectangleFilter();
            case 24:
                return new OccurrenceItemId();
            case 25:
                return new PhysicalAddress();
            case 26:
                return new InflateTextShape();
            case 27:
                return new InflateBottomShape();
            case 28:
                return new BaseMetrics();
            case 29:
                return new DiagramProduct();
            case 30:
                return new PlainShape();
            case 31:
                return new PageTextAreas();
            case 32:
                return new RingOutsideShape();
            case 33:
                return new SlantDownShape();
            case 34:
                return new SlantUpShape();
            case 35:
                return new BarcodeDecoder();
            case 36:
                return new TriangleShape();
            case 37:
                return new TriangleInvertedShape();
            case 38:
                return new Wave1Shape();
            case 39:
                return new TextExtractor();
            case 40:
                return new Wave4Shape();
        }
        return new ArchDownShape();
    }

    public abstract WordArtShape deepCopy();

    final Sha1Hasher[] buildRuns(
            com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection<TextSegment> segments,
            TextBody body) {
        com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine> lines = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine>();
        com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericIterator<TextSegment> segmentIterator = segments
                .getGenericIterator();
        for (Document2 paragraph : body.getParagraphs()) {
            com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextSegment> elements = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextSegment>();
            double lineMaxHeight = 0.0D;
            if ((TextBreak) com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper
                    .asType(paragraph.getFormat().getBreak(), TextBreak.class) != null) {
                segmentIterator.hasNext();
                elements.addItem(segmentIterator.next());
            }
            RunItem[] arr = paragraph.getRuns();
            for (RunItem element : arr) {
                HorizontalLayoutBuilder textRun = com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper
                        .asType(element, HorizontalLayoutBuilder.class);
                if (textRun != null) {
                    for (int i = 0; i < textRun.getText().length(); i++) {
                        if ((textRun.getText().charAt(i) == '\u000b')
                                || (textRun.getText().charAt(i) == '\n')) {
                            lines.addItem(
                                    new TextLine(paragraph.getFormat().getIndex(),
                                            elements.toArray(new TextSegment[0]),
                                            lineMaxHeight));
                            elements.clear();
                        } else {
                            segmentIterator.hasNext();
                            elements.addItem(segmentIterator.next());
                        }
                    }
                    if (textRun.getMetrics().getHeight() > lineMaxHeight) {
                        lineMaxHeight = textRun.getMetrics().getHeight();
                    }
                }
            }
            lines.addItem(new TextLine(paragraph.getFormat().getIndex(), elements.toArray(
                    new TextSegment[0]), lineMaxHeight));
        }
        return layoutRuns(lines);
    }

    final PointWrapper[] getPoints() {
        com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<PathPoint> nodes = getPathData()
                .getNodes();
        PointWrapper[] points = new PointWrapper[nodes.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointWrapper(nodes.get_Item(i));
        }
        return points;
    }

    abstract Sha1Hasher[] layoutRuns(
            com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine> lines);

    public abstract PathData getPathData();

    // Spreads count items round-robin over the given number of groups.
    static int[] distributeCounts(int count, int groups) {
        int[] result = new int[groups];
        int currentGroup = 0;
        for (int i = 0; i < count; i++) {
            result[currentGroup] += 1;
            currentGroup = currentGroup + 1 < groups ? currentGroup + 1 : 0;
        }
        return result;
    }

    final Sha1Hasher[] layoutSegments(TextSegment[] segments,
                                            PathLayout path, PointWrapper startPoints,
                                            PointWrapper endPoints) {
        Sha1Hasher[] result = new Sha1Hasher[segments.length];

        for (int segmentIndex = 0; segmentIndex < segments.length; segmentIndex++) {
            ImAddressCollection contours = segments[segmentIndex]
                    .getDescriptor().getContours();

            ImAddressCollection processedContours = new ImAddressCollection();
            Iterator contourIterator = (contours.getGenericIterator());
            try {
                while (contourIterator.hasNext()) {
                    Contour contour = (Contour) contourIterator.next();
                    Contour processedContour = new Contour(contour.getIndex(),
                            contour.isFilled());
                    if (contour.getCount() > 0) {
                        Point2D prevPoint = contour.getNode(0).copy();
                        int total = (contour.isClosed()) ? contour.getCount() + 1
                                : contour.getCount();

                        for (int j = 1; j < total; j++) {
                            Point2D curPoint = (j < contour.getCount()) ? contour
                                    .getNode(j).copy()
                                    : contour.getNode(0).copy();

                            subdividePoint(prevPoint.copy(), curPoint
                                            .copy(), startPoints,
                                    endPoints, path,
                                    processedContour);

                            curPoint.assign(prevPoint);
                        }

                        if (contour.isClosed()) {
                            processedContour.closePath();
                        }
                    }
                    processedContours.add(processedContour);
                }
            } finally {
                if (com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper
                        .isInstance(
                                contourIterator,
                                com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                    ((Disposable) contourIterator).dispose();
            }
            result[segmentIndex] = new Sha1Hasher(processedContours,
                    segments[segmentIndex].getDescriptor().getStyle().getFill());
        }

        return result;
    }

    // Maps the segment onto the path, halving it until the mapped curve is flat enough.
    private void subdividePoint(Point2D pt1, Point2D pt2,
                                      PointWrapper startPoints, PointWrapper endPoints,
                                      PathLayout path, Contour contour) {
        Vector2 forward1 = Point2D.difference(pt2, pt1)
                .normalize();
        Point2D center = new Point2D((pt1.getX() + pt2.getX())
                / 2.0D, (pt1.getY() + pt2.getY()) / 2.0D);

        Point2D startCurve = mapPoint(path, pt1.copy(), startPoints,
                endPoints).copy();
        Point2D centerCurve = mapPoint(path, center.copy(), startPoints,
                endPoints).copy();
        Point2D endCurve = mapPoint(path, pt2.copy(), startPoints,
                endPoints).copy();

        Vector2 forward2 = Point2D.difference(endCurve,
                startCurve).normalize();
        Vector2 forward3 = Point2D.difference(endCurve,
                centerCurve).normalize();

        if ((forward3.getLength() > 1.E-006D) && (forward2.getLength() > 1.E-006D)) {
            double cos = forward2.dot(forward3.normalize());
            if (Math.acos(Math.min(1.0D, Math.max(-1.0D, cos))) < 0.034906585039886591D)
                contour.addPoint(endCurve.copy());
            else {
                subdividePoint(pt1.copy(), center.copy(), startPoints,
                        endPoints, path, contour);
                subdividePoint(center.copy(), pt2.copy(), startPoints,
                        endPoints, path, contour);
            }
        } else {
            contour.addPoint(endCurve.copy());
        }
    }

    private Point2D mapPoint(PathLayout path, Point2D pt,
                                  PointWrapper startPoints, PointWrapper endPoints) {
        Point2D offset = new Point2D(this.getGeometry().getOrigin().getX(),
                this.getGeometry().getOrigin().getY());

        double paramX = path.mapX(pt.getX());
        double paramY = path.mapY(pt.getY());
        Point2D start = startPoints.pointAt(paramX).copy();
        Point2D end = endPoints.pointAt(paramX).copy();
        Vector2 direction = Point2D.difference(end, start).normalize();

        return new Point2D(offset.getX() + start.getX() + direction.getX()
                * paramY, offset.getY() + start.getY() + direction.getY()
                * paramY);
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    static class TextLine {
        private TextSegment[] elements;
        private int lineIndex;
        private PathLayout path;
        private Bounds bounds = new Bounds();
        private double totalWeight;
        private double maxHeight;
        private double width;

        public final PathLayout getPath() {
            return this.path;
        }

        public final Bounds getBounds() {
            return this.bounds;
        }

        public final int getLineIndex() {
            return this.lineIndex;
        }

        public final double getTotalWeight() {
            return this.totalWeight;
        }

        public final double getMaxHeight() {
            return this.maxHeight;
        }

        public final double getWidth() {
            return this.width;
        }

        public final TextSegment[] getElements() {
            return this.elements;
        }

        public TextLine(int lineIndex, TextSegment[] elements,
                        double width) {
            this.elements = elements;
            this.lineIndex = lineIndex;
            this.width = width;
            computeBounds();
        }

        public static TextLine merge(
                com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection<TextLine> lines) {
            com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextSegment> mergedElements = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextSegment>();
            int mergedLineIndex = 0;
            double mergedWidth = 0.0D;

            int i = 0;
            Iterator iterator = (lines.getGenericIterator());
            try {
                while (iterator.hasNext()) {
                    TextLine line = (TextLine) iterator.next();

                    mergedElements.addRange(
                            com.belvovio.parser.internal.chart.render.core.ms.System.ArrayWrapper
                                    .wrapGeneric(line.elements));

                    if (mergedLineIndex != line.lineIndex) {
                        mergedLineIndex = i == 0 ? line.lineIndex : 0;
                    }

                    if (mergedWidth < line.width) {
                        mergedWidth = line.width;
                    }

                    i++;
                }
            } finally {
                if (com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper
                        .isInstance(
                                iterator,
                                com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                    ((Disposable) iterator).dispose();
            }
            return new TextLine(mergedLineIndex, mergedElements
                    .toArray(new TextSegment[0]), mergedWidth);
        }

        public static com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine> splitAll(
                com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection<TextLine> lines) {
            com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine> result = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine>();
            Iterator iterator = (lines.getGenericIterator());
            try {
                while (iterator.hasNext()) {
                    result.addRange(((TextLine) iterator.next()).split());
                }
            } finally {
                if (com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper
                        .isInstance(
                                iterator,
                                com.belvovio.parser.internal.chart.render.core.ms.System.Disposable.class))
                    ((Disposable) iterator).dispose();
            }
            return result;
        }

        public final com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine> split() {
            com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine> result = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextLine>();
            if (this.elements.length > 0) {
                com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextSegment> lineElements = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextSegment>();
                TextSegment prevElement = this.elements[0];
                lineElements.addItem(prevElement);

                for (int i = 1; i < this.elements.length; i++) {
                    TextSegment curElement = this.elements[i];
                    double maxY2 = curElement.getBounds().getMaxY();

                    if (maxY2 > prevElement.getBounds().getMaxY()
                            + curElement.getWidth() / 2.0D) {
                        if (lineElements.get_Item(lineElements.size() - 1)
                                .getDescriptor().getContours().getCount() == 0) {
                            lineElements.removeAt(lineElements.size() - 1);
                        }
                        result
                                .addItem(new TextLine(this.lineIndex,
                                        lineElements
                                                .toArray(new TextSegment[0]),
                                        this.width));
                        lineElements = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextSegment>();
                    }

                    lineElements.addItem(curElement);
                    prevElement = curElement;
                }

                if (lineElements.size() > 0) {
                    result.addItem(new TextLine(this.lineIndex, lineElements
                            .toArray(new TextSegment[0]), this.width));
                }
            }
            return result;
        }

        public final void scale(Point2D origin, double scaleFactor) {
            for (TextSegment element : this.elements) {
                element.scale(origin.copy(), scaleFactor);
            }
            this.width *= scaleFactor;
            computeBounds();
        }

        private void computeBounds() {
            this.path = new PathLayout(this.elements);
            double minX = Double.MAX_VALUE;
            double maxX = -Double.MAX_VALUE;
            double minY = Double.MAX_VALUE;
            double maxY = -Double.MAX_VALUE;

            this.totalWeight = (this.maxHeight = 0.0D);
            if (this.elements.length > 0) {
                for (TextSegment element : this.elements) {
                    Bounds elementBounds = element.getBounds().copy();
                    minX = com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil
                            .min(minX, elementBounds.getMinX());
                    maxX = com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil
                            .max(maxX, elementBounds.getMaxX());
                    minY = com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil
                            .min(minY, elementBounds.getMinY());
                    maxY = com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil
                            .max(maxY, elementBounds.getMaxY());
                    this.totalWeight += elementBounds.getWeight();

                    if (elementBounds.getHeight() > this.maxHeight) {
                        this.maxHeight = elementBounds.getHeight();
                    }
                }
                this.bounds = new Bounds(minX, minY, maxX, maxY);
            } else {
                this.bounds = new Bounds();
            }
        }
    }
}
