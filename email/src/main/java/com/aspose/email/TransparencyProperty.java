/*
 * TRANSP property holding a plain string that setValue and getValue store and return unchanged;
 * OPAQUE and TRANSPARENT are shared instances, and the no-argument constructor leaves the value
 * null.
 */
package com.aspose.email;

	class TransparencyProperty extends ImapArgumentCommand
	{
		public static final TransparencyProperty OPAQUE = new TransparencyProperty("OPAQUE");
		public static final TransparencyProperty TRANSPARENT = new TransparencyProperty("TRANSPARENT");


		private String value;

		public TransparencyProperty()
		{
			super("TRANSP");
		}

		public TransparencyProperty(String value)
		{
			super("TRANSP");
			this.value = value;
		}

		public TransparencyProperty(AddressAttributes target, String value)
		{
			super("TRANSP", target);
			this.value = value;
		}
		@Override
		protected void setValue(String value)
		{
			this.value = value;
		}
		@Override
		protected String getValue()
		{
			return value;
		}
	}
