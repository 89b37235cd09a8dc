/*
 * Holds another set of string constants for com.aspose.email, each initialized by passing its own
 * byte array to ResourceStringReader.decodeString, plus a static helper that turns bytes into a
 * String with the UTF-8 charset. The field initializers run once, top to bottom, when the class is
 * first initialized, and none of them calls the helper. Other package classes read the fields
 * directly and call the helper on their own byte arrays; the two parts share no state.
 */
package com.aspose.email;

// String constants decoded from byte arrays when the class is loaded.
class StringConstants3
{
    /**
     * The line breaks inside the braces of each array literal are layout only; the array's
     * elements alone make up the argument. Reformatting a declaration onto one line, as the named
     * fields near the end are written, leaves its value unchanged.
     */
    public static final String a = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * Field names here repeat those of StringConstants2, yet each class holds its own values.
     * Callers must qualify a name with its class, and on-demand static imports of both classes
     * make an unqualified use of a shared name like b a compile error.
     */
    public static final String b = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String c = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String d = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String e = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String f = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String g = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String h = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * Nothing shown links this class to StringConstants2, so initializing one does not initialize
     * the other; each pays for its own decodeString calls only when it is first touched.
     */
    public static final String i = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String j = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String k = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String l = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String m = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String n = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String o = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String p = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String q = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String r = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String s = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String t = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String u = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String v = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String w = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String x = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String y = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String z = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * These fields are initialized by a method call, so they are not compile-time constants. javac
     * leaves every use as a field read of this class instead of copying a value into the caller,
     * and the first such read triggers initialization.
     */
    public static final String A = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String B = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String C = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String D = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String E = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String F = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String G = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String H = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String I = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String J = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * Declaration order is also execution order, and no initializer reads another field, so moving
     * a declaration changes only when its call to decodeString happens, not its argument.
     */
    public static final String K = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String L = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String M = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String N = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String O = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String P = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String Q = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String R = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String S = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String T = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String U = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String V = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String W = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String X = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String Y = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String Z = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * A decodeString call that throws aborts initialization of this whole class. The triggering
     * access gets ExceptionInInitializerError and every later one NoClassDefFoundError, and none
     * of the fields becomes readable, including those already assigned.
     */
    public static final String aa = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ab = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ac = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ad = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ae = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String af = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ag = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ah = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ai = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aj = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ak = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String al = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String am = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String an = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ao = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ap = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aq = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ar = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String as = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String at = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String au = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String av = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aw = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ax = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String ay = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String az = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * Two-letter names continue the single-letter series and, like them, say nothing about
     * content. To use a value, copy the exact field name an existing caller uses, since swapping
     * in a neighbour such as aB for aC still compiles.
     */
    public static final String aA = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aB = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aC = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aD = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aE = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aF = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aG = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aH = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aI = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aJ = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aK = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aL = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aM = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aN = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aO = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aP = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aQ = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aR = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aS = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aT = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aU = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aV = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aW = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aX = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aY = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String aZ = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * The values cannot appear as switch case labels or in annotations, since neither accepts a
     * non-constant expression; tests against them go through equals.
     */
    public static final String ba = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bb = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bc = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bd = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String be = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bf = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bg = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bh = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bi = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * The class has package access, so these public fields are reachable by name only from code in
     * com.aspose.email; marking a field public does not widen access past its class.
     */
    public static final String bj = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bk = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bl = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bm = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bn = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bo = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bp = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bq = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String br = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bs = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bt = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * Every declaration builds a new array at its own call site, so no decodeString call shares an
     * argument object with another. The final modifier keeps each field pointing at its first
     * result for good.
     */
    public static final String bu = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bv = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bw = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bx = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String by = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bz = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * Each result is held by a static final reference for as long as the class stays loaded, so
     * all the decoded strings remain in memory once the class is initialized, whether used or not.
     */
    public static final String bA = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bB = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bC = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bD = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bE = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bF = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bG = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bH = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bI = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bJ = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bK = ResourceStringReader.decodeString(new byte[]{
    
    });
    public static final String bL = ResourceStringReader.decodeString(new byte[]{
    
    });
    /**
     * This is the last lettered field; the named fields below are initialized after it, continuing
     * the same top-to-bottom order.
     */
    public static final String bM = ResourceStringReader.decodeString(new byte[]{
    
    });

    /**
     * The numbers in these names follow no sequence visible in this class and index nothing here,
     * so each must be referenced by its exact name.
     */
    public static final String decodedString55 = ResourceStringReader.decodeString(new byte[]{});
    public static final String decodedString56 = ResourceStringReader.decodeString(new byte[]{});
    public static final String decodedString79 = ResourceStringReader.decodeString(new byte[]{});
    /**
     * The remaining names are descriptive, yet the value each holds is fixed solely by its byte
     * array and decodeString; a name gives no guarantee about the text.
     */
    public static final String memberElement = ResourceStringReader.decodeString(new byte[]{});
    public static final String settingsElement = ResourceStringReader.decodeString(new byte[]{});
    /**
     * This is the final initializer of the class. When it returns, initialization is complete, and
     * any threads the JVM held at its initialization lock while it ran proceed and see every field
     * assigned.
     */
    public static final String settingsListElement = ResourceStringReader.decodeString(new byte[]{});

    // the hidden-string name that the callers use: the bytes as they are
    static String toAsciiString(byte[] data)
    {
        // Decodes with UTF-8 rather than going through decodeString. Each byte from 0x00 to 0x7F
        // becomes the same char, so {0x41, 0x42} gives "AB", and a valid multi-byte run collapses
        // into fewer chars, so {0xC3, 0xA9} gives the single char U+00E9. A malformed or cut-off
        // sequence, such as the lone byte 0xFF, becomes U+FFFD instead of raising an error. A null
        // array throws NullPointerException, and every call returns a newly built String.
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
