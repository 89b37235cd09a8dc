/*
 * Renders an object with its components and context into bytes of one format.
 */
package com.aspose.email;

interface OleFormatHandler
{
	byte[] render(ObjectBase obj, ComponentList components,
			LegacyContext context);
	
	String getName();
	
	OleDocumentFormat getFormat();
}
