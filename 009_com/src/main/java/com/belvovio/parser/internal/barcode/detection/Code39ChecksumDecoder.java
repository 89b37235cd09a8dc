/*
 * Detector that, through AbstractRssDetector, splits sampled scan data into rows and hands them to
 * a UpcEReader when UPC_E is enabled. buildRows groups samples by the active table's pattern
 * lengths, using the parameters' scale and this detector's offset. buildMarkerRows uses the marker
 * table with the minimum ratio and start index, all read from PixelSizeChunk.OPTIONS. isSupported
 * and createDecoders depend on the same UPC_E flag.
 */
package com.belvovio.parser.internal.barcode.detection;

import java.util.ArrayList;
import java.util.List;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.scan.BitUtils;

class Code39ChecksumDecoder extends AbstractRssDetector {
	@Override
	protected PatchCodeOptions getParameters() {
		return PixelSizeChunk.OPTIONS;
	}

	@Override
	public List<DatabarRow> buildRows(List<BitUtils.Sample> samples) {
		return FilterBase.filterRows(samples, activeTable.groupsByLength, 1, getParameters().getScale(), this.offset);
	}

	@Override
	public List<DatabarRow> buildMarkerRows(List<BitUtils.Sample> samples) {
		return FilterBase.filterRows(samples, getParameters().markerTable.groupsByLength, 1, getParameters().getMinRatio(), getParameters().getStartIndex());
	}

	@Override
	protected List<BarcodeReaderBase> createDecoders(BarcodeContext context) {
		// The list is created per call and is returned empty when UPC_E is off.
		List<BarcodeReaderBase> decoders = new ArrayList<>();
		if (context.isEnabled(BarcodeFormat.UPC_E)) {
			decoders.add(new UpcEReader());
		}
		return decoders;
	}

	@Override
	public boolean isSupported(BarcodeContext context) {
		return context.isEnabled(BarcodeFormat.UPC_E);
	}

	@Override
	public DecoderFactory copy() {
		return new Code39ChecksumDecoder(this);
	}

	public Code39ChecksumDecoder(ScanOptions options, DecoderContext decoderContext) {
		super(options, decoderContext);
	}

	public Code39ChecksumDecoder(Code39ChecksumDecoder code) {
		super(code);
	}
}
