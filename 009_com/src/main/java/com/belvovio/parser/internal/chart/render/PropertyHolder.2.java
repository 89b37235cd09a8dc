/*
 * Exposes a property collection and a collection of string value sets.
 */
package com.belvovio.parser.internal.chart.render;

public interface PropertyHolder {

    PropertyCollection getProperties();

    StringValuesCollection getStringValues();
}
