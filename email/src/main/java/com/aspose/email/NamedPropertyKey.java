/*
 * Name-and-namespace pair used as the key of the propertyTags table; equals compares both strings,
 * and hashCode hashes the namespace followed by the name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NamedPropertyKey {
    private String name;
    private String namespace;

    NamedPropertyKey() {
    }

    NamedPropertyKey(String name, String namespace) {
        this.name = name;
        this.namespace = namespace;
    }

    String getName() {
        return this.name;
    }

    String getNamespace() {
        return this.namespace;
    }

    @Override
    public boolean equals(Object obj) {
        // obj is cast without a type check, so callers must pass a NamedPropertyKey.
        NamedPropertyKey namedPropertyKey = (NamedPropertyKey) obj;
        return StringHelper.areEqual(getName(), namedPropertyKey.getName())
                && StringHelper.areEqual(getNamespace(), namedPropertyKey.getNamespace());
    }

    @Override
    public int hashCode() {
        // For ("displayname", "DAV:"), this hashes the string "DAV:displayname".
        return StringHelper.concat(new String[]{getNamespace(), getName()}).hashCode();
    }
}
