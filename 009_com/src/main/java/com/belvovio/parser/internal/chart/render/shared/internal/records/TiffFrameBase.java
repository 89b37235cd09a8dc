package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.shared.ms.System.DateTime;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Int64Parser;
import com.belvovio.parser.internal.chart.render.shared.ms.System.PatternNode;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.UniqueId;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.shared.internal.workbook.ByteArrays;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Encodes the given data with a chained XOR scheme and renders the result as a hex string.
 */
public class TiffFrameBase {
	private byte seed;
	private byte keyA;
	private byte keyB;
	private byte[] sectionA;
	private byte[] lengthBytes;
	private byte[] dataBytes;
	private byte lastPlain;
	private byte lastCipher;
	private byte prevCipher;
	private final byte[] data;
	private UniqueId tracker = new UniqueId();

	/**
	 * The whole encoding runs here, so toString only formats stored bytes and each instance keeps
	 * one fixed seed.
	 */
	public TiffFrameBase(UniqueId host, long offset, byte[] data) {
		if (data == null) {
			throw new ArgumentNullException("data");
		}
		host.copyTo(this.tracker);
		this.data = data;
		this.initialize(offset);
	}

	@Override
	public String toString() {
		PathDataBuilder builder = new PathDataBuilder();
		// Output order is seed, keyA, keyB, sectionA, lengthBytes, dataBytes, with two hex digits
		// per byte. For example, 3 code bytes and 5 data bytes give 3+3+4+5 = 15 bytes, which is
		// 30 characters.
		builder.appendFormat("{0:x2}", new Object[]{this.seed});
		builder.appendFormat("{0:x2}", new Object[]{this.keyA});
		builder.appendFormat("{0:x2}", new Object[]{this.keyB});
		for (byte value : this.sectionA) {
			builder.appendFormat("{0:x2}", new Object[]{value});
		}
		for (byte value : this.lengthBytes) {
			builder.appendFormat("{0:x2}", new Object[]{value});
		}
		for (byte value : this.dataBytes) {
			builder.appendFormat("{0:x2}", new Object[]{value});
		}
		return StringHelper.toUpperCurrent(builder.toString());
	}

	private void initState(byte plain) {
		this.lastPlain = plain;
		this.lastCipher = this.keyB;
		this.prevCipher = this.keyA;
	}

	private byte computeChecksum() {
		byte sum = 0;
		String text = StringHelper.toUpperCurrent(this.tracker.format("B"));
		for (int i = 0; i < text.length(); i++) {
			// The sum wraps modulo 256; for example, 0xF0 + 0x20 leaves 0x10.
			sum = (byte) ((sum & 0xFF) + (byte) (text.charAt(i) & 0xFF) & 0xFF);
		}
		return sum;
	}

	private static byte seedByte() {
		// This is the low byte of the current tick count, so two instances built from the same
		// input usually produce different output.
		return (byte) (Int64Parser.toInt32(DateTime.now().getTicks()) & 0xFF);
	}

	private void buildCodeBytes() {
		// Bits 1 and 2 of the seed give 0 to 3 leading bytes; for example, seed 0x37 gives 0x06 /
		// 2 = 3.
		byte count = (byte) ((this.seed & 0xFF & 6) / 2);
		GenericList codes = new GenericList<>(count & 0xFF);
		// It is seeded with the seed byte, so the same seed yields the same leading bytes.
		PatternNode random = new PatternNode(this.seed & 0xFF);
		for (int i = 1; i <= (count & 0xFF); i++) {
			byte value = (byte) (random.next(0, 0xFF) & 0xFF);
			// Java precedence makes this (value & 0xFF) ^ (prevCipher + lastPlain), truncated to a
			// byte. For example, value 0x10, prevCipher 0x05 and lastPlain 0xFE give 0x10 ^ 0x103
			// = 0x113, stored as 0x13.
			byte cipher = (byte) (value & 0xFF ^ (this.prevCipher & 0xFF) + (this.lastPlain & 0xFF));
			codes.addItem(cipher);
			// Each byte depends on the cipher two steps back and on the previous plain byte, and
			// this chain carries on across all three sections.
			this.prevCipher = this.lastCipher;
			this.lastCipher = cipher;
			this.lastPlain = value;
		}
		this.sectionA = ByteArrays.toArray(codes);
	}

	private void buildLengthBytes(long offset) {
		byte[] bytes = new byte[4];
		// The offset is written little-endian from its low 32 bits; any higher bits are dropped.
		bytes[0] = (byte) offset;
		bytes[1] = (byte) (offset >> 8);
		bytes[2] = (byte) (offset >> 16);
		bytes[3] = (byte) (offset >> 24);
		GenericList codes = new GenericList<>(4);
		for (byte value : bytes) {
			byte cipher = (byte) (value & 0xFF ^ (this.prevCipher & 0xFF) + (this.lastPlain & 0xFF));
			codes.addItem(cipher);
			this.prevCipher = this.lastCipher;
			this.lastCipher = cipher;
			this.lastPlain = value;
		}
		this.lengthBytes = ByteArrays.toArray(codes);
	}

	private void buildDataBytes() {
		// Empty data gives an empty dataBytes section.
		GenericList codes = new GenericList<>(4);
		for (byte value : this.data) {
			byte cipher = (byte) (value & 0xFF ^ (this.prevCipher & 0xFF) + (this.lastPlain & 0xFF));
			codes.addItem(cipher);
			this.prevCipher = this.lastCipher;
			this.lastCipher = cipher;
			this.lastPlain = value;
		}
		this.dataBytes = ByteArrays.toArray(codes);
	}

	private void initialize(long offset) { 
		// keyA and keyB are emitted in clear, so seed ^ keyB gives back the checksum. The build
		// calls must stay in this order because each one continues the chain left by the previous
		// one.
		byte checksum = this.computeChecksum();
		this.seed = seedByte();
		this.keyA = (byte) ((this.seed & 0xFF) ^ 2);
		this.keyB = (byte) ((this.seed & 0xFF) ^ (checksum & 0xFF));
		this.initState(checksum);
		this.buildCodeBytes();
		this.buildLengthBytes(offset);
		this.buildDataBytes();
	}
}
