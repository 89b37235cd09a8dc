/*
 * Maps an ARGB color to the index of a nearby palette entry. The constructor rejects a null or
 * empty palette and picks one of two lookups: a tree keyed on alpha and RGB bits if any entry is
 * not fully opaque, otherwise one keyed on RGB bits only. The tree is built once from the palette;
 * map then descends it to a candidate list and picks the entry with the smallest summed channel
 * difference.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.imaging.lib.system.Exceptions;
import com.belvovio.parser.internal.core.imaging.lib.system.collections.EntryList;
import com.belvovio.parser.internal.core.imaging.lib.system.io.IntList;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Provides functionality to map source colors to color palette.
 */
public class PaletteMapper {
	private final ColorLookup lookup;
	
	/// <summary>
	/// Initializes a new instance of the <see cref="PaletteMapper"/> class.
	/// </summary>
	/// <param name="entries">The palette entries.</param>
	/// <exception cref="ArgumentNullException">Throws when <paramref name="entries"/> is <c>null</c>.</exception>
	/// <exception cref="ArgumentOutOfRangeException">Throws when <paramref name="entries"/> length is zero.</exception>
	public PaletteMapper(int [] entries) {
		if (entries == null) {
			throw new Exceptions.ArgumentNullException2("entries");
		}
		
		if (entries.length == 0) {
			throw new Exceptions.ArgumentOutOfRangeException2("entries", "At least one palette entry should be specified.");
		}
		
		boolean hasTransparency = false;
		for (int pe : entries) {
			// Example: 0x80FF0000 has alpha 0x80, so it sets hasTransparency; a palette of only
			// 0xFFxxxxxx entries gets the RGB-only lookup.
			if ((pe & 0xff000000) != 0xff000000) {
				hasTransparency = true;
				break;
			}
		}
		
		lookup = hasTransparency ? (ColorLookup) new ArgbMapper() : new RgbMapper();
		lookup.build(entries);
	}
	
	/// <summary>
	/// Maps the color to nearest one in color palette and returns it's index.
	/// </summary>
	/// <param name="color">The color.</param>
	/// <returns>Index of nearest color in color palette.</returns>
	public int map(int color) {
		return lookup.findNearest(color);
	}

	private interface ColorLookup {
		void build(int [] entries);
		
		int findNearest(int sourceColor);
	}

	/**
	 * Builds a 16-way bit tree: each level takes the bit at one position from each of alpha, red,
	 * green and blue, most significant first, for eight levels below the root.
	 */
	private static class ArgbMapper implements ColorLookup {
		private final ArgbNode root = new ArgbNode();
		
		private static class ArgbNode {
			private final EntryList entries;
			private final ArgbNode[] childs = new ArgbNode[16];
			private static final byte[] masks = new byte[]{ (byte)0x80, (byte)0x40, (byte)0x20, 0x10, 0x08, 0x04, 0x02, 0x01 };

			public ArgbNode() {
				entries = new EntryList();
			}

			/**
			 * Every node on the path keeps the entry, so a node at depth d lists all palette
			 * entries sharing their top d bits per channel; nodes at depth 8 get no children.
			 */
			public final void insert(int color, int index, int depth) {
				entries.add(index, color);
				
				if (depth < 8) {
					int ci = ArgbNode.childIndex(color, depth);

					if (childs[ci] == null) {
						childs[ci] = new ArgbNode();
					}

					childs[ci].insert(color, index, depth + 1);
				}
			}

			/**
			 * Follows the color's path as far as nodes exist and returns the deepest list reached;
			 * the root holds every entry, so the result is never empty.
			 */
			public final EntryList search(int color, int depth) {
				EntryList result = entries;
				
				if (depth < 8) {
					int ci = ArgbNode.childIndex(color, depth);

					if (childs[ci] != null) {
						return childs[ci].search(color, depth + 1);
					}
				}

				return result;
			}

			// masks are bytes, so they are widened without sign before testing the channel bits
			private static int childIndex(int color, int depth) {
				// Example at depth 0 (mask 0x80) for 0xFF800000: alpha and red have the top bit,
				// green and blue do not, giving 8|4 = 12.
				return ((color >> 24 & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 8 : 0)
						| ((color >> 16 & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 4 : 0)
						| ((color >> 8 & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 2 : 0)
						| ((color & (masks[depth] & 0xff)) == (masks[depth] & 0xff) ? 1 : 0);
			}
		}

		public final void build(int [] paletteEntries) {
			int i = 0;
			
			for (i = 0; i < paletteEntries.length; i++) {
				root.insert(paletteEntries[i], i, 0);
			}
		}

		public final int findNearest(int sourceColor) {
			int a = (sourceColor >> 24) & 0xff;
			int r = (sourceColor >> 16) & 0xff;
			int g = (sourceColor >> 8) & 0xff;
			int b = sourceColor & 0xff;
			int index = -1;
			// 1024 exceeds the largest possible RGB distance of 3 * 255 = 765, so the first
			// candidate always sets index.
			int dist = 256 * 4;
			EntryList entryList = root.search(sourceColor, 0);

			// A fully transparent source returns the first fully transparent candidate if the list
			// has one; otherwise it falls through to the RGB search.
			if (a == 0) {
				for (EntryList.Entry e : entryList) {
					if (((e.getColor() >> 24) & 0xff) == 0) {
						return e.getIndex();
					}
				}
			}

			// Holds the indices of all candidates tied at the current smallest RGB distance; a
			// closer one clears it.
			IntList nearest = new IntList(entryList.size());
			for (EntryList.Entry e : entryList) {
				int color = e.getColor();
				int currentDist = MathHelper.abs(r - ((color >> 16) & 0xff)) + MathHelper.abs(g - ((color >> 8) & 0xff)) + MathHelper.abs(b - (color & 0xff));

				if (currentDist < dist) {
					index = e.getIndex();
					dist = currentDist;
					
					nearest.clear();
					nearest.add(e.getIndex());
				} else if (currentDist == dist) {
					nearest.add(e.getIndex());
				}
			}

			int nc = nearest.size();
			
			// Ties on RGB are settled by the smallest alpha difference; the strict comparison
			// keeps the earlier one on an equal alpha difference.
			if (nc > 1) {
				dist = 256 * 4;
				
				for (int i = 0; i < nc; i++) {
					int ai = nearest.get(i);
					int currentDist = MathHelper.abs(a - ((entryList.getColor(ai) >> 24) & 0xff));
					
					if (currentDist < dist) {
						index = ai;
						dist = currentDist;
					}
				}
			}

			return index;
		}
	}
	
	/**
	 * Same scheme as the alpha-aware tree but 8-way, using only the red, green and blue bits.
	 */
	private static class RgbMapper implements ColorLookup {
		private final RgbNode root = new RgbNode();
		
		private static class RgbNode {
			private final EntryList entries;
			private final RgbNode[] childs = new RgbNode[8];
			private static final int[] masks = { 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01 };

			public RgbNode() {
				entries = new EntryList();
			}

			public void insert(int color, int index, int depth) {
				entries.add(index, color);

				if (depth < 8) {
					int ci = RgbNode.childIndex(color, depth);

					if (childs[ci] == null) {
						childs[ci] = new RgbNode();
					}

					childs[ci].insert(color, index, depth + 1);
				}
			}

			public EntryList search(int color, int depth) {
				EntryList result = entries;

				if (depth < 8) {
					int ci = RgbNode.childIndex(color, depth);

					if (childs[ci] != null) {
						return childs[ci].search(color, depth + 1);
					}
				}

				return result;
			}

			private static int childIndex(int color, int depth) {
				return ((color >> 16 & masks[depth]) == masks[depth] ? 4 : 0)
						| ((color >> 8 & masks[depth]) == masks[depth] ? 2 : 0)
						| ((color & masks[depth]) == masks[depth] ? 1 : 0);
			}
		}

		public void build(int[] entries) {
			for (int i = 0; i < entries.length; i++) {
				root.insert(entries[i], i, 0);
			}
		}

		public int findNearest(int sourceColor) {
			int r = (sourceColor >> 16) & 0xff;
			int g = (sourceColor >> 8) & 0xff;
			int b = sourceColor & 0xff;
			int a = (sourceColor >> 24) & 0xff;

			// A fully transparent source is searched as opaque black.
			if (a == 0) {
				r = 0x00;
				g = 0x00;
				b = 0x00;
				sourceColor = 0xff000000;
			} else if (a < 255) {
				r = AlphaMath.scaleChannel(r, a);
				g = AlphaMath.scaleChannel(g, a);
				b = AlphaMath.scaleChannel(b, a);
				sourceColor = 0xFF000000 | (r << 16) | (g << 8) | b;
			}
			
			int index = -1;
			int dist = 256 * 4;
			EntryList entryList = root.search(sourceColor, 0);

			for (EntryList.Entry e : entryList) {
				int color = e.getColor();
				int currentDist = MathHelper.abs(r - ((color >> 16) & 0xff)) + MathHelper.abs(g - ((color >> 8) & 0xff)) + MathHelper.abs(b - (color & 0xff));
				// The strict comparison keeps the first entry the list yields among equal
				// distances, such as duplicate palette colors.
				if (currentDist < dist) {
					index = e.getIndex();
					dist = currentDist;
				}
			}

			return index;
		}
	}
}
