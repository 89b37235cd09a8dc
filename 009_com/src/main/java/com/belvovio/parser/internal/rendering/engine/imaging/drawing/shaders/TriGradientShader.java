/*
 * Shades ShadeRegions by mixing three vertex colors: the fill's start color, colorB and colorC.
 * For each vertex, a ray from one edge's start through the point meets that edge, and the hit's
 * relative distance from the matching vertex gives a weight. The three weighted colors are summed
 * per channel and clamped into an opaque color. If any of the three rays misses its edge, the
 * result is null.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.ShadeRegion;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Geometry;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Ray;

public class TriGradientShader extends ShaderBase<ShadeRegion> {
    public TriGradientShader(RenderTarget renderTarget) { super(renderTarget); }

    @Override
    public Color2 shadeAt(float x, float y, ShadeRegion region) {
        FloatPoint thisPoint = new FloatPoint(x, y);
        Ray rayThroughThisPoint = Ray.of(region.edgeAStart, thisPoint);
        FloatPoint pointCOnEdgeA = rayThroughThisPoint.intersect(region.edgeAEnd);
        if (pointCOnEdgeA == null) return null;
        // The weight is 1 - distance/side: a hit at the vertex gives 1, and one a full side away
        // gives 0.
        double pointCsPercentageFromBase = 1f - Geometry.distance(pointCOnEdgeA, region.origin) / region.sideA;
        Color2 pointCInterpolatedColor = interpolate(source.getStartColor(), pointCsPercentageFromBase);

        rayThroughThisPoint = Ray.of(region.edgeBStart, thisPoint);
        FloatPoint pointDOnEdgeB = rayThroughThisPoint.intersect(region.edgeBEnd);
        if (pointDOnEdgeB == null) return null;
        double pointDsPercentageFromBase = 1f - Geometry.distance(pointDOnEdgeB, region.vertexB) / region.sideB;
        Color2 pointDInterpolatedColor = interpolate(region.colorB, pointDsPercentageFromBase);

        rayThroughThisPoint = Ray.of(region.edgeCStart, thisPoint);
        FloatPoint pointEOnEdgeC = rayThroughThisPoint.intersect(region.edgeCEnd);
        if (pointEOnEdgeC == null) return null;
        double pointEsPercentageFromBase = 1f - Geometry.distance(pointEOnEdgeC, region.vertexC) / region.sideC;
        Color2 pointEInterpolatedColor = interpolate(region.colorC, pointEsPercentageFromBase);

        // Alpha is fixed at 255; only the red, green and blue sums go through clamp.
        return Color2.fromArgb(0xff,
                clamp((pointCInterpolatedColor.getRed() & 0xff) + (pointDInterpolatedColor.getRed() & 0xff) + (pointEInterpolatedColor.getRed() & 0xff)),
                clamp((pointCInterpolatedColor.getGreen() & 0xff) + (pointDInterpolatedColor.getGreen() & 0xff) + (pointEInterpolatedColor.getGreen() & 0xff)),
                clamp((pointCInterpolatedColor.getBlue() & 0xff) + (pointDInterpolatedColor.getBlue() & 0xff) + (pointEInterpolatedColor.getBlue() & 0xff)));
    }
}
