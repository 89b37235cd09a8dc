/*
 * Compresses a byte array with an LZ77-style parser and writes the result through one BitWriter.
 * compress builds an instance, encodeInput sizes the symbol alphabets from the input length and
 * copies the input behind a preset window, and encodeMatches walks the input. At each position
 * decideMatchLength asks findLongestMatch, which walks two-byte hash chains, for the match with
 * the largest price saving. A match is sent as a length symbol with extra bits plus a distance in
 * three-bit groups; a single byte is sent as a literal or a repeat symbol. All three
 * BitTreeEncoders share the one writer, so their output interleaves in call order.
 */
package com.aspose.slides.binaryio.fonts.opentype.model.sfnt.embedded.header.writer;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class LzmaEncoder {
	private final BitWriter rangeEncoder = new BitWriter();
	/**
	 * Length-2 matches at a distance of 512 or more are skipped, and this bound also decides
	 * whether 2 or 3 is subtracted from a length before it is coded.
	 */
	private static int shortDistLimit = 512;
	private final boolean finishAtEnd = false;
	/**
	 * No int distance exceeds this, so in practice only the 256-node limit truncates chains.
	 */
	private int maxDistance = Integer.MAX_VALUE;
	private static int posOffset = 1;
	private static int posBits = 3;
	private static int minMatchLen = 2;
	private static int longSlotOffset;
	private static int lenBits;
	private static int slotBitStep;
	private static int windowSize;
	private static int unlimitedDistance;
	private BitTreeEncoder posSlotEncoder;
	private BitTreeEncoder alignEncoder;
	private BitTreeEncoder lenSymbolEncoder;
	private int posSlotCount;
	/**
	 * Largest distance that posSlotCount three-bit groups can express, 2^(3*posSlotCount);
	 * candidates beyond it are skipped.
	 */
	private int maxSlotDistance;
	/**
	 * These symbols follow the literals 0-255 and the 8 length symbols per slot; rep0 to rep2 mark
	 * a byte equal to the one 2, 4 or 6 positions back.
	 */
	private int rep0Symbol;
	private int rep1Symbol;
	private int rep2Symbol;
	private int rep3Symbol;
	private int inputLength;
	/**
	 * Holds windowSize preset bytes followed by the input, so the first input bytes can match back
	 * into the preset dictionary.
	 */
	private byte[] buffer;
	/**
	 * Holds 65536 singly linked lists, one per two-byte value, with the newest position first.
	 */
	private HashNode[] hashChains;

	static {
		longSlotOffset = 3;
		windowSize = 7168;
		lenBits = 3;
		unlimitedDistance = Integer.MAX_VALUE;
		// slotBitStep is 2, so each extra-bits group carries two bits.
		slotBitStep = lenBits - 1;
	}

	private void encodeInput(byte[] inputBuffer) {
		rangeEncoder.writeBoolean(finishAtEnd);
		inputLength = ArrayUtil2.wrap(inputBuffer).length();
		// This must run before the encoders are built, because lenSymbolEncoder's alphabet size
		// rep3Symbol depends on the slot count.
		updateSlotCount(inputLength);
		posSlotEncoder = new BitTreeEncoder(rangeEncoder, (1 << posBits));
		alignEncoder = new BitTreeEncoder(rangeEncoder, 1 << lenBits);
		lenSymbolEncoder = new BitTreeEncoder(rangeEncoder, rep3Symbol);
		buffer = new byte[windowSize + inputLength];
		ArrayUtil2.copy(ArrayUtil2.wrap(inputBuffer), 0, ArrayUtil2.wrap(buffer), windowSize, inputLength);
		encodeMatches();
		rangeEncoder.flush();
	}

	private void updateSlotCount(int inputLength) {
		posSlotCount = 1;
		// For 1000 input bytes n takes the values 1, 2, 3 and 4, giving 8, 64, 512 and 4096, and
		// stops at 4096, so rep0Symbol = 256 + 8 * 4 = 288; empty input keeps n = 1.
		maxSlotDistance = (posOffset + (1 << (posSlotCount * posBits))) - 1;
		while (maxSlotDistance < inputLength) {
			maxSlotDistance = (posOffset + (1 << (++posSlotCount * posBits))) - 1;
		}
		rep0Symbol = 256 + ((1 << lenBits) * posSlotCount);
		rep1Symbol = rep0Symbol + 1;
		rep2Symbol = rep1Symbol + 1;
		rep3Symbol = rep2Symbol + 1;
	}

	private void encodeMatches() {
		initHashChains();
		// Only the low 24 bits of inputLength are written, after the flag bit from encodeInput.
		rangeEncoder.writeBits(inputLength, 24);
		int posEnd = inputLength + windowSize;
		int[] matchLen = new int[1];
		for (int pos = windowSize; pos < posEnd; ) {
			int curPos = pos;
			// The return value is the match length and matchLen[0] receives its distance; pos++
			// skips the position decideMatchLength has already hashed.
			int matchDist = decideMatchLength(pos++, matchLen);
			if (matchDist > 0) {
				int posSlot = calcPosSlot(matchLen[0]);
				encodeDistance(matchDist, matchLen[0], posSlot);
				encodePosSlot(matchLen[0], posSlot);
				// Hashes the remaining covered positions so later matches can start inside this
				// one.
				for (int i = 1; i < matchDist; ++i) {
					insertHash(pos++);
				}
			} else {
				// A literal equal to the byte 2, 4 or 6 positions back is sent as a short repeat symbol.
				byte current = buffer[curPos];
				if ((curPos >= 2) && (current == buffer[curPos - 2])) {
					lenSymbolEncoder.encode(rep0Symbol);
				} else if ((curPos >= 4) && (current == buffer[curPos - 4])) {
					lenSymbolEncoder.encode(rep1Symbol);
				} else if ((curPos >= 6) && (current == buffer[curPos - 6])) {
					lenSymbolEncoder.encode(rep2Symbol);
				} else {
					lenSymbolEncoder.encode((buffer[curPos] & 0xFF & 255));
				}
			}
		}
	}

	// Fills the window in front of the input with a fixed dictionary of byte pairs and runs.
	private void initHashChains() {
		hashChains = new HashNode[65536];
		int pos = 0;
		for (int i = 0; i < 32; ++i) {
			for (int j = 0; j < 96; ++j) {
				buffer[pos] = (byte) i;
				// insertHash reads the byte it hashes, so each byte is stored before its position
				// is inserted.
				insertHash(pos++);
				buffer[pos] = (byte) j;
				insertHash(pos++);
			}
		}
		// These runs fill the window exactly: the 32 * 96 pairs take 6144 bytes, and 256 runs of
		// four take the remaining 1024 of 7168.
		for (int i = 0; (pos < windowSize) && (i < 256); ++i) {
			buffer[pos] = (byte) i;
			insertHash(pos++);
			buffer[pos] = (byte) i;
			insertHash(pos++);
			buffer[pos] = (byte) i;
			insertHash(pos++);
			buffer[pos] = (byte) i;
			insertHash(pos++);
		}
	}

	// Picks the match at the current position, possibly deferring it in favour of a literal or a shorter match.
	private int decideMatchLength(int curPos, int[] matchDistOut) {
		int[] matchDist = new int[1];
		int[] matchReward = new int[1];
		int[] avgMatchLen = new int[1];
		int curPosSaved = curPos;
		int matchLen = findLongestMatch(curPos, matchDist, matchReward, avgMatchLen);
		// The current position is hashed before the look-ahead search so that search can see it.
		insertHash(curPos++);
		// A candidate is only recorded with a positive saving, so a zero reward means length 0 and
		// a literal follows.
		if (matchReward[0] > 0) {
			int[] nextDist = new int[1];
			int[] nextReward = new int[1];
			int[] nextAvgMatchLen = new int[1];
			int nextMatchLen = findLongestMatch(curPos, nextDist, nextReward, nextAvgMatchLen);
			int literalReward = lenSymbolEncoder.getPrice(buffer[curPosSaved] & 0xFF & 255);
			// Lazy test: if the match one byte later saves at least as much, and its per-byte cost
			// blended with this literal's price is below this match's per-byte cost, a literal is
			// emitted now.
			if ((nextReward[0] >= matchReward[0]) && (avgMatchLen[0] > (((nextAvgMatchLen[0]) * nextMatchLen) + literalReward) / (nextMatchLen + 1))) {
				matchLen = 0;
			} else if (matchLen > 3) {
				// For longer matches, compares stopping here and matching again at the end with
				// giving one byte to the next match; each split's summed cost is divided by the
				// bytes it covers, and the lower average wins.
				int midAvgMatchLen = findLongestMatch(curPosSaved + matchLen, nextDist, nextReward, nextAvgMatchLen);
				if (midAvgMatchLen >= 2) {
					int[] preDist = new int[1];
					int[] preReward = new int[1];
					int[] preAvgMatchLen = new int[1];
					int preMatchLen = findLongestMatch(curPosSaved + matchLen - 1, preDist, preReward, preAvgMatchLen);
					if ((preMatchLen > midAvgMatchLen) && (preAvgMatchLen[0] < nextAvgMatchLen[0])) {
						int preBaseReward = getPosSlotPrice(matchDist[0] + 1, calcPosSlot(matchDist[0] + 1));
						int preReps = preBaseReward + getDistancePrice(matchLen - 1, matchDist[0] + 1, calcPosSlot(matchDist[0] + 1));
						int lenReps = nextAvgMatchLen[0] * midAvgMatchLen;
						preReps = preReps + preAvgMatchLen[0] * preMatchLen;
						lenReps = lenReps + avgMatchLen[0] * matchLen;
						int repsPerRewards = (lenReps) / (matchLen + midAvgMatchLen);
						int preRepsPerRewards = (preReps) / (matchLen - 1 + preMatchLen);
						if (repsPerRewards > preRepsPerRewards) {
							// Shortening keeps the copy ending at the same place, so the stored
							// distance value grows by one.
							matchLen--;
							matchDist[0]++;
						}
					}
				}
			}
			// A length-2 match becomes a literal when it costs more than rep0 plus one literal,
			// whether rep0 fits this byte or the next one.
			if (matchLen == 2) {
				if ((curPosSaved >= 2) && (buffer[curPosSaved] == buffer[curPosSaved - 2])) {
					int repreward = lenSymbolEncoder.getPrice(rep0Symbol);
					repreward = repreward + lenSymbolEncoder.getPrice(buffer[curPosSaved + 1] & 0xFF & 255);
					if ((avgMatchLen[0] * 2) > repreward) {
						matchLen = 0;
					}
				} else if ((curPosSaved >= 1)
					&& ((curPosSaved + 1) < ArrayUtil2.wrap(buffer).length())
					&& (buffer[curPosSaved + 1] == buffer[curPosSaved - 1])) {
					int repreward = lenSymbolEncoder.getPrice(rep0Symbol);
					repreward = repreward + literalReward;
					if ((avgMatchLen[0] * 2) > repreward) {
						matchLen = 0;
					}
				}
			}
		}
		matchDistOut[0] = matchDist[0];
		return matchLen;
	}

	// Walks the hash chain of the two bytes at posCur and keeps the match with the best price saving.
	private int findLongestMatch(int posCur, int[] matchDistOut, int[] matchRewardOut, int[] avgMatchLen) {
		// Work per position is capped at 256 chain nodes, and literal prices are cached for at
		// most 32 bytes.
		int maxChainLen = 256;
		int maxCacheLen = 32;
		int[] cache = new int[maxCacheLen + 1];
		// maxLen counts the bytes left to the buffer's end; fewer than two cannot form a match.
		int maxLen = ArrayUtil2.wrap(buffer).length() - posCur;
		int cacheLen = 0;
		int longestLen = 0;
		int longestDist = 0;
		int longestReward = 0;
		int longestTotal = 0;
		if (maxLen <= 1) {
			avgMatchLen[0] = 0;
			matchDistOut[0] = 0;
			matchRewardOut[0] = 0;
			return 0;
		}
		int anchorBytes = (buffer[posCur] & 0xff & 255) << 8;
		anchorBytes |= (buffer[posCur + 1] & 0xff & 255);
		HashNode node = hashChains[anchorBytes];
		HashNode parent = null;
		int chainLen = 0;
		while (node != null) {
			int prevPosCur = node.position;
			int distance = posCur - prevPosCur;
			chainLen++;
			// Nodes run newest first, so cutting here drops this node and every older one, keeping
			// later walks within the limit.
			if ((chainLen > maxChainLen) || (distance > maxDistance)) {
				if (hashChains[anchorBytes] == node) {
					hashChains[anchorBytes] = null;
				} else {
					parent.next = null;
				}
				break;
			}
			int commonLen = posCur - prevPosCur;
			int rewardLen = 0;
			if (maxLen < commonLen) {
				commonLen = maxLen;
			}
			if (commonLen < minMatchLen) {
				parent = node;
				node = node.next;
				continue;
			}
			int spaceSavingsPerChar = commonLen;
			// The first two bytes already agree through the full 16-bit key, so comparison starts
			// at offset 2.
			int cmpIndexCur = posCur + 2;
			int cmpIndexPrev = prevPosCur + 2;
			commonLen = 2;
			while (commonLen < spaceSavingsPerChar) {
				if (buffer[cmpIndexCur++] != buffer[cmpIndexPrev++]) {
					break;
				}
				++commonLen;
			}
			if (commonLen < minMatchLen) {
				parent = node;
				node = node.next;
				continue;
			}
			// A copy 10 back with length 5 gives 10 - 5 + 1 = 6.
			int matchChainDist = distance - commonLen + 1;
			if (matchChainDist > maxSlotDistance) {
				parent = node;
				node = node.next;
				continue;
			}
			// A candidate no longer than the best but farther away is kept only if it is at most
			// one byte shorter and at most 8 times as far, or equally long and at most 16 times as
			// far.
			if (((commonLen == 2) && (matchChainDist >= shortDistLimit))
				|| ((commonLen <= longestLen) && (matchChainDist > longestDist)
				&& ((commonLen <= (longestLen - 2))
				|| ((matchChainDist > (longestDist << posBits))
				&& ((commonLen < longestLen)
				|| (matchChainDist > (longestDist << (posBits + 1)))))))) {
				parent = node;
				node = node.next;
				continue;
			}
			// cache[n] holds the literal price of the first n bytes at posCur.
			if (commonLen > cacheLen) {
				rewardLen = commonLen;
				if (rewardLen > maxCacheLen) {
					rewardLen = maxCacheLen;
				}
				for (int i = cacheLen; i < rewardLen; ++i) {
					byte b = buffer[posCur + i];
					cache[i + 1] = cache[i] + lenSymbolEncoder.getPrice(b & 0xFF & 255);
				}
				cacheLen = rewardLen;
				rewardLen = commonLen;
				if (rewardLen > maxCacheLen) {
					// Past 32 bytes the price is extrapolated at the cached average: cache[32] =
					// 320 and length 40 give 320 + 10 * 8 = 400.
					rewardLen = cache[maxCacheLen] + ((cache[maxCacheLen] / maxCacheLen) * (rewardLen - maxCacheLen));
				} else {
					rewardLen = cache[rewardLen];
				}
			} else {
				rewardLen = cache[commonLen];
			}
			if (rewardLen <= longestReward) {
				parent = node;
				node = node.next;
				continue;
			}
			int matchSlot = calcPosSlot(matchChainDist);
			int lengthPrice = getDistancePrice(commonLen, matchChainDist, matchSlot);
			// The length price alone rejects candidates before the exact slot price is summed
			// below.
			int matchReward = rewardLen - lengthPrice;
			if (matchReward <= longestReward) {
				parent = node;
				node = node.next;
				continue;
			}
			lengthPrice += getPosSlotPrice(matchChainDist, matchSlot);
			matchReward = rewardLen - lengthPrice;
			if (matchReward <= longestReward) {
				parent = node;
				node = node.next;
				continue;
			}
			// longestTotal keeps the match's own coding price, which is later divided by its
			// length into avgMatchLen.
			longestReward = matchReward;
			longestDist = matchChainDist;
			longestLen = commonLen;
			longestTotal = lengthPrice;
			parent = node;
			node = node.next;
		}
		avgMatchLen[0] = (longestLen > 0 ? longestTotal / longestLen : 0);
		matchDistOut[0] = longestDist;
		matchRewardOut[0] = longestReward;
		return longestLen;
	}

	private static int calcPosSlot(int dist) {
		// The slot is the number of three-bit groups needed for dist - 1: distance 100 gives 99,
		// which has seven bits, so the slot is (7 + 2) / 3 = 3.
		int bitLen = BitTreeEncoder.bitLength(dist - posOffset);
		return (bitLen + posBits - 1) / (posBits);
	}

	private void encodeDistance(int dist, int len, int posSlot) {
		int lowBits;
		if (len >= shortDistLimit) {
			lowBits = dist - longSlotOffset;
		} else {
			lowBits = dist - minMatchLen;
		}
		// lowBits is split into two-bit groups from the top, and each three-bit code is a
		// more-follows flag (4) plus two bits. With lowBits 5 and k 3, the width rounds up to 4,
		// giving first code 5 inside symbol 256 + 5 + 8 * (posSlot - 1), then 1 through
		// alignEncoder.
		int k = BitTreeEncoder.bitLength(lowBits);
		int width = slotBitStep;
		while (width < k) {
			width += slotBitStep;
		}
		int i = 1 << (width - 1);
		int bits = (k > slotBitStep) ? 2 : 0;
		bits = ((lowBits & i) != 0) ? (bits | 1) : bits;
		i >>= 1;
		bits <<= 1;
		bits = ((lowBits & i) != 0) ? (bits | 1) : bits;
		i >>= 1;
		lenSymbolEncoder.encode(256 + bits + (1 << lenBits) * (posSlot - 1));
		for (k -= slotBitStep; k >= 1; k -= slotBitStep) {
			bits = (k > slotBitStep) ? 2 : 0;
			bits = ((lowBits & i) != 0) ? (bits | 1) : bits;
			i >>= 1;
			bits <<= 1;
			bits = ((lowBits & i) != 0) ? (bits | 1) : bits;
			i >>= 1;
			alignEncoder.encode(bits);
		}
	}

	/**
	 * Prices exactly the codes encodeDistance writes, so the two must stay in step.
	 */
	private int getDistancePrice(int dist, int len, int posSlot) {
		int lowBits;
		if (len >= shortDistLimit) {
			lowBits = dist - longSlotOffset;
		} else {
			lowBits = dist - minMatchLen;
		}
		int k = BitTreeEncoder.bitLength(lowBits);
		int width = slotBitStep;
		while (width < k) {
			width += slotBitStep;
		}
		int i = 1 << (width - 1);
		int bits = (k > slotBitStep) ? 2 : 0;
		bits = ((lowBits & i) != 0) ? (bits | 1) : bits;
		i >>= 1;
		bits <<= 1;
		bits = ((lowBits & i) != 0) ? (bits | 1) : bits;
		i >>= 1;
		int distancePrice = lenSymbolEncoder.getPrice(256 + bits + (1 << lenBits) * (posSlot - 1));
		for (k -= slotBitStep; k >= 1; k -= slotBitStep) {
			bits = (k > slotBitStep) ? 2 : 0;
			bits = ((lowBits & i) != 0)
				? (bits | 1)
				: bits;
			i >>= 1;
			bits <<= 1;
			bits = ((lowBits & i) != 0)
				? (bits | 1)
				: bits;
			i >>= 1;
			distancePrice = distancePrice + alignEncoder.getPrice(bits);
		}
		return distancePrice;
	}

	private void encodePosSlot(int pos, int posSlot) {
		pos -= posOffset;
		int mask = (1 << posBits) - 1;
		// Sends pos - 1 as posSlot three-bit groups, highest first: slot 3 and distance 100 send
		// 99 as 1, 4, 3.
		for (int d = (posSlot - 1) * posBits; d >= 0; d -= posBits) {
			posSlotEncoder.encode((pos >> d) & mask);
		}
	}

	/**
	 * Uses the same groups as encodePosSlot but sums their prices instead of writing them.
	 */
	private int getPosSlotPrice(int pos, int posSlot) {
		int price = 0;
		pos -= posOffset;
		int mask = (1 << posBits) - 1;
		for (int d = (posSlot - 1) * posBits; d >= 0; d -= posBits) {
			price = price + posSlotEncoder.getPrice((pos >> d) & mask);
		}
		return price;
	}

	private void insertHash(int pos) {
		byte hash = buffer[pos];
		// Position 0 has no preceding byte and is never chained; each node stores pos - 1, the
		// start of the pair ending at pos.
		if (pos > 0) {
			HashNode node = new HashNode();
			int hashIndex = (buffer[pos - 1] & 0xff & 255) << 8;
			hashIndex |= (hash & 0xff & 255);
			node.position = pos - 1;
			node.next = hashChains[hashIndex];
			hashChains[hashIndex] = node;
		}
	}

	private byte[] getOutput() {
		return rangeEncoder.toByteArray();
	}

	/**
	 * Each call uses a fresh encoder because all the coding state lives in instance fields.
	 */
	public static byte[] compress(byte[] inputBuffer) {
		LzmaEncoder encoder = new LzmaEncoder();
		encoder.encodeInput(inputBuffer);
		return encoder.getOutput();
	}

	public static int getWindowSize() {
		return windowSize;
	}

	private LzmaEncoder() {
	}
}
