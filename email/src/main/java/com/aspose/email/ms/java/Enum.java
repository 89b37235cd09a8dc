package com.aspose.email.ms.java;

/**
 * The enumeration registry under the names that some enumerations use: each nested definition is a
 * {@link com.aspose.email.system.Enum.SimpleEnum} or {@link com.aspose.email.system.Enum.FlaggedEnum} whose
 * constants are added with the method name that those enumerations call; the lookups (register, getName,
 * isDefined, parse, getValues...) are those of {@link com.aspose.email.system.Enum}.
 */
public abstract class Enum extends com.aspose.email.system.Enum
{
    /**
     * Registers an enumeration definition, as {@link #register(AbstractEnum)}.
     */
    public static void a(AbstractEnum definition)
    {
        register(definition);
    }

    /** Constants that stand alone, added with addConstant or addValue. */
    public abstract static class SimpleEnum extends com.aspose.email.system.Enum.SimpleEnum
    {
        protected SimpleEnum(Class<?> enumClass, Class<?> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }

        protected final void addValue(String name, long value)
        {
            addConstant(name, value);
        }
    }

    /** Constants that are bit flags and combine. */
    public abstract static class FlagsEnum extends com.aspose.email.system.Enum.FlaggedEnum
    {
        protected FlagsEnum(Class<?> enumClass, Class<?> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }

        protected final void addFlag(String name, long value)
        {
            addConstant(name, value);
        }
    }

    /** Constants that stand alone, added with addValue. */
    public abstract static class EnumDefinition extends com.aspose.email.system.Enum.SimpleEnum
    {
        protected EnumDefinition(Class<?> enumClass, Class<?> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }

        protected final void addValue(String name, long value)
        {
            addConstant(name, value);
        }
    }

    /** Constants that stand alone. */
    public abstract static class EnumDefinitionWithValues extends com.aspose.email.system.Enum.SimpleEnum
    {
        protected EnumDefinitionWithValues(Class<?> enumClass, Class<?> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }
    }

    /** Constants that stand alone, added with add. */
    public abstract static class Entries extends com.aspose.email.system.Enum.SimpleEnum
    {
        protected Entries(Class<?> enumClass, Class<?> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }

        protected final void add(String name, long value)
        {
            addConstant(name, value);
        }
    }

    /** Constants that stand alone. */
    public abstract static class Definition extends com.aspose.email.system.Enum.SimpleEnum
    {
        protected Definition(Class<?> enumClass, Class<?> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }
    }

    /** Constants that are bit flags and combine, added with addValue. */
    public abstract static class ValueTable extends com.aspose.email.system.Enum.FlaggedEnum
    {
        protected ValueTable(Class<?> enumClass, Class<?> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }

        protected final void addValue(String name, long value)
        {
            addConstant(name, value);
        }
    }

    /** Constants that stand alone, added with a. */
    public abstract static class d extends com.aspose.email.system.Enum.SimpleEnum
    {
        protected d(Class<?> enumClass, Class<?> underlyingClass)
        {
            super(enumClass, underlyingClass);
        }

        protected final void a(String name, long value)
        {
            addConstant(name, value);
        }
    }
}
