/*
 * A MapiMessageConverter whose createConverter returns a fresh instance of this same class.
 */
package com.aspose.email;

class SimpleMapiMessageConverter extends MapiMessageConverter
{
    @Override
    MapiMessageConverter createConverter()
    {
        return new SimpleMapiMessageConverter();
    }
}
