package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerable;

/**
 * List of strings
 */
public interface StringList extends Enumerable<String> {
}
