package com.belvovio.parser.internal.chart.render;

/**
 * Represents displaying unit
 */
public interface Unit extends PropertyGroup {
}
