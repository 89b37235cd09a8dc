/*
 * Abstract delegate type whose subclasses build a ParsedNode from a node name and options.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.Delegate;

abstract class AbstractNodeFactory extends Delegate
{
	public abstract ParsedNode create(NodeName name, NodeOptions opts);
}
