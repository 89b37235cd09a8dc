/*
 * Builds an arch-shaped text-warp outline from the geometry's size. buildPath clamps the adj
 * adjustment, derives offsets from the smaller side, draws a closed four-point outline and
 * attaches guide values. computeExtent repeats the same adj clamping against a width and height
 * passed in by the caller and returns an enlarged extent.
 */
package com.belvovio.parser.internal.wordart.shapes;

public class ArchShape extends ImagesProduct {
    public ArchShape(Geometry geometry) {
        super(geometry);
    }

    @Override
    public BaseProduct buildPath() {
        double cd = scaleAdjust(50000.0D, getGeometry().getSize().getX(),
                com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil.min(getGeometry().getSize().getY(),
                        getGeometry().getSize().getX()));
        // adj is clamped against cd, and cd depends on the width and on the smaller of height and
        // width, so the allowed adj range shifts with the shape's proportions.
        double adj = clampAdjust(0.0D, getGuides().getAdjustment("adj"), cd);
        double a = scaleAdjust(
                com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil.min(getGeometry().getSize()
                                .getY(), getGeometry().getSize().getX()), adj,
                200000.0D);
        double b = scaleAdjust(
                com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil.min(getGeometry().getSize()
                                .getY(), getGeometry().getSize().getX()), adj,
                100000.0D);
        double x2 = limitValue(getGeometry().getSize().getX(), 0.0D, b);
        double x3 = limitValue(getGeometry().getSize().getX(), 0.0D, a);

        double d = scaleAdjust(getGeometry().getSize().getX() / 3.0D, adj, cd);
        double e = scaleAdjust(getGeometry().getSize().getY() / 3.0D, adj, cd);
        double f = limitValue(getGeometry().getSize().getX(), 0.0D, d);

        BaseProduct result = new BaseProduct(getGeometry());
        result.beginPath(getGeometry().getSize().getX(), getGeometry()
                .getSize().getY(), 0, false, true);
        // The outline starts at the bottom-left corner, runs to two points on the top edge at b
        // and x2, then to the bottom-right corner, and closes back to its start.
        result.moveTo(0.0D, getGeometry().getSize().getY());
        result.lineTo(b, 0.0D);
        result.lineTo(x2, 0.0D);
        result.lineTo(getGeometry().getSize().getX(), getGeometry().getSize()
                .getY());
        result.closePath();
        // The guide values d, e and f are scaled from a third of the width or height with the same
        // adj and cd, so they follow the adjustment.
        result.addGuides(new ExtendedPrefixDecoder(d, e, f, getGeometry()
                .getSize().getY()));
        return result;
    }

    @Override
    public Extent computeExtent(float w, float h) {
        double cd = scaleAdjust(50000.0D, w,
                com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil.minOf(h, w));
        double adj = clampAdjust(0.0D, getGuides().getAdjustment("adj"), cd);
        // Here a and b come from a third of w and h, not from the smaller side as in buildPath.
        // The width grows by a on both sides; the height grows by b once.
        double a = scaleAdjust(w / 3.0F, adj, cd);
        double b = scaleAdjust(h / 3.0F, adj, cd);
        return new Extent(w + a * 2.0D, h + b);
    }

    @Override
    protected void initDefaults(ItemId.CcittReader defaults) {
        // Registers 25000 as the adj default; both methods clamp adj before using it.
        defaults.put("adj", 25000.0D);
    }
}
