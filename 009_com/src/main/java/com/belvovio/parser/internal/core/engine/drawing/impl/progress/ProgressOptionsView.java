/*
 * Declares no members of its own, only those inherited from ProgressOptions.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.progress;

public interface ProgressOptionsView extends ProgressOptions {
}
