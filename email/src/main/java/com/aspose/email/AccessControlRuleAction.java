/*
 * Adapts an access control rule to a single-argument action. Invoking it with an integer writes
 * the rule into the target node through the owning writer. The kind and role are always written,
 * while the id and scope are written only when present. The integer is passed unchanged to every
 * write call.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AccessControlRuleAction extends Action
{
	final AclRuleWriter owner;
	final ItemTarget node;
	final AccessControlRule rule;

	 AccessControlRuleAction (AclRuleWriter owner, ItemTarget node, AccessControlRule rule)
	{
		this.owner = owner;
		this.node = node;
		this.rule = rule;
	}


	/**
	 * Fields go out in a fixed order: kind, optional id, optional scope, then role. A null or
	 * empty id is skipped, and so is a null scope.
	 */
	public void writeRule (Integer r)
	{
		owner.writeEscapedStringField(node, r.intValue(), false, StringUnpacker.unpack(new byte[] {}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);
		if (!StringHelper.isNullOrEmpty(rule.getId()))
		{
			owner.writeStringField(node, r.intValue(), "", rule.getId());
		}
		if (rule.getScope() != null)
		{
			owner.writeScope(node, r.intValue(), StringUnpacker.unpack(new byte[] {}), rule.getScope());
		}
		// The role enum is converted to its text form through EnumExtensions before it is written.
		owner.writeStringField(node, r.intValue(), StringUnpacker.unpack(new byte[] {}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
	}

	@Override
	public void invoke (Object arg)
	{
		// A non-Integer argument fails here with ClassCastException. A null argument fails in
		// writeRule at r.intValue() with NullPointerException.
		this.writeRule((Integer)arg);
	}

}
