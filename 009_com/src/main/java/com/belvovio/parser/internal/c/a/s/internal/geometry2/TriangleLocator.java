/*
 * Provides two static lookups over a triangle mesh. The first finds the edge that shares both
 * endpoints with a given edge in a list ordered by sort key. The second walks across triangles
 * from a starting one until it reaches the triangle containing a point. Neither keeps state
 * between calls.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

final class TriangleLocator {
    // Searches the sorted edge list around the given edge for another edge with the same endpoints in either direction.
    public static Line findOppositeEdge(Line edge, EdgeList edges) {
        // A negative result from find ends the search at once with null.
        int start = edges.find(edge);
        if (start < 0) {
            return null;
        } else {
            int index = start;
            boolean found = true;

            // Endpoints must match exactly, in the same or the reversed order, and the edge object
            // itself is skipped; the forward scan stops at the end of the list or once the sort
            // key is no longer nearly equal to the edge's within 1e-7.
            while((edges.getEdge(index).getEndpoints()[0].getX() != edge.getEndpoints()[0].getX() || edges.getEdge(index).getEndpoints()[0].getY() != edge.getEndpoints()[0].getY() || edges.getEdge(index).getEndpoints()[1].getX() != edge.getEndpoints()[1].getX() || edges.getEdge(index).getEndpoints()[1].getY() != edge.getEndpoints()[1].getY())
                    && (edges.getEdge(index).getEndpoints()[0].getX() != edge.getEndpoints()[1].getX() || edges.getEdge(index).getEndpoints()[0].getY() != edge.getEndpoints()[1].getY() || edges.getEdge(index).getEndpoints()[1].getX() != edge.getEndpoints()[0].getX() || edges.getEdge(index).getEndpoints()[1].getY() != edge.getEndpoints()[0].getY())
                    || edges.getEdge(index) == edge) {
                ++index;
                if (edges.getCount() <= index) {
                    found = false;
                    break;
                }

                if (!NumericUtils.nearlyEqual(edges.getEdge(index).getSortKey(), edge.getSortKey(), 1.0E-7)) {
                    found = false;
                    break;
                }
            }

            if (found) {
                return edges.getEdge(index);
            } else {
                // Nothing matched ahead, so the scan restarts just before start and moves backward
                // under the same matching and sort-key rules, returning null when it runs off the
                // front or out of the run.
                index = start - 1;
                if (index < 0) {
                    return null;
                } else {
                    do {
                        if ((edges.getEdge(index).getEndpoints()[0].getX() == edge.getEndpoints()[0].getX() && edges.getEdge(index).getEndpoints()[0].getY() == edge.getEndpoints()[0].getY() && edges.getEdge(index).getEndpoints()[1].getX() == edge.getEndpoints()[1].getX() && edges.getEdge(index).getEndpoints()[1].getY() == edge.getEndpoints()[1].getY()
                                || edges.getEdge(index).getEndpoints()[0].getX() == edge.getEndpoints()[1].getX() && edges.getEdge(index).getEndpoints()[0].getY() == edge.getEndpoints()[1].getY() && edges.getEdge(index).getEndpoints()[1].getX() == edge.getEndpoints()[0].getX() && edges.getEdge(index).getEndpoints()[1].getY() == edge.getEndpoints()[0].getY())
                                && edges.getEdge(index) != edge) {
                            return edges.getEdge(index);
                        }

                        --index;
                        if (index < 0) {
                            return null;
                        }
                    } while(NumericUtils.nearlyEqual(edges.getEdge(index).getSortKey(), edge.getSortKey(), 1.0E-7));

                    return null;
                }
            }
        }
    }

    // Walks from triangle to triangle across edges towards the point until the containing triangle is reached.
    public static Triangle locateTriangle(Vertex2 point, Triangle startTriangle, int triangleCount, int[] result) {
        Triangle current = startTriangle;
        int steps = 0;
        // The walk is capped at six steps per triangle, so with 10 triangles the 61st step throws;
        // this also ends a walk that finds no edge to cross and stays in place.
        int maxSteps = 6 * triangleCount;

        while(!NumericUtils.isInTriangle(point, current, result)) {
            for(int edgeIndex = 0; edgeIndex < 3; ++edgeIndex) {
                // orientation tests the point against the edge together with the triangle vertex
                // at the same index; the first edge that returns -1 moves the walk into the
                // triangle on the other side of that edge.
                int side = NumericUtils.orientation(current.getEdges()[edgeIndex].getEndpoints()[0].getPosition().getPosition(), current.getEdges()[edgeIndex].getEndpoints()[1].getPosition().getPosition(), current.getVertex(edgeIndex).getPosition().getPosition(), point.getPosition().getPosition());
                if (side == -1) {
                    current = current.getEdges()[edgeIndex].getOtherTriangle(current);
                    break;
                }
            }

            ++steps;
            if (steps > maxSteps) {
                throw new com.belvovio.parser.internal.exceptions2.InfiniteLoopException("Infinite loop");
            }
        }

        return current;
    }
}
