/*
 * Scanner for Code 128 symbols that plugs Code128Settings into the shared PatternScannerBase
 * machinery. It supplies a single Code128SymbolReader only while the context enables CODE128.
 * createDecoders delegates to createDecoderList, so it agrees with isSupported, and copy builds
 * the new instance through the copy constructor.
 */
package com.belvovio.parser.internal.barcode.detection;

import java.util.List;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.collections.PointList;

class Code128Decoder extends PatternScannerBase {

	@Override
	protected BarcodeSettings getSettings() {
		return Code128Settings.INSTANCE;
	}

	/**
	 * A new list is built on each call. It comes back empty, not null, when CODE128 is disabled.
	 */
	protected PointList<BarcodeReaderBase> createDecoderList(BarcodeContext context) {

		PointList<BarcodeReaderBase> decoders = new PointList<>();

		if (context.isEnabled(BarcodeFormat.CODE128)) {
			decoders.addItem(new Code128SymbolReader());
		}

		return decoders;
	}

	@Override
	public boolean isSupported(BarcodeContext context) {
		return context.isEnabled(BarcodeFormat.CODE128);
	}

	@Override
	public DecoderFactory copy() {
		return new Code128Decoder(this);
	}

	public Code128Decoder(ScanOptions rssbarcodescanner, DecoderContext decoderContext) {
		super(rssbarcodescanner, decoderContext);
	}

	public Code128Decoder(Code128Decoder code128decoder) {
		super(code128decoder);
	}

	@Override
	protected List createDecoders(BarcodeContext barcodecontext) {
		return this.createDecoderList(barcodecontext);
	}
}
