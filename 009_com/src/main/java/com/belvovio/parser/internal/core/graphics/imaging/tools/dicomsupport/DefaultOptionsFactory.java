/*
 * Builds DicomOptions whose device is a DicomFrameInfo of type 1 carrying JpegEncoderOptions
 * metadata, and fills gaps in caller-supplied options from that default. withDefaults changes and
 * returns the object it is given; only a null argument gets the fresh default instead.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport;

import com.belvovio.parser.internal.imaging.dicom.DicomFrameInfo;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ArrayOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;

public final class DefaultOptionsFactory {
	public static DicomOptions createDefaultOptions() {
		DicomFrameInfo deviceInfo = new DicomFrameInfo();
		deviceInfo.setType(1);
		deviceInfo.setMetadata(new JpegEncoderOptions());
		
		DicomOptions raw = new DicomOptions();
		raw.setDevice(deviceInfo);
		
		return raw;
	}
	
	/**
	 * Only one branch runs. A missing device is replaced whole, a type 1 device gets metadata if
	 * it has none, and a type 2 device gets a stream if it has none. Other types and complete
	 * devices pass unchanged. A default is built on every call even when unused.
	 */
	public static DicomOptions withDefaults(DicomOptions dicomOptions) {
		DicomOptions defaultOptions = createDefaultOptions();
		
		if (dicomOptions == null) {
			return defaultOptions;
		} else if (dicomOptions.getDevice() == null) {
			dicomOptions.setDevice(defaultOptions.getDevice());
		} else if (dicomOptions.getDevice().getType() == 1
				&& dicomOptions.getDevice().getMetadata() == null) {
			dicomOptions.getDevice().setMetadata(new JpegEncoderOptions());
		} else if (dicomOptions.getDevice().getType() == 2
				&& dicomOptions.getDevice().getStream() == null) {
			dicomOptions.getDevice().setStream(new ArrayOptions());
		}
		
		return dicomOptions;
	}
}
