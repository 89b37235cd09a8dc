/*
 * Maps binary operator codes 0 to 24 to their names and is registered in TypeHandler for
 * BinaryOperator. For example, getName(9) returns Plus and getName(13) returns Pow.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.enums;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.TypeHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.PathException;

public class BinaryOperatorNames extends TypeHandler {
    public BinaryOperatorNames() {
    }

    @Override
    public String getName(int i) {
        // Codes run without gaps from 0: logical operators first, then comparisons 2 to 7,
        // arithmetic 8 to 13, bitwise and identity operators, shifts, InstanceOf and In, ending
        // with Unknown at 24.
        switch (i) {
            case 0:
                return "And";
            case 1:
                return "Or";
            case 2:
                return "NotEqual";
            case 3:
                return "LesserOrEqual";
            case 4:
                return "GreaterOrEqual";
            case 5:
                return "Lesser";
            case 6:
                return "Greater";
            case 7:
                return "Equal";
            case 8:
                return "Minus";
            case 9:
                return "Plus";
            case 10:
                return "Modulo";
            case 11:
                return "Div";
            case 12:
                return "Times";
            case 13:
                return "Pow";
            case 14:
                return "BitwiseAnd";
            case 15:
                return "BitwiseOr";
            case 16:
                return "BitwiseXOr";
            case 17:
                return "Same";
            case 18:
                return "NotSame";
            case 19:
                return "LeftShift";
            case 20:
                return "RightShift";
            case 21:
                return "UnsignedRightShift";
            case 22:
                return "InstanceOf";
            case 23:
                return "In";
            case 24:
                return "Unknown";
            default:
                // Codes outside 0 to 24 throw PathException, so callers must pass a code listed
                // here.
                throw new PathException();
        }
    }
}
