package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ImagePropertyRecord extends EscherContainer {
	static final int RECORD_TYPE = 0xF011;

	/**
	 * Only the record type is set here; children are added through addItemFor or reading.
	 */
	public ImagePropertyRecord() {
		this.header().setRecordType(RECORD_TYPE);
	}

	// Adds a preset graphics state for the given order and column.
	void addItemFor(int orderId, int columnOrder) {
		// Order 1 accepts columns 0 to 4, and order 2 accepts columns 0 and 1. Columns 2 to 4 of
		// order 1 also set an index.
		GraphicsState pi = null;
		switch (orderId) {
			case 1:
				switch (columnOrder) {
					case 0:
						pi = new GraphicsState();
						((GraphicsState) pi).setKind(0);
						((GraphicsState) pi).setValue(1);
						break;
					case 1:
						pi = new GraphicsState();
						((GraphicsState) pi).setKind(1);
						((GraphicsState) pi).setValue(2);
						break;
					case 2:
						pi = new GraphicsState();
						((GraphicsState) pi).setKind(2);
						((GraphicsState) pi).setValue(7);
						((GraphicsState) pi).setIndex(1);
						break;
					case 3:
						pi = new GraphicsState();
						((GraphicsState) pi).setKind(3);
						((GraphicsState) pi).setValue(9);
						((GraphicsState) pi).setIndex(2);
						break;
					case 4:
						pi = new GraphicsState();
						((GraphicsState) pi).setKind(4);
						((GraphicsState) pi).setValue(8);
						((GraphicsState) pi).setIndex(2);
						break;
				}
				break;
			case 2:
				switch (columnOrder) {
					case 0:
						pi = new GraphicsState();
						((GraphicsState) pi).setKind(0);
						((GraphicsState) pi).setValue(15);
						break;
					case 1:
						pi = new GraphicsState();
						((GraphicsState) pi).setKind(1);
						((GraphicsState) pi).setValue(16);
						break;
				}
				break;
		}
		// An unmatched order and column pair adds nothing. Repeated calls with the same pair add
		// duplicate children.
		if (pi != null) {
			this.getChildren().addItem(pi);
		}
	}

	/// <summary>
	/// This property returns Pen from record
	/// </summary>
	public PenItem getPenItem() {
		// Each getter returns null when the code is absent or the record found is of another
		// class.
		EscherRecord record = this.findRecord(3035);
		return record instanceof PenItem ? (PenItem) record : null;
	}

	/// <summary>
	/// This property returns Brush from record
	/// </summary>
	public BrushItem getBrushItem() {
		EscherRecord record = this.findRecord(3036);
		return record instanceof BrushItem ? (BrushItem) record : null;
	}

	/// <summary>
	/// This property returns Path from record
	/// </summary>
	public PathItem getPathItem() {
		EscherRecord record = this.findRecord(3009);
		return record instanceof PathItem ? (PathItem) record : null;
	}

	/// <summary>
	/// This property returns Rect from record
	/// </summary>
	public AbstractCodecInfoLoader getRectItem() {
		EscherRecord record = this.findRecord(4116);
		return record instanceof AbstractCodecInfoLoader ? (AbstractCodecInfoLoader) record : null;
	}

	/// <summary>
	/// This property returns Fill from record
	/// </summary>
	public FillStrokeItem getFillItem() {
		// Fill and stroke share code 4082 and differ only by the second argument, 0 or 1.
		EscherRecord record = this.findRecord(4082, (short) 0);
		return record instanceof FillStrokeItem ? (FillStrokeItem) record : null;
	}

	/// <summary>
	/// This property returns Stroke from record
	/// </summary>
	public FillStrokeItem getStrokeItem() {
		EscherRecord record = this.findRecord(4082, (short) 1);
		return record instanceof FillStrokeItem ? (FillStrokeItem) record : null;
	}

	/// <summary>
	/// This property returns Pen state from record
	/// </summary>
	public GraphicsState getGraphicsState() {
		// A found state is cached and kept even if the children change later. A null result is not
		// cached, so the lookup repeats until one is found.
		if (cachedPen != null) {
			return cachedPen;
		}
		{
			EscherRecord tempVar = this.findRecord(ValueConverter.toUnsigned16(3011, 9));
			cachedPen = tempVar instanceof GraphicsState ? (GraphicsState) tempVar : null;
		}
		return cachedPen;
	}

	private GraphicsState cachedPen;

	/// <summary>
	/// This property returns Text from record
	/// </summary>
	public TextItem getTextItem() {
		EscherRecord record = this.findRecord(4071);
		return record instanceof TextItem ? (TextItem) record : null;
	}

	/// <summary>
	/// This property returns Font from record
	/// </summary>
	public FontItem getFontItem() {
		EscherRecord record = this.findRecord(5000);
		return record instanceof FontItem ? (FontItem) record : null;
	}

	/// <summary>
	/// This property returns Image from record
	/// </summary>
	public ByteFlagAtom getImageItem() {
		EscherRecord record = this.findRecord(3037);
		return record instanceof ByteFlagAtom ? (ByteFlagAtom) record : null;
	}

	/// <summary>
	/// This property returns Clip from record
	/// </summary>
	public ClipItem getClipItem() {
		EscherRecord record = this.findRecord(1055);
		return record instanceof ClipItem ? (ClipItem) record : null;
	}

	/// <summary>
	/// This property returns Matrix from record
	/// </summary>
	public ByteValueAtom getMatrixItem() {
		EscherRecord record = this.findRecord(1056);
		return record instanceof ByteValueAtom ? (ByteValueAtom) record : null;
	}

	/// <summary>
	/// This property returns Color from record
	/// </summary>
	public ColorItem getColorItem() {
		EscherRecord record = this.findRecord(1062);
		return record instanceof ColorItem ? (ColorItem) record : null;
	}

	/**
	 * Each code used by the getters above, each followed by Integer.MAX_VALUE.
	 */
	private final static int[] propertyCodes = new int[]{
			3035, Integer.MAX_VALUE,
			3036, Integer.MAX_VALUE,
			3009, Integer.MAX_VALUE,
			4116, Integer.MAX_VALUE,
			4082, Integer.MAX_VALUE,
			3011, Integer.MAX_VALUE,
			4071, Integer.MAX_VALUE,
			5000, Integer.MAX_VALUE,
			3037, Integer.MAX_VALUE,
			1055, Integer.MAX_VALUE,
			1056, Integer.MAX_VALUE,
			1062, Integer.MAX_VALUE,
	};

	@Override
	protected int[] getPropertyCodes() {
		return propertyCodes;
	}
}
