package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
* Represents a collection of <see cref="VCardLabel"/> objects.
*/
public final class VCardLabelCollection extends List<VCardLabel>
{
}
