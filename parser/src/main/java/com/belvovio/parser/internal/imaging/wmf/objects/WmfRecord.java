package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;

/**
 * Class WmfRecord.
 */
public abstract class WmfRecord extends CloneableBase {
}
