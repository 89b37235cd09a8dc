/*
 * Folder entry request that overrides getFilter to return the container's path, a slash, its name
 * and a decoded suffix.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FolderPathRequest extends GraphFolderEntry {

    public FolderPathRequest(GraphClientImpl client, String containerUri, String entryUri) {
        super(client, containerUri, entryUri);
    }

    @Override
    public String getFilter() {
        return StringHelper.concat(new String[]{containerUri.getPath(), "/", containerUri.getName(), ResourceStringReader.decodeString(new byte[]{})});
    }
}
