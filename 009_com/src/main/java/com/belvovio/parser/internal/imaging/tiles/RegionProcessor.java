/*
 * Breaks a rectangle into a queue of smaller rectangles and feeds them, front first, to a
 * PartialProcessor, splitting further whenever memory runs short. processClipped queues whole rows
 * in interlaced order, while process queues the area as is. processRegion then picks one of two
 * loops: an AcceleratedProcessor is asked for its byte needs before each area, while a plain
 * processor is split only after an OutOfMemoryError. Splits first cut every queued rectangle into
 * single rows and then into ever narrower columns. Boolean flags, passed as one-element arrays,
 * record how far splitting has gone, and once a one-column area has failed, the next failure
 * throws OutOfMemoryException2.
 */
package com.belvovio.parser.internal.imaging.tiles;

import com.belvovio.parser.internal.imaging.lib.core.ms.System.MathUtil;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.ObjectUtil;
import com.belvovio.parser.internal.imaging.lib.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.imaging.lib.core.Collections.Generic.IList;
import com.belvovio.parser.internal.imaging.lib.core.internal.processing.AcceleratedProcessor;
import com.belvovio.parser.internal.imaging.lib.core.internal.processing.PartialProcessor;
import com.belvovio.parser.internal.imaging.lib.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.imaging.lib.core.exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.OutOfMemoryException2;

public class RegionProcessor
{
	/**
	 * Only bottom and right are checked here; negative left or top and empty sizes are rejected in
	 * processRegion. The queued rows span x from 0 to width, whatever the area's left and right.
	 */
	public static void processClipped(Rectangle2 area, int width, int height, PartialProcessor partialProcessor)
	{
		if (area.bottom() > height)
		{
			throw new ArgumentException2("fullHeight", "The rectangle bottom is more than full height.");
		}

		if (area.right() > width)
		{
			throw new ArgumentException2("fullWidth", "The rectangle right is more than full width.");
		}
		
		processRegion(area.copy(), partialProcessor, 1, width, height);
	}
	
	/**
	 * Queues the area as a single rectangle, which is split only if memory runs short.
	 */
	public static void process(Rectangle2 area, PartialProcessor partialProcessor)
	{
		processRegion(area.copy(), partialProcessor, 0, 0, 0);
	}

	private static void processRegion(Rectangle2 areaToProcess, PartialProcessor partialProcessor, int pass, int fullWidth, int fullHeight)
	{
		if (partialProcessor == null)
		{
			throw new ArgumentNullException("partialProcessor");
		}

		if (areaToProcess.width() <= 0)
		{
			throw new ArgumentException2("areaToProcess", "The processing area widht must be positive and more than 0.");
		}
		
		if (areaToProcess.height() <= 0)
		{
			throw new ArgumentException2("areaToProcess", "The processing area height must be positive and more than 0.");
		}
		
		if (areaToProcess.left() < 0)
		{
			throw new ArgumentException2("areaToProcess", "The processing area left must be positive.");
		}
		
		if (areaToProcess.top() < 0)
		{
			throw new ArgumentException2("areaToProcess", "The processing area top must be positive.");
		}

		IList<Rectangle2> processingAreaItems = new GenericList<Rectangle2>();
		if (pass == 1)
		{
			// Rows are queued in the order of a four-pass interlaced layout.
			int dPassIndex = 0;
			int bottom = areaToProcess.bottom();
			// With fewer than 8 rows the area may miss some passes, so the loop finds the highest
			// pass any of its rows belongs to: odd rows are pass 4, rows that are 2 mod 4 pass 3,
			// 4 mod 8 pass 2, and 0 mod 8 pass 1. With 8 or more rows every pass is present.
			if (areaToProcess.height() < 8)
			{
				for (int i = areaToProcess.top(); i < bottom; i++)
				{
					if (i % 2 == 1)
					{
						dPassIndex = 4;
						break;
					}
					else if (i % 4 == 2)
					{
						dPassIndex = 3;
					}
					else
					{
						switch (i % 8)
						{
							case 4:
								dPassIndex = MathUtil.max(dPassIndex, 2);
								break;
							case 0:
								dPassIndex = MathUtil.max(dPassIndex, 1);
								break;
						}
					}
				}
			}
			else
			{
				dPassIndex = 4;
			}

			// The deepest pass needed is queued only down to the area's bottom, while each earlier
			// pass covers rows down to fullHeight. Example: top 2, height 1 and fullHeight 10 give
			// pass 3, so row 2 is added, then 4, then 0 and 8, and the front insertions leave the
			// order 0, 8, 4, 2.
			if (dPassIndex == 4)
			{
				for (int i = 1; i < bottom; i += 2)
				{
					processingAreaItems.addItem(new Rectangle2(0, i, fullWidth, 1));
				}
				bottom = fullHeight;
			}

			if (dPassIndex >= 3)
			{
				int position = 0;
				for (int i = 2; i < bottom; i += 4)
				{
					// Inserting at a running position puts this pass ahead of the rows queued for
					// later passes while keeping its own rows in ascending order.
					processingAreaItems.insertItem(position++, new Rectangle2(0, i, fullWidth, 1));
				}
				bottom = fullHeight;
			}

			if (dPassIndex >= 2)
			{
				int position = 0;
				for (int i = 4; i < bottom; i += 8)
				{
					processingAreaItems.insertItem(position++, new Rectangle2(0, i, fullWidth, 1));
				}
				bottom = fullHeight;
			}

			if (dPassIndex >= 1)
			{
				int position = 0;
				for (int i = 0; i < bottom; i += 8)
				{
					processingAreaItems.insertItem(position++, new Rectangle2(0, i, fullWidth, 1));
				}
			}
		}
		else
		{
			processingAreaItems.addItem(areaToProcess.copy());
		}

		AcceleratedProcessor acceleratedPartialProcessor = TypeHelper.tryCast(partialProcessor, AcceleratedProcessor.class);
		if (!ObjectUtil.referenceEquals(acceleratedPartialProcessor, null))
		{
			processWithAccelerator(acceleratedPartialProcessor, processingAreaItems);
		}
		else
		{
			processWithProcessor(partialProcessor, processingAreaItems);
		}
	}

	/**
	 * The flags persist across iterations, so the split state reached for one area governs how
	 * later failing areas are handled.
	 */
	private static void processWithAccelerator(AcceleratedProcessor acceleratedProcessor, IList<Rectangle2> processingAreaItems)
	{
		boolean outOfMemory = false;
		boolean doneFlag = false;
		boolean lineSplit = false;

		while (processingAreaItems.size() > 0)
		{
			Rectangle2 processingArea = processingAreaItems.get_Item(0).copy();
			processingAreaItems.removeAt(0);

			try
			{
				// canAllocate only probes memory at this moment, so processArea can still throw
				// OutOfMemoryError; the catch below turns that into a further split.
				long bytesRequired = acceleratedProcessor.bytesRequired(processingArea.copy());
				if (ImageBuffers.canAllocate(bytesRequired))
				{
					acceleratedProcessor.processArea(processingArea.copy());
				}
				else
				{
					// One-element arrays act as by-reference parameters; the values are read back
					// so the next iteration sees the updated queue and flags.
					IList<Rectangle2>[] outParam_processingAreaItems = new IList[] { processingAreaItems };
					boolean[] outParam_doneFlag = { doneFlag };
					boolean[] outParam_outOfMemory = { outOfMemory };
					boolean[] outParam_lineSplit = { lineSplit };
					processWithAcceleratorSplit(acceleratedProcessor, processingArea.copy(), outParam_processingAreaItems, outParam_doneFlag, outParam_outOfMemory, outParam_lineSplit);
					processingAreaItems = outParam_processingAreaItems[0];
					doneFlag = outParam_doneFlag[0];
					outOfMemory = outParam_outOfMemory[0];
					lineSplit = outParam_lineSplit[0];
				}
			}
			catch (OutOfMemoryError e)
			{
				IList<Rectangle2>[] outParam_processingAreaItems = new IList[] { processingAreaItems };
				boolean[] outParam_outOfMemory = { outOfMemory };
				boolean[] outParam_lineSplit = { lineSplit };
				splitOnOutOfMemory(processingArea.copy(), outParam_processingAreaItems, outParam_outOfMemory, outParam_lineSplit);
				processingAreaItems = outParam_processingAreaItems[0];
				outOfMemory = outParam_outOfMemory[0];
				lineSplit = outParam_lineSplit[0];
			}
		}
	}

	/**
	 * On the first shortfall the area goes back to the front of the queue and a split size is
	 * searched for; every later shortfall falls through to splitOnOutOfMemory. canSplitColumns
	 * receives the caller's outOfMemory flag.
	 */
	private static void processWithAcceleratorSplit(AcceleratedProcessor acceleratedProcessor, Rectangle2 processingArea, IList<Rectangle2>[] processingAreaItems, boolean[] doneFlag, boolean[] canSplitColumns, boolean[] lineSplit)
	{
		if (!doneFlag[0])
		{
			long lineMemoryRequired = acceleratedProcessor.bytesPerRow(processingArea.copy());
			long columnMemoryRequired = acceleratedProcessor.bytesPerColumn();

			int height = processingArea.height();
			int width = processingArea.width();

			processingAreaItems[0].insertItem(0, processingArea.copy());

			// Halves the row count until lineMemoryRequired times that count can be allocated; a
			// 100-row area tries 50, 25, 12, 6, 3 and then 1 row. At one row the queue is cut into
			// single rows once, and then the width is halved the same way against
			// columnMemoryRequired.
			do
			{
				if (height > 1)
				{
					height = height / 2;
					long lineMemoryNeeded = lineMemoryRequired * height;
					if (ImageBuffers.canAllocate(lineMemoryNeeded))
					{
						// splitRows cuts every queued rectangle taller than the chunk, not just
						// this area.
						processingAreaItems[0] = splitRows(processingAreaItems[0], height);
						break;
					}
				}
				else
				{
					if (!lineSplit[0])
					{
						processingAreaItems[0] = splitRows(processingAreaItems[0], 1);
						lineSplit[0] = true;
					}

					// With no width left to halve, the flag makes the next out-of-memory case
					// throw.
					if (width <= 1)
					{
						canSplitColumns[0] = true;
						break;
					}

					width = width / 2;
					if (width < 1)
					{
						canSplitColumns[0] = true;
						break;
					}

					long columnMemoryNeeded = columnMemoryRequired * width;
					if (ImageBuffers.canAllocate(columnMemoryNeeded))
					{
						processingAreaItems[0] = splitColumns(processingAreaItems[0], width);
						break;
					}
				}

			} while (height > 1 || width > 1);

			// Set even when no fitting size was found, so this planned split runs at most once per
			// loop.
			doneFlag[0] = true;
			return;
		}

		splitOnOutOfMemory(processingArea.copy(), processingAreaItems, canSplitColumns, lineSplit);
	}

	/**
	 * On the first failure the area is requeued and the whole queue is cut into single rows. Each
	 * later failure requeues the area and cuts every queued rectangle wider than one column into
	 * columns half this area's width. When this area is already one column wide, it is requeued
	 * unsplit and the flag is set, so the next failure throws.
	 */
	private static void splitOnOutOfMemory(Rectangle2 processingArea, IList<Rectangle2>[] processingAreaItems, boolean[] canSplitColumns, boolean[] lineSplit)
	{
		if (canSplitColumns[0])
		{
			throw new OutOfMemoryException2();
		}

		if (!lineSplit[0])
		{
			lineSplit[0] = true;
			processingAreaItems[0].insertItem(0, processingArea.copy());
			processingAreaItems[0] = splitRows(processingAreaItems[0], 1);
		}
		else
		{
			processingAreaItems[0].insertItem(0, processingArea.copy());

			if (processingArea.width() / 2 >= 1)
			{
				processingAreaItems[0] = splitColumns(processingAreaItems[0], processingArea.width() / 2);
			}
			else
			{
				canSplitColumns[0] = true;
			}
		}
	}

	/**
	 * Runs the same queue loop as processWithAccelerator without the memory probe, so areas are
	 * split only after processArea throws OutOfMemoryError.
	 */
	private static void processWithProcessor(PartialProcessor partialProcessor, IList<Rectangle2> processingAreaItems)
	{
		boolean outOfMemory = false;
		boolean lineSplit = false;
		while (processingAreaItems.size() > 0)
		{
			Rectangle2 processingArea = processingAreaItems.get_Item(0).copy();
			processingAreaItems.removeAt(0);

			try
			{
				partialProcessor.processArea(processingArea.copy());
			}
			catch (OutOfMemoryError e)
			{
				IList<Rectangle2>[] outParam_processingAreaItems = new IList[] { processingAreaItems };
				boolean[] outParam_outOfMemory = { outOfMemory };
				boolean[] outParam_lineSplit = { lineSplit };

				splitOnOutOfMemory(processingArea.copy(), outParam_processingAreaItems, outParam_outOfMemory, outParam_lineSplit);
				outOfMemory = outParam_outOfMemory[0];
				lineSplit = outParam_lineSplit[0];
				processingAreaItems = outParam_processingAreaItems[0];
			}
		}
	}

	private static IList<Rectangle2> splitColumns(IList<Rectangle2> processingAreaItems, int width)
	{
		IList<Rectangle2> result = new GenericList<Rectangle2>(processingAreaItems.size() * 2);

		// Rectangles one column wide pass through unchanged, and empty pieces are dropped.
		for (Rectangle2 processingArea : processingAreaItems)
		{
			if (processingArea.width() > 1)
			{
				IList<Rectangle2> areas = splitIntoColumns(processingArea.copy(), width);
				for (Rectangle2 area : areas)
				{
					if (area.width() > 0 && area.height() > 0)
					{
						result.addItem(area.copy());
					}
				}
			}
			else
			{
				result.addItem(processingArea.copy());
			}
		}

		return result;
	}

	/**
	 * Cuts from left to right into columns of the given width, with the last column taking the
	 * remainder. For example, left 0, area width 7 and step 3 give columns at 0, 3 and 6 with
	 * widths 3, 3 and 1.
	 */
	private static IList<Rectangle2> splitIntoColumns(Rectangle2 processingArea, int width)
	{
		IList<Rectangle2> result = new GenericList<Rectangle2>(processingArea.width() / width);

		for (int left = processingArea.left(); left < processingArea.right(); left += width)
		{
			int columnWidth = left + width < processingArea.right() ? width : processingArea.right() - left;
			Rectangle2 area = new Rectangle2(left, processingArea.top(), columnWidth, processingArea.height());
			result.addItem(area.copy());
		}
		return result;
	}

	private static IList<Rectangle2> splitRows(IList<Rectangle2> processingAreaItems, int height)
	{
		IList<Rectangle2> result = new GenericList<Rectangle2>();

		// Rectangles one row tall pass through unchanged, and empty pieces are dropped.
		for (Rectangle2 processingArea : processingAreaItems)
		{
			if (processingArea.height() > 1)
			{
				IList<Rectangle2> areas = splitIntoRows(processingArea.copy(), height);
				for (Rectangle2 area : areas)
				{
					if (area.width() > 0 && area.height() > 0)
					{
						result.addItem(area.copy());
					}
				}
			}
			else
			{
				result.addItem(processingArea.copy());
			}
		}

		return result;
	}

	/**
	 * A chunk at least as tall as the area returns the area whole. Otherwise full chunks come
	 * first and a shorter remainder last: top 10, height 10 and chunk 4 give rows at 10 and 14 of
	 * height 4 and a row at 18 of height 2.
	 */
	private static IList<Rectangle2> splitIntoRows(Rectangle2 processingArea, int height)
	{
		IList<Rectangle2> result = new GenericList<Rectangle2>(processingArea.height() / height);
		if (height >= processingArea.height())
		{
			result.addItem(processingArea.copy());
		}
		else
		{
			int lastHeight = processingArea.height() % height;
			int bot = processingArea.bottom();
			if (lastHeight > 0)
			{
				// bot marks where the full chunks end and the remainder begins.
				bot = processingArea.top() + processingArea.height() / height * height;
			}

			for (int top = processingArea.top(); top < bot; top += height)
			{
				Rectangle2 area = new Rectangle2(processingArea.left(), top, processingArea.width(), height);
				result.addItem(area.copy());
			}

			if (lastHeight > 0)
			{
				Rectangle2 area = new Rectangle2(processingArea.left(), bot, processingArea.width(), lastHeight);
				result.addItem(area.copy());
			}
		}

		return result;
	}
}
