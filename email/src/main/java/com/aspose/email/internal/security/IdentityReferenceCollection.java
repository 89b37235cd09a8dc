package com.aspose.email.internal.security;

import com.aspose.email.system.collections.generic.List;

/**
 * The identity references (account names, security identifiers) that an operation could not
 * translate; IdentityNotMappedException hands it out for callers to fill and read.
 */
public class IdentityReferenceCollection extends List<Object>
{
    public IdentityReferenceCollection()
    {
    }
}
