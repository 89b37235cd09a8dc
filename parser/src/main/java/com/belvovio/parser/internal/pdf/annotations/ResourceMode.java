/*
 * Three resource modes, each holding a fixed int code from 0 to 2.
 */
package com.belvovio.parser.internal.pdf.annotations;

public enum ResourceMode {
	Standard(0),

	Static(1),

	Dynamic(2);
	private final int value;

	private ResourceMode(int value) {
		this.value = value;
	}
}
