/*
 * Wraps a DateConverter under another key name: getKeyName returns the given alias, and every
 * other overridden getter forwards to the wrapped converter. The alias therefore shares that
 * converter's names, index and rules.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ZoneAlias extends DateConverter {
	private final String alias;
	private final DateConverter inner;

	ZoneAlias(DateConverter inner, String timeZoneKeyname) {
		this.alias = timeZoneKeyname;
		this.inner = inner;
	}

	@Override
	String getKeyName() {
		return alias;
	}

	@Override
	String getDisplayName() {
		return inner.getDisplayName();
	}

	@Override
	String getStandardName() {
		return inner.getStandardName();
	}

	@Override
	int getIndex() {
		return inner.getIndex();
	}

	@Override
	List<TimeZoneRule> getRules() {
		return inner.getRules();
	}
}
