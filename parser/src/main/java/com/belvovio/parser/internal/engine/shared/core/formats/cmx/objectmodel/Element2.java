/*
 * Empty marker type that lets containers and styled elements share element lists.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

public interface Element2
{
}
