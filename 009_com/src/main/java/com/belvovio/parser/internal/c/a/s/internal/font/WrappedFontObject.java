/*
 * Forwards the name, style, descriptor and metrics getters to a wrapped delegate, and limits
 * getGlyph to codes that its owner glyph set contains. As a listener and visitor it edits a code
 * point session. Each edit unlocks the session and relocks it in a finally block, so the session
 * ends up locked even if an edit fails.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;

public class WrappedFontObject extends OccurrenceItemId implements Listener, ItemVisitor, PostScriptValue {

	@Override
	public String getName() {
		return this.delegate.getName();
	}

	@Override
	public String getFullName() {
		return this.delegate.getFullName();
	}

	@Override
	public int getStyle() {
		return this.delegate.getStyle();
	}

	@Override
	public String getFamilyName() {
		return this.delegate.getFamilyName();
	}

	@Override
	public FontDescriptor getDescriptor() {
		return this.delegate.getDescriptor();
	}

	@Override
	public FontMetrics getMetrics() {
		return this.delegate.getMetrics();
	}

	private OccurrenceItemId delegate;
	private GlyphSet owner;
	private CodePointCollection session;
	private Object syncRoot;
	private boolean initialized;


	public final GlyphSet getOwner() {
		return this.owner;
	}

	public FontObject getDelegate() {
		return requireDelegate();
	}

	@Override
	public Glyph getGlyph(Pen opCode) {
		// A code missing from the owner gives null rather than a glyph from the base lookup.
		if (getOwner().contains(opCode))
			return super.getGlyph(opCode);
		return null;
	}

	// Fails when the delegate has not been initialized.
	private FontObject requireDelegate() {
		// The flag is checked once without the lock and again while holding syncRoot; if it is
		// still false, the call throws NotImplementedException2.
		if (!this.initialized)
			synchronized (this.syncRoot) {
				if (!this.initialized) {
					throw new NotImplementedException2();
				}
			}
		return this.delegate;
	}


	@Override
	public final void accept(Object fragment) {
        try {
            session.unlock();
            // Accepting any fragment empties the whole session; the fragment itself is not
            // examined.
            session.clearAll();
        }
        finally {
            session.lock();
        }
	}


	@Override
	public final void visit(Object fragment, ItemContext context) {
        try {
            session.unlock();
            // Each visit adds the code derived from the context value.
            session.add(getCode(context.value));
        }
        finally {
            session.lock();
        }
	}
}
