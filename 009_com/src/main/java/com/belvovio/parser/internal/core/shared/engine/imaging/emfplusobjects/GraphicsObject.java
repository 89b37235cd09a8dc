/*
 * Abstract BaseObject subtype with no members. HatchBrush and SolidBrush extend it.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public abstract class GraphicsObject extends BaseObject {
}
