package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of ExchangeFolderPermission objects.
 */
public final class ExchangeFolderPermissionCollection extends Collection<ExchangeFolderPermission> {
}
