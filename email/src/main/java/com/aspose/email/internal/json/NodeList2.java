package com.aspose.email.internal.json;

/**
 * A JSON array of nodes that a request or a converter builds up.
 */
public class NodeList2 extends JsonArray {
    public NodeList2() {
    }
}
