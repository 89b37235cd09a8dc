/*
 * Marker interface with no members. HasDetail.getDetail returns values of this type.
 */
package com.belvovio.parser.internal.external.libs.imaging.core.dom;

public interface Detail
{
}
