/*
 * An attribute set registered under the prefix stRef with the XMP resource-reference type
 * namespace.
 */
package com.aspose.email.internal.xmptypes;

import com.aspose.email.internal.attributes.AttributeSet;

public final class ResourceRefType extends AttributeSet
{
	public ResourceRefType()
	{
		super("stRef", "http://ns.adobe.com/xap/1.0/sType/ResourceRef#");
	}
}
