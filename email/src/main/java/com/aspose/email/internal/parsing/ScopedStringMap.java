/*
 * Keeps a stack of key-to-value bindings grouped into nested scopes and answers lookups in both
 * directions against it. Entries go into a flat slot array, and each scope is the run of its last
 * pendingCount slots; pushScope saves the current count and root value, and popScope drops that
 * run and restores them. Keys and values are interned through the codec, so several comparisons
 * use reference identity. Lookups scan from the newest slot down, so inner bindings hide outer
 * ones, and removal only nulls a value.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class ScopedStringMap implements XmlNamespaceResolver, IEnumerable
{
    /**
     * Index of the newest used slot, or -1 when there are none; slots above it are spare capacity.
     */
    private int top;
    private Slot[] slots;
    private int scopeTop;
    private Scope[] scopes;
    private String rootValue;
    /**
     * Number of slots that belong to the innermost open scope, counted back from top.
     */
    private int pendingCount;
    private NameTable codec;
    boolean ignoreCase = false;

    // Keys answered directly by getNamespaceOf() instead of by the slot search
    private static final LookupTable specialKeys = new LookupTable(
        Literals.decode(""),
        Literals.decode(""),
        ""
    );
	{
		// Both stacks start empty, so the first push or append lands on index 0.
		top =-1;
		scopeTop =-1;
	}
    private void initArrays()
    {
        slots = ArrayUtil.<Slot>newArray(Slot.class, 10);
        scopes = ArrayUtil.<Scope>newArray(Scope.class, 40);
    }
    private void growSlots()
    {
        Slot[] oldSlots = slots;
        // Called when top equals the length, so 10 slots grow to 21; only indices below top are
        // copied because the slot at top has not been written yet.
        slots = ArrayUtil.<Slot>newArray(Slot.class, top*2 + 1);
        if (top > 0)
            Array.copy(Array.boxing(oldSlots), 0, Array.boxing(slots), 0, top);
    }
    private void growScopes()
    {
        Scope[] oldScopes = scopes;
        // Same rule as growSlots: 40 scopes grow to 81 and the new index scopeTop is filled by the
        // caller.
        scopes = ArrayUtil.<Scope>newArray(Scope.class, scopeTop*2 + 1);
        if (scopeTop > 0)
            Array.copy(Array.boxing(oldScopes), 0, Array.boxing(scopes), 0, scopeTop);
    }
    public ScopedStringMap(NameTable codec)
    {
        if (codec == null)
        {
            throw new ArgumentNullException(Literals.decode(""));
        }
        this.codec = codec;
        // These strings are interned up front so later interned keys and values can be compared by
        // reference against them.
        codec.intern(Literals.decode(""));
        codec.intern(Literals.decode(""));
        codec.intern(StringUtils.Empty);
        codec.intern(Literals.decode(""));
        codec.intern(Literals.decode(""));
        initArrays();
    }

    public String getRootValue()
    {
        return rootValue == null ? StringUtils.Empty : rootValue;
    }
    public NameTable getCodec()
    {
        return codec;
    }
    public void set(String key, String value)
    {
        setValue(key, value, false);
    }
    /**
     * With encoded false, key and value are interned first; the reference comparisons below and in
     * hasDuplicateAfter depend on this.
     */
    private void setValue(String key, String value, boolean encoded)
    {
        if (key == null)
            throw new ArgumentNullException(Literals.decode(""), Literals.decode(""));
        if (value == null)
            throw new ArgumentNullException(Literals.decode(""), Literals.decode(""));
        if (!encoded)
        {
            key = codec.intern(key);
            value = codec.intern(value);
        }
        if (Literals.decode("").equals(key) && Literals.decode("").equals(value))
            return;
        // Rejects reserved key and value combinations by throwing before anything is stored.
        buildMessage(key, value, true);
        // An empty key also becomes the new root value returned by getRootValue.
        if (key.length() == 0)
            this.rootValue = value;
        // Only the entries of the current scope are overwritten in place
        for (int i = this.top; i > this.top - pendingCount; i--)
        {
            if (ObjectEquality.same(slots[i].key, key))
            {
                slots[i].value = value;
                return;
            }
        }
        // The key is new to this scope, so it is appended and counted in the scope; an outer
        // binding of the same key is hidden, not changed.
        this.top++;
        this.pendingCount++;
        if (this.top == this.slots.length)
            this.growSlots();
        slots[this.top].key = key;
        slots[this.top].value = value;
    }
    /**
     * Returns the error text for a disallowed pair, or null when the pair is allowed; with
     * throwOnError set, it throws an ArgumentException instead of returning text.
     */
    static String buildMessage(String key, String value, boolean throwOnError)
    {
        String message = null;
        if (TextLiterals.decode("").equals(key) && !TextLiterals.decode("").equals(value))
            message = StringUtils.format(TextLiterals.decode(""), new Object[] {TextLiterals.decode(""), value});
        else
        if (message == null && TextLiterals.decode("").equals(key))
            message = TextLiterals.decode("");
        else
        if (message == null && TextLiterals.decode("").equals(value))
            message = StringUtils.format(TextLiterals.decode(""), new Object[] {TextLiterals.decode("")});
        if (message != null && throwOnError)
            throw new ArgumentException(message);
        return message;
    }
    @Override
    public IEnumerator iterator()
    {
        // The hashtable removes duplicate keys, so a key bound in several scopes is listed once.
        Hashtable hashtable = new Hashtable();
        for (int i = 0; i <= top; i++)
        {
            if (!StringUtils.equals(slots[i].key, StringUtils.Empty) && slots[i].value != null)
                (hashtable).set_Item(slots[i].key, slots[i].value);
        }
        (hashtable).set_Item(StringUtils.Empty, getRootValue());
        (hashtable).set_Item(Literals.decode(""), Literals.decode(""));
        (hashtable).set_Item(Literals.decode(""), Literals.decode(""));
        return hashtable.getKeys().iterator();
    }
    // scope 0: all in scope, 1: all but the two reserved prefixes, 2: only those of the current scope
    @Override
    public IGenericDictionary<String, String> getNamespaces(int scope)
    {
        Dictionary<String, String> namespaces = new Dictionary<String, String>();
        // Scope 2 starts at the first slot of the innermost scope; for example top 5 and
        // pendingCount 2 start at index 4.
        for (int i = scope == 2 ? top - pendingCount + 1 : 0; i <= top; i++)
        {
            // Null values mark bindings removed by removeValue.
            if (slots[i].value == null)
                continue;
            // An empty key with an empty value clears an earlier root binding, except in scope 2,
            // which reports the slot as it stands.
            if (slots[i].key.length() == 0 && slots[i].value.length() == 0 && scope != 2)
                namespaces.removeItemByKey(slots[i].key);
            else
                namespaces.set_Item(slots[i].key, slots[i].value);
        }
        if (scope == 0)
        {
            namespaces.set_Item(Literals.decode(""), Literals.decode(""));
            namespaces.set_Item(Literals.decode(""), Literals.decode(""));
        }
        return namespaces;
    }
    @Override
    public String getNamespaceOf(String key)
    {
        if (key == null)
            return null;
        // Keys in specialKeys get fixed answers without a slot search.
        switch (specialKeys.indexOf(key))
        {
            case 0:
                return codec.lookup(Literals.decode(""));

            case 1:
                return codec.lookup(Literals.decode(""));

            case 2:
                return this.getRootValue();

            default:
                // The downward scan returns the innermost live binding of the key.
                for (int i = this.top; i >= 0; i--)
                    if (this.matches(slots[i].key, key, this.ignoreCase) && slots[i].value != null)
                        return slots[i].value;

                return null;
        }
    }
    String getIgnoringCase(String key, boolean ignoreCase)
    {
        // The flag is a field because getNamespaceOf reads it through matches; it is reset to
        // false after the call.
        this.ignoreCase = ignoreCase;
        String result = getNamespaceOf(key);
        this.ignoreCase = false;
        return result;
    }
    @Override
    public String getPrefixOf(String value)
    {
        return findName(value, false);
    }
    private boolean matches(String left, String right, boolean ignoreCase)
    {
        // With the flag set, strings match only when they are the same reference; otherwise they
        // are compared by value.
        if (ignoreCase)
            return ObjectEquality.same(left, right);
        else
            return StringUtils.equals(left, right);
    }
    String findName(String value, boolean ignoreCase)
    {
        return searchName(value, ignoreCase, false);
    }
    String findUniqueName(String value, boolean ignoreCase)
    {
        return searchName(value, ignoreCase, true);
    }
    private String searchName(String value, boolean ignoreCase, boolean requireUnique)
    {
        if (value == null)
            return null;
        // A value equal to the root value maps to the empty key before any slot is checked.
        if (matches(value, getRootValue(), ignoreCase))
            return StringUtils.Empty;
        if (matches(value, TextLiterals.decode(""), ignoreCase))
            return TextLiterals.decode("");
        else
        if (matches(value, TextLiterals.decode(""), ignoreCase))
            return TextLiterals.decode("");
        for (int i = top; i >= 0; i--)
        {
            // Empty keys are skipped, and in unique mode a slot whose key is bound again by a
            // newer slot is skipped, because the newer slot now decides what that key means.
            if (matches(slots[i].value, value, ignoreCase) && slots[i].key.length() > 0 && (!requireUnique || !hasDuplicateAfter(i)))
                return slots[i].key;
        }
        return null;
    }
    // Whether the key at the given index is declared again by a later slot
    private boolean hasDuplicateAfter(int i)
    {
        if (i == top) return false;
        String key = slots[i].key;
        for (int j = i + 1; j <= top; j++)
            if (slots[j].key == key) return true;

        return false;
    }
    public boolean popScope()
    {
        if (scopeTop == -1)
            return false;

        // Drops the scope's slots; for example, with top 2 and a scope of 2 slots, top becomes 0
        // and the parent's saved count is restored.
        top -= pendingCount;
        rootValue = scopes[scopeTop].rootValue;
        pendingCount = scopes[scopeTop].count;
        scopeTop--;
        return true;
    }
    public void pushScope()
    {
        scopeTop++;
        if (scopeTop == scopes.length)
            growScopes();

        // The saved count is the parent scope's slot count, and the new scope starts with no
        // slots.
        scopes[scopeTop].rootValue = rootValue;
        scopes[scopeTop].count = pendingCount;
        pendingCount = 0;
    }
    public void remove(String key, String value)
    {
        removeValue(key, value, false);
    }
    private void removeValue(String key, String value, boolean ignoreCase)
    {
        if (key == null)
            throw new ArgumentNullException(Strings.decode(""));
        if (value == null)
            throw new ArgumentNullException(Strings.decode(""));
        // Only bindings of the innermost scope can be removed.
        if (pendingCount == 0)
            return;
        for (int i = top; i > top - pendingCount; i--)
        {
            if (matches(slots[i].key, key, ignoreCase) && matches(slots[i].value, value, ignoreCase))
                slots[i].value = null;
        }
    }

    /**
     * One key and value binding; its value is null after removal.
     */
    public static final class Slot
    {
        String key;
        String value;
    }

    /**
     * Saved state of the enclosing scope: its root value and its slot count.
     */
    public static final class Scope
    {
        String rootValue;
        int count;
    }
}
