/*
 * Gives its subclasses one XML schema that is loaded once when the class initializes; getSchema is
 * final, so subclasses cannot replace it.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.internal.schemas.XmlSchema;

public abstract class NamespacedPart extends OfficeContentTypeBase
{
	public static final String[] schemaFiles = { "" };
	public static final XmlSchema schema = loadSchema(NamespacedPart.schemaFiles);

	@Override
	public final XmlSchema getSchema() {
		return schema;
	}
}
