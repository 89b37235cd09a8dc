/*
 * Fills an AccessControlRule one named item at a time. Each invoke call passes an item name to
 * readEntry, which maps the name to an index, reads the value through the shared AclReader and
 * StreamReader, and stores it on the rule. Every path returns true, except a mismatched object
 * type, which throws.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class AccessControlRuleReader extends Predicate {

    /**
     * One-element holder shared with the caller, so the rule created in slot 0 on the first entry
     * is visible outside this reader.
     */
    final AccessControlRule[] rules;

    final StreamReader reader;

    final AclReader aclReader;

    AccessControlRuleReader(AclReader reader, AccessControlRule[] rules, StreamReader reader0) {
        this.aclReader = reader;
        this.rules = rules;
        this.reader = reader0;
    }

    public boolean readEntry(String itemName) {
        String[] refVal = new String[]{null};
        if (rules[0] == null) {
            rules[0] = new AccessControlRule();
        }

        switch (AclReader.DEFAULT_OPTIONS.getIndex(itemName)) {
            case 2:
                aclReader.readString(this.reader, refVal);
                // The type marker must equal the rule kind constant; any other value, including
                // null, makes the read fail with an exception.
                if (AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(refVal[0])) {
                    return true;
                }
                throw new GoogleClientException(com.aspose.ms.System.StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{refVal[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));
            case 3:
                // The value is read only so the stream moves past it, then dropped.
                aclReader.readString(this.reader, refVal);
                return true;
            case 4:
                aclReader.readString(this.reader, refVal);
                rules[0].setId(refVal[0]);
                return true;
            case 5:
                AclScope[] refScope = new AclScope[]{null};
                aclReader.readScopes(this.reader, refScope);
                rules[0].setScope(refScope[0]);
                return true;
            case 6:
                aclReader.readString(this.reader, refVal);
                // A null or empty role leaves 0; otherwise the text is parsed as an AccessRole
                // constant.
                rules[0].setRole(com.aspose.ms.System.StringHelper.isNullOrEmpty(refVal[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(com.aspose.email.internal.types.TypeHelper.toType(AccessRole.class), refVal[0]));
                return true;
        }

        return true;
    }

    @Override
    public boolean invoke(Object obj) {
        return readEntry((String) obj);
    }
}
