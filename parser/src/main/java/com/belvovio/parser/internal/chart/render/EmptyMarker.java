/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belvovio.parser.internal.chart.render;

class EmptyMarker {
}
