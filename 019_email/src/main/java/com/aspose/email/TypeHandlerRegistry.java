/*
 * Maps header field keys to small factories, each of which builds a typed HeaderField from a
 * parameter list and a raw value. One shared instance is created when the class loads, and its
 * constructor fills the handlers dictionary once. createHandler looks the key up and delegates to
 * the matching factory, falling back to ImapTaggedValue when no key matches. Because the registry
 * is itself a HeaderFieldFactory, callers can use it wherever a single factory is expected.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class TypeHandlerRegistry extends HeaderFieldFactory {
    /**
     * Not private or final, so code in this package can add or replace entries after construction.
     * createHandler reads it on every call, and because one instance is shared, such changes
     * affect every caller.
     */
    Dictionary<String, HeaderFieldFactory> handlers;

    /**
     * Every nested factory ignores the name argument and returns a new field object per call, so
     * no field is ever shared between calls. All but two of them pass both the parameters and the
     * raw value on.
     */
    private static class EwsStringValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            // This is the pattern all the factories below follow; only the constructed type
            // differs, and the key it serves is chosen in the registry constructor.
            return new EwsStringValue(parameters, rawValue);
        }
    }

    private static class BinaryHeaderValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new BinaryHeaderValue(parameters, rawValue);
        }
    }

    private static class TextHeaderValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextHeaderValue(parameters, rawValue);
        }
    }

    private static class JsonStringFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new JsonString(parameters, rawValue);
        }
    }

    private static class LiteralUpperRFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralUpperRField(parameters, rawValue);
        }
    }

    private static class TextValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextValue(parameters, rawValue);
        }
    }

    private static class LiteralJFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralJField(parameters, rawValue);
        }
    }

    private static class NamedItemFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new NamedItem(parameters, rawValue);
        }
    }

    private static class NamedToggleFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new NamedToggle(parameters, rawValue);
        }
    }

    private static class StringPropertyFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new StringProperty(parameters, rawValue);
        }
    }

    private static class BlobValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new BlobValue(parameters, rawValue);
        }
    }

    private static class NamedSwitchItemFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new NamedSwitchItem(parameters, rawValue);
        }
    }

    private static class TextSettingFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextSetting(parameters, rawValue);
        }
    }

    private static class MailboxHeaderFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new MailboxHeader(parameters, rawValue);
        }
    }

    private static class StringProperty2Factory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new StringProperty2(parameters, rawValue);
        }
    }

    private static class DatePropertyFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new DateProperty(parameters, rawValue);
        }
    }

    private static class DateStringPropertyFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new DateStringProperty(parameters, rawValue);
        }
    }

    private static class TextProperty3Factory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextProperty3(parameters, rawValue);
        }
    }

    private static class TextHeaderFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextHeader(parameters, rawValue);
        }
    }

    private static class TextHolder2Factory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextHolder2(parameters, rawValue);
        }
    }

    private static class MapiExceptionFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new MapiException(parameters, rawValue);
        }
    }

    private static class TextProperty4Factory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextProperty4(parameters, rawValue);
        }
    }

    private static class NamedFlagItemFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new NamedFlagItem(parameters, rawValue);
        }
    }

    private static class FreebusyStringValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new FreebusyStringValue(parameters, rawValue);
        }
    }

    private static class TimePairValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TimePairValue(parameters, rawValue);
        }
    }

    private static class CalendarEntryFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new CalendarEntry(parameters, rawValue);
        }
    }

    private static class LiteralAfFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralAfField(parameters, rawValue);
        }
    }

    private static class LiteralPFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralPField(parameters, rawValue);
        }
    }

    private static class CommaListHeaderFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new CommaListHeader(parameters, rawValue);
        }
    }

    private static class ProtocolTypeFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new ProtocolType(parameters, rawValue);
        }
    }

    private static class StringItemFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new StringItem(parameters, rawValue);
        }
    }

    private static class LiteralQFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralQField(parameters, rawValue);
        }
    }

    private static class LiteralRFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralRField(parameters, rawValue);
        }
    }

    private static class LiteralAiFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralAiField(parameters, rawValue);
        }
    }

    private static class ProtectionLevelFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new ProtectionLevel(parameters, rawValue);
        }
    }

    private static class LiteralFFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralFField(parameters, rawValue);
        }
    }

    private static class LiteralAbFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralAbField(parameters, rawValue);
        }
    }

    private static class LiteralUpperAFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralUpperAField(parameters, rawValue);
        }
    }

    private static class LiteralAjFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralAjField(parameters, rawValue);
        }
    }

    private static class LiteralUpperZFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralUpperZField(parameters, rawValue);
        }
    }

    private static class LiteralUpperKFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralUpperKField(parameters, rawValue);
        }
    }

    private static class LiteralUpperMFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralUpperMField(parameters, rawValue);
        }
    }

    private static class LiteralAaFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralAaField(parameters, rawValue);
        }
    }

    private static class RecurrenceRulePropertyFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new RecurrenceRuleProperty(parameters, rawValue);
        }
    }

    private static class LongFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LongField(parameters, rawValue);
        }
    }

    private static class MailContentTypeFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new MailContentType(parameters, rawValue);
        }
    }

    private static class ImapStringTokenFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new ImapStringToken(parameters, rawValue);
        }
    }

    private static class LiteralWFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new LiteralWField(parameters, rawValue);
        }
    }

    private static class TextItemFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextItem(parameters, rawValue);
        }
    }

    private static class HeaderTokenFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new HeaderToken(parameters, rawValue);
        }
    }

    private static class HeaderValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new HeaderValue(parameters, rawValue);
        }
    }

    private static class TextElementFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextElement(parameters, rawValue);
        }
    }

    private static class TextValueElementFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextValueElement(parameters, rawValue);
        }
    }

    private static class TimeSpanValueElementFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TimeSpanValueElement(parameters, rawValue);
        }
    }

    private static class DurationValueElementFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new DurationValueElement(parameters, rawValue);
        }
    }

    private static class StringValueElementFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new StringValueElement(parameters, rawValue);
        }
    }

    private static class TextProperty2Factory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TextProperty2(parameters, rawValue);
        }
    }

    private static class UriPropertyFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new UriProperty(parameters, rawValue);
        }
    }

    private static class VCardParameterValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new VCardParameterValue(parameters, rawValue);
        }
    }

    private static class LiteralAmFieldFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            // This factory passes only the raw value, so any parameters supplied for this key are
            // dropped.
            return new LiteralAmField(rawValue);
        }
    }

    private static class StringProperty3Factory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            // This factory also drops the parameters and builds its field from the raw value
            // alone.
            return new StringProperty3(rawValue);
        }
    }

    private static class IndexedValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new IndexedValue(parameters, rawValue);
        }
    }

    private static class CodeValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new CodeValue(parameters, rawValue);
        }
    }

    private static class TriStateValueFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new TriStateValue(parameters, rawValue);
        }
    }

    private static class PropertyStringFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new PropertyString(parameters, rawValue);
        }
    }

    private static class ExtensionNameFactory extends HeaderFieldFactory {
        @Override
        public HeaderField createHandler(String name, NamedValueList parameters, String rawValue) {
            return new ExtensionName(parameters, rawValue);
        }
    }

    /**
     * Returns the same object on every call; there is no per-caller copy.
     */
    public static TypeHandlerRegistry getInstance() {
        return instance;
    }

    private static final TypeHandlerRegistry instance;

    static {
        instance = new TypeHandlerRegistry();
    }

    /**
     * Being private, this constructor can run only from inside the class, so the static instance
     * is the only registry the class creates.
     */
    private TypeHandlerRegistry() {
        handlers = new Dictionary<String, HeaderFieldFactory>();


        // set_Item writes or overwrites, so if two HeaderField constants held the same string, the
        // later registration would replace the earlier one. Each key ends up with exactly one
        // factory, and that factory lives as long as the registry.
        handlers.set_Item(HeaderField.literalUpperJ, createEwsStringValueFactory());
        handlers.set_Item(HeaderField.literalUpperP, createBinaryHeaderValueFactory());
        handlers.set_Item(HeaderField.literalUpperQ, createTextHeaderValueFactory());
        handlers.set_Item(HeaderField.literalH, createJsonStringFactory());
        handlers.set_Item(HeaderField.literalUpperR, createLiteralUpperRFieldFactory());
        handlers.set_Item(HeaderField.literalUpperT, createTextValueFactory());
        handlers.set_Item(HeaderField.literalJ, createLiteralJFieldFactory());
        handlers.set_Item(HeaderField.literalUpperS, createNamedItemFactory());
        handlers.set_Item(HeaderField.literalUpperV, createNamedToggleFactory());
        handlers.set_Item(HeaderField.literalUpperU, createStringPropertyFactory());
        handlers.set_Item(HeaderField.literalUpperB, createBlobValueFactory());
        handlers.set_Item(HeaderField.literalUpperW, createNamedSwitchItemFactory());
        handlers.set_Item(HeaderField.literalAd, createTextSettingFactory());
        handlers.set_Item(HeaderField.literalK, createMailboxHeaderFactory());
        handlers.set_Item(HeaderField.literalL, createStringProperty2Factory());
        handlers.set_Item(HeaderField.literalUpperN, createDatePropertyFactory());
        handlers.set_Item(HeaderField.literalT, createDateStringPropertyFactory());
        handlers.set_Item(HeaderField.literalM, createTextProperty3Factory());
        handlers.set_Item(HeaderField.literalUpperC, createTextHeaderFactory());
        handlers.set_Item(HeaderField.literalUpperO, createTextHolder2Factory());
        handlers.set_Item(HeaderField.literalUpperX, createMapiExceptionFactory());
        handlers.set_Item(HeaderField.literalUpperY, createTextProperty4Factory());
        handlers.set_Item(HeaderField.literalAe, createNamedFlagItemFactory());
        handlers.set_Item(HeaderField.literalUpperD, createFreebusyStringValueFactory());
        handlers.set_Item(HeaderField.literalN, createTimePairValueFactory());
        handlers.set_Item(HeaderField.literalO, createCalendarEntryFactory());
        handlers.set_Item(HeaderField.literalAf, createLiteralAfFieldFactory());
        handlers.set_Item(HeaderField.literalP, createLiteralPFieldFactory());
        handlers.set_Item(HeaderField.literalAg, createCommaListHeaderFactory());
        handlers.set_Item(HeaderField.literalI, createProtocolTypeFactory());
        handlers.set_Item(HeaderField.literalAh, createStringItemFactory());
        handlers.set_Item(HeaderField.literalQ, createLiteralQFieldFactory());
        handlers.set_Item(HeaderField.literalR, createLiteralRFieldFactory());
        handlers.set_Item(HeaderField.literalAi, createLiteralAiFieldFactory());
        handlers.set_Item(HeaderField.literalS, createProtectionLevelFactory());
        handlers.set_Item(HeaderField.literalF, createLiteralFFieldFactory());
        handlers.set_Item(HeaderField.literalAb, createLiteralAbFieldFactory());
        handlers.set_Item(HeaderField.literalUpperA, createLiteralUpperAFieldFactory());
        handlers.set_Item(HeaderField.literalAj, createLiteralAjFieldFactory());
        handlers.set_Item(HeaderField.literalUpperZ, createLiteralUpperZFieldFactory());
        handlers.set_Item(HeaderField.literalUpperK, createLiteralUpperKFieldFactory());
        handlers.set_Item(HeaderField.literalUpperM, createLiteralUpperMFieldFactory());
        handlers.set_Item(HeaderField.literalAa, createLiteralAaFieldFactory());
        handlers.set_Item(HeaderField.literalAc, createRecurrenceRulePropertyFactory());
        handlers.set_Item(HeaderField.literalU, createLongFieldFactory());
        handlers.set_Item(HeaderField.literalV, createMailContentTypeFactory());
        handlers.set_Item(HeaderField.literalAk, createImapStringTokenFactory());
        handlers.set_Item(HeaderField.literalW, createLiteralWFieldFactory());
        handlers.set_Item(HeaderField.literalAl, createTextItemFactory());
        handlers.set_Item(HeaderField.literalX, createHeaderTokenFactory());
        handlers.set_Item(HeaderField.literalUpperL, createHeaderValueFactory());
        handlers.set_Item(HeaderField.literalUpperE, createTextElementFactory());
        handlers.set_Item(HeaderField.literalUpperF, createTextValueElementFactory());
        handlers.set_Item(HeaderField.literalUpperG, createTimeSpanValueElementFactory());
        handlers.set_Item(HeaderField.literalUpperH, createDurationValueElementFactory());
        handlers.set_Item(HeaderField.literalUpperI, createStringValueElementFactory());
        handlers.set_Item(HeaderField.literalY, createTextProperty2Factory());
        handlers.set_Item(HeaderField.literalZ, createUriPropertyFactory());
        handlers.set_Item(HeaderField.literalG, createVCardParameterValueFactory());
        handlers.set_Item(HeaderField.literalAm, createLiteralAmFieldFactory());
        handlers.set_Item(HeaderField.literalAn, createStringProperty3Factory());
        handlers.set_Item(HeaderField.literalAo, createIndexedValueFactory());
        handlers.set_Item(HeaderField.literalAp, createCodeValueFactory());

        // This key is registered out of alphabetical sequence. The order matters only if two keys
        // coincide, because then the later set_Item wins.
        handlers.set_Item(HeaderField.literalAr, createTriStateValueFactory());

        handlers.set_Item(HeaderField.literalAq, createPropertyStringFactory());
        handlers.set_Item(HeaderField.literalAs, createExtensionNameFactory());


    }

    /**
     * Each create method returns a fresh factory instance. Since the constructor calls each one
     * once, a single factory serves all requests for its key.
     */
    private HeaderFieldFactory createEwsStringValueFactory() {
        return new EwsStringValueFactory();
    }

    private HeaderFieldFactory createBinaryHeaderValueFactory() {
        return new BinaryHeaderValueFactory();
    }

    private HeaderFieldFactory createTextHeaderValueFactory() {
        return new TextHeaderValueFactory();
    }

    private HeaderFieldFactory createJsonStringFactory() {
        return new JsonStringFactory();
    }

    private HeaderFieldFactory createLiteralUpperRFieldFactory() {
        return new LiteralUpperRFieldFactory();
    }

    private HeaderFieldFactory createTextValueFactory() {
        return new TextValueFactory();
    }

    private HeaderFieldFactory createLiteralJFieldFactory() {
        return new LiteralJFieldFactory();
    }

    private HeaderFieldFactory createNamedItemFactory() {
        return new NamedItemFactory();
    }

    private HeaderFieldFactory createNamedToggleFactory() {
        return new NamedToggleFactory();
    }

    private HeaderFieldFactory createStringPropertyFactory() {
        return new StringPropertyFactory();
    }

    private HeaderFieldFactory createBlobValueFactory() {
        return new BlobValueFactory();
    }

    private HeaderFieldFactory createNamedSwitchItemFactory() {
        return new NamedSwitchItemFactory();
    }

    private HeaderFieldFactory createTextSettingFactory() {
        return new TextSettingFactory();
    }

    private HeaderFieldFactory createMailboxHeaderFactory() {
        return new MailboxHeaderFactory();
    }

    private HeaderFieldFactory createStringProperty2Factory() {
        return new StringProperty2Factory();
    }

    private HeaderFieldFactory createDatePropertyFactory() {
        return new DatePropertyFactory();
    }

    private HeaderFieldFactory createDateStringPropertyFactory() {
        return new DateStringPropertyFactory();
    }

    private HeaderFieldFactory createTextProperty3Factory() {
        return new TextProperty3Factory();
    }

    private HeaderFieldFactory createTextHeaderFactory() {
        return new TextHeaderFactory();
    }

    private HeaderFieldFactory createTextHolder2Factory() {
        return new TextHolder2Factory();
    }

    private HeaderFieldFactory createMapiExceptionFactory() {
        return new MapiExceptionFactory();
    }

    private HeaderFieldFactory createTextProperty4Factory() {
        return new TextProperty4Factory();
    }

    private HeaderFieldFactory createNamedFlagItemFactory() {
        return new NamedFlagItemFactory();
    }

    private HeaderFieldFactory createFreebusyStringValueFactory() {
        return new FreebusyStringValueFactory();
    }

    private HeaderFieldFactory createTimePairValueFactory() {
        return new TimePairValueFactory();
    }

    private HeaderFieldFactory createCalendarEntryFactory() {
        return new CalendarEntryFactory();
    }

    private HeaderFieldFactory createLiteralAfFieldFactory() {
        return new LiteralAfFieldFactory();
    }

    private HeaderFieldFactory createLiteralPFieldFactory() {
        return new LiteralPFieldFactory();
    }

    private HeaderFieldFactory createCommaListHeaderFactory() {
        return new CommaListHeaderFactory();
    }

    private HeaderFieldFactory createProtocolTypeFactory() {
        return new ProtocolTypeFactory();
    }

    private HeaderFieldFactory createStringItemFactory() {
        return new StringItemFactory();
    }

    private HeaderFieldFactory createLiteralQFieldFactory() {
        return new LiteralQFieldFactory();
    }

    private HeaderFieldFactory createLiteralRFieldFactory() {
        return new LiteralRFieldFactory();
    }

    private HeaderFieldFactory createLiteralAiFieldFactory() {
        return new LiteralAiFieldFactory();
    }

    private HeaderFieldFactory createProtectionLevelFactory() {
        return new ProtectionLevelFactory();
    }

    private HeaderFieldFactory createLiteralFFieldFactory() {
        return new LiteralFFieldFactory();
    }

    private HeaderFieldFactory createLiteralAbFieldFactory() {
        return new LiteralAbFieldFactory();
    }

    private HeaderFieldFactory createLiteralUpperAFieldFactory() {
        return new LiteralUpperAFieldFactory();
    }

    private HeaderFieldFactory createLiteralAjFieldFactory() {
        return new LiteralAjFieldFactory();
    }

    private HeaderFieldFactory createLiteralUpperZFieldFactory() {
        return new LiteralUpperZFieldFactory();
    }

    private HeaderFieldFactory createLiteralUpperKFieldFactory() {
        return new LiteralUpperKFieldFactory();
    }

    private HeaderFieldFactory createLiteralUpperMFieldFactory() {
        return new LiteralUpperMFieldFactory();
    }

    private HeaderFieldFactory createLiteralAaFieldFactory() {
        return new LiteralAaFieldFactory();
    }

    private HeaderFieldFactory createRecurrenceRulePropertyFactory() {
        return new RecurrenceRulePropertyFactory();
    }

    private HeaderFieldFactory createLongFieldFactory() {
        return new LongFieldFactory();
    }

    private HeaderFieldFactory createMailContentTypeFactory() {
        return new MailContentTypeFactory();
    }

    private HeaderFieldFactory createImapStringTokenFactory() {
        return new ImapStringTokenFactory();
    }

    private HeaderFieldFactory createLiteralWFieldFactory() {
        return new LiteralWFieldFactory();
    }

    private HeaderFieldFactory createTextItemFactory() {
        return new TextItemFactory();
    }

    private HeaderFieldFactory createHeaderTokenFactory() {
        return new HeaderTokenFactory();
    }

    private HeaderFieldFactory createHeaderValueFactory() {
        return new HeaderValueFactory();
    }

    private HeaderFieldFactory createTextElementFactory() {
        return new TextElementFactory();
    }

    private HeaderFieldFactory createTextValueElementFactory() {
        return new TextValueElementFactory();
    }

    private HeaderFieldFactory createTimeSpanValueElementFactory() {
        return new TimeSpanValueElementFactory();
    }

    private HeaderFieldFactory createDurationValueElementFactory() {
        return new DurationValueElementFactory();
    }

    private HeaderFieldFactory createStringValueElementFactory() {
        return new StringValueElementFactory();
    }

    private HeaderFieldFactory createTextProperty2Factory() {
        return new TextProperty2Factory();
    }

    private HeaderFieldFactory createUriPropertyFactory() {
        return new UriPropertyFactory();
    }

    private HeaderFieldFactory createVCardParameterValueFactory() {
        return new VCardParameterValueFactory();
    }

    private HeaderFieldFactory createLiteralAmFieldFactory() {
        return new LiteralAmFieldFactory();
    }

    private HeaderFieldFactory createStringProperty3Factory() {
        return new StringProperty3Factory();
    }

    private HeaderFieldFactory createIndexedValueFactory() {
        return new IndexedValueFactory();
    }

    private HeaderFieldFactory createCodeValueFactory() {
        return new CodeValueFactory();
    }

    private HeaderFieldFactory createPropertyStringFactory() {
        return new PropertyStringFactory();
    }

    private HeaderFieldFactory createExtensionNameFactory() {
        return new ExtensionNameFactory();
    }

    private HeaderFieldFactory createTriStateValueFactory() {
        return new TriStateValueFactory();
    }


    /**
     * Here the second argument is the parameter list and the third is the raw value, matching the
     * parameters and rawValue of the nested factories. The token doubles as the lookup key and the
     * name passed on.
     */
    @Override
    public HeaderField createHandler(String token, NamedValueList value, String comment) {
        // The one-slot array acts as an out parameter that tryGetValue fills when the key is
        // present.
        HeaderFieldFactory[] handler = {null};
        boolean found = this.handlers.tryGetValue(token, handler);
        if (found) {
            // The token is handed on, but every registered factory ignores it, so the resulting
            // field is shaped only by the parameters and the raw value.
            return handler[0].createHandler(token, value, comment);
        } else {
            // Unknown keys still yield a field rather than null. Unlike the registered factories,
            // this fallback keeps the token, so the name survives.
            return new ImapTaggedValue(token, value, comment);
        }

    }
}
