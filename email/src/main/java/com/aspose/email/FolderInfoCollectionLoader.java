/*
 * Pages through child folder listings beneath a root folder alias and converts each response into
 * a GraphFolderInfoCollection. A null or blank root falls back to the known mail folders alias.
 * The parsed reference supplies the request path and the parent path. It also supplies the
 * composite id handed to the folder collection. When its flags are nonzero, it sets the resource
 * type and secondary id as well.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;

class FolderInfoCollectionLoader extends PagedRequest<GraphFolderInfoCollection> {
    private final ItemIdentifier folderRef;

    public FolderInfoCollectionLoader(GraphClientImpl client, String rootFolder) {
        this(client, rootFolder, null);
    }

    public FolderInfoCollectionLoader(GraphClientImpl client, String rootFolder, ODataQueryBuilder parameters) {
        super(client, parameters);
        String checkedFolder = rootFolder == null ? "" : rootFolder;
        // Because the input is trimmed first, whitespace-only input also selects the default.
        if ("".equals(StringHelper.trim(checkedFolder))) {
            rootFolder = GraphKnownFolders.MailFolders;
        }
        this.folderRef = ItemIdentifier.parseAlias(rootFolder);
    }

    @Override
    public String getPath() {
        String name = folderRef.getName();
        name = name == null ? "" : name;
        if (StringHelper.trim(name).length() == 0) {
            String path = folderRef.getPath();
            // The suffix is added only when a slash appears after the first character. For
            // example, 'a/b' gains it, while '/a' and 'a' do not. A null path is returned as null.
            if (path != null && path.indexOf("/") > 0) {
                path = path + ResourceStringReader.decodeString(new byte[]{});
            }
            return path;
        }
        return StringHelper.concat(new String[]{folderRef.getPath(), "/", folderRef.getName(), ResourceStringReader.decodeString(new byte[]{})});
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
        String parent = getPath();
        GraphFolderInfoCollection collection = GraphFolderInfoCollection.fromJson(json, new CompositeEntryId(folderRef.getType(), folderRef.getName(), folderRef.getValue(), folderRef.getPath(), folderRef.getFlags(), folderRef.getExtra()), parent);
        setResult(collection);
    }
}
