/*
 * Callback that writes one ACL scope's fields through the owning AclRuleWriter. invoke casts its
 * argument to Integer and passes it on as lastLength to both field writes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AclScopeAction extends Action
{
	final AclScope scope;
	final ItemTarget writer;
	final AclRuleWriter owner;
	
	AclScopeAction(AclRuleWriter owner, AclScope scope, ItemTarget writer)
	{
		this.owner = owner;
		this.scope = scope;
		this.writer = writer;
	}
	
	public void writeScopeValue(Integer lastLength)
	{
		// When the type is 0, the first field gets a fixed string instead of the type name and no
		// value field is written. Any other type writes the type name via EnumExtensions.toString,
		// then scope.getValue() with the flag set to true.
		boolean nestedGroup = scope.getType() != 0;

		owner.writeEscapedStringField(
				writer,
				lastLength,
				false,
				StringDecoder.decode(new byte[]{}),
				nestedGroup ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : StringDecoder.decode(new byte[]{}));

		if (nestedGroup)
		owner.writeEscapedStringField(writer, lastLength, true, StringDecoder.decode(new byte[]{}), scope.getValue());
	}
	
	@Override
	public void invoke(Object t)
	{
		this.writeScopeValue((Integer)t);
	}
	
}
