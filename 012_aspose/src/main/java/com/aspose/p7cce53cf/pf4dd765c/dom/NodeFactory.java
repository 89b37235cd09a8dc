/*
 * Declares feature lookups by name and value, and creation of element info and child documents.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

public interface NodeFactory
{
    boolean hasFeature(String name, String value);

    NodeInfo createElement(String name, String type, String ns);

    Document createChildNode(String child, String elem, NodeInfo info);

    Object getFeature(String name, String value);
}
