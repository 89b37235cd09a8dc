/*
 * Declares a typed collection of Node items and adds no members.
 */
package com.belvovio.parser.internal.chart.render;

public interface NodeList extends TypedCollection<Node> {
}
