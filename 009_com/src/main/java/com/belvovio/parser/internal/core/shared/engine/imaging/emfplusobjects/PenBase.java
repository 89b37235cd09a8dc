/*
 * Abstract BaseObject subtype with no members. BrushRecord extends it.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public abstract class PenBase extends BaseObject {
}
