/*
 * Reads access-control rules from a JSON stream through three nested methods: readRules walks a
 * list object and hands each item entry to readRule, and readRule hands its scope entry to
 * readScope. Each method passes a callback to readObjectFields, which calls it with one field name
 * at a time. The callback finds the name's position in KEYS and reads the value from the same
 * reader. Results leave through single-element arrays, because the anonymous callbacks can only
 * write into effectively final holders.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AclReader extends JsonReader {

    public final void readScope(final StreamReader reader, AclScope[] acclScope)
    // Reads a JSON scope object
    {
        // The scope is created only when the callback runs for a field, so if no field is reported
        // acclScope[0] stays null.
        final AclScope[] result = {null};
        readObjectFields(reader, new Predicate() {
            @Override
            public boolean invoke(Object o) {
                String k = (String) o;
                String[] v = {null};
                if (result[0] == null)
                    result[0] = new AclScope();

                // The value is read as a string before the key is checked, so values at positions
                // other than 0 and 1 are still consumed and then dropped.
                AclReader.this.readString(reader, v);
                switch (KEYS.indexOf(k)) {
                case 0:
                    // The type becomes 0 when the text is null, empty, or equal to the decoded
                    // constant under StringHelper.equals with mode 1. Any other text is parsed by
                    // name into AclScopeType.
                    result[0].setType((StringHelper.isNullOrEmpty(v[0]) || StringHelper.equals(v[0], StringDecoder.decode(new byte[]{}), (short)1)) ? 0 : (int) com.aspose.email.system.Enum.parse(AclScopeType.class, v[0]));
                    break;
                case 1:
                    result[0].setValue(v[0]);
                    break;

                }
                return true;
            }
        });

        acclScope[0] = result[0];
    }

    public final void readRule(final StreamReader reader, com.aspose.email.AccessControlRule[] param)
    // Reads a JSON acl object
    {
        final AccessControlRule[] result = {null};
        readObjectFields(reader, new Predicate() {
            @Override
            public boolean invoke(Object source) {
                String k = (String) source;
                String[] v = {null};
                if (result[0] == null)
                    result[0] = new AccessControlRule();
                // Unlike readScope, each case does its own reading, so the reader call depends on
                // the key. Positions 2, 3, 4 and 6 read a string, and position 5 reads a nested
                // object through readScope.
                switch (KEYS.indexOf(k)) {
                case 2:
                    AclReader.this.readString(reader, v);
                    // Position 2 must hold ACCESS_CONTROL_RULE_KIND. Any other text, including
                    // null, stops parsing with a GoogleClientException that names both strings.
                    if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(v[0]))
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { v[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND }));
                    break;
                case 3:
                    // Position 3 is read and discarded here, while readRules returns the same
                    // position as its etag output.
                    AclReader.this.readString(reader, v);
                    break;
                case 4:
                    AclReader.this.readString(reader, v);
                    result[0].setId(v[0]);
                    break;
                case 5:
                    AclScope[] scope = {null};
                    readScope(reader, scope);
                    result[0].setScope(scope[0]);
                    break;
                case 6:
                    // The role is 0 for null or empty text; otherwise the text is parsed by name
                    // into AccessRole.
                    AclReader.this.readString(reader, v);
                    result[0].setRole(StringHelper.isNullOrEmpty(v[0]) ? 0 : (int) com.aspose.email.system.Enum
                            .parse(ResponseCodeFormatter.toType(AccessRole.class), v[0]));
                    break;
                }
                return true;
            }
        });
        param[0] = result[0];
    }

    public final void readRules(final StreamReader reader, AccessControlRule[][] param, final String[] param1, String[] param2)
    // Reads the content of JSON acl list object
    {
        // Every rule read at position 7 is appended here in stream order. At the end the list
        // becomes the output array.
        final ArrayList[] rules = {new ArrayList()};
        final String[] token = {null};
        final String[] etag = {null};
        final String[] kind = {};
        readObjectFields(reader, new Predicate() {
            @Override
            public boolean invoke(Object source) {
                String k = (String) source;
                String[] v = {null};

                switch (KEYS.indexOf(k)) {
                case 2:
                    AclReader.this.readString(reader, v);
                    break;
                case 3:
                    // etag and token are read straight into the holders that are copied to param2
                    // and param1 after parsing, so a field that never appears leaves its output
                    // null.
                    AclReader.this.readString(reader, etag);
                    break;
                case 7:
                    AccessControlRule[] rule = {null};
                    readRule(reader, rule);
                    rules[0].addItem(rule[0]);
                    break;
                case 8:
                    AclReader.this.readString(reader, token);
                    break;
                }
                return true;
            }
        });
        param[0] = ResponseCodeFormatter.cast(rules[0].toArray(ResponseCodeFormatter
                .toType(AccessControlRule.class)), AccessControlRule[].class);
        param1[0] = token[0];
        param2[0] = etag[0];
    }

    /**
     * The case numbers in the three switches are positions in this argument list, so reordering
     * the arguments changes which branch each field name reaches.
     */
    static final StringSwitchMap KEYS = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
