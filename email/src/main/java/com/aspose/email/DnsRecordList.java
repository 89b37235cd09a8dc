package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/// List of the resource records of a DNS message section.
class DnsRecordList extends List<DnsRecord>
{
	public DnsRecordList()
	{
	}
}
