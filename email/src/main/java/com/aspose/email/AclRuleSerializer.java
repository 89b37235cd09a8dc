/*
 * Writes an access control rule as nested text blocks. serialize opens an unkeyed top-level block
 * through writeRuleBlock. Its callback writes the rule kind, the id when present, a scope block
 * when a scope exists, and the role. Each block opens with a brace or a formatted key header and
 * closes with a brace. Each callback receives an Integer level and passes it to every property it
 * writes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AclRuleSerializer extends TextBlockWriter {
    public final void writeScope(final TextBuffer buffer, final int prefix, String scopeName, final AclScope scope) {
        writeScopeBlock(buffer, prefix, true, scopeName, scope);
    }

    public final void writeScopeBlock(final TextBuffer buffer, final int prefix, boolean checkEmpty, String key, final AclScope scope) {
        // A null or empty key opens the block with a bare brace; any other key is formatted into a
        // decoded header template.
        writeBlock(buffer, prefix, checkEmpty, StringHelper.isNullOrEmpty(key) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{key}), "}", new Action() {
            public void accept(Integer level) {
                // A scope type of 0 counts as having no value. In that case a fixed decoded text
                // is written as the type, and the value property is skipped.
                boolean hasValue = scope.getType() != 0;
                writeEscapedProperty(buffer, level.intValue(), false, ResourceStringDecoder.decode(new byte[]{}), hasValue ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : ResourceStringDecoder.decode(new byte[]{}));

                if (hasValue)
                    writeEscapedProperty(buffer, level.intValue(), true, ResourceStringDecoder.decode(new byte[]{}), scope.getValue());
            }

            // Action delivers its argument as Object, so invoke casts it to Integer and forwards
            // it to accept.
            @Override
            public void invoke(Object p1) {
                accept((Integer) p1);
            }
        });
    }

    public final void writeRuleBlock(final TextBuffer buffer, int prefix, boolean checkEmpty, String key, final AccessControlRule rule) {
        writeBlock(buffer, prefix, checkEmpty, StringHelper.isNullOrEmpty(key) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{key}), "}", new Action() {
            public void accept(Integer level) {
                writeEscapedProperty(buffer, level.intValue(), false, ResourceStringDecoder.decode(new byte[]{}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                if (!StringHelper.isNullOrEmpty(rule.getId())) {
                    // The id is written under an empty property name and only when it is
                    // non-empty.
                    writeProperty(buffer, level.intValue(), "", rule.getId());
                }

                if (rule.getScope() != null) {
                    // writeScope always passes checkEmpty as true for the nested scope block.
                    writeScope(buffer, level.intValue(), ResourceStringDecoder.decode(new byte[]{}), rule.getScope());
                }

                writeProperty(buffer, level.intValue(), ResourceStringDecoder.decode(new byte[]{}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
            }

            @Override
            public void invoke(Object p1) {
                accept((Integer) p1);
            }
        });
    }

    public final String serialize(AccessControlRule rule) {
        TextBuffer buffer = new TextBuffer();
        // Level 0, checkEmpty false and no key, so the outer block opens with a bare brace.
        writeRuleBlock(buffer, 0, false, null, rule);
        return buffer.toString();
    }
}
