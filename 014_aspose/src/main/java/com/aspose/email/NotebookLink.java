package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class NotebookLink extends AbstractRestRequest<GraphNotebook>
{
    private final GraphNotebook notebook;

    public NotebookLink(GraphClientImpl client, GraphNotebook notebook) {
        super(client);
        this.notebook = notebook;
    }

    @Override
    public String getFilter() {
        return StringDecoder.decodeString(new byte[] {});
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    protected String getBaseNamespace() {
        return GraphNotebook.toJson(this.notebook).toString();
    }

    @Override
    protected void onResponseText(String text) {
        this.setResult(GraphNotebook.fromJson(new JsonObject(text)));
    }
}
