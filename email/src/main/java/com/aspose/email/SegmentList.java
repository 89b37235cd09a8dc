package com.aspose.email;

import com.aspose.email.internal.core.IntRange;
import com.aspose.email.system.Array;

class SegmentList {
	private ByteSegment head = new ByteSegment();
	private Block[] blocks;

	SegmentList(byte[] data, int offset, int length) {
		head = new ByteSegment(data, offset, length);
		blocks = null;
	}

	SegmentList() {
	}

	/**
	 * The number of segments in the list. If the list has associated block structure,
	 * then block[0] contains the segment count; otherwise, segment count is 1, or 0
	 * if byte array is null.
	 ***********************************************************************************************************************/
	final int size() {
		return blocks != null ? blocks[0].getOffset() : head.getData() == null ? 0 : 1;
	}

	/**
	 * Return a copy of the segment at the specified index. Index 0 is the head; the
	 * other segments come from the blocks.
	 ***********************************************************************************************************************/
	final ByteSegment segmentAt(int index) {
		if (index == 0)
			return ByteSegment.copyOf(this.head);
		else if (index < 4096)
			return this.blocks[index].toSegment();
		else
			return ByteSegment
					.copyOf(this.blocks[4096 + index / 4096 - 1].getSegments()[index % 4096]);
	}

	/**
	 * Append a new segment, copied from parameter. Empty segments are ignored. If the
	 * list is empty, the segment becomes the head.
	 ***********************************************************************************************************************/
	final void append(ByteSegment newSegment) {
		if (newSegment.length() == 0)
			return;
		int index = size();
		if (index == 0) {
			this.head = ByteSegment.copyOf(newSegment);
			if (blocks != null) {
				blocks[0].setOffset(blocks[0].getOffset() + 1);
				blocks[0].setLength(blocks[0].getLength() + newSegment.length());
			}
		} else if (index < 4096) {
			if (this.blocks == null) {
				this.blocks = new Block[8];
				for (int i = 0; i < blocks.length; ++i)
					blocks[i] = new Block();
				this.blocks[0].setOffset(1);
				this.blocks[0].setLength(this.head.length());
			} else if (index == blocks.length) {
				int size = index * 2;
				if (size >= 4096)
					size = 4096 + 4096 / 128;
				Block[] newBlocks = new Block[size];
				Array.copy(Array.boxing(blocks), 0, Array.boxing(newBlocks), 0, blocks.length);
				for (int i = blocks.length; i < size; ++i)
					newBlocks[i] = new Block();
				this.blocks = newBlocks;
			}
			this.blocks[index].setSegment(newSegment);
			this.blocks[0].setOffset(this.blocks[0].getOffset() + 1);
			this.blocks[0].setLength(this.blocks[0].getLength() + newSegment.length());
		} else {
			int r = 4096 + index / 4096 - 1, col = index % 4096;
			if (blocks[r].getSegments() == null) {
				ByteSegment[] row = new ByteSegment[4096];
				for (int i = 0; i < 1000; ++i)
					row[i] = new ByteSegment();
				blocks[r].setSegments(row);
			}
			blocks[r].getSegments()[col] = ByteSegment.copyOf(newSegment);
			this.blocks[0].setOffset(this.blocks[0].getOffset() + 1);
			this.blocks[0].setLength(this.blocks[0].getLength() + newSegment.length());
		}
	}

	/**
	 * Append a chunk of text to the last segment. If the chunk has the same
	 * flags, and the bytes are contiguous, it is merged with the existing
	 * segment.
	 ***********************************************************************************************************************/
	final void appendOrMerge(ByteSegment newSegment) {
		int index = size();
		if (index != 0) {
			if (--index == 0) {
				if (head.appendIfContiguous(newSegment)) {
					if (blocks != null)
						blocks[0].setLength(blocks[0].getLength() + newSegment.length());
					return;
				}
			} else if (index < 4096) {
				if (blocks[index].mergeWith(newSegment)) {
					blocks[0].setLength(blocks[0].getLength() + newSegment.length());
					return;
				}
			} else if (blocks[4096 + index / 4096 - 1].getSegments()[index % 4096]
					.appendIfContiguous(newSegment)) {
				blocks[0].setLength(blocks[0].getLength() + newSegment.length());
				return;
			}
		}
		append(newSegment);
	}

	/**
	 * Create a copy of the segment list. If keepTextRefs is false, the copy shares
	 * this list's block array; otherwise the blocks are copied as well.
	 ***********************************************************************************************************************/
	final SegmentList copy(boolean keepTextRefs) {
		SegmentList newList = new SegmentList();
		newList.head = ByteSegment.copyOf(this.head);
		if (!keepTextRefs)
			newList.blocks = this.blocks;
		else if (this.blocks == null || this.blocks[0].getOffset() <= 1) {
			// empty, or single
		} else // multiple or array
		{
			newList.blocks = new Block[this.blocks.length];
			// copy meta block
			int blockCount = IntRange.min(size(), 4096);
			for (int block = 0; block < blockCount; ++block)
				newList.blocks[block] = Block.copyOf(this.blocks[block]);
			for (int block = blockCount; block < newList.blocks.length; ++block)
				newList.blocks[block] = new Block();
			// copy content blocks
			if (size() <= 4096)
				return newList;
			else
				for (int block = 0, segmentOffset = 4096; segmentOffset < size(); ++block, segmentOffset += 4096) {
					newList.blocks[4096 + block].setSegments(new ByteSegment[4096]);
					blockCount = IntRange.min(size() - segmentOffset, 4096);
					for (int segment = 0; segment < blockCount; ++segment)
						newList.blocks[4096 + block].getSegments()[segment] = ByteSegment
								.copyOf(this.blocks[4096 + block].getSegments()[segment]);
					for (int segment = blockCount; segment < 1000; ++segment)
						newList.blocks[4096 + block].getSegments()[segment] = new ByteSegment();
				}
		}
		return newList;
	}

	private static final SegmentList EMPTY = new SegmentList();

	/**
	 * A slot of the list. Slots below 4096 hold one segment as byte-array, offset and
	 * packed length; slots from 4096 on hold a ByteSegment[] row. Slot[0] holds the
	 * segment count in its offset and the combined length in its length.
	 ***********************************************************************************************************************/
	static class Block {

		private Object data;
		/**
		 * Segment offset; in Block[0], the count of segments held in the list.
		 ***********************************************************************************************************************/
		private int offset;
		/**
		 * Packed segment length; in Block[0], the combined length of all segments.
		 ***********************************************************************************************************************/
		private int length;

		/**
		 * Segment offset; in Block[0], the count of segments held in the list.
		 ***********************************************************************************************************************/
		final int getOffset() {
			return this.offset;
		}

		/**
		 * Segment offset; in Block[0], the count of segments held in the list.
		 ***********************************************************************************************************************/
		final void setOffset(int offset) {
			this.offset = offset;
		}

		/**
		 * Packed segment length; in Block[0], the combined length of all segments.
		 ***********************************************************************************************************************/
		final int getLength() {
			return this.length;
		}

		/**
		 * Packed segment length; in Block[0], the combined length of all segments.
		 ***********************************************************************************************************************/
		final void setLength(int length) {
			this.length = length;
		}

		/**
		 * Build a segment from the stored byte-array, offset and packed length.
		 ***********************************************************************************************************************/
		final ByteSegment toSegment() {
			return new ByteSegment(
					(byte[]) this.data,
					this.offset,
					(long) this.length);
		}

		/**
		 * Store the segment's byte-array, offset and packed length.
		 ***********************************************************************************************************************/
		final void setSegment(ByteSegment segment) {
			this.data = segment.getData();
			this.offset = segment.getOffset();
			this.length = (int) (segment.getPacked() & 0xFFFFFFFFL);
		}

		final ByteSegment[] getSegments() {
			return (ByteSegment[]) this.data;
		}

		final void setSegments(ByteSegment[] segments) {
			this.data = segments;
			this.offset = 0;
			this.length = 0;
		}

		/**
		 * Merge the new segment into the stored one if it is contiguous with it.
		 ***********************************************************************************************************************/
		final boolean mergeWith(ByteSegment newSegment) {
			ByteSegment segment = this.toSegment();
			if (!segment.appendIfContiguous(newSegment))
				return false;
			this.setSegment(segment);
			return true;
		}

		static Block copyOf(Block original) {
			Block newBlock = new Block();
			newBlock.data = original.data;
			newBlock.offset = original.offset;
			newBlock.length = original.length;
			return newBlock;
		}
	}
}
