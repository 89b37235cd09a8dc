/*
 * Base for elements walked by XmlWriter. The type code chosen at construction selects the visit
 * overload in its dispatch. The compact flag, settable at any time, makes the writer skip the
 * element and everything nested in it, and the transparent flag, fixed at construction, keeps the
 * element off the writer's element stack.
 */
package com.belvovio.parser;

class StyleBase {
    private final com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<String, String> attributes = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<String, String>();
    private int type;
    private boolean compact;
    private boolean transparent;

    protected StyleBase(int elementType) {
        this(elementType, false);
    }

    protected StyleBase(int elementType, boolean deletesParentElement) {
        setType(elementType);
        setCompact(false);
        setTransparent(deletesParentElement);
    }

    public final int getType() {
        return type;
    }

    private void setType(int value) {
        type = value;
    }

    public final boolean isCompact() {
        return compact;
    }

    public final void setCompact(boolean value) {
        compact = value;
    }

    public final boolean isTransparent() {
        return transparent;
    }

    private void setTransparent(boolean value) {
        transparent = value;
    }

    /**
     * When the key is absent, a null or empty value is stored rather than ignored.
     */
    final void setAttribute(String key, String value) {
        // An empty value removes an existing attribute
        if (com.belvovio.parser.internal.core.arrays.ms.System.Strings.isNullOrEmpty(value) && attributes.containsKey(key))
            attributes.removeItemByKey(key);
        else
            attributes.set_Item(key, value);
    }
}
