/*
 * Serializes an access-control rule into nested text through the base class's write helpers.
 * serialize starts an empty builder at level 0. writeRuleEntries then opens a block and writes the
 * kind, the id when it is non-empty, the scope as a nested block when present, and the role. Each
 * block's contents come from an Action whose invoke receives the nesting level as an Integer.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AclWriter extends AclWriterBase {
    public final void writeScope(TextBuilder output, int level, String context, AclScope scope) {
        writeScopeEntries(output, level, true, context, scope);
    }

    public final void writeScopeEntries(final TextBuilder output, int level, boolean sort, String context, final AclScope scope) {
        // With no context the block opens with a bare brace; otherwise the opening is formatted
        // from a decoded template and the context. Either way it closes with a brace.
        write(output, level, sort, StringHelper.isNullOrEmpty(context) ? "{" : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {context}), "}", new Action() {
            public void writeEntries(Integer level) {
                // A scope type of 0 counts as having no value. The type entry then gets a decoded
                // fallback text, and the value entry is skipped.
                boolean hasValue = scope.getType() != 0;
                AclWriter.this.write(output, level.intValue(), false, XorStringDecoder.decode(new byte[] {}),
                        hasValue ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : XorStringDecoder.decode(new byte[] {}));
                if (hasValue) {
                    AclWriter.this.write(output, level.intValue(), true, XorStringDecoder.decode(new byte[] {}), scope.getValue());
                }
            }

            // The argument is cast to Integer, so whoever invokes the action must pass the nesting
            // level boxed.
            @Override
            public void invoke(Object o) {
                writeEntries((Integer) o);
            }
        });
    }

    public final void writeRuleEntries(final TextBuilder output, int level, boolean sort, String context, final AccessControlRule rule) {
        write(output, level, sort, StringHelper.isNullOrEmpty(context) ? "{" : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {context}), "}", new Action() {
            public void writeEntries(Integer level) {
                AclWriter.this.write(output, level.intValue(), false, XorStringDecoder.decode(new byte[] {}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                if (!StringHelper.isNullOrEmpty(rule.getId())) {
                    // The id is written under an empty key, and only when it is non-empty.
                    AclWriter.this.write(output, level.intValue(), "", rule.getId());
                }
                if (rule.getScope() != null) {
                    AclWriter.this.writeScope(output, level.intValue(), XorStringDecoder.decode(new byte[] {}), rule.getScope());
                }
                AclWriter.this.write(output, level.intValue(), XorStringDecoder.decode(new byte[] {}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
            }

            @Override
            public void invoke(Object o) {
                writeEntries((Integer) o);
            }
        });
    }

    public final String serialize(AccessControlRule rule) {
        TextBuilder output = new TextBuilder();
        // Level 0, no sorting and a null context make the rule the top-level block, opened with a
        // bare brace.
        writeRuleEntries(output, 0, false, null, rule);

        return output.toString();
    }

}
