/*
 * Writes PDF syntax and values onto a seekable byte stream. Every text write ends in writeRaw,
 * which keeps only the low byte of each char, so syntax passed in must be single-byte. String
 * values are escaped, or written as UTF-16BE with a byte-order mark. Once an encryptor is set,
 * string values are encrypted and written as hex strings instead. The name-value helpers drop the
 * whole entry when the value is empty. Static helpers format floats and colours and compute a
 * coordinate scale.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.diagram.geometry.pdf.security.PdfEncryptor;
import com.aspose.slides.diagram.color.Color;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.system.convert.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class PdfStreamWriter
{ 
    /**
     * A null stream is rejected here, and strings stay unencrypted until setEncryptor is called.
     */
    public PdfStreamWriter(SeekableStream stream)  { if (stream == null) throw new ArgumentNullException3("stream"); this.stream = stream; this.encryptor = null; }
   
    public SeekableStream getStream() {  return stream; }
   
    public void close()  { stream.close(); }
    
    public void writeByte(byte b)  { stream.writeByte(b); }
   
    /**
     * A char above 0xFF loses its high byte, e.g. 0x20AC is written as 0xAC, while ASCII passes
     * through unchanged.
     */
    public void writeRaw(String s)  { for (int i = 0; i < (int)s.length(); i++) { stream.writeByte((byte)s.charAt(i)); } }
   
    public void writeFormatted(String format, String s1)  { writeRaw(StringUtils.format(format, s1)); }
   
    public void writeFormatted(String format, String s1, String s2)  { writeRaw(StringUtils.format(format, s1, s2)); }
   
    public void writeFormatted(String format, String s1, String s2, String s3)  { writeRaw(StringUtils.format(format, s1, s2, s3)); }
   
    public void writeBytes(byte[] b, int offset, int count)  { stream.write(b, offset, count); }
   
    public void writeToken(String str)  { this.writeRaw(str); this.writeSpace(); }
   
    public void writeSpace()  { this.writeRaw(" "); }    
   
    public void writeFloat(float value)  { this.writeRaw(PdfStreamWriter.formatFloat(value)); }
   
    public void writeNewLine()  { this.writeRaw("\r\n"); }    
   
    public void writeLine(String str)  { this.writeRaw(str); this.writeNewLine(); }
   
    public void writeFormattedLine(String formattedStr, String s1)  { this.writeLine(StringUtils.format(formattedStr, s1)); }
   
    public void writeFormattedLine(String formattedStr, String s1, String s2)  { this.writeLine(StringUtils.format(formattedStr, s1, s2)); }
   
    public void writeDictStart()  { this.writeRaw("<<"); }
   
    public void writeDictEnd()  { this.writeRaw(">>"); }    
   
    /**
     * When the value is empty the name is skipped as well, so optional dictionary entries
     * disappear rather than being written bare.
     */
    public void writeNameValue(String name, String value)  { if (!BinaryUtils.isNotEmpty(value)) return; this.writeRaw(name); this.writeSpace(); this.writeRaw(value); }
   
    public void writeNameBoolean(String name, boolean value)  { this.writeNameValue(name, booleanToString(value)); }
   
    private static String booleanToString(boolean value) {  return value ? "true" : "false"; }
   
    public void writeNameBooleanArray(String name, boolean[] value)  { this.writeRaw(name); this.writeSpace(); this.writeBooleanArray(value); }
   
    public void writeNameFloatArray(String name, float[] value)  { this.writeRaw(name); this.writeSpace(); this.writeFloatArray(value); }
   
    public void writeNameIntArray(String name, int[] value)  { this.writeRaw(name); this.writeSpace(); this.writeIntArray(value); }
   
    /**
     * No space is written after the name because the opening "(" or "<" of the string already
     * delimits it.
     */
    public void writeNameStringUnicode(String name, String value)  { if (!BinaryUtils.isNotEmpty(value)) return; this.writeRaw(name); this.writeUnicodeString(value); }
   
    /**
     * With an encryptor, each char becomes one ASCII byte; the bytes are encrypted and written as
     * hex inside angle brackets. Without one, the value goes in parentheses and is escaped only
     * when escape is true.
     */
    public void writeNameStringValue(String name, String value, boolean escape)  { if (!BinaryUtils.isNotEmpty(value)) return; this.writeRaw(name); if (encryptor != null) { byte[] buffer = new byte[(int)value.length()]; CodePageEncoding.getAsciiEncoding().getBytes(value, 0, (int)value.length(), buffer, 0); byte[] encBuffer = encryptor.encrypt(buffer); this.writeRaw("<"); this.writeRaw(BinaryUtils.toHexString(encBuffer)); this.writeRaw(">"); } else { this.writeRaw("("); if (escape) this.writeEscapedString(value); else this.writeRaw(value); this.writeRaw(")"); }  }    
   
    /**
     * The buffer holds two bytes per char plus the FE FF mark, e.g. "A" becomes FE FF 00 41 before
     * encryption. The plain path writes the same bytes, with each char's two bytes escaped.
     */
    public void writeUnicodeString(String value)  { if (encryptor != null) { byte[] buffer = new byte[((int)value.length() * 2) + 2]; buffer[0] = (byte)0xFE; buffer[1] = (byte)0xFF; CodePageEncoding.getUtf16BigEndian().getBytes(value, 0, (int)value.length(), buffer, 2); byte[] encBuffer = encryptor.encrypt(buffer);
			
			this.writeRaw("<");
			this.writeRaw(BinaryUtils.toHexString(encBuffer));
			this.writeRaw(">"); } else { this.writeRaw("("); this.writeByte((byte)0xFE); this.writeByte((byte)0xFF); for (int i = 0; i < (int)value.length(); i++) { this.writeUnicodeChar(value.charAt(i)); } this.writeRaw(")"); }}
    
    /**
     * The rectangle is written in the order left, top, right, bottom.
     */
    public void writeNameRect(String name, RectangleF rect)  { this.writeRaw(name); this.writeSpace(); this.writeRaw("["); this.writeFloat(rect.getLeft()); this.writeSpace(); this.writeFloat(rect.getTop()); this.writeSpace(); this.writeFloat(rect.getRight()); this.writeSpace(); this.writeFloat(rect.getBottom()); this.writeRaw("]"); }
   
    /**
     * DateValue.MIN_VALUE means unset and writes nothing. Other dates get the "D:" prefix and are
     * written as an escaped string.
     */
    public void writeNameDate(String name, DateValue dateTime)  { if (DateValue.isEqual(dateTime, DateValue.MIN_VALUE)) return; this.writeNameStringValue(name, StringUtils.format("D:{0}", ValueFormatter.formatCompactDateTime(dateTime.getDate())), true); }
   
    public void writeNameInt(String name, int value)  { this.writeNameValue(name, ValueFormatter.formatInteger(value)); }
   
    public void writeNameFloat(String name, float value)  { this.writeNameValue(name, PdfStreamWriter.formatFloat(value)); }    
   
    public void writeNameMatrix(String name, Matrix m)  { this.writeRaw(name); this.writeSpace(); this.writeRaw("["); writeMatrix(m); this.writeRaw("]"); }
   
    public void writeEscapedString(String str)  { for (int i = 0; i < (int)str.length(); i++) { this.writeEscapedByte((byte)str.charAt(i)); } }
   
    /**
     * Both bytes are escaped because either half of a wide char can equal a parenthesis or
     * backslash byte.
     */
    public void writeUnicodeChar(int c)  { this.writeEscapedByte((byte)(c >> 8)); this.writeEscapedByte((byte)c); }
   
    /**
     * Parentheses and backslash get a backslash prefix. CR is written as the octal escape \015 so
     * a reader does not treat it as a line end inside the string. All other bytes are written
     * unchanged.
     */
    public void writeEscapedByte(byte b)  { switch (b) { case '(': case ')': case '\\': this.writeByte((byte)'\\'); this.writeByte(b); break; case '\r': this.writeRaw("\\015"); break; default: this.writeByte(b); break; } }    
   
    /**
     * Entries are separated by single spaces with none trailing, so an empty array gives "[]".
     */
    public void writeBooleanArray(boolean[] array)  { this.writeRaw("["); for (int i = 0; i < ArrayUtil2.wrap(array).length(); i++) { this.writeRaw(booleanToString(array[i])); if (i < (int)(ArrayUtil2.wrap(array).length() - 1)) this.writeSpace(); } this.writeRaw("]"); }
   
    public void writeFloatArray(float[] array)  { this.writeRaw("["); for (int i = 0; i < ArrayUtil2.wrap(array).length(); i++) { this.writeFloat(array[i]); if (i < (int)(ArrayUtil2.wrap(array).length() - 1)) this.writeSpace(); } this.writeRaw("]"); }    	  
        
    public void writeIntArray(int[] array)  { this.writeRaw("["); for (int i = 0; i < ArrayUtil2.wrap(array).length(); i++) { this.writeRaw(ValueFormatter.formatInteger(array[i])); if (i < (int)(ArrayUtil2.wrap(array).length() - 1)) this.writeSpace(); } this.writeRaw("]"); }
   
    /**
     * Writes the six entries a b c d tx ty without brackets, so it can be used inside an array or
     * before an operator.
     */
    public void writeMatrix(Matrix m)  { 
    	this.writeFloat(m.getA()); 
    	this.writeSpace(); 
    	this.writeFloat(m.getB()); 
    	this.writeSpace(); 
    	this.writeFloat(m.getC()); 
    	this.writeSpace(); 
    	this.writeFloat(m.getD()); 
    	this.writeSpace(); 
    	this.writeFloat(m.getTx()); 
    	this.writeSpace(); 
    	this.writeFloat(m.getTy()); 
    }
   
    public void setEncryptor(PdfEncryptor value)  { encryptor = value; }

    /**
     * Each channel is divided by 255 into the 0-1 range, e.g. 255 gives 1 and 128 gives about
     * 0.502.
     */
    public static String formatColor(Color c)
	{
		return StringUtils.format(
			"{0} {1} {2}", 
			formatFloat(c.getRed() / 255.0f), 
			formatFloat(c.getGreen() / 255.0f), 
			formatFloat(c.getBlue() / 255.0f));
	} 
    
    public static String formatFloat(float value) { return ValueFormatter.formatFloat(value); }
   
    /**
     * The larger converted dimension is divided by 32767, truncated and raised by one. A converted
     * size of 40000 gives 1.22, then 1, then 2; any size below 32767 gives 1.
     */
    public static int computeScale(float w, float h) { return (int)(MathHelper.max(MathHelper.toUnits(w), MathHelper.toUnits(h)) / MAX_COORDINATE) + 1; }    	
	
    private final SeekableStream stream;
    private PdfEncryptor encryptor;    
    
    /**
     * Largest coordinate computeScale lets through before raising the scale.
     */
    public static final float MAX_COORDINATE = 32767.0f;
   	
}
