package com.aspose.slides.p6a2feef8.format.datetime;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

/**
 * <p>Defines the formatting styles permitted in numeric string arguments.</p>
 * 
 */
@FlagsAttribute
@ApiExperimental
public final class NumberStyles extends EnumBase
{
    /**
     * indicates that no style elements are permitted.
     */
    public static final int None = 0x00000000;
    /**
     * <p>Specifies that leading white-space characters are  permitted.</p>
     */
    public static final int AllowLeadingWhite = 0x00000001;
    /**
     * <p>Specifies that trailing white-space characters are  permitted.</p>
     */
    public static final int AllowTrailingWhite = 0x00000002;
    /**
     * <p>Specifies that a leading sign is permitted.</p>
     */
    public static final int AllowLeadingSign = 0x00000004;
    /**
     * <p>Specifies that a trailing sign is permitted.</p>
     */
    public static final int AllowTrailingSign = 0x00000008;
    /**
     * <p>Specifies that  opening and closing parentheses are permitted.</p>
     */
    public static final int AllowParentheses = 0x00000010;
    /**
     * <p>Specifies that a decimal separator is permitted.</p>
     */
    public static final int AllowDecimalPoint = 0x00000020;

    /**
     * <p>Specifies that the numeric string can use exponential notation.</p>
     */
    public static final int AllowExponent = 0x00000040;

    /**
     * <p>Specifies that the currency symbol is permitted.</p>
     */
    public static final int AllowCurrencySymbol = 0x00000080;
    /**
     * <p>Specifies that a thousands separator is permitted.</p>
     */
    public static final int AllowThousands = 0x00000100;
    /**
     * <p>Indicates that the numeric string represents a hexadecimal value.</p>
     */
    public static final int AllowHexSpecifier = 0x00000200;


    /**
     * <p>Indicates that the AllowLeadingWhite, AllowTrailingWhite and AllowLeadingSign styles are used.</p>
     */
    public static final int Integer = AllowLeadingWhite | AllowTrailingWhite | AllowLeadingSign;

    /**
     * <p>Indicates that the AllowLeadingWhite, AllowTrailingWhite, AllowHexSpecifier and None styles are used.</p>
     */
    public static final int HexNumber = AllowLeadingWhite | AllowTrailingWhite | AllowHexSpecifier;

    /**
     * <p>Indicates that AllowLeadingWhite, AllowTrailingWhite, AllowLeadingSign,
     * AllowTrailingSign, AllowDecimalPoint, AllowExponent, and None styles are used. This is a composite number style.</p>
     */
    public static final int Number = AllowLeadingWhite | AllowTrailingWhite | AllowLeadingSign | AllowTrailingSign
            | AllowDecimalPoint | AllowExponent;

    /**
     * <p>Indicates that the AllowLeadingWhite, AllowTrailingWhite, AllowLeadingSign, AllowDecimalPoint and AllowExponent
     * styles values are used. This is a composite number style.</p>
     */
    public static final int Float = AllowLeadingWhite | AllowTrailingWhite | AllowLeadingSign
            | AllowDecimalPoint | AllowExponent;


    /**
     * <p>Indicates that the AllowLeadingWhite, AllowTrailingWhite, AllowLeadingSign, AllowTrailingSign,
     * AllowParentheses, AllowDecimalPoint, AllowThousands, and AllowCurrencySymbol styles are used. This is a composite number style.</p>
     */
    public static final int Currency = AllowLeadingWhite | AllowTrailingWhite | AllowLeadingSign |
            AllowTrailingSign | AllowParentheses | AllowDecimalPoint | AllowThousands | AllowCurrencySymbol;

    /**
     * <p>Indicates that all styles except AllowHexSpecifier are used. This is a composite number style.</p>
     */
    public static final int Any = AllowLeadingWhite | AllowTrailingWhite | AllowLeadingSign | AllowTrailingSign |
            AllowParentheses | AllowDecimalPoint | AllowThousands | AllowExponent | AllowCurrencySymbol;

    
    static {
        // Class literals always name a type, so Integer.class here refers to java.lang.Integer,
        // not the Integer style constant declared above. Registration runs once, when this class
        // is first initialized. The style constants are bit flags meant to be combined with
        // bitwise OR. Each single flag occupies its own bit, from 0x1 up to 0x200, so composites
        // such as Number, Currency and Any are plain unions. A style is tested by masking, for
        // example (style & AllowThousands) != 0. Any leaves out AllowHexSpecifier. HexNumber
        // carries no sign, decimal point or thousands flag.
        register(new FlagsTypeConverter(NumberStyles.class, Integer.class));
    }
}
