/*
 * Builds an Operand from an index from 0 to 127, and any other index throws. Six index bands
 * choose the kind and field sizes, and the remaining fields are derived arithmetically from the
 * index.
 */
package com.aspose.type1font;

class OperandFactory 
{
    public static Operand fromIndex(int index) {
        if (index > 127 || index < 0) {
            throw new com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException("Index must be in range beetween zero and 127");
        }
        Operand operand = new Operand();
        if (index < 10) {
            // Example: index 5 gives offset 256 * (5 / 2) = 512 and signed false, since 5 is odd.
            operand = new Operand();operand.kind = 2;operand.span = 8;operand.offset = 256 * (index / 2);operand.signed = index % 2 == 0;
        }
        else if (index < 20) {
            operand = new Operand();operand.kind = 2;operand.bits = 8;operand.base = ((index - 10) / 2) * 256;operand.relative = index % 2 == 0;
        }
        else if (index < 84) {
            // Example: index 30 gives base (10 / 16) * 16 + 1 = 1 and offset ((30 - 20 - 1 + 1) /
            // 4) * 16 + 1 = 33. It is relative because 30 is even, and not signed because 10 / 2 =
            // 5 is odd.
            int base = (((index - 20) / 16)) * 16 + 1;
            operand = new Operand();operand.kind = 2;operand.bits = 4;operand.span = 4;operand.base = base;operand.offset = ((index - 20 - (base & 0xffff ) + 1) / 4) * 16 + 1;operand.relative = index % 2 == 0;operand.signed = (index - 20) / 2 % 2 == 0;
        }
        else if (index < 120) {
            int base = (((index - 84) / 12)) * 256 + 1;
            // Example: index 84 gives base 1 and offset 1, and both relative and signed are true.
            operand = new Operand();operand.kind = 3;operand.bits = 8;operand.span = 8;operand.base = base;operand.offset = (((index - 84) - ((base & 0xffff ) - 1) / 256 * 12) / 4) * 256 + 1;operand.relative = index % 2 == 0;operand.signed = (index - 84) / 2 % 2 == 0;
        }
        else if (index < 124) {
            operand = new Operand();operand.kind = 4;operand.bits = 12;operand.span = 12;operand.relative = index % 2 == 0;operand.signed = (index - 120) / 2 % 2 == 0;
        }
        else {
            operand = new Operand();operand.kind = 5;operand.bits = 16;operand.span = 16;operand.relative = index % 2 == 0;operand.signed = (index - 124) / 2 % 2 == 0;
        }
        return operand;
    }
}
