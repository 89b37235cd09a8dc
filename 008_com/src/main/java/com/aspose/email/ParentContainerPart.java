/*
 * A PartBase built from a decoded fixed first argument plus the given command and subject, always
 * reporting itself read-only.
 */
package com.aspose.email;

class ParentContainerPart extends PartBase
{
	public ParentContainerPart(AsyncCommand collectionName, String subject)
	{
		super(StringDecoder.decode(new byte[]{}), collectionName, subject);
	}
	@Override
	public boolean isReadOnly()
	{
		return true;
	}
}
