/*
 * Builds the layout model that a chart is rendered from, and draws the chart's background shape.
 * The constructor does all the set-up in a fixed order. It creates one DataPoint3 per series and
 * splits them into regular and flagged lists. It then creates the optional renderers, assigns the
 * value axes from the chart kind, and builds the category trees and their per-level lists. Last,
 * it pads the categories, stacks the values and adjusts each axis minimum. Later callers read this
 * state through the getters, and initRenderer3D must run before render or getRenderer3D.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.exceptions.UnsupportedChartTypeException;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

class ChartLayout
{
    private SeriesLabelModel barRenderer;
    private LineRenderer lineRenderer;
    private LegendRenderer legendRenderer;
    private Chart source;
    private ValueAxis firstLabels;
    private ValueAxis firstValues;
    private ValueAxis secondLabels;
    private ValueAxis secondValues;
    private ValueAxis titleHolder;
    /**
     * Holds every series point in iteration order; regularPoints and flaggedPoints split the same
     * objects by isFlagged, so each point is in exactly one of the two.
     */
    private GenericList<DataPoint3> allPoints = new GenericList<DataPoint3>();
    private GenericList<DataPoint3> regularPoints = new GenericList<DataPoint3>();
    private GenericList<DataPoint3> flaggedPoints = new GenericList<DataPoint3>();
    private Renderer3D renderer3D;
    private boolean _Visible = true;

    final boolean getVisible()
    {
        return _Visible;
    }

    final void setVisible(boolean value)
    {
        _Visible = value;
    }

    public FillRenderer dataLabels;

        private GenericList<CategoryItem> primaryCategories;

        private GenericList<CategoryItem> secondaryCategories;

        private GenericList<CategoryItem> tertiaryCategories;

        /**
         * Nodes of the primary category tree grouped by depth, built by splitCategoryLevels;
         * verticalLevels does the same for the secondary tree. Both are null when the tree has one
         * level or none.
         */
        private GenericList<CategoryItem>[] horizontalLevels;

        private GenericList<CategoryItem>[] verticalLevels;

    ChartLayout(Chart source, PlotArea plotArea, Legend legend)
    {
        this.source = source;
        setPlotArea(plotArea);
        setLegend(legend);
        // Walks every series of every group. Each iterator is disposed in a finally block when it
        // implements Disposable, so this happens even if a cast or constructor throws.
        Iterator groupIterator = getSource().getDataSource().getValueSource().getEnumerator();
        try
        {
            while (groupIterator.hasNext())
            {
                Iterator seriesIterator = ((SeriesGroup) groupIterator.next()).getSeries().getEnumerator();
                try
                {
                    while (seriesIterator.hasNext())
                    {
                        ChartSeries3 series = (ChartSeries3) seriesIterator.next();
                        DataPoint3 point = new DataPoint3(series, this);
                        allPoints.addItem(point);
                        if (!point.getPoint().isFlagged())
                        {
                            regularPoints.addItem(point);
                        }
                        else
                        {
                            flaggedPoints.addItem(point);
                        }
                    }
                }
                finally
                {
                    if (TypeHelper.isAssignable(seriesIterator, Disposable.class))
                    {
                        ((Disposable) seriesIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.isAssignable(groupIterator, Disposable.class))
            {
                ((Disposable) groupIterator).dispose();
            }
        }
        // With no points, the constructor stops here, so the renderers, axes, category lists and
        // level arrays all stay null.
        if (0 == regularPoints.size() && 0 == flaggedPoints.size())
        {
            // No renderable data.
            return;
        }
        // Each renderer is created when the chart reports that feature or when the chart type is a
        // supported type; otherwise its getter returns null.
        if (this.source.hasDataLabels() || ChartTypes.isSupportedType(this.source.getType()))
        {
            barRenderer = new SeriesLabelModel((BarSeries) this.source.getBarSeries(), this);
        }
        if (this.source.hasLineSeries() || ChartTypes.isSupportedType(this.source.getType()))
        {
            lineRenderer = new LineRenderer((SeriesDataLabels) this.source.getLineSeries(), this);
        }
        if (this.source.hasLegend() || ChartTypes.isSupportedType(this.source.getType()))
        {
            legendRenderer = new LegendRenderer((PieSeries) this.source.getPieSeries(), this, true);
        }
        // The regular points set the label axes and value axes, and the flagged points then set
        // only the value axes (chart kind 8 also sets the labels). Because the flagged call runs
        // second, its value axes replace those from the regular call.
        assignAxes(source, regularPoints, false);
        assignAxes(source, flaggedPoints, true);
        // The title holder always uses the primary source with kind 4, whatever the chart kind.
        titleHolder = new ValueAxis((AxisSource) source.getAxisSource().getPrimarySource(), this, 4);
        if (ChartTypes.isSupportedType(getSource().getType()))
        {
            // The four walls are only created for supported types; for other types getXAxis,
            // getYAxis, getZAxis and getWallAxis return null.
            setZAxis(new AxisWall(this, null));
            setWallAxis(new TopWallRenderer(this, this.source.getWallTop()));
            setXAxis(new BackWallRenderer(this, this.source.getWallBack()));
            setYAxis(new FloorRenderer(this, this.source.getWallFloor()));
        }
        setPrimaryCategories(new GenericList<CategoryItem>());
        setSecondaryCategories(new GenericList<CategoryItem>());
        setTertiaryCategories(new GenericList<CategoryItem>());
        dataLabels = new FillRenderer((ChartData) getSource().getDataModel().getModelData(), this, getSource().getDataModel());
        fillCategories(this.source.getDataSource().getPrimaryRange(), getPrimaryCategories(), getSource());
        // When the data source is disabled, secondary and primary point to the same list instance
        // until the two are replaced by separate leaf lists further down.
        if (!this.source.getDataSource().isEnabled())
        {
            setSecondaryCategories(getPrimaryCategories());
        }
        else
        {
            fillCategories(this.source.getDataSource().getSecondaryRange(), getSecondaryCategories(), getSource());
        }
        // The level arrays must be split from the full trees before the leaf lists replace them.
        // Split from a leaf list, the depth would be 1 and the result null.
        setHorizontalLevels(splitCategoryLevels(getPrimaryCategories()));
        setVerticalLevels(splitCategoryLevels(getSecondaryCategories()));
        setPrimaryCategories(collectLeafCategories(getPrimaryCategories()));
        setSecondaryCategories(collectLeafCategories(getSecondaryCategories()));
        // Pads the primary categories with blank items until there are at least as many as any
        // regular point has category levels. For example, 3 categories and a point with 5 levels
        // gives 2 blank items. This only runs when the first label axis scale does not have
        // exactly one dimension.
        if (firstLabels != null && (firstLabels.getScaleSource() != null && firstLabels.getScaleSource().getDimensionCount() != 1) && getPrimaryCategories().size() > 0)
        {
            Iterator pointIterator = getRegularPoints().getItemEnumerator();
            try
            {
                while (pointIterator.hasNext())
                {
                    DataPoint3 point = (DataPoint3) pointIterator.next();
                    while (point.getCategoryLevels().size() > getPrimaryCategories().size())
                    {
                        getPrimaryCategories().addItem(new CategoryItem(null, ""));
                    }
                }
            }
            finally
            {
                if (TypeHelper.isAssignable(pointIterator, Disposable.class))
                {
                    ((Disposable) pointIterator).dispose();
                }
            }
        }
        // Same padding for the secondary categories, driven by the flagged points and the first
        // value axis.
        if (firstValues != null && (firstValues.getScaleSource() != null && firstValues.getScaleSource().getDimensionCount() != 1) && getSecondaryCategories().size() > 0)
        {
            Iterator pointIterator = getFlaggedPoints().getItemEnumerator();
            try
            {
                while (pointIterator.hasNext())
                {
                    DataPoint3 point = (DataPoint3) pointIterator.next();
                    while (point.getCategoryLevels().size() > getSecondaryCategories().size())
                    {
                        getSecondaryCategories().addItem(new CategoryItem(null, ""));
                    }
                }
            }
            finally
            {
                if (TypeHelper.isAssignable(pointIterator, Disposable.class))
                {
                    ((Disposable) pointIterator).dispose();
                }
            }
        }
        // Values are stacked per point list against that list's own axes, and only when the chart
        // reports its type as unsupported.
        if (!getSource().isTypeSupported())
        {
            StackMath.accumulate(getRegularPoints(), getFirstRegularPoint(), firstLabels, secondLabels);
            StackMath.accumulate(getFlaggedPoints(), getFirstFlaggedPoint(), firstValues, secondValues);
        }
        // Null axes are skipped inside updateAxisMode, so calling it on all four is harmless when
        // a chart kind leaves some unset.
        updateAxisMode(getFirstLabels());
        updateAxisMode(firstValues);
        updateAxisMode(getSecondLabels());
        updateAxisMode(getSecondValues());
    }

    /**
     * Picks the axis sources from the chart kind of the first point in the list, so all points in
     * the list are treated as that kind. With addScale true the label axes are left as they are,
     * except for kind 8. An empty list changes nothing, and an unknown kind throws
     * UnsupportedChartTypeException.
     */
    private void assignAxes(Chart source, GenericList<DataPoint3> points, boolean addScale)
    {
        if (0 == points.size())
        {
            return;
        }
        switch (ChartTypes.getChartKind(points.get_Item(0).getPoint().getType()))
        {
            // Kind 0 creates all four axes with no axis source.
            case 0:
                if (!addScale)
                {
                    firstLabels = new ValueAxis(null, this, 0);
                    secondLabels = new ValueAxis(null, this, 2);
                }
                firstValues = new ValueAxis(null, this, 1);
                secondValues = new ValueAxis(null, this, 3);
                break;
            // Kinds 1 and 7 set only the label axes, with the label and category sources in
            // opposite orders; the value axes keep any earlier value.
            case 1:
                if (!addScale)
                {
                    firstLabels = new ValueAxis((AxisSource) source.getAxisSource().getLabelSource(), this, 0);
                    secondLabels = new ValueAxis((AxisSource) source.getAxisSource().getCategorySource(), this, 2);
                }
                break;
            case 2:
            case 3:
            case 5:
            case 6:
                if (!addScale)
                {
                    firstLabels = new ValueAxis((AxisSource) source.getAxisSource().getCategorySource(), this, 0);
                    secondLabels = new ValueAxis((AxisSource) source.getAxisSource().getLabelSource(), this, 2);
                }
                firstValues = new ValueAxis((AxisSource) source.getAxisSource().getNameSource(), this, 1);
                secondValues = new ValueAxis((AxisSource) source.getAxisSource().getSeriesSource(), this, 3);
                break;
            case 7:
                if (!addScale)
                {
                    firstLabels = new ValueAxis((AxisSource) source.getAxisSource().getCategorySource(), this, 0);
                    secondLabels = new ValueAxis((AxisSource) source.getAxisSource().getLabelSource(), this, 2);
                }
                break;
            // Kind 4 swaps both pairs compared with kinds 2, 3, 5 and 6: label before category,
            // and series before name.
            case 4:
                if (!addScale)
                {
                    firstLabels = new ValueAxis((AxisSource) source.getAxisSource().getLabelSource(), this, 0);
                    secondLabels = new ValueAxis((AxisSource) source.getAxisSource().getCategorySource(), this, 2);
                }
                firstValues = new ValueAxis((AxisSource) source.getAxisSource().getSeriesSource(), this, 1);
                secondValues = new ValueAxis((AxisSource) source.getAxisSource().getNameSource(), this, 3);
                break;
            // Kind 8 sets the first label axis and the second value axis even on the flagged pass,
            // and leaves the other two untouched.
            case 8:
                firstLabels = new ValueAxis((AxisSource) source.getAxisSource().getCategorySource(), this, 0);
                secondValues = new ValueAxis((AxisSource) source.getAxisSource().getSeriesSource(), this, 3);
                break;
            default:
                throw new UnsupportedChartTypeException();
        }
    }

    /**
     * For a one-dimensional axis scale, scans the axis's categories in order. Kinds 0 and 2 read
     * the primary list and all other kinds read the secondary list. A Double found first stops the
     * scan with no change. A non-empty String found first sets the scale minimum to 0. Null and
     * empty values are skipped, so ["", "A"] sets the minimum while [1.0, "A"] does not.
     */
    private void updateAxisMode(ValueAxis axis)
    {
        if (axis != null && axis.getScaleSource() != null && axis.getScaleSource() != null && axis.getScaleSource().getDimensionCount() == 1)
        {
            GenericList<CategoryItem> categories = axis.getKind() == 0 || axis.getKind() == 2 ? getPrimaryCategories() : getSecondaryCategories();
            for (int i = 0; i < categories.size(); i++)
            {
                if (TypeHelper.isOfType(categories.get_Item(i).getValue(), Double.class))
                {
                    break;
                }
                else if (TypeHelper.isOfType(categories.get_Item(i).getValue(), String.class) && !StringHelper.isNullOrEmpty((String) categories.get_Item(i).getValue()))
                {
                    axis.getScaleSource().setMinimum(0);
                    break;
                }
            }
        }
    }

    public final GenericList<CategoryItem> getPrimaryCategories()
    {
        return primaryCategories;
    }

    public final void setPrimaryCategories(GenericList<CategoryItem> value)
    {
        primaryCategories = value;
    }

    public final GenericList<CategoryItem> getSecondaryCategories()
    {
        return secondaryCategories;
    }

    public final void setSecondaryCategories(GenericList<CategoryItem> value)
    {
        secondaryCategories = value;
    }

    public final void setTertiaryCategories(GenericList<CategoryItem> value)
    {
        tertiaryCategories = value;
    }

    final GenericList<CategoryItem>[] getHorizontalLevels()
    {
        return horizontalLevels;
    }

    final void setHorizontalLevels(GenericList<CategoryItem>[] value)
    {
        horizontalLevels = value;
    }

    final GenericList<CategoryItem>[] getVerticalLevels()
    {
        return verticalLevels;
    }

    final void setVerticalLevels(GenericList<CategoryItem>[] value)
    {
        verticalLevels = value;
    }

    /**
     * Appends category items for the range to result. A null range adds nothing. The nested tree
     * builder is used unless the collection uses cells and the source kind is not 2; only then is
     * the flat builder used.
     */
    static void fillCategories(DataPointCollection collection, GenericList<CategoryItem> result, Chart chart)
    {
        if (null == collection)
        {
            return;
        }
        if (!collection.isUseCells() || ((DataSourceBase) chart.getDataSource()).getSource().getKind() == 2)
        {
            fillNestedCategories(collection, result, chart);
        }
        else
        {
            fillFlatCategories((ChartCategoryCollection) collection, result);
        }
    }

    /**
     * Builds one item per category when the first category's value list has depth 0. Otherwise it
     * builds one item per run of equal values at the last dimension. Depth is taken from the first
     * category only.
     */
    private static void fillFlatCategories(ChartCategoryCollection categories, GenericList<CategoryItem> result)
    {
        if (categories.size() == 0)
        {
            return;
        }
        int depth = ((ChartCategory) categories.getItem(0)).getValueList().getDepth();
        if (depth == 0)
        {
            for (int j = 0; j < categories.size(); j++)
            {
                // A category with no tag still gets an item, with empty text and marked empty, so
                // the item count always matches the category count.
                if (((ChartCategory) categories.getItem(j)).getTag() == null)
                {
                    CategoryItem c = new CategoryItem(null, "");
                    result.addItem(c);
                    c.setEmpty(true);
                }
                else
                    result.addItem(new CategoryItem(null, ((ChartCategory) categories.getItem(j)).getTag()));
            }
        }
        else
        {
            // Runs are started by a value that is non-null, non-empty, and different as a string
            // from the current run's value. Null or empty values extend the current run. For
            // values A,A,B,"",C this emits items for ranges (0,2) and (2,4) in the loop and (4,5)
            // after it.
            int dim = depth - 1;
            int j = 0;
            Object value0 = ((ChartCategory) categories.getItem(0)).getValueList().getValueAt(dim);
            for (int k = 0; k < categories.size(); k++)
            {
                Object vk = ((ChartCategory) categories.getItem(k)).getValueList().getValueAt(dim);
                if (vk != null && (value0 == null || !StringHelper.equals(value0.toString(), vk.toString())) && !"".equals(vk.toString()))
                {
                    result.addItem(new CategoryItem(categories, null, dim - 1, j, k));
                    value0 = vk;
                    j = k;
                }
            }
            // The last run is always emitted here, closing at the category count, so a non-empty
            // input gives at least one item.
            result.addItem(new CategoryItem(categories, null, dim - 1, j, categories.size()));
        }
    }

    /**
     * Builds a category tree with one root per top-level value. prev[d] holds the latest item at
     * depth d, and depth d reads cell index levelCount-1-d, so the highest cell index is the top
     * level. For example, with two levels, rows (Jan, Q1) and (Feb, null) give root Q1 with
     * children Jan and Feb, because the null top value is skipped.
     */
    private static void fillNestedCategories(DataPointCollection collection, GenericList<CategoryItem> result, Chart chart)
    {
        CategoryItem[] prev = new CategoryItem[collection.getLevelCount()];
        for (int i = 0; i < collection.size(); i++)
        {
            for (int j = collection.getLevelCount() - 1; j >= 0; j--)
            {
                int d = collection.getLevelCount() - 1 - j;
                String displayFormat = null;
                Object value;
                CategoryItem c = null;
                // With no cell collection, the category's own value is used at every level.
                if (collection.getItem(i).getCells() == null)
                {
                    ChartCategory category = (ChartCategory) collection.getItem(i);
                    value = category.getValue();
                    if (category.hasCell())
                    {
                        displayFormat = ((Cell2) category.getCell()).getDisplayFormat(true);
                    }
                }
                else
                {
                    Cell2 cell = ((Cell2) ((ChartCategory) collection.getItem(i)).getCells().getCellAt(j));
                    // A missing cell at a level adds nothing for that level in this row.
                    if (cell == null)
                    {
                        continue;
                    }
                    value = cell.getValue();
                    displayFormat = cell.getDisplayFormat(true);
                }
                // For source types 74 and 75, a non-leaf value that is the same object (compared
                // with ==) as the previous item at that depth is skipped, so the row joins the
                // existing group.
                if (((chart.getDataSource().getSourceRef().getSourceAt(0).getType() == 74 || chart.getDataSource().getSourceRef().getSourceAt(0).getType() == 75) && (prev[d] != null && prev[d].getValue() == value)) && d != collection.getLevelCount() - 1)
                {
                    continue;
                }
                // A null non-leaf value also continues the previous group, but only once an item
                // exists at that depth; at the leaf depth a null still creates an empty item.
                if (prev[d] != null && value == null && d != collection.getLevelCount() - 1)
                {
                    continue;
                }
                if (d == 0)
                {
                    Object lvalue = value;
                    if (lvalue == null)
                    {
                        lvalue = "";
                    }
                    c = new CategoryItem(null, lvalue);
                    result.addItem(c);
                }
                else
                {
                    // A child level with no parent item above it means the row has a deeper value
                    // but no top-level value yet, and the build fails with a
                    // SerializationException2.
                    if (prev[d - 1] == null)
                    {
                        throw new SerializationException2(StringHelper.concatObjects(new Object[]{"Possibly the grouping level value has been used in place of category value: ", value, "."}));
                    }
                    c = new CategoryItem(prev[d - 1], value);
                    prev[d - 1].getChildren().addItem(c);
                }
                c.setLabel(displayFormat);
                if (value == null)
                {
                    c.setEmpty(true);
                }
                // Clears this depth and all deeper ones before recording c, so later rows attach
                // their lower levels under the new item instead of under an older sibling.
                for (int k = d; k < collection.getLevelCount(); k++)
                {
                    prev[k] = null;
                }
                prev[d] = c;
            }
        }
    }

    /**
     * Must be called before render and getRenderer3D. Supplementary mode is on when the plot area
     * is not a Plot3DArea. With auto-scale the scale is 1; otherwise a chart 400 high or less gets
     * 2 (for example height 300 gives 2) and a taller one gets 1.
     */
    final void initRenderer3D()
    {
        boolean supplementary = !TypeHelper.isOfType(getPlotArea(), Plot3DArea.class);
        float scale = 1.0f;
        if (!getSource().getDisplayOptions().isAutoScale())
        {
            scale = getSource().getHeight() <= 400.0f ? 2.0f : 1.0f;
        }
        renderer3D = new Renderer3D(this, scale, supplementary);
    }

    public final void render()
    {
        renderer3D.renderScene();
    }

    /**
     * Throws instead of returning null when initRenderer3D has not run.
     */
    final Renderer3D getRenderer3D()
    {
        if (renderer3D == null)
        {
            throw new SerializationException2("3D Renderer for Charts is not initialized");
        }
        return renderer3D;
    }

    final SeriesLabelModel getBarRenderer()
    {
        return barRenderer;
    }

    final LineRenderer getLineRenderer()
    {
        return lineRenderer;
    }

    final LegendRenderer getLegendRenderer()
    {
        return legendRenderer;
    }

    final Chart getSource()
    {
        return source;
    }

    final GenericList<DataPoint3> getAllPoints()
    {
        return allPoints;
    }

    final GenericList<DataPoint3> getRegularPoints()
    {
        return regularPoints;
    }

    final GenericList<DataPoint3> getFlaggedPoints()
    {
        return flaggedPoints;
    }

    /**
     * Returns null when there are no regular points; getFirstFlaggedPoint does the same for
     * flagged points.
     */
    final DataPoint3 getFirstRegularPoint()
    {
        return regularPoints.size() > 0 ? regularPoints.get_Item(0) : null;
    }

    final DataPoint3 getFirstFlaggedPoint()
    {
        return flaggedPoints.size() > 0 ? flaggedPoints.get_Item(0) : null;
    }

    final ValueAxis getFirstLabels()
    {
        return firstLabels;
    }

    final ValueAxis getFirstValues()
    {
        return firstValues;
    }

    final ValueAxis getSecondLabels()
    {
        return secondLabels;
    }

    final ValueAxis getSecondValues()
    {
        return secondValues;
    }

    final ValueAxis getTitleHolder()
    {
        return titleHolder;
    }

    private boolean needsRedraw;

    final boolean getNeedsRedraw()
    {
        return needsRedraw;
    }

    final void setNeedsRedraw(boolean value)
    {
        needsRedraw = value;
    }

    /**
     * Fixed at 100 in both directions, whatever the chart size.
     */
    public final int getBaseScaleX()
    {
        return 100;
    }

    public final int getBaseScaleY()
    {
        return 100;
    }

    private float scaleFactor;

    final float getScaleFactor()
    {
        return scaleFactor;
    }

    final void setScaleFactor(float value)
    {
        scaleFactor = value;
    }

    /**
     * The area getters read the chart's current geometry on every call rather than caching it, so
     * later size changes show up here.
     */
    public final float getAreaWidth()
    {
        return getSource().getWidth();
    }

    public final float getAreaHeight()
    {
        return getSource().getHeight();
    }

    public final float getAreaX()
    {
        return source.getX();
    }

    public final float getAreaY()
    {
        return source.getY();
    }

    private PlotArea plotArea;

    public final PlotArea getPlotArea()
    {
        return plotArea;
    }

    public final void setPlotArea(PlotArea value)
    {
        plotArea = value;
    }

    private Legend legend;

    public final Legend getLegend()
    {
        return legend;
    }

    public final void setLegend(Legend value)
    {
        legend = value;
    }

    /**
     * Returns the largest category level count over the points, or 0 for an empty list.
     */
    static int maxCategoryDepth(GenericList<DataPoint3> points)
    {
        int res = 0;
        Iterator pointIterator = points.getItemEnumerator();
        try
        {
            while (pointIterator.hasNext())
            {
                DataPoint3 point = (DataPoint3) pointIterator.next();
                if (point.getCategoryLevels().size() > res)
                {
                    res = point.getCategoryLevels().size();
                }
            }
        }
        finally
        {
            if (TypeHelper.isAssignable(pointIterator, Disposable.class))
            {
                ((Disposable) pointIterator).dispose();
            }
        }
        return res;
    }

    /**
     * Moves r[0] in place into the chart area without resizing it; the array lets the caller keep
     * the changed rectangle. With area x 0 and width 100, a rectangle at left 80 with width 40
     * moves to left 60. The right and bottom checks run last, so a rectangle wider or taller than
     * the area ends up aligned to the right or bottom edge.
     */
    final void clampToArea(RectangleF[] r)
    {
        if (r[0].getLeft() < getAreaX())
        {
            r[0].setLeft(getAreaX());
        }
        if (r[0].getTop() < getAreaY())
        {
            r[0].setTop(getAreaY());
        }
        if (r[0].getRight() > getAreaX() + getAreaWidth())
        {
            r[0].setLeft(getAreaX() + getAreaWidth() - r[0].getWidth());
        }
        if (r[0].getBottom() > getAreaY() + getAreaHeight())
        {
            r[0].setTop(getAreaY() + getAreaHeight() - r[0].getHeight());
        }
    }

    /**
     * Returns one list per level above the leaves, each holding every node at that depth in tree
     * order. A three-level tree gives two lists: the roots and the middle nodes. It returns null
     * when the depth is 1 or less.
     */
    final GenericList<CategoryItem>[] splitCategoryLevels(GenericList<CategoryItem> categories)
    {
        GenericList<CategoryItem>[] result = null;
        int depth = countCategoryDepth(categories);
        if (depth > 1)
        {
            result = new GenericList[depth - 1];
            for (int d = 0; d < depth - 1; d++)
            {
                result[d] = new GenericList<CategoryItem>();
                collectAtDepth(categories, d, 0, result[d]);
            }
        }
        return result;
    }

    /**
     * Returns the nodes at the deepest level in tree order. An empty input gives depth 0 and
     * target -1, which adds nothing, so the result is an empty list and never null.
     */
    static GenericList<CategoryItem> collectLeafCategories(GenericList<CategoryItem> categories)
    {
        GenericList<CategoryItem> result = null;
        result = new GenericList<CategoryItem>();
        collectAtDepth(categories, countCategoryDepth(categories) - 1, 0, result);
        return result;
    }

    /**
     * Measures depth by following only the first child at each level, so it assumes every branch
     * is as deep as the first one.
     */
    private static int countCategoryDepth(GenericList<CategoryItem> categories)
    {
        if (0 == categories.size())
        {
            return 0;
        }
        CategoryItem child = categories.get_Item(0);
        int depth = 1;
        while (child.getChildren().size() > 0)
        {
            depth++;
            child = (CategoryItem) child.getChildren().get_Item(0);
        }
        return depth;
    }

    /**
     * Recursive walk: d is the target depth and depth is the current one, and nodes are added left
     * to right only at the target depth.
     */
    private static void collectAtDepth(GenericList<CategoryItem> categories, int d, int depth, GenericList<CategoryItem> result)
    {
        if (d == depth)
        {
            // Add to result;
            for (int i = 0; i < categories.size(); i++)
            {
                result.addItem(categories.get_Item(i));
            }
        }
        else
        {
            for (int i = 0; i < categories.size(); i++)
            {
                // Go deeper;
                collectAtDepth(categories.get_Item(i).getChildren(), d, depth + 1, result);
            }
        }
    }

    /**
     * A chart that passes ChartValidator gets rotation 0. Otherwise the stored rotation is used,
     * clamped to 0..44 for bounded types, so 60 becomes 44.
     */
    final int getRotationX()
    {
        if (!ChartValidator.isValid(source))
        {
            // For bounded charts, modify the
            // rotation, clipping to the prescribed
            // bounds
            if (ChartTypes.isBounded(source.getType()))
            {
                if (source.getDisplayOptions().getRotationXValue() < 0)
                {
                    return 0;
                }
                else if (source.getDisplayOptions().getRotationXValue() > 44)
                {
                    return 44;
                }
            }
            return source.getDisplayOptions().getRotationXValue();
        }
        else
        {
            return 0;
        }
    }

    final int getRotationY()
    {
        if (!ChartValidator.isValid(source))
        {
            // For bounded charts, modify the
            // rotation, clipping to the prescribed
            // bounds
            if (ChartTypes.isBounded(source.getType()))
            {
                // Only the low 16 bits of the stored rotation are used. For example, 65600 becomes
                // 64, and then 44 for a bounded type.
                if ((source.getDisplayOptions().getRotationYValue() & 65535) < 0)
                {
                    return 0;
                }
                else if ((source.getDisplayOptions().getRotationYValue() & 65535) > 44)
                {
                    return 44;
                }
            }
            return source.getDisplayOptions().getRotationYValue() & 65535;
        }
        else
        {
            return 0;
        }
    }

    private AxisWall xAxis;

    final AxisWall getXAxis()
    {
        return xAxis;
    }

    final void setXAxis(AxisWall value)
    {
        xAxis = value;
    }

    private AxisWall yAxis;

    final AxisWall getYAxis()
    {
        return yAxis;
    }

    final void setYAxis(AxisWall value)
    {
        yAxis = value;
    }

    private AxisWall zAxis;

    final AxisWall getZAxis()
    {
        return zAxis;
    }

    final void setZAxis(AxisWall value)
    {
        zAxis = value;
    }

    private AxisWall wallAxis;

    final AxisWall getWallAxis()
    {
        return wallAxis;
    }

    final void setWallAxis(AxisWall value)
    {
        wallAxis = value;
    }

    /**
     * With auto-scale the bounds come from the wall made in the constructor; otherwise they come
     * from the chart's own position and size.
     */
    final RectangleF getBounds()
    {
        if (getSource().getDisplayOptions().isAutoScale())
        {
            return getZAxis().getBounds();
        }
        else
        {
            return new RectangleF(getSource().getX(), getSource().getY(), getSource().getWidth(), getSource().getHeight());
        }
    }

    final void draw()
    {
        drawStyled();
    }

    /**
     * Draws with default colours and no border. It uses the rounded outline when the chart has a
     * fill and the plain rectangle when it does not.
     */
    final void drawPlain()
    {
        RectangleF rect = new RectangleF(source.getX(), source.getY(), source.getWidth(), source.getHeight());
        if (getSource().hasFill())
        {
            ShapeDrawer.draw(Rgb.DEFAULT.copy(), Rgb.DEFAULT.copy(), this, getRoundedRectPath(), (HighlightFill) source.getFill(), null, source.getOptions());
        }
        else
        {
            ShapeDrawer.draw(Rgb.DEFAULT.copy(), Rgb.DEFAULT.copy(), this, rect.toRect(), (HighlightFill) source.getFill(), null, source.getOptions());
        }
    }

    /**
     * draw takes this path. With a fill, one call draws the rounded outline with the border.
     * Without one, the background is drawn first and the shape over it, both on the plain
     * rectangle.
     */
    final void drawStyled()
    {
        if (getSource().hasFill())
        {
            ShapeDrawer.draw(Rgb.DEFAULT.copy(), getEffectStyle().copy(), this, getRoundedRectPath(), (HighlightFill) source.getFill(), (FillFormat3) source.getBorder(), source.getOptions());
        }
        else
        {
            RectangleF rect = new RectangleF(source.getX(), source.getY(), source.getWidth(), source.getHeight());
            ShapeDrawer.drawBackground(Rgb.DEFAULT.copy(), getEffectStyle().copy(), this, rect.toRect(), (HighlightFill) source.getFill(), (FillFormat3) source.getBorder(), source.getOptions());
            ShapeDrawer.draw(Rgb.DEFAULT.copy(), getEffectStyle().copy(), this, rect.toRect(), (HighlightFill) source.getFill(), (FillFormat3) source.getBorder(), source.getOptions());
        }
    }

    /**
     * Chooses the effect colour from the chart style plus one: 33 to 40 apply style index 1, 41 to
     * 48 apply index 0, and anything else keeps a default copy. For example, style 34 gives 35 and
     * so index 1.
     */
    private Rgb getEffectStyle()
    {
        Rgb result = Rgb.DEFAULT.copy();
        int style = source.getStyle() + 1;
        if ((style >= 33) && (style <= 40))
        {
            source.getStyleForIndex((byte) 1).applyTo(result);
        }
        else if ((style >= 41) && (style <= 48))
        {
            source.getStyleForIndex((byte) 0).applyTo(result);
        }
        return result;
    }

    /**
     * Builds a new path on each call, tracing the chart rectangle clockwise from the top edge. It
     * alternates straight edges with 90-degree corner arcs of radius 13, drawn in boxes 26 wide
     * and high, starting at 270, 0, 90 and 180 degrees, and closes the figure.
     */
    final GraphicsPath getRoundedRectPath()
    {
        float x = source.getX();
        float y = source.getY();
        float width = source.getWidth();
        float height = source.getHeight();
        float radius = 13f;
        GraphicsPath path = new GraphicsPath();
        path.addLine(x + radius, y, (x + width) - (radius * 2), y);
        path.addArc((x + width) - (radius * 2), y, radius * 2, radius * 2, 270, 90);
        path.addLine((x + width), y + radius, (x + width), (y + height) - (radius * 2));
        path.addArc((x + width) - (radius * 2), (y + height) - (radius * 2), radius * 2, radius * 2, 0, 90);
        path.addLine((x + width) - (radius * 2), (y + height), x + radius, (y + height));
        path.addArc(x, (y + height) - (radius * 2), radius * 2, radius * 2, 90, 90);
        path.addLine(x, (y + height) - (radius * 2), x, y + radius);
        path.addArc(x, y, radius * 2, radius * 2, 180, 90);
        path.closeFigure();
        return path;
    }
}
