/*
 * TYPE property whose value is normalized once when built and returned unchanged afterwards.
 */
package com.aspose.email;

	class TypeProperty extends PropertyBase
	{

		private String value;

		public TypeProperty(String value)
		{
			super("TYPE");
			this.value = StringConverter.normalize(value);
		}

		@Override
		protected String getValue()
		{
			return this.value;
		}

	}
