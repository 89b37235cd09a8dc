/*
 * Keeps fields in their given order for index access and also groups them by name for lookup.
 * Lookups upper-case the query to match the upper-cased names that FieldData stores, so matching
 * ignores case.
 */
package com.belvovio.parser.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentData {
    private final List<FieldData> fields;
    private final Map<String, List<FieldData>> nameIndex;

    public DocumentData(Iterable<FieldData> fields) {
        if (fields == null) {
            throw new IllegalArgumentException("fields");
        }

        this.fields = new ArrayList<>();
        for (final FieldData fieldData : fields) {
            this.fields.add(fieldData);
        }

        this.nameIndex = new HashMap<>();
        // The argument is iterated a second time here, not the copied list, so it must yield the
        // same fields again.
        for (final FieldData field : fields) {
            if (!nameIndex.containsKey(field.getName())) {
                nameIndex.put(field.getName(), new ArrayList<FieldData>());
            }

            nameIndex.get(field.getName()).add(field);
        }
    }

    public int getCount() {
        return fields.size();
    }

    public FieldData get(int index) {
        return fields.get(index);
    }

    public List<FieldData> getFieldsByName(String fieldName) {
        if (fieldName == null || fieldName.length() == 0) {
            throw new IllegalArgumentException("fieldName");
        }

        final String upperFieldName = fieldName.toUpperCase();
        // An unknown name gives an empty fixed-size list. A known name gives the index's own list,
        // so changes made to it alter later lookups.
        return nameIndex.containsKey(upperFieldName) ? nameIndex.get(upperFieldName) : Arrays.<FieldData>asList();
    }
}
