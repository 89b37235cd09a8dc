/*
 * Empty abstract class with no members. Attribute extends it.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public abstract class Shape2 {
}
