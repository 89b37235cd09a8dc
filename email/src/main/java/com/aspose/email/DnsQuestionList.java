package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class DnsQuestionList extends List<DnsQuestion> {
	/**
	 * Initializes a new instance of the DnsQuestionList class.
	 */
	public DnsQuestionList() {
	}
}
