/*
 * Pairs a Long key, which can only be set here, with a readable and writable Product value.
 */
package com.aspose.email;

class ProductEntry {

    private Long key;

    private Product value;

    public void setKey(Long value) {

        key = value;
    }

    public Product getValue() {
        return value;
    }

    public void setValue(Product value) {

        this.value = value;
    }
}
