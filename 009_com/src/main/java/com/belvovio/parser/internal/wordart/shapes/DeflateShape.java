/*
 * Builds a deflate text-warp outline with a quarter-circle arc of radius a at each of its four
 * corners. The radius a comes from the smaller side of the geometry scaled by the clamped adj
 * value. The first subpath traces the full outline and closes it. A second subpath retraces only
 * the arcs as two separate strokes, and guide values based on the inner offset b are attached
 * last.
 */
package com.belvovio.parser.internal.wordart.shapes;

public class DeflateShape extends ImagesProduct {
    public DeflateShape(Geometry geometry) {
        super(geometry);
    }

    @Override
    public BaseProduct buildPath() {
        // adj is held between 0 and 50000 before it scales the smaller side, which bounds the
        // corner radius relative to that side.
        double adj = clampAdjust(0.0D, getGuides().getAdjustment("adj"),
                50000.0D);

        double minDim = scaleAdjust(com.belvovio.parser.internal.chart.render.core.ms.System.MathUtil
                .min(getGeometry().getSize().getY(), getGeometry().getSize().getX()), adj,
                100000.0D);
        // These angle constants share one unit in which cd90 is a quarter turn; cd180 and cd270
        // are multiples of it.
        double cd90 = 5400000.0D;
        double cd180 = 10800000.0D;
        double cd270 = 16200000.0D;
        double a = minDim;

        double x1 = limitValue(getGeometry().getSize().getX(), 0.0D, a);
        double y1 = limitValue(getGeometry().getSize().getY(), 0.0D, a);
        double x7 = getGeometry().getSize().getX();
        double y7 = getGeometry().getSize().getY();
        double b = scaleAdjust(a, 29289.0D, 100000.0D);
        double x4 = limitValue(getGeometry().getSize().getX(), 0.0D, b);
        double y4 = limitValue(getGeometry().getSize().getY(), 0.0D, b);

        BaseProduct result = new BaseProduct(getGeometry());
        result
                .beginPath(getGeometry().getSize().getX(),
                        getGeometry().getSize().getY(), 0, false, false);
        // Starting at (0, a) and sweeping from cd180 walks the corners top-left, top-right,
        // bottom-right, bottom-left, with straight sides between them.
        result.moveTo(0.0D, a);
        result.arcTo(a, a, cd180, cd90);
        result.lineTo(x1, 0.0D);
        result.arcTo(a, a, cd270, cd90);
        result.lineTo(x7, y1);
        result.arcTo(a, a, 0.0D, cd90);
        result.lineTo(a, y7);
        result.arcTo(a, a, cd90, cd90);
        result.closePath();
        result
                .beginPath(getGeometry().getSize().getX(),
                        getGeometry().getSize().getY(), 5, false, true);
        // The second subpath starts at the bottom-left arc, and the moveTo before the top-right
        // arc splits it. The left and right arcs therefore form separate strokes, and this subpath
        // is never closed.
        result.moveTo(a, y7);
        result.arcTo(a, a, cd90, cd90);
        result.lineTo(0.0D, a);
        result.arcTo(a, a, cd180, cd90);
        result.moveTo(x1, 0.0D);
        result.arcTo(a, a, cd270, cd90);
        result.lineTo(x7, y1);
        result.arcTo(a, a, 0.0D, cd90);
        result.addGuides(new ExtendedPrefixDecoder(b, b, x4, y4));

        return result;
    }

    @Override
    protected void initDefaults(ItemId.CcittReader defaults) {
        defaults.put("adj", 16667.0D);
    }
}
