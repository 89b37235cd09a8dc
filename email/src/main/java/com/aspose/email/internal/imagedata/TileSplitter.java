package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.allocation.AllocatorFactory;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.codec.RecordProcessor;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.xmp.XmpMemoryException;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

import java.util.Iterator;

/**
 Class designed to split the region by tiles and after that
 use single external processor for each tile.
 Helps to avoid huge memory allocations.
*/
public class TileSplitter {
	/** 
	 Process the region to process and transfer partial images to external 
	 processor.
	 
	 @param regionToProcess Area in output image to process.
	 @param partialProcessor Processor for partial images.
	*/
	public static void processTiled(Rectangle2 regionToProcess, RecordFinisher partialProcessor) {
		// A stridesCount of 0 skips the stride branch, so the whole region is queued as a single
		// job.
		processTilesWithPasses(regionToProcess.copy(), partialProcessor, 0, 0, 0);
	}

	/**
	 * Checks the area, fills the job queue and hands it to the size-checking or the try-and-split
	 * loop. With stridesCount 1, the queue holds single rows across outImageTotalWidth in four
	 * interlace passes: rows 0,8,16..., then 4,12..., then 2,6,10..., then odd rows.
	 */
	private static void processTilesWithPasses(Rectangle2 areaToProcess, RecordFinisher partialProcessor, int stridesCount, int outImageTotalWidth, int outImgTotalHeight) {
		//Check for valid arguments.
		if (partialProcessor == null) {
			throw new ArgumentNullException("partialProcessor");
		}
		if (areaToProcess.getWidth() <= 0) {
			throw new ArgumentOutOfRangeException("areaToProcess",  "The processing area widht must be positive and more than 0.");
		}
		if (areaToProcess.getHeight() <= 0) {
			throw new ArgumentOutOfRangeException("areaToProcess",  "The processing area height must be positive and more than 0.");
		}
		if (areaToProcess.getLeft() < 0) {
			throw new ArgumentOutOfRangeException("areaToProcess",  "The processing area left must be positive.");
		}
		if (areaToProcess.getTop() < 0) {
			throw new ArgumentOutOfRangeException("areaToProcess",  "The processing area top must be positive.");
		}

		List <Rectangle2> jobQueue = new List <Rectangle2> ();
		//If preserving of strides is required than fill the queue with strides to be kept.
		if (stridesCount == 1) {
			int possibleNumberOfStrides = 0;
			int yPosOfLastStride = areaToProcess.getBottom();
			//Areas lower than 8 rows may not touch every stride.
			if (areaToProcess.getHeight() < 8) {
				//Find the strides the rows of the area belong to.
				for (int y = areaToProcess.getTop(); y < yPosOfLastStride; y++) {
					// An odd row needs pass 4, which already queues every earlier pass, so the
					// scan can stop. Example: rows 8..11 meet row 9 and give 4.
					if (y % 2 == 1) {
						possibleNumberOfStrides = 4;
						break;
					} else if (y % 4 == 2) {
						possibleNumberOfStrides = MathHelper.max(possibleNumberOfStrides, 3);
					} else if (y % 8 == 4) {
						possibleNumberOfStrides = MathHelper.max(possibleNumberOfStrides, 2);
					} else if (y % 8 == 0) {
						possibleNumberOfStrides = MathHelper.max(possibleNumberOfStrides, 1);
					}
				}
			} else {
				possibleNumberOfStrides = 4;
			}

			//Save the strides
			if (possibleNumberOfStrides == 4) {
				// Odd rows are appended first; each later pass is inserted at the front, so passes
				// run from 1 to 4.
				for (int y = 1; y < yPosOfLastStride; y += 2) {
					jobQueue.addItem(new Rectangle2(0, y, outImageTotalWidth, 1));
				}
				yPosOfLastStride = outImgTotalHeight;

			}
			if (possibleNumberOfStrides >= 3) {
				int index = 0;
				for (int y = 2; y < yPosOfLastStride; y += 4) {
					jobQueue.insertItem(index++, new Rectangle2(0, y, outImageTotalWidth, 1));
				}
				yPosOfLastStride = outImgTotalHeight;

			}
			if (possibleNumberOfStrides >= 2) {
				int index = 0;
				for (int y = 4; y < yPosOfLastStride; y += 8) {
					jobQueue.insertItem(index++, new Rectangle2(0, y, outImageTotalWidth, 1));
				}
				yPosOfLastStride = outImgTotalHeight;

			}
			if (possibleNumberOfStrides >= 1) {
				int index = 0;
				for (int y = 0; y < yPosOfLastStride; y += 8) {
					jobQueue.insertItem(index++, new Rectangle2(0, y, outImageTotalWidth, 1));
				}
			}
		} else {
			jobQueue.addItem(areaToProcess.copy());
		}
		//Choose between the mode of processing and try to process the queue.
		RecordProcessor directProcessor = TypeCaster.as(partialProcessor, RecordProcessor.class);
		if (!ObjectUtils.referenceEquals(directProcessor, null)) {
			processTileQueue(directProcessor, jobQueue);
		} else {
			processTileQueueDirect(partialProcessor, jobQueue);
		}
	}

	/**
	 * Jobs are always taken from the front, and split pieces are inserted at the front. A failed
	 * job's pieces therefore run before the jobs still queued. The flags live for the whole queue,
	 * not per job.
	 */
	private static void processTileQueue(RecordProcessor directProcessor, IGenericList <Rectangle2> queue) {
		boolean sideLimited = false;
		boolean justSplittedByHeight = false;
		boolean columnSplitted = false;
		while (queue.size() > 0) {
			Rectangle2 currJob = queue.get_Item(0).copy();
			queue.removeAt(0);
			try {
				// The tile is finished only if allocator 0 reports that this many bytes can be
				// allocated. Otherwise the queue is split.
				long tileSize = directProcessor.computeSize(currJob.copy());
				if (AllocatorFactory.getAllocator(0).canAllocate(tileSize)) {
					directProcessor.finish(currJob.copy());
				} else {
					// One-element arrays carry values back from the split methods, which may
					// replace the queue list.
					IGenericList [] queueRef = {queue};
					boolean [] justSplittedRef = {justSplittedByHeight};
					boolean [] sideLimitedRef = {sideLimited};
					boolean [] columnSplittedRef = {columnSplitted};
					splitRegionForProcessor(directProcessor, currJob.copy(), queueRef, justSplittedRef, sideLimitedRef, columnSplittedRef);
					queue = queueRef[0];
					justSplittedByHeight = justSplittedRef[0];
					sideLimited = sideLimitedRef[0];
					columnSplitted = columnSplittedRef[0];
				}
			}
			//make next try with different tiles sizes.
			catch (XmpMemoryException ex) {
				IGenericList [] queueRef = {queue};
				boolean [] sideLimitedRef = {sideLimited};
				boolean [] columnSplittedRef = {columnSplitted};
				splitRegionByFactor(currJob.copy(), queueRef, sideLimitedRef, columnSplittedRef, (int)ex.getLimit());
				queue = queueRef[0];
				sideLimited = sideLimitedRef[0];
				columnSplitted = columnSplittedRef[0];
			}
			catch (OutOfMemoryError e) {
				IGenericList [] queueRef = {queue};
				boolean [] sideLimitedRef = {sideLimited};
				boolean [] columnSplittedRef = {columnSplitted};
				splitRegionHalf(currJob.copy(), queueRef, sideLimitedRef, columnSplittedRef);
				queue = queueRef[0];
				sideLimited = sideLimitedRef[0];
				columnSplitted = columnSplittedRef[0];
			}
		}
	}

	/**
	 * The first call re-queues the job and halves its height until offset * height * 9 can be
	 * allocated, then cuts the whole queue to that height. Example: height 100 tries 50 rows, a
	 * request of offset * 450. When height reaches 1, all jobs become single rows and the width is
	 * halved instead, by the rowSize * width * 9 test.
	 */
	private static void splitRegionForProcessor(RecordProcessor directProcessor, Rectangle2 jobToTry, /*ref*/ IGenericList <Rectangle2>[] queue, /*ref*/ boolean [] sideLimited, /*ref*/ boolean [] justSplittedByHeight, /*ref*/ boolean [] columnSplitted) {
		//Fall here only if proccessor is used
		if (!sideLimited[0]) {
			long offset = directProcessor.computeOffset(jobToTry.copy());
			long rowSize = directProcessor.getTotal();
			int totalHeight = jobToTry.getHeight();
			int totalWidth = jobToTry.getWidth();
			// The job goes back at the front so the split cuts it together with the pending jobs.
			queue[0].insertItem(0, jobToTry.copy());
			//first try to split by rows
			do {
				if (totalHeight > 1) {
					totalHeight /= 2;
					long requestSize = offset * TypeCaster.mulToLong(totalHeight, 9);
					//Try to make split action
					if (AllocatorFactory.getAllocator(0).canAllocate(requestSize)) {
						//Split the queue by rows of the found height.
						queue[0] = splitListByRows(queue[0], totalHeight);
						break;
					}
				} else {
					//All the rows are splitted, now split in horisontal strides. Make single action for all the cases.
					if (!columnSplitted[0]) {
						//Get single rows
						queue[0] = splitListByRows(queue[0], 1);
						columnSplitted[0] = true;
					}
					//Check the size.
					if (totalWidth <= 1) {
						justSplittedByHeight[0] = true;
						break;
					}

					//Halve the width.
					totalWidth /= 2;

					if (totalWidth < 1) {
						justSplittedByHeight[0] = true;
						break;
					}
					long requestSize = rowSize * TypeCaster.mulToLong(totalWidth, 9);
					//Try to make split action
					if (AllocatorFactory.getAllocator(0).canAllocate(requestSize)) {
						//Split the queue vertically - get the calculated width.
						queue[0] = splitListByColumns(queue[0], totalWidth);
						break;
					}
				}
			} while (totalHeight > 1 || totalWidth > 1);
			// This is set after one attempt whether or not a fitting size was found, so later
			// calls take the halving path.
			sideLimited[0] = true;
		} else {
			splitRegionHalf(jobToTry.copy(), queue, justSplittedByHeight, columnSplitted);
		}
	}

	/**
	 * Example: height 100 and limit 8 give blocks of 12 rows, the last one 4 rows. A limit above
	 * the height gives 1-row blocks. A limit of 0 makes the division throw ArithmeticException.
	 */
	private static void splitRegionByFactor(Rectangle2 job, /*ref*/ IGenericList <Rectangle2>[] queue, /*ref*/ boolean [] sideLimited, /*ref*/ boolean [] columnSplitted, int factor) {
		int height = job.getHeight();
		int block = MathHelper.max(1, height / factor);
		splitRegionAlongAxis(job.copy(), queue, sideLimited, columnSplitted, block);
	}

	private static void splitRegionHalf(Rectangle2 job, /*ref*/ IGenericList <Rectangle2>[] queue, /*ref*/ boolean [] sideLimited, /*ref*/ boolean [] justSplittedByHeight) {
		splitRegionAlongAxis(job.copy(), queue, sideLimited, justSplittedByHeight, 1);
	}

	/**
	 * Failures escalate. Rows are cut into blocks, and columnSplitted turns true only for 1-row
	 * blocks. After that the width is halved. Once width 1 cannot be halved, sideLimited is set,
	 * and the next failure throws OutOfMemoryException.
	 */
	private static void splitRegionAlongAxis(Rectangle2 job, /*ref*/ IGenericList <Rectangle2>[] queue, /*ref*/ boolean [] sideLimited, /*ref*/ boolean [] columnSplitted, int block) {
		if (sideLimited[0]) {
			//All other options are spent. Raise the error.
			throw new OutOfMemoryException();
		}
		//Both splitting by row blocks and halving by columns are handled here.
		if (!columnSplitted[0]) {
			//split by rows with specified block
			columnSplitted[0] = block == 1;
			//Add to the queue the not splitted item.
			queue[0].insertItem(0, job.copy());
			// This splits every pending job to the block height, not only the failed one.
			queue[0] = splitListByRows(queue[0], block);
		} else {
			//Add to the queue the not splitted item.
			queue[0].insertItem(0, job.copy());
			//and split by columns in two parts
			if (job.getWidth() / 2 >= 1) {
				queue[0] = splitListByColumns(queue[0], job.getWidth() / 2);
			} else {
				sideLimited[0] = true;
			}
		}
	}

	/**
	 * Without size estimates each job is simply tried, and split only when finishing it throws.
	 */
	private static void processTileQueueDirect(RecordFinisher directProcessor, IGenericList <Rectangle2> queue) {
		boolean sideLimited = false;
		boolean columnSplitted = false;
		while (queue.size() > 0) {
			Rectangle2 currJob = queue.get_Item(0).copy();
			queue.removeAt(0);

			try {
				directProcessor.finish(currJob.copy());
			}
			//make next try with different tiles sizes.
			catch (XmpMemoryException ex) {
				IGenericList [] queueRef = {queue};
				boolean [] sideLimitedRef = {sideLimited};
				boolean [] columnSplittedRef = {columnSplitted};
				splitRegionByFactor(currJob.copy(), queueRef, sideLimitedRef, columnSplittedRef, (int)ex.getLimit());
				queue = queueRef[0];
				sideLimited = sideLimitedRef[0];
				columnSplitted = columnSplittedRef[0];
			}
			catch (OutOfMemoryError e) {
				IGenericList [] queueRef = {queue};
				boolean [] sideLimitedRef = {sideLimited};
				boolean [] columnSplittedRef = {columnSplitted};
				splitRegionHalf(currJob.copy(), queueRef, sideLimitedRef, columnSplittedRef);
				queue = queueRef[0];
				sideLimited = sideLimitedRef[0];
				columnSplitted = columnSplittedRef[0];
			}
		}
	}

	/**
	 * Jobs already 1 pixel wide are kept as they are. Pieces with zero width or height are
	 * dropped.
	 */
	private static IGenericList <Rectangle2> splitListByColumns(IGenericList <Rectangle2> initialList, int maxTileWidth) {
		IGenericList <Rectangle2> returnVal = new List <Rectangle2> (2 * initialList.size());

		Iterator iterator = initialList.iterator();
		try {
			while (iterator.hasNext()) {
				Rectangle2 recInitialList = (Rectangle2) iterator.next();
				//Split if single pixel not found
				if (recInitialList.getWidth() > 1) {
					Iterator splitIterator = splitRegionByColumns(recInitialList.copy(), maxTileWidth).iterator();
					try {
						while (splitIterator.hasNext()) {
							Rectangle2 recSplittedRec = (Rectangle2) splitIterator.next();
							if (recSplittedRec.getWidth() > 0 && recSplittedRec.getHeight() > 0) {
								returnVal.addItem(recSplittedRec.copy());
							}
						}
					} finally {
						if (TypeCaster.canCast(splitIterator, IDisposable.class)) {
							((IDisposable) splitIterator).dispose();
						}
					}
				} else {
					returnVal.addItem(recInitialList.copy());
				}
			}
		} finally {
			if (TypeCaster.canCast(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		return returnVal;
	}

	private static IGenericList <Rectangle2> splitRegionByColumns(Rectangle2 initialRect, int maxTileWidth) {
		// maxTileWidth must be at least 1, or this division throws ArithmeticException.
		IGenericList <Rectangle2> returnVal = new List <Rectangle2> (initialRect.getWidth() / maxTileWidth);

		for (int x = initialRect.getLeft(); x < initialRect.getRight(); x += maxTileWidth) {
			//Width of the slice, clipped to the right edge.
			int width = (x + maxTileWidth) < initialRect.getRight() ? maxTileWidth : initialRect.getRight() - x;
			//Get the rectangle for the slice and add to list.
			returnVal.addItem(new Rectangle2(x, initialRect.getTop(), width, initialRect.getHeight()).copy());
		}
		return returnVal;
	}

	private static IGenericList <Rectangle2> splitListByRows(IGenericList <Rectangle2> initialList, int maxTileHeight) {
		IGenericList <Rectangle2> returnVal = new List <Rectangle2> ();
		//Permform each segment split
		Iterator iterator = initialList.iterator();
		try {
			while (iterator.hasNext()) {
				Rectangle2 recInitialList = (Rectangle2) iterator.next();
				//Split if single row not found
				if (recInitialList.getHeight() > 1) {
					Iterator splitIterator = splitRegionByRows(recInitialList.copy(), maxTileHeight).iterator();
					try {
						while (splitIterator.hasNext()) {
							Rectangle2 recSplittedRec = (Rectangle2) splitIterator.next();
							if (recSplittedRec.getWidth() > 0 && recSplittedRec.getHeight() > 0) {
								returnVal.addItem(recSplittedRec.copy());
							}
						}
					} finally {
						if (TypeCaster.canCast(splitIterator, IDisposable.class)) {
							((IDisposable) splitIterator).dispose();
						}
					}
				} else {
					returnVal.addItem(recInitialList.copy());
				}
			}
		} finally {
			if (TypeCaster.canCast(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		return returnVal;
	}

	/**
	 * Example: top 0, height 10, maxTileHeight 4. maxFullRowRect is 2 and bottom is 8, giving
	 * 4-row slices at 0 and 4 and a 2-row slice at 8.
	 */
	private static IGenericList <Rectangle2> splitRegionByRows(Rectangle2 initialRect, int maxTileHeight) {
		IGenericList <Rectangle2> returnVal = new List <Rectangle2> (initialRect.getHeight() / maxTileHeight);

		// A tile height at or above the rectangle height leaves the rectangle unsplit.
		if (maxTileHeight >= initialRect.getHeight()) {
			//Add rect immediately.
			returnVal.addItem(initialRect.copy());
			return returnVal;
		}

		int maxFullRowRect = initialRect.getHeight() % maxTileHeight;
		int bottom = initialRect.getBottom();

		if (maxFullRowRect > 0) {
			bottom = initialRect.getTop() + initialRect.getHeight() / maxTileHeight * maxTileHeight;
		}
		//Add full max slices
		for (int y = initialRect.getTop(); y < bottom; y += maxTileHeight) {
			//Add to list of regions the next slice
			returnVal.addItem(new Rectangle2(initialRect.getLeft(), y, initialRect.getWidth(), maxTileHeight).copy());
		}
		//Add the last not full slice
		if (maxFullRowRect > 0) {
			returnVal.addItem(new Rectangle2(initialRect.getLeft(), bottom, initialRect.getWidth(), maxFullRowRect).copy());
		}
		return returnVal;
	}
}
