/*
 * A list of TnefRecord items, with only a no-argument constructor.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class TnefRecordList extends List<TnefRecord>
{
public TnefRecordList()
{
}
}
