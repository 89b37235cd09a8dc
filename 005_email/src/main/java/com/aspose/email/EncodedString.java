/*
 * Holds a text-typed property value, unquoted with TextUtil.unquote and returned unchanged.
 */
package com.aspose.email;

	class EncodedString extends VProperty
	{
		private final String text;

		public EncodedString(String text)
		{
			super(TEXT_TYPE);
			this.text = TextUtil.unquote(text);
		}

		@Override
		protected String getValue()
		{
			return text;
		}
	}
