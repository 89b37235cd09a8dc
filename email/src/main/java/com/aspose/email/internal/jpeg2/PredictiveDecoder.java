/*
 * Decodes context-modelled Golomb codes from the BitStreamReader held in context. encodeSample
 * handles regular samples: it picks per-context statistics, corrects the prediction by the context
 * bias, and reads the error. Short codes come from a 256-entry table indexed by the next byte;
 * longer ones are read as unary plus bits. encodeRun and encodeRunPlanar read a run length in
 * blocks sized by the predictors entry at the current run index, then decode the sample that ends
 * the run through an ErrorMapper. incrementRun and decrementRun move the run index shared with the
 * base class, so run lengths depend on the order in which runs are decoded.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

/**
 Class which decodes prediction errors and run-mode samples.
 @see JpegLsCodec

*/
public class PredictiveDecoder extends JpegLsCodec
{
	/**
	 * One table per Golomb parameter k from 0 to 15, built once when the class loads; encodeSample
	 * indexes it with the k from the context statistics.
	 */
	private static CodeTable[] golombTables;

	static
	{
		golombTables = new CodeTable[16];
		golombTables[0] = createQuantMap(0);
		golombTables[1] = createQuantMap(1);
		golombTables[2] = createQuantMap(2);
		golombTables[3] = createQuantMap(3);
		golombTables[4] = createQuantMap(4);
		golombTables[5] = createQuantMap(5);
		golombTables[6] = createQuantMap(6);
		golombTables[7] = createQuantMap(7);
		golombTables[8] = createQuantMap(8);
		golombTables[9] = createQuantMap(9);
		golombTables[10] = createQuantMap(10);
		golombTables[11] = createQuantMap(11);
		golombTables[12] = createQuantMap(12);
		golombTables[13] = createQuantMap(13);
		golombTables[14] = createQuantMap(14);
		golombTables[15] = createQuantMap(15);
	}

	/** 
	 Initializes a new instance of the {@link PredictiveDecoder}
	 class using the specified JPEG-LS frame info, parameters, and tile decoder.
	 
	 @param frameInfo The JPEG-LS frame info.
	 @param parameters The parameters required.
	 @param context The tile decoder.
	*/
	public PredictiveDecoder(JpegFrameInfo frameInfo, CodingParams parameters, TileCodec context)
	{
		super(frameInfo, parameters, context);
	}

	/** 
	 Decodes an encoded sample.
	 
	 @param contextValue The signed context value.
	 @param predictedValue The predicted value.
	 
	 @return The sample value.
	*/
	@Override
	protected int encodeSample(int contextValue, int mappedError, int predictedValue)
	{
		// The same sign mask is applied to the context index, the bias and the decoded error, so
		// the error is read in the folded context and turned back at the end.
		int i = JpegMath.signMask(contextValue);
		ContextStatistics contextStats = contexts[applySign(contextValue, i)];
		// k is the smallest shift with count << k >= range; for example, count 4 and range 20 give
		// k 3, since 16 < 20 <= 32.
		int k = contextStats.computeShift();
		predictedValue = getFrame().decodeValue(predictedValue + applySign(contextStats.getBias(), i));

		CodeTable golombTable = golombTables[k];
		// peekByte exposes the top 8 buffered bits without consuming them. A nonzero length means
		// the whole code lies in that byte, so only that many bits are skipped.
		CodeEntry entry = golombTable.get(((BitStreamReader) context).peekByte()).copy();
		int code = 0;

		if (entry.getLength() != 0)
		{
			((BitStreamReader) context).skipBits(entry.getLength());

			code = entry.getCode();

			com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(MathHelper.abs(code) < 65535, "The prediction error must be less than 65535.");
		}
		else
		{
			// A zero length marks a code longer than 8 bits; it is read bit by bit and then mapped
			// from the unsigned form back to a signed error.
			code = quantizedContext(k, getFrame().getSpectralStart(), getFrame().getByteLength());

			code = quantizeDiff(code);

			if (MathHelper.abs(code) > 65535)
			{
				throw new XmpException("InvalidCompressedData");
			}
		}

		// Only for k 0 and precision 0 does computeCode return a mask other than zero, taken from
		// the sign of 2 * sum + count - 1.
		if (k == 0)
		{
			code ^= contextStats.computeCode(getFrame().getPrecision());
		}

		// The statistics are updated with the error before its sign is restored, so they always
		// see it in the folded context.
		contextStats.update(code, getFrame().getPrecision(), getFrame().getInterleaveMode());

		code = applySign(code, i);

		return getFrame().encodeValue(predictedValue, code);
	}

	/** 
	 Fills a single line of the image with repeated sample values.
	 
	 @param component The component.
	 @param componentData The component of the image.
	 @param x The x-coordinate.
	 
	 @return The advance.
	*/
	@Override
	protected int encodeRun(int component, byte[] componentData, int x)
	{
		// The run repeats the sample just left of x in the current line.
		byte startValue = componentData[getColumnStart() + x - 1];
		int i = readRunLength(params.getComponentWidths()[component] - x);

		for (int offset = 0; offset < i; offset++)
		{
			componentData[getColumnStart() + x + offset] = startValue;
		}

		// Example: x 5, width 10, run 3 fills positions 5 to 7; x becomes 8, which is not the line
		// end, so the sample at 8 is decoded and 4 is returned.
		x += i;

		if (x != params.getComponentWidths()[component])
		{
			byte b = componentData[getRowStart() + x];

			componentData[getColumnStart() + x] = createPresets(startValue & 0xff, b & 0xff);

			decrementRun();

			// x - i is the original x, so the advance is the run length plus the interrupting
			// sample.
			return x + 1 - (x - i);
		}

		return x - (x - i);
	}

	/** 
	 Fills a single line of the image with repeated sample values.
	 
	 @param componentData The component data.
	 @param x The x-coordinate.
	 
	 @return The advance.
	*/
	@Override
	protected int encodeRunPlanar(byte[][] componentData, int x)
	{
		// One run length covers every component and is bounded by the line width.
		int i = readRunLength(params.getWidth() - x);

		for (int component = 0; component < params.getComponentCount(); component++)
		{
			byte[] array = componentData[component];
			byte startValue = array[getColumnStart() + x - 1];
			int k = 0;

			while (k < i)
			{
				array[getColumnStart() + x + k] = startValue;
				k++;
			}
		}

		x += i;

		if (x != params.getWidth())
		{
			for (int component = 0; component < params.getComponentCount(); component++)
			{
				byte[] array = componentData[component];
				byte startValue = array[getColumnStart() + x - 1];
				byte b = array[getRowStart() + x];
				array[getColumnStart() + x] = createPresets(startValue & 0xff, b & 0xff);
			}

			decrementRun();

			return x + 1 - (x - i);
		}

		return x - (x - i);
	}

	/**
	 * Maps the unsigned code back to a signed value: 0, 1, 2, 3, 4 become 0, -1, 1, -2, 2.
	 */
	private static int quantizeDiff(int x)
	{
		return ((x << 31) >> 31) ^ (x >> 1);
	}

	// Non-negative errors are added first, then negative ones, while their codes fit into a byte.
	private static CodeTable createQuantMap(int k)
	{
		int length = 0;
		int code = 0;

		CodeTable entries = new CodeTable();

		for (short i = 0; ;)
		{
			int errValAbsUnsigned = mapToUnsigned(i);

			int[] results = new int[1];
			int[] results2 = new int[1];

			results[0] = length;
			results2[0] = code;

			// The Golomb code is value >> k zeros, a one bit, then the k low bits, so its integer
			// form is (1 << k) | low bits. For k 1 and value 5 the length is 4 and the code 3,
			// that is the bits 0011.
			splitCode(k, errValAbsUnsigned, results, results2);

			length = results[0];
			code = results2[0];

			// Each loop stops at the first code longer than 8 bits; errors with such codes are
			// left to the slow path.
			if (length > 8)
			{
				break;
			}

			entries.put((byte)code, new CodeEntry(i, length).copy());

			i++;
		}

		for (short i = -1; ;)
		{
			int errValAbsUnsigned = mapToUnsigned(i);

			int[] results = new int[1];
			int[] results2 = new int[1];

			results[0] = length;
			results2[0] = code;

			splitCode(k, errValAbsUnsigned, results, results2);

			length = results[0];
			code = results2[0];

			if (length > 8)
			{
				break;
			}

			entries.put((byte)code, new CodeEntry(i, length).copy());

			i--;
		}

		return entries;
	}

	private static void splitCode(int k, int value, int[] length, int[] code)
	{
		length[0] = (value >> k) + k + 1;
		code[0] = (1 << k) | (value & ((1 << k) - 1));
	}

	private byte createPresets(int value, int prediction)
	{
		int code = 0;

		// When the neighbours differ by at most the precision (and interleave mode is not 2), the
		// second mapper is used and the error is added to value. Otherwise the first mapper's
		// error is signed by the direction from value to prediction and added to prediction.
		if (params.getInterleaveMode() != 2 && MathHelper.abs(value - prediction) <= getFrame().getPrecision())
		{
			code = decodeGolomb(runModes[1]);

			code = getFrame().encodeValue(value, code);
		}
		else
		{
			code = decodeGolomb(runModes[0]);

			code = getFrame().encodeValue(prediction, code * JpegMath.signOrOne(prediction - value));
		}

		return (byte)code;
	}

	private int decodeGolomb(ErrorMapper mapper)
	{
		int k = mapper.computeK();

		// The escape limit is lowered by the current predictors entry plus one.
		int tempPIerrValue = quantizedContext(k, getFrame().getSpectralStart() - predictors[getRunIndex()] - 1, getFrame().getByteLength());

		// The mapper's offset is added before unmapping, but update receives the raw value read.
		int errorValue = mapper.decodeValue(tempPIerrValue + mapper.getOffset(), k);

		mapper.update(errorValue, tempPIerrValue);

		return errorValue;
	}

	private int quantizedContext(int k, int limit, int qbpp)
	{
		int code = ((BitStreamReader) context).readUnary();

		// Escape: a unary count this long is followed by qbpp literal bits that hold the value
		// minus one.
		if (code >= limit - (qbpp + 1))
		{
			return ((BitStreamReader) context).readBits(qbpp) + 1;
		}
		else
		{
			if (k == 0)
			{
				return code;
			}
			else
			{
				// Example: k 2, three zeros then the bits 01 give (3 << 2) + 1 = 13.
				return (code << k) + ((BitStreamReader) context).readBits(k);
			}
		}
	}

	private int readRunLength(int limit)
	{
		int code = 0;

		// Each 1 bit adds a block of 1 << predictors[runIndex], clipped to the limit. A full block
		// advances the run index, and reaching the limit ends the loop without reading a closing
		// bit.
		while (((BitStreamReader) context).readBit())
		{
			int i = MathHelper.min(1 << predictors[getRunIndex()], limit - code);

			code += i;

			com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(code <= limit, "InvalidCompressedData");

			if (i == (1 << predictors[getRunIndex()]))
			{
				incrementRun();
			}

			if (code == limit)
			{
				break;
			}
		}

		if (code != limit)
		{
			// A run that ends before the limit carries its remainder in as many bits as the
			// current predictors entry.
			code += predictors[getRunIndex()] > 0 ? ((BitStreamReader) context).readBits(predictors[getRunIndex()]) : 0;
		}

		if (code > limit)
		{
			throw new XmpException("InvalidCompressedData");
		}

		return code;
	}

	static class CodeTable
	{
		/**
		 * Holds one slot per byte value; a slot never filled keeps length zero, which encodeSample
		 * reads as a code not in the table.
		 */
		private final CodeEntry[] entries;

		static
		{
			TypeUtils.registerFactory(CodeEntry.class, new StructFactory()
			{
				public CodeEntry createEntry()
				{
					return new CodeEntry();
				}

				@Override
				public Object create()
				{
					return createEntry();
				}
			});
		}

		public CodeTable()
		{
			// put and get dereference every slot, so all 256 entries must exist once the
			// constructor returns.
			this.entries = (CodeEntry[]) Array.unboxing(Array.createInstance(TypeUtils.typeOf(CodeEntry.class), 256));
		}

		public final void put(byte code, CodeEntry entry)
		{
			com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(entry.getLength() <= 8, "Invalid length of the Golomb code.");

			int spreadCount = 8 - entry.getLength();

			// A code of length L fills all 2^(8-L) bytes that start with it; for example, length 3
			// and code 5 fill indices 160 to 191.
			for (int i = 0; i < (1 << spreadCount); i++)
			{
				int index = ((code & 0xff) << (8 - entry.getLength())) + i;

				// The length of the unintialized Golomb code must be equal to zero.
				com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(this.entries[index].getLength() == 0, "The length of the unintialized Golomb code must be equal to zero.");
				entry.copyInto(this.entries[index]);
			}
		}

		public final CodeEntry get(int index)
		{
			return this.entries[index];
		}
	}

	/**
	 * Pairs a decoded error (code) with the bit length of its Golomb code.
	 */
	static class CodeEntry extends Struct
	{
		private int code;
		private int length;

		public CodeEntry()
		{
		}

		public CodeEntry(int code, int length)
		{
			this.code = code;
			this.length = length;
		}

		public final int getCode()
		{
			return code;
		}

		public final int getLength()
		{
			return length;
		}

		public void copyInto(CodeEntry p)
		{
			CodeEntry target = (p == null) ? new CodeEntry() : p;

			target.code = this.code;
			target.length = this.length;
		}

		public CodeEntry copy()
		{
			CodeEntry target = new CodeEntry();

			copyInto(target);

			return target;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(CodeEntry other)
		{
			return (other.code == code) && (other.length == length);
		}

		/**
		 * Two entries are equal when both their code and their length match.
		 */
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectUtils.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectUtils.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof CodeEntry))
			{
				return false;
			}

			return sameAs((CodeEntry)obj);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyInto((CodeEntry)target);
		}
	}
}
