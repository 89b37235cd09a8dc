package com.aspose.email;

abstract class NodeResolver {
	/**
	 * Subclasses map a name, path and context to a resolved node.
	 */
	public abstract ResolvedNode resolve(String name, NodePath path, String context);
}
