/*
 * Shades EdgeRegions by blending the fill's start color with the color of the underlying
 * ShadeRegion. The blend is weighted by how far the point lies from that region's origin toward
 * edge C. The result is always fully opaque.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.EdgeRegion;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.RegionLookup;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.ShadeRegion;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Geometry;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Ray;

public class EdgeShader extends ShaderBase<EdgeRegion> {
    public EdgeShader(RenderTarget renderTarget) { super(renderTarget); }

    @Override
    public Color2 shadeAt(float x, float y, EdgeRegion region) {
        // Points on the edge take the start color
        if(region.isOnEdge(x, y)) return source.getStartColor();

        FloatPoint thisPoint = new FloatPoint(x, y);
        RegionLookup lookup = region.lookup;
        // The EdgeRegion's lookup gives the ShadeRegion containing the point, whose origin and
        // colorB drive the blend.
        ShadeRegion origRegion = region.lookup.find(thisPoint);

        double blendFactor;

        if (origRegion.origin.equals(thisPoint)) blendFactor = 1;
        else {
            Ray rayThroughThisPoint = new Ray(origRegion.origin, thisPoint);
            FloatPoint pointCOnEdgeC = rayThroughThisPoint.intersect(lookup.edgeCEnd);

            // When the ray from the origin through the point misses edge C, the point is treated
            // as if it lay at the origin.
            if (pointCOnEdgeC == null) blendFactor = 1;
            else {
                double distanceFromBase = Geometry.distance(thisPoint, origRegion.origin);

                // The factor is 1 at the origin and 0 on edge C: a point 3 units from the origin,
                // on a ray meeting edge C 12 units away, gives 1 - 3/12 = 0.75.
                blendFactor = 1f - distanceFromBase / Geometry.distance(pointCOnEdgeC, origRegion.origin);
            }
        }

        int blendRed = blendChannel(source.getStartColor().getRed(), origRegion.colorB.getRed(), blendFactor);
        int blendGreen = blendChannel(source.getStartColor().getGreen(), origRegion.colorB.getGreen(), blendFactor);
        int blendBlue = blendChannel(source.getStartColor().getBlue(), origRegion.colorB.getBlue(), blendFactor);
        // The alpha is blended as well, but the result is unused: the color is always fully opaque.
        blendChannel(source.getStartColor().getAlpha(), origRegion.colorB.getAlpha(), blendFactor);
        int blendAlpha = 0xff;

        return Color2.fromArgb(blendAlpha, blendRed, blendGreen, blendBlue);
    }
}
