/*
 * Expands an LZ77-style bit stream into a caller's buffer. Bits are read least-significant first
 * through a byte index and a bit shift. Each item is either a literal byte or a back-reference
 * whose length and high offset byte use a unary-prefixed variable-length code. Every overrun of
 * input or output throws InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class LzDecoder {
	// Decodes bit-packed literals and offset-length pairs into output, starting at outputOffset.
	// Returns the position after the last byte written.
	public static long decompress(byte[] input, long inputLength,
			byte[] output, long outputLength, long outputOffset) {
		long inPos = 0L;
		// Back-references are bounded by index 0, not by outputOffset, so they may copy bytes that
		// precede outputOffset.
		long outPos = outputOffset;
		if (output == null)
			throw new ArgumentNullException();
		if (input == null)
			throw new ArgumentNullException();
		//The low three bits of the first byte must be greater than 3
		if ((input[(int) inPos] & 0xFF & 7) <= 3)
			throw new InvalidOperationException();

		// Bits 0–2 of the first byte are the header checked above, so bit reading starts at bit 3.
		byte bitShift = 3;
		while ((inPos & 0xFFFFFFFFL) < (inputLength & 0xFFFFFFFFL)) {
			//Reading the flag bit of the next item
			if ((inPos & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
				throw new InvalidOperationException();
			// A flag bit of 0 means a literal follows; 1 means a back-reference.
			byte bit = (byte) ((input[(int) inPos] & 0xFF) >> (bitShift & 0xFF) & 1);
			bitShift++;
			if ((bitShift & 0xFF) >= 8) {
				bitShift = 0;
				inPos++;
			}
			if ((bit & 0xFF) == 0) {
				//Block type=0, next character is a literal
				if (((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
					throw new InvalidOperationException();
				// A literal may straddle two bytes, so a little-endian 16-bit word is shifted
				// right by bitShift: with shift 5 over bytes 0xE0 and 0x1F, 0x1FE0 >> 5 = 0xFF.
				int value = (((input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF) << 8 & 0xFFFF
						| input[(int) inPos] & 0xFF) & 0xFFFF) >> (bitShift & 0xFF) & 0xFFFF;
				inPos++;
				if ((outPos & 0xFFFFFFFFL) >= (outputLength & 0xFFFFFFFFL))
					throw new InvalidOperationException();
				output[(int) outPos] = (byte) ((value & 0xFFFF) & 0xFF);

				outPos++;
			} else {
				//Block type=1, next character is phrase consisting of an offset-length pair
				if ((inPos & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
					throw new InvalidOperationException();
				// A second bit of 1 means a match of length 2 with no length code.
				byte bit2 = (byte) ((input[(int) inPos] & 0xFF) >> (bitShift & 0xFF) & 1);
				bitShift++;
				if ((bitShift & 0xFF) >= 8) {
					bitShift = 0;
					inPos++;
				}
				int length = 0, offset = 0;
				if ((bit2 & 0xFF) == 0) {
					//Variable-length code of the match length
					if (((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
						throw new InvalidOperationException();
					// Bit 8 is a sentinel, so the zero count below stops within nine steps even
					// when all eight bits are zero.
					int value2 = ((((input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF) << 8 & 0xFFFF
							| input[(int) inPos] & 0xFF) & 0xFFFF) >> (bitShift & 0xFF) & 0xFF | 0x100) & 0xFFFF;
					int bitCount = 1;
					while ((value2 & 1) == 0) {
						value2 = (value2 >> 1) & 0xFFFF;
						bitCount++;
					}
					byte bitPos = (byte) ((bitShift & 0xFF) + bitCount);
					if ((bitPos & 0xFF) >= 8) {
						bitPos = (byte) (bitPos & 0xFF & 7);
						inPos++;
					}
					if ((inPos & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
						throw new InvalidOperationException();
					int bits = (input[(int) inPos] & 0xFF) >> (bitPos & 0xFF) & 0xFFFF;
					bitShift = (byte) ((bitPos & 0xFF) + bitCount);
					if ((bitShift & 0xFF) >= 8
							&& ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) < (inputLength & 0xFFFFFFFFL)) {
						bits = (bits & 0xFFFF | (input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF)
								<< (8 + bitCount - (bitShift & 0xFF)) & 0xFFFF) & 0xFFFF;
						bitShift = (byte) (bitShift & 0xFF & 7);
						inPos++;
					}
					// The code value is (2^bitCount − 1) plus bitCount payload bits. A leading 1
					// gives 1 plus one bit, so 1 or 2; a 0 followed by a 1 gives 3 plus two bits,
					// so 3 to 6.
					int bitLen = ((1 << bitCount) - 1) & 0xFFFF;
					length = (bitLen + (bits & bitLen)) & 0xFFFF;
				}
				// With this step a length code yields at least 3.
				length = ((length + 2) & 0xFFFF);

				// Lengths of 258 or more stop decoding; for example, bitCount 8 with payload 1
				// gives 255 + 1 + 2 = 258.
				if (length >= 258)
					break;
				// Only matches longer than 2 read a third bit. A 0 there adds a high offset byte
				// and a 1 leaves it 0, so two-byte matches reach back at most 255.
				if (length > 2) {
					//A zero bit means the offset carries a high byte
					if ((inPos & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
						throw new InvalidOperationException();
					int bit3 = (input[(int) inPos] & 0xFF) >> (bitShift & 0xFF) & 1;
					bitShift++;
					if ((bitShift & 0xFF) >= 8) {
						bitShift = 0;
						inPos++;
					}
					if ((bit3 & 0xFF) == 0) {
						if (((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
							throw new InvalidOperationException();
						int value3 = ((((input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF) << 8 & 0xFFFF
								| input[(int) inPos] & 0xFF) & 0xFFFF) >> (bitShift & 0xFF) & 0xFF | 0x100) & 0xFFFF;

						int bitCount1 = 1;
						while ((value3 & 1) == 0) {
							value3 = (int) ((value3 >> 1) & 0xFFFF);
							bitCount1++;
						}

						byte bitPos = (byte) ((bitShift & 0xFF) + bitCount1);
						if ((bitPos & 0xFF) >= 8) {
							bitPos = (byte) (bitPos & 0xFF & 7);
							inPos++;
						}

						if ((inPos & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
							throw new InvalidOperationException();

						int bits1 = (input[(int) inPos] & 0xFF) >> (bitPos & 0xFF) & 0xFFFF;
						bitShift = (byte) ((bitPos & 0xFF) + bitCount1);
						if ((bitShift & 0xFF) >= 8
								&& ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) < (inputLength & 0xFFFFFFFFL)) {
							bits1 = (bits1 & 0xFFFF | (input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF)
									<< (8 + bitCount1 - (bitShift & 0xFF)) & 0xFFFF) & 0xFFFF;
							bitShift = (byte) (bitShift & 0xFF & 7);
							inPos++;
						}

						int bitLen = ((1 << bitCount1) - 1) & 0xFFFF;
						// For example, bitCount 1 with payload 0 gives 1, which shifts to an
						// offset of 0x100.
						offset = ((bitLen + (bits1 & bitLen)) & 0xFFFF) << 8 & 0xFFFF;
					}
				}


				if (((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) >= (inputLength & 0xFFFFFFFFL))
					throw new InvalidOperationException();
				offset |= (byte) ((((input[(int) ((inPos & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL)] & 0xFF) << 8 & 0xFFFF
						| input[(int) inPos] & 0xFF) & 0xFFFF) >> (bitShift & 0xFF) & 0xFF) & 0xFF;
				inPos++;
				offset &= 0xFFFF;

				//offset must not reach before the start of the output
				if ((offset & 0xFFFF) > (outPos & 0xFFFFFFFFL))
					throw new InvalidOperationException();
				// Both checks run before any copying, so a failing match writes nothing.
				if (((outPos & 0xFFFFFFFFL) + (length & 0xFFFF) & 0xFFFFFFFFL) >= (outputLength & 0xFFFFFFFFL))
					throw new InvalidOperationException();
				// Copying forward byte by byte repeats recent output when the offset is below the
				// length: after 'ab', offset 2 and length 5 give 'ababa'.
				while (length > 0) {
					output[(int) outPos] = output[(int) ((outPos & 0xFFFFFFFFL) - (offset & 0xFFFF) & 0xFFFFFFFFL)];
					outPos++;
					length--;
				}
			}
		}
		return outPos;
	}
}
