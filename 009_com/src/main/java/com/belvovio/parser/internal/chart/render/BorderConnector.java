/*
 * Joins two border shapes with a connector. The first shape's offset and the second shape's size
 * each feed a ChartSizeBase child, and applying the connector passes both computed results to the
 * series item that owns the first shape. refreshPoints must run before apply for the connector to
 * use current coordinates, and prepare and recalculate are passed on to the child sizes.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;

class BorderConnector extends DistributorBase
{
    private final ChartSeriesItem context;
    private BorderShape first;
    private BorderShape second;
    private ChartSizeBase firstConnector;
    private ChartSizeBase secondConnector;

    BorderConnector(BorderShape first, BorderShape second)
    {
        // The series item is taken from the first shape only; the second shape's owner is not
        // consulted.
        context = first.getOwner().getSeriesItem();

        this.first = first;
        this.second = second;
        this.firstConnector = new ChartSizeBase();
        this.secondConnector = new ChartSizeBase();
        addChild(this.firstConnector);
        addChild(this.secondConnector);
    }

    @Override
    protected void onPrepare(LayoutPass layoutPass)
    {
        firstConnector.prepare(layoutPass);
        secondConnector.prepare(layoutPass);
    }

    @Override
    protected void onRecalculate(LayoutPass layoutPass)
    {
        for (DistributorBase distributor : this.getChildren())
            distributor.recalculate();
    }

    public final void refreshPoints()
    {
        PointF firstPoint = first.getOffset().toPointF();
        PointF secondPoint = second.getSize().toPointF();

        firstConnector.setX(firstPoint.getX());
        firstConnector.setY(firstPoint.getY());
        secondConnector.setX(secondPoint.getX());
        secondConnector.setY(secondPoint.getY());

        // Recalculating right after setting the coordinates makes getResult in onApply reflect the
        // new points.
        firstConnector.recalculate();
        secondConnector.recalculate();
    }

    @Override
    protected void onApply()
    {
        context.connect(firstConnector.getResult().toPointF(), secondConnector.getResult().toPointF());
    }
}
