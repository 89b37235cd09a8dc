/*
 * Predicate that decides whether an event is accepted.
 */
package com.belvovio.parser.internal.html.dom.events;

public interface EventFilter {
	
	boolean accept(Event e);

}
