/*
 * Plain holder that pairs a name with a nullable Long offset, both written and read through
 * accessors.
 */
package com.belvovio.parser;

class NamedEntry {
    private String name;
    private Long offset;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public Long getOffset() {
        return offset;
    }

    public void setOffset(Long value) {
        offset = value;
    }
}
