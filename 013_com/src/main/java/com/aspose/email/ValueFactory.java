/*
 * Wraps a RequestContext in a new RequestContextConnection so it can be used where an
 * ImapConnection is expected.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;

class ValueFactory
{
	/// 
    /// Wraps the specified value
    /// 
    public static ImapConnection wrap(RequestContext value)
    {
        return new RequestContextConnection(value);
    }
}
