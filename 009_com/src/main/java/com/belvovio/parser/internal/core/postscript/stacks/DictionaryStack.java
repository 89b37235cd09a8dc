/*
 * Keeps a stack of PostScript dictionaries, plus four named dictionaries held in fields apart from
 * the stack contents. Lookups walk the stack in its iteration order and stop at the first
 * dictionary that has the key. define either updates that dictionary or adds the key to the one
 * returned by peek. The fields and the starting stack contents are set by DictionaryStackInit.
 * define needs a non-empty stack when the key is new, since it then writes through peek.
 */
package com.belvovio.parser.internal.core.postscript.stacks;

import com.belvovio.parser.internal.core.postscript.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.core.postscript.collections.Stack;

public class DictionaryStack extends Stack<PsDictionary>
{
    /**
     * These fields only name dictionaries; whether each is also on the stack depends on what was
     * pushed, and DictionaryStackInit pushes system, global and user but not error.
     */
    private PsDictionary systemDict;
    private PsDictionary globalDict;
    private PsDictionary userDict;
    private PsDictionary errorDict;

    public final PsDictionary getSystemDict()
    {
        return this.systemDict;
    }

    public final void setSystemDict(PsDictionary value)
    {
        this.systemDict = value;
    }

    public final PsDictionary getGlobalDict()
    {
        return this.globalDict;
    }

    public final void setGlobalDict(PsDictionary value)
    {
        this.globalDict = value;
    }

    public final PsDictionary getUserDict()
    {
        return this.userDict;
    }

    public final void setUserDict(PsDictionary value)
    {
        this.userDict = value;
    }

    public final PsDictionary getErrorDict()
    {
        return this.errorDict;
    }

    public final void setErrorDict(PsDictionary value)
    {
        this.errorDict = value;
    }

    /**
     * value must have room at index 0. tryGet fills it on a hit, and when no dictionary has the
     * key it is reset to null before returning false. A null key throws.
     */
    public final boolean tryFindValue(Object key, Object[] value)
    {
        if (key == null)
        {
            throw new ArgumentNullException2("key");
        }

        for (PsDictionary dict : this)
        {
            if (dict.tryGet(key, value))
            {
                return true;
            }
        }

       value[0] = null;
        return false;
    }

    /**
     * Puts the first dictionary in iteration order whose containsKey is true into outDict[0], so a
     * key defined in several dictionaries yields only the first.
     */
    public final boolean tryFindDictionary(Object key, PsDictionary[] outDict)
    {
        if (key == null)
        {
            throw new ArgumentNullException2("key");
        }

        for (PsDictionary dict : this)
        {
            if (dict.containsKey(key))
            {
                outDict[0] = dict;
                return true;
            }
        }

        outDict[0] = null;
        return false;
    }

    /**
     * An existing key is overwritten in place in the first dictionary holding it, even if that is
     * not the top one; only a new key goes to the top via putChecked.
     */
    public final void define(Object key, Object value)
    {
        if (key == null)
        {
            throw new ArgumentNullException2("key");
        }

        for (PsDictionary dict : this)
        {
            if (dict.containsKey(key))
            {
                dict.put(key, value);
                return;
            }
        }

        // Not defined anywhere yet: define it in the dictionary on top of the stack.
        peek().putChecked(key, value);
    }

}
