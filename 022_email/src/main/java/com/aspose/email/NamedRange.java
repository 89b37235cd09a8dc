/*
 * Range with start and end from AbstractRange plus a name fixed at construction.
 */
package com.aspose.email;

class NamedRange extends AbstractRange {
	private final String name;

	public final String getName() {
		return name;
	}

	public NamedRange(int start, int end, String name) {
		super(start, end);
		this.name = name;
	}
}
