/*
 * Decodes two-dimensionally coded rows against a reference row held as alternating run lengths.
 * refPosition is the sum of the refChanges entries before refIndex, and codingPosition counts the
 * pixels already written for the current row. setReference must come before each row's decodeRow.
 * Errors set codingPosition to lineWidth, which ends the row.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeEntry;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeReader;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeResult;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.RowLayout;
import com.aspose.ms.core.imaging.codecs.tiff.tables.CodeTables;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class TwoDimensionalRowState extends AbstractDecoderBase
{
	private final int lineWidth;
	private int[] refChanges;
	private int refIndex;
	private int refPosition;
	/**
	 * Also the loop bound: decodeRow does nothing once it reaches lineWidth, and only setReference
	 * sets it back to 0.
	 */
	private int codingPosition;

	public TwoDimensionalRowState(RowLayout layout, int lineWidth, CodeReader reader, FontDescriptor am)
	{
		super(reader, layout, am);

		this.lineWidth = lineWidth;
	}

	public void setReference(int[] changes)
	{
		this.refChanges = changes;
		refIndex = 0;
		refPosition = 0;
		this.codingPosition = 0;
	}

	public void decodeRow()
	{
		CodeEntry[] entries = new CodeEntry[lineWidth * 2];
		int count = 0;

		if(this.refChanges != null)
		{
			while(this.codingPosition < lineWidth)
			{
				CodeResult code = bitReader.lookup(7, true).decode();

				if(code.status != 0)
				{
					reportError(code.message);
					this.codingPosition = lineWidth;
					return;
				}
				else
				{
					int length = code.length;

					CodeEntry entry = CodeEntry.lookup(CodeTables.getModeTable(), length);
					bitReader.skipBits(entry.bits() & 0xff);
					entries[count++] = entry;

					switch(entry.mode())
					{
						case 1:
						{
							// Pass: skips a pair of reference runs and fills up to their end
							// without flipping the color. With {3,5,...} at row start it fills 8
							// pixels and leaves refIndex at 2.
							if(refIndex + 1 >= ArrayUtil2.wrap(refChanges).length())
							{
								reportError("Cannot do pass. There is no more changes exist.");
								codingPosition = lineWidth;
							}
							else
							{
								refPosition += refChanges[refIndex++];
								refPosition += refChanges[refIndex++];
								int pixels = refPosition - codingPosition;
								rowLayout.fillRun(pixels);
								codingPosition += pixels;
							}

							break;
						}

						case 2:
						{
							// The lookahead widths follow the current color: 12 bits when the
							// first run is color 0, else 13. Each run flips the color, so the two
							// calls read one run of each color, and && skips the second run after
							// a failure.
							int first = 13;
							int second = 12;

							if(rowLayout.getColor() == 0)
							{
								first = 12;
								second = 13;
							}

							boolean success = readRunLength(first) && readRunLength(second);

							if(success)
							{
								// Steps the reference forward in pairs, keeping refIndex even.
								// With {4,4,10,0} and codingPosition 9, refPosition becomes 8 at
								// index 2, then stops because 18 > 9.
								while(refIndex < ArrayUtil2.wrap(refChanges).length() - 1 && refPosition + refChanges[refIndex] <= codingPosition)
								{
									refPosition += refChanges[refIndex++];
									refPosition += refChanges[refIndex++];
								}
							}

							break;
						}

						case 3:
						{
							decodeVertical(0);
							break;
						}

						case 4:
						{
							decodeVertical(entry.value());
							break;
						}

						case 5:
						{
							decodeVertical(-entry.value());
							break;
						}

						case 12:
						{
							// Fills the rest of the row in the current color, without flipping it.
							int remaining = lineWidth - codingPosition;

							if(remaining > 0)
							{
								rowLayout.fillRun(remaining);
								codingPosition += remaining;
							}

							break;
						}
					}
				}
			}
		}
		else
		{
			reportError("Cannot perform 2d decoding. Missing changes from previous row.");
			codingPosition = lineWidth;
		}
	}

	/**
	 * Reads one run in the current color, using the black table for color 1. Mode 9 to 11 entries
	 * only add to the run, and a mode 7 or 8 entry adds its value and ends it: 64 then 5 fills 69
	 * pixels. Returns false after an EOL-type code or a failed lookup.
	 */
	private boolean readRunLength(int bits)
	{
		int run = 0;
		int[] table = CodeTables.getWhiteTable();

		if(rowLayout.getColor() == 1)
		{
			table = CodeTables.getBlackTable();
		}

		boolean done = false;
		boolean ok = true;

		while(!done)
		{
			CodeResult code = bitReader.lookup(bits, true).decode();
			int length = code.length;

			if(length > 0 && code.status == 0)
			{
				CodeEntry entry = CodeEntry.lookup(table, length);
				bitReader.skipBits(entry.bits() & 0xff);

				switch(entry.mode())
				{
					case 0:
					case 12:
					{
						reportError("EOL has been found");
						this.codingPosition = lineWidth;
						done = true;
						ok = false;
						break;
					}

					case 7:
					case 8:
					{
						run += entry.value();
						rowLayout.fillRun(run);
						rowLayout.flipColor();
						this.codingPosition += run;
						done = true;
						break;
					}

					case 9:
					case 10:
					case 11:
					{
						run += entry.value();
						break;
					}
				}
			}
			else
			{
				reportError(code.message);
				this.codingPosition = lineWidth;
				ok = false;
				done = true;
			}
		}

		return ok;
	}

	/**
	 * Puts the next change at the reference change plus delta. With {5,3,...}, refIndex 0,
	 * codingPosition 0 and delta +1, it fills 6 pixels and flips the color. The reference then
	 * moves to refPosition 5, refIndex 1.
	 */
	private void decodeVertical(int delta)
	{
		int len = ArrayUtil2.wrap(refChanges).length();
		int refPos = refPosition;

		if(refIndex < len)
		{
			refPos += refChanges[refIndex];
		}

		int k = 1;

		// Past row start, the candidate steps two entries at a time, keeping the same color
		// transition, until it lies beyond codingPosition. The loop advances only the local k,
		// never refIndex.
		if(codingPosition > 0 || refPos + delta < 0)
		{
			while(refIndex + k + 1 < len && (refPos <= codingPosition || refPos + delta <= codingPosition))
			{
				refPos += refChanges[refIndex + k++];
				refPos += refChanges[refIndex + k++];
			}
		}

		int target = refPos + delta;
		int diff = target - codingPosition;

		if(diff <= 0 && refIndex > 0)
		{
			reportError("Vertical code is incorrect.");
			codingPosition = lineWidth;
		}
		else
		{
			rowLayout.fillRun(diff);
			rowLayout.flipColor();
			codingPosition = target;

			// A leftward offset can leave codingPosition before refPosition; stepping back one
			// entry puts the reference behind it again.
			if(refPosition > codingPosition)
			{
				if(refIndex == 0)
				{
					reportError("Cannot adjust reference position backwards. No more changes exist.");
					codingPosition = lineWidth;
				}
				else
				{
					refPosition -= refChanges[--refIndex];
				}
			}
			else if (refIndex < len)
			{
				refPosition += refChanges[refIndex++];

				while(refPosition < lineWidth && refIndex < len - 1 && refPosition + refChanges[refIndex] <= codingPosition)
				{
					refPosition += refChanges[refIndex++];
					refPosition += refChanges[refIndex++];
				}
			}
		}
	}
}
