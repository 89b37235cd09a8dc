package com.aspose.email;

// <summary>
// Abstract factory class which creates parameterized attribute based on attribute
// name.
// </summary>
abstract class AttributeFactory {
    // <summary>
    // Creates parametrized attribute based on attribute name.
    // </summary>
    // <param name="name">The name of attribute.</param>
    // <param name="parameters">The attribute parameters.</param>
    // <param name="mimeValue">Attribute's value in Multipurpose Internet Mail
    // Extensions (MIME).</param>
    public abstract CalendarProperty createAttribute(String name,
                                                     AddressAttributes parameters, String mimeValue);
}
