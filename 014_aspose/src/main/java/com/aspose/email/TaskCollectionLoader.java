/*
 * Pages through the tasks of a task folder and converts each response into a MapiTaskCollection.
 * The constructor resolves the folder alias and falls back to the known to-do tasks folder when
 * none is given. That reference then shapes the request path. When it is flagged, it also sets the
 * resource type and secondary id that the request reports.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

class TaskCollectionLoader extends PagedRequest<MapiTaskCollection> {
    protected final ItemIdentifier folderRef;

    public TaskCollectionLoader(GraphClientImpl client, String folderUri) {
        this(client, folderUri, null);
    }

    public TaskCollectionLoader(GraphClientImpl client, String folderUri, ODataQueryBuilder parameters) {
        super(client, parameters);

        // Null or empty input selects the default to-do tasks folder.
        if (StringHelper.isNullOrEmpty(folderUri)) {
            this.folderRef = ItemIdentifier.parseAlias(GraphKnownFolders.TodoTasks);
        } else {
            this.folderRef = ItemIdentifier.parseAlias(folderUri);
        }
    }

    @Override
    public String getPath() {
        String name = folderRef.getName();
        name = name == null ? "" : name;

        // With a blank or null name the path is just the folder path; otherwise a slash, the name
        // and a decoded suffix are appended.
        return new TextBuilder()
                .append(folderRef.getPath())
                .append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[]{"/", folderRef.getName(), ResourceStringReader.decodeString(new byte[]{})}))
                .toString();
    }

    @Override
    public int getResourceType() {
        if (folderRef != null && folderRef.getFlags() != 0) {
            return folderRef.getFlags();
        }

        return super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        if (folderRef != null && folderRef.getFlags() != 0) {
            return folderRef.getExtra();
        }

        return super.getResourceId2();
    }

    @Override
    protected void readPage(ContactSourceEntry json) {
        MapiTaskCollection collection = MapiTaskConverter.parseTasks(json, folderRef, getPath());
        setResult(collection);
    }
}
