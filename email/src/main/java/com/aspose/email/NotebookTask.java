/*
 * Creates a notebook. GraphNotebook.toJson serializes it, a fixed set of keys is removed, and the
 * reply is parsed back with GraphNotebook.fromJson. The parsed notebook's id is then replaced by
 * an encoded type-12 identifier. No path is parsed here, so the scope comes from the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class NotebookTask extends AbstractRestRequest<GraphNotebook> {
    private final GraphNotebook notebook;

    public NotebookTask(GraphClientImpl context, GraphNotebook notebook) {
        super(context);
        this.notebook = notebook;
    }

    @Override
    public String getFilter() {
        return GraphNotebook.entityName;
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    protected String getBaseNamespace() {
        com.aspose.email.internal.json.JsonObject reader = GraphNotebook.toJson(notebook);
        // Eleven keys are removed from the serialized object before it becomes the request text.
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove("");
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));
        reader.remove(ResourceStringDecoder.decode(new byte[] {}));

        return reader.toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        this.setResult(GraphNotebook.fromJson(reader));
        // getResourceType and getResourceId2 are not overridden here, so the identifier takes the
        // base class scope.
        EntryIdentifier id = new EntryIdentifier(12, reader.getString(""), null, GraphNotebook.entityName, this.getResourceType(), this.getResourceId2());
        // Whatever id fromJson read is replaced by the encoded identifier.
        this.getResult().setId(EntryIdentifier.encodeId(id));
    }
}
