/*
 * Plain holder for a triangle's three vertices and its edges AB, BC and CA, all public fields set
 * as given by the constructor and open to change.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

final class Triangle2 {
    public Vertex2 vertexA;
    public Vertex2 vertexB;
    public Vertex2 vertexC;
    public Line edgeAB;
    public Line edgeBC;
    public Line edgeCA;

    public Triangle2(Vertex2 vertexA, Vertex2 vertexB, Vertex2 vertexC, Line edgeAB, Line edgeBC, Line edgeCA) {
        this.vertexA = vertexA;
        this.vertexB = vertexB;
        this.vertexC = vertexC;
        this.edgeAB = edgeAB;
        this.edgeBC = edgeBC;
        this.edgeCA = edgeCA;
    }
}
