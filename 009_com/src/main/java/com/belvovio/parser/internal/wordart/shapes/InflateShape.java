/*
 * Builds an inflate text-warp outline: a single closed subpath with a quarter arc of radius a at
 * each corner. The radius a comes from the smaller side and the clamped adj value, and guides
 * based on the inner offset b are attached. computeExtent derives the same inner offset from the
 * caller's width and height and pads both dimensions by it on each side.
 */
package com.belvovio.parser.internal.wordart.shapes;

public class InflateShape extends ImagesProduct {
    public InflateShape(Geometry geometry) {
        super(geometry);
    }

    @Override
    public BaseProduct buildPath() {
        // Clamping adj to the range 0 to 50000 keeps the corner radius at or below the scale that
        // 50000 gives against 100000 for the smaller side.
        double adj = clampAdjust(0.0D, getGuides().getAdjustment("adj"),
                50000.0D);

        double minDim = scaleAdjust(com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil
                .min(getGeometry().getSize().getY(), getGeometry().getSize().getX()), adj,
                100000.0D);
        double cd90 = 5400000.0D;
        double cd180 = 10800000.0D;
        double cd270 = 16200000.0D;

        double a = minDim;
        // b scales a by the constant 29289 against 100000 through scaleAdjust; computeExtent
        // repeats this same step as innerA.
        double b = scaleAdjust(a, 29289.0D, 100000.0D);

        double x1 = limitValue(getGeometry().getSize().getX(), 0.0D, a);
        double y1 = limitValue(getGeometry().getSize().getY(), 0.0D, a);
        double x4 = limitValue(getGeometry().getSize().getX(), 0.0D, b);
        double y4 = limitValue(getGeometry().getSize().getY(), 0.0D, b);

        BaseProduct result = new BaseProduct(getGeometry());
        result.beginPath(getGeometry().getSize().getX(), getGeometry()
                .getSize().getY(), 0, false, true);
        // The corners are visited top-left, top-right, bottom-right, bottom-left, each linked by a
        // straight side, and closePath joins the last arc back to (0, a).
        result.moveTo(0.0D, a);
        result.arcTo(a, a, cd180, cd90);
        result.lineTo(x1, 0.0D);
        result.arcTo(a, a, cd270, cd90);
        result.lineTo(getGeometry().getSize().getX(), y1);
        result.arcTo(a, a, 0.0D, cd90);
        result.lineTo(a, getGeometry().getSize().getY());
        result.arcTo(a, a, cd90, cd90);
        result.closePath();
        result.addGuides(new ExtendedPrefixDecoder(b, b, x4, y4));
        return result;
    }

    @Override
    public Extent computeExtent(float w, float h) {
        double adj = clampAdjust(0.0D, getGuides().getAdjustment("adj"),
                50000.0D);
        double minDim = scaleAdjust(
                com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil.minOf(h, w), adj, 100000.0D);

        double innerA = scaleAdjust(minDim, 29289.0D, 100000.0D);
        // Width and height each grow by twice innerA, padding both sides. Its inputs are minOf
        // over the float arguments rather than the stored geometry size.
        return new Extent(w + innerA * 2.0D, h + innerA * 2.0D);
    }

    @Override
    protected void initDefaults(ItemId.CcittReader defaults) {
        defaults.put("adj", 16667.0D);
    }
}
