/*
 * Name/value pair of strings, fixed at construction, with equality on both parts.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StringPair {
    private String name;
    final String getName() {
        return this.name;
    }

    private String value;
    final String getValue() {
        return this.value;
    }

    StringPair() {
    }

    StringPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        StringPair other = (StringPair) obj;
        return (obj != null && StringHelper.areEqual(getName(), other.getName()) &&
                StringHelper.areEqual(getValue(), other.getValue()));
    }

    @Override
    public int hashCode() {
        // Hashes the value followed by the name as one string: name "a" with value "b" hashes as
        // "ba". Equal pairs produce equal strings, so equal objects get equal hashes.
        return StringHelper.concat(new String[]{getValue(), getName()}).hashCode();
    }
}
