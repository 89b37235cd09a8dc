package com.belvovio.parser.internal.chart.render;

/**
 * Declares no members and is usable only as a type.
 */
public interface Handle {
}
