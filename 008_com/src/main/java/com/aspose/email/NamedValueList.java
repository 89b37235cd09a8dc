/*
 * Typed list of NamedValue entries, used as GroupNode's child collection.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class NamedValueList extends List<NamedValue>
{
	 public NamedValueList()
	 {
		 super();
	 }
}
