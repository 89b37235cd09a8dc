/*
 * Write-only options: an int scale and an enabled flag.
 */
package com.belvovio.parser.internal.chart.render;

public interface ScaleOptions {
    void setScale(int value);
    void setEnabled(boolean value);
}
