/*
 * Declares a read-write version number, typed as double, on a PropertyGroup.
 */
package com.belvovio.parser.internal.chart.render;

public interface Versioned extends PropertyGroup {
    double getVersion();

    void setVersion(double value);
}
