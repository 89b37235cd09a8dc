package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class CalendarFolderLink extends AbstractRestRequest<GraphCalendarInfo>
{
    private final String name;

    public CalendarFolderLink(GraphClientImpl client, String name) {
        super(client);
        this.name = name;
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
        JsonObject content = new JsonObject();
        content.put(StringDecoder.decodeString(new byte[] {}), (Object) this.name);
        return content.toString();
    }

    @Override
    protected void onResponseText(String text) {
        this.setResult(GraphItemConverter.parseCalendarInfo(new JsonObject(text)));
    }
}
