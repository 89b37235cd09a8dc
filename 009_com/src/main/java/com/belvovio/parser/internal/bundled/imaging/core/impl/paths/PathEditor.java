/*
 * Adds nothing to the base helpers; the base constructor rejects a null frame.
 */
package com.belvovio.parser.internal.bundled.imaging.core.impl.paths;

import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;

public class PathEditor extends PathActionBase
{
    public PathEditor(TiffFrame frame)
    {
        super(frame);
    }
}
