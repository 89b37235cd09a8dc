package com.aspose.email;

/**
 * Makes default {@link Measurement} values for the struct helpers.
 */
final class MeasurementFactory implements com.aspose.email.internal.util.Factory
{
	public final Measurement create()
	{
		return new Measurement();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
