/*
 * Maps property names to ValueFactory handlers and uses them to build a PropertyBase from a name,
 * its parameters and a string value. One shared instance is made when the class loads. Its
 * constructor registers 66 handlers: 59 under VALUE_KEY_ constants, 2 under STRING_KEY_ and 5
 * under BINARY_KEY_. create looks up the name and delegates to the handler it finds, or builds a
 * NamedFlaggedItem for any other name. Each handler is a private nested class that builds one
 * property type and ignores the name it is given.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.a_2;

final class PropertyHandlerRegistry extends ValueFactory {
    /**
     * Filled by the constructor. In the shown code it is only read afterwards, through tryGetValue
     * in create.
     */
    a_2<String, ValueFactory> handlers;
    private static final PropertyHandlerRegistry INSTANCE;

    /**
     * Returns the one instance made in the static block, so every caller shares the same handlers.
     */
    public static PropertyHandlerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Private and called only from the static block, so each registration below happens once and
     * gets its own handler object.
     */
    private PropertyHandlerRegistry() {
        this.handlers = new a_2<String, ValueFactory>();
        // Registration runs from VALUE_KEY_59 down to VALUE_KEY_01, then the two string keys, then
        // the binary keys. Each key is paired with the factory method of the same number.
        this.handlers.set_Item(PropertyBase.VALUE_KEY_59, createValueHandler59());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_58, createValueHandler58());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_57, createValueHandler57());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_56, createValueHandler56());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_55, createValueHandler55());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_54, createValueHandler54());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_53, createValueHandler53());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_52, createValueHandler52());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_51, createValueHandler51());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_50, createValueHandler50());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_49, createValueHandler49());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_48, createValueHandler48());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_47, createValueHandler47());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_46, createValueHandler46());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_45, createValueHandler45());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_44, createValueHandler44());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_43, createValueHandler43());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_42, createValueHandler42());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_41, createValueHandler41());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_40, createValueHandler40());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_39, createValueHandler39());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_38, createValueHandler38());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_37, createValueHandler37());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_36, createValueHandler36());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_35, createValueHandler35());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_34, createValueHandler34());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_33, createValueHandler33());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_32, createValueHandler32());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_31, createValueHandler31());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_30, createValueHandler30());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_29, createValueHandler29());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_28, createValueHandler28());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_27, createValueHandler27());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_26, createValueHandler26());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_25, createValueHandler25());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_24, createValueHandler24());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_23, createValueHandler23());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_22, createValueHandler22());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_21, createValueHandler21());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_20, createValueHandler20());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_19, createValueHandler19());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_18, createValueHandler18());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_17, createValueHandler17());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_16, createValueHandler16());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_15, createValueHandler15());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_14, createValueHandler14());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_13, createValueHandler13());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_12, createValueHandler12());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_11, createValueHandler11());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_10, createValueHandler10());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_09, createValueHandler09());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_08, createValueHandler08());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_07, createValueHandler07());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_06, createValueHandler06());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_05, createValueHandler05());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_04, createValueHandler04());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_03, createValueHandler03());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_02, createValueHandler02());
        this.handlers.set_Item(PropertyBase.VALUE_KEY_01, createValueHandler01());
        // The handlers for these two keys build properties from the value alone and drop the
        // parameters as well as the name.
        this.handlers.set_Item(PropertyBase.STRING_KEY_02, createStringHandler02());
        this.handlers.set_Item(PropertyBase.STRING_KEY_01, createStringHandler01());
        // Binary keys are registered from 05 down to 01, in the same descending order as the value
        // keys.
        this.handlers.set_Item(PropertyBase.BINARY_KEY_05, createBinaryHandler05());
        this.handlers.set_Item(PropertyBase.BINARY_KEY_04, createBinaryHandler04());
        this.handlers.set_Item(PropertyBase.BINARY_KEY_03, createBinaryHandler03());
        this.handlers.set_Item(PropertyBase.BINARY_KEY_02, createBinaryHandler02());
        this.handlers.set_Item(PropertyBase.BINARY_KEY_01, createBinaryHandler01());
    }

    /**
     * Each factory method returns a new handler and, in the shown code, is called only from the
     * constructor.
     */
    private ValueFactory createValueHandler59() {
        return new ValueHandler59();
    }

    private ValueFactory createValueHandler58() {
        return new ValueHandler58();
    }

    private ValueFactory createValueHandler57() {
        return new ValueHandler57();
    }

    private ValueFactory createValueHandler56() {
        return new ValueHandler56();
    }

    private ValueFactory createValueHandler55() {
        return new ValueHandler55();
    }

    private ValueFactory createValueHandler54() {
        return new ValueHandler54();
    }

    private ValueFactory createValueHandler53() {
        return new ValueHandler53();
    }

    private ValueFactory createValueHandler52() {
        return new ValueHandler52();
    }

    private ValueFactory createValueHandler51() {
        return new ValueHandler51();
    }

    private ValueFactory createValueHandler50() {
        return new ValueHandler50();
    }

    private ValueFactory createValueHandler49() {
        return new ValueHandler49();
    }

    private ValueFactory createValueHandler48() {
        return new ValueHandler48();
    }

    private ValueFactory createValueHandler47() {
        return new ValueHandler47();
    }

    private ValueFactory createValueHandler46() {
        return new ValueHandler46();
    }

    private ValueFactory createValueHandler45() {
        return new ValueHandler45();
    }

    private ValueFactory createValueHandler44() {
        return new ValueHandler44();
    }

    private ValueFactory createValueHandler43() {
        return new ValueHandler43();
    }

    private ValueFactory createValueHandler42() {
        return new ValueHandler42();
    }

    private ValueFactory createValueHandler41() {
        return new ValueHandler41();
    }

    private ValueFactory createValueHandler40() {
        return new ValueHandler40();
    }

    private ValueFactory createValueHandler39() {
        return new ValueHandler39();
    }

    private ValueFactory createValueHandler38() {
        return new ValueHandler38();
    }

    private ValueFactory createValueHandler37() {
        return new ValueHandler37();
    }

    private ValueFactory createValueHandler36() {
        return new ValueHandler36();
    }

    private ValueFactory createValueHandler35() {
        return new ValueHandler35();
    }

    private ValueFactory createValueHandler34() {
        return new ValueHandler34();
    }

    private ValueFactory createValueHandler33() {
        return new ValueHandler33();
    }

    private ValueFactory createValueHandler32() {
        return new ValueHandler32();
    }

    private ValueFactory createValueHandler31() {
        return new ValueHandler31();
    }

    private ValueFactory createValueHandler30() {
        return new ValueHandler30();
    }

    private ValueFactory createValueHandler29() {
        return new ValueHandler29();
    }

    private ValueFactory createValueHandler28() {
        return new ValueHandler28();
    }

    private ValueFactory createValueHandler27() {
        return new ValueHandler27();
    }

    private ValueFactory createValueHandler26() {
        return new ValueHandler26();
    }

    private ValueFactory createValueHandler25() {
        return new ValueHandler25();
    }

    private ValueFactory createValueHandler24() {
        return new ValueHandler24();
    }

    private ValueFactory createValueHandler23() {
        return new ValueHandler23();
    }

    private ValueFactory createValueHandler22() {
        return new ValueHandler22();
    }

    private ValueFactory createValueHandler21() {
        return new ValueHandler21();
    }

    private ValueFactory createValueHandler20() {
        return new ValueHandler20();
    }

    private ValueFactory createValueHandler19() {
        return new ValueHandler19();
    }

    private ValueFactory createValueHandler18() {
        return new ValueHandler18();
    }

    private ValueFactory createValueHandler17() {
        return new ValueHandler17();
    }

    private ValueFactory createValueHandler16() {
        return new ValueHandler16();
    }

    private ValueFactory createValueHandler15() {
        return new ValueHandler15();
    }

    private ValueFactory createValueHandler14() {
        return new ValueHandler14();
    }

    private ValueFactory createValueHandler13() {
        return new ValueHandler13();
    }

    private ValueFactory createValueHandler12() {
        return new ValueHandler12();
    }

    private ValueFactory createValueHandler11() {
        return new ValueHandler11();
    }

    private ValueFactory createValueHandler10() {
        return new ValueHandler10();
    }

    private ValueFactory createValueHandler09() {
        return new ValueHandler09();
    }

    private ValueFactory createValueHandler08() {
        return new ValueHandler08();
    }

    private ValueFactory createValueHandler07() {
        return new ValueHandler07();
    }

    private ValueFactory createValueHandler06() {
        return new ValueHandler06();
    }

    private ValueFactory createValueHandler05() {
        return new ValueHandler05();
    }

    private ValueFactory createValueHandler04() {
        return new ValueHandler04();
    }

    private ValueFactory createValueHandler03() {
        return new ValueHandler03();
    }

    private ValueFactory createValueHandler02() {
        return new ValueHandler02();
    }

    private ValueFactory createValueHandler01() {
        return new ValueHandler01();
    }

    private ValueFactory createStringHandler02() {
        return new StringHandler02();
    }

    private ValueFactory createStringHandler01() {
        return new StringHandler01();
    }

    private ValueFactory createBinaryHandler05() {
        return new BinaryHandler05();
    }

    private ValueFactory createBinaryHandler04() {
        return new BinaryHandler04();
    }

    /**
     * Appears before createBinaryHandler03 in the source, but the constructor pairs factories with
     * keys by number, so this order has no effect.
     */
    private ValueFactory createBinaryHandler02() {
        return new BinaryHandler02();
    }

    private ValueFactory createBinaryHandler03() {
        return new BinaryHandler03();
    }

    private ValueFactory createBinaryHandler01() {
        return new BinaryHandler01();
    }

    @Override
    public PropertyBase create(final String name, final PropertyParameters type, final String value) {
        // The one-element array acts as an out parameter. holder[0] is read after tryGetValue
        // returns and is used only when found is true.
        final ValueFactory[] holder = { null };
        final boolean found = this.handlers.tryGetValue(name, holder);
        final ValueFactory handler = holder[0];
        if (found) {
            // The name is passed on even though no handler in this class reads it.
            return handler.create(name, type, value);
        }
        // names without a registered handler become a generic property
        return new NamedFlaggedItem(name, type, value);
    }

    static {
        // Runs during class initialization, and getInstance returns this object afterwards.
        INSTANCE = new PropertyHandlerRegistry();
    }

    /**
     * Reached through VALUE_KEY_01. It builds a ValueProperty01 from the parameters and the value.
     */
    private static class ValueHandler01 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty01(type, value);
        }
    }

    /**
     * Registered under VALUE_KEY_02. ParsedStringProperty receives the parameters and the value
     * string as given.
     */
    private static class ValueHandler02 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ParsedStringProperty(type, value);
        }
    }

    /**
     * Used for VALUE_KEY_03. It passes the parameters and value straight to StringPropertyItem.
     */
    private static class ValueHandler03 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new StringPropertyItem(type, value);
        }
    }

    /**
     * VALUE_KEY_04 resolves here and yields a TextValueProperty.
     */
    private static class ValueHandler04 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextValueProperty(type, value);
        }
    }

    /**
     * VALUE_KEY_05 resolves here. ZoneValueProperty gets the parameters and the unparsed value
     * string.
     */
    private static class ValueHandler05 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ZoneValueProperty(type, value);
        }
    }

    /**
     * Chosen for VALUE_KEY_05's neighbour VALUE_KEY_06, it produces a DateValueProperty. Any
     * handling of the value is left to that class.
     */
    private static class ValueHandler06 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new DateValueProperty(type, value);
        }
    }

    /**
     * Bound to VALUE_KEY_07. It constructs a TextFlagProperty from the parameters and the value.
     */
    private static class ValueHandler07 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextFlagProperty(type, value);
        }
    }

    /**
     * Bound to VALUE_KEY_08. It constructs a ValueProperty08.
     */
    private static class ValueHandler08 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty08(type, value);
        }
    }

    /**
     * Bound to VALUE_KEY_09. It constructs a ValueProperty09 with the same two arguments every
     * handler here forwards.
     */
    private static class ValueHandler09 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty09(type, value);
        }
    }

    /**
     * VALUE_KEY_10 leads here and yields a ValueProperty10.
     */
    private static class ValueHandler10 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty10(type, value);
        }
    }

    /**
     * VALUE_KEY_11 leads here. StringFlagProperty receives the parameters and the value.
     */
    private static class ValueHandler11 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new StringFlagProperty(type, value);
        }
    }

    /**
     * Selected by VALUE_KEY_12. It returns an AttendeeProperty built from the parameters and the
     * value.
     */
    private static class ValueHandler12 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new AttendeeProperty(type, value);
        }
    }

    /**
     * Selected by VALUE_KEY_13. It returns a ValueProperty13.
     */
    private static class ValueHandler13 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty13(type, value);
        }
    }

    /**
     * Selected by VALUE_KEY_14. It builds an ImapStringEnum from the parameters and the value
     * string.
     */
    private static class ValueHandler14 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ImapStringEnum(type, value);
        }
    }

    /**
     * Selected by VALUE_KEY_15. It builds a NumericValueHolder, still passing the value as a
     * String.
     */
    private static class ValueHandler15 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new NumericValueHolder(type, value);
        }
    }

    /**
     * Selected by VALUE_KEY_16. It returns a RecurrenceConverter, which must be a PropertyBase for
     * this return to compile.
     */
    private static class ValueHandler16 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new RecurrenceConverter(type, value);
        }
    }

    /**
     * VALUE_KEY_17 maps to this handler, which builds a ValueProperty17.
     */
    private static class ValueHandler17 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty17(type, value);
        }
    }

    /**
     * VALUE_KEY_18 maps to this handler, which builds a ValueProperty18.
     */
    private static class ValueHandler18 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty18(type, value);
        }
    }

    /**
     * VALUE_KEY_19 maps to this handler, which builds a ValueProperty19.
     */
    private static class ValueHandler19 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty19(type, value);
        }
    }

    /**
     * Registered under VALUE_KEY_20. It creates a SecondaryTextAttribute from the parameters and
     * the value.
     */
    private static class ValueHandler20 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new SecondaryTextAttribute(type, value);
        }
    }

    /**
     * Registered under VALUE_KEY_21. It creates a TextAttribute2.
     */
    private static class ValueHandler21 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextAttribute2(type, value);
        }
    }

    /**
     * Registered under VALUE_KEY_22. It creates a ContentTypeHolder from the parameters and the
     * value.
     */
    private static class ValueHandler22 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ContentTypeHolder(type, value);
        }
    }

    /**
     * Registered under VALUE_KEY_23. It creates a TextProperty.
     */
    private static class ValueHandler23 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextProperty(type, value);
        }
    }

    /**
     * Registered under VALUE_KEY_24. BooleanStringProperty receives the value as a String,
     * unconverted here.
     */
    private static class ValueHandler24 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new BooleanStringProperty(type, value);
        }
    }

    /**
     * Registered under VALUE_KEY_25. IntegerPropertyValue also receives the value as a String,
     * with no parsing in this handler.
     */
    private static class ValueHandler25 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new IntegerPropertyValue(type, value);
        }
    }

    /**
     * Registered under VALUE_KEY_26. It creates a NamedValueItem, dropping the name argument like
     * every other handler.
     */
    private static class ValueHandler26 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new NamedValueItem(type, value);
        }
    }

    /**
     * Used for VALUE_KEY_27 to build a ValueProperty27.
     */
    private static class ValueHandler27 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty27(type, value);
        }
    }

    /**
     * Used for VALUE_KEY_28 to build a ValueProperty28.
     */
    private static class ValueHandler28 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty28(type, value);
        }
    }

    /**
     * Used for VALUE_KEY_29 to build a ValueProperty29.
     */
    private static class ValueHandler29 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty29(type, value);
        }
    }

    /**
     * Used for VALUE_KEY_30 to build a ValueProperty30.
     */
    private static class ValueHandler30 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty30(type, value);
        }
    }

    /**
     * Used for VALUE_KEY_31 to build a ValueProperty31.
     */
    private static class ValueHandler31 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty31(type, value);
        }
    }

    /**
     * Used for VALUE_KEY_32 to build a ValueProperty32.
     */
    private static class ValueHandler32 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty32(type, value);
        }
    }

    /**
     * Used for VALUE_KEY_33 to build a ValueProperty33.
     */
    private static class ValueHandler33 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty33(type, value);
        }
    }

    /**
     * VALUE_KEY_34 reaches this handler, which returns a StatusRequest built from the parameters
     * and the value.
     */
    private static class ValueHandler34 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new StatusRequest(type, value);
        }
    }

    /**
     * VALUE_KEY_35 reaches this handler, which returns a ValuePair built from the single value
     * string.
     */
    private static class ValueHandler35 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValuePair(type, value);
        }
    }

    /**
     * VALUE_KEY_36 reaches this handler, which returns a TextValue2.
     */
    private static class ValueHandler36 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextValue2(type, value);
        }
    }

    /**
     * VALUE_KEY_37 reaches this handler, which returns a ValueProperty37.
     */
    private static class ValueHandler37 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty37(type, value);
        }
    }

    /**
     * VALUE_KEY_38 reaches this handler, which returns a TextProperty2.
     */
    private static class ValueHandler38 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextProperty2(type, value);
        }
    }

    /**
     * VALUE_KEY_39 reaches this handler, which returns a StringProperty.
     */
    private static class ValueHandler39 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new StringProperty(type, value);
        }
    }

    /**
     * Picked for VALUE_KEY_40. It forwards the parameters and the value to MeetingProperty.
     */
    private static class ValueHandler40 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new MeetingProperty(type, value);
        }
    }

    /**
     * Picked for VALUE_KEY_41. It forwards them to TimeOffsetValue.
     */
    private static class ValueHandler41 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TimeOffsetValue(type, value);
        }
    }

    /**
     * Picked for VALUE_KEY_42. It forwards them to DateProperty.
     */
    private static class ValueHandler42 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new DateProperty(type, value);
        }
    }

    /**
     * Picked for VALUE_KEY_43. It forwards them to DateTimeText.
     */
    private static class ValueHandler43 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new DateTimeText(type, value);
        }
    }

    /**
     * Picked for VALUE_KEY_44. It forwards them to DateTimeValue2.
     */
    private static class ValueHandler44 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new DateTimeValue2(type, value);
        }
    }

    /**
     * Picked for VALUE_KEY_45. It forwards them to StringValueItem.
     */
    private static class ValueHandler45 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new StringValueItem(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_46 by constructing a BodyProperty from the parameters and the value.
     */
    private static class ValueHandler46 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new BodyProperty(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_47 by constructing a FlagProperty.
     */
    private static class ValueHandler47 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new FlagProperty(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_48 by constructing a ValueProperty48.
     */
    private static class ValueHandler48 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty48(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_49 by constructing an EmptyNode, which still receives the value string.
     */
    private static class ValueHandler49 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new EmptyNode(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_50 by constructing a ValueProperty50.
     */
    private static class ValueHandler50 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty50(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_51 by constructing a SettingString.
     */
    private static class ValueHandler51 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new SettingString(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_52 by constructing an EncodedTextNode. Nothing is decoded here before the
     * value is passed on.
     */
    private static class ValueHandler52 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new EncodedTextNode(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_53 by constructing a ValueProperty53.
     */
    private static class ValueHandler53 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty53(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_54 by constructing an ObjectNode from the parameters and the value.
     */
    private static class ValueHandler54 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ObjectNode(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_55 by constructing a ValueProperty55.
     */
    private static class ValueHandler55 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty55(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_56 by constructing a ValueProperty56.
     */
    private static class ValueHandler56 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new ValueProperty56(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_57 by constructing a TextValue.
     */
    private static class ValueHandler57 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextValue(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_58 by constructing an AttachmentValue from the value string and the
     * parameters.
     */
    private static class ValueHandler58 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new AttachmentValue(type, value);
        }
    }

    /**
     * Handles VALUE_KEY_59, the first key registered, by constructing a FieldKey.
     */
    private static class ValueHandler59 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new FieldKey(type, value);
        }
    }

    /**
     * Reached through STRING_KEY_01. TextOnlyProperty01 gets only the value, so any parameters
     * supplied to create are lost.
     */
    private static class StringHandler01 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextOnlyProperty01(value);
        }
    }

    /**
     * Reached through STRING_KEY_02. As with STRING_KEY_01, only the value reaches
     * TextOnlyProperty02.
     */
    private static class StringHandler02 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new TextOnlyProperty02(value);
        }
    }

    /**
     * Reached through BINARY_KEY_01. The value is still a String when it is handed to
     * BinaryProperty01, together with the parameters.
     */
    private static class BinaryHandler01 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new BinaryProperty01(type, value);
        }
    }

    /**
     * Reached through BINARY_KEY_02. It returns a BinaryProperty02 built from the parameters and
     * the value.
     */
    private static class BinaryHandler02 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new BinaryProperty02(type, value);
        }
    }

    /**
     * Reached through BINARY_KEY_03. It returns a BinaryProperty03.
     */
    private static class BinaryHandler03 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new BinaryProperty03(type, value);
        }
    }

    /**
     * Reached through BINARY_KEY_04. It returns a BinaryProperty04.
     */
    private static class BinaryHandler04 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new BinaryProperty04(type, value);
        }
    }

    /**
     * Reached through BINARY_KEY_05, the first binary key registered. It returns a
     * BinaryProperty05.
     */
    private static class BinaryHandler05 extends ValueFactory
    {
        @Override
        public PropertyBase create(final String name, final PropertyParameters type, final String value)
        {
            return new BinaryProperty05(type, value);
        }
    }
}
