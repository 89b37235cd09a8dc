/*
 * Named pseudo-class for read-write, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class ReadWritePseudoClass extends NamedPseudoClass {
	public ReadWritePseudoClass() {
		super("read-write");
	}
}
