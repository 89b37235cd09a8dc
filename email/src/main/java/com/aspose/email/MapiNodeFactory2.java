/*
 * Creates a PropertyNodeWriter for a given property name.
 */
package com.aspose.email;

interface MapiNodeFactory2
{
    PropertyNodeWriter createMapiNode(String propertyName);
}
