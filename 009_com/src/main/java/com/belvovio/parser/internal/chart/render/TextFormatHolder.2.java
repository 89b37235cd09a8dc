/*
 * Extends TextFormatBase and declares no members of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextFormatHolder extends TextFormatBase {
}
