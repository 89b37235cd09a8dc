/*
 * Mutable pair of a font name and a float size. The constructor sets both through the setters, and
 * either can be replaced later.
 */
package com.aspose.email;

class FontSpec {
    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    private float size;

    public final float getSize() {
        return size;
    }

    public final void setSize(float value) {
        size = value;
    }

    public FontSpec(String name, float size) {
        setName(name);
        setSize(size);
    }
}
