/*
 * A folder copy request whose path is the source item's prefix, '/', its inner id and a fixed
 * suffix; everything else comes from FolderCopyRequest.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemPathRequest extends FolderCopyRequest
{
    public ItemPathRequest(GraphClientImpl context, String itemPath, String toPath)
    {
        super(context, itemPath, toPath);
    }

    @Override
    public String getPathSuffix()
    {
        return StringHelper.concat(new String[] { itemPath.getPrefix(), "/", itemPath.getId(), XorStringDecoder.decode(new byte[] {}) });
    }
}
