package com.belvovio.parser.internal.css.rules;

/**
 * Defines a marker for style items.
 */
public interface StyleMarker {
}
