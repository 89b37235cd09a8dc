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
        return GraphNotebook.entityType;
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader reader = GraphNotebook.toJson(notebook);
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append("");
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append(ResourceStringDecoder.decode(new byte[] {}));
        reader.append(ResourceStringDecoder.decode(new byte[] {}));

        return reader.toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader reader = new JsonReader(response);
        this.setResult(GraphNotebook.fromJson(reader));
        EntryIdentifier id = new EntryIdentifier(12, reader.getString(""), null, GraphNotebook.entityType, this.getResourceType(), this.getResourceId2());
        this.getResult().setId(EntryIdentifier.encodeId(id));
    }
}
