/*
 * Contract for media condition parts: describe returns the condition's text form.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.media;

public interface Condition {
	String describe();
}
