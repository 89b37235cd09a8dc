/*
 * Turns a shape's stored custom geometry into the guide-formula, path, handle and path-point model
 * of a ShapeGeometry. The geometry arrives as vertex, segment, adjust-formula, handle and path
 * arrays, read either from a property blob or from a ShapeDescriptor. Either constructor loads the
 * arrays and then calls build, which runs fixed stages in order: decode vertices, convert formula
 * records to GuideFormula items, turn segment commands into PathData, propagate dependency flags,
 * decode handles and path points, and finally reorder guides by resolution order. Coordinates and
 * formula arguments share one long encoding: values below -27273042329600 name a guide slot (slots
 * 0 to 10 are built-ins, slot 11+k is formula k), values above 27273042316900 name an adjust
 * value, and anything else is a literal. The stages share the vertices array, the items list and
 * the Flags array, so their order inside build matters.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.escher.ArrayProperty;
import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.FormulaRecord;
import com.aspose.slides.escher.PathSegmentInfo;
import com.aspose.slides.escher.PathSegmentInfoEx;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.binary.ByteIO;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

final class ShapeGeometry2 {
	// *
	// * <summary>
	// * Gets or sets the shape data.
	// * </summary>
	// * <value>The shape data.</value>
	ShapeGeometry getShapeData() {
		return shapeData;
	}

	void setShapeData(ShapeGeometry value) {
		shapeData = value;
	}

	/**
	 * Decoded vertex coordinates, interleaved as x0, y0, x1, y1, and so on, each already passed
	 * through encodeCoordinate. It stays null when the vertex element size is not accepted, and
	 * buildPaths then produces no paths.
	 */
	private long[] vertices;

	// Shape definition
	ShapeGeometry shapeData;

	// Formula data
	List<GuideFormula> items;

	List<GuideFormula> getItems() {
		return items;
	}

	void setItems(List<GuideFormula> value) {
		items = value;
	}

	/**
	 * One flag byte per guide slot: 11 built-in slots followed by one slot per item. Bit 0x10
	 * marks a slot whose arguments are all resolved, and bits 1, 2, 4 and 8 mark dependence on
	 * built-in slots 7, 9, 8 and 10. The array is filled by resolveFlags and then read by
	 * readHandles.
	 */
	byte[] Flags;

	byte[] getFlags() {
		return Flags;
	}

	void setFlags(byte[] value) {
		Flags = value;
	}

	/**
	 * Raw width and height of the coordinate space. They are set only by the blob constructor,
	 * default to 21600 and can be overridden by properties 322 and 323.
	 */
	int width;
	int height;
	ArrayProperty vertexArray;
	ArrayProperty segmentArray;
	ArrayProperty adjustArray;
	ArrayProperty handleArray;
	ArrayProperty pathArray;
	/**
	 * Width and height in the shared long encoding. PathData, PatternDecoder and clampAdjust
	 * receive these values rather than the raw ints.
	 */
	long widthEmu;
	long heightEmu;

	// *
	// * <summary>
	// * Creates from IMsoArray
	// * </summary>
	ShapeGeometry2(ShapeGeometry shapeData, BlobHolder blob) {
		// The shape data must be set before build, because every stage writes its results into it.
		setShapeData(shapeData);

		width = 21600;
		height = 21600;

		PropertyValue propval = ValueConverter.cast(blob.getProperties().getProperty(322),
				PropertyValue.class);
		if (propval != null) {
			width = ValueConverter.toInt(propval.getValue(), 10);
		}

		propval = ValueConverter.cast(blob.getProperties().getProperty(323),
				PropertyValue.class);
		if (propval != null) {
			height = ValueConverter.toInt(propval.getValue(), 10);
		}

		// The blob path encodes the width and height like any coordinate, so a value in the
		// reference range becomes a guide-slot reference and not a literal.
		widthEmu = encodeCoordinate(width);
		heightEmu = encodeCoordinate(height);

		vertexArray = ValueConverter.cast(blob.getProperties().getProperty(325),
				ArrayProperty.class);
		segmentArray = ValueConverter.cast(blob.getProperties().getProperty(326),
				ArrayProperty.class);
		adjustArray = ValueConverter.cast(blob.getProperties().getProperty(342),
				ArrayProperty.class);
		handleArray = ValueConverter.cast(blob.getProperties().getProperty(343),
				ArrayProperty.class);
		pathArray = ValueConverter.cast(blob.getProperties().getProperty(337),
				ArrayProperty.class);

		build();
	}

	/**
	 * Takes the extents and arrays from the descriptor as they are, without the 21600 default and
	 * without encodeCoordinate. The vertex array must be non-null, because readVertices reads its
	 * element size without a null check.
	 */
	ShapeGeometry2(ShapeGeometry shapeData, ShapeDescriptor desc) {
		setShapeData(shapeData);

		widthEmu = ValueConverter.toLong(desc.getWidth(), 9);
		heightEmu = ValueConverter.toLong(desc.getHeight(), 9);
		vertexArray = desc.getVertexArray();
		segmentArray = desc.getSegmentArray();
		adjustArray = desc.getAdjustArray();
		handleArray = desc.getHandleArray();
		pathArray = desc.getPathArray();

		build();
	}

	/**
	 * Stage order matters. Paths need the vertices. resolveFlags needs both the items and the
	 * paths. setGuides must run before readHandles, which copies getGuides. remapIndices runs last
	 * because it rewrites references in the guides, paths, bounds and path points, which must all
	 * exist by then.
	 */
	private void build() {
		getShapeData().setType(0);

		// Read vertices
		readVertices();

		// Read items
		readItems();

		// Build paths
		buildPaths();

		// Collect and resolve flags
		resolveFlags();

		// Guides are published only after resolveFlags, so they include any argument rewrites made
		// by clampAdjust during flag propagation.
		getShapeData().setGuides(
				getItems().toArray(new GuideFormula[0]));

		// Read handles
		readHandles();

		// Read path vertices
		readPathVertices();

		// Remap formula indices
		remapIndices();
	}

	/**
	 * Only element sizes 4, 8 and 65520, read as unsigned 16-bit, are accepted. Any other size
	 * leaves vertices null rather than failing.
	 */
	private void readVertices() {
		if ((ValueConverter.toUnsigned16(Integer.valueOf(vertexArray.getElementSize()), 8) != 4)
				&& (ValueConverter.toUnsigned16(Integer.valueOf(vertexArray.getElementSize()), 8) != 8)
				&& (ValueConverter.toUnsigned16(Integer.valueOf(vertexArray.getElementSize()), 8) != 65520)) {
			vertices = null;
			return;
		}

		// Two longs are reserved per element, one for x and one for y.
		vertices = new long[ValueConverter.toInt(
				vertexArray.getCount(), 8) * 2];

		// An 8-byte element holds x in the low 32 bits and y in the high 32 bits of the long.
		if ((ValueConverter.toUnsigned16(Integer.valueOf(vertexArray.getElementSize()), 8) != 4)
				&& (ValueConverter.toUnsigned16(Integer.valueOf(vertexArray.getElementSize()), 8) != 65520)) {
			for (int i = 0; i < ValueConverter.toUnsigned16(
					vertexArray.getCount(), 8); i++) {
				long pair = vertexArray.getLong(i);
				// Masking with 4294967295 keeps only the low 32 bits before the value is narrowed
				// to int for x. The arithmetic shift by 32 then yields y.
				vertices[2 * i] = encodeCoordinate(ValueConverter.toInt(pair
						& ValueConverter.toLongChecked(4294967295L, 10), 12));
				vertices[2 * i + 1] = encodeCoordinate(ValueConverter.toInt(
						pair >> 32, 12));
			}
		} else {
			// A 4-byte or 65520-size element is read as an unsigned 32-bit value. x is its low 16
			// bits and y its high 16 bits, each reinterpreted as a signed short. For example,
			// 0x0005FFFE gives x = -2 and y = 5.
			for (int i = 0; i < ValueConverter.toUnsigned16(
					vertexArray.getCount(), 8); i++) {
				long ints3 = ValueConverter.toUnsignedInt(
						vertexArray.getLong(i), 12);
				vertices[2 * i] = encodeCoordinate(ValueConverter.toInt((ValueConverter.toShort(ValueConverter
						.toUnsignedInt(ints3, 10) & ValueConverter.toUnsignedInt(0xffff,
						9), 10)), 7));
				vertices[2 * i + 1] = encodeCoordinate(ValueConverter.toInt((ValueConverter.toShort(ValueConverter
						.toUnsignedInt(ints3, 10) >> 16, 10)), 7));
			}
		}
	}

	/**
	 * Builds one GuideFormula per 8-byte adjust record, named G0, G1 and so on by position. It
	 * also tracks the highest adjust-value index referenced, so that an adjust-value array of the
	 * right size can be created. An absent or empty array leaves an empty item list.
	 */
	private void readItems() {
		setItems(new List<GuideFormula>());

		if ((adjustArray == null)
				|| (ValueConverter.toUnsigned16(Integer.valueOf(adjustArray.getCount()), 8) == 0)) {
			return;
		}

		// The value -1 means no adjust value is referenced. encodeAdjust raises it to the largest
		// referenced index.
		int adjust_count = -1;

		// An element size other than 8 fails the trace check and then throws PptReadException, so
		// no partial item list is published.
		Trace.check(ValueConverter.toUnsigned16(Integer.valueOf(adjustArray.getElementSize()), 8) == ValueConverter
				.toUnsigned16(Integer.valueOf(8), 8));
		if (ValueConverter.toUnsigned16(Integer.valueOf(adjustArray.getElementSize()), 8) != ValueConverter
				.toUnsigned16(Integer.valueOf(8), 8))
			throw new PptReadException("Wrong SG structure size in IMsoArray.");

		// The list is pre-filled with one null per record so that set_Item(i) can address record
		// i. This keeps guide Gi at index i even when helper formulas are built along the way.
		for (int i = 0; i < ValueConverter.toUnsigned16(adjustArray.getCount(), 8); i++) {
			getItems().addItem(null);
		}

		for (int i = 0; i < ValueConverter.toUnsigned16(adjustArray.getCount(), 8); i++) {
			FormulaRecord sg = new FormulaRecord(
					adjustArray.getBytes(i));
			long arg1;
			long arg2;
			long arg3;

			// The count travels through a one-element array so that encodeAdjust can raise it. It
			// is copied back after each parameter so the next call starts from the updated
			// maximum.
			int[] ref_adjustCount = new int[] { adjust_count };

			// A parameter marked as a reference is re-encoded by encodeAdjust into a guide,
			// built-in or adjust reference. An unmarked parameter is stored as a literal long.
			if (sg.isParam1Reference()) {
				arg1 = encodeAdjust(
						ValueConverter.toInt(Integer.valueOf(sg.getParam1()), 8), ref_adjustCount);
			} else {
				arg1 = ValueConverter.toLong(Integer.valueOf(sg.getParam1()), 8);
			}
			adjust_count = ref_adjustCount[0];

			if (sg.isParam2Reference()) {
				arg2 = encodeAdjust(
						ValueConverter.toInt(Integer.valueOf(sg.getParam2()), 8), ref_adjustCount);
			} else {
				arg2 = ValueConverter.toLong(Integer.valueOf(sg.getParam2()), 8);
			}
			adjust_count = ref_adjustCount[0];

			if (sg.isParam3Reference()) {
				arg3 = encodeAdjust(
						ValueConverter.toInt(Integer.valueOf(sg.getParam3()), 8), ref_adjustCount);
			} else {
				arg3 = ValueConverter.toLong(Integer.valueOf(sg.getParam3()), 8);
			}
			adjust_count = ref_adjustCount[0];

			final String guide = StringHelper.concat("G",
					IntConverter.toString(i));

			// Translate the stored operation into a guide formula
			switch (sg.getOperation()) {
			case 0:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 1, arg1,
								arg2, arg3));
				break;
			case 1:
				// A zero third argument is replaced with 1 before the op-code-0 guide is built.
				// Every other argument passes through unchanged.
				if (arg3 == 0)
					arg3 = ValueConverter.toLong(1, 9);
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 0, arg1,
								arg2, arg3));
				break;
			case 2:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 2, arg1,
								arg2, ValueConverter.toLong(Integer.valueOf(2), 9)));
				break;
			case 3:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 4, arg1,
								ValueConverter.toLong(Integer.valueOf(0), 9),
								ValueConverter.toLong(Integer.valueOf(0), 9)));
				break;
			case 4:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 9, arg1,
								arg2, ValueConverter.toLong(Integer.valueOf(0), 9)));
				break;
			case 5:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 8, arg1,
								arg2, ValueConverter.toLong(Integer.valueOf(0), 9)));
				break;
			case 6:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 3, arg1,
								arg2, arg3));
				break;
			case 7:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 10, arg1,
								arg2, arg3));
				break;
			case 8:
				// The first argument is the helper formula with op code 5 over arg1 and arg2,
				// combined under op code 0 with the constants 65536 and 60000. Cases 9, 10 and 16
				// apply the same constants to arg2, in the order 60000 then 65536.
				getItems().set_Item(
						i,
						new GuideFormula(
								guide,
								(byte) 0,
								evaluateFormula(getItems(),
										(byte) 5, arg1, arg2,
										ValueConverter.toLong(Integer.valueOf(0), 9)),
								ValueConverter.toLong(Integer.valueOf(65536), 9),
								ValueConverter.toLong(Integer.valueOf(60000), 9)));
				break;
			case 9:
				getItems().set_Item(
						i,
						new GuideFormula(
								guide,
								(byte) 13,
								arg1,
								evaluateFormula(getItems(),
										(byte) 0, arg2,
										ValueConverter.toLong(Integer.valueOf(60000), 9),
										ValueConverter.toLong(Integer.valueOf(65536), 9)),
								ValueConverter.toLong(Integer.valueOf(0), 9)));
				break;
			case 10:
				getItems().set_Item(
						i,
						new GuideFormula(
								guide,
								(byte) 7,
								arg1,
								evaluateFormula(getItems(),
										(byte) 0, arg2,
										ValueConverter.toLong(Integer.valueOf(60000), 9),
										ValueConverter.toLong(Integer.valueOf(65536), 9)),
								ValueConverter.toLong(Integer.valueOf(0), 9)));
				break;
			case 11:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 6, arg1,
								arg2, arg3));
				break;
			case 12:
				getItems().set_Item(
						i,
						new GuideFormula(guide, (byte) 12, arg1,
								arg2, arg3));
				break;
			case 13:
				getItems().set_Item(
						i,
						new GuideFormula(
								guide,
								(byte) 14,
								arg1,
								ValueConverter.toLong(Integer.valueOf(0), 9),
								ValueConverter.toLong(Integer.valueOf(0), 9)));
				break;
			case 14:
				getItems().set_Item(
						i,
						new GuideFormula(
								guide,
								(byte) 1,
								arg1,
								evaluateFormula(
										getItems(),
										(byte) 0,
										ValueConverter
												.toLong(Integer.valueOf(65536), 9),
										evaluateFormula(getItems(),
												(byte) 1, arg2,
												ValueConverter
														.toLong(Integer.valueOf(0), 9),
												arg3),
										ValueConverter.toLong(Integer.valueOf(1), 9)),
								ValueConverter.toLong(Integer.valueOf(0), 9)));
				break;
			case 15:
				{
					// xz1 is computed once and used twice in the op-code-0 helper, which becomes
					// the inner argument of the nested op-code-1 and op-code-14 formulas. The
					// outer guide then uses arg3 as its first argument.
					long xz1 = evaluateFormula(getItems(),
							(byte) 0, arg1, ValueConverter.toLong(1, 9),
							arg2);
					getItems().set_Item(
							i,
							new GuideFormula(
									guide,
									(byte) 0,
									arg3,
									evaluateFormula(getItems(),
											(byte) 14,
											evaluateFormula(getItems(),
													(byte) 1,
													ValueConverter.toLong(Integer.valueOf(1), 9),
													ValueConverter.toLong(Integer.valueOf(0), 9),
													evaluateFormula(
															getItems(),
															(byte) 0,
															xz1, xz1,
															ValueConverter.toLong(Integer.valueOf(0), 9))),
											ValueConverter.toLong(Integer.valueOf(0), 9),
											ValueConverter.toLong(Integer.valueOf(0), 9)),
									ValueConverter.toLong(Integer.valueOf(0), 9)));
					break;
				}
			case 16:
				getItems().set_Item(
						i,
						new GuideFormula(
								guide,
								(byte) 15,
								arg1,
								evaluateFormula(getItems(),
										(byte) 0, arg2,
										ValueConverter.toLong(Integer.valueOf(60000), 9),
										ValueConverter.toLong(Integer.valueOf(65536), 9)),
								ValueConverter.toLong(Integer.valueOf(0), 9)));
				break;
			}

		}

		// The adjust-value array is created only when at least one reference was seen, with length
		// equal to the highest index plus one. For example, references to indices 0 and 2 give an
		// array of 3.
		if (adjust_count >= 0) {
			getShapeData().setAdjustValues(new AdjustValue[adjust_count + 1]);
		}
	}

	/**
	 * Walks the segment commands, consuming vertex pairs from the vertices array. It fills
	 * typeList with one entry type per command and PathVertices with the matching coordinates.
	 * Each end-of-path command snapshots both lists into a PathData and resets the fill rule, fill
	 * and stroke. Without segment commands, every vertex becomes one open polyline.
	 */
	private void buildPaths() {
		if (vertices == null) {
			return;
		}

		List<PathData> pathDataList = new List<PathData>();

		List<Long> PathVertices = new List<Long>(ArrayUtil2.wrap(vertices).getLength() + 16);
		int fillRule = 1;
		boolean fill = true;
		boolean stroke = true;
		int startVertices = 0;
		int iVertex = 0;
		int iSeg = 0;
		// first is true until the current figure has a starting move. Line and curve segments emit
		// that move from the next vertex pair if no earlier command has.
		boolean first = true;

		int adjust_count = 0;

		List<Byte> typeList = new List<Byte>();

		if ((segmentArray != null)
				&& (ValueConverter.toUnsigned16(Integer.valueOf(segmentArray.getCount()), 8) != 0)) {
			while (iSeg < ValueConverter.toUnsigned16(segmentArray.getCount(), 8)) {
				try {
					// iSeg is incremented while the info is decoded, inside the try. A segment
					// that throws is therefore logged and skipped without looping on the same
					// index.
					PathSegmentInfo pathInfo = PathSegmentInfo
							.fromValue(ValueConverter.toUnsigned16(
									segmentArray.getLong(iSeg++), 12));

					switch (pathInfo.getType()) {
					case 0x00:
						if (first) {
							// new figure started
							typeList.addItem((byte) 1);
							copyLongs(PathVertices, vertices, iVertex, 2);
							iVertex += 2;
							first = false;
						}

						// A line segment with count n consumes n vertex pairs, which is 2n longs,
						// and appends n type-2 entries.
						int cpoints = ValueConverter.toInt(pathInfo.getCount(),
								6);
						byte point_type = (byte) 2;

						copyLongs(PathVertices, vertices, iVertex, 2
								* cpoints);
						iVertex += 2 * cpoints;

						for (int i = 0; i < cpoints; i++) {
							typeList.addItem(point_type);
						}
						break;
					case 0x01:
						if (first) {
							// new figure started
							typeList.addItem((byte) 1);
							copyLongs(PathVertices, vertices, iVertex, 2);
							iVertex += 2;
							first = false;
						}

						// A curve segment with count n consumes three points per curve, which is
						// 6n longs, but appends only one type-5 entry per curve.
						cpoints = ValueConverter.toInt(pathInfo.getCount(), 6);
						point_type = (byte) 5;

						copyLongs(PathVertices, vertices, iVertex, 6
								* cpoints);
						iVertex += 6 * cpoints;

						for (int i = 0; i < cpoints; i++) {
							typeList.addItem(point_type);
						}
						break;
					case 0x02:
						// new figure started
						typeList.addItem((byte) 1);
						copyLongs(PathVertices, vertices, iVertex, 2);
						iVertex += 2;
						first = false;
						break;
					case 0x03:
						// close the path
						typeList.addItem((byte) 0);
						break;
					case 0x04:
						// finish the path
					{
						// typeList is boxed, so it is copied into a primitive byte array for
						// PathData.
						byte[] types = new byte[typeList.size()];

						for (int i = 0; i < types.length; i++) {
							types[i] = typeList.get_Item(i);
						}

						pathDataList.addItem(new PathData(types,
								PathVertices, 0, PathVertices.size(),
								widthEmu, heightEmu, (byte) fillRule, fill,
								stroke));
					}

					fillRule = 1;
					fill = true;
					stroke = true;

					typeList.clear();
					PathVertices.clear();
					// After the clear this is always 0. The final check therefore means: emit a
					// trailing path only if vertices were added after the last end command.
					startVertices = PathVertices.size();
					first = true;
					break;
					case 0x05:
					case 0x06: {
						// Only types 5 and 6 are cast to PathSegmentInfoEx. The escape code then
						// selects an arc form, a fill-rule change, a no-fill flag or the default
						// curve handling.
						PathSegmentInfoEx ix = (PathSegmentInfoEx) pathInfo;

						switch (ix.getEscapeCode()) {
						case 5:
						case 4:
						case 3:
							// A count of exactly 2 is the whole-ellipse form. It consumes four
							// longs, appends a move to x2 and the op-2 value of y1 and y2, then
							// one type-3 entry with four values whose last is 360 * 60000.
							if (ValueConverter.toInt(Byte.valueOf(ix.getCount()), 6) == 2) {
								// elipse
								long x1 = vertices[iVertex++];
								long y1 = vertices[iVertex++];
								long x2 = vertices[iVertex++];
								long y2 = vertices[iVertex++];

								typeList.addItem((byte) 1);
								PathVertices.addItem(x2);
								PathVertices.addItem(evaluateFormula(
										getItems(), (byte) 2, y1,
										y2, ValueConverter.toLong(2, 9)));

								typeList.addItem((byte) 3);

								long xr = evaluateFormula(getItems(),
										(byte) 1, x2,
										ValueConverter.toLong(0, 9), x1);
								long yr = evaluateFormula(getItems(),
										(byte) 1, y2,
										ValueConverter.toLong(0, 9), y1);
								PathVertices.addItem(evaluateFormula(
										getItems(), (byte) 0, xr,
										ValueConverter.toLong(1, 9), ValueConverter.toLong(2, 9)));
								PathVertices.addItem(evaluateFormula(
										getItems(), (byte) 0, yr,
										ValueConverter.toLong(1, 9), ValueConverter.toLong(2, 9)));
								PathVertices.addItem(0L);
								PathVertices.addItem(ValueConverter.toLong(360, 9) * 60000L);
							} else {
								// In the other arc forms each arc uses four points, so a count
								// that is not a multiple of 4 is rejected. The ParseException is
								// caught by the surrounding handler, which logs it and moves to
								// the next segment.
								if (ValueConverter.toInt(Byte.valueOf(ix.getCount()), 6) % 4 != 0) {
									throw new ParseException(
											"Invalid data autoshape segment" + ix);
								}

								for (int i = ValueConverter
										.toInt(ix.getCount(), 6); i > 0; i -= 4) {
									long x1 = vertices[iVertex++];
									long y1 = vertices[iVertex++];
									long x2 = vertices[iVertex++];
									long y2 = vertices[iVertex++];
									long x3 = vertices[iVertex++];
									long y3 = vertices[iVertex++];
									long x4 = vertices[iVertex++];
									long y4 = vertices[iVertex++];

									// The first arc of a figure starts with a move (type 1). Later
									// arcs connect with a line (type 2) to the arc's third point.
									if (first) {
										typeList.addItem((byte) 1);
										first = false;
									} else {
										typeList.addItem((byte) 2);
									}

									PathVertices.addItem(x3);
									PathVertices.addItem(y3);

									typeList.addItem((byte) 3);

									long x5 = evaluateFormula(getItems(),
											(byte) 1, x2,
											ValueConverter.toLong(0, 9), x1);
									long y5 = evaluateFormula(getItems(),
											(byte) 1, y2,
											ValueConverter.toLong(0, 9), y1);

									PathVertices.addItem(evaluateFormula(
											getItems(),
											(byte) 0, x5,
											ValueConverter.toLong(1, 9),
											ValueConverter.toLong(2, 9)));
									PathVertices.addItem(evaluateFormula(
											getItems(),
											(byte) 0, y5,
											ValueConverter.toLong(1, 9),
											ValueConverter.toLong(2, 9)));

									long x6 = evaluateFormula(getItems(),
											(byte) 2, x1, x2,
											ValueConverter.toLong(2, 9));
									long y6 = evaluateFormula(getItems(),
											(byte) 2, y1, y2,
											ValueConverter.toLong(2, 9));

									long x7 = evaluateFormula(getItems(),
											(byte) 1, x3,
											ValueConverter.toLong(0, 9), x6);
									long y7 = evaluateFormula(getItems(),
											(byte) 1, y3,
											ValueConverter.toLong(0, 9), y6);

									long x8 = evaluateFormula(getItems(),
											(byte) 1, x4,
											ValueConverter.toLong(0, 9), x6);
									long y8 = evaluateFormula(getItems(),
											(byte) 1, y4,
											ValueConverter.toLong(0, 9), y6);

									long plplPhd = evaluateFormula(
											getItems(),
											(byte) 5,
											x7, y7,
											ValueConverter.toLong(0, 9));
									long plplEnd = evaluateFormula(
											getItems(),
											(byte) 5,
											x8, y8,
											ValueConverter.toLong(0, 9));

									// The type-3 entry carries four values: the op-0 halves of the
									// x and y differences, the op-5 value for the start point plus
									// 0, and a fourth value built from plplMin and 360 * 60000.
									PathVertices.addItem(plplPhd);

									long plplMin = evaluateFormula(
											getItems(),
											(byte) 1,
											plplEnd,
											ValueConverter.toLong(0, 9),
											plplPhd);

									// Escape code 5 swaps the argument order of both the op-3
									// choice and the inner op-1 formula, compared with codes 3 and
									// 4. This sends plplMin toward the other side of the 360 *
									// 60000 range.
									if (ix.getEscapeCode() != 5) {
										PathVertices
												.addItem(evaluateFormula(
														getItems(),
														(byte) 3,
														plplMin,
														evaluateFormula(
																getItems(),
																(byte) 1,
																plplMin,
																ValueConverter.toLong(
																		0, 9),
																360L * ValueConverter.toLong(60000,
																		9)),
														plplMin));
									} else {
										PathVertices
												.addItem(evaluateFormula(
														getItems(),
														(byte) 3,
														plplMin,
														plplMin,
														evaluateFormula(
																getItems(),
																(byte) 1,
																plplMin,
																360L * ValueConverter.toLong(60000,
																		9),
																ValueConverter.toLong(0, 9))));
									}
								}
							}
							break;
						case 10:
							// Escapes 10 and 11 change only the state used by the next PathData.
							// They consume no vertices and add no entries, and the end command
							// resets them.
							fillRule = 0;
							break;
						case 11:
							fill = false;
							break;
						default:
							// A zero count consumes nothing, so this escape has no effect.
							if (ValueConverter.toInt(Byte.valueOf(ix.getCount()), 6) == 0) {
								break;
							}

							if (first) {
								typeList.addItem((byte) 1);
								copyLongs(PathVertices, vertices, iVertex, 2);
								iVertex += 2;
								first = false;
							}

							// The previous point is the last pair already consumed, so a starting
							// move may be emitted first to make sure one exists. x1 and y1 peek at
							// the next pair without consuming it and serve only to choose r.
							long xa = vertices[iVertex - 2];
							long ya = vertices[iVertex - 1];
							long x1 = vertices[iVertex];
							long y1 = vertices[iVertex + 1];

							long xa1 = evaluateFormula(getItems(),
									(byte) 1, x1, ValueConverter.toLong(0, 9),
									xa);
							long ya1 = evaluateFormula(getItems(),
									(byte) 1, y1, ValueConverter.toLong(0, 9),
									ya);

							// droff is 1, or -1 for escape code 7. r selects between them through
							// op 3 on the op-0 combination of the first step's x and y deltas.
							long droff = ValueConverter.toLong((ix.getEscapeCode() != 7 ? 1
									: -1), 9); // direction

							long r = evaluateFormula(getItems(),
									(byte) 3, evaluateFormula(
											getItems(), (byte) 0,
											xa1, ya1, ValueConverter.toLong(1, 9)),
									droff, -droff);
							// Each of the count points consumes one pair and emits a type-5 entry
							// with six values: two control points chosen through op 3 on m, then
							// the point itself.
							for (int i = ValueConverter.toInt(ix.getCount(), 6); i-- > 0;) {
								long x3 = vertices[iVertex++];
								long y3 = vertices[iVertex++];

								long xa3 = evaluateFormula(getItems(),
										(byte) 1, x3,
										ValueConverter.toLong(0, 9), xa);
								long ya3 = evaluateFormula(getItems(),
										(byte) 1, y3,
										ValueConverter.toLong(0, 9), ya);

								long m = evaluateFormula(getItems(),
										(byte) 0, xa3, ya3, r);

								long x1m = evaluateFormula(getItems(),
										(byte) 0, xa3,
										ValueConverter.toLong(1, 9), ValueConverter.toLong(2, 9));
								long y1m = evaluateFormula(getItems(),
										(byte) 0, ya3,
										ValueConverter.toLong(1, 9), ValueConverter.toLong(2, 9));

								typeList.addItem((byte) 5);

								PathVertices
										.addItem(evaluateFormula(
												getItems(),
												(byte) 3,
												m,
												xa,
												evaluateFormula(getItems(),
														(byte) 1,
														xa,
														x1m,
														ValueConverter.toLong(0, 9))));
								PathVertices
										.addItem(evaluateFormula(
												getItems(),
												(byte) 3,
												m,
												evaluateFormula(getItems(),
														(byte) 1,
														ya,
														y1m,
														ValueConverter.toLong(0, 9)),
												ya));
								PathVertices
										.addItem(evaluateFormula(
												getItems(),
												(byte) 3,
												m,
												evaluateFormula(getItems(),
														(byte) 1,
														x3,
														ValueConverter.toLong(0, 9),
														x1m),
												x3));
								PathVertices
										.addItem(evaluateFormula(
												getItems(),
												(byte) 3,
												m,
												y3,
												evaluateFormula(getItems(),
														(byte) 1,
														y3,
														ValueConverter.toLong(0, 9),
														y1m)));
								PathVertices.addItem(x3);
								PathVertices.addItem(y3);
							}
							break;
						}

						break;
					}
					default:
						// skip unknown segments
						break;
					}
				} catch (RuntimeException ex) {
					Utilities.logException(ex);
				}
			}
		} else {
			// Fewer than 4 longs, that is fewer than two points, gives no path. For 6 longs the
			// types become [1, 2, 2]: a move and two lines.
			if (ArrayUtil2.wrap(vertices).getLength() < 4) {
				return;
			}

			typeList.setCapacity(ArrayUtil2.wrap(vertices).getLength() / 2);
			typeList.addItem((byte) 1);
			for (int i = 1; i < ArrayUtil2.wrap(vertices).getLength() / 2; i++) {
				typeList.addItem((byte) 2);
			}
			copyLongs(PathVertices, vertices, 0, ArrayUtil2.wrap(vertices).getLength());
		}

		if (startVertices < PathVertices.size()) {
			byte[] types = new byte[typeList.size()];

			for (int i = 0; i < types.length; i++) {
				types[i] = typeList.get_Item(i);
			}

			pathDataList.addItem(new PathData(types, PathVertices,
					0, PathVertices.size(), widthEmu, heightEmu,
					(byte) fillRule, fill, stroke));
		}

		getShapeData().setPaths(pathDataList.toArray(new PathData[0]));
	}

	/**
	 * Propagates readiness through the guide graph in repeated passes until a pass resolves
	 * nothing. A guide resolves once all three arguments carry bit 0x10, and its flag becomes the
	 * OR of its argument flags, so dependence on built-in slots 7 to 10 flows to its dependents.
	 * Resolved arguments are rewritten by clampAdjust. Paths that depend positionally on those
	 * slots then call resolveReferences.
	 */
	private void resolveFlags() {
		// Collect and resolve flags
		setFlags(new byte[getItems().size() + 11]);

		int update_len = 0;
		int unusedIndex = -1;

		// Set flags
		for (int i = 0; i < 11; i++) {
			// Built-in slots start resolved, and slots 7 to 10 also carry one positional bit each.
			// Formula slots start at 0, meaning unresolved.
			getFlags()[i] = 16;
		}

		getFlags()[7] |= 1;
		getFlags()[8] |= 4;
		getFlags()[9] |= 2;
		getFlags()[10] |= 8;

		// Resolve flags
		int last_update_len = 10;

		// last_update_len starts above zero only so that the first pass runs. Each pass restarts
		// at update_len, the lowest slot still unresolved in the previous pass.
		while (last_update_len > 0 && update_len < ArrayUtil2.wrap(getFlags()).getLength()) {
			int start = update_len;
			update_len = ArrayUtil2.wrap(getFlags()).getLength();
			last_update_len = 0;

			for (int i = MathHelper.max(start, 11); i < ArrayUtil2
					.wrap(getFlags()).getLength(); i++) {
				if ((getFlags()[i] & 0x10) == 16) {
					continue;
				}

				GuideFormula sItem = getItems().get_Item(i - 11);

				byte f1 = lookupFlag(getFlags(), sItem.getArg1());
				byte f2 = lookupFlag(getFlags(), sItem.getArg2());
				byte f3 = lookupFlag(getFlags(), sItem.getArg3());

				// Example: G0 uses slot 9 (flag 16 | 2) and two literals (flag 16), so it resolves
				// to 18. A later G1 that uses G0 also becomes 18 in the same pass, because slots
				// are scanned in ascending order.
				if (((f1 & 0x10) == 16)
						&& ((f2 & 0x10) == 16)
						&& ((f3 & 0x10) == 16)) {

					getFlags()[i] = (byte) (f1 | f2 | f3);
					last_update_len++;
					sItem.setArg1(clampAdjust(getItems(), sItem.getArg1(), widthEmu, heightEmu));
					sItem.setArg2(clampAdjust(getItems(), sItem.getArg2(), widthEmu, heightEmu));
					sItem.setArg3(clampAdjust(getItems(), sItem.getArg3(), widthEmu, heightEmu));
				} else {
					// An unresolved slot lowers update_len, so the next pass starts from the first
					// slot still waiting.
					if (i < update_len)
						update_len = i;
				}
			}
		}

		// resolve positional flags
		int mask = 0xF;
		if (getShapeData().getPaths() != null) {
			for (int i = 0; i < ArrayUtil2.wrap(getShapeData().getPaths()).getLength(); i++) {
				long[] vertices = getShapeData().getPaths()[i].getVertices();
				// A width or height in the reference range makes the path resolve its references
				// without checking its vertices.
				boolean use_vertices = getShapeData().getPaths()[i].getWidth() < -27273042329600L
						|| getShapeData().getPaths()[i].getHeight() < -27273042329600L;

				if (!use_vertices) {
					// Check if any of the vertices is on a geometry guide
					for (int j = 0; j < ArrayUtil2.wrap(vertices).getLength(); j++) {
						if (vertices[j] < -27273042329600L) {
							// A slot reference is turned back into a flag index. For example, base
							// - 12 gives slot 11, which is formula G0.
							int i_formula = ValueConverter.toInt(-27273042329600L - vertices[j]
									- ValueConverter.toLong(1, 9), 11);

							int flag = getFlags()[i_formula] & mask;

							if (flag != 0) {
								use_vertices = true;
								break;
							}
						}
					}
				}

				if (use_vertices) {
					getShapeData().getPaths()[i]
							.resolveReferences(getItems(), getFlags());
				}
			}
		}
	}

	/**
	 * Each handle element is either four 16-bit shorts (8 bytes) or four 32-bit ints (16 bytes),
	 * read in the order left, right, top, bottom. The first pair is decoded into a start bound and
	 * the second pair into an end bound through PatternDecoder, using the resolved flags.
	 */
	private void readHandles() {
		if ((handleArray != null)
				&& (ValueConverter.toUnsigned16(Integer.valueOf(handleArray.getCount()), 8) != 0)) {
			Trace.check((ValueConverter.toUnsigned16(Integer.valueOf(handleArray.getElementSize()), 8) == 8)
					|| (ValueConverter.toUnsigned16(Integer.valueOf(handleArray.getElementSize()), 8) == 16));

			if ((ValueConverter.toUnsigned16(Integer.valueOf(handleArray.getElementSize()), 8) != 8)
					&& (ValueConverter.toUnsigned16(Integer.valueOf(handleArray.getElementSize()), 8) != 16)) {
				throw new PptReadException(
						"Wront element size in IMsoArray p_Inscape_complex property.");
			}

			getShapeData().setStartBounds(
					new GeometryHandle[handleArray.getCount()]);
			getShapeData().setEndBounds(
					new GeometryHandle[handleArray.getCount()]);

			PatternDecoder decoder = new PatternDecoder(widthEmu, heightEmu);

			List<GuideFormula> itemList = new List<GuideFormula>();
			// The decoder works on a copy of the guides in a growable list. The guides are reset
			// from that list after each handle, so any formulas appended to it are kept.
			GuideFormula[] items = getShapeData().getGuides();
			for (int i = 0; i < getShapeData().getGuides().length; i++)
				itemList.add(items[i]);

			for (int i = 0; i < ValueConverter.toUnsigned16(handleArray.getCount(), 8); i++) {
				byte[] geom = handleArray.getBytes(i);
				int left;
				int right;
				int top;
				int bottom;

				if (ValueConverter.toUnsigned16(Integer.valueOf(handleArray.getElementSize()), 8) == 8) {
					left = ValueConverter.toInt(ByteIO.readShort(geom, 0), 7);
					right = ValueConverter.toInt(ByteIO.readShort(geom, 2), 7);
					top = ValueConverter.toInt(ByteIO.readShort(geom, 4), 7);
					bottom = ValueConverter.toInt(ByteIO.readShort(geom, 6), 7);
				} else {
					left = ByteIO.readInt(geom, 0);
					right = ByteIO.readInt(geom, 4);
					top = ByteIO.readInt(geom, 8);
					bottom = ByteIO.readInt(geom, 12);
				}

				long pos1 = decoder.decodeLeft(itemList, encodeCoordinate(left),
						getFlags());
				long pos2 = decoder.decodeRight(itemList, encodeCoordinate(right),
						getFlags());

				if (getShapeData().getStartBounds() != null) {
					getShapeData().getStartBounds()[i] = new GeometryHandle(
							pos1, pos2);
				}

				int x1 = top;
				int y1 = bottom;
				long pos3 = decoder.decodeLeft(itemList, encodeCoordinate(x1),
						getFlags());

				long pos4 = decoder.decodeRight(itemList, encodeCoordinate(y1),
						getFlags());

				if (getShapeData().getEndBounds() != null) {
					getShapeData().getEndBounds()[i] = new GeometryHandle(
							pos3, pos4);
				}

				getShapeData().setGuides(itemList.toArray(new GuideFormula[0]));
			}
		}
	}

	/**
	 * Decodes the path array in the same layouts as readVertices, 8-byte pairs or packed signed
	 * 16-bit halves, into PathPoint entries with parameter 0. An unaccepted element size sets an
	 * empty array. A null path array leaves the path points unset.
	 */
	private void readPathVertices() {
		if (pathArray == null) {
			return;
		}

		if (ValueConverter.toUnsigned16(Integer.valueOf(pathArray.getElementSize()), 8) != 4
				&& ValueConverter.toUnsigned16(Integer.valueOf(pathArray.getElementSize()), 8) != 8
				&& ValueConverter.toUnsigned16(Integer.valueOf(pathArray.getElementSize()), 8) != 65520) {
			getShapeData().setPathPoints(new PathPoint[0]);
			return;
		}

		GeometryHandle[] dcoords = new GeometryHandle[pathArray.getCount()];

		if ((ValueConverter.toUnsigned16(Integer.valueOf(pathArray.getElementSize()), 8) != 4)
				&& (ValueConverter.toUnsigned16(Integer.valueOf(pathArray.getElementSize()), 8) != 65520)) {
			for (int i = 0; i < ValueConverter.toUnsigned16(pathArray.getCount(), 8); i++) {
				long pair = pathArray.getLong(i);
				dcoords[i] = new GeometryHandle(encodeCoordinate(
						ValueConverter.toInt(Long.valueOf(pair
								& ValueConverter.toLongChecked(Long.valueOf(4294967295L), 10)), 12)),
						encodeCoordinate(ValueConverter.toInt(Long.valueOf(pair >> 32), 12)));
			}
		} else {
			for (int i = 0; i < ValueConverter.toUnsigned16(pathArray.getCount(), 8); i++) {
				long ints3 = ValueConverter.toUnsignedInt(pathArray.getLong(i), 12);
				dcoords[i] = new GeometryHandle(
						encodeCoordinate(ValueConverter.toInt(
						Short.valueOf(ValueConverter.toShort(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(ints3), 10)
								& ValueConverter.toUnsignedInt(Integer.valueOf(0xFFFF), 9)), 10)), 7)),
						encodeCoordinate(ValueConverter.toInt(
						Short.valueOf(ValueConverter.toShort(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(ints3), 10)
								>> 16), 10)), 7)));
			}
		}

		getShapeData().setPathPoints(new PathPoint[ArrayUtil2.wrap(dcoords).getLength()]);

		for (int i = 0; i < ArrayUtil2.wrap(dcoords).getLength(); i++)
			getShapeData().getPathPoints()[i] = new PathPoint(dcoords[i]
					.getX(), dcoords[i].getY(), ValueConverter.toLong(Integer.valueOf(0), 9));
	}

	// *
	// * <summary>
	// * Converts integer encoded coordinate to long encoded coordinate
	// * </summary>
	// * <param name="val">The value.</param>
	// * <returns>System.Int64.</returns>
	private long encodeCoordinate(int val) {
		// Values below the threshold become guide-slot references from the low 31 bits. Coordinate
		// k yields base - (k + 11) - 1, which lookupFlag maps back to slot k + 11, the slot of
		// formula Gk. All other values stay literal.
		if (val < ValueConverter.toInt(2147487744L, 10))
			return -27273042329600L - ValueConverter.toLong(val & 0x7FFFFFFF, 9)
					- ValueConverter.toLong(11, 9)
					- ValueConverter.toLong(1, 9);
		return ValueConverter.toLong(val, 9);
	}

	// *
	// * <summary>
	// * Converts integer encoded adjust value to long encoded adjust value
	// * </summary>
	// * <param name="val">The value.</param>
	// * <param name="adjust_count_ref">The adjust_count_ref.</param>
	// * <returns>System.Int64.</returns>
	private long encodeAdjust(int val, int[] adjust_count_ref) {
		// Formula references 0x400 to 0x47F map to slots 11 and up. For example, 0x402 gives slot
		// 13, which is G2.
		if (val >= 0x400 && val <= 0x47F) {
			return -27273042329600L - ValueConverter.toLong(val - 0x400, 9)
					- ValueConverter.toLong(11, 9)
					- ValueConverter.toLong(1, 9);
		}
		// Adjust references 0x147 to 0x14E become 27273042316900 + index + 1 and raise the tracked
		// maximum. For example, 0x149 gives index 2 and returns 27273042316903.
		if (val >= 0x147 && val <= 0x14E) {
			int ref_val = val - 0x147;

			if (ref_val > adjust_count_ref[0]) {
				adjust_count_ref[0] = ref_val;
			}

			return ValueConverter.toLong(ref_val, 9) + 27273042316900L
					+ ValueConverter.toLong(1, 9);
		}
		// References 0x140 to 0x143 map to built-in slots 7 to 10. Any other value is a literal.
		if (val >= 0x140 && val <= 0x143) {
			return -27273042329600L - ValueConverter.toLong(val - 0x140 + 7, 9)
					- ValueConverter.toLong(1, 9);
		}
		return ValueConverter.toLong(val, 9);
	}

	/**
	 * Re-runs the flag propagation on fresh flags and records the order in which guides resolve.
	 * keys maps each old slot to its new one, and built-in slots map to themselves. Guides that
	 * never resolve are appended afterwards in their original order. All references in guides,
	 * paths, bounds, path points and adjust handles are then rewritten through keys, so that each
	 * guide follows the guides it uses.
	 */
	private void remapIndices() {
		byte[] newFlags = new byte[ArrayUtil2.wrap(getShapeData().getGuides()).getLength() + 11];
		int[] keys = new int[ArrayUtil2.wrap(getShapeData().getGuides()).getLength() + 11];
		GuideFormula[] items = new GuideFormula[ArrayUtil2.wrap(
				getShapeData().getGuides()).getLength()];

		int itemCount = 0;

		int update_len = 0;
		int unusedIndex = -1;

		// Set flags
		for (int i = 0; i < 11; i++) {
			newFlags[i] = 16;
			keys[i] = i;
		}

		// Resolve
		int last_update_len = 10;

		int count = 0;

		while (last_update_len > 0
				&& update_len < ArrayUtil2.wrap(newFlags).getLength()) {
			count++;
			int start = update_len;
			update_len = ArrayUtil2.wrap(newFlags).getLength();
			last_update_len = 0;

			for (int i = MathHelper.max(start, 11); i < ArrayUtil2
					.wrap(newFlags).getLength(); i++) {

				if ((newFlags[i] & 0x10) == 16) {
					continue;
				}

				GuideFormula sItem = getShapeData().getGuides()[i - 11];

				byte f1 = lookupFlag(newFlags, sItem.getArg1());
				byte f2 = lookupFlag(newFlags, sItem.getArg2());
				byte f3 = lookupFlag(newFlags, sItem.getArg3());

				if (((f1 & 0x10) == 16)
						&& ((f2 & 0x10) == 16)
						&& ((f3 & 0x10) == 16)) {
					newFlags[i] = (byte) (f1 | f2 | f3);
					keys[i] = itemCount + 11;
					items[itemCount++] = sItem;
					last_update_len++;
				} else {
					if (i < update_len)
						update_len = i;
				}
			}
		}

		// Unresolved guides keep their relative order after all resolved ones, so the new array
		// stays full and every key stays valid.
		if (itemCount < ArrayUtil2.wrap(items).getLength()) {
			for (int i = 11; i < ArrayUtil2.wrap(newFlags).getLength(); i++) {
				if ((newFlags[i] & 0x10) == 16) {
					continue;
				}

				GuideFormula sItem = getShapeData().getGuides()[i - 11];

				keys[i] = itemCount + 11;
				items[itemCount++] = sItem;
			}
		}

		// A single pass means either that every guide resolved in its original order, so keys is
		// the identity, or that none resolved. In both cases nothing is reordered or rewritten.
		if (count == 1) {
			return;
		}

		getShapeData().setGuides(items);

		// Remap pointers
		for (int i = 0; i < ArrayUtil2.wrap(getShapeData().getGuides()).getLength(); i++) {
			GuideFormula sItem = getShapeData().getGuides()[i];

			sItem.setArg1(remapValue(keys, sItem.getArg1()));
			sItem.setArg2(remapValue(keys, sItem.getArg2()));
			sItem.setArg3(remapValue(keys, sItem.getArg3()));
		}

		// getPaths is not null-checked here. This relies on buildPaths having set at least an
		// empty array whenever vertices were decoded.
		for (int i = 0; i < ArrayUtil2.wrap(getShapeData().getPaths()).getLength(); i++) {
			long[] vertices = getShapeData().getPaths()[i].getVertices();

			for (int j = 0; j < ArrayUtil2.wrap(vertices).getLength(); j++) {
				vertices[j] = remapValue(keys, vertices[j]);
			}
		}

		if (getShapeData().getStartBounds() != null) {
			for (int i = 0; i < ArrayUtil2.wrap(
					getShapeData().getStartBounds()).getLength(); i++) {
				getShapeData().getStartBounds()[i].setX(remapValue(
						keys, getShapeData().getStartBounds()[i].getX()));
				getShapeData().getStartBounds()[i].setY(remapValue(
						keys, getShapeData().getStartBounds()[i].getY()));
			}
		}

		if (getShapeData().getEndBounds() != null) {
			for (int i = 0; i < ArrayUtil2.wrap(getShapeData().getEndBounds()).getLength(); i++) {
				getShapeData().getEndBounds()[i].setX(remapValue(keys,
						getShapeData().getEndBounds()[i].getX()));
				getShapeData().getEndBounds()[i].setY(remapValue(keys,
						getShapeData().getEndBounds()[i].getY()));
			}
		}

		if (getShapeData().getPathPoints() != null) {
			for (int i = 0; i < ArrayUtil2.wrap(getShapeData().getPathPoints()).getLength(); i++) {
				getShapeData().getPathPoints()[i].getPoint().setX(
						remapValue(
								keys,
								getShapeData().getPathPoints()[i].getPoint()
										.getX()));
				getShapeData().getPathPoints()[i].getPoint().setY(
						remapValue(
								keys,
								getShapeData().getPathPoints()[i].getPoint()
										.getY()));

				getShapeData().getPathPoints()[i].setParameter(remapValue(
						keys, getShapeData().getPathPoints()[i].getParameter()));
			}
		}

		if (getShapeData().getAdjustHandles() != null) {
			for (int i = 0; i < ArrayUtil2.wrap(getShapeData().getAdjustHandles()).getLength(); i++) {
				getShapeData().getAdjustHandles()[i].position.setX(remapValue(
						keys, getShapeData().getAdjustHandles()[i].position.getX()));
				getShapeData().getAdjustHandles()[i].position.setY(remapValue(
						keys, getShapeData().getAdjustHandles()[i].position.getY()));

				getShapeData().getAdjustHandles()[i].xRef = remapValue(
						keys, getShapeData().getAdjustHandles()[i].xRef);
				getShapeData().getAdjustHandles()[i].yRef = remapValue(
						keys, getShapeData().getAdjustHandles()[i].yRef);
				getShapeData().getAdjustHandles()[i].xMin = remapValue(
						keys, getShapeData().getAdjustHandles()[i].xMin);
				getShapeData().getAdjustHandles()[i].yMin = remapValue(
						keys, getShapeData().getAdjustHandles()[i].yMin);
				getShapeData().getAdjustHandles()[i].xMax = remapValue(
						keys, getShapeData().getAdjustHandles()[i].xMax);
				getShapeData().getAdjustHandles()[i].yMax = remapValue(
						keys, getShapeData().getAdjustHandles()[i].yMax);
			}
		}
	}

	// *
	// * <summary>
	// * Replaces references to the built-in guides 7 to 10 and rescales
	// * adjust value references.
	// * </summary>
	// * <param name="items">The items.</param>
	// * <param name="val">The value.</param>
	// * <returns>System.Int64.</returns>
	private long clampAdjust(List<GuideFormula> items, long val, long av,
			long wd8) {
		// The four constants are the references to built-in slots 7, 8, 9 and 10. AdjB is the
		// lowest, so the range test matches exactly those four slots.
		long AdjX = -27273042329600L - ValueConverter.toLong(7, 9)
				- ValueConverter.toLong(1, 9);
		long AdjY = -27273042329600L - ValueConverter.toLong(8, 9)
				- ValueConverter.toLong(1, 9);
		long AdjA = -27273042329600L - ValueConverter.toLong(9, 9)
				- ValueConverter.toLong(1, 9);
		long AdjB = -27273042329600L - ValueConverter.toLong(10, 9)
				- ValueConverter.toLong(1, 9);

		if (val >= AdjB && val <= AdjX) {
			// Slots 7 and 8 become 0, slot 9 becomes av and slot 10 becomes wd8. The caller passes
			// widthEmu and heightEmu for these.
			if (val == AdjX || val == AdjY) {
				val = ValueConverter.toLong(0, 9);
			} else if (val == AdjA) {
				val = av;
			} else if (val == AdjB) {
				val = wd8;
			}
		}

		// An adjust-value reference is wrapped in an op-0 formula with the constants 21600 and
		// 100000, and the result replaces it.
		if (val > 27273042316900L) {
			val = evaluateFormula(items, (byte) 0, val, ValueConverter.toLong(21600, 9),
					ValueConverter.toLong(100000, 9));
		}

		return val;
	}

	/**
	 * Adjust references and literals count as resolved with no positional bits, so they return 16.
	 * A slot reference returns that slot's current flag.
	 */
	private byte lookupFlag(byte[] flags, long val) {
		if (val > 27273042316900L) {
			// adjust value reference
			return 16;
		}

		if (val < -27273042329600L) {
			int index = ValueConverter.toInt(-27273042329600L - val - ValueConverter.toLong(1, 9), 11);

			return flags[index];
		}

		return 16;
	}

	/**
	 * Rewrites a slot reference to the slot keys assigns it. For example, if G3 (slot 14) resolved
	 * first, keys[14] is 11 and its references become slot 11. Literals and adjust references pass
	 * through unchanged.
	 */
	private long remapValue(int[] keys, long val) {
		if (val < -27273042329600L) {
			int index = ValueConverter
					.toInt(-27273042329600L - ValueConverter.toLong(1, 9) - val, 11);
			int key_index = keys[index];

			return -27273042329600L - ValueConverter.toLong(1, 9)
					- ValueConverter.toLong(key_index, 9);
		}

		return val;
	}

	/**
	 * All helper formulas go through GeometryGuides.addFormula with the shared item list, and its
	 * returned long is used as the argument value.
	 */
	private long evaluateFormula(List<GuideFormula> items, byte op_code,
			long arg1, long arg2, long arg3) {
		return GeometryGuides.addFormula(items, op_code, arg1, arg2, arg3);
	}

	/**
	 * cpoints counts longs, not points, so callers pass 2 or 6 per point or curve. An index past
	 * the end of arr throws, and buildPaths catches and logs that as a skipped segment.
	 */
	private void copyLongs(List<Long> root, long[] arr, int iVertex, int cpoints) {
		for (int i = iVertex, k = iVertex + cpoints; i < k; i++) {
			root.addItem(arr[i]);
		}
	}

}
