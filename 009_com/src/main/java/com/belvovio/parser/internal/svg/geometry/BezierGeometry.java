/*
 * Builds cubic Bezier segments as flat float arrays of four points: start, two controls and end.
 * quadToCubic raises a quadratic segment to cubic form. circleCurves approximates a circle with
 * eight quadratic 45-degree arcs raised through quadToCubic, and ellipseCurves writes four
 * quarter-arc cubics directly from a bounding box. Consecutive segments share endpoints, so each
 * list traces a closed curve.
 */
package com.belvovio.parser.internal.svg.geometry;

import com.belvovio.parser.internal.svg.arrays.EmptyArrays;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;

public abstract class BezierGeometry {
    /**
     * Expects start, control and end as six floats; any other length returns EmptyArrays.FLOATS.
     * The endpoints are kept, and each cubic control lies two thirds of the way from an endpoint
     * to the quadratic control. For example, (0,0),(3,3),(6,0) gives controls (2,2) and (4,2).
     */
    public static float[] quadToCubic(float[] coordinates) {
        if (coordinates.length != 6) return EmptyArrays.FLOATS;
        float[] bezier = new float[8];
        bezier[0] = coordinates[0];
        bezier[1] = coordinates[1];
        bezier[2] = (1 / 3F * coordinates[0]) + (2 / 3F * coordinates[2]);
        bezier[3] = (1 / 3F * coordinates[1]) + (2 / 3F * coordinates[3]);
        bezier[4] = (2 / 3F * coordinates[2]) + (1 / 3F * coordinates[4]);
        bezier[5] = (2 / 3F * coordinates[3]) + (1 / 3F * coordinates[5]);
        bezier[6] = coordinates[4];
        bezier[7] = coordinates[5];

        return bezier;
    }

    /**
     * Starts at (cx+r, cy), moves toward decreasing y first, and returns eight 8-float arrays.
     * 0.70710677 is √2/2, which places the arc ends at 45-degree steps. 0.41421357 is √2−1, where
     * the tangents at neighbouring ends meet, which gives each quadratic control point.
     */
    public static ItemList<float[]> circleCurves(float r, float cx, float cy) {
        ItemList<float[]> coordinates = new ItemList<float[]>();

        coordinates.add(quadToCubic(new float[]{
                cx + r, cy, r + cx, -0.41421357F * r + cy, 0.70710677F * r + cx, -0.70710677F * r + cy
        }));
        coordinates.add(quadToCubic(new float[]{
                0.70710677F * r + cx, -0.70710677F * r + cy, 0.41421357F * r + cx, -r + cy, cx, -r + cy
        }));
        coordinates.add(quadToCubic(new float[]{
                cx, -r + cy, -0.41421357F * r + cx, -r + cy, -0.70710677F * r + cx, -0.70710677F * r + cy
        }));
        coordinates.add(quadToCubic(new float[]{
                -0.70710677F * r + cx, -0.70710677F * r + cy, -r + cx, -0.41421357F * r + cy, -r + cx, cy
        }));
        coordinates.add(quadToCubic(new float[]{
                -r + cx, cy, -r + cx, 0.41421357F * r + cy, -0.70710677F * r + cx, 0.70710677F * r + cy
        }));
        coordinates.add(quadToCubic(new float[]{
                -0.70710677F * r + cx, 0.70710677F * r + cy, -0.41421357F * r + cx, r + cy, cx, r + cy
        }));
        coordinates.add(quadToCubic(new float[]{
                cx, r + cy, 0.41421357F * r + cx, r + cy, 0.70710677F * r + cx, 0.70710677F * r + cy
        }));
        coordinates.add(quadToCubic(new float[]{
                0.70710677F * r + cx, 0.70710677F * r + cy, r + cx, 0.41421357F * r + cy, r + cx, cy
        }));

        return coordinates;
    }

    /**
     * Takes a bounding box and returns four cubic arcs, running from the leftmost point through
     * the top (smaller y), right and bottom back to the start. kappa scales each radius to get the
     * control offsets. For example, x=0, y=0, width=4, height=2 gives center (2,1), radii 2 and 1,
     * ox about 1.105, oy about 0.552, and a first arc from (0,1) to (2,0).
     */
    public static ItemList<float[]> ellipseCurves(float x, float y, float width, float height) {
        float centerX = x + width / 2;
        float centerY = y + height / 2;
        float radiusX = width / 2;
        float radiusY = height / 2;

        float kappa = 0.5522848F;
        float ox = radiusX * kappa; // control point offset horizontal
        float oy = radiusY * kappa; // control point offset vertical
        float xe = centerX + radiusX; // x-end
        float ye = centerY + radiusY; // y-end

        ItemList<float[]> coordinates = new ItemList<float[]>();

        coordinates.addItem(new float[] {
                centerX - radiusX, centerY, // start point
                centerX - radiusX, centerY - oy,
                centerX - ox, centerY - radiusY,
                centerX, centerY - radiusY
        });
        coordinates.addItem(new float[] {
                centerX, centerY - radiusY,
                centerX + ox, centerY - radiusY,
                xe, centerY - oy,
                xe, centerY
        });
        coordinates.addItem(new float[] {
                xe, centerY,
                xe, centerY + oy,
                centerX + ox, ye,
                centerX, ye
        });
        coordinates.addItem(new float[] {
                centerX, ye,
                centerX - ox, ye,
                centerX - radiusX, centerY + oy,
                centerX - radiusX, centerY
        });
        return coordinates;
    }
}
