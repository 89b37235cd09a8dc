/*
 * Typed collection of ImapFolderInfo items that ImapFolderInfoCollection extends, built empty or
 * over a supplied list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.objectmodel.Collection;

public class ImapFolderInfoCollectionBase
        extends
        Collection<ImapFolderInfo> {
    public ImapFolderInfoCollectionBase() {
    }

    public ImapFolderInfoCollectionBase(final IGenericList list) {
        super(list);
    }
}
