package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of folders.
 */
public class ExchangeFolderInfoCollection extends Collection<ExchangeFolderInfo> {
}
