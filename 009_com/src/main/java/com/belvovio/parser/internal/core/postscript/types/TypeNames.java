/*
 * Maps a runtime value to a PostScript type name such as integertype or dicttype. ValueConverter
 * classifies numbers before the table is consulted. Every other value is looked up in a fixed
 * table keyed by the value's type. null has its own name, and unmatched types get unknown_type.
 */
package com.belvovio.parser.internal.core.postscript.types;

import com.belvovio.parser.internal.core.postscript.fonts.PsFont;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ValueConverter;
import com.belvovio.parser.internal.postscript.DictionaryStore;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.postscript2.PsMark;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsOperator;
import com.belvovio.parser.internal.postscript2.PsReaderPair;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.runtime.collections.Generic.Dictionary;

public final class TypeNames
{
    /**
     * Filled once in the static block. It is public, so any code can read it or add entries, and
     * added entries change what getTypeName returns.
     */
    public static final Dictionary<SystemType, String> typeNames;

    static
    {
        typeNames = new Dictionary<SystemType, String>();
        typeNames.addItem(TypeHelper.toSystemType(PsString.class), "stringtype");
        typeNames.addItem(TypeHelper.toSystemType(PsArray.class), "arraytype");
        // Keyed on the primitive boolean class; whether a boxed Boolean value finds this entry
        // depends on what ObjectHelper.getType returns for it.
        typeNames.addItem(TypeHelper.toSystemType(boolean.class), "booleantype");
        typeNames.addItem(TypeHelper.toSystemType(PsDictionary.class), "dicttype");
        typeNames.addItem(TypeHelper.toSystemType(PsReaderPair.class), "filetype");
        typeNames.addItem(TypeHelper.toSystemType(PsFont.class), "fonttype");
        typeNames.addItem(TypeHelper.toSystemType(PsMark.class), "marktype");
        typeNames.addItem(TypeHelper.toSystemType(PsName.class), "nametype");
        typeNames.addItem(TypeHelper.toSystemType(PsOperator.class), "operatortype");
        typeNames.addItem(TypeHelper.toSystemType(DictionaryStore.class), "savetype");
    }

    public static String getTypeName(Object value)
    {
        if (value == null)
        {
            return "nulltype";
        }

        // The integer and floating checks run before the table, so numeric types need no entries
        // there; a value that is neither falls through to the lookup.
        if (ValueConverter.isIntegerType(value.getClass()))
        {
            return "integertype";
        }

        if (ValueConverter.isFloatingType(value.getClass()))
        {
            return "realtype";
        }

        String[] phstr = new String[] { null };
        // The lookup uses equality on the value's own type rather than an instanceof test, so a
        // subclass of a listed class gets unknown_type.
        if (typeNames.tryGetValue(ObjectHelper.getType(value), phstr))
        {
            return phstr[0];
        }

        return "unknown_type";
    }

}
