/*
 * Signals an array with the wrong number of dimensions, with either a default message or a custom
 * one.
 */
package com.belvovio.parser.internal.exceptions2;

public class RankException2 extends SystemException2
{
	public RankException2() {
		super("Attempted to operate on an array with the incorrect number of dimensions.");
	}

	public RankException2(String message) {
		super(message);
	}
}
