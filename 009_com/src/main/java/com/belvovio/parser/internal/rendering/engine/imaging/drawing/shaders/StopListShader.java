/*
 * Shades ShadeRegions from a stop list created once in the constructor, sampled at a position
 * along edge A.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.ShadeRegion;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Geometry;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Ray;

import java.util.List;

public class StopListShader extends StopListShaderBase<ShadeRegion> {
    private List<Color2[]> stops;

    public StopListShader(RenderTarget renderTarget) {
        super(renderTarget);
        stops = createStops();
    }

    @Override
    public Color2 shadeAt(float x, float y, ShadeRegion region) {
        FloatPoint thisPoint = new FloatPoint(x, y);
        Ray rayThroughThisPoint = Ray.of(region.edgeAStart, thisPoint);
        FloatPoint pointCOnEdgeA = rayThroughThisPoint.intersect(region.edgeAEnd);
        if (pointCOnEdgeA == null) return null;
        // The position is flipped: C at the region origin gives 1 and C at distance sideA gives 0,
        // so a quarter of sideA gives 0.75. A missed ray returns null.
        double pointCsPercentageFromBase = 1f - Geometry.distance(pointCOnEdgeA, region.origin) / region.sideA;
        return sampleStops(stops, region, pointCsPercentageFromBase);
    }
}
