/*
 * Tracks per-thread nested scopes, each bound to an ElementNode. Creating a scope pushes it and
 * makes it current; getCurrent returns the current scope for the calling thread only.
 */
package com.belvovio.parser.internal.c.a.i.t.node;

import com.belvovio.parser.internal.core.common.impl.model.containers.Stack;
import com.belvovio.parser.internal.runtime.Disposable;

public class ParseScope implements Disposable {
	private static final ThreadLocal<Stack<ParseScope>> stack = new ThreadLocal<Stack<ParseScope>>();
	private static final ThreadLocal<ParseScope> parseScope = new ThreadLocal<ParseScope>();
	public ParseScope(ElementNode container) {
		Stack<ParseScope> threadStack = stack.get();
		if (threadStack == null){
			threadStack = new Stack<ParseScope>();
			stack.set(threadStack);
		}

		threadStack.push(this);
		parseScope.set(this);
		this.container = container;
	}

	public ElementNode getContainer() {
		return container;
	}

	private final ElementNode container;

	public static ParseScope getCurrent() {
		return parseScope.get();
	}

	/**
	 * Pops whatever is on top, so scopes must be disposed in reverse order of creation. Example:
	 * create A, then B; disposing B makes A current, and disposing A leaves the stack empty and
	 * current null.
	 */
	@Override
	public void dispose() {
		parseScope.set(null);
		Stack<ParseScope> threadStack = stack.get();
		if (threadStack == null)
			return;

		threadStack.pop();
		if (threadStack.size() == 0)
			return;

		parseScope.set(threadStack.peek());
	}
}
