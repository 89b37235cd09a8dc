/*
 * Maps runtime types to TypeInfo descriptors, each pairing a SystemType with a name, and maps
 * names back to descriptors. The static initializer fills a fixed table keyed by type, derives a
 * name-keyed table from it plus extra names, and builds flagged copies of every named entry.
 * getTypeInfoNamed resolves a type, and optionally a requested name, by checking these static
 * tables first and then synchronized caches held by CacheManager. Types that are not registered
 * get a TypeInfo built and cached on first request, with a name derived from the type's full name.
 * parseQualifiedName is a standalone helper that splits a qualified name into namespace, type and
 * assembly parts.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.util.CacheManager;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.Nullable;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.SystemType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TypeRegistry
{
    /**
     * Keyed by SystemType. The static initializer replaces this plain table with a synchronized
     * wrapper before adding any entries.
     */
    static Hashtable knownTypes = new Hashtable();

    /**
     * Keyed by name. Its values are the same TypeInfo objects held in knownTypes, plus extra names
     * that map to DateTime, String or byte[] descriptors.
     */
    static Hashtable typesByName;

    /**
     * Keyed by the typeName a caller passes to getTypeInfoNamed. Entries are added at runtime, so
     * the table is wrapped for synchronized access.
     */
    static Hashtable namedTypeCache;

    /**
     * Keyed by name. Holds flagged TypeInfo copies, and getTypeInfoNamed adds more entries at
     * runtime.
     */
    static Hashtable readOnlyTypes;

    /**
     * Guards only the creation of CacheManager caches in getCache. Reads and writes of the tables
     * go through their synchronized wrappers instead.
     */
    static Object syncLock = new Object();

    static
    {
        namedTypeCache = Hashtable.sync(new Hashtable());
        knownTypes = Hashtable.sync(knownTypes);
        knownTypes.addItem(
                Converter2.fromClass(Boolean.class),
                new TypeInfo(
                    Converter2.fromClass(Boolean.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(Short.class),
                new TypeInfo(
                    Converter2.fromClass(Short.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(Integer.class),
                new TypeInfo(
                    Converter2.fromClass(Integer.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(Long.class),
                new TypeInfo(
                    Converter2.fromClass(Long.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(Float.class),
                new TypeInfo(
                    Converter2.fromClass(Float.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(Double.class),
                new TypeInfo(
                    Converter2.fromClass(Double.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(DateTime.class),
                new TypeInfo(
                    Converter2.fromClass(DateTime.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(Decimal.class),
                new TypeInfo(
                    Converter2.fromClass(Decimal.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(BlockKind.class),
                new TypeInfo(
                    Converter2.fromClass(BlockKind.class),
                    Literals.of(""),
                    true));

        knownTypes.addItem(
                Converter2.fromClass(String.class),
                new TypeInfo(
                    Converter2.fromClass(String.class),
                    Literals.of(""),
                    true));

        Ident ident = new Ident();
        ident.setName(Literals.of(""));

        // Must come after the String registration above, because its TypeInfo is read back from
        // knownTypes and passed in together with the Ident built just before.
        knownTypes.addItem(
                Converter2.fromClass(Guid.class),
                new TypeInfo(
                    Converter2.fromClass(Guid.class),
                    Literals.of(""),
                    true,
                    (TypeInfo)knownTypes.get_Item(Converter2.fromClass(String.class)),
                    ident));

        knownTypes.addItem(
                Converter2.fromClass(Byte.class),
                new TypeInfo(
                    Converter2.fromClass(Byte.class),
                    Literals.of(""),
                    true));

        // The extra descriptor passed here is whatever knownTypes holds for the generic definition
        // of int at this point in the sequence.
        knownTypes.addItem(
                Converter2.fromClass(Character.class),
                new TypeInfo(
                    Converter2.fromClass(Character.class),
                    Literals.of(""),
                    true,
                    (TypeInfo)knownTypes.get_Item(Converter2.fromClass(int.class).getGenericDefinition()),
                    null));
        // Object, ObjectWrapper and ValueWrapper are the only entries registered with false as the
        // third constructor argument; all others pass true.
        knownTypes.addItem(
                Converter2.fromClass(Object.class),
                new TypeInfo(
                        Converter2.fromClass(Object.class),
                        Literals.of(""),
                        false));
        knownTypes.addItem(
                Converter2.fromClass(byte[].class),
                new TypeInfo(
                        Converter2.fromClass(byte[].class),
                        Literals.of(""),
                        true));
        knownTypes.addItem(
                Converter2.fromClass(ObjectWrapper.class),
                new TypeInfo(
                        Converter2.fromClass(ObjectWrapper.class),
                        Literals.of(""),
                        false));
        knownTypes.addItem(
                Converter2.fromClass(ValueWrapper.class),
                new TypeInfo(
                        Converter2.fromClass(ValueWrapper.class),
                        Literals.of(""),
                        false));
        // Built only after every knownTypes registration, so each registered type is reachable
        // under its own TypeInfo name.
        typesByName = new Hashtable();
        for (TypeInfo typeInfo : (ICollection<TypeInfo>)knownTypes.getValues())
        {
            typesByName.addItem(typeInfo.getName(), typeInfo);
        }
        // From here on, extra names are added that knownTypes does not produce. Each gets its own
        // new TypeInfo for DateTime, String or byte[].
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(DateTime.class),
                        Literals.of(""),
                        true));

        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(DateTime.class),
                        Literals.of(""),
                        true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(DateTime.class),
                        Literals.of(""),
                        true));

        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""),
                        true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""),
                        true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""),
                        true));

        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""),
                        true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(DateTime.class),
                        Literals.of(""),
                        true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""),
                        true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(byte[].class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(byte[].class),
                        Literals.of(""), true));
        typesByName.addItem(
                Literals.of(""),
                new TypeInfo(
                        Converter2.fromClass(String.class),
                        Literals.of(""), true));
        // Flagged copies of every named type
        readOnlyTypes = Hashtable.sync(new Hashtable());
        // Each copy is a new TypeInfo, so setFlag does not touch the shared objects in typesByName
        // and knownTypes. Every copy passes true as the third argument, even where the source
        // entry (such as Object) used false. This loop must run after all typesByName additions,
        // because it takes a single snapshot.
        for (DictionaryEntry entry : (Iterable<DictionaryEntry>)typesByName)
        {
            TypeInfo knownType = (TypeInfo)entry.getValue();
            TypeInfo typeInfo = new TypeInfo(knownType.getType(), knownType.getName(), true);
            typeInfo.setFlag(true);
            readOnlyTypes.addItem(entry.getKey(), typeInfo);
        }
    }

    static Hashtable getDefaultCache()
    {
        // The default and secondary caches use different keys, so they are separate tables that
        // live for as long as CacheManager keeps them.
        return getCache(Literals.of(""));
    }

    static Hashtable getSecondaryCache()
    {
        return getCache(Strings.of(""));
    }

    static Hashtable getCache(String key)
    {
        // The fast path reads without locking. Once a cache exists, callers never contend on
        // syncLock.
        Hashtable cache = (Hashtable)CacheManager.getInstance().get(key);
        if (cache != null)
        {
            return cache;
        }
        synchronized (syncLock)
        {
            // Re-checked under the lock because another thread may have created and stored the
            // cache after the first read. Without this check, a second table would replace the
            // first and the entries already in it would be lost.
            cache = (Hashtable)CacheManager.getInstance().get(key);
            if (cache != null)
            {
                return cache;
            }
            // The table is wrapped for synchronized access because callers write into it after it
            // has been published.
            cache = Hashtable.sync(new Hashtable());
            CacheManager.getInstance().put(key, cache);
        }
        return cache;
    }

    public static TypeInfo getTypeInfo(SystemType type)
    {
        // Same as passing an empty name: resolution then depends only on the type.
        return getTypeInfoNamed(type, null);
    }

    public static TypeInfo getTypeInfoNamed(SystemType type, String typeName)
    {
        // Caches and knownTypes are keyed by this generic definition, while elemType may be
        // narrowed below to the Nullable argument.
        SystemType genericDef = type.getGenericDefinition();
        SystemType elemType = genericDef;
        boolean hasValuePropertyTmp = false;
        // Unwrap a Nullable type to its argument type
        if (elemType.isByRef() && elemType.getBaseDefinition() == Converter2.fromClass(Nullable.class))
        {
            // Records that the original type was the Nullable wrapper. Later steps use this to
            // return flagged descriptors of the argument type.
            hasValuePropertyTmp = true;
            elemType = elemType.getGenericArguments()[0];
        }
        boolean hasValueProperty = hasValuePropertyTmp;
        // A non-empty typeName takes priority over any name derived from the type. An unknown
        // typeName throws from getTypeInfoByName.
        if (typeName != null && typeName.length() != 0)
        {
            TypeInfo namedType = getTypeInfoByName(typeName);
            // Non-generic types, or a generic type identical to the named type, resolve directly
            // to the named descriptor.
            if (!elemType.isGenericType() || elemType == namedType.getType())
            {
                if (hasValueProperty)
                {
                    // For a Nullable type, the flagged copy is keyed by the named entry's name and
                    // is created on first use. set_Item replaces any entry stored meanwhile
                    // instead of failing on a duplicate key.
                    TypeInfo info = (TypeInfo)readOnlyTypes.get_Item(namedType.getName());
                    if (info == null)
                    {
                        info = new TypeInfo(elemType, namedType.getName(), false);
                        info.setFlag(true);
                        readOnlyTypes.set_Item(namedType.getName(), info);
                    }
                    return info;
                }
                return namedType;
            }
            // Reached only for generic types that differ from the named type. The result is cached
            // under the caller's typeName, not under the type.
            TypeInfo info = (TypeInfo)namedTypeCache.get_Item(typeName);
            if (info != null)
            {
                return info;
            }
            Object namedElemType = namedType.getType();
            SystemType elementType = elemType.getElementType();
            // The named type must equal the element type of elemType. For example, requesting a
            // String name for a generic whose element type is Integer throws here.
            if (namedElemType != elementType)
            {
                throw new InvalidOperationException(StringUtils.concat(new Object [] {Strings.of(""), elemType.getElementType(), Strings.of(""), typeName, Strings.of("")}));
            }
            // The descriptor keeps the generic elemType but uses the capitalized named-type name.
            TypeInfo typeInfo = new TypeInfo(elemType, capitalize(namedType.getName()), false);
            namedTypeCache.set_Item(typeName, typeInfo);
            return typeInfo;
        }
        else
        {
            // Without a name, a Nullable type resolves through its argument type's descriptor. The
            // flagged copy is keyed by that descriptor's name.
            if (hasValueProperty)
            {
                TypeInfo info = getTypeInfo(elemType);
                if (info != null)
                {
                    TypeInfo nullableInfo = (TypeInfo)readOnlyTypes.get_Item(info.getName());
                    if (nullableInfo == null)
                    {
                        // Flagged copies created at runtime for names that have no static entry go
                        // into the secondary cache, leaving readOnlyTypes holding only the
                        // prebuilt and named-path copies.
                        nullableInfo = (TypeInfo)getSecondaryCache().get_Item(info.getName());
                    }
                    if (nullableInfo == null)
                    {
                        nullableInfo = new TypeInfo(elemType, info.getName(), false);
                        nullableInfo.setFlag(true);
                        getSecondaryCache().set_Item(info.getName(), nullableInfo);
                    }
                    return nullableInfo;
                }
            }
            // Registered types are returned before any cache lookup, so their static descriptors
            // always win over derived ones.
            Object obj = knownTypes.get_Item(genericDef);
            TypeInfo knownType = (obj instanceof TypeInfo ? (TypeInfo)(obj) : (TypeInfo)null);
            if (knownType != null)
            {
                return knownType;
            }
            // Derived descriptors are cached by generic definition. Repeated requests for the same
            // type therefore return the same instance until CacheManager drops the table.
            Hashtable defaultCache = getDefaultCache();
            obj = defaultCache.get_Item(genericDef);
            TypeInfo typeInfo = (obj instanceof TypeInfo ? (TypeInfo)(obj) : (TypeInfo)null);
            if (typeInfo != null)
            {
                return typeInfo;
            }
            String name = "";
            // A generic type takes its name from its element type's descriptor, capitalized. This
            // recursion goes through the same caches.
            if (elemType.isGenericType())
            {
                name = capitalize(getTypeInfo(elemType.getElementType()).getName());
            }
            else if (elemType.isByRef() && !elemType.isPointerType())
            {
                // The base name is the simplified full name up to the backtick, followed by a
                // literal. Each generic argument's name is then appended in order.
                name = StringUtils.concat(new String[] {NumberParser.simplify(StringUtils.substring(elemType.getFullName(), 0, StringUtils.indexOf(elemType.getFullName(), '`'))), Strings.of("")});
                for (SystemType ty : elemType.getGenericArguments())
                {
                    // Plain arguments use the formatted simplified full name directly. Generic or
                    // by-ref arguments recurse through getTypeInfo so that their names are derived
                    // the same way.
                    name = StringUtils.concat(name, !ty.isGenericType() && !ty.isByRef() ? NameFormatter.format(NumberParser.simplify(ty.getFullName())) : getTypeInfo(ty).getName());
                }
            }
            else
            {
                name = NumberParser.simplify(elemType.getFullName());
            }
            // Only the final name differs between the three branches; the descriptor always wraps
            // elemType with false as the third argument.
            typeInfo = new TypeInfo(elemType, name, false);
            if (hasValueProperty)
            {
                typeInfo.setFlag(true);
            }
            // set_Item is used so that two threads computing the same entry simply overwrite each
            // other with equivalent descriptors.
            defaultCache.set_Item(genericDef, typeInfo);
            return typeInfo;
        }
    }

    public static TypeInfo getTypeInfoByName(String name)
    {
        // Never consults readOnlyTypes, because lookupReadOnly is false.
        return lookupTypeInfo(name, false);
    }

    public static TypeInfo lookupTypeInfo(String name, boolean lookupReadOnly)
    {
        TypeInfo typeInfo = (TypeInfo)typesByName.get_Item(name);
        // A descriptor found for a non-value-like type is returned at once, even when
        // lookupReadOnly is set. Only missing or value-like entries go through the second lookup.
        if (typeInfo == null || typeInfo.getType().isValueLike())
        {
            // The flagged table is used only when the caller asks for it and it has been built.
            // Otherwise the lookup falls back to typesByName.
            typeInfo = (TypeInfo)(lookupReadOnly && readOnlyTypes != null ? readOnlyTypes : typesByName).get_Item(name);
            if (typeInfo == null)
            {
                // Unknown names are reported as an exception rather than a null result, so callers
                // of getTypeInfoByName can use the result without a null check.
                throw new InvalidOperationException(StringUtils.concat(new String [] {Literals.of(""), name, Literals.of("")}));
            }
        }
        return typeInfo;
    }

    public static String capitalize(String name)
    {
        // The result is a literal prefix, then the first character upper-cased with
        // invariant-culture rules, then the rest of the name unchanged. For example, "item"
        // becomes the prefix followed by "Item". An empty name throws, because there is no
        // character at index 0.
        return StringUtils.concat(new Object [] {Strings.of(""), Character.valueOf(CharUtils.toUpper(name.charAt(0), CultureInfo.getInvariantCulture())), StringUtils.substring(name, 1)});
    }

    /**
     * The three array parameters are single-element out slots that receive the parsed parts.
     */
    public static void parseQualifiedName(String fullyQualifiedName, String[] typeName, String[] namespaceName, String[] assemblyName)
    {
        int posTmp = 0;
        // The namespace ends at the last occurrence of the separator.
        posTmp = StringUtils.lastIndexOf(fullyQualifiedName, TextTable.of(""));
        int pos = (int)posTmp;
        // Without that separator, the namespace is set to an empty string, and the type-name
        // search below starts at index 0.
        if (pos == -1)
        {
            namespaceName[0] = "";
        }
        else
        {
            namespaceName[0] = StringUtils.substring(fullyQualifiedName, 0, pos);
        }
        int posTmp2 = 0;
        // The second separator is searched from just past the first. It marks where the type name
        // ends and the assembly part begins.
        posTmp2 = StringUtils.indexOf(fullyQualifiedName, TextTable.of(""), (int)pos + 1);
        int pos2 = (int)posTmp2;
        if (pos2 == -1)
        {
            // A name lacking the second separator cannot be split, so parsing fails instead of
            // returning partial results.
            throw new InvalidOperationException(StringUtils.concat(new String [] {TextTable.of(""), fullyQualifiedName}));
        }
        // The third argument is a length. For example, with pos 3 and pos2 8, the type name is the
        // 4 characters at indices 4 through 7.
        typeName[0] = StringUtils.substring(fullyQualifiedName, (int)pos + 1, pos2 - (int)pos - 1);
        // The assembly part starts at the second separator itself, so it includes that separator.
        assemblyName[0] = StringUtils.substring(fullyQualifiedName, (int)pos2);
    }
}
