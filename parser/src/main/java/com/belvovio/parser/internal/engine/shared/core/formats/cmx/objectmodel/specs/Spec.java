/*
 * Empty marker type that lets StyledElement hold any kind of spec.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

public interface Spec
{
}
