/*
 * Property whose value is fixed at construction to the given string, unquoted through TextUtil.
 */
package com.aspose.email;

class ValueOverrideItem extends VProperty {
    private final String overrideValue;

    public ValueOverrideItem(String name, String value) {
        super(name);
        overrideValue = TextUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return overrideValue;
    }
}
