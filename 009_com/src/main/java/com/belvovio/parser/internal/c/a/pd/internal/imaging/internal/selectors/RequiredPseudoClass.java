/*
 * Named pseudo-class for required, which passes only its name upward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class RequiredPseudoClass extends NamedPseudoClass {
	public RequiredPseudoClass() {
		super("required");
	}
}
