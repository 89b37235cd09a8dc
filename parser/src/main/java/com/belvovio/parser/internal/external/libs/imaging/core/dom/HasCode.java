/*
 * Interface whose one method returns a HasDetail, which is itself a subtype of HasCode.
 */
package com.belvovio.parser.internal.external.libs.imaging.core.dom;

public interface HasCode
{
    HasDetail getCode();
}
