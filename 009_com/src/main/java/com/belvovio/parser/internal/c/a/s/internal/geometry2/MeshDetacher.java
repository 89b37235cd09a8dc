/*
 * Removes triangles from a Geometry while keeping the two-slot links between edges and triangles
 * consistent. detachTriangle unlinks one triangle, and detachVertex unlinks the triangles held in
 * a Line's two slots and then drops that Line. In both, an edge left with both triangle slots
 * empty is removed from the geometry's edge list unless needKeepEdges is true.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

final class MeshDetacher {
    /**
     * For each of t's three edges, clears whichever slot holds t, and leaves an edge holding t in
     * neither slot unchanged. The triangle is then removed from each vertex's bounds and from the
     * node list.
     */
    public static void detachTriangle(Geometry geometry, Triangle t, boolean needKeepEdges)
    {
        for (int i = 0; i < 3; i++)
        {
            if (t == t.getEdges()[i].getTriangles()[0])
            {
                t.getEdges()[i].getTriangles()[0] = null;
                if (!needKeepEdges && (t.getEdges()[i].getTriangles()[1]== null))
                {
                    geometry.getEdges().remove(t.getEdges()[i]);
                }
            }
            else if (t == t.getEdges()[i].getTriangles()[1])
            {
                t.getEdges()[i].getTriangles()[1]  = null;
                if (!needKeepEdges && (t.getEdges()[i].getTriangles()[0] == null))
                {
                    geometry.getEdges().remove(t.getEdges()[i]);
                }
            }
        }
        for (int i = 0; i < 3; i++)
        {
            t.getVertices()[i].getBounds().remove(t);
        }
        geometry.getNodes().remove(t);
    }

    public static void detachVertex(Geometry geometry, Line v, boolean needKeepEdges)
    {
        for (int t = 0; t < 2; t++)
        {
            for (int i = 0; i < 3; i++)
            {
                if (v.getTriangles()[t] == null)
                {
                    continue;
                }

                // Edge v itself is skipped because its slots are read on every pass. Clearing them
                // here would make the remaining edges and the bounds loop see null and skip their
                // work.
                if (v.getTriangles()[t].getEdges()[i] != v)
                {
                    if (v.getTriangles()[t].getEdges()[i].getTriangles()[0] == v.getTriangles()[t])
                    {
                        v.getTriangles()[t].getEdges()[i].getTriangles()[0] = null;
                        if (!needKeepEdges && (v.getTriangles()[t].getEdges()[i].getTriangles()[1] == null))
                        {
                            geometry.getEdges().remove(v.getTriangles()[t].getEdges()[i]);
                        }
                    }
                    else if (v.getTriangles()[t].getEdges()[i].getTriangles()[1]== v.getTriangles()[t])
                    {
                        v.getTriangles()[t].getEdges()[i].getTriangles()[1] = null;
                        if (!needKeepEdges && (v.getTriangles()[t].getEdges()[i].getTriangles()[0]== null))
                        {
                            geometry.getEdges().remove(v.getTriangles()[t].getEdges()[i]);
                        }
                    }
                }
            }

            for (int i = 0; i < 3; i++)
            {
                if (v.getTriangles()[t] == null)
                {
                    continue;
                }

                v.getTriangles()[t].getVertices()[i].getBounds().remove(v.getTriangles()[t]);
            }

            geometry.getNodes().remove(v.getTriangles()[t]);
        }

        // v is removed whatever needKeepEdges says.
        geometry.getEdges().remove(v);
    }
}
