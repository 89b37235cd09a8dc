package com.aspose.email;

/**
 * Implementations supply the PropertyWriter for a named property.
 */
interface MapiNodeFactory2
{
    PropertyWriter createMapiNode(String propertyName);
}
