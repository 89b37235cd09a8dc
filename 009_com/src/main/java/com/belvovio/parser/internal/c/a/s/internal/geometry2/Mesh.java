/*
 * Bundles a node list and an edge list, both created empty by the package-private constructor and
 * never replaced afterwards, since there are no setters.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

public final class Mesh {
    private NodeList2 nodes;
    private EdgeList edges;

    public final NodeList2 getNodes() {
        return nodes;
    }

    public final EdgeList getEdges() {
        return edges;
    }

    Mesh() {
        nodes = new NodeList2();
        edges = new EdgeList();
    }
}
