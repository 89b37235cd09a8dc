/*
 * Maps a color to the index of a close palette entry. Palette colors are inserted into an
 * eight-level tree that branches on one bit of red, green and blue per level, and every node on a
 * color's path records that entry. A query descends along its own bits as far as nodes exist. It
 * then scans only the entries at the deepest node reached and picks the smallest summed channel
 * difference.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentValueException;

import java.util.Iterator;

class PaletteQuantizer
{
	private final ColorTree tree;

	public PaletteQuantizer(int[] paletteEntries)
	{
		if (paletteEntries == null)
		{
			throw new ArgumentNullException("entries");
		}

		// At least one entry makes the root, and so every lookup result, non-empty.
		if (paletteEntries.length == 0)
		{
			throw new ArgumentValueException("entries", "At least one palette entry should be specified.");
		}

		this.tree = new ColorTree();
		this.tree.addEntries(paletteEntries);
	}

	public final int findNearest(int argb)
	{
		return this.tree.findNearest(argb);
	}

	private static class ColorTree
	{
		private final ColorTree.ColorTreeNode root;

		public ColorTree()
		{
			this.root = new ColorTree.ColorTreeNode();
		}

		public final void addEntries(int[] paletteEntries)
		{
			for (int index = 0; index < paletteEntries.length; index++)
			{
				// The array position becomes the key that findNearest returns.
				this.root.insert(paletteEntries[index], index, 0);
			}
		}

		public final int findNearest(int argb)
		{
			// Alpha is ignored both here and in the tree.
			int red = (argb >> 16) & 0xFF;
			int green = (argb >> 8) & 0xFF;
			int blue = argb & 0xFF;

			// Only entries sharing the query's deepest existing bit prefix are compared, so a
			// closer color in another branch is not considered.
			Dictionary<Integer, Integer> values = this.root.lookup(argb, 0);
			// Distances peak at 765, so the first candidate always replaces this start value.
			int minDistance = 1024;
			int nearestIndex = -1;

			Iterator iterator = values.iterator();

			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair value = (KeyValuePair) iterator.next();
					int distance = MathUtil.abs(red - ((Integer) value.getValue() >> 16 & 255))
							+ MathUtil.abs(green - ((Integer) value.getValue() >> 8 & 255))
							+ MathUtil.abs(blue - ((Integer) value.getValue() & 255));
					// Strict comparison keeps the earlier-iterated entry on ties.
					if (distance < minDistance)
					{
						minDistance = distance;
						nearestIndex = (Integer) value.getKey();
					}
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			return nearestIndex;
		}

		private static class ColorTreeNode
		{
			private static final byte[] bitMasks = new byte[]{(byte) 128, (byte) 64, (byte) 32, (byte) 16, (byte) 8, (byte) 4, (byte) 2, (byte) 1};
			private final Dictionary<Integer, Integer> items;
			private final ColorTree.ColorTreeNode[] children;

			public ColorTreeNode()
			{
				this.children = new ColorTree.ColorTreeNode[8];
				this.items = new Dictionary<>();
			}

			public final void insert(int argb, int index, int level)
			{
				// Recording the entry at every level lets the root hold the whole palette.
				this.items.addItem(index, argb);
				if (level < 8)
				{
					int childIndex = childIndex(argb, level);
					if (this.children[childIndex] == null)
					{
						this.children[childIndex] = new ColorTree.ColorTreeNode();
					}

					this.children[childIndex].insert(argb, index, level + 1);
				}

			}

			public final Dictionary<Integer, Integer> lookup(int argb, int level)
			{
				Dictionary<Integer, Integer> result = this.items;
				if (level < 8)
				{
					int childIndex = childIndex(argb, level);
					if (this.children[childIndex] != null)
					{
						result = this.children[childIndex].lookup(argb, level + 1);
					}
				}

				return result;
			}

			private static int childIndex(int argb, int level)
			{
				// The level's bit of red, green and blue adds 4, 2 and 1; for 0xC04000, level 0
				// yields 4 and level 1 yields 6.
				return (((argb >> 16) & (bitMasks[level] & 255)) == (bitMasks[level] & 255) ? 4 : 0) | (((argb >> 8) & (bitMasks[level] & 255)) == (bitMasks[level] & 255) ? 2 : 0) | ((argb & (bitMasks[level] & 255)) == (bitMasks[level] & 255) ? 1 : 0);
			}
		}
	}
}
