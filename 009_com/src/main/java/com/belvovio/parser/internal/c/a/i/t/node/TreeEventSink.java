/*
 * Adds resource delivery; NodeParser collects resources only for sinks implementing this.
 */
package com.belvovio.parser.internal.c.a.i.t.node;

interface TreeEventSink extends TreeEvents {
	void addResource(int id, byte[] data);
}
