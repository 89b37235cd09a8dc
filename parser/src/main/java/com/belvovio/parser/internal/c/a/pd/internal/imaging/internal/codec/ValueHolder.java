/*
 * Holds one mutable double in a protected field for subclasses and package code.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

class ValueHolder
{
	protected double value;
}
