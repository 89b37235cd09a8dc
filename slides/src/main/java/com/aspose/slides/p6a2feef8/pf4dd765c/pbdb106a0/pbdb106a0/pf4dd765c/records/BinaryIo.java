/*
 * Converts little-endian fields in byte arrays to and from Java integers, AWT geometry, colors and
 * affine transforms. Every reader builds on readUnsignedByte and every integer writer on
 * writeShort or writeInt, so both directions share one byte order. Rectangles are stored as left,
 * top, right, bottom corners, turned into x, y, width, height when read and back into corners when
 * written. No method checks bounds, so an offset too close to the array end throws an index
 * exception.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class BinaryIo {
	// align on 4 byte boundary
	public static int align4(int x) {
		// x & 3 is the remainder by 4 for non-negative x; for 13 it is 1, so 13 + 4 - 1 gives 16,
		// while multiples of 4 come back unchanged.
		int m = x & 3;
		return m == 0 ? x: x + 4-m;
	}

	// align on 2 byte boundary
	public static int align2(int x) {
		int m = x & 1;
		return m == 0 ? x: x + 2-m;
	}
	
	public static int readUnsignedByte(byte[] bytes,int offset) {
		// Java bytes are signed, so adding 256 maps -1 to 255 and keeps every result in 0 to 255.
		return bytes[offset] >= 0 ? bytes[offset] : bytes[offset]+256;
	}

	public static short readShort(byte[] buffer,int offset) {
		// The low byte comes first, so bytes 0x34, 0x12 give 0x1234; the cast to short keeps the
		// sign, so 0xFF, 0xFF gives -1, whereas readUnsignedShort returns 65535 for the same
		// bytes.
		return (short) (readUnsignedByte(buffer,offset++) | (readUnsignedByte(buffer,offset) << 8));
	}
	
	public static int readUnsignedShort(byte[] buffer,int offset) {
		return readUnsignedByte(buffer,offset++) | (readUnsignedByte(buffer,offset) << 8);
	}
	
	public static int readInt(byte[] buffer,int offset) {
		// Shifting the fourth byte by 24 fills the sign bit, so four 0xFF bytes read as -1.
		return readUnsignedByte(buffer,offset++) | (readUnsignedByte(buffer,offset++) << 8) | 
			   (readUnsignedByte(buffer,offset++) << 16) | (readUnsignedByte(buffer,offset) << 24);
	}

	public static long readUnsignedInt(byte[] buffer,int offset) {
		// Each upper byte is widened to long before shifting, so the same four 0xFF bytes give
		// 4294967295 instead of -1.
		return readUnsignedByte(buffer,offset++) | ((long)readUnsignedByte(buffer,offset++) << 8) | 
			   ((long)readUnsignedByte(buffer,offset++) << 16) | ((long)readUnsignedByte(buffer,offset) << 24);
	}
	
	public static Rectangle readRectangle(byte[] buffer,int offset) {	
		int x0 = readInt(buffer,offset);
		int y0 = readInt(buffer, offset +4);
		int x1 = readInt(buffer, offset +8);
		int y1 = readInt(buffer, offset +12);
		// Width and height are differences of the stored corners: 10, 20, 30, 50 becomes a
		// rectangle at 10, 20 of size 20 by 30.
		return new Rectangle(x0,y0,x1-x0,y1-y0);
	}

	public static Rectangle readRectangleShort(byte[] buffer,int offset) {	
		int x0 = readShort(buffer,offset);
		int y0 = readShort(buffer, offset +2);
		int x1 = readShort(buffer, offset +4);
		int y1 = readShort(buffer, offset +6);
		return new Rectangle(x0,y0,x1-x0,y1-y0);
	}
	
	public static Point readPoint(byte[] buffer,int offset) {
		return new Point(readInt(buffer,offset),readInt(buffer,offset+4));
	}
	
	public static Point readPointShort(byte[] buffer,int offset) {
		return new Point(readShort(buffer,offset),readShort(buffer,offset+2));
	}
	
	public static Dimension readDimension(byte[] buffer,int offset) {
		return new Dimension(readInt(buffer,offset),readInt(buffer,offset+4));
	}

	public static Dimension readDimensionShort(byte[] buffer,int offset) {
		return new Dimension(readShort(buffer,offset),readShort(buffer,offset+2));
	}

	public static AffineTransform readTransform(byte[] buffer,int offset) {
		// The wrapped buffer starts at offset and covers 24 bytes, six floats read in the argument
		// order of the AffineTransform constructor.
		ByteBuffer bbuf = ByteBuffer.wrap(buffer,offset,24).order(ByteOrder.LITTLE_ENDIAN);
		float m00 = bbuf.getFloat();
		float m10 = bbuf.getFloat();
		float m01 = bbuf.getFloat();
		float m11 = bbuf.getFloat();
		float m02 = bbuf.getFloat();
		float m12 = bbuf.getFloat();
		return new AffineTransform(m00,m10,m01,m11,m02,m12);
	}
	
	public static Color readColor(byte[] buffer,int offset) {
		// Only the red, green and blue bytes are read; the fourth byte is skipped and alpha is
		// always 255.
		return new Color(readUnsignedByte(buffer,offset),readUnsignedByte(buffer,offset+1),readUnsignedByte(buffer,offset+2),255);
	}
	
	public static char readChar(byte[] buffer,int offset) {
		return (char)readShort(buffer,offset);
	}
	
	public static void writeShort(byte[] buffer,int offset,short data) {
		buffer[offset] = (byte)(data & 0xff);
		// Shifting right by 8 and casting to byte keeps only bits 8 to 15.
		buffer[offset+1] = (byte)(data >> 8);
	}

	public static void writeInt(byte[] buffer,int offset,int data) {
		buffer[offset] = (byte)(data & 0xff);
		buffer[offset+1] = (byte)(data >> 8);
		buffer[offset+2] = (byte)(data >> 16);
		buffer[offset+3] = (byte)(data >> 24);
	}

	public static void writeRectangle(byte[] data,int offset,Rectangle r) {
		writeInt(data,offset,r.x);offset += 4;
		writeInt(data,offset,r.y);offset += 4;
		writeInt(data,offset,r.x+r.width);offset += 4;
		writeInt(data,offset,r.y+r.height);offset += 4;
	}

	public static void writeRectangleShort(byte[] data,int offset,Rectangle r) {
		// Casting to short keeps the low 16 bits, so coordinates outside -32768 to 32767 wrap
		// around.
		writeShort(data,offset,(short)r.x);offset += 2;
		writeShort(data,offset,(short)r.y);offset += 2;
		writeShort(data,offset,(short)(r.x+r.width));offset += 2;
		writeShort(data,offset,(short)(r.y+r.height));offset += 2;
	}

	public static void writeRectangleFlipped(byte[] data,int offset,Rectangle r) {
		// The flipped order stores bottom, right, top, left as 16-bit values, the reverse of
		// writeRectangleShort.
		writeShort(data,offset,(short)(r.y+r.height));offset += 2;
		writeShort(data,offset,(short)(r.x+r.width));offset += 2;
		writeShort(data,offset,(short)r.y);offset += 2;
		writeShort(data,offset,(short)r.x);offset += 2;
	}

	public static void writePoint(byte[] data,int offset,Point p) {
		writeInt(data,offset,p.x);offset += 4;
		writeInt(data,offset,p.y);offset += 4;
	}

	public static void writePointShort(byte[] data,int offset,Point p) {
		writeShort(data,offset,(short)p.x);offset += 2;
		writeShort(data,offset,(short)p.y);offset += 2;
	}

	public static void writePointFlipped(byte[] data,int offset,Point p) {
		writeShort(data,offset,(short)p.y);offset += 2;
		writeShort(data,offset,(short)p.x);offset += 2;
	}

	public static void writeDimension(byte[] data,int offset,Dimension d) {
		writeInt(data,offset,d.width);offset += 4;
		writeInt(data,offset,d.height);offset += 4;
	}

	public static void writeDimensionShort(byte[] data,int offset,Dimension d) {
		writeShort(data,offset,(short)d.width);offset += 2;
		writeShort(data,offset,(short)d.height);offset += 2;
	}

	public static void writeDimensionFlipped(byte[] data,int offset,Dimension d) {
		writeShort(data,offset,(short)d.height);offset += 2;
		writeShort(data,offset,(short)d.width);offset += 2;
	}

	public static void writeTransform(byte[] data,int offset,AffineTransform x) {
		ByteBuffer b = ByteBuffer.wrap(data,offset,24).order(ByteOrder.LITTLE_ENDIAN);
		// Mirrors readTransform; each double from the transform is narrowed to float.
		b.putFloat((float)x.getScaleX());
		b.putFloat((float)x.getShearY());
		b.putFloat((float)x.getShearX());
		b.putFloat((float)x.getScaleY());
		b.putFloat((float)x.getTranslateX());
		b.putFloat((float)x.getTranslateY());
	}

	public static void writeColor(byte[] data,int offset,Color c) {
		data[offset++] = (byte)c.getRed();
		data[offset++] = (byte)c.getGreen();
		data[offset++] = (byte)c.getBlue();
		// The fourth byte is written as zero, matching readColor, which ignores it.
		data[offset] = 0;
	}
	
	public static void writeChar(byte[] data,int offset,char c) {
		writeShort(data,offset,(short)c);
	}
}
