/*
 * Shades ShadeRegions with one two-color ramp, from the fill's start color to the first per-point
 * color, positioned along edge A.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.ShadeRegion;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Geometry;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Ray;

public class SingleStopShader extends ShaderBase<ShadeRegion> {
    private Color2[] stopColors;

    public SingleStopShader(RenderTarget source, Color2[] colors) {
        super(source);
        // colors is the padded per-point array from the paint context, so colors[0] is the first
        // fill color.
        stopColors = buildStops(source.getStartColor(), colors[0]);
    }

    @Override
    public Color2 shadeAt(float x, float y, ShadeRegion region) {
        FloatPoint thisPoint = new FloatPoint(x, y);
        Ray rayThroughThisPoint = Ray.of(region.edgeAStart, thisPoint);
        FloatPoint pointCOnEdgeA = rayThroughThisPoint.intersect(region.edgeAEnd);
        if (pointCOnEdgeA == null) return null;
        // Unlike StopListShader, the position is not flipped: C at the region origin gives 0 and C
        // at distance sideA gives 1.
        double pointCsPercentageFromBase = Geometry.distance(pointCOnEdgeA, region.origin) / region.sideA;
        return interpolate(stopColors, pointCsPercentageFromBase);
    }
}
