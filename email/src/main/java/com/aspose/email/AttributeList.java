package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class AttributeList extends List<TnefAttribute> {
    /**
     * Initializes a new instance of this class.
    */
    public AttributeList()
    {
    }
}
