/*
 * Renders access-control rules as brace-delimited text through the base write helpers. Each block
 * is passed to write with opening and closing tokens and an Action that writes its body, using the
 * Integer level it receives for nested writes. formatRule starts at level 0, not pretty, with no
 * element name, so the output opens with a bare "{".
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AclRuleFormatter extends AclWriterBase {
    /**
     * Always passes pretty as true, even when called from inside a non-pretty rule block.
     */
    public final void writeScope(TextBuilder builder, int level, final String element, final AclScope scope) {
        writeScopeBlock(builder, level, true, element, scope);
    }

    /**
     * A null or empty element opens the block with "{"; otherwise the opening is formatted from
     * element.
     */
    public final void writeScopeBlock(final TextBuilder builder, int level, final boolean pretty, final String element, final AclScope scope) {
        write(builder, level, pretty,
                StringHelper.isNullOrEmpty(element) ? "{" : StringHelper.format(StringDecoder.decode(
                        new byte[]{}), new Object[]{element}), "}", new Action<Integer>() {
                    public void invoke(Integer obj) {
                        // Type 0 writes a fixed label and no value; any other type writes its
                        // AclScopeType name, then scope.getValue().
                        boolean extended = (scope.getType() != 0);
                        write(builder, obj, false, StringDecoder.decode(
                                new byte[]{}), extended ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : StringDecoder.decode(
                                new byte[]{}));
                        if (extended) {
                            write(builder, obj, true, StringDecoder.decode(
                                    new byte[]{}), scope.getValue());
                        }
                    }
                });
    }

    public final void writeRuleBlock(final TextBuilder builder, int level, boolean pretty, String element, final AccessControlRule rule) {
        write(builder, level, pretty,
                StringHelper.isNullOrEmpty(element) ? "{" : StringHelper.format(StringDecoder.decode(
                        new byte[]{}), new Object[]{element}), "}", new Action<Integer>() {
                    // Output order: the kind constant, the id only when non-empty, the scope as a
                    // nested block only when present, then the role name.
                    public void invoke(Integer obj) {
                        write(builder, obj, false, StringDecoder.decode(
                                new byte[]{}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                        if (!StringHelper.isNullOrEmpty(rule.getId())) {
                            write(builder, obj, "", rule.getId());
                        }
                        if (rule.getScope() != null) {
                            writeScope(builder, obj, StringDecoder.decode(
                                    new byte[]{}), rule.getScope());

                        }
                        write(builder, obj, StringDecoder.decode(
                                new byte[]{}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
                    }
                });
    }

    public final String formatRule(AccessControlRule rule) {
        TextBuilder builder = new TextBuilder();
        writeRuleBlock(builder, 0, false, null, rule);
        return builder.toString();
    }
}
