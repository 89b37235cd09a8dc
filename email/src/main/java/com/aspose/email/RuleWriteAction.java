/*
 * An Action that writes one access control rule through AccessControlWriter into a shared text
 * builder, at the nesting depth passed to invoke. Fields go out in a fixed order: the kind marker,
 * the id when non-empty, the scope when present, then the role as text from EnumExtensions.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class RuleWriteAction extends Action
{

    final ItemTarget builder;
    final AccessControlRule rule;
    final AccessControlWriter writer;

    RuleWriteAction(AccessControlWriter writer, ItemTarget builder, AccessControlRule rule)
    {
        this.writer = writer;
        this.builder = builder;
        this.rule = rule;
    }

    public void writeRule(Integer depth)
    {
        writer.writeEscapedStringField(builder, depth.intValue(), false, beg.a(new byte[]{}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);

        if (!StringHelper.isNullOrEmpty(rule.getId()))
        {
            writer.writeStringField(builder, depth.intValue(), "", rule.getId());
        }

        if (rule.getScope() != null)
        {
            writer.writeScope(builder, depth.intValue(), beg.a(new byte[]{}), rule.getScope());
        }

        writer.writeStringField(builder, depth.intValue(), beg.a(new byte[]{}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
    }

    /**
     * depth must be a non-null Integer: another type fails the cast here, and null fails at
     * intValue in writeRule.
     */
    @Override
    public void invoke(Object depth)
    {
        writeRule((Integer) depth);
    }
}
