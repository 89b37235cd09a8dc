/*
 * Adapts an ACL scope writer to the generic Action interface: invoke unboxes the rule index and
 * passes it to writeScope. The scope type field is always written through the owning writer, and
 * the scope value field follows only when the type is non-zero.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class ScopeCallback extends Action
{
    final AclScope scope;
    final ItemTarget target;
    final AccessControlWriter owner;
    ScopeCallback(AccessControlWriter machineOwner, AclScope aclScope,
            ItemTarget itemTarget)
    {
        this.owner = machineOwner;
        this.scope = aclScope;
        this.target = itemTarget;
    }

    public void writeScope(Integer ruleIndex)
    {
        // A zero type counts as no scope. Its field gets a decoded constant instead of an enum
        // name, and no value field is written.
        boolean hasValue = this.scope.getType() != 0;
        this.owner.writeEscapedStringField(this.target, ruleIndex, false, StringDecoder.decode(new byte[] {}), hasValue ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : StringDecoder.decode(new byte[] {}));
        if (hasValue)
        {
            this.owner.writeEscapedStringField(this.target, ruleIndex, true, StringDecoder.decode(new byte[] {}), scope.getValue());
        }
    }

    @Override
    public void invoke(Object ruleIndex)
    {
        writeScope((Integer)ruleIndex);
    }
}
