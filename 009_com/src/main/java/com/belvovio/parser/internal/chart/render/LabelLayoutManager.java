/*
 * Builds label-layout items for a chart's data points and runs them through measuring, arranging
 * and drawing. The constructor splits every point by whether its series is primary and by
 * normalized chart type, and turns each group into one item through createItem. The items are kept
 * in order and also added as children. Layout passes first widen the given box when the source
 * element is user-positioned, then lay out each item in it, offset it by how far the box moved,
 * and draw it. computeExtent merges the value ranges of items bound to one axis, and applyOffsets
 * writes the final position and size back to the source element.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.core.ms.System.ObjectUtil;

import java.util.Iterator;

class LabelLayoutManager extends DistributorBase {
    /**
     * Supplies the points, the source element whose format and origin are read and written, and
     * the data-label container updated in updateLabelBounds.
     */
    private final ChartLayout series;
    private final LayoutSettings context;
    /**
     * Created items in creation order; the first entry alone decides updateLabelBounds and seeds
     * computeExtent.
     */
    private final GenericList<DistributorBase> items;

    public LabelLayoutManager(ChartLayout series, LayoutSettings context) {
        this.series = series;
        this.context = context;
        items = new GenericList<DistributorBase>();
        // Because findGroups keeps points whose primary flag differs from its argument, passing
        // true collects the non-primary series and false the primary ones, so non-primary groups
        // are added first.
        GenericList<KeyValuePair<Integer, GenericList<DataPoint3>>> firstGroups = findGroups(series.getAllPoints(), true);
        GenericList<KeyValuePair<Integer, GenericList<DataPoint3>>> secondGroups = findGroups(series.getAllPoints(), false);
        addGroupedItems(firstGroups);
        addGroupedItems(secondGroups);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    protected void applyToItems(LayoutPass pass) {
        // The pass must actually be a SizeBox or the cast throws; the box is widened first when
        // the element is user-positioned.
        SizeBox size = measureExtent((SizeBox) pass);
        Iterator<DistributorBase> iterator = items.getListEnumerator();
        // The iterator is disposed in finally when it implements Disposable, so it is released
        // even if an item throws; the other loops here follow the same pattern.
        try {
            while (iterator.hasNext()) {
                DistributorBase item = iterator.next();
                item.layoutInto(size);
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    protected void arrangeItems(LayoutPass pass) {
        SizeBox size = (SizeBox) pass;
        SizeBox adjusted = measureExtent(size);
        Iterator<DistributorBase> iterator = items.getListEnumerator();
        try {
            while (iterator.hasNext()) {
                DistributorBase item = iterator.next();

                // Each item is shifted by how far measureExtent moved the box, for example an
                // adjusted x of 12 against a given x of 10 shifts every item right by 2; with no
                // adjustment both offsets are 0.
                item.offsetX(adjusted.getX() - size.getX());
                item.offsetY(adjusted.getY() - size.getY());
                item.draw();
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // After the items, every child is drawn as well; items created in addGroupedItems were
        // registered as children too.
        DistributorBase[] children = getChildren();
        for (DistributorBase child : children) {
            child.draw();
        }
    }

    @Override
    protected void updateLabelBounds() {
        // Only the first item is consulted, and an empty list leaves everything untouched.
        if (items.size() > 0) {
            DistributorBase item = items.get_Item(0);
            // A first item with zero width and height has not been laid out yet, so no bounds or
            // fill are produced from it.
            if (item.getWidth() == 0.0F && item.getHeight() == 0.0F) {
                return;
            }
            if (ChartTypes.isLabelType(series.getSource().getType()) || ChartTypes.isSpecialLabelType(
                    series.getSource().getType())) {
                RectangleF rect = new RectangleF(item.getX(),
                        item.getY(), item.getWidth(), item.getHeight());
                ChartElement2 element = (ChartElement2) series.getSource().getElement();
                // For label-type sources the fill is drawn and applied only when isFilled reports
                // false, using transparent colours for both colour arguments of every call.
                if (!ShapeDrawer.isFilled(rect.getSize(), rect.getSize(), series, element.getFormat().getBorder(),
                        (FillFormat) element.getFormat().getFill(), (HighlightFormat) element.getFormat().getHighlight(),
                        Rgb.transparent.copy(), Rgb.transparent.copy())) {
                    ShapeDrawer.drawFill(Rgb.transparent.copy(), Rgb.transparent.copy(), series, rect.getSize(),
                            (HighlightFormat) element.getFormat().getHighlight(), (FillFormat) element.getFormat().getFill(),
                            element.getFormat().getStyle());
                    ShapeDrawer.applyFill(Rgb.transparent.copy(), Rgb.transparent.copy(), series, rect.getSize(),
                            (HighlightFormat) element.getFormat().getHighlight(), (FillFormat) element.getFormat().getFill(),
                            element.getFormat().getStyle());
                }
            } else {
                // For other series types the first item's rectangle becomes the data-label bounds,
                // and invalidate is called so the new bounds take effect.
                series.dataLabels.bounds = new RectangleF(item.getX(), item.getY(),
                        item.getWidth(), item.getHeight());
                series.dataLabels.invalidate();
            }
        }
    }

    private void addGroupedItems(
            GenericList<KeyValuePair<Integer, GenericList<DataPoint3>>> groups) {
        Iterator<KeyValuePair<Integer, GenericList<DataPoint3>>> iterator = groups.getListEnumerator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, GenericList<DataPoint3>> pair = iterator.next();

                // The group's points are passed as an array; groups are never empty, because
                // findGroups creates a group only when adding a point to it.
                DistributorBase item = createItem(pair.getKey(), pair.getValue().toArray(new DataPoint3[] {}));
                // createItem returns null for types it does not handle, and those groups are
                // skipped without adding an item or child.
                if (item != null) {
                    items.addItem(item);
                    addChild(item);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    // Groups the points whose primary flag differs from the argument by normalized chart type, in order of first appearance.
    private static GenericList<KeyValuePair<Integer, GenericList<DataPoint3>>> findGroups(
            CacheCollection<DataPoint3> source, boolean primary) {
        // The dictionary finds an existing group by type, while the list keeps groups in the order
        // their type first appears, so item order follows point order.
        Dictionary index = new Dictionary();
        GenericList result = new GenericList();
        Iterator iterator = source.getEnumerator();
        try {
            while (iterator.hasNext()) {
                DataPoint3 point = (DataPoint3) iterator.next();
                if (primary ^ point.getSeries().isPrimary()) {
                    int type = normalizeType(point.getSeries().getType());
                    GenericList group;
                    if (index.containsKey(type)) {
                        group = (GenericList) index.get_Item(type);
                    } else {
                        group = new GenericList();
                        index.addItem(type, group);
                        result.addItem(new KeyValuePair(type, group));
                    }
                    group.addItem(point);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    // Maps variant chart types onto the type they share a label layout with.
    private static int normalizeType(int type) {
        switch (type) {
            case 22:
                return 19;
            case 23:
                return 20;
            case 24:
                return 21;
            case 29:
                return 26;
            case 67:
                return 66;
        }
        return type;
    }

    /**
     * The axis pair comes from the first point's series only, so every point in a group is assumed
     * to share that series' primary flag, which findGroups guarantees.
     */
    private DistributorBase createItem(int type, DataPoint3[] points) {
        boolean wide = ChartTypes.isWideType(points[0].getSeries().getType());
        AxisRef axis;
        AxisRef crossAxis;
        if (points[0].getSeries().isPrimary()) {
            axis = getContext().getPrimaryX();
            crossAxis = getContext().getPrimaryY();
            // A primary series falls back to the secondary X axis when the primary X is missing or
            // its line is hidden and a secondary X exists.
            if ((getContext().getPrimaryX() == null || !getContext().getPrimaryX().getSettings().getLine()
                    .isVisible()) && getContext().getSecondaryX() != null) {
                axis = getContext().getSecondaryX();
            }
            // Without a primary Y the secondary Y is used; otherwise the switch happens only when
            // the secondary Y exists, the primary Y line is hidden and both references are the
            // same object.
            if (getContext().getPrimaryY() == null) {
                crossAxis = getContext().getSecondaryY();
            } else if ((getContext().getSecondaryY() != null) && !(getContext().getPrimaryY().getSettings().getLine()
                    .isVisible()) && (ObjectUtil.identityOf(getContext().getPrimaryY()) == ObjectUtil
                    .identityOf(getContext().getSecondaryY()))) {
                crossAxis = getContext().getSecondaryY();
            }
            // Series of a wide type ignore the choices above: primary ones use the stack X with
            // the negative stack Y, non-primary ones the stack X with the positive stack Y.
            if (wide) {
                axis = getContext().getStackX();
                crossAxis = getContext().getStackYNegative();
            }
        } else {
            axis = getContext().getSecondaryX();
            crossAxis = getContext().getSecondaryY();
            // A non-primary series borrows the primary X only when its own X is missing or hidden
            // and the primary X line is visible; for Y, a primary Y that merely exists is enough.
            if ((getContext().getSecondaryX() == null || !getContext().getSecondaryX().getSettings().getLine()
                    .isVisible()) && (getContext().getPrimaryX() != null) && (getContext().getPrimaryX().getSettings()
                    .getLine().isVisible())) {
                axis = getContext().getPrimaryX();
            }
            if ((getContext().getSecondaryY() == null || !getContext().getSecondaryY().getSettings().getLine()
                    .isVisible()) && getContext().getPrimaryY() != null) {
                crossAxis = getContext().getPrimaryY();
            }
            if (wide) {
                axis = getContext().getStackX();
                crossAxis = getContext().getStackYPositive();
            }
        }
        // For a non-wide, non-primary series, when neither the secondary Y line nor the primary X
        // line is visible, the cross axis is reset to the secondary Y, which may be null.
        if (!wide && !(getContext().getSecondaryY() != null && getContext().getSecondaryY().getSettings().getLine()
                .isVisible()) && !(getContext().getPrimaryX() != null && getContext().getPrimaryX().getSettings().getLine()
                .isVisible()) && !(points[0].getSeries().isPrimary())) {
            crossAxis = getContext().getSecondaryY();
        }
        // Types arrive already normalized, so a group of type 22 points is built under case 19;
        // single-point item kinds use only the first point.
        switch (type) {
            case 31:
                return new IconLabelItem(points[0]);
            case 0:
            case 1:
            case 2:
                return new ColumnLabelItem(points, crossAxis, axis);
            case 32:
            case 34:
            case 35:
                return new AreaLabelItem(points, crossAxis, axis);
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                return new PlotGroup(points, crossAxis, axis);
            case 68:
            case 69:
                return new StackedLabelItem(points, crossAxis, axis);
            case 47:
            case 48:
            case 49:
                return new PieLabelItem(points, crossAxis, axis);
            case 58:
            case 59:
            case 60:
            case 61:
                return new ScatterLabelItem(points, crossAxis, axis);
            case 70:
            case 71:
            case 72:
                return new RangeLabelItem(points, crossAxis, axis);
            case 26:
            case 29:
                return new MarkerLabelItem(points[0]);
            case 74:
                return new TextLabelItem(points[0]);
            case 75:
                return new ImageLabelItem(points[0]);
            case 76:
                return new BubbleLabelItem(points, crossAxis, axis);
            case 77:
                return new ItemSequence(points, crossAxis, axis);
            case 78:
                return new CandleLabelItem(points, crossAxis, axis);
            case 79:
                return new HeatLabelItem(points, crossAxis, axis);
            case 80:
                return new CalloutLabelItem(points[0], crossAxis);
            case 28:
                return new ArcTextLayout(points[0]);
            case 66:
            case 67:
                return new EmptyLabelItem(points);
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                return new ShapeCollection6(points, crossAxis, axis);
        }
        return null;
    }

    private SizeBox measureExtent(SizeBox size) {
        // Only user-positioned elements are resized; starting the maxima from the given size means
        // the result is never smaller than the input box.
        if (((ChartElement2) series.getSource().getElement()).isUserPositioned()) {
            float width = size.getWidth();
            float height = size.getHeight();
            Iterator<DataPoint3> iterator = series.getAllPoints().getListEnumerator();
            try {
                while (iterator.hasNext()) {
                    DataPoint3 point = iterator.next();
                    SizeBox itemSize = adjustForType(point.getSeries(), size);
                    width = MathUtil.max(width, itemSize.getWidth());
                    height = MathUtil.max(height, itemSize.getHeight());
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return size.withSize(width, height);
        }
        return size;
    }

    private SizeBox adjustForType(ChartSeries3 seriesItem, SizeBox size) {
        // Only label and special-label series types get padded; any other series leaves the box
        // unchanged.
        if (ChartTypes.isLabelType(seriesItem.getType()) || ChartTypes.isSpecialLabelType(seriesItem.getType())) {
            return computePadding(seriesItem, size);
        }
        return size;
    }

    private SizeBox computePadding(ChartSeries3 seriesItem, SizeBox size) {
        float width = size.getWidth();
        float height = size.getHeight();
        boolean required = false;
        DataLabelsContainer labels = seriesItem.getDataLabels();
        // Padding is required when labels are visible and either the series type is 66 or 67, or
        // the label position is 6, 1 or -1.
        if (labels.isVisible()) {
            if ((seriesItem.getType() == 66) || (seriesItem.getType() == 67)) {
                required = true;
            } else {
                int position = labels.getFormat().getPosition();
                required = (position == 6) || (position == 1) || (position == -1);
            }
        }
        if (required) {
            float factor = 0.064F;
            // Each side loses 6.4% twice; for example a 100 by 50 box becomes 100 - 2*100*0.064 =
            // 87.2 by 50 - 2*50*0.064 = 43.6.
            width -= 2.0F * width * factor;
            height -= 2.0F * height * factor;
        }
        int minSize = 4;
        // Each dimension is clamped to at least 4, so a width of 3, or any negative result,
        // becomes 4.
        width = (width < minSize) ? minSize : width;
        height = (height < minSize) ? minSize : height;
        size = size.withSize(width, height);
        // Types 28 and 31 keep the clamped box as is; every other type returns its expanded form.
        return ((seriesItem.getType() == 28) || (seriesItem.getType() == 31)) ? size : size.expanded();
    }

    final LayoutSettings getContext() {
        return context;
    }

    /**
     * Collects only LabelItem entries whose axis or cross axis is the same object as the given
     * axis, in item order.
     */
    private GenericList<LabelItem> findSeriesItems(AxisRef axis) {
        GenericList result = new GenericList();
        Iterator<DistributorBase> iterator = items.getListEnumerator();
        try {
            while (iterator.hasNext()) {
                DistributorBase item = iterator.next();
                if (!(TypeHelper.isInstanceOf(item, LabelItem.class))) {
                    continue;
                }
                LabelItem label = (LabelItem) item;
                if ((label.axis == axis) || (label.crossAxis == axis)) {
                    result.addItem(label);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Writes the merged range into min[0] and max[0]; with no matching items both become 0.
     */
    final void computeExtent(AxisRef axis, double[] min, double[] max) {
        GenericList<LabelItem> labels = findSeriesItems(axis);
        if (labels.size() == 0) {
            min[0] = 0.0;
            max[0] = 0.0;
            return;
        }
        // The first matching item writes straight into the caller's arrays, measuring along its
        // own axis when that is the requested axis and along its cross axis otherwise.
        if (labels.get_Item(0).axis == axis) {
            labels.get_Item(0).measureAxis(min, max);
        } else {
            labels.get_Item(0).measureCrossAxis(min, max);
        }
        if (labels.size() > 1) {
            double low = 0.0;
            double high = 0.0;
            // Each later item measures into fresh one-element buffers seeded with the previous
            // item's low and high, and only widens the result; for example a first range of 2 to
            // 10 followed by -1 to 8 gives -1 to 10.
            for (int i = 1; i < labels.size(); i++) {
                if (labels.get_Item(i).axis == axis) {
                    double[] lowBuf = new double[] {low};
                    double[] highBuf = new double[] {high};
                    labels.get_Item(i).measureAxis(lowBuf, highBuf);
                    low = lowBuf[0];
                    high = highBuf[0];
                } else {
                    double[] lowBuf = new double[] {low};
                    double[] highBuf = new double[] {high};
                    labels.get_Item(i).measureCrossAxis(lowBuf, highBuf);
                    low = lowBuf[0];
                    high = highBuf[0];
                }
                if (low < min[0]) {
                    min[0] = low;
                }
                if (high > max[0]) {
                    max[0] = high;
                }
            }
        }
    }

    @Override
    protected void applyOffsets() {
        // Origin is stored relative to the reference box, for example x 30 against a reference x
        // of 10 stores 10; the extent is stored as this manager's own width and height.
        TypeHelper.cast(series.getSource().getElement(), ChartElement2.class)
                .setOriginX(getX() - getReference().getX());
        TypeHelper.cast(series.getSource().getElement(), ChartElement2.class)
                .setOriginY(getY() - getReference().getY());

        TypeHelper.cast(series.getSource().getElement(), ChartElement2.class)
                .setExtentWidth(getWidth());
        TypeHelper.cast(series.getSource().getElement(), ChartElement2.class)
                .setExtentHeight(getHeight());
    }
}
