/*
 * Holds a name fixed at construction, exposed to subclasses, which must implement the setter.
 */
package com.belvovio.parser.internal.html.dom.events;

public abstract class EventNameHolder {

	private final String name;

	protected EventNameHolder(String name) {
		this.name = name;
	}

	protected String getName() {
		return name;
	}
	
	public abstract void setName(String val);
}
