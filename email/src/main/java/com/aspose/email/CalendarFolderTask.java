/*
 * Creates a calendar folder with a given name under the well-known calendars location and returns
 * it as GraphCalendarInfo. All routing values come from the parsed calendars identifier; the
 * caller supplies only the folder name, which is sent as a one-key JSON object. The reply is
 * parsed, given a fixed container class property, and given an OBJECT_URI that encodes the new
 * folder's id under the calendars path.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

class CalendarFolderTask extends AbstractRestRequest<GraphCalendarInfo> {

    /**
     * The initializer runs before the constructor body, so the identifier is ready before any
     * override is called.
     */
    private final EntryIdentifier calendarPath = EntryIdentifier.parseId(GraphKnownFolders.Calendars);
    private final String folderName;

    @Override
    public String getFilter() {
        return this.calendarPath.getEntityType();
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return calendarPath != null && calendarPath.getVersion() != 0 ? calendarPath.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return calendarPath != null && calendarPath.getVersion() != 0 ? calendarPath.getOwnerId() : super.getResourceId2();
    }

    public CalendarFolderTask(GraphClientImpl context, String folderName) {
        super(context);
        this.folderName = folderName;
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader reader = new JsonReader();
        // The JsonReader is used as a builder here, with a single key mapped to the folder name.
        reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) folderName);
        return reader.toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader json = new JsonReader(response);
        this.setResult(GraphItemConverter.parseCalendarInfo(json));
        // The container class is a fixed value added after parsing, not read from the reply.
        this.getResult().getProperties().add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringDecoder.decode(new byte[] {})));
        // The identifier pairs the item id from the reply with the calendars path's type, entity
        // type, version and owner.
        EntryIdentifier ei = new EntryIdentifier(calendarPath.getType(), json.getString(""), null, calendarPath.getEntityType(), calendarPath.getVersion(), calendarPath.getOwnerId());
        this.getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, ei.encode());
    }
}
