package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The permissions set on an Exchange folder (folder and calendar permissions).
 */
public class ExchangePermissionCollection extends List<ExchangeBasePermission>
{
}
