/*
 * Invokes each entry of the owner's invocationList in turn with the same sender and args; owner is
 * fixed at construction and is its only state.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.l;
import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

class CanExecuteChangedRaiser extends n {
	final l<n> owner;

	CanExecuteChangedRaiser(l<n> source) {
		super();
		owner = source;
	}

	@Override
	public void invoke(Object sender, m args) {
		for (n handler : owner.invocationList) {
			handler.invoke(sender, args);
		}
	}
}
