package com.aspose.email;

/**
 * Base class of the Graph objects: the MAPI properties of the object and the descriptors of the
 * properties it exposes.
 */
public class BaseRestObject
{
    private final MapiPropertyCollection properties;
    private final PropertyDescriptor[] propertyDescriptors;

    BaseRestObject(MapiPropertyCollection properties, PropertyDescriptor[] propertyDescriptors)
    {
        this.properties = properties;
        this.propertyDescriptors = propertyDescriptors;
    }

    /**
     * Gets the MAPI properties of the object.
     */
    public MapiPropertyCollection getProperties()
    {
        return properties;
    }
}
