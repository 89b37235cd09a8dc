/*
 * Supplies new default MeasuredValue instances to the struct registry, which MeasuredValue
 * registers it with.
 */
package com.aspose.email;

final class MeasuredValueFactory implements com.aspose.email.internal.util.StructFactory {
	public final MeasuredValue create() {
		return new MeasuredValue();
	}

	@Override
	public final Object newInstance() {
		return create();
	}
}
