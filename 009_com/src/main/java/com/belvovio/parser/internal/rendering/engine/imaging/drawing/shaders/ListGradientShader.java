/*
 * Shades ShadeRegions by sampling a list of color stops, built once from the fill's color blend,
 * at a position found along edge A.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.ShadeRegion;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Geometry;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Ray;

import java.util.List;

public class ListGradientShader extends ListShaderBase<ShadeRegion> {
    protected List<Color2[]> colorStops;

    public ListGradientShader(RenderTarget renderTarget) {
        super(renderTarget);
        colorStops = createList(renderTarget.getColorBlend().getStopArrays());
    }

    @Override
    public Color2 shadeAt(float x, float y, ShadeRegion region) {
        FloatPoint point = new FloatPoint(x, y);

        float[] stopBreakPoints = source.getColorBlend().getPositions();

        return sampleList(region, point, colorStops, stopBreakPoints, true);
    }

    protected Color2 sampleList(ShadeRegion region, FloatPoint point, List<Color2[]> colorList, float[] stopBreakPoints, boolean flipStops) {
        // The ray from edgeAStart through the point meets edge A at C, and the position is C's
        // distance from the origin divided by sideA. A missed ray returns null, which the paint
        // context turns into a transparent pixel.
        Ray rayThroughPoint = Ray.of(region.edgeAStart, point);
        FloatPoint pointCOnEdgeA = rayThroughPoint.intersect(region.edgeAEnd);
        if (pointCOnEdgeA == null) return null;

        double pointCsPercentageFromBase = Geometry.distance(pointCOnEdgeA, region.origin) / region.sideA;
        // Flipping turns 0.25 into 0.75, so positions count from the far end.
        if(flipStops) pointCsPercentageFromBase = 1f - pointCsPercentageFromBase;
        return sampleColors(pointCsPercentageFromBase, colorList, stopBreakPoints);
    }
}
