/*
 * An identified record that carries only the inherited id.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrPlaceholderRecord extends CdrIdentifiedObject
{
}
