/*
 * Overrides the factory so createConverter returns a new DefaultMapiMessageConverter.
 */
package com.aspose.email;

class DefaultMapiMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter createConverter()
	{
		return new DefaultMapiMessageConverter();
	}
}
