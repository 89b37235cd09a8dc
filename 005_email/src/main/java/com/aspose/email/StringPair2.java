/*
 * Holds two strings fixed at construction, with no setters, and treats two pairs as equal when
 * both parts match ignoring case.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StringPair2 {
    StringPair2() {
    }

    StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    private String first;

    final String getFirst() {
        return first;
    }

    private String second;

    final String getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        StringPair2 pair = (StringPair2) obj;
        return obj != null && StringHelper.isEqualIgnoreCase(getFirst(), pair.getFirst()) && StringHelper.isEqualIgnoreCase(getSecond(), pair.getSecond());
    }

    @Override
    public int hashCode() {
        // The hash is taken from StringHelper.join over the second string followed by the first.
        return StringHelper.join(new String[]{getSecond(), getFirst()}).hashCode();
    }
}
