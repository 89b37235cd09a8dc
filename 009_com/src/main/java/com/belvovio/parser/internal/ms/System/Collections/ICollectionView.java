/*
 * Marker subtype of ICollection that declares no members of its own.
 */
package com.belvovio.parser.internal.ms.System.Collections;

public interface ICollectionView extends ICollection
{
}
