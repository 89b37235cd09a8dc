/*
 * Empty abstract BaseObject subtype that adds no members. EmfPlusObjectRecord extends it.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public abstract class AbstractBrush extends BaseObject {
}
