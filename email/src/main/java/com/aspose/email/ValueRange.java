/*
 * Abstract base for nodes that cover a span given by a start index and a length, both passed
 * straight to Node2.
 */
package com.aspose.email;

abstract class ValueRange extends Node2 {
	protected ValueRange(int index, int length) {
		super(index, length);
	}
}
