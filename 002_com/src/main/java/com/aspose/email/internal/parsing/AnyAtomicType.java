/*
 * Facet type that sets whitespace mode 1 and reports kind 0 and code 31.
 */
package com.aspose.email.internal.parsing;

class AnyAtomicType extends FacetBase {
	AnyAtomicType() {
		whitespaceMode = 1;
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public int getCode() {
		return 31;
	}

}
