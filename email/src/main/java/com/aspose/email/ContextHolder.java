/*
 * Mutable holder for one EncodingHelper context, null until setContext is called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;

final class ContextHolder {
	private EncodingHelper context;

	public final EncodingHelper getContext() {
		return context;
	}

	public final void setContext(EncodingHelper value) {
		context = value;
	}

	public ContextHolder() {
	}
}
