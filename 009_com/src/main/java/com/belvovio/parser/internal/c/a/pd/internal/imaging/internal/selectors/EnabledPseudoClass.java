/*
 * Named pseudo-class for enabled, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class EnabledPseudoClass extends NamedPseudoClass {
	public EnabledPseudoClass() {
		super("enabled");
	}
}
