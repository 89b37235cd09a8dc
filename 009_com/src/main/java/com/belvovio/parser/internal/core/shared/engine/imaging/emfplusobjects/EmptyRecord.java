/*
 * Concrete BaseObject subtype with no fields or behavior of its own.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class EmptyRecord extends BaseObject {
}
