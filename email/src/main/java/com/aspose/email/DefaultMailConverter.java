/*
 * A MapiMessageConverter whose factory method returns a new DefaultMailConverter.
 */
package com.aspose.email;

class DefaultMailConverter extends MapiMessageConverter
{
    @Override
    MapiMessageConverter createConverter()
    {
        return new DefaultMailConverter();
    }
}
