/*
 * Subtype of the shape format holder that adds no members.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeFormatWrapper extends ShapeFormatHolder {

}
