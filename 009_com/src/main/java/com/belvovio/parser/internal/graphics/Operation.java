/*
 * Abstract step that each subclass applies to a given Matrix.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public abstract class Operation {

	public abstract void apply(Matrix matrix);
}
