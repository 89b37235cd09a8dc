/*
 * A message copy request with copyFlag set, whose path is the source item's prefix, '/', its inner
 * id and a fixed suffix.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FlaggedItemPathRequest extends MessageCopyRequest
{
    public FlaggedItemPathRequest(GraphClientImpl context, String itemPath, String toPath)
    {
        super(context, itemPath, toPath);
        copyFlag = true;
    }

    @Override
    public String getPathSuffix()
    {
        return StringHelper.concat(new String[] { itemPath.getPrefix(), "/", itemPath.getId(), XorStringDecoder.decode(new byte[] {}) });
    }
}
