/*
 * Empty abstract root for these records that ties them to CloneableBase copying.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public abstract class EmfItemBase extends CloneableBase
{
}
