/*
 * Named pseudo-class for disabled, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class DisabledPseudoClass extends NamedPseudoClass {
	public DisabledPseudoClass() {
		super("disabled");
	}
}
