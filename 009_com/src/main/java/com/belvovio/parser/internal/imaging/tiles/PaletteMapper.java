/*
 * Maps an RGB color to the index of a palette entry through a bit-wise tree over the red, green
 * and blue bytes. The constructor inserts every entry into ColorTree, and each node along an
 * entry's path, from the root down to depth 8, records that entry under its palette index.
 * findNearest descends the query color's path as far as the tree has nodes. It then picks the
 * entry with the smallest sum of channel differences among those recorded at the deepest node
 * reached. The result is therefore nearest only among the entries that share the longest run of
 * leading bits with the color.
 */
package com.belvovio.parser.internal.imaging.tiles;

import com.belvovio.parser.internal.imaging.lib.core.ms.System.Disposable;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.MathUtil;
import com.belvovio.parser.internal.imaging.lib.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.imaging.lib.core.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.imaging.lib.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.imaging.lib.core.exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

import java.util.Iterator;

public class PaletteMapper
{
	private final ColorTree tree;

	public PaletteMapper(int[] entries)
	{
		if (entries == null)
		{
			throw new ArgumentNullException("entries");
		}
		
		if (entries.length == 0)
		{
			throw new ArgumentException2("entries", "At least one palette entry should be specified.");
		}
		
		tree = new ColorTree();
		tree.addEntries(entries);
	}

	/**
	 * Returns a palette index from 0 to entries.length - 1; bits of color above the low 24 are
	 * ignored.
	 */
	public int findNearestColor(int color)
	{
		return tree.findNearest(color);
	}

	private static class ColorTree
	{
		private final ColorTreeNode root;
		
		public ColorTree()
		{			
			root = new ColorTreeNode();
		}
		
		public void addEntries(int[] entries)
		{
			for (int i = 0; i < entries.length; i++)
			{
				root.addEntry(entries[i], i, 0);
			}
		}

		public int findNearest(int color)
		{
			int r = color >> 16 & 0xff;
			int g = color >> 8 & 0xff;
			int b = color & 0xff;

			Dictionary<Integer, Integer> candidates = root.getCandidates(color, 0);
			// 768 is above the largest possible difference of 3 * 255 = 765, so the first
			// candidate always replaces it. Every node reached holds at least one entry, so index
			// never stays -1. On equal differences, the candidate met first in iteration wins.
			int difference = 256 * 3;
			int index = -1;
			{
				Iterator<KeyValuePair<Integer, Integer>> iterator = candidates.iterator();
				try
				{
					while (iterator.hasNext())
					{
						KeyValuePair<Integer, Integer> item = iterator.next();
						int curDiff = MathUtil.abs(r - (item.getValue() >> 16 & 0xff)) + MathUtil.abs(g - (item.getValue() >> 8 & 0xff)) + MathUtil.abs(b - (item.getValue() & 0xff));
						if (curDiff < difference)
						{
							difference = curDiff;
							index = item.getKey();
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
			}
			return index;
		}
		
		private static class ColorTreeNode
		{
			/**
			 * Masks run from most to least significant, so depth d tests bit 7 - d of each
			 * channel.
			 */
			private static final byte[] masks = new byte[]{(byte)0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};

			/**
			 * Maps palette index to color for every entry whose path passes through this node;
			 * duplicate colors are kept under their separate indices.
			 */
			private final Dictionary<Integer, Integer> entries;
			/**
			 * Eight children, indexed by red bit * 4 + green bit * 2 + blue bit at this depth.
			 */
			private final ColorTreeNode[] children;
			
			public ColorTreeNode()
			{
				children = new ColorTreeNode[8];
				entries = new Dictionary<Integer, Integer>();
			}
			
			public void addEntry(int entry, int index, int depth)
			{
				entries.addItem(index, entry);
				
				// Depth 8 is a leaf, because all eight bits of each channel have been used.
				if (depth < 8)
				{
					int r = entry >> 16;
					int g = entry >> 8 & 0xff;
					int b = entry & 0xff;
					
					// Example: at depth 0 the color 0x80FF00 has red and green bit 7 set and blue
					// clear, giving child 4 | 2 = 6.
					int child = ((r & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 4 : 0)
							| ((g & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 2 : 0)
							| ((b & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 1 : 0);

					if (children[child] == null)
					{
						children[child] = new ColorTreeNode();
					}
					
					children[child].addEntry(entry, index, depth + 1);
				}
			}
			
			/**
			 * Follows the color's path and returns the entries of the last node that exists. With
			 * palette 0x000000 and 0xFFFFFF, color 0x808080 goes to child 7 at depth 0 and then
			 * finds no child 0 at depth 1, so only index 1 is a candidate.
			 */
			public Dictionary<Integer, Integer> getCandidates(int color, int depth)
			{
				Dictionary<Integer, Integer> result = entries;
				
				if (depth < 8)
				{
					int r = color >> 16 & 0xff;
					int g = color >> 8 & 0xff;
					int b = color & 0xff;

					int child = ((r & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 4 : 0)
							| ((g & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 2 : 0)
							| ((b & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 1 : 0);

					if (children[child] != null)
					{
						result = children[child].getCandidates(color, depth + 1);
					}
				}

				return result;
			}
		}
	}
}
