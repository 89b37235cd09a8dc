/*
 * Has only the implicit constructor, which passes "XmlSchema error: A schema error occurred." up
 * to the superclass.
 */
package com.belvovio.parser.internal.exceptions;

public class XmlSchemaValidationException extends XmlSchemaException2
{
}
