/*
 * Untyped List subclass that NamedCollection uses to hold its NamedEntry items.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class NamedEntryList extends List
{
    public NamedEntryList() {
    }
}
