/*
 * Writes access control scopes and rules as braced JSON-style blocks into an ItemTarget, passing a
 * callback to the inherited writeBlock to fill each block's body.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;

class AccessControlWriter extends JsonWriter {
    public final void writeScope(ItemTarget output, int level,
                                 String operation, AclScope scope) {
        writeScopeBlock(output, level, true, operation, scope);
    }

    /**
     * With no operation the block opens with a bare brace; otherwise the opening is a formatted
     * prefix that includes the operation.
     */
    public final void writeScopeBlock(ItemTarget output, int level,
                                      boolean endLine, String operation, AclScope scope) {
        writeBlock(output, level, endLine,
                StringHelper.isNullOrEmpty(operation) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{operation}), "}", new ScopeCallback(this, scope, output));
    }

    public final void writeRuleBlock(ItemTarget output, int level,
                                     boolean endLine, String operation, AccessControlRule rule) {
        writeBlock(output, level, endLine,
                StringHelper.isNullOrEmpty(operation) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{operation}), "}", new RuleWriteAction(this, output, rule));
    }

    /**
     * Renders one rule as a standalone string at nesting level 0, with no operation prefix and no
     * line end after the closing brace.
     */
    public final String toRuleString(AccessControlRule rule) {
        ItemTarget sb = new ItemTarget();
        writeRuleBlock(sb, 0, false, null, rule);
        return sb.toString();
    }

}
