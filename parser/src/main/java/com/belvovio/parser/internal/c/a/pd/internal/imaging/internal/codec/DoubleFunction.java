/*
 * Maps a double to a double and separately supplies a next value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

interface DoubleFunction {
	double evaluate(double value);
	double nextValue();
}
