package com.aspose.email;

/**
 * Makes default {@link PropertyValue} values for the struct helpers.
 */
final class PropertyValueFactory implements com.aspose.email.internal.util.Factory
{
	public final PropertyValue create()
	{
		return new PropertyValue();
	}

	@Override
	public Object createObject() {
		return create();
	}
}
