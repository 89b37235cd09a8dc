/*
 * Adds a Detail accessor on top of HasCode, so each HasDetail also supplies a HasDetail code.
 */
package com.belvovio.parser.internal.external.libs.imaging.core.dom;

public interface HasDetail extends HasCode
{
    Detail getDetail();
}
