package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * The names of the header fields a DKIM signature covers: a collection of strings with no members beyond those of Collection.
 */
public class HeaderNameList extends Collection<String> {

}
