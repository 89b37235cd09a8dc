/*
 * Listener options stored as boolean dictionary entries under the keys "capture" and
 * "afterNative". Each getter reads false when its key was never set, so an empty options object
 * means a non-capturing listener.
 */
package com.belvovio.parser.internal.html.dom.events;

import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.common.vendor.pd.internal.accessors.DictionaryAccessor;

public class EventListenerOptions extends Dictionary<String, Boolean> {

	public boolean getCapture() {
		return DictionaryAccessor.getItem(String.class, Boolean.class, Boolean.class, this, "capture", false);
	}

	public void setCapture(boolean value) {
		this.set_Item("capture", value);
	}

	public boolean isAfterNative() {
		return DictionaryAccessor.getItem(String.class, Boolean.class, Boolean.class, this, "afterNative", false);
	}

	public void setAfterNative(boolean value) {
		this.set_Item("afterNative", value);
	}

}
