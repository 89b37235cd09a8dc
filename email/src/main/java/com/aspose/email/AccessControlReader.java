/*
 * Parses JSON access-control data from a StreamReader into AccessControlRule and AclScope objects.
 * Each reader method passes a Predicate to readObject, which calls it once per member name; the
 * name's position in propertyIndex picks the switch case, and the case reads the member's value.
 * readRules takes each array element through readRule, which in turn calls readScope for a nested
 * scope object. Results go back through one-element arrays that the caller supplies.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.ms.System.StringComparison;

class AccessControlReader extends JsonReader {
    /**
     * The scope is created on the first member, so an object with no members leaves scope[0] as
     * null.
     */
    public final void readScope(StreamReader reader, AclScope[] scope) {
        AclScope[] result = new AclScope[1];
        result[0] = null;
        readObject(reader, new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return readMember(((String) o));
            }

            public boolean readMember(String memberName) {
                String[] memberValue = new String[1];
                memberValue[0] = null;
                if (result[0] == null) result[0] = new AclScope();

                // The value is read before the switch so that it is consumed even when the member
                // name matches neither case.
                readString(reader, memberValue);
                switch (propertyIndex.indexOf(memberName)) {
                    case 0:
                        // An empty or null value, or one equal to the compared constant ignoring
                        // case, gives type 0; any other value is parsed by name into an
                        // AclScopeType constant.
                        result[0].setType(StringHelper.isNullOrEmpty(memberValue[0]) || StringHelper.equals(memberValue[0], ByteStringDecoder.decode(new byte[]{}), StringComparison.CurrentCultureIgnoreCase) ? 0 : (int) com.aspose.email.system.Enum.parse(AclScopeType.class, memberValue[0]));
                        break;
                    case 1:
                        result[0].setValue(memberValue[0]);
                        break;
                }
                return true;
            }
        });
        scope[0] = result[0];
    }

    /**
     * The rule is created on the first member, so an empty object yields null in rule[0], and
     * readRules then drops it.
     */
    public final void readRule(StreamReader reader, AccessControlRule[] rule) {
        AccessControlRule[] result = new AccessControlRule[1];
        result[0] = null;

        readObject(reader, new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return readMember(((String) o));
            }

            public boolean readMember(String memberName) {
                String[] memberValue = new String[1];
                memberValue[0] = null;
                if (result[0] == null) result[0] = new AccessControlRule();
                switch (propertyIndex.indexOf(memberName)) {
                    case 2:
                        readString(reader, memberValue);
                        // A value other than ACCESS_CONTROL_RULE_KIND stops parsing with a
                        // GoogleClientException naming both the value read and the value expected.
                        if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(memberValue[0])) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{memberValue[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));
                        }
                        break;
                    case 3:
                        // The value is read only to move past it and is not stored on the rule.
                        readString(reader, memberValue);

                        break;
                    case 4:
                        readString(reader, memberValue);
                        result[0].setId(memberValue[0]);
                        break;

                    case 5:
                        AclScope[] innerScope = new AclScope[1];
                        innerScope[0] = null;
                        // The nested object is parsed by readScope, and the scope it returns, null
                        // if the object was empty, is set on the rule.
                        readScope(reader, innerScope);
                        result[0].setScope(innerScope[0]);
                        break;
                    case 6:
                        readString(reader, memberValue);
                        // An empty or null role gives 0; otherwise the text is parsed by name into
                        // an AccessRole constant.
                        result[0].setRole(StringHelper.isNullOrEmpty(memberValue[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(TypeCaster.typeOf(AccessRole.class), memberValue[0]));
                        break;
                }
                return true;
            }
        });
        rule[0] = result[0];
    }

    /**
     * The rules come back in rules[0], and the values read for propertyIndex positions 8 and 7
     * come back in resul[0] and ruleField[0].
     */
    public final void readRules(StreamReader reader, AccessControlRule[][] rules, String[] resul, final String[] ruleField) {
        final ArrayList result = new ArrayList();
        final String[] etag = new String[1];
        etag[0] = null;
        final String[] kind = {};
        final String[] nextPage = new String[1];
        nextPage[0] = null;

        readObject(reader, new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return readMember(((String) o));
            }

            public boolean readMember(String memberName) {
                switch (propertyIndex.indexOf(memberName)) {
                    case 2:
                        readString(reader, kind);
                        break;
                    case 7:
                        readString(reader, etag);
                        break;
                    case 8:
                        readString(reader, nextPage);
                        break;
                    case 9:
                        // One slot is shared by every array element, and each readRule call
                        // overwrites it before its contents are added.
                        AccessControlRule[] list = new AccessControlRule[1];
                        list[0] = null;
                        readArray(reader, new com.aspose.email.system.Action() {
                            @Override
                            public void invoke(Object o) {
                                readMember(list);
                            }

                            public boolean readMember(AccessControlRule[] item) {
                                readRule(reader, item);
                                // Elements that produced no rule are skipped, so three elements of
                                // which one is empty give a two-item list.
                                if (item[0] != null) {
                                    result.add(item[0]);
                                }
                                return true;
                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Set output variables
        rules[0] = TypeCaster.cast(result.toArray(TypeCaster.typeOf(AccessControlRule.class)), AccessControlRule[].class);

        // If the member at position 8 is absent, resul[0] is null.
        resul[0] = nextPage[0];
        ruleField[0] = etag[0];
    }

    /**
     * Ten keys whose positions (0 to 9) are the case labels used by the switches above, so
     * inserting or reordering keys changes which case each member name reaches.
     */
    static final MediaTypeTable propertyIndex = new MediaTypeTable(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}), "", ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}));
}
