/*
 * Turns an AccessControlRule into JSON-like text. formatRule starts a fresh t buffer at level 0
 * with no name and calls writeRuleBody, whose block callback writes the kind, an optional id, an
 * optional nested scope and the role. The scope goes through writeScope and writeScopeBody, which
 * build their own block the same way. Each block body is an anonymous a_2 whose invoke receives an
 * Integer level and passes it to every field it writes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.a_2;
import com.belvovio.parser.internal.c.a.e.system.k;

class AclRuleFormatter extends JsonWriter {
    /**
     * Always passes true for indent; writeRuleBody calls this for the nested scope, at the level
     * its own callback was given.
     */
    public final void writeScope(final t buffer, final int level, final String name, final AclScope scope) {
        this.writeScopeBody(buffer, level, true, name, scope);
    }

    public final void writeScopeBody(final t buffer, final int i, final boolean indent, final String name, final AclScope scope) {
        // When r.a(name) holds, the block opens with a bare brace, as for the top-level call from
        // formatRule with a null name; otherwise the name is formatted into the opening.
        this.writeBlock(buffer, i, indent, r.a(name) ? "{" : r.a(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new a_2() {
            public void accept(final Integer nestedLevel) {
                // Type 0 still writes the type field, but with a fixed decoded string instead of
                // the k.toString enum name, and it skips the value field.
                final boolean scoped = scope.getType() != 0;
                AclRuleFormatter.this.writeStringField(buffer, nestedLevel.intValue(), false, StringDecoder.decode(new byte[]{}), scoped ? k.toString(AclScopeType.class, scope.getType()) : StringDecoder.decode(new byte[]{}));
                // The value is only written for scopes other than the default type.
                if (scoped) {
                    AclRuleFormatter.this.writeStringField(buffer, nestedLevel.intValue(), true, StringDecoder.decode(new byte[]{}), scope.getValue());
                }
            }

            @Override
            public void invoke(final Object o) {
                // A non-Integer argument fails here with ClassCastException.
                this.accept((Integer) o);
            }
        });
    }

    public final void writeRuleBody(final t buffer, final int i, final boolean indent, final String name, final AccessControlRule rule) {
        this.writeBlock(buffer, i, indent, r.a(name) ? "{" : r.a(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new a_2() {
            public void accept(final Integer nestedLevel) {
                AclRuleFormatter.this.writeStringField(buffer, nestedLevel.intValue(), false, StringDecoder.decode(new byte[]{}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                // The id and the scope are each written only when present, while the kind first
                // and the role last are always written.
                if (!r.a(rule.getId())) {
                    AclRuleFormatter.this.writeStringField(buffer, nestedLevel.intValue(), "", rule.getId());
                }
                if (rule.getScope() != null) {
                    AclRuleFormatter.this.writeScope(buffer, nestedLevel.intValue(), StringDecoder.decode(new byte[]{}), rule.getScope());
                }
                AclRuleFormatter.this.writeStringField(buffer, nestedLevel.intValue(), StringDecoder.decode(new byte[]{}), k.toString(AccessRole.class, rule.getRole()));
            }

            @Override
            public void invoke(final Object o) {
                this.accept((Integer) o);
            }
        });
    }

    public final String formatRule(final AccessControlRule rule) {
        final t buffer = new t();
        this.writeRuleBody(buffer, 0, false, null, rule);
        return buffer.toString();
    }
}
