/*
 * Schema-validation subtype whose implicit constructor uses the parent's default schema-error
 * message.
 */
package com.belvovio.parser.internal.core.Exceptions.Xml;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class XmlSchemaValidationException extends XmlSchemaException2 {
}
