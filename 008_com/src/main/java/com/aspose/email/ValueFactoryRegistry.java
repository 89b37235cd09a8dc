/*
 * Maps header field kind names to small factories that each build one HeaderField2 type from an
 * item collection and a raw value. A single static instance fills the map in its private
 * constructor, and callers reach it through getInstance. Its create method looks the name up,
 * delegates to the matching factory, and otherwise falls back to a WritableStringItem. Because the
 * registry is itself a ValueFactoryBase, code that expects one factory can use it directly.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The registry extends the same base as its entries, so its create matches theirs and callers need
 * not know whether they hold one factory or the whole table.
 */
final class ValueFactoryRegistry extends ValueFactoryBase {
    /**
     * Filled only by the constructor, with one factory instance per HeaderField2 key; create reads
     * it on every call.
     */
    Dictionary<String, ValueFactoryBase> factories = new Dictionary<>();

    /**
     * Registered under NAMED_CONSTANT; it builds a NamedConstant from items and value and ignores
     * the name.
     */
    private static class ValueFactory01 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new com.aspose.email.NamedConstant(items, value);
        }
    }

    /**
     * Registered under ENCODED_ATTACHMENT_PROPERTY; it passes items and value to
     * EncodedAttachmentProperty, and the name is unused.
     */
    private static class ValueFactory02 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new EncodedAttachmentProperty(items, value);
        }
    }

    /**
     * Registered under ADDRESS_FIELD; it builds an AddressField from the collection and raw value
     * only.
     */
    private static class ValueFactory03 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new AddressField(items, value);
        }
    }

    /**
     * Registered under TEXT_PROPERTY_2; it wraps items and value in a TextProperty2 and drops the
     * name.
     */
    private static class ValueFactory04 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new TextProperty2(items, value);
        }
    }

    /**
     * Registered under STRING_LIST_PROPERTY; it builds a StringListProperty from items and value.
     */
    private static class ValueFactory05 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new StringListProperty(items, value);
        }
    }

    /**
     * Registered under GMAIL_LABEL; it creates a GmailLabel from the collection and raw value, and
     * the name is unused.
     */
    private static class ValueFactory06 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new GmailLabel(items, value);
        }
    }

    /**
     * Registered under TEXT_SETTING; it builds a TextSetting, passing only items and value.
     */
    private static class ValueFactory07 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new TextSetting(items, value);
        }
    }

    /**
     * Registered under SCOPED_SETTING; it creates a ScopedSetting from items and value.
     */
    private static class ValueFactory08 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ScopedSetting(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_09; it passes items and value to ValueType09 and ignores the
     * name.
     */
    private static class ValueFactory09 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType09(items, value);
        }
    }

    /**
     * Registered under SETTING_ITEM; it builds a SettingItem from the collection and raw value.
     */
    private static class ValueFactory10 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new SettingItem(items, value);
        }
    }

    /**
     * Registered under SIMPLE_TEXT_PROPERTY; it creates a SimpleTextProperty from items and value.
     */
    private static class ValueFactory11 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new SimpleTextProperty(items, value);
        }
    }

    /**
     * Registered under IMAP_TEXT_PART; it builds an ImapTextPart, and the name is not forwarded.
     */
    private static class ValueFactory12 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ImapTextPart(items, value);
        }
    }

    /**
     * Registered under UTC_TIME_PROPERTY; it hands items and the raw value to UtcTimeProperty.
     */
    private static class ValueFactory13 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new UtcTimeProperty(items, value);
        }
    }

    /**
     * Registered under DATE_STRING_PROPERTY; it builds a DateStringProperty from items and value.
     */
    private static class ValueFactory14 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new DateStringProperty(items, value);
        }
    }

    /**
     * Registered under DATE_VALUE_PROPERTY; it creates a DateValueProperty from the collection and
     * raw value.
     */
    private static class ValueFactory15 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new DateValueProperty(items, value);
        }
    }

    /**
     * Registered under LOCAL_TIME_PROPERTY; it passes items and value to LocalTimeProperty.
     */
    private static class ValueFactory16 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new LocalTimeProperty(items, value);
        }
    }

    /**
     * Registered under DOMAIN_NAME_RECORD; it builds a DomainNameRecord and ignores the name.
     */
    private static class ValueFactory17 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new DomainNameRecord(items, value);
        }
    }

    /**
     * Registered under RECURRENCE_DATE_LIST; it creates a RecurrenceDateList from items and value.
     */
    private static class ValueFactory18 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new RecurrenceDateList(items, value);
        }
    }

    /**
     * Registered under TEXT_PROPERTY_BASE; it instantiates TextPropertyBase itself with items and
     * value.
     */
    private static class ValueFactory19 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new TextPropertyBase(items, value);
        }
    }

    /**
     * Registered under CONFIG_OPTION; it builds a ConfigOption from the collection and raw value.
     */
    private static class ValueFactory20 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ConfigOption(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_21; it passes items and value to ValueType21.
     */
    private static class ValueFactory21 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType21(items, value);
        }
    }

    /**
     * Registered under SEMICOLON_PAIR; it creates a SemicolonPair from items and value, and the
     * name is unused.
     */
    private static class ValueFactory22 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new SemicolonPair(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_23; it builds a ValueType23 from items and value.
     */
    private static class ValueFactory23 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType23(items, value);
        }
    }

    /**
     * Registered under STRING_SETTING; it creates a StringSetting from the collection and raw
     * value.
     */
    private static class ValueFactory24 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new StringSetting(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_25; it hands items and value to ValueType25.
     */
    private static class ValueFactory25 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType25(items, value);
        }
    }

    /**
     * Registered under COMMA_SEPARATED_LIST_SETTING; it builds a CommaSeparatedListSetting from
     * items and value.
     */
    private static class ValueFactory26 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new CommaSeparatedListSetting(items, value);
        }
    }

    /**
     * Registered under APPOINTMENT_METHOD_TYPE; it creates an AppointmentMethodType, and the name
     * is not forwarded.
     */
    private static class ValueFactory27 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new AppointmentMethodType(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_28; it passes items and value to ValueType28.
     */
    private static class ValueFactory28 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType28(items, value);
        }
    }

    /**
     * Registered under ADDRESS_HEADER_VALUE; it builds an AddressHeaderValue from the collection
     * and raw value.
     */
    private static class ValueFactory29 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new AddressHeaderValue(items, value);
        }
    }

    /**
     * Registered under INTEGER_FIELD; it creates an IntegerField from items and the raw string
     * value.
     */
    private static class ValueFactory30 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new IntegerField(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_31; it builds a ValueType31 from items and value.
     */
    private static class ValueFactory31 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType31(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_32; it passes items and value to ValueType32.
     */
    private static class ValueFactory32 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType32(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_33; it creates a ValueType33, and the name is ignored.
     */
    private static class ValueFactory33 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType33(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_34; it builds a ValueType34 from items and value.
     */
    private static class ValueFactory34 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType34(items, value);
        }
    }

    /**
     * Registered under MIME_TYPE_FIELD; it creates a MimeTypeField from the collection and raw
     * value.
     */
    private static class ValueFactory35 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new MimeTypeField(items, value);
        }
    }

    /**
     * Registered under FLAG_STRING_FIELD; it builds a FlagStringField from items and value.
     */
    private static class ValueFactory36 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new FlagStringField(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_37; it hands items and value to ValueType37.
     */
    private static class ValueFactory37 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType37(items, value);
        }
    }

    /**
     * Registered under INTEGER_FIELD_2; it creates an IntegerField2, a separate class from the one
     * built for INTEGER_FIELD.
     */
    private static class ValueFactory38 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new IntegerField2(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_39; it builds a ValueType39 from items and value.
     */
    private static class ValueFactory39 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType39(items, value);
        }
    }

    /**
     * Registered under COMMA_LIST_FIELD; it creates a CommaListField from the collection and raw
     * value.
     */
    private static class ValueFactory40 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new CommaListField(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_41; it passes items and value to ValueType41.
     */
    private static class ValueFactory41 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType41(items, value);
        }
    }

    /**
     * Registered under INT_VALUE_FIELD; it builds an IntValueField from items and the raw string.
     */
    private static class ValueFactory42 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new IntValueField(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_43; it creates a ValueType43, and the name is unused.
     */
    private static class ValueFactory43 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType43(items, value);
        }
    }

    /**
     * Registered under IMAP_TEXT_SETTING; it builds an ImapTextSetting from items and value.
     */
    private static class ValueFactory44 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ImapTextSetting(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_45; it hands items and value to ValueType45.
     */
    private static class ValueFactory45 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType45(items, value);
        }
    }

    /**
     * Registered under STRING_PROPERTY_ITEM; it creates a StringPropertyItem from the collection
     * and raw value.
     */
    private static class ValueFactory46 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new StringPropertyItem(items, value);
        }
    }

    /**
     * Registered under HEADER_KIND; it builds a HeaderKind from items and value.
     */
    private static class ValueFactory47 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new HeaderKind(items, value);
        }
    }

    /**
     * Registered under DATE_HEADER; it creates a DateHeader from items and the raw value.
     */
    private static class ValueFactory48 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new DateHeader(items, value);
        }
    }

    /**
     * Registered under STRING_PROPERTY; it builds a StringProperty, and the name is not forwarded.
     */
    private static class ValueFactory49 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new StringProperty(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_50; it passes items and value to ValueType50.
     */
    private static class ValueFactory50 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType50(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_51; it creates a ValueType51 from items and value.
     */
    private static class ValueFactory51 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType51(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_52; it builds a ValueType52 from the collection and raw value.
     */
    private static class ValueFactory52 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType52(items, value);
        }
    }

    /**
     * Registered under TEXT_PROPERTY; it creates a TextProperty, separate from TextProperty2 and
     * TextProperty3.
     */
    private static class ValueFactory53 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new TextProperty(items, value);
        }
    }

    /**
     * Registered under STRING_PROPERTY_2; it builds a StringProperty2 from items and value.
     */
    private static class ValueFactory54 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new StringProperty2(items, value);
        }
    }

    /**
     * Registered under URI_PROPERTY; it creates a UriProperty from the collection and raw value.
     */
    private static class ValueFactory55 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new UriProperty(items, value);
        }
    }

    /**
     * Registered under VCARD_GROUPED_PARAMETER; it builds a VCardGroupedParameter from items and
     * value.
     */
    private static class ValueFactory56 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new VCardGroupedParameter(items, value);
        }
    }

    /**
     * Registered under STANDARD_TYPE; it creates a StandardType from items and value.
     */
    private static class ValueFactory59 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new StandardType(items, value);
        }
    }

    /**
     * Registered under ALT_STANDARD_TYPE; it builds an AltStandardType from the collection and raw
     * value.
     */
    private static class ValueFactory60 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new AltStandardType(items, value);
        }
    }

    /**
     * Registered under VALUE_TYPE_57; unlike most factories here, it passes only the value, so the
     * item collection is dropped along with the name.
     */
    private static class ValueFactory57 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new ValueType57(value);
        }
    }

    /**
     * Registered under TEXT_PROPERTY_3; like ValueFactory57, it builds from the value alone and
     * drops both name and items.
     */
    private static class ValueFactory58 extends ValueFactoryBase {
        @Override
        public HeaderField2 create(String name, ItemCollection items, String value) {
            return new TextProperty3(value);
        }
    }

    /**
     * Every caller receives the one instance created during class initialization, so all of them
     * share its factory map.
     */
    public static ValueFactoryRegistry getInstance() {
        return ValueFactoryRegistry.instance;
    }

    /**
     * The constructor is private and this is the only call to it, so the map below is built
     * exactly once.
     */
    private static final ValueFactoryRegistry instance = new ValueFactoryRegistry();

    /**
     * Each HeaderField2 key is bound to a fresh factory from its newValueFactory method; a name
     * missing from this table reaches the fallback in create.
     */
    private ValueFactoryRegistry() {
        factories.set_Item(HeaderField2.NAMED_CONSTANT, newValueFactory01());
        factories.set_Item(HeaderField2.ENCODED_ATTACHMENT_PROPERTY, newValueFactory02());
        factories.set_Item(HeaderField2.ADDRESS_FIELD, newValueFactory03());
        factories.set_Item(HeaderField2.TEXT_PROPERTY_2, newValueFactory04());
        factories.set_Item(HeaderField2.STRING_LIST_PROPERTY, newValueFactory05());
        factories.set_Item(HeaderField2.GMAIL_LABEL, newValueFactory06());
        factories.set_Item(HeaderField2.TEXT_SETTING, newValueFactory07());
        factories.set_Item(HeaderField2.SCOPED_SETTING, newValueFactory08());
        factories.set_Item(HeaderField2.VALUE_TYPE_09, newValueFactory09());
        factories.set_Item(HeaderField2.SETTING_ITEM, newValueFactory10());
        factories.set_Item(HeaderField2.SIMPLE_TEXT_PROPERTY, newValueFactory11());
        factories.set_Item(HeaderField2.IMAP_TEXT_PART, newValueFactory12());
        factories.set_Item(HeaderField2.UTC_TIME_PROPERTY, newValueFactory13());
        factories.set_Item(HeaderField2.DATE_STRING_PROPERTY, newValueFactory14());
        factories.set_Item(HeaderField2.DATE_VALUE_PROPERTY, newValueFactory15());
        factories.set_Item(HeaderField2.LOCAL_TIME_PROPERTY, newValueFactory16());
        factories.set_Item(HeaderField2.DOMAIN_NAME_RECORD, newValueFactory17());
        factories.set_Item(HeaderField2.RECURRENCE_DATE_LIST, newValueFactory18());
        factories.set_Item(HeaderField2.TEXT_PROPERTY_BASE, newValueFactory19());
        factories.set_Item(HeaderField2.CONFIG_OPTION, newValueFactory20());
        factories.set_Item(HeaderField2.VALUE_TYPE_21, newValueFactory21());
        factories.set_Item(HeaderField2.SEMICOLON_PAIR, newValueFactory22());
        factories.set_Item(HeaderField2.VALUE_TYPE_23, newValueFactory23());
        factories.set_Item(HeaderField2.STRING_SETTING, newValueFactory24());
        factories.set_Item(HeaderField2.VALUE_TYPE_25, newValueFactory25());
        factories.set_Item(HeaderField2.COMMA_SEPARATED_LIST_SETTING, newValueFactory26());
        factories.set_Item(HeaderField2.APPOINTMENT_METHOD_TYPE, newValueFactory27());
        factories.set_Item(HeaderField2.VALUE_TYPE_28, newValueFactory28());
        factories.set_Item(HeaderField2.ADDRESS_HEADER_VALUE, newValueFactory29());
        factories.set_Item(HeaderField2.INTEGER_FIELD, newValueFactory30());
        factories.set_Item(HeaderField2.VALUE_TYPE_31, newValueFactory31());
        factories.set_Item(HeaderField2.VALUE_TYPE_32, newValueFactory32());
        factories.set_Item(HeaderField2.VALUE_TYPE_33, newValueFactory33());
        factories.set_Item(HeaderField2.VALUE_TYPE_34, newValueFactory34());
        factories.set_Item(HeaderField2.MIME_TYPE_FIELD, newValueFactory35());
        factories.set_Item(HeaderField2.FLAG_STRING_FIELD, newValueFactory36());
        factories.set_Item(HeaderField2.VALUE_TYPE_37, newValueFactory37());
        factories.set_Item(HeaderField2.INTEGER_FIELD_2, newValueFactory38());
        factories.set_Item(HeaderField2.VALUE_TYPE_39, newValueFactory39());
        factories.set_Item(HeaderField2.COMMA_LIST_FIELD, newValueFactory40());
        factories.set_Item(HeaderField2.VALUE_TYPE_41, newValueFactory41());
        factories.set_Item(HeaderField2.INT_VALUE_FIELD, newValueFactory42());
        factories.set_Item(HeaderField2.VALUE_TYPE_43, newValueFactory43());
        factories.set_Item(HeaderField2.IMAP_TEXT_SETTING, newValueFactory44());
        factories.set_Item(HeaderField2.VALUE_TYPE_45, newValueFactory45());
        factories.set_Item(HeaderField2.STRING_PROPERTY_ITEM, newValueFactory46());
        factories.set_Item(HeaderField2.HEADER_KIND, newValueFactory47());
        factories.set_Item(HeaderField2.DATE_HEADER, newValueFactory48());
        factories.set_Item(HeaderField2.STRING_PROPERTY, newValueFactory49());
        factories.set_Item(HeaderField2.VALUE_TYPE_50, newValueFactory50());
        factories.set_Item(HeaderField2.VALUE_TYPE_51, newValueFactory51());
        factories.set_Item(HeaderField2.VALUE_TYPE_52, newValueFactory52());
        factories.set_Item(HeaderField2.TEXT_PROPERTY, newValueFactory53());
        factories.set_Item(HeaderField2.STRING_PROPERTY_2, newValueFactory54());
        factories.set_Item(HeaderField2.URI_PROPERTY, newValueFactory55());
        factories.set_Item(HeaderField2.VCARD_GROUPED_PARAMETER, newValueFactory56());
        factories.set_Item(HeaderField2.VALUE_TYPE_57, newValueFactory57());
        factories.set_Item(HeaderField2.TEXT_PROPERTY_3, newValueFactory58());
        factories.set_Item(HeaderField2.STANDARD_TYPE, newValueFactory59());
        factories.set_Item(HeaderField2.ALT_STANDARD_TYPE, newValueFactory60());
    }

    /**
     * This and the matching helpers below each return a new instance of their nested factory; the
     * constructor calls each helper once.
     */
    private ValueFactoryBase newValueFactory01() {
        return new ValueFactory01();
    }

    private ValueFactoryBase newValueFactory02() {
        return new ValueFactory02();
    }

    private ValueFactoryBase newValueFactory03() {
        return new ValueFactory03();
    }

    private ValueFactoryBase newValueFactory04() {
        return new ValueFactory04();
    }

    private ValueFactoryBase newValueFactory05() {
        return new ValueFactory05();
    }

    private ValueFactoryBase newValueFactory06() {
        return new ValueFactory06();
    }

    private ValueFactoryBase newValueFactory07() {
        return new ValueFactory07();
    }

    private ValueFactoryBase newValueFactory08() {
        return new ValueFactory08();
    }

    private ValueFactoryBase newValueFactory09() {
        return new ValueFactory09();
    }

    private ValueFactoryBase newValueFactory10() {
        return new ValueFactory10();
    }

    private ValueFactoryBase newValueFactory11() {
        return new ValueFactory11();
    }

    private ValueFactoryBase newValueFactory12() {
        return new ValueFactory12();
    }

    private ValueFactoryBase newValueFactory13() {
        return new ValueFactory13();
    }

    private ValueFactoryBase newValueFactory14() {
        return new ValueFactory14();
    }

    private ValueFactoryBase newValueFactory15() {
        return new ValueFactory15();
    }

    private ValueFactoryBase newValueFactory16() {
        return new ValueFactory16();
    }

    private ValueFactoryBase newValueFactory17() {
        return new ValueFactory17();
    }

    private ValueFactoryBase newValueFactory18() {
        return new ValueFactory18();
    }

    private ValueFactoryBase newValueFactory19() {
        return new ValueFactory19();
    }

    private ValueFactoryBase newValueFactory20() {
        return new ValueFactory20();
    }

    private ValueFactoryBase newValueFactory21() {
        return new ValueFactory21();
    }

    private ValueFactoryBase newValueFactory22() {
        return new ValueFactory22();
    }

    private ValueFactoryBase newValueFactory23() {
        return new ValueFactory23();
    }

    private ValueFactoryBase newValueFactory24() {
        return new ValueFactory24();
    }

    private ValueFactoryBase newValueFactory25() {
        return new ValueFactory25();
    }

    private ValueFactoryBase newValueFactory26() {
        return new ValueFactory26();
    }

    private ValueFactoryBase newValueFactory27() {
        return new ValueFactory27();
    }

    private ValueFactoryBase newValueFactory28() {
        return new ValueFactory28();
    }

    private ValueFactoryBase newValueFactory29() {
        return new ValueFactory29();
    }

    private ValueFactoryBase newValueFactory30() {
        return new ValueFactory30();
    }

    private ValueFactoryBase newValueFactory31() {
        return new ValueFactory31();
    }

    private ValueFactoryBase newValueFactory32() {
        return new ValueFactory32();
    }

    private ValueFactoryBase newValueFactory33() {
        return new ValueFactory33();
    }

    private ValueFactoryBase newValueFactory34() {
        return new ValueFactory34();
    }

    private ValueFactoryBase newValueFactory35() {
        return new ValueFactory35();
    }

    private ValueFactoryBase newValueFactory36() {
        return new ValueFactory36();
    }

    private ValueFactoryBase newValueFactory37() {
        return new ValueFactory37();
    }

    private ValueFactoryBase newValueFactory38() {
        return new ValueFactory38();
    }

    private ValueFactoryBase newValueFactory39() {
        return new ValueFactory39();
    }

    private ValueFactoryBase newValueFactory40() {
        return new ValueFactory40();
    }

    private ValueFactoryBase newValueFactory41() {
        return new ValueFactory41();
    }

    private ValueFactoryBase newValueFactory42() {
        return new ValueFactory42();
    }

    private ValueFactoryBase newValueFactory43() {
        return new ValueFactory43();
    }

    private ValueFactoryBase newValueFactory44() {
        return new ValueFactory44();
    }

    private ValueFactoryBase newValueFactory45() {
        return new ValueFactory45();
    }

    private ValueFactoryBase newValueFactory46() {
        return new ValueFactory46();
    }

    private ValueFactoryBase newValueFactory47() {
        return new ValueFactory47();
    }

    private ValueFactoryBase newValueFactory48() {
        return new ValueFactory48();
    }

    private ValueFactoryBase newValueFactory49() {
        return new ValueFactory49();
    }

    private ValueFactoryBase newValueFactory50() {
        return new ValueFactory50();
    }

    private ValueFactoryBase newValueFactory51() {
        return new ValueFactory51();
    }

    private ValueFactoryBase newValueFactory52() {
        return new ValueFactory52();
    }

    private ValueFactoryBase newValueFactory53() {
        return new ValueFactory53();
    }

    private ValueFactoryBase newValueFactory54() {
        return new ValueFactory54();
    }

    private ValueFactoryBase newValueFactory55() {
        return new ValueFactory55();
    }

    private ValueFactoryBase newValueFactory56() {
        return new ValueFactory56();
    }

    private ValueFactoryBase newValueFactory57() {
        return new ValueFactory57();
    }

    private ValueFactoryBase newValueFactory58() {
        return new ValueFactory58();
    }

    private ValueFactoryBase newValueFactory59() {
        return new ValueFactory59();
    }

    private ValueFactoryBase newValueFactory60() {
        return new ValueFactory60();
    }

    /**
     * The lookup uses tryGetValue with a one-element holder array as an out parameter, then
     * delegates when the name is registered. An unregistered name becomes a WritableStringItem: it
     * keeps items and value when isValidKey accepts the name, and otherwise keeps only the name.
     */
    @Override
    public HeaderField2 create(String name, ItemCollection items, String value) {
        ValueFactoryBase[] holder = new ValueFactoryBase[]{null};
        boolean tryGetValue = factories.tryGetValue(name, holder);
        ValueFactoryBase factory = holder[0];
        if (tryGetValue) {
            return factory.create(name, items, value);
        }
        if (isValidKey(name)) {
            return new WritableStringItem(name, items, value);
        } else {
            // For a rejected name, both the item collection and the raw value are discarded.
            return new WritableStringItem(name);
        }
    }

    /**
     * Returns true only when the key starts with the given literal prefix and is strictly longer
     * than it.
     */
    private boolean isValidKey(String key) {
        return StringHelper.startsWith(key, "")
                && key.length() > "".length();
    }
}
