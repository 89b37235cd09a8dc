/*
 * Value type backed by a Node2. Its nested Kind has two instances built from 0 and 1, and its
 * static block calls register with Kind.class after both are created, because static initializers
 * run in textual order.
 */
package com.belvovio.parser.internal.core.common.engine.toolkit.values;

import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.core.common.engine.toolkit.reflection2.CcittReader;

public class Constants extends ValueBase {
	protected Constants(Node2 source) {
		super(source);
	}

	public static final class Kind extends CcittReader<Kind> {
		public static final Kind ZERO = new Kind(0);
		public static final Kind ONE = new Kind(1);

		static {
			register(Kind.class);
		}

		public Kind() {}

		protected Kind(int value) {
			super(value);
		}
	}
}
