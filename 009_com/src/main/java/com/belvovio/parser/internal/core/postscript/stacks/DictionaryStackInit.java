/*
 * Builds the starting dictionary-stack state in three ordered steps. It creates globaldict,
 * userdict and errordict, stores them with the given systemdict under their names in systemdict,
 * then pushes systemdict, globaldict and userdict in that order. The second step reads the fields
 * the first step set, so reversing them would store whatever the fields held before.
 */
package com.belvovio.parser.internal.core.postscript.stacks;

import com.belvovio.parser.internal.core.postscript.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;

public final class DictionaryStackInit
{
    /**
     * Both arguments are required. The given systemDict is kept by reference and gains new
     * entries, so the caller's dictionary is changed.
     */
    public static void initialize(DictionaryStack dictStack, PsDictionary systemDict)
    {
        if (dictStack == null)
        {
            throw new ArgumentNullException2("dictionaryStack");
        }
        if (systemDict == null)
        {
            throw new ArgumentNullException2("operatorMap");
        }

        pushBaseDictionaries(dictStack);
        defineSystemNames(dictStack, systemDict);
        initializeDictionaries(dictStack);
    }

    private static void pushBaseDictionaries(DictionaryStack dictStack)
    {
        dictStack.setGlobalDict(new PsDictionary());
        dictStack.setUserDict(new PsDictionary());

        dictStack.setErrorDict(new PsDictionary());
        // errordict starts with a single handleerror entry that holds an empty array.
        dictStack.getErrorDict().put("handleerror", new PsArray());
    }

    private static void defineSystemNames(DictionaryStack dictStack, PsDictionary systemDict)
    {
        PsDictionary fontDirectory = new PsDictionary();

        dictStack.setSystemDict(systemDict);
        // systemdict refers to itself through this entry, so code that follows nested dictionaries
        // cannot assume they form a tree.
        dictStack.getSystemDict().put("systemdict", dictStack.getSystemDict());
        dictStack.getSystemDict().put("globaldict", dictStack.getGlobalDict());
        dictStack.getSystemDict().put("userdict", dictStack.getUserDict());
        dictStack.getSystemDict().put("errordict", dictStack.getErrorDict());
        dictStack.getSystemDict().put("$error", new PsDictionary());

        dictStack.getSystemDict().put("HalftoneType", 1);
        dictStack.getSystemDict().put("Frequency", 1);
        dictStack.getSystemDict().put("languagelevel", 3);

        // Both font directory names point to one dictionary, so a font stored under one name is
        // seen through the other.
        dictStack.getSystemDict().put("GlobalFontDirectory", fontDirectory);
        dictStack.getSystemDict().put("SharedFontDirectory", fontDirectory);
    }

    private static void initializeDictionaries(DictionaryStack dictStack)
    {
        // userdict is pushed last and so ends on top, which makes define add new keys to it;
        // errordict is not pushed.
        dictStack.push(dictStack.getSystemDict());
        dictStack.push(dictStack.getGlobalDict());
        dictStack.push(dictStack.getUserDict());
    }

}
