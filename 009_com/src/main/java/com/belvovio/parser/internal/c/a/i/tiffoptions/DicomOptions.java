/*
 * Sealed image options holding a DICOM frame description and an int limit that starts at 2 and has
 * no setter; memberwiseClone carries both over through the copy constructor.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.imaging.dicom.DicomFrameInfo;

public class DicomOptions extends ImageOptionsBase
{

    private DicomFrameInfo device;

    public final DicomFrameInfo getDevice()
    {
        return device;
    }

    public final void setDevice(DicomFrameInfo value)
    {
        device = value;
    }

	private int limit;

    public final int getLimit()
    {
        return limit;
    }

    /**
        Initializes an instance of this class.
    */
    public DicomOptions()
    {
        setSealed(true);
        limit = 2;
    }

    public DicomOptions(DicomOptions source)
    {
        super(source);
        // The frame info object is shared by reference, so changes made to it show in both the
        // source and the copy.
        device = source.device;
        limit = source.limit;
    }

    /**
        Creates a new object that is a copy of the current instance.
    */
    @Override
    protected Object memberwiseClone()
    {
        return new DicomOptions(this);
    }
}
