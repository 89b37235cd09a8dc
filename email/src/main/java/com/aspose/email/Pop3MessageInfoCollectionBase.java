package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a generic POP3 mail messages collection.
 * 
 */
public class Pop3MessageInfoCollectionBase extends Collection<Pop3MessageInfo> {
}
