/*
 * Registered under annotationKey, it wraps items and value in a new AnnotationRecord; name is
 * unused.
 */
package com.aspose.email;

class AnnotationHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new AnnotationRecord(items, value);
	}
}
