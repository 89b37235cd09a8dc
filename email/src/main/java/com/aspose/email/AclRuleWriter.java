/*
 * Serializes an access control rule as a JSON object, nesting its scope as a named sub-object.
 * serialize starts writeRule at indent 0 with no name; writeRule and writeScopeEntry each hand
 * writeBlock an opening and a closing brace plus an Action whose invoke receives the nested indent
 * and writes the fields into the same ItemTarget.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AclRuleWriter extends JsonWriter {
    public final void writeScope(final ItemTarget builder,
                                 int indent, String name,
                                 final AclScope scope) {
        // A scope written through this method always gets the newline flag set to true.
        writeScopeEntry(builder, indent, true, name, scope);
    }

    public final void writeScopeEntry(final ItemTarget builder,
                                      int indent, boolean newLine, String name,
                                      final AclScope scope) {
        // A null or empty name opens an anonymous object; otherwise the name is formatted into the
        // opening text so the block becomes a named member.
        writeBlock(builder, indent, newLine,
                StringHelper.isNullOrEmpty(name)
                        ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}",
                new Action() {
                    public void writeEntry(Integer nextIndent) {
                        // The value is only written for a scope with a set type
                        boolean hasType = scope.getType() != 0;
                        // The type field is written first, with the flag false, and falls back to
                        // a decoded default text when the type is 0.
                        writeEscapedStringField(builder, nextIndent, false, StringDecoder.decode(new byte[]{}),
                                hasType ? EnumExtensions.toString(AclScopeType.class, scope.getType())
                                        : StringDecoder.decode(new byte[]{}));
                        if (hasType) {
                            writeEscapedStringField(builder, nextIndent, true, StringDecoder.decode(new byte[]{}),
                                    scope.getValue());
                        }
                    }

                    @Override
                    public void invoke(Object o) {
                        writeEntry((Integer) o);
                    }
                });
    }

    public final void writeRule(final ItemTarget builder,
                                int indent, boolean newLine, String name,
                                final AccessControlRule rule) {
        writeBlock(builder, indent, newLine,
                StringHelper.isNullOrEmpty(name) ? "{"
                        : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}),
                "}", new Action() {
                    public void writeEntry(Integer nextIndent) {
                        // The kind constant leads the object with the flag false; later fields
                        // follow it.
                        writeEscapedStringField(builder, nextIndent, false, StringDecoder.decode(new byte[]{}),
                                AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                        // The id is written only when non-null and non-empty, and the scope only
                        // when non-null; the role is always written last.
                        if (!StringHelper.isNullOrEmpty(rule.getId())) {
                            writeStringField(builder, nextIndent, "", rule.getId());
                        }
                        if (rule.getScope() != null) {
                            writeScope(builder, nextIndent, StringDecoder.decode(new byte[]{}), rule.getScope());
                        }
                        writeStringField(builder, nextIndent, StringDecoder.decode(new byte[]{}),
                                EnumExtensions.toString(AccessRole.class, rule.getRole()));
                    }

                    @Override
                    public void invoke(Object o) {
                        writeEntry((Integer) o);
                    }
                });
    }

    public final String serialize(AccessControlRule rule) {
        ItemTarget builder = new ItemTarget();
        // Indent 0, no name and a false flag produce a bare top-level object, which is returned as
        // text.
        writeRule(builder, 0, false, null, rule);
        return builder.toString();
    }
}
