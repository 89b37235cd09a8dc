/*
 * Recognizes HTML event-handler attribute names and enumerates the event names behind them.
 * isEventAttribute strips the "on" prefix and looks the rest up in a fixed name array. The four
 * shared constants differ only in which array they hold: none, body, window or general element
 * events.
 */
package com.belvovio.parser.internal.html.dom.events;

import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.enumerators.StringEnumerator;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.common.vendor.pd.internal.iteration.FieldEnumerator;

import java.util.Iterator;

public abstract class EventAttributes implements Enumerable<String> {

	public static final EventAttributes EMPTY_ATTRIBUTES = new EmptyEventAttributes();
	public static final EventAttributes BODY_ATTRIBUTES = new BodyEventAttributes();
	public static final EventAttributes WINDOW_ATTRIBUTES = new WindowEventAttributes();
	public static final EventAttributes ELEMENT_ATTRIBUTES = new ElementEventAttributes();

	private String[] names;

	protected EventAttributes(String[] names) {
		this.names = names;
	}

	public boolean isEventAttribute(String name) {
		// At least one character must follow "on". Thus "on" alone is rejected, while "onclick"
		// checks "click" against the array.
		if (name.length() < 3) {
			return false;
		}
		// The prefix match is case-sensitive, so "ONCLICK" is rejected.
		if (name.charAt(0) != 'o' || name.charAt(1) != 'n') {
			return false;
		}
		return this.containsName(StringUtils.substring(name, 2));
	}

	public boolean containsName(String name) {
		// Linear search for an exact, case-sensitive match.
		return ArrayHelper.indexOf(this.names, name) != -1;
	}

	@Override
	public Enumerator<String> getEnumerator() {
		// getIterator and iterator delegate here, so every iteration path gives the same
		// enumerator over the names.
		return new StringEnumerator(ArrayHelper.clone(this.names));
	}
	
	@Override
	public FieldEnumerator getIterator() {
		return this.getEnumerator();
	}
	
	@Override
	public Iterator iterator() {
		return this.getEnumerator();
	}
	
	/**
	 * Each subclass's getIterator and iterator overrides return the same enumerator the base class
	 * would; the subclasses differ only in the array they pass up.
	 */
	private static class EmptyEventAttributes extends EventAttributes {
		public EmptyEventAttributes() {
			// With no names, isEventAttribute is false for every input and enumeration yields
			// nothing.
			super(new String[0]);
		}
		
		@Override
		public FieldEnumerator getIterator() {
			return super.getEnumerator();
		}
		
		@Override
		public Iterator iterator() {
			return super.getEnumerator();
		}
	}

	private static class BodyEventAttributes extends EventAttributes {
		public BodyEventAttributes() {
			super(HtmlTags.EventAttributeNames.BODY_EVENTS);
		}
		
		@Override
		public FieldEnumerator getIterator() {
			return super.getEnumerator();
		}
		
		@Override
		public Iterator iterator() {
			return super.getEnumerator();
		}
	}

	private static class WindowEventAttributes extends EventAttributes {
		public WindowEventAttributes() {
			super(HtmlTags.EventAttributeNames.WINDOW_EVENTS);
		}
		
		@Override
		public FieldEnumerator getIterator() {
			return super.getEnumerator();
		}
		
		@Override
		public Iterator iterator() {
			return super.getEnumerator();
		}
	}

	private static class ElementEventAttributes extends EventAttributes {
		public ElementEventAttributes() {
			super(HtmlTags.EventAttributeNames.ELEMENT_EVENTS);
		}
		
		@Override
		public FieldEnumerator getIterator() {
			return super.getEnumerator();
		}
		
		@Override
		public Iterator iterator() {
			return super.getEnumerator();
		}
	}

}
