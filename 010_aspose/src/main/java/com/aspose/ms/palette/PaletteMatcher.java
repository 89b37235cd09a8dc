package com.aspose.ms.palette;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

// Find closest entry in palette.
class PaletteMatcher
{
	/**
	 * Sorted by ascending luma. Entries sharing a luma are all in the array and are also linked
	 * into one circular chain through next.
	 */
	private final PaletteNode[] nodes;
	private final int[] palette;

	public PaletteMatcher(int[] palette)
	{
		if (palette == null)
		{
			throw new ArgumentNullException3("entries");
		}

		// A non-empty palette always produces at least one node, which findNearestIndex relies on
		// when it indexes nodes.
		if (palette.length == 0)
		{
			throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");
		}

		List<PaletteNode> nodes = new List<PaletteNode>();
		boolean hasBlackFilledNode = false;
		for (int n = 0; n < palette.length; n++)
		{
			int color = palette[n];

			// Calculates the node light level with the integer weights 30, 59 and 11 for R, G and B.
			short luma = (short)(((color >> 16) & 0xFF) * 30 + ((color >> 8) & 0xFF) * 59 + (color & 0xFF) * 11);

			// Locate the node in the palette based on the luma value.
			PaletteNode node = new PaletteNode();
			node.luma = luma;
			node.index = n;
			// Only the first black entry (luma 0) is kept, so later black entries are never
			// returned.
			hasBlackFilledNode = insertNode(nodes, node, hasBlackFilledNode);
		}

		this.nodes = (PaletteNode[])nodes.toArray(new PaletteNode[0]);
		this.palette = palette;
	}

/**
 Finds nearest index for the specified color.
 
 @param color Color.
 @return Index of the nearest entry in palette.
*/
	public int findNearestIndex(int color)
	{
		// Calculates the node light level with the integer weights 30, 59 and 11 for R, G and B.
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = color & 0xFF;
		short luma = (short)(r * 30 + g * 59 + b * 11);

		int found = -1;
		// Binary search over [min, node). Without an exact match, node ends at the first entry
		// with a higher luma, or at length.
		int node = this.nodes.length;
		for (int min = 0; node != min;)
		{
			int afterMiddle = (node + min) / 2;
			PaletteNode testNode = this.nodes[afterMiddle];
			if (luma != testNode.luma)
			{
				if (luma > testNode.luma)
				{
					min = (int)((node + min) / 2.0 + 0.5);
				}
				else
				{
					node = afterMiddle;
				}
			}
			else
			{
				// A single-member chain means the luma alone decides the match.
				if (testNode.next == testNode)
				{
					found = testNode.index;
				}
				else
				{
					// Run the chain looking for the index which minimizes the RGB distance.
					PaletteNode chainNode = testNode;
					// 765 = 3 * 255, the largest possible sum of channel differences.
					int minDistance = 765;
					// Visits each chain member once and stops back at testNode. On equal distance,
					// the first member met wins.
					do
					{
						int v = palette[chainNode.index];
						int dr = MathHelper.abs(((v >> 16) & 0xFF) - r);
						int dg = MathHelper.abs(((v >> 8) & 0xFF) - g);
						int db = MathHelper.abs((v & 0xFF) - b);

						// Update the minimum index if the index is closer.
						int curDist = dr + dg + db;
						if (curDist < minDistance)
						{
							minDistance = curDist;
							found = chainNode.index;
						}

						// Looks "down" the chain.
						chainNode = chainNode.next;
					}
					while (chainNode.next != testNode.next);
				}

				break;
			}
		}

		if (found < 0)
		{
			// No exact luma match found. Takes the closest neighbour.
			if (node == this.nodes.length)
			{
				// Beyond the last node: take the last one.
				node--;
			}
			else
			{
				// On equal luma distance the higher entry wins: a target of 100 between 90 and 110
				// keeps 110.
				if ((node > 0) && (this.nodes[node].luma - luma) > (luma - this.nodes[node - 1].luma))
				{
					node--;
				}
			}

			found = this.nodes[node].index;
		}

		return found;
	}

	/**
	 * Returns the updated black flag, which the caller must pass back on the next call.
	 */
	private static boolean insertNode(List<PaletteNode> nodes, PaletteNode node, boolean hasBlackFilledNode)
	{
		if (!hasBlackFilledNode || (node.luma > 0))
		{
			node.next = node;

			// Insert in list.
			// Binary insertion sort, find the index where we should add the node.
			int insertIndex = 0;
			int insertEndIndex = nodes.size();
			while (insertEndIndex != insertIndex)
			{
				int afterMiddle = (insertEndIndex + insertIndex) / 2;
				PaletteNode insertNode = nodes.get_Item(afterMiddle);
				if (node.luma > insertNode.luma)
				{
					insertIndex = (int)((insertEndIndex + insertIndex) / 2.0 + 0.5);
				}
				else if (node.luma < insertNode.luma)
				{
					insertEndIndex = afterMiddle;
				}
				else
				{
					// A node at the same level was found, link the two nodes so we run the chain looking for the index.
					insertIndex = afterMiddle;
					PaletteNode end = insertNode;
					while (end.next != insertNode)
					{
						end = end.next;
					}

					// Splices the new node in after the chain's last member, so the chain closes
					// back onto insertNode.
					end.next = node;
					node.next = insertNode;
					break;
				}
			}

			// An equal-luma node also goes into the array, just before the member that was found.
			nodes.insertItem(insertIndex, node);
		}

		return hasBlackFilledNode || (node.luma == 0);
	}
}
