/*
 * Defines int codes for Java keyword tokens and seven further tokens, numbered consecutively from
 * 0 to 54, and registers the class with EnumBase when it is loaded. Callers use only the static
 * constants; the private constructor keeps the class from being instantiated.
 */
package com.aspose.slides.chartxml;

public final class KeywordTokens extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    /**
     * The keyword codes follow name length and then alphabetical order within each length: DO and
     * IF are 0 and 1, the three-letter names come next, and SYNCHRONIZED is last at 47.
     */
    public static final int DO = 0;
    
    public static final int IF = 1;
    
    public static final int FOR = 2;
    
    public static final int INT = 3;
    
    public static final int NEW = 4;
    
    public static final int TRY = 5;
    
    public static final int BYTE = 6;
    
    public static final int CASE = 7;
    
    public static final int CHAR = 8;
    
    public static final int ELSE = 9;
    
    public static final int GOTO = 10;
    
    public static final int LONG = 11;
    
    public static final int THIS = 12;
    
    public static final int VOID = 13;
    
    public static final int BREAK = 14;
    
    public static final int CATCH = 15;
    
    public static final int CLASS = 16;
    
    public static final int CONST = 17;
    
    public static final int FINAL = 18;
    
    public static final int FLOAT = 19;
    
    public static final int SHORT = 20;
    
    public static final int SUPER = 21;
    
    public static final int THROW = 22;
    
    public static final int WHILE = 23;
    
    public static final int DOUBLE = 24;
    
    public static final int IMPORT = 25;
    
    public static final int NATIVE = 26;
    
    public static final int PUBLIC = 27;
    
    public static final int RETURN = 28;
    
    public static final int STATIC = 29;
    
    public static final int SWITCH = 30;
    
    public static final int THROWS = 31;
    
    public static final int BOOLEAN = 32;
    
    public static final int DEFAULT = 33;
    
    public static final int EXTENDS = 34;
    
    public static final int FINALLY = 35;
    
    public static final int PACKAGE = 36;
    
    public static final int PRIVATE = 37;
    
    public static final int ABSTRACT = 38;
    
    public static final int CONTINUE = 39;
    
    public static final int STRICTFP = 40;
    
    public static final int VOLATILE = 41;
    
    public static final int INTERFACE = 42;
    
    public static final int PROTECTED = 43;
    
    public static final int TRANSIENT = 44;
    
    public static final int IMPLEMENTS = 45;
    
    public static final int INSTANCEOF = 46;
    
    public static final int SYNCHRONIZED = 47;
    
    /**
     * TOKEN_A to TOKEN_G continue the sequence after the keywords and take the values 48 to 54.
     */
    public static final int TOKEN_A = 48;
    
    public static final int TOKEN_B = 49;
    
    public static final int TOKEN_C = 50;
    
    public static final int TOKEN_D = 51;
    
    public static final int TOKEN_E = 52;
    
    public static final int TOKEN_F = 53;
    
    public static final int TOKEN_G = 54;
    
    static {
        // Runs once when the class is initialised and hands EnumBase a TokenRegistrar built from
        // this class and Integer.class, which matches the int type of the constants.
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new TokenRegistrar(KeywordTokens.class,  Integer.class));
    }
    
    /**
     * Private so that only the static constants are ever used.
     */
    private KeywordTokens()
    {
        super();
    }
    
}
