/*
 * Abstract base whose package-private constructor restricts subclasses to this package.
 */
package com.belvovio.parser.internal.pdf.annotations;

public abstract class Marker {

	Marker() {
	}
}
