package com.aspose.email;

/**
 * Creates MAPI nodes by name.
 */
interface IMapiNodeFactory
{
    /**
     * Creates a MAPI node.
     *
     * @param name the node name
     */
    IMapiNode createMapiNode(String name);
}
