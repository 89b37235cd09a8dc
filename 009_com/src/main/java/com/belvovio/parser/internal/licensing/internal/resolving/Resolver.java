/*
 * Contract for deriving a product value and a scrambled text from a product name, with all results
 * returned through the Ref parameters.
 */
package com.belvovio.parser.internal.licensing.internal.resolving;

public interface Resolver {
	void resolve(com.belvovio.parser.internal.licensing.internal.refs.Ref<String> productName, com.belvovio.parser.internal.licensing.internal.refs.Ref<Integer> productValue, com.belvovio.parser.internal.licensing.internal.refs.Ref<ScrambledText> resolved);
}
