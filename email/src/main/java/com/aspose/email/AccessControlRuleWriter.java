/*
 * Writes an access control rule and its scope as nested text blocks, using the writeBlock and
 * writeText helpers from ElementWriter. Each block opens with a bare brace, or with the formatted
 * name when one is given, and closes with a brace. Its body is an Action whose invoke receives an
 * Integer level and writes entries at that level. formatRule starts at level 0 with no name and
 * returns the builder's text. writeRule writes the kind constant, the id when present, the scope
 * as a nested block and the role's enum name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AccessControlRuleWriter extends ElementWriter {
    /**
     * Same as writeScopeEntry with useScope set to true.
     */
    public final void writeScope(HtmlStringBuilder builder, int level,
                                 String name, AclScope scope) {
        writeScopeEntry(builder, level, true, name, scope);
    }

    public final void writeScopeEntry(final HtmlStringBuilder builder,
                                      int level, boolean useScope, String name, final AclScope scope) {
        writeBlock(builder, level, useScope, StringHelper.isNullOrEmpty(name)
                   ? "{"
                   : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { name }),
                   "}", new Action() {
                       void writeEntry(final Integer subLevel) {
                           // When the scope type is 0, the type entry gets a fixed text and the
                           // value line is left out. Any other type writes the type's enum name
                           // and then scope.getValue().
                           boolean multiline = scope.getType() != 0;
                           AccessControlRuleWriter.this.writeText(builder, subLevel,
                                                         false, ResourceStringDecoder.decode(new byte[] {}),
                                                         multiline ? EnumExtensions.toString(AclScopeType.class,
                                                                 scope.getType())
                                                         : ResourceStringDecoder.decode(new byte[] {}));

                           if (multiline) {
                               writeText(builder, subLevel, true,
                                         ResourceStringDecoder.decode(new byte[] {}), scope.getValue());
                           }
                       }

                       @Override
                       public void invoke(Object value) {
                           // The level arrives as Object and is cast to Integer before the entries
                           // are written.
                           writeEntry((Integer)value);
                       }

                   });
    }

    public final String formatRule(AccessControlRule rule) {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        // Level 0, useScope false and no name give a top-level block that opens with a bare brace.
        writeRule(builder, 0, false, null, rule);

        return builder.toString();
    }

    public final void writeRule(final HtmlStringBuilder builder, int level,
                                boolean useScope, String name,
                                final AccessControlRule rule) {
        writeBlock(builder, level, useScope, StringHelper.isNullOrEmpty(name)
                   ? "{"
                   : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { name }),
                   "}", new Action() {
                       void writeEntry(final Integer subLevel) {
                           AccessControlRuleWriter.this.writeText(builder, subLevel,
                                                         false, ResourceStringDecoder.decode(new byte[] {}),
                                                         AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                           // A null or empty id is left out. A present id goes through the
                           // writeText overload that takes no boolean flag.
                           if (!StringHelper.isNullOrEmpty(rule.getId())) {
                               AccessControlRuleWriter.this.writeText(builder,
                                                             subLevel, "",
                                                             rule.getId());
							}

                           // The scope is written as its own brace block at subLevel, inside this
                           // rule's block.
                           if (rule.getScope() != null) {
                               AccessControlRuleWriter.this.writeScope(builder, subLevel,
                                                              ResourceStringDecoder.decode(new byte[] {}), rule.getScope());
							}

                           AccessControlRuleWriter.this.writeText(builder, subLevel,
                                                         ResourceStringDecoder.decode(new byte[] {}),
                                                         EnumExtensions.toString(AccessRole.class,
                                                                 rule.getRole()));
                       }

                       @Override
                       public void invoke(Object value) {
                           writeEntry((Integer)value);
                       }

                   });

    }
}
