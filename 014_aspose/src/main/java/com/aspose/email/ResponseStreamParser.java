/*
 * Reads JSON object members from a stream through readMembers and dispatches each member name by
 * its position in tokenTypes. readFields checks one member against a fixed value and reports two
 * strings it read. readDictionary checks the same kind of member, captures two further strings and
 * descends into nested members. The anonymous predicates can only write captured arrays, so
 * results flow out through one-element arrays that are copied into the caller's arrays at the end.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseStreamParser extends JsonReader {
    public final void readFields(StreamReader reader, String[] objType, String[] objId) {
        String[] kind = new String[] {null};
        String[] id = new String[] {null};

        readMembers(reader, new Predicate() {
            @Override
            public boolean invoke(Object str) {
                return handleToken((String)str);
            }

            public boolean handleToken(String token) {
                // Every member's value is read as a string before dispatch. So id, and in turn
                // objId, ends up holding the value of the last member read, whatever its name.
                readString(reader, id);
                String expectedKind = zbpi.a(new byte[]{});
                // At position 0 the value must equal a fixed string or GoogleClientException is
                // thrown. At position 2 the value is also kept in kind, which becomes objType.
                switch (tokenTypes.indexOf(token)) {
                    case 0:
                        if (!StringHelper.areEqual(id[0], expectedKind)) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{id[0], expectedKind}));
                        }
                        return true;
                    case 2:
                        kind[0] = id[0];
                        return true;
                    default: return true;
                }
            }
        });
        objType[0] = kind[0];
        objId[0] = id[0];
    }

    public final void readDictionary(StreamReader reader, Dictionary<String, String>[] dict, String[] key, String[] value) {
        String[] k = new String[] {null};
        String[] v = new String[] {null};
        // The dictionary is created on the first member, so an object with no members leaves
        // dict[0] null.
        Dictionary<String, String>[] res = new Dictionary[1];

        readMembers(reader, new Predicate() {
            @Override
            public boolean invoke(Object str) {
                return handleToken((String)str);
            }

            public boolean handleToken(String token) {
                String[] p = new String[] {null};
                if (res[0] == null) res[0] = new Dictionary<String, String>();
                String expectedKind = zbpi.a(new byte[]{});
                // Only positions 0, 1, 4 and 5 read a string value here. Position 6 reads nested
                // members, and any other position reads nothing.
                switch (tokenTypes.indexOf(token)) {
                    case 0:
                        readString(reader, p);
                        if (!StringHelper.areEqual(p[0], expectedKind))
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{p[0], expectedKind}));
                        return true;
                    case 1:
                        readString(reader, p);
                        return true;
                    case 4:
                        readString(reader, k);
                        return true;
                    case 5:
                        readString(reader, v);
                        return true;
                    case 6:
                        // Position 6 is read as a nested member list by NestedValueReader, which
                        // is given this predicate. Control then falls through to default.
                        readMembers(reader, new NestedValueReader(this));
                    default: return true;
                }
            }
        });
        dict[0] = res[0];
        key[0] = k[0];
        value[0] = v[0];
    }

    /**
     * The case numbers above are positions in this table, so reordering or inserting entries
     * changes which branch each member name takes.
     */
    static final DayNameTable tokenTypes = new DayNameTable(
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            "",
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{})
            );
}
