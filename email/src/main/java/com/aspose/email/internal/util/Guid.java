/*
 * Holds a 128-bit identifier in eleven fields laid out like the Windows GUID structure and
 * converts it between several forms. These are a 16-byte array whose first three groups are
 * little-endian, a UUID or pair of longs read big-endian, text parsed in the 36-character dashed
 * form (optionally wrapped in braces or parentheses), and text formatted in the D, N, B and P
 * styles. Every conversion fills or reads the same fields, so the byte array and the text of one
 * value show the first three groups in opposite byte order. Equality and hashing go by the fields,
 * and ordering walks them from timeLow to node5. Instances can be changed in place through copyTo
 * and CloneTo.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.IFormattable;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;

/**
* A globally unique identifier. A Guid is a 16-byte unique identifier.
*
* <p>Guids are generally used in a distributed environment where
* ids are required to be unique across all the participating
* machines / hosts.   The standard format for a GUID is
* <pre>
* 8-4-4-4-12 (36 chars total)
* 6ba7b810-9dad-11d1-80b4-00a0c91ec8c4
* </pre>
*<p>
* @see       java.util.UUID
*/
public class Guid extends ValueType implements IFormattable, Comparable{
   // low, mid, and hiAndVersion are unsigned ints, but java en't got
   // no unsigned  primitive
	/*
	typedef struct _GUID {  // size is 16
		  unsigned int Data1;
		  unsigned short Data2;
		  unsigned short Data3;
		  unsigned char Data4[ 8 ];
		} GUID;
	 */
	
    private int timeLow;
    /**
     * Bytes 4 and 5 of the array form, with 5 as the high byte; the field is kept signed, so
     * values from 0x8000 up read as negative shorts.
     */
    private short timeMid;
    private short timeHiAndVersion;
    /**
     * clockSeqHi through node5 are the last eight bytes, held in the same order in every form:
     * array bytes 8..15, the low long from its high byte down, and the last two text groups.
     */
    private byte  clockSeqHi;
    private byte  clockSeqLow;
    private byte  node0;
    private byte  node1;
    private byte  node2;
    private byte  node3;
    private byte  node4;
    private byte  node5;    
    
    /**
     * All fields are zero; EMPTY, empty and DEFAULT below refer to this same instance.
     */
    public static final Guid Empty = new Guid();
    
    public Guid(byte[] b) {
    	// A null array throws ArgumentNullException and any length but 16 throws
    	// ArgumentException; nothing is read before both checks pass.
    	if (b == null)
    		throw new ArgumentNullException(MessageResources.decode(""));
    	
    	if (b.length != 16)
    		throw new ArgumentException(MessageResources.decode(""));

    	// The first four bytes are little-endian: bytes 78 56 34 12 give timeLow 0x12345678. b[3]
    	// needs no mask because its sign-extension bits are shifted out past bit 31; the lower
    	// bytes are masked so a negative byte does not set the higher bits.
    	timeLow = (b[ 3 ] << 24) | ((b[ 2 ] & 0xFF) << 16) | ((b[ 1 ] & 0xFF) << 8) | (b[ 0 ] & 0xFF);
        // The short cast drops the sign bits that b[5] << 8 carries above bit 15.
        timeMid = (short) ((b[ 5 ] << 8) | (b[ 4 ] & 0xFF));
        timeHiAndVersion = (short) ((b[7] << 8) | (b[ 6 ] & 0xFF));
        
        // The last eight bytes are copied in order, with no byte swapping.
        clockSeqHi = b[ 8 ];
        clockSeqLow = b[ 9 ];
        node0 = b[ 10 ];
        node1 = b[ 11 ];
        node2 = b[ 12 ];
        node3 = b[ 13 ];
        node4 = b[ 14 ];
        node5 = b[ 15 ];
    }
    
    public Guid() {
        timeLow = 0;
        timeMid = 0;
        timeHiAndVersion = 0;
        clockSeqHi = 0;
        clockSeqLow = 0;
        node0 = 0;
        node1 = 0;
        node2 = 0;
        node3 = 0;
        node4 = 0;
        node5 = 0;
    }
    
    /**
     * A null UUID yields a new all-zero Guid rather than the shared Empty instance.
     */
    public static Guid fromUUID(UUID uuid) {
    	if (uuid == null) {
    		return new Guid();
    	}
    	
    	long msb = uuid.getMostSignificantBits();
    	long lsb = uuid.getLeastSignificantBits();
    	
    	// The two-long constructor reads both halves big-endian, so the UUID's text and this
    	// Guid's D format show the same digits.
    	return  new Guid(msb, lsb);
    }
    
    public static UUID toUUID(Guid guid) {
    	if (guid == null) {
    		// A null Guid maps to null, unlike fromUUID, which maps null to a zero Guid.
    		return null;
    	}
    	
    	long msb, lsb;
    	
    	// The masks keep timeMid and timeHiAndVersion from sign-extending into higher bits, while
    	// timeLow's own sign bits are pushed out by the 32-bit shift. Example: timeLow 0x12345678,
    	// timeMid 0x9ABC and timeHiAndVersion 0xDEF0 give msb 0x123456789ABCDEF0.
    	msb = (((long)guid.timeLow) << 32) | 
    				((long)(guid.timeMid & 0xFFFF) << 16) | 
    				((long)(guid.timeHiAndVersion & 0xFFFF));
    	
    	// Each of the eight bytes is masked to 0..255 and placed from bit 56 down, the inverse of
    	// the shifts in the two-long constructor.
    	lsb = (((long)(guid.clockSeqHi & 0xFF)) << 56) | 
    				(((long)(guid.clockSeqLow & 0xFF)) << 48) | 
    				(((long)(guid.node0 & 0xFF)) << 40) | 
    				(((long)(guid.node1 & 0xFF)) << 32) | 
    				(((long)(guid.node2 & 0xFF)) << 24) | 
    				(((long)(guid.node3 & 0xFF)) << 16) | 
    				(((long)(guid.node4 & 0xFF)) << 8) | 
    				((long)(guid.node5 & 0xFF));
        
    	return new java.util.UUID(msb, lsb);
    }
    
    
   /**
    * Constructs a guid from the given {@code mostSigBits} and
    * {@code leastSigBits}.
    *
    * @param  mostSigBits
    *         The guid's most significant 64 bits
    *
    * @param  leastSigBits
    *         The guid's least significant 64 bits
    *
    */
    public Guid(long mostSigBits, long leastSigBits) {
        // Each field keeps only the low bits of the shifted value through its cast: timeMid takes
        // bits 16..31 of mostSigBits and timeHiAndVersion takes bits 0..15.
        timeLow = (int) (mostSigBits >> 32);
        timeMid = (short) (mostSigBits >> 16);
        timeHiAndVersion = (short) (mostSigBits);

        clockSeqHi = (byte) (leastSigBits >> 56);
        clockSeqLow = (byte) (leastSigBits >> 48);
        node0 = (byte) (leastSigBits >> 40);
        node1 = (byte) (leastSigBits >> 32);
        node2 = (byte) (leastSigBits >> 24);
        node3 = (byte) (leastSigBits >> 16);
        node4 = (byte) (leastSigBits >> 8);
        node5 = (byte) (leastSigBits);
    }    
    
    public Guid(String s) {   	
    	// A null string throws NullPointerException, unlike the byte constructor's
    	// ArgumentNullException.
    	if (s == null)
    		throw new NullPointerException(ErrorMessages.decode(""));

    	int startIdx = 0;
        int[] posRef = new int[]{ 0 };
        int chrCount;

	    try // catches out-of-range accesses while parsing
	    {
	        if (s.indexOf('-', 0) < 0 && s.length() == 32)
	            s = insertString(insertString(insertString(insertString(s, 8+12, ErrorMessages.decode("")), 8+8, ErrorMessages.decode("")), 8+4, ErrorMessages.decode("")), 8, ErrorMessages.decode(""));
	        
	        //If it's still a problem throw exception
	        if (s.indexOf('-', 0) < 0 ) 
	        	throw new IllegalStateException(ErrorMessages.decode("") + s);

	        // The dash test above runs on the untrimmed text; only the layout checks below ignore
	        // surrounding white space.
	        String trimmed = s.trim();
	        
	        // A leading brace or parenthesis needs a total length of 38 and the matching closer at
	        // index 37; startIdx 1 then shifts every offset below past the opener.
	        if (trimmed.charAt(0) == '{') {
	            if (trimmed.length() != 36 + 2 || trimmed.charAt(36 + 2 - 1) != '}')
	            	throw new IllegalStateException(ErrorMessages.decode("") + s);
	            startIdx = 1;
	        } else if (trimmed.charAt(0) == '(') {
	            if (trimmed.length() != 36 + 2 || trimmed.charAt(36 + 2 - 1) != ')')
	            	throw new IllegalStateException(ErrorMessages.decode("") + s);
	            startIdx = 1;
	        } else {
	            // Without a wrapper the text must be exactly 36 characters.
	            if (trimmed.length() != 36)
	            	throw new IllegalStateException(ErrorMessages.decode("") + s);
	        }

	        // Dashes at offsets 8, 13, 18 and 23 split the text into groups of 8, 4, 4, 4 and 12
	        // hex digits.
	        if (trimmed.charAt(startIdx+8) != '-' || trimmed.charAt(startIdx+13) != '-' ||
	         trimmed.charAt(startIdx+18) != '-' || trimmed.charAt(startIdx+23) != '-')
	         	throw new IllegalStateException(ErrorMessages.decode("") + s);

		    // posRef is a one-element array used as a shared cursor: each parse moves posRef[0]
		    // past the digits it reads, and each increment after a parse steps over a dash.
		    posRef[0] = startIdx;
		    timeLow = parseHexPart(trimmed, posRef, 8);
		    posRef[0]++; 
		    timeMid = (short) parseHexPart(trimmed, posRef, 4); 
		    posRef[0]++;
		    timeHiAndVersion = (short) parseHexPart(trimmed, posRef, 4);
		    posRef[0]++;
	        //parse clockSeq and node in-place
		    int clockSeq = parseHexPart(trimmed, posRef, 4);
		    posRef[0]++;
		    chrCount = posRef[0];
		    // The last group is read as one number; the check below requires the cursor to have
		    // moved exactly twelve digits, which gives the 48 node bits.
		    long nodebits = NumberParser.parseLong(trimmed, 16, 8192, posRef);
		    if (posRef[0] - chrCount != 12)
		    	throw new IllegalStateException(ErrorMessages.decode("") + s);

		    // The 16-bit clock sequence splits into high and low bytes: 0x80B4 gives clockSeqHi
		    // 0x80 and clockSeqLow 0xB4.
		    clockSeqHi = (byte) (clockSeq >> 8);
		    clockSeqLow = (byte) clockSeq;
		    // Bits 32..47 of the node value go to node0 and node1, and the low 32 bits go to
		    // node2..node5. For node digits 00a0c91ec8c4, tmp is first 0x00A0 and then 0xC91EC8C4,
		    // giving bytes 00 A0 C9 1E C8 C4.
		    int tmp = (int)(nodebits>>32);
		    node0 = (byte) (tmp >> 8);
		    node1 = (byte) tmp;
		    tmp = (int) nodebits;
		    node2 = (byte)(tmp>>24);
		    node3 = (byte)(tmp>>16);
		    node4 = (byte)(tmp>>8);
		    node5 = (byte) tmp;
	    }
	    catch (IndexOutOfBoundsException e) {
	        throw new IllegalStateException(ErrorMessages.decode(""));
	    }
	}    
    
    //utility function for parsing one hex group of a guid string
    private static int parseHexPart(String s, int[] posRef, int num)
    {
        // Remembers where the group starts so the digits consumed can be counted. The int cast
        // keeps all 32 bits, so eight digits up to ffffffff give a negative int rather than an
        // error.
        int end = posRef[0];
        int retval = (int)NumberParser.parseLong(s, 16, 8192, posRef);
        // A group with more or fewer digits than num throws IllegalStateException.
        if (posRef[0] - end != num)
        	throw new IllegalStateException(ExceptionResources.decode("") + s);

        return retval;
    }

    private static String insertString(String s, int index, String value) {
        return s.substring(0, index) + value + s.substring(index);
    }
        
   /**
    * Returns a {@code byte[]} containing a 128-bit representation
    * of this {@code Guid}.
    *
    * @return  byte array representation of this instance.
    */
	public byte[] toByteArray(){
		// The inverse of the byte-array constructor: timeLow, timeMid and timeHiAndVersion go out
		// low byte first and the last eight bytes as held, so new Guid(b).toByteArray() equals b.
		byte[] b = new byte[16];
		b[0] = (byte)timeLow;
		b[1] = (byte)(timeLow >> 8);
		b[2] = (byte)(timeLow >> 16);
		b[3] = (byte)(timeLow >> 24);
		b[4] = (byte)timeMid;
		b[5] = (byte)(timeMid >> 8);
		b[6] = (byte)timeHiAndVersion;
	    b[7] = (byte)(timeHiAndVersion >> 8);
	    b[8] = clockSeqHi;
	    b[9] = clockSeqLow;
	    b[10] = node0;
	    b[11] = node1;
	    b[12] = node2;
	    b[13] = node3;
	    b[14] = node4;
	    b[15] = node5;
			
		return b;
	}
    
    public String toString()
    {
    	return format(MessageResources.decode(""));
    }

    public int hashCode() {
        // Mixes timeLow, timeMid and timeHiAndVersion with node0 in the top byte and node5 in the
        // low byte. clockSeq and node1..node4 are left out, so Guids differing only there share a
        // hash, while equal Guids always hash alike.
        int hilo = timeLow ^ (((timeMid & 0xFFFF) << 16) |
          (timeHiAndVersion & 0xFFFF));
        int seq = ((node0 & 0xFF) << 24) |
         (node5 & 0xFF);
        return hilo ^ seq;
    }

    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) is false.
        return (o instanceof Guid && areEqual(this, (Guid)o));
    }
    
    public static boolean areEqual(Guid a, Guid b) 
    {
    	// The same reference, including both null, is equal; exactly one null is not.
    	if (a == b)
    		return true;
    	
    	if ((a == null) || (b == null))
    		return false;
    	
    	if (a.timeLow != b.timeLow)
    		return false;
    	
    	if (a.timeMid != b.timeMid)
    		return false;
    	
    	if (a.timeHiAndVersion != b.timeHiAndVersion)
    		return false;
    	
    	if (a.clockSeqHi != b.clockSeqHi)
    		return false;
    	
    	if (a.clockSeqLow != b.clockSeqLow)
    		return false;
    	
    	if (a.node0 != b.node0)
    		return false;
    	
    	if (a.node1 != b.node1)
    		return false;
    	
    	if (a.node2!= b.node2)
    		return false;
    	
    	if (a.node3!= b.node3)
    		return false;
    	
    	if (a.node4!= b.node4)
    		return false;
    	
    	if (a.node5!= b.node5)
    		return false;
    	
    	return true;
    }
    
    public static boolean areNotEqual(Guid a, Guid b) 
    {
    	return !areEqual(a, b);
    }
    
    /**
     * Returns only -1 or 1, never 0: callers use it only after finding that the two values differ.
     */
    private int compareLong(long a, long b) 
    {
    	if (a < b)
    		return -1;
    	else
    		return 1;
    }
    
    /**
     * Any Guid orders after null. Fields are compared from timeLow to node5 as Java's signed
     * values, so a byte 0x80 (-128) orders before 0x01.
     */
    public int compareToGuid(Guid a) 
    {
    	if( a == null)
    		return 1;
    	
    	if (a.timeLow != timeLow)
    		return compareLong(timeLow, a.timeLow);

    	if (a.timeMid != timeMid)
    		return compareLong(timeMid, a.timeMid);

    	if (a.timeHiAndVersion != timeHiAndVersion)
    		return compareLong(timeHiAndVersion, a.timeHiAndVersion);

    	if (a.clockSeqHi != clockSeqHi)
    		return compareLong(clockSeqHi, a.clockSeqHi);

    	if (a.clockSeqLow != clockSeqLow)
    		return compareLong(clockSeqLow, a.clockSeqLow);

    	if (a.node0 != node0)
    		return compareLong(node0, a.node0);

    	if (a.node1 != node1)
    		return compareLong(node1, a.node1);

    	if (a.node2!= node2)
    		return compareLong(node2, a.node2);

    	if (a.node3 != node3)
    		return compareLong(node3, a.node3);

    	if (a.node4!= node4)
    		return compareLong(node4, a.node4);

    	if (a.node5!= node5)
    		return compareLong(node5, a.node5);

    	return 0;    	
    }
    
    public static Guid newGuid()
    {
        // The random bits come from UUID.randomUUID, a version 4 identifier, converted through
        // fromUUID.
        return fromUUID(UUID.randomUUID());
    }
    
    //utility functions for format
    private static char hexDigit(int n)
    {
        // Only the low four bits count; digits above 9 come out as lower-case a..f.
        n &= 0xf;
        return (char)(n > 9 ? n - 10 + 'a' : n + '0');
    }

    /**
     * Writes the low bytes of x and then y as four hex digits from index i and returns the next
     * free index. Higher bits are ignored because hexDigit masks them, so timeLow >> 24 yields
     * just the top byte.
     */
    private static int writeHexBytes(char[] a, int i, int x, int y)
    {
        a[i++] = hexDigit(x >> 4);
        a[i++] = hexDigit(x);
        a[i++] = hexDigit(y >> 4);
        a[i++] = hexDigit(y);
        return i;
    }

	public String toString(String str, IFormatProvider provider) {
        // The provider is ignored; the result depends only on the format letter.
        return format(str);
	}
    
    public String format(String specifier) 
    {
    	char[] retval;
        int i = 0;
        boolean dashes = true;
        int chrCount = 38;
        
        if (specifier == null || specifier.length() == 0)
            specifier = StringResources.decode("");
        // A specifier longer than one character throws IllegalStateException.
        if (specifier.length() != 1)
        	throw new IllegalStateException(StringResources.decode(""));

        // D gives 36 characters with dashes and N gives 32 digits without dashes. B and P give 38
        // characters, the D form wrapped in braces or parentheses, with the closer placed at index
        // 37 before the digits are written. The letter may be either case; any other letter throws
        // IllegalStateException.
        switch (specifier.charAt(0))
        {
            case 'D':
            case 'd':
                retval = new char[36];
                chrCount = 36;
                break;
            
            case 'N':
            case 'n':
                retval = new char[32];
                chrCount = 32;
                dashes = false;
                break;
            
            case 'B':
            case 'b':
                retval = new char[38];
                retval[i++] = '{';
                retval[37] =  '}';
                break;
            
            case 'P':
            case 'p':
                retval = new char[38];
                retval[i++] = '(';
                retval[37] = ')';
                break;
            
            default:
            	throw new IllegalStateException(StringResources.decode(""));
        }
        // Each group is written high byte first, so the text shows the first three groups
        // big-endian, the reverse of toByteArray's byte order.
        i = writeHexBytes(retval, i, timeLow >> 24, timeLow >> 16);
        i = writeHexBytes(retval, i, timeLow >> 8, timeLow);
        if (dashes)
            retval[i++] = '-';
        i = writeHexBytes(retval, i, timeMid >> 8, timeMid);
        if (dashes)
            retval[i++] = '-';
        i = writeHexBytes(retval, i, timeHiAndVersion >> 8, timeHiAndVersion);
        if (dashes)
            retval[i++] = '-';
        i = writeHexBytes(retval, i, clockSeqHi, clockSeqLow);
        if (dashes)
            retval[i++] = '-';
        i = writeHexBytes(retval, i, node0, node1);
        i = writeHexBytes(retval, i, node2, node3);
        i = writeHexBytes(retval, i, node4, node5);
        // chrCount cuts the array to the style's length; for B and P it includes the closer at
        // index 37.
        return new String(retval, 0, chrCount);
	}
	

	public void copyTo(Guid dest) {
		// Overwrites every field of dest in place; a null dest throws NullPointerException.
		dest.timeLow = timeLow;
		dest.timeMid = timeMid;
		dest.timeHiAndVersion = timeHiAndVersion;
		dest.clockSeqHi = clockSeqHi;
		dest.clockSeqLow = clockSeqLow;
		dest.node0 = node0;
		dest.node1 = node1;
		dest.node2 = node2;
		dest.node3 = node3;
		dest.node4 = node4;
		dest.node5 = node5;
	}

	public Guid copy() {
		// A fresh instance, so later changes to it through copyTo or CloneTo leave this one
		// untouched.
		Guid dest = new Guid();
		copyTo(dest);
		return dest;
	}
	
	public Object clone() {
		return copy();
	}

	@Override
	public Guid Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object T) {
		// An argument that is not a Guid throws ClassCastException.
		copyTo((Guid) T);		
	}

	@Override
	public int compareTo(Object o) {
		// An argument that is not a Guid throws ClassCastException, while null reaches
		// compareToGuid and gives 1.
		return compareToGuid((Guid) o);
	}

	// ---- the names other callers know these members by ----

	public static final Guid EMPTY = Empty;

	public static final Guid empty = Empty;

	public static final Guid DEFAULT = Empty;

	public byte[] toBytes() {
		return toByteArray();
	}

	public byte[] getBytes() {
		return toByteArray();
	}

	public static Guid fromUuid(UUID uuid) {
		return fromUUID(uuid);
	}

	public static Guid fromJava(UUID uuid) {
		return fromUUID(uuid);
	}

	public static UUID toUuid(Guid guid) {
		return toUUID(guid);
	}

	public static UUID toJava(Guid guid) {
		return toUUID(guid);
	}

	public UUID toUUID() {
		return toUUID(this);
	}

	public UUID toUuid() {
		return toUUID(this);
	}

	public String toString(String format) {
		return format(format);
	}

	public void cloneTo(Guid dest) {
		copyTo(dest);
	}

	public Guid deepClone() {
		return copy();
	}

	/** The identifier itself, for callers that hold it where a holder of one was. */
	public Guid getGuid() {
		// Returns this instance, not a copy, as getValue and toGuid do too.
		return this;
	}

	public Guid getValue() {
		return this;
	}

	public Guid toGuid() {
		return this;
	}

	public String toFormattedString() {
		return toString();
	}

	public static boolean equals(Guid a, Guid b) {
		return areEqual(a, b);
	}

	public static boolean equal(Guid a, Guid b) {
		return areEqual(a, b);
	}

	public static boolean matches(Guid a, Guid b) {
		return areEqual(a, b);
	}

	public static boolean op_Equality(Guid a, Guid b) {
		return areEqual(a, b);
	}

	public static boolean notEquals(Guid a, Guid b) {
		return !areEqual(a, b);
	}
}
