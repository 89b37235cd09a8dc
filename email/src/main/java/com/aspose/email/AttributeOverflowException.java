package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Thrown when an HTML tag opens with more attributes than a tag context can address (attribute
 * keys keep the index in 24 bits).
 */
class AttributeOverflowException extends InvalidOperationException
{
    AttributeOverflowException()
    {
        super();
    }
}
