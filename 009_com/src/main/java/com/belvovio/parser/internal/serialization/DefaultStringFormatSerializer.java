package com.belvovio.parser.internal.serialization;

/**
 * Default serializer for StringFormat instances.
 */
public class DefaultStringFormatSerializer extends StringFormatSerializer
{
}
