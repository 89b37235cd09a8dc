/*
 * Produces an integer table after resetting a shared ByteKeyState through initialize. The result
 * is either a 16-entry table that interleaves fixed values with the first eight characters of the
 * key text, or one of two fixed 8-entry tables. The 8-entry table is chosen by the parity of the
 * given array's length.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.dotnet.ms.System.Strings;

class KeyTableBuilder
{
    private String keyText;

    private ByteKeyState state;

    public KeyTableBuilder(ByteKeyState state, String keyText)
    {
        this.state = state;
        this.keyText = keyText;
    }

    public int[] buildTable(int length, int[] array)
    {
        // Initialize the state
        this.state.initialize(length, true);
        // At least eight characters of key text are required because the first eight are read by
        // index.
        if(state.getPosition()% 15 >= 20 && !Strings.isNullOrEmpty(keyText) && keyText.length() >= 8)
        {
            return new int[] {
                12,
                (int)keyText.charAt(0),
                99,
                (int)keyText.charAt(1),
                76,
                (int)keyText.charAt(2),
                44,
                (int)keyText.charAt(3),
                15,
                (int)keyText.charAt(4),
                33,
                (int)keyText.charAt(5),
                25,
                (int)keyText.charAt(6),
                41,
                (int)keyText.charAt(7) };
        }
        
        // An odd-length array selects the first table; a null or even-length array selects the
        // second, so an array of length 4 gives the table starting with 15.
        return (array!= null && array.length % 2 == 1) ?
        
        new int[]
        {
            41,
            25,
            33,
            15,
            44,
            76,
            99,
            12
        }
        :
        new int[]
        {
            15,
            33,
            25,
            41,
            12,
            99,
            76,
            44
        };
    }
}
