/*
 * Exercises Enum's registry of named integer constants. Two holder classes register descriptors
 * from static blocks, one plain and one flag-based, and the tests then look names and values up
 * through Enum by class.
 */
package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnumTest
{
    /**
     * Plain enumeration: values map one to one, so an unregistered value has no name of its own.
     */
    static final class Color
    {
        static final int Red = 0;
        static final int Green = 1;

        static
        {
            Enum.register(new Enum.SimpleEnum(Color.class, Integer.class)
            {
                {
                    addConstant("Red", Red);
                    addConstant("Green", Green);
                }
            });
        }
    }

    /**
     * Flags enumeration: Read and Write are separate bits, so their OR, 3, is expected to name
     * both.
     */
    static final class Access
    {
        static final int Read = 1;
        static final int Write = 2;

        static
        {
            Enum.register(new Enum.FlaggedEnum(Access.class, Integer.class)
            {
                {
                    addConstant("Read", Read);
                    addConstant("Write", Write);
                }
            });
        }
    }

    @Test
    void namesAndValuesOfASimpleEnumeration()
    {
        assertEquals("Green", Enum.getName(Color.class, 1));
        // 5 is not registered, so getName is expected to fall back to the number as text.
        assertEquals("5", Enum.getName(Color.class, 5));
        // The third argument turns on case-insensitive matching, so "green" finds Green's value 1.
        assertEquals(1, Enum.parse(Color.class, "green", true));
        // Numeric text is accepted even when unregistered, with surrounding spaces ignored: " 7 "
        // gives 7.
        assertEquals(7, Enum.parse(Color.class, " 7 "));
        assertTrue(Enum.isDefined(Color.class, 0));
        assertFalse(Enum.isDefined(Color.class, 2));
    }

    @Test
    void flagsCombineByName()
    {
        // Comma-separated names are OR-ed together: 1 | 2 = 3.
        assertEquals(3, Enum.parse(Access.class, "Read, Write"));
        // Only containment is checked, so neither the order nor the separator of the joined names
        // is fixed here.
        assertTrue(Enum.getName(Access.class, 3).contains("Read"));
        assertTrue(Enum.getName(Access.class, 3).contains("Write"));
    }
}
