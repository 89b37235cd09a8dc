package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

/**
 * State operator with no behaviour of its own.
 */
public class PlaceholderStateOperator extends StateOperator {
}
