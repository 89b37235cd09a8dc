/*
 * Lists tasks in a To Do task folder through the inherited paged request. The folder's encoded
 * entry id is decoded once. Its entity type and item id build the path, and its resource type and
 * owner id, when present, override the context ones. Each page is parsed by TaskMapper with the
 * folder id and path.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;

class TaskFolderRequest extends PagedGraphRequest<MapiTaskCollection> {

    protected final EntryIdentifier folderId;

    public TaskFolderRequest(SyncContext syncContext, String baseNamespace) {
        this(syncContext, baseNamespace, null);
    }

    public TaskFolderRequest(SyncContext syncContext, String baseNamespace, ODataQueryBuilder queryBuilder) {
        super(syncContext, queryBuilder);
        if (StringHelper.isNullOrEmpty(baseNamespace)) {
            this.folderId = EntryIdentifier.parseId(GraphKnownFolders.TodoTasks);
        } else {
            this.folderId = EntryIdentifier.parseId(baseNamespace);
        }

    }

    @Override
    public String getFilter() {
        String filter1 = folderId.getItemId();
        filter1 = filter1 == null ? "" : filter1;
        // With an empty or blank item id, the path is just the entity type. Otherwise it becomes
        // entity type, "/", item id and a suffix.
        return new TextBuffer().append(folderId.getEntityType()).append(StringHelper.trim(filter1).length() == 0 ? "" : StringHelper.concat(new String[]{"/", folderId.getItemId(), ResourceStringDecoder.decode(new byte[]{})})).toString();
    }

    @Override
    public int getResourceType() {
        // A nonzero version in the folder id selects that resource type instead of the context
        // default.
        return folderId != null && folderId.getVersion() != 0 ? folderId.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return folderId != null && folderId.getVersion() != 0 ? folderId.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected void parsePage(JsonReader page) {
        // The folder id and path are passed along so TaskMapper can give each task an id tied to
        // this folder.
        setResult(TaskMapper.readTasks(page, folderId, getFilter()));
    }
}
