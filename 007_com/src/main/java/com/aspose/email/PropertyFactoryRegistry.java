/*
 * Turns a header name, its header list and its value into a HeaderField object by looking the name
 * up in a table of per-type factories. One instance is built when the class is initialized, and
 * its constructor fills a Dictionary by pairing each HeaderField constant with a new nested
 * factory through one private helper per key. create looks the name up and delegates to the stored
 * factory on a hit. On a miss it falls back to CustomHeaderField, passing headers and value only
 * when isExtendedName accepts the name. The registry is itself an EntryFactory, so callers can use
 * it wherever a single factory is expected.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Final and with a private constructor, so getInstance is the only way to obtain the registry and
 * no subclass can replace create.
 */
final class PropertyFactoryRegistry extends EntryFactory {
    /**
     * Lookup table from header name to the factory that builds that field type. In the code shown
     * only the constructor fills it, but the field is package-private, so other classes in the
     * package can reach and change it.
     */
    Dictionary handlers;
    /**
     * Built during class initialization, so the table is complete before any getInstance call
     * returns, and the constructor runs once per loaded class.
     */
    private static final PropertyFactoryRegistry instance = new PropertyFactoryRegistry();

    /**
     * Every caller receives the same registry and therefore shares one table of factories.
     */
    public static PropertyFactoryRegistry getInstance() {
        return instance;
    }

    /**
     * Gives each HeaderField key a fresh factory, so no factory object is shared between two keys.
     * A new field type needs three edits: the factory class, a create helper and a set_Item line
     * here. Without the set_Item line, names of that type are never routed to the new factory and
     * fall through to CustomHeaderField in create.
     */
    private PropertyFactoryRegistry() {
        this.handlers = new Dictionary();

        // A name is routed to a factory only if tryGetValue in create finds it among the keys
        // registered below.
        this.handlers.set_Item(HeaderField.STRING_ENUM_VALUE, createStringEnumValueFactory());
        this.handlers.set_Item(HeaderField.ATTACHMENT_VALUE_FIELD, createAttachmentValueFieldFactory());
        this.handlers.set_Item(HeaderField.TEXT_VALUE_FIELD, createTextValueFieldFactory());
        this.handlers.set_Item(HeaderField.TEXT_VALUE2, createTextValue2Factory());
        this.handlers.set_Item(HeaderField.STRING_LIST_COMMAND, createStringListCommandFactory());
        this.handlers.set_Item(HeaderField.STRING_VALUE_COMMAND, createStringValueCommandFactory());
        this.handlers.set_Item(HeaderField.NAMED_TOGGLE, createNamedToggleFactory());
        this.handlers.set_Item(HeaderField.NAMED_TYPE_SETTING, createNamedTypeSettingFactory());
        // The factory stored under TEXT_VALUE_ITEM builds a ToggleTextField.
        this.handlers.set_Item(HeaderField.TEXT_VALUE_ITEM, createTextValueItemFactory());
        this.handlers.set_Item(HeaderField.SETTING_ENTRY, createSettingEntryFactory());
        this.handlers.set_Item(HeaderField.TEXT_PROPERTY, createTextPropertyFactory());
        this.handlers.set_Item(HeaderField.STRING_PROPERTY_VALUE, createStringPropertyValueFactory());
        this.handlers.set_Item(HeaderField.DATE_TIME_PROPERTY, createDateTimePropertyFactory());
        this.handlers.set_Item(HeaderField.LOCAL_DATE_PROPERTY, createLocalDatePropertyFactory());
        this.handlers.set_Item(HeaderField.DATE_TIME_ZONE_PROPERTY, createDateTimeZonePropertyFactory());
        this.handlers.set_Item(HeaderField.FLAG_PROPERTY, createFlagPropertyFactory());
        this.handlers.set_Item(HeaderField.STRING_ELEMENT, createStringElementFactory());
        this.handlers.set_Item(HeaderField.SIMPLE_HEADER_FIELD, createSimpleHeaderFieldFactory());
        this.handlers.set_Item(HeaderField.PLAIN_HEADER_FIELD, createPlainHeaderFieldFactory());
        this.handlers.set_Item(HeaderField.CONFIGURABLE_ITEM, createConfigurableItemFactory());
        this.handlers.set_Item(HeaderField.BASIC_HEADER_FIELD, createBasicHeaderFieldFactory());
        this.handlers.set_Item(HeaderField.SEMICOLON_PAIR, createSemicolonPairFactory());
        this.handlers.set_Item(HeaderField.RESOURCE_RECORD, createResourceRecordFactory());
        this.handlers.set_Item(HeaderField.IMAP_COMMENT_HEADER, createImapCommentHeaderFactory());
        this.handlers.set_Item(HeaderField.IMAP_KEYWORD_HEADER, createImapKeywordHeaderFactory());
        this.handlers.set_Item(HeaderField.IMAP_COMMA_LIST_HEADER, createImapCommaListHeaderFactory());
        this.handlers.set_Item(HeaderField.METHOD_TYPE, createMethodTypeFactory());
        this.handlers.set_Item(HeaderField.NAMED_HEADER_FIELD, createNamedHeaderFieldFactory());
        this.handlers.set_Item(HeaderField.AUTODISCOVER_SETTINGS_READER, createAutodiscoverSettingsReaderFactory());
        this.handlers.set_Item(HeaderField.INT_VALUE_OPTION, createIntValueOptionFactory());
        this.handlers.set_Item(HeaderField.TEXT_PROPERTY_ITEM, createTextPropertyItemFactory());
        this.handlers.set_Item(HeaderField.INT_VALUE_OPTION2, createIntValueOption2Factory());
        this.handlers.set_Item(HeaderField.TEXT_OPTION, createTextOptionFactory());
        this.handlers.set_Item(HeaderField.URL_NAME_PROPERTY, createUrlNamePropertyFactory());
        this.handlers.set_Item(HeaderField.DATA_PROPERTY_VALUE, createDataPropertyValueFactory());
        this.handlers.set_Item(HeaderField.STRING_FLAGGED_PROPERTY, createStringFlaggedPropertyFactory());
        this.handlers.set_Item(HeaderField.STRING_FLAGGED_PROPERTY_W, createStringFlaggedPropertyWFactory());
        this.handlers.set_Item(HeaderField.INTEGER_HEADER_FIELD, createIntegerHeaderFieldFactory());
        this.handlers.set_Item(HeaderField.SEMICOLON_TRIPLE_FIELD, createSemicolonTripleFieldFactory());
        this.handlers.set_Item(HeaderField.COMMA_SEPARATED_LIST_FIELD, createCommaSeparatedListFieldFactory());
        this.handlers.set_Item(HeaderField.RECURRENCE_PROPERTY, createRecurrencePropertyFactory());
        this.handlers.set_Item(HeaderField.VALUE_HEADER_FIELD, createValueHeaderFieldFactory());
        // The factory stored under NAMED_CONSTANT builds a StatusConstantField.
        this.handlers.set_Item(HeaderField.NAMED_CONSTANT, createNamedConstantFactory());
        this.handlers.set_Item(HeaderField.TOGGLE_SETTING, createToggleSettingFactory());
        this.handlers.set_Item(HeaderField.SUMMARY_TEXT, createSummaryTextFactory());
        // The factory stored under NAMED_OPTION builds a ToggleOptionField.
        this.handlers.set_Item(HeaderField.NAMED_OPTION, createNamedOptionFactory());
        this.handlers.set_Item(HeaderField.TEXT_VALUE, createTextValueFactory());
        this.handlers.set_Item(HeaderField.FALLBACK_FIELD, createFallbackFieldFactory());
        this.handlers.set_Item(HeaderField.STANDARD_HEADER_FIELD, createStandardHeaderFieldFactory());
        this.handlers.set_Item(HeaderField.TEXT_ATTRIBUTE, createTextAttributeFactory());
        this.handlers.set_Item(HeaderField.MAILBOX_ATTRIBUTE, createMailboxAttributeFactory());
        this.handlers.set_Item(HeaderField.ADDRESS_LIST_ATTRIBUTE, createAddressListAttributeFactory());
        this.handlers.set_Item(HeaderField.VALUE_ATTRIBUTE, createValueAttributeFactory());
        this.handlers.set_Item(HeaderField.IMAP_STRING_SETTING, createImapStringSettingFactory());
        this.handlers.set_Item(HeaderField.TYPED_HEADER_FIELD, createTypedHeaderFieldFactory());
        this.handlers.set_Item(HeaderField.PARAMETERIZED_VALUE, createParameterizedValueFactory());
        // Names registered under VALUE_ONLY_FIELD and RAW_VALUE_FIELD produce fields built from
        // the value alone; their headers are discarded.
        this.handlers.set_Item(HeaderField.VALUE_ONLY_FIELD, createValueOnlyFieldFactory());
        this.handlers.set_Item(HeaderField.RAW_VALUE_FIELD, createRawValueFieldFactory());
        this.handlers.set_Item(HeaderField.VALUE_ATTRIBUTE2, createValueAttribute2Factory());
        this.handlers.set_Item(HeaderField.STRING_ATTRIBUTE, createStringAttributeFactory());
    }

    /**
     * Each helper below returns a new nested factory instance. Each is private and is called
     * exactly once, from the constructor.
     */
    private EntryFactory createStringEnumValueFactory() {
        return new PropertyFactoryRegistry$StringEnumValueFactory();
    }
    private EntryFactory createAttachmentValueFieldFactory() {
        return new PropertyFactoryRegistry$AttachmentValueFieldFactory();
    }
    private EntryFactory createTextValueFieldFactory() {
        return new PropertyFactoryRegistry$TextValueFieldFactory();
    }
    private EntryFactory createTextValue2Factory() {
        return new PropertyFactoryRegistry$TextValue2Factory();
    }
    private EntryFactory createStringListCommandFactory() {
        return new PropertyFactoryRegistry$StringListCommandFactory();
    }
    private EntryFactory createStringValueCommandFactory() {
        return new PropertyFactoryRegistry$StringValueCommandFactory();
    }
    private EntryFactory createNamedToggleFactory() {
        return new PropertyFactoryRegistry$NamedToggleFactory();
    }
    private EntryFactory createNamedTypeSettingFactory() {
        return new PropertyFactoryRegistry$NamedTypeSettingFactory();
    }
    private EntryFactory createTextValueItemFactory() {
        // The factory returned here creates ToggleTextField objects, not a type named after the
        // helper.
        return new PropertyFactoryRegistry$TextValueItemFactory();
    }
    private EntryFactory createSettingEntryFactory() {
        return new PropertyFactoryRegistry$SettingEntryFactory();
    }
    private EntryFactory createTextPropertyFactory() {
        return new PropertyFactoryRegistry$TextPropertyFactory();
    }
    private EntryFactory createStringPropertyValueFactory() {
        return new PropertyFactoryRegistry$StringPropertyValueFactory();
    }
    private EntryFactory createDateTimePropertyFactory() {
        return new PropertyFactoryRegistry$DateTimePropertyFactory();
    }
    private EntryFactory createLocalDatePropertyFactory() {
        return new PropertyFactoryRegistry$LocalDatePropertyFactory();
    }
    private EntryFactory createDateTimeZonePropertyFactory() {
        return new PropertyFactoryRegistry$DateTimeZonePropertyFactory();
    }
    private EntryFactory createFlagPropertyFactory() {
        return new PropertyFactoryRegistry$FlagPropertyFactory();
    }
    private EntryFactory createStringElementFactory() {
        return new PropertyFactoryRegistry$StringElementFactory();
    }
    private EntryFactory createSimpleHeaderFieldFactory() {
        return new PropertyFactoryRegistry$SimpleHeaderFieldFactory();
    }
    private EntryFactory createPlainHeaderFieldFactory() {
        return new PropertyFactoryRegistry$PlainHeaderFieldFactory();
    }
    private EntryFactory createConfigurableItemFactory() {
        return new PropertyFactoryRegistry$ConfigurableItemFactory();
    }
    private EntryFactory createBasicHeaderFieldFactory() {
        return new PropertyFactoryRegistry$BasicHeaderFieldFactory();
    }
    private EntryFactory createSemicolonPairFactory() {
        return new PropertyFactoryRegistry$SemicolonPairFactory();
    }
    private EntryFactory createResourceRecordFactory() {
        return new PropertyFactoryRegistry$ResourceRecordFactory();
    }
    private EntryFactory createImapCommentHeaderFactory() {
        return new PropertyFactoryRegistry$ImapCommentHeaderFactory();
    }
    private EntryFactory createImapKeywordHeaderFactory() {
        return new PropertyFactoryRegistry$ImapKeywordHeaderFactory();
    }
    private EntryFactory createImapCommaListHeaderFactory() {
        return new PropertyFactoryRegistry$ImapCommaListHeaderFactory();
    }
    private EntryFactory createMethodTypeFactory() {
        return new PropertyFactoryRegistry$MethodTypeFactory();
    }
    private EntryFactory createNamedHeaderFieldFactory() {
        return new PropertyFactoryRegistry$NamedHeaderFieldFactory();
    }
    private EntryFactory createAutodiscoverSettingsReaderFactory() {
        return new PropertyFactoryRegistry$AutodiscoverSettingsReaderFactory();
    }
    private EntryFactory createIntValueOptionFactory() {
        return new PropertyFactoryRegistry$IntValueOptionFactory();
    }
    private EntryFactory createTextPropertyItemFactory() {
        return new PropertyFactoryRegistry$TextPropertyItemFactory();
    }
    private EntryFactory createIntValueOption2Factory() {
        return new PropertyFactoryRegistry$IntValueOption2Factory();
    }
    private EntryFactory createTextOptionFactory() {
        return new PropertyFactoryRegistry$TextOptionFactory();
    }
    private EntryFactory createUrlNamePropertyFactory() {
        return new PropertyFactoryRegistry$UrlNamePropertyFactory();
    }
    private EntryFactory createDataPropertyValueFactory() {
        return new PropertyFactoryRegistry$DataPropertyValueFactory();
    }
    private EntryFactory createStringFlaggedPropertyFactory() {
        return new PropertyFactoryRegistry$StringFlaggedPropertyFactory();
    }
    private EntryFactory createStringFlaggedPropertyWFactory() {
        return new PropertyFactoryRegistry$StringFlaggedPropertyWFactory();
    }
    private EntryFactory createIntegerHeaderFieldFactory() {
        return new PropertyFactoryRegistry$IntegerHeaderFieldFactory();
    }
    private EntryFactory createSemicolonTripleFieldFactory() {
        return new PropertyFactoryRegistry$SemicolonTripleFieldFactory();
    }
    private EntryFactory createCommaSeparatedListFieldFactory() {
        return new PropertyFactoryRegistry$CommaSeparatedListFieldFactory();
    }
    private EntryFactory createRecurrencePropertyFactory() {
        return new PropertyFactoryRegistry$RecurrencePropertyFactory();
    }
    private EntryFactory createValueHeaderFieldFactory() {
        return new PropertyFactoryRegistry$ValueHeaderFieldFactory();
    }
    private EntryFactory createNamedConstantFactory() {
        // The factory returned here creates StatusConstantField objects.
        return new PropertyFactoryRegistry$NamedConstantFactory();
    }
    private EntryFactory createToggleSettingFactory() {
        return new PropertyFactoryRegistry$ToggleSettingFactory();
    }
    private EntryFactory createSummaryTextFactory() {
        return new PropertyFactoryRegistry$SummaryTextFactory();
    }
    private EntryFactory createNamedOptionFactory() {
        // The factory returned here creates ToggleOptionField objects.
        return new PropertyFactoryRegistry$NamedOptionFactory();
    }
    private EntryFactory createTextValueFactory() {
        return new PropertyFactoryRegistry$TextValueFactory();
    }
    private EntryFactory createFallbackFieldFactory() {
        return new PropertyFactoryRegistry$FallbackFieldFactory();
    }
    private EntryFactory createStandardHeaderFieldFactory() {
        return new PropertyFactoryRegistry$StandardHeaderFieldFactory();
    }
    private EntryFactory createTextAttributeFactory() {
        return new PropertyFactoryRegistry$TextAttributeFactory();
    }
    private EntryFactory createMailboxAttributeFactory() {
        return new PropertyFactoryRegistry$MailboxAttributeFactory();
    }
    private EntryFactory createAddressListAttributeFactory() {
        return new PropertyFactoryRegistry$AddressListAttributeFactory();
    }
    private EntryFactory createValueAttributeFactory() {
        return new PropertyFactoryRegistry$ValueAttributeFactory();
    }
    private EntryFactory createImapStringSettingFactory() {
        return new PropertyFactoryRegistry$ImapStringSettingFactory();
    }
    private EntryFactory createTypedHeaderFieldFactory() {
        return new PropertyFactoryRegistry$TypedHeaderFieldFactory();
    }
    private EntryFactory createParameterizedValueFactory() {
        return new PropertyFactoryRegistry$ParameterizedValueFactory();
    }
    private EntryFactory createValueOnlyFieldFactory() {
        // The factory returned here passes only the value to ValueOnlyField.
        return new PropertyFactoryRegistry$ValueOnlyFieldFactory();
    }
    private EntryFactory createRawValueFieldFactory() {
        // The factory returned here passes only the value to RawValueField.
        return new PropertyFactoryRegistry$RawValueFieldFactory();
    }
    private EntryFactory createValueAttribute2Factory() {
        return new PropertyFactoryRegistry$ValueAttribute2Factory();
    }
    private EntryFactory createStringAttributeFactory() {
        return new PropertyFactoryRegistry$StringAttributeFactory();
    }

    /**
     * Resolves the field in one of three ways: through the registered factory, as a
     * CustomHeaderField carrying headers and value, or as a CustomHeaderField built from the name
     * only.
     */
    @Override
    public final HeaderField create(String name, NamedValueList headers, String value) {
        // The one-element array serves as the out parameter for tryGetValue, which fills slot 0
        // with the factory when the key exists.
        EntryFactory[] _factory = { null };
        boolean result = handlers.tryGetValue(name, _factory);
        EntryFactory factory = _factory[0];
        // Every registered factory ignores the name it is given, so the created field gets its
        // content only from headers and value, or from value alone for two of the keys.
        if (result) {
            return factory.create(name, headers, value);
        }
        // For an unregistered name that isExtendedName accepts, the headers and value are kept in
        // the custom field.
        if (isExtendedName(name)) {
            return new CustomHeaderField(name, headers, value);
        }
        // Any other unregistered name produces a field built from the name alone, and its headers
        // and value are dropped. For example, a two-character name such as "ab" always lands here,
        // because isExtendedName needs a length above 2.
        return new CustomHeaderField(name);
    }

    /**
     * Accepts a name only when the prefix test passes and the name has at least three characters.
     * The prefix test runs first and the length test second, and any name of length 0, 1 or 2 is
     * always rejected.
     */
    private boolean isExtendedName(String name) {
        if (StringHelper.startsWith(name, "") && name.length() > 2)
            return true;
        return false;
    }
}
