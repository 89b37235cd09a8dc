package com.aspose.email.internal.json;

/**
 * A JSON object read from a service response (or built up for a request), whose nested objects
 * are DataNodes too.
 */
public class DataNode extends JsonObject {
    public DataNode() {
    }

    /**
     * Parses JSON text holding one object.
     */
    public DataNode(String json) {
        JsonText.parseObject(json, this);
    }

    JsonObject newObject() {
        return new DataNode();
    }

    /**
     * The nested object of that name, or null.
     */
    public DataNode getNode(String name) {
        Object value = get(name);
        return value instanceof DataNode ? (DataNode) value : null;
    }

    /**
     * The values of the nested array of that name as a NodeList2, or null where there is none.
     */
    public NodeList2 getChild(String name) {
        JsonArray array = getArray(name);
        if (array == null) {
            return null;
        }
        NodeList2 result = new NodeList2();
        result.list().addAll(array.list());
        return result;
    }
}
