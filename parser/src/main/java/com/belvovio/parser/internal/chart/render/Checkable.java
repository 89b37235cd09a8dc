/*
 * Reports one boolean flag; LoadOptions2 holds a LocalizedSettings as its implementation.
 */
package com.belvovio.parser.internal.chart.render;

public interface Checkable {
boolean isSet();
}
