/*
 * A MAPI message converter whose factory method yields another StandardMapiMessageConverter.
 */
package com.aspose.email;

class StandardMapiMessageConverter extends MapiMessageConverter
{
    @Override
	MapiMessageConverter createConverter()
    {
        return new StandardMapiMessageConverter();
    }

}
