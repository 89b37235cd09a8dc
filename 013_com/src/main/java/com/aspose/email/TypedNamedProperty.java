/*
 * A typed value property under a fixed name, created empty, parsed from header text through
 * setValue, or wrapped around a given TypedValue.
 */
package com.aspose.email;

class TypedNamedProperty extends TypedValueProperty
{
    public TypedNamedProperty()
    {
        super(TYPED_NAMED_PROPERTY_NAME);
    }

    public TypedNamedProperty(HeaderCollection2 headers, String value)
    {
        super(TYPED_NAMED_PROPERTY_NAME, headers);
        setValue(value);
    }

    public TypedNamedProperty(TypedValue value)
    {
        super(TYPED_NAMED_PROPERTY_NAME, value);
    }
}
