/*
 * Maps option names to factories that turn a header list and a raw value string into an OptionBase
 * object. One registry instance is created eagerly, and its private constructor fills the
 * dictionary with one nested factory for each OptionBase name constant it registers. Each nested
 * factory's createPropertyByName ignores the name and builds its own OptionBase subtype from the
 * given headers and value. The registry's createPropertyByName looks the name up and delegates to
 * the factory it finds; if there is none, it builds a NamedValue2. Lookups only read the
 * dictionary, so the table never grows after construction through this class's own methods.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class SpanFactoryRegistry extends PropertyFactory {
	/**
	 * Registered under OptionBase.STRING_TOKEN. Like every nested factory here, it ignores the
	 * name argument, since the lookup has already chosen it, and builds a new object on each call.
	 */
	private static class PlainFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new StringToken(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.ATTACHMENT_HEADER through createDateFactory; each call wraps the
	 * headers and value in a new AttachmentHeader.
	 */
	private static class AttachmentHeaderFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new AttachmentHeader(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.DECODED_TEXT through createTimeFactory; each call builds a new
	 * DecodedTextValue.
	 */
	private static class DecodedTextFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new DecodedTextValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_VALUE through createBooleanFactory; each call builds a new
	 * TextValue.
	 */
	private static class TextValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.COMMA_SEPARATED through createLongFactory; each call builds a
	 * new CommaSeparatedProperty.
	 */
	private static class CommaSeparatedPropertyFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new CommaSeparatedProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_VALUE2 through createDoubleFactory; each call builds a new
	 * TextValue2.
	 */
	private static class TextValue2Factory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextValue2(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_ELEMENT through createBytesFactory; each call builds a new
	 * TextElement.
	 */
	private static class TextElementFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextElement(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TYPED_ITEM through createGuidFactory; each call builds a new
	 * TypedItem.
	 */
	private static class TypedItemFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TypedItem(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.SIMPLE_HEADER_VALUE; builds a SimpleHeaderValue from headers and
	 * value.
	 */
	private static class SimpleHeaderValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new SimpleHeaderValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_NODE; builds a TextNode from headers and value.
	 */
	private static class TextNodeFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextNode(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.DATE_VALUE; the object it builds is a DateValueProperty, not a
	 * class named DateValue.
	 */
	private static class DateValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new DateValueProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.CONFIG_VALUE; builds a ConfigValue from headers and value.
	 */
	private static class ConfigValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ConfigValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.DATE_PROPERTY; builds a DateProperty from headers and value.
	 */
	private static class DatePropertyFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new DateProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.DATE_TEXT; builds a DateTextProperty.
	 */
	private static class DateTextFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new DateTextProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_DATE; builds a TextDateProperty, which is a different type
	 * from the DateTextProperty above.
	 */
	private static class TextDateFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextDateProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.FLAG_PROPERTY; builds a FlagProperty.
	 */
	private static class FlagFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new FlagProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.STRING_VALUE; builds a StringValueProperty.
	 */
	private static class StringValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new StringValueProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.PLAIN_HEADER_VALUE; builds a PlainHeaderValue.
	 */
	private static class PlainHeaderValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new PlainHeaderValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.STRING_VALUE2; builds a StringValueProperty2.
	 */
	private static class StringValue2Factory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new StringValueProperty2(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.FLAG_VALUE; builds a FlagValue, which is a different type from
	 * FlagProperty.
	 */
	private static class FlagValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new FlagValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.RAW_HEADER_VALUE; builds a RawHeaderValue.
	 */
	private static class RawHeaderValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new RawHeaderValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.INTERVAL_RANGE; builds an IntervalRange from headers and value.
	 */
	private static class IntervalRangeFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new IntervalRange(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_TOKEN; builds a HeaderToken.
	 */
	private static class HeaderTokenFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderToken(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.CONFIG_STRING; builds a ConfigStringOption.
	 */
	private static class ConfigStringFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ConfigStringOption(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_PARAMETER; builds a HeaderParameter.
	 */
	private static class HeaderParameterFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderParameter(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.COMMA_LIST; builds a CommaSeparatedListOption, which is a
	 * different type from the CommaSeparatedProperty registered under COMMA_SEPARATED.
	 */
	private static class CommaListFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new CommaSeparatedListOption(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_FIELD; builds a HeaderField.
	 */
	private static class HeaderFieldFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderField(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_ENTRY; builds a HeaderEntry.
	 */
	private static class HeaderEntryFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderEntry(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_ATTRIBUTE; builds a HeaderAttribute.
	 */
	private static class HeaderAttributeFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderAttribute(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.INTEGER_VALUE; builds an IntegerValue from headers and value.
	 */
	private static class IntegerValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new IntegerValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_ITEM; builds a HeaderItem.
	 */
	private static class HeaderItemFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderItem(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_ELEMENT; builds a HeaderElement.
	 */
	private static class HeaderElementFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderElement(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_SETTING; builds a HeaderSetting.
	 */
	private static class HeaderSettingFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderSetting(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.PARSED_VALUE; builds a ParsedValue.
	 */
	private static class ParsedValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ParsedValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_OPTION; builds a HeaderOption.
	 */
	private static class HeaderOptionFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderOption(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_PROPERTY; builds a HeaderProperty.
	 */
	private static class HeaderPropertyFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_VALUE_ITEM; builds a HeaderValueItem.
	 */
	private static class HeaderValueItemFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderValueItem(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.INTEGER_PROPERTY; builds an IntegerProperty.
	 */
	private static class IntegerPropertyFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new IntegerProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.THREE_PART; builds a ThreePartProperty.
	 */
	private static class ThreePartFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ThreePartProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_TEXT_ITEM; builds a HeaderTextItem.
	 */
	private static class HeaderTextItemFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderTextItem(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.HEADER_TEXT_FIELD; builds a HeaderTextField.
	 */
	private static class HeaderTextFieldFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new HeaderTextField(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.INTEGER_OPTION; builds an IntegerOption.
	 */
	private static class IntegerOptionFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new IntegerOption(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.IMAP_TOKEN_KIND; builds an ImapTokenKind from headers and value.
	 */
	private static class ImapTokenKindFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ImapTokenKind(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.IMAP_NAMED_OPTION; builds an ImapNamedOption.
	 */
	private static class ImapNamedOptionFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ImapNamedOption(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.STRING_OPTION; builds a StringOption.
	 */
	private static class StringOptionFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new StringOption(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_PROPERTY_ITEM; builds a TextPropertyItem.
	 */
	private static class TextPropertyItemFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextPropertyItem(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.STRING_ATTRIBUTE; builds a StringAttribute.
	 */
	private static class StringAttributeFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new StringAttribute(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.ALTERNATE_PARSED_VALUE; builds an AlternateParsedValue, not a
	 * ParsedValue.
	 */
	private static class ParsedValue2Factory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new AlternateParsedValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.ID_ELEMENT; builds an IdElement.
	 */
	private static class IdElementFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new IdElement(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TOGGLED_TEXT; builds a ToggledTextProperty.
	 */
	private static class ToggledTextFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ToggledTextProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.ZONE_ID; builds a ZoneIdProperty.
	 */
	private static class ZoneIdFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ZoneIdProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.ZONE_NAME; builds a ZoneNameProperty.
	 */
	private static class ZoneNameFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ZoneNameProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_PROPERTY; builds a TextProperty.
	 */
	private static class TextPropertyFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_OPTION; builds a TextOption.
	 */
	private static class TextOptionFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextOption(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.URI_OPTION; builds a UriOption.
	 */
	private static class UriOptionFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new UriOption(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.GROUPED_VALUE; builds a GroupedValue.
	 */
	private static class GroupedValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new GroupedValue(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.STANDALONE_VALUE. Unlike most factories here, it passes only the
	 * value to the constructor, so the headers argument has no effect on the result.
	 */
	private static class StandaloneValueFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new StandaloneValue(value);
		}
	}
	/**
	 * Registered under OptionBase.TEXT_VALUE4. Like StandaloneValueFactory, it builds its object
	 * from the value alone and drops the headers.
	 */
	private static class TextValue4Factory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new TextValue4(value);
		}
	}
	/**
	 * Registered under OptionBase.CONTENT_TYPE; builds a ContentTypeProperty from headers and
	 * value.
	 */
	private static class ContentTypeFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new ContentTypeProperty(headers, value);
		}
	}
	/**
	 * Registered under OptionBase.DISPOSITION; builds a DispositionProperty from headers and
	 * value.
	 */
	private static class DispositionFactory extends PropertyFactory {
		@Override
		public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
			return new DispositionProperty(headers, value);
		}
	}

	/**
	 * Returns the shared registry. Callers never construct their own, because the constructor is
	 * private.
	 */
	public static SpanFactoryRegistry getInstance() {
		return instance;
	}
	/**
	 * Created during class initialization, so the whole table is filled before the first
	 * getInstance call returns.
	 */
	private static final SpanFactoryRegistry instance = new SpanFactoryRegistry();

	/**
	 * Maps each OptionBase name constant to the factory for that name. The private constructor
	 * fills it, and createPropertyByName only reads it.
	 */
	Dictionary<String, PropertyFactory> dictionary = new Dictionary<String, PropertyFactory>();

	/**
	 * Registers one factory per name. If two of the OptionBase constants were equal, set_Item
	 * would store a single entry for them, and the later line would decide which factory is used.
	 */
	private SpanFactoryRegistry() {
		dictionary.set_Item(OptionBase.STRING_TOKEN, createPlainFactory());
		dictionary.set_Item(OptionBase.ATTACHMENT_HEADER, createDateFactory());
		dictionary.set_Item(OptionBase.DECODED_TEXT, createTimeFactory());
		dictionary.set_Item(OptionBase.TEXT_VALUE, createBooleanFactory());
		dictionary.set_Item(OptionBase.COMMA_SEPARATED, createLongFactory());
		dictionary.set_Item(OptionBase.TEXT_VALUE2, createDoubleFactory());
		dictionary.set_Item(OptionBase.TEXT_ELEMENT, createBytesFactory());
		dictionary.set_Item(OptionBase.TYPED_ITEM, createGuidFactory());
		dictionary.set_Item(OptionBase.SIMPLE_HEADER_VALUE, createSimpleHeaderValueFactory());
		dictionary.set_Item(OptionBase.TEXT_NODE, createTextNodeFactory());
		dictionary.set_Item(OptionBase.DATE_VALUE, createDateValueFactory());
		dictionary.set_Item(OptionBase.CONFIG_VALUE, createConfigValueFactory());
		dictionary.set_Item(OptionBase.DATE_PROPERTY, createDatePropertyFactory());
		dictionary.set_Item(OptionBase.DATE_TEXT, createDateTextFactory());
		dictionary.set_Item(OptionBase.TEXT_DATE, createTextDateFactory());
		dictionary.set_Item(OptionBase.FLAG_PROPERTY, createFlagFactory());
		dictionary.set_Item(OptionBase.STRING_VALUE, createStringValueFactory());
		dictionary.set_Item(OptionBase.PLAIN_HEADER_VALUE, createPlainHeaderValueFactory());
		dictionary.set_Item(OptionBase.STRING_VALUE2, createStringValue2Factory());
		dictionary.set_Item(OptionBase.FLAG_VALUE, createFlagValueFactory());
		dictionary.set_Item(OptionBase.RAW_HEADER_VALUE, createRawHeaderValueFactory());
		dictionary.set_Item(OptionBase.INTERVAL_RANGE, createIntervalRangeFactory());
		dictionary.set_Item(OptionBase.HEADER_TOKEN, createHeaderTokenFactory());
		dictionary.set_Item(OptionBase.CONFIG_STRING, createConfigStringFactory());
		dictionary.set_Item(OptionBase.HEADER_PARAMETER, createHeaderParameterFactory());
		dictionary.set_Item(OptionBase.COMMA_LIST, createCommaListFactory());
		dictionary.set_Item(OptionBase.HEADER_FIELD, createHeaderFieldFactory());
		dictionary.set_Item(OptionBase.HEADER_ENTRY, createHeaderEntryFactory());
		dictionary.set_Item(OptionBase.HEADER_ATTRIBUTE, createHeaderAttributeFactory());
		dictionary.set_Item(OptionBase.INTEGER_VALUE, createIntegerValueFactory());
		dictionary.set_Item(OptionBase.HEADER_ITEM, createHeaderItemFactory());
		dictionary.set_Item(OptionBase.HEADER_ELEMENT, createHeaderElementFactory());
		dictionary.set_Item(OptionBase.HEADER_SETTING, createHeaderSettingFactory());
		dictionary.set_Item(OptionBase.PARSED_VALUE, createParsedValueFactory());
		dictionary.set_Item(OptionBase.HEADER_OPTION, createHeaderOptionFactory());
		dictionary.set_Item(OptionBase.HEADER_PROPERTY, createHeaderPropertyFactory());
		dictionary.set_Item(OptionBase.HEADER_VALUE_ITEM, createHeaderValueItemFactory());
		dictionary.set_Item(OptionBase.INTEGER_PROPERTY, createIntegerPropertyFactory());
		dictionary.set_Item(OptionBase.THREE_PART, createThreePartFactory());
		dictionary.set_Item(OptionBase.HEADER_TEXT_ITEM, createHeaderTextItemFactory());
		dictionary.set_Item(OptionBase.HEADER_TEXT_FIELD, createHeaderTextFieldFactory());
		dictionary.set_Item(OptionBase.INTEGER_OPTION, createIntegerOptionFactory());
		dictionary.set_Item(OptionBase.IMAP_TOKEN_KIND, createImapTokenKindFactory());
		dictionary.set_Item(OptionBase.IMAP_NAMED_OPTION, createImapNamedOptionFactory());
		dictionary.set_Item(OptionBase.STRING_OPTION, createStringOptionFactory());
		dictionary.set_Item(OptionBase.TEXT_PROPERTY_ITEM, createTextPropertyItemFactory());
		dictionary.set_Item(OptionBase.STRING_ATTRIBUTE, createStringAttributeFactory());
		dictionary.set_Item(OptionBase.ALTERNATE_PARSED_VALUE, createParsedValue2Factory());
		dictionary.set_Item(OptionBase.ID_ELEMENT, createIdElementFactory());
		dictionary.set_Item(OptionBase.TOGGLED_TEXT, createToggledTextFactory());
		dictionary.set_Item(OptionBase.ZONE_ID, createZoneIdFactory());
		dictionary.set_Item(OptionBase.ZONE_NAME, createZoneNameFactory());
		dictionary.set_Item(OptionBase.TEXT_PROPERTY, createTextPropertyFactory());
		dictionary.set_Item(OptionBase.TEXT_OPTION, createTextOptionFactory());
		dictionary.set_Item(OptionBase.URI_OPTION, createUriOptionFactory());
		dictionary.set_Item(OptionBase.GROUPED_VALUE, createGroupedValueFactory());
		dictionary.set_Item(OptionBase.STANDALONE_VALUE, createStandaloneValueFactory());
		dictionary.set_Item(OptionBase.TEXT_VALUE4, createTextValue4Factory());
		dictionary.set_Item(OptionBase.CONTENT_TYPE, createContentTypeFactory());
		dictionary.set_Item(OptionBase.DISPOSITION, createDispositionFactory());
	}

	/**
	 * Returns the factory stored under STRING_TOKEN.
	 */
	private PropertyFactory createPlainFactory() {
		return new PlainFactory();
	}
	/**
	 * Despite the method name, this returns the AttachmentHeader factory, which the constructor
	 * stores under ATTACHMENT_HEADER.
	 */
	private PropertyFactory createDateFactory() {
		return new AttachmentHeaderFactory();
	}
	/**
	 * Returns the DecodedTextValue factory, which is stored under DECODED_TEXT.
	 */
	private PropertyFactory createTimeFactory() {
		return new DecodedTextFactory();
	}
	/**
	 * Returns the TextValue factory, which is stored under TEXT_VALUE.
	 */
	private PropertyFactory createBooleanFactory() {
		return new TextValueFactory();
	}
	/**
	 * Returns the CommaSeparatedProperty factory, which is stored under COMMA_SEPARATED.
	 */
	private PropertyFactory createLongFactory() {
		return new CommaSeparatedPropertyFactory();
	}
	/**
	 * Returns the TextValue2 factory, which is stored under TEXT_VALUE2.
	 */
	private PropertyFactory createDoubleFactory() {
		return new TextValue2Factory();
	}
	/**
	 * Returns the TextElement factory, which is stored under TEXT_ELEMENT.
	 */
	private PropertyFactory createBytesFactory() {
		return new TextElementFactory();
	}
	/**
	 * Returns the TypedItem factory, which is stored under TYPED_ITEM.
	 */
	private PropertyFactory createGuidFactory() {
		return new TypedItemFactory();
	}
	private PropertyFactory createSimpleHeaderValueFactory() {
		return new SimpleHeaderValueFactory();
	}
	private PropertyFactory createTextNodeFactory() {
		return new TextNodeFactory();
	}
	private PropertyFactory createDateValueFactory() {
		return new DateValueFactory();
	}
	private PropertyFactory createConfigValueFactory() {
		return new ConfigValueFactory();
	}
	private PropertyFactory createDatePropertyFactory() {
		return new DatePropertyFactory();
	}
	private PropertyFactory createDateTextFactory() {
		return new DateTextFactory();
	}
	private PropertyFactory createTextDateFactory() {
		return new TextDateFactory();
	}
	private PropertyFactory createFlagFactory() {
		return new FlagFactory();
	}
	private PropertyFactory createStringValueFactory() {
		return new StringValueFactory();
	}
	private PropertyFactory createPlainHeaderValueFactory() {
		return new PlainHeaderValueFactory();
	}
	private PropertyFactory createStringValue2Factory() {
		return new StringValue2Factory();
	}
	private PropertyFactory createFlagValueFactory() {
		return new FlagValueFactory();
	}
	private PropertyFactory createRawHeaderValueFactory() {
		return new RawHeaderValueFactory();
	}
	private PropertyFactory createIntervalRangeFactory() {
		return new IntervalRangeFactory();
	}
	private PropertyFactory createHeaderTokenFactory() {
		return new HeaderTokenFactory();
	}
	private PropertyFactory createConfigStringFactory() {
		return new ConfigStringFactory();
	}
	private PropertyFactory createHeaderParameterFactory() {
		return new HeaderParameterFactory();
	}
	private PropertyFactory createCommaListFactory() {
		return new CommaListFactory();
	}
	private PropertyFactory createHeaderFieldFactory() {
		return new HeaderFieldFactory();
	}
	private PropertyFactory createHeaderEntryFactory() {
		return new HeaderEntryFactory();
	}
	private PropertyFactory createHeaderAttributeFactory() {
		return new HeaderAttributeFactory();
	}
	private PropertyFactory createIntegerValueFactory() {
		return new IntegerValueFactory();
	}
	private PropertyFactory createHeaderItemFactory() {
		return new HeaderItemFactory();
	}
	private PropertyFactory createHeaderElementFactory() {
		return new HeaderElementFactory();
	}
	private PropertyFactory createHeaderSettingFactory() {
		return new HeaderSettingFactory();
	}
	private PropertyFactory createParsedValueFactory() {
		return new ParsedValueFactory();
	}
	private PropertyFactory createHeaderOptionFactory() {
		return new HeaderOptionFactory();
	}
	private PropertyFactory createHeaderPropertyFactory() {
		return new HeaderPropertyFactory();
	}
	private PropertyFactory createHeaderValueItemFactory() {
		return new HeaderValueItemFactory();
	}
	private PropertyFactory createIntegerPropertyFactory() {
		return new IntegerPropertyFactory();
	}
	private PropertyFactory createThreePartFactory() {
		return new ThreePartFactory();
	}
	private PropertyFactory createHeaderTextItemFactory() {
		return new HeaderTextItemFactory();
	}
	private PropertyFactory createHeaderTextFieldFactory() {
		return new HeaderTextFieldFactory();
	}
	private PropertyFactory createIntegerOptionFactory() {
		return new IntegerOptionFactory();
	}
	private PropertyFactory createImapTokenKindFactory() {
		return new ImapTokenKindFactory();
	}
	private PropertyFactory createImapNamedOptionFactory() {
		return new ImapNamedOptionFactory();
	}
	private PropertyFactory createStringOptionFactory() {
		return new StringOptionFactory();
	}
	private PropertyFactory createTextPropertyItemFactory() {
		return new TextPropertyItemFactory();
	}
	private PropertyFactory createStringAttributeFactory() {
		return new StringAttributeFactory();
	}
	private PropertyFactory createParsedValue2Factory() {
		return new ParsedValue2Factory();
	}
	private PropertyFactory createIdElementFactory() {
		return new IdElementFactory();
	}
	private PropertyFactory createToggledTextFactory() {
		return new ToggledTextFactory();
	}
	private PropertyFactory createZoneIdFactory() {
		return new ZoneIdFactory();
	}
	private PropertyFactory createZoneNameFactory() {
		return new ZoneNameFactory();
	}
	private PropertyFactory createTextPropertyFactory() {
		return new TextPropertyFactory();
	}
	private PropertyFactory createTextOptionFactory() {
		return new TextOptionFactory();
	}
	private PropertyFactory createUriOptionFactory() {
		return new UriOptionFactory();
	}
	private PropertyFactory createGroupedValueFactory() {
		return new GroupedValueFactory();
	}
	private PropertyFactory createStandaloneValueFactory() {
		return new StandaloneValueFactory();
	}
	private PropertyFactory createTextValue4Factory() {
		return new TextValue4Factory();
	}
	private PropertyFactory createContentTypeFactory() {
		return new ContentTypeFactory();
	}
	private PropertyFactory createDispositionFactory() {
		return new DispositionFactory();
	}

	/**
	 * Dispatches by name. For example, a name equal to OptionBase.CONTENT_TYPE finds
	 * ContentTypeFactory and returns a new ContentTypeProperty(headers, value). An unregistered
	 * non-empty name such as "X-Custom" returns NamedValue2("X-Custom", headers, value). An empty
	 * name returns NamedValue2(""), and the headers and value are dropped.
	 */
	@Override
	public OptionBase createPropertyByName(String name, VPropertyList headers, String value) {
		// Acts as an out parameter: tryGetValue writes the found factory into slot 0.
		PropertyFactory[] factoryRef = { null };
		boolean found = dictionary.tryGetValue(name, factoryRef);
		PropertyFactory factory = factoryRef[0];
		if (found)
			return factory.createPropertyByName(name, headers, value);
		// names without a registered factory fall back to a generic named value
		else if (isNonEmptyName(name))
			return new NamedValue2(name, headers, value);
		else
			return new NamedValue2(name);
	}

	/**
	 * An empty name has length 0, so the length test makes this return false. That sends
	 * createPropertyByName to the one-argument NamedValue2 constructor.
	 */
	private boolean isNonEmptyName(String name) {
		return StringHelper.containsText(name, "") && (name.length() > "".length());
	}
}
