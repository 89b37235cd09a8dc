/*
 * Content line that stores its value as the raw string with no parsing, plus a Toggleable flag
 * that starts disabled.
 */
package com.aspose.email;

class StringProperty extends ContentLine implements Toggleable
	{
		private String value;
		public StringProperty()
		{
			super(STRING_KIND);
		}
		public StringProperty(HeaderCollection2 header, String str)
		{
			super(STRING_KIND, header);
			this.setValue(str);
		}
		@Override
		protected void setValue(String value)
		{
			// No trimming or checks are done: null or empty strings are kept and returned by
			// getValue as given.
			this.value = value;
		}
		
		@Override
		protected String getValue()
		{
			return this.value;
		}
		
		private boolean enabled = false;
		@Override
		public boolean isEnabled() 
		{
			return this.enabled;
		}

		@Override
		public void setEnabled(boolean value) 
		{
			this.enabled = value;
		}
	}
