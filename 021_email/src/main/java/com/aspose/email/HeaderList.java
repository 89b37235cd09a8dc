package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * A collection of strings with no members beyond those of Collection.
 */
public class HeaderList extends Collection<String> {

}
