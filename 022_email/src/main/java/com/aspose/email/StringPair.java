/*
 * Immutable pair of strings with value-based equality and hashing.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class StringPair {
    private String first;

    final String getFirst() {
        return first;
    }

    private String second;

    final String getSecond() {
        return second;
    }

    StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    StringPair() {
    }

    @Override
    public boolean equals(Object obj) {
        StringPair other = (StringPair) obj;
        if (obj == null) {
            return false;
        }

        // Both components must match under StringUtil.areEqual; there is no identity shortcut.
        if (StringUtil.areEqual(getFirst(), other.getFirst()) && StringUtil.areEqual(getSecond(), other.getSecond())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the second string followed by the first. For example, ("b","a") and ("","ab")
        // both hash as "ab" though they are unequal, which the hashCode contract allows.
        return StringUtil.concat(new String[]{getSecond(), getFirst()}).hashCode();
    }


}
