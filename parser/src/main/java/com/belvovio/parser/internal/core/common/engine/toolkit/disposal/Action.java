package com.belvovio.parser.internal.core.common.engine.toolkit.disposal;

/**
 * No-argument callback; ActionList runs these and DisposeAction implements one.
 */
public interface Action {
	void invoke();
}
