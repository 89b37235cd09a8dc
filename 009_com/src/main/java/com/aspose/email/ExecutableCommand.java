package com.aspose.email;

import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.c.a.e.system.l;
import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;
import com.belvovio.parser.internal.c.a.e.system.q;

abstract class ExecutableCommand extends ICommand implements q {
	// ///
	//
	// fields' declaration

	private boolean enabled = true;
	private final Object lock = new Object();
	// ///
	//
	// events' declaration

	n raiseHandler;
	final private l<n> raiseEvent = new l<n>() {
		{
			raiseHandler = new CanExecuteChangedRaiser(this);
		}
	};

	/**
	 * Notifies subscribers that the executable state has changed.
	 */
	protected final void raiseCanExecuteChanged() {
		if (raiseHandler != null) {
			raiseHandler.invoke(this, new m());
		}
	}

	// forwards to the subscribers of canExecuteChanged
	n changedHandler;
	public final l<n> canExecuteChanged = new l<n>() {
		{
			changedHandler = new CanExecuteChangedForwarder(this);
		}
		
	};

	// ///
	//
	// methods' declaration
	@Override
	public boolean canExecute() {
		return enabled;
	}

	/**
	 * 
	 * @param value
	 *            whether the command may be executed
	 */

	protected final void setCanExecute(boolean value) {
		if (enabled == value) {
			return;
		}
		
		synchronized (lock) {
			enabled = value;
			raiseCanExecuteChanged();
		}
	}

	@Override
	public final ICommand execute() {
		if (!canExecute()) {
			throw new F(StringDecoder.decode(new byte[] {}));
		}
		
		try {
			setCanExecute(false);
			executeCore();
		} finally {
			setCanExecute(true);
		}
		return this;
	}

	protected abstract void executeCore();

	// ///
	//
	// IDisposable member(s)

	@Override
	public void dispose() {
		// do nothing
	}
}
