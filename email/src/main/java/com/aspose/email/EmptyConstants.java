/*
 * Holds seventeen shared BinaryValue constants, each created by passing the result of
 * ResourceStringDecoder.decode on a byte array literal to the BinaryValue constructor. The fields
 * are static and final, so they are initialized once, in declaration order, when the class is
 * first initialized, and callers read them directly. Every initializer uses the same expression,
 * yet each field refers to its own new BinaryValue object.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;

class EmptyConstants {
    /**
     * Because each field calls new separately, comparing two of these constants with == gives
     * false, even though all were built from identical input.
     */
    public static final BinaryValue emptyConstantA = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantB = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantC = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantD = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantE = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantF = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantG = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantH = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantI = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantJ = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantK = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantL = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantM = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantN = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantO = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    public static final BinaryValue emptyConstantP = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
    /**
     * If any of these decode or constructor calls throws, initialization of the whole class fails.
     */
    public static final BinaryValue emptyConstantQ = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
}
