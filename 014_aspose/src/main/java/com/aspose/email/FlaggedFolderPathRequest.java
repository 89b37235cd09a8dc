/*
 * Message entry request whose path is the container's path, a slash, its name and a decoded
 * suffix; it is marked loaded when it is constructed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FlaggedFolderPathRequest extends GraphMessageEntry {

    public FlaggedFolderPathRequest(GraphClientImpl client, String containerUri, String entryUri) {
        super(client, containerUri, entryUri);
        super.loaded = true;
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{containerUri.getPath(), "/", containerUri.getName(), ResourceStringReader.decodeString(new byte[]{})});
    }
}
