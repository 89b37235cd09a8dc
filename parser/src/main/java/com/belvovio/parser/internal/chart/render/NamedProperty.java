/*
 * Holds a property's name, value, kind, flag byte and enabled state, with no setters.
 */
package com.belvovio.parser.internal.chart.render;

class NamedProperty {
	private String name;
	private String value;
	private String kind;
	private byte flags;
	private boolean enabled;

	/**
	 * This constructor always leaves the property disabled. Use the five-argument constructor to
	 * enable it.
	 */
	NamedProperty(String name, String v, String kind, byte flags) {
		this.name = name;
		value = v;
		this.kind = kind;
		this.flags = flags;
		enabled = false;
	}

	NamedProperty(String name, String v, String kind, byte flags, boolean enabled) {
		this.name = name;
		value = v;
		this.kind = kind;
		this.flags = flags;
		this.enabled = enabled;
	}

	final String getName() {
		return name;
	}

	final String getValue() {
		return value;
	}

	final String getKind() {
		return kind;
	}

	final byte getFlags() {
		return flags;
	}

	final boolean isEnabled() {
		return enabled;
	}
}
