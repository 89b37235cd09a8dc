/*
 * Intermediate base for named pseudo-classes; it only forwards the name to PseudoClassBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

abstract class NamedPseudoClass extends PseudoClassBase {
	protected NamedPseudoClass(String name) {
        super(name);
    }

}
