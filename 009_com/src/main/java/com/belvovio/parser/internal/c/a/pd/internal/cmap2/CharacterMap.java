/*
 * Keeps a two-way mapping between character codes and lists of CIDs. codeToCids gives the CID list
 * for each code, and cidsToCodes gives every code registered under a CID list. cidsToCodes is
 * keyed by list contents through IntListComparer, so a freshly built one-element list finds a
 * stored one. Each add or set updates both tables and then calls the inherited writeToFont.
 * addStringMapping appends to a code's list, while addCidMapping replaces it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.EqualityComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;

import java.util.Iterator;

public class CharacterMap extends CMapWriterBase
	implements MutableCharacterMap {
	public final Dictionary<Long, Future2<Integer>> codeToCids = new Dictionary<Long, Future2<Integer>>();
	public final Dictionary<Future2<Integer>, Future2<Long>> cidsToCodes = new Dictionary<Future2<Integer>, Future2<Long>>(
			new IntListComparer());

	/**
	 * Compares CID lists element by element.
	 */
	public static class IntListComparer implements EqualityComparer {
		/**
		 * Lists are equal only when they have the same size and each pair of elements is equal
		 * under equals.
		 */
		public boolean sequenceEquals(Future2<Integer> l1, Future2<Integer> l2) {
			boolean returnVal = false;

			if (!(l1.size() != l2.size())) {
				int i = 0;

				while (i < l1.size()) {
					if (!l1.get_Item(i).equals(l2.get_Item(i)))
						return false;
					++i;
				}
				returnVal = true;
			}

			return returnVal;
		}

		/**
		 * Starts at 17 and, for each element, multiplies by 23 and adds the element, so [1, 2]
		 * gives (17*23+1)*23+2 = 9018. Equal lists always hash alike, as sequenceEquals requires.
		 */
		public int sequenceHash(Future2<Integer> l) {
			int returnVal = 17;
			int i = 0;

			while (i < l.size()) {
				returnVal = ((int) ((returnVal * 23) + l.get_Item(i)));
				++i;
			}

			return returnVal;
		}

		@Override
		public int getHashCode(Object obj) {
			return sequenceHash((Future2<Integer>) obj);
		}

		@Override
		public boolean isEqual(Object obj1, Object obj2) {
			return sequenceEquals((Future2<Integer>) obj1, (Future2<Integer>) obj2);
		}
	}

	public CharacterMap(CMap map) {
		super(map);
	}

	@Override
	public String getString(long code) {
		String returnVal = StringUtils.EMPTY;

		if (!codeToCids.containsKey(code)) {
			return returnVal;
		}

		Future2<Integer> cids = codeToCids.get_Item(code);

		char[] chars = new char[cids.size()];
		{
			int index = 0;
			{
				Iterator<Integer> iterator = cids.getEnumerator();

				while (iterator.hasNext()) {
					int cid = iterator.next();
					chars[index++] = (char) cid;
				}
			}
			returnVal = StringUtils.fromChars(chars);
		}

		return returnVal;
	}

	@Override
	public Future2<Integer> getCidsOf(long code) {
		Future2<Integer> returnVal;

		if (!codeToCids.containsKey(code)) {
			return new Future2<Integer>();
		}
		returnVal = codeToCids.get_Item(code);

		return returnVal;
	}

	/**
	 * Returns 0 for an unmapped code, the same value that a code whose first CID is 0 returns.
	 */
	public int getFirstCid(long code) {
		int returnVal = 0;

		if (!codeToCids.containsKey(code)) {
			return returnVal;
		}
		returnVal = codeToCids.get_Item(code).get_Item(0);

		return returnVal;
	}

	@Override
	public boolean containsCode(long code) {
		boolean returnVal = false;

		returnVal = codeToCids.containsKey(code);

		return returnVal;
	}

	/**
	 * Returns the first code recorded for that exact CID list, or 0 when the list has no entry.
	 */
	public long getCodeOf(Future2<Integer> cids) {
		long returnVal = 0;

		if (!cidsToCodes.containsKey(cids)) {
			return returnVal;
		}
		returnVal = cidsToCodes.get_Item(cids).get_Item(0);

		return returnVal;

	}

	@Override
	public long getCodeOfCid(int cid) {
		return getCodeOf(new Future2<Integer>(ArrayHelper.asEnumerable(ArrayHelper.toBoxedArray(
				new int[] { cid }))));
	}

	public Future2<Long> getCodesOfCids(Future2<Integer> cids) {
		Future2<Long> returnVal;

		if (!cidsToCodes.containsKey(cids)) {
			return new Future2<Long>();
		}
		returnVal = cidsToCodes.get_Item(cids);

		return returnVal;
	}

	@Override
	public Future2<Long> getCodesOfCid(int cid) {
		return getCodesOfCids(new Future2<Integer>(ArrayHelper.asEnumerable(ArrayHelper
				.toBoxedArray(new int[] { cid }))));
	}

	@Override
	public Future2<Long> getCodes() {
		return new Future2<Long>(codeToCids.getKeys());
	}

	public void addMapping(long code, Future2<Integer> cids) {
		// While the inherited suspended flag is set, only codes the owning CMap already contains
		// are accepted; others are dropped without notice.
		if (suspended && !cMap.containsCode(code)) {
			return;
		}

		if (!codeToCids.containsKey(code)) {
			codeToCids.set_Item(code, cids);
		} else {
			// Appends rather than replaces: code 5 mapped to [1] and then added with [2] ends up
			// with [1, 2]. The reverse table is updated under the new list [2] only, so [1, 2]
			// itself gets no reverse entry.
			Future2<Integer> merged = new Future2<Integer>();
			merged.addRange(codeToCids.get_Item(code));
			merged.addRange(cids);
			codeToCids.set_Item(code, merged);
		}

		if (!cidsToCodes.containsKey(cids)) {
			cidsToCodes.set_Item(cids, new Future2<Long>());
		}
		// Adding the same code and list twice records the code twice in this list.
		cidsToCodes.get_Item(cids).addItem((long) code);

		writeToFont();
	}

	@Override
	public void addCidMapping(long code, int cid) {
		setMapping(code,
				new Future2<Integer>(ArrayHelper.asEnumerable(ArrayHelper.toBoxedArray(new int[] { cid }))));
	}

	/**
	 * Replaces the code's list without the suspended check; the reverse entry of any earlier list
	 * for this code stays in place.
	 */
	public void setMapping(long code, Future2<Integer> cids) {
		codeToCids.set_Item(code, cids);

		if (!cidsToCodes.containsKey(cids)) {
			cidsToCodes.set_Item(cids, new Future2<Long>());
		}
		cidsToCodes.get_Item(cids).addItem((long) code);
		
		writeToFont();
	}

	@Override
	public void addStringMapping(long code, long str) {
		// The long is converted to an int through ValueConverter and appended as a one-element CID
		// list.
		addMapping(code, new Future2<Integer>(ArrayHelper.asEnumerable(ArrayHelper.toBoxedArray(new int[] {
				ValueConverter.toInt(Long.valueOf(str), 10) }))));
	}

	@Override
	public int getCount() {
		// Counts distinct codes, not CIDs.
		return codeToCids.getKeys().size();
	}
}
