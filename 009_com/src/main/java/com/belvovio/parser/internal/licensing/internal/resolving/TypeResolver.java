/*
 * Answers resolve calls against the shared CodecRegistry instance and returns the license path
 * given at construction as a scrambled copy. productValue is reset to 0 and set to 1 when the
 * registry's resolveType reports a non-zero result. If it does not, productValue is set to 1 when
 * NameMatcher.match returns 1 for the name.
 */
package com.belvovio.parser.internal.licensing.internal.resolving;

import com.belvovio.parser.internal.licensing.internal.matching.NameMatcher;

public class TypeResolver implements Resolver {
	private Object registry;
	private Object scrambledName;

	public TypeResolver(String licensePath) {
		registry = CodecRegistry.getInstance();
		scrambledName = new ScrambledText(licensePath);
	}

	@Override
	public void resolve(com.belvovio.parser.internal.licensing.internal.refs.Ref<String> productName, com.belvovio.parser.internal.licensing.internal.refs.Ref<Integer> productValue, com.belvovio.parser.internal.licensing.internal.refs.Ref<ScrambledText> resolved) {
		com.belvovio.parser.internal.licensing.internal.refs.Ref<Integer> found = new com.belvovio.parser.internal.licensing.internal.refs.Ref<Integer>(0);

		// Each call returns a new ScrambledText re-masked with new keys, so callers never share
		// the stored instance.
		resolved.value = new ScrambledText((ScrambledText) scrambledName);
		productValue.value = 0;
		((CodecRegistry) registry).resolveType(productName, found);

		if (0 != found.value) {
			productValue.value = 1;
		}

		if (1 != productValue.value) {
			if (1 == NameMatcher.match(productName)) {
				productValue.value = 1;
			}
		}
	}
}
