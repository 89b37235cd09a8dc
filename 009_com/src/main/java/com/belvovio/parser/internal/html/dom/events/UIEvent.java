/*
 * UI event that can carry a view window and a numeric detail, both read from a UIEventInit
 * dictionary. The single-argument constructor leaves them at null and 0.
 */
package com.belvovio.parser.internal.html.dom.events;

import com.belvovio.parser.internal.common.vendor.pd.internal.html.window.Window;
import com.belvovio.parser.internal.common.vendor.pd.internal.accessors.DictionaryAccessor;
import com.belvovio.parser.internal.common.vendor.pd.internal.runtime.ValueConverter;

public class UIEvent extends Event {

	private Window view;
	private long detail;
	
	public UIEvent(String type) {
		super(type);
	}
	
	public UIEvent(String type, UIEvent.UIEventInit init) {
		super(type, init);
		this.setView(init.getView());
		this.setDetail(init.getDetail());
	}
	
	public static Event createLoadEvent(UIEvent.UIEventInit init) {
		return createEvent("load", init);
	}
	
	/**
	 * Overloads Event.createEvent: a UIEventInit argument builds a UIEvent rather than a plain
	 * Event, and it marks the caller's init trusted.
	 */
	public static Event createEvent(String type, UIEvent.UIEventInit init) {
		init.setTrusted(true);
		return new UIEvent(type, init);
	}
	
	private void setView(Window view) {
		this.view = view;
	}
	
	private void setDetail(long detail) {
		this.detail = detail;
	}
	
	public static class UIEventInit extends Event.EventInit {

		public Window getView() {
			// Looks up "view" without a default, then converts the result with ValueConverter.as
			// to Window.
			return ValueConverter.as(DictionaryAccessor.getItem(String.class, Object.class, Window.class, this, "view"), Window.class);
		}

		public long getDetail() {
			// Reads 0L when no "detail" entry is present.
			return DictionaryAccessor.getItem(String.class, Object.class, Long.class, this, "detail", 0L);
		}
	}
}
