package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represent a collection of DnsRecordBase objects.
 *
 */
class RecordList extends List<DnsRecord> {
	
	public RecordList() {
		super();
	}
}
