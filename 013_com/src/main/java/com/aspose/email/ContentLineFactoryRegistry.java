/*
 * Maps a content line's name to the factory that builds its typed ContentLine object, and builds a
 * ToggleableTextItem for any name it does not know. getInstance returns one instance, created
 * eagerly. Its private constructor fills the name-to-factory dictionary once, and after that
 * create only reads it. Each nested class is a stateless ObjectFactory2 whose create passes the
 * content, and in most cases the headers, to one ContentLine subclass constructor. The registry is
 * itself an ObjectFactory2, so callers can pass it anywhere a single factory is expected and let
 * the name pick the concrete type.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class ContentLineFactoryRegistry extends ObjectFactory2 {

    /**
     * Registered under ContentLine.stringConstCapJ. Like every nested factory here it keeps no
     * fields, so the one instance stored in the map can serve every matching line. It passes
     * headers and content to StringProperty3 and ignores the name.
     */
    private static class StringProperty3Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringProperty3(headers, content);
        }
    }

    /**
     * Registered under stringConstCapP; builds an AttachmentContentValue from the headers and
     * content and ignores the name argument.
     */
    private static class AttachmentContentValueFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new AttachmentContentValue(headers, content);
        }
    }

    /**
     * Key stringConstCapQ; passes headers and content unchanged to the TextValue constructor.
     */
    private static class TextValueFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextValue(headers, content);
        }
    }

    /**
     * Key stringConstH, a different constant from stringConstCapH, which selects
     * AddressListProperty; builds a TextValue2.
     */
    private static class TextValue2Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextValue2(headers, content);
        }
    }

    /**
     * Key stringConstCapR; builds a StringListAttribute from headers and content.
     */
    private static class StringListAttributeFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringListAttribute(headers, content);
        }
    }

    /**
     * Key stringConstCapT; returns a new ModelItem on every call, so two lines never share one
     * parsed object.
     */
    private static class ModelItemFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new ModelItem(headers, content);
        }
    }

    /**
     * Key stringConstJ, not stringConstCapJ, which selects StringProperty3; builds a
     * StringAttribute.
     */
    private static class StringAttributeFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringAttribute(headers, content);
        }
    }

    /**
     * Key stringConstCapS; builds a TextItem from the line's headers and content.
     */
    private static class TextItemFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextItem(headers, content);
        }
    }

    /**
     * Key stringConstCapV; builds a GenericValueProperty.
     */
    private static class GenericValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new GenericValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstCapU; builds a FlaggedStringNode from headers and content.
     */
    private static class FlaggedStringNodeFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new FlaggedStringNode(headers, content);
        }
    }

    /**
     * Key stringConstCapB; builds a DefaultItem2, which is registered separately from DefaultItem
     * under stringConstO.
     */
    private static class DefaultItem2Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new DefaultItem2(headers, content);
        }
    }

    /**
     * Key stringConstCapW; builds a PropertyItem.
     */
    private static class PropertyItemFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new PropertyItem(headers, content);
        }
    }

    /**
     * Key stringConstAd; builds a StringSetting from headers and content.
     */
    private static class StringSettingFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringSetting(headers, content);
        }
    }

    /**
     * Key stringConstK; builds a PlainValueProperty.
     */
    private static class PlainValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new PlainValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstL; builds a TextProperty3. TextProperty (stringConstCapF) and TextProperty2
     * (stringConstAs) each have their own key, so the three are never chosen by the same name.
     */
    private static class TextProperty3Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextProperty3(headers, content);
        }
    }

    /**
     * Key stringConstCapN; builds a DateTimeField.
     */
    private static class DateTimeFieldFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new DateTimeField(headers, content);
        }
    }

    /**
     * Key stringConstT; builds a DateTimeValue3.
     */
    private static class DateTimeValue3Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new DateTimeValue3(headers, content);
        }
    }

    /**
     * Key stringConstM; builds a DateStringField from headers and content.
     */
    private static class DateStringFieldFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new DateStringField(headers, content);
        }
    }

    /**
     * Key stringConstCapC; builds a DueDateProperty.
     */
    private static class DueDatePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new DueDateProperty(headers, content);
        }
    }

    /**
     * Key stringConstCapO; builds a UriProperty2, which is separate from UriProperty under
     * stringConstZ.
     */
    private static class UriProperty2Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new UriProperty2(headers, content);
        }
    }

    /**
     * Key stringConstCapX; builds a PropertyStringValue.
     */
    private static class PropertyStringValueFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new PropertyStringValue(headers, content);
        }
    }

    /**
     * Key stringConstCapY; builds a TextValueProperty.
     */
    private static class TextValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstAe; builds a StringPropertyItem.
     */
    private static class StringPropertyItemFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringPropertyItem(headers, content);
        }
    }

    /**
     * Key stringConstCapD; builds a RawValueProperty.
     */
    private static class RawValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new RawValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstN; builds a LiteralValueProperty.
     */
    private static class LiteralValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new LiteralValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstO; builds a DefaultItem.
     */
    private static class DefaultItemFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new DefaultItem(headers, content);
        }
    }

    /**
     * Key stringConstAf; builds a StringArgument. PlainStringArgument and ListArgument are
     * registered under stringConstP and stringConstAg.
     */
    private static class StringArgumentFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringArgument(headers, content);
        }
    }

    /**
     * Key stringConstP; builds a PlainStringArgument.
     */
    private static class PlainStringArgumentFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new PlainStringArgument(headers, content);
        }
    }

    /**
     * Key stringConstAg; builds a ListArgument.
     */
    private static class ListArgumentFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new ListArgument(headers, content);
        }
    }

    /**
     * Key stringConstI; builds an AuthMechanism from headers and content.
     */
    private static class AuthMechanismFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new AuthMechanism(headers, content);
        }
    }

    /**
     * Key stringConstAh; builds a SimpleValueProperty.
     */
    private static class SimpleValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new SimpleValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstQ, a different constant from stringConstCapQ, which selects TextValue; builds
     * a MailAddressHeader.
     */
    private static class MailAddressHeaderFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new MailAddressHeader(headers, content);
        }
    }

    /**
     * Key stringConstR; builds a NumericOptionItem.
     */
    private static class NumericOptionItemFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new NumericOptionItem(headers, content);
        }
    }

    /**
     * Key stringConstAi; builds a BasicValueProperty.
     */
    private static class BasicValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new BasicValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstS; builds a ScalarValueProperty.
     */
    private static class ScalarValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new ScalarValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstF; builds a SingleValueProperty.
     */
    private static class SingleValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new SingleValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstAb; builds a DirectValueProperty.
     */
    private static class DirectValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new DirectValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstCapA; builds a StoredValueProperty.
     */
    private static class StoredValuePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StoredValueProperty(headers, content);
        }
    }

    /**
     * Key stringConstAj; builds a StringProperty, which is distinct from StringProperty2
     * (stringConstY) and StringProperty3 (stringConstCapJ).
     */
    private static class StringPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringProperty(headers, content);
        }
    }

    /**
     * Key stringConstCapZ; builds a TextParameter.
     */
    private static class TextParameterFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextParameter(headers, content);
        }
    }

    /**
     * Key stringConstCapK; builds an IntProperty. The factory passes the content as a String and
     * does no conversion itself.
     */
    private static class IntPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new IntProperty(headers, content);
        }
    }

    /**
     * Key stringConstCapM; builds a ThreePartProperty.
     */
    private static class ThreePartPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new ThreePartProperty(headers, content);
        }
    }

    /**
     * Key stringConstAa; builds a CommaSeparatedListProperty. The factory itself does not split
     * the content string.
     */
    private static class CommaSeparatedListPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new CommaSeparatedListProperty(headers, content);
        }
    }

    /**
     * Key stringConstAc; builds a RecurrenceProperty.
     */
    private static class RecurrencePropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new RecurrenceProperty(headers, content);
        }
    }

    /**
     * Key stringConstU; builds a LongHeaderValue.
     */
    private static class LongHeaderValueFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new LongHeaderValue(headers, content);
        }
    }

    /**
     * Key stringConstV; builds a PropertyKind.
     */
    private static class PropertyKindFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new PropertyKind(headers, content);
        }
    }

    /**
     * Key stringConstAk; builds a MapiStringProperty.
     */
    private static class MapiStringPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new MapiStringProperty(headers, content);
        }
    }

    /**
     * Key stringConstW; builds a ParsedTextProperty.
     */
    private static class ParsedTextPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new ParsedTextProperty(headers, content);
        }
    }

    /**
     * Key stringConstAl; builds a TextAttribute.
     */
    private static class TextAttributeFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextAttribute(headers, content);
        }
    }

    /**
     * Key stringConstX; builds a NamedValue2 from headers and content.
     */
    private static class NamedValue2Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new NamedValue2(headers, content);
        }
    }

    /**
     * Key stringConstCapL; builds a ParsedValueHeader.
     */
    private static class ParsedValueHeaderFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new ParsedValueHeader(headers, content);
        }
    }

    /**
     * Key stringConstCapE; builds a StringNode.
     */
    private static class StringNodeFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringNode(headers, content);
        }
    }

    /**
     * Key stringConstCapF; builds a TextProperty.
     */
    private static class TextPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextProperty(headers, content);
        }
    }

    /**
     * Key stringConstCapG; builds an AddressProperty. AddressListProperty has its own key,
     * stringConstCapH.
     */
    private static class AddressPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new AddressProperty(headers, content);
        }
    }

    /**
     * Key stringConstCapH; builds an AddressListProperty.
     */
    private static class AddressListPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new AddressListProperty(headers, content);
        }
    }

    /**
     * Key stringConstCapI; builds a UrlProperty, which is separate from both UriProperty types.
     */
    private static class UrlPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new UrlProperty(headers, content);
        }
    }

    /**
     * Key stringConstY; builds a StringProperty2.
     */
    private static class StringProperty2Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringProperty2(headers, content);
        }
    }

    /**
     * Key stringConstZ; builds a UriProperty.
     */
    private static class UriPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new UriProperty(headers, content);
        }
    }

    /**
     * Key stringConstG; builds a ValueWithParameters.
     */
    private static class ValueWithParametersFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new ValueWithParameters(headers, content);
        }
    }

    /**
     * Key stringConstAm. It is one of only two factories here, with StringValueHolderFactory, that
     * pass just the content, so the headers collection never reaches the StringValueNode.
     */
    private static class StringValueNodeFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringValueNode(content);
        }
    }

    /**
     * Key stringConstAn; like StringValueNodeFactory it passes only the content, so the headers
     * are dropped.
     */
    private static class StringValueHolderFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringValueHolder(content);
        }
    }

    /**
     * Key stringConstAo; builds a TriStateOption.
     */
    private static class TriStateOptionFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TriStateOption(headers, content);
        }
    }

    /**
     * Key stringConstAp; builds a StringOption.
     */
    private static class StringOptionFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new StringOption(headers, content);
        }
    }

    /**
     * Key stringConstAr; builds a ThreeValueOption.
     */
    private static class ThreeValueOptionFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new ThreeValueOption(headers, content);
        }
    }

    /**
     * Key stringConstAq; builds an AlternateTextProperty.
     */
    private static class AlternateTextPropertyFactory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new AlternateTextProperty(headers, content);
        }
    }

    /**
     * Key stringConstAs; builds a TextProperty2.
     */
    private static class TextProperty2Factory extends ObjectFactory2 {
        @Override
        public ContentLine create(String name, HeaderCollection2 headers, String content){
            return new TextProperty2(headers, content);
        }
    }

    /**
     * Returns the one shared registry. There is no other way to get one, because the constructor
     * is private.
     */
    public static ContentLineFactoryRegistry getInstance() {
        return instance;
    }

    /**
     * Created eagerly during class initialization, which the JVM runs once and makes visible to
     * every thread, so callers of getInstance never see a half-filled dictionary.
     */
    private static final ContentLineFactoryRegistry instance = new ContentLineFactoryRegistry();

    /**
     * Registers sixty-six name-to-factory pairs, one helper call per key. The dictionary is not
     * written anywhere else, so adding a line type means adding a nested factory, a helper and one
     * set_Item call here. A name left out falls through to ToggleableTextItem in create without
     * any error.
     */
    private ContentLineFactoryRegistry(){
        factories.set_Item(ContentLine.stringConstCapJ, stringProperty3Factory());
        factories.set_Item(ContentLine.stringConstCapP, attachmentContentValueFactory());
        factories.set_Item(ContentLine.stringConstCapQ, textValueFactory());
        factories.set_Item(ContentLine.stringConstH, textValue2Factory());
        factories.set_Item(ContentLine.stringConstCapR, stringListAttributeFactory());
        factories.set_Item(ContentLine.stringConstCapT, modelItemFactory());
        factories.set_Item(ContentLine.stringConstJ, stringAttributeFactory());
        factories.set_Item(ContentLine.stringConstCapS, textItemFactory());
        factories.set_Item(ContentLine.stringConstCapV, genericValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstCapU, flaggedStringNodeFactory());
        factories.set_Item(ContentLine.stringConstCapB, defaultItem2Factory());
        factories.set_Item(ContentLine.stringConstCapW, propertyItemFactory());
        factories.set_Item(ContentLine.stringConstAd, stringSettingFactory());
        factories.set_Item(ContentLine.stringConstK, plainValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstL, textProperty3Factory());
        factories.set_Item(ContentLine.stringConstCapN, dateTimeFieldFactory());
        factories.set_Item(ContentLine.stringConstT, dateTimeValue3Factory());
        factories.set_Item(ContentLine.stringConstM, dateStringFieldFactory());
        factories.set_Item(ContentLine.stringConstCapC, dueDatePropertyFactory());
        factories.set_Item(ContentLine.stringConstCapO, uriProperty2Factory());
        factories.set_Item(ContentLine.stringConstCapX, propertyStringValueFactory());
        factories.set_Item(ContentLine.stringConstCapY, textValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstAe, stringPropertyItemFactory());
        factories.set_Item(ContentLine.stringConstCapD, rawValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstN, literalValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstO, defaultItemFactory());
        factories.set_Item(ContentLine.stringConstAf, stringArgumentFactory());
        factories.set_Item(ContentLine.stringConstP, plainStringArgumentFactory());
        factories.set_Item(ContentLine.stringConstAg, listArgumentFactory());
        factories.set_Item(ContentLine.stringConstI, authMechanismFactory());
        factories.set_Item(ContentLine.stringConstAh, simpleValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstQ, mailAddressHeaderFactory());
        factories.set_Item(ContentLine.stringConstR, numericOptionItemFactory());
        factories.set_Item(ContentLine.stringConstAi, basicValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstS, scalarValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstF, singleValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstAb, directValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstCapA, storedValuePropertyFactory());
        factories.set_Item(ContentLine.stringConstAj, stringPropertyFactory());
        factories.set_Item(ContentLine.stringConstCapZ, textParameterFactory());
        factories.set_Item(ContentLine.stringConstCapK, intPropertyFactory());
        factories.set_Item(ContentLine.stringConstCapM, threePartPropertyFactory());
        factories.set_Item(ContentLine.stringConstAa, commaSeparatedListPropertyFactory());
        factories.set_Item(ContentLine.stringConstAc, recurrencePropertyFactory());
        factories.set_Item(ContentLine.stringConstU, longHeaderValueFactory());
        factories.set_Item(ContentLine.stringConstV, propertyKindFactory());
        factories.set_Item(ContentLine.stringConstAk, mapiStringPropertyFactory());
        factories.set_Item(ContentLine.stringConstW, parsedTextPropertyFactory());
        factories.set_Item(ContentLine.stringConstAl, textAttributeFactory());
        factories.set_Item(ContentLine.stringConstX, namedValue2Factory());
        factories.set_Item(ContentLine.stringConstCapL, parsedValueHeaderFactory());
        factories.set_Item(ContentLine.stringConstCapE, stringNodeFactory());
        factories.set_Item(ContentLine.stringConstCapF, textPropertyFactory());
        factories.set_Item(ContentLine.stringConstCapG, addressPropertyFactory());
        factories.set_Item(ContentLine.stringConstCapH, addressListPropertyFactory());
        factories.set_Item(ContentLine.stringConstCapI, urlPropertyFactory());
        factories.set_Item(ContentLine.stringConstY, stringProperty2Factory());
        factories.set_Item(ContentLine.stringConstZ, uriPropertyFactory());
        factories.set_Item(ContentLine.stringConstG, valueWithParametersFactory());
        factories.set_Item(ContentLine.stringConstAm, stringValueNodeFactory());
        factories.set_Item(ContentLine.stringConstAn, stringValueHolderFactory());
        factories.set_Item(ContentLine.stringConstAo, triStateOptionFactory());
        factories.set_Item(ContentLine.stringConstAp, stringOptionFactory());
        factories.set_Item(ContentLine.stringConstAr, threeValueOptionFactory());
        factories.set_Item(ContentLine.stringConstAq, alternateTextPropertyFactory());
        factories.set_Item(ContentLine.stringConstAs, textProperty2Factory());
    }

    /**
     * Declared after the constructor, but Java runs field initializers before the constructor
     * body, so the set_Item calls find the dictionary already created. Only the constructor fills
     * it and only create reads it.
     */
    private Dictionary<String, ObjectFactory2> factories = new Dictionary<String, ObjectFactory2>();
    /**
     * These helpers are called only from the constructor, each one once, so every key gets its own
     * new factory instance.
     */
    private ObjectFactory2 stringProperty3Factory() {
        return new StringProperty3Factory();
    }

    private ObjectFactory2 attachmentContentValueFactory() {
        return new AttachmentContentValueFactory();
    }

    private ObjectFactory2 textValueFactory() {
        return new TextValueFactory();
    }

    private ObjectFactory2 textValue2Factory() {
        return new TextValue2Factory();
    }

    private ObjectFactory2 stringListAttributeFactory() {
        return new StringListAttributeFactory();
    }

    private ObjectFactory2 modelItemFactory() {
        return new ModelItemFactory();
    }

    private ObjectFactory2 stringAttributeFactory() {
        return new StringAttributeFactory();
    }

    private ObjectFactory2 textItemFactory() {
        return new TextItemFactory();
    }

    private ObjectFactory2 genericValuePropertyFactory() {
        return new GenericValuePropertyFactory();
    }

    private ObjectFactory2 flaggedStringNodeFactory() {
        return new FlaggedStringNodeFactory();
    }

    private ObjectFactory2 defaultItem2Factory() {
        return new DefaultItem2Factory();
    }

    private ObjectFactory2 propertyItemFactory() {
        return new PropertyItemFactory();
    }

    private ObjectFactory2 stringSettingFactory() {
        return new StringSettingFactory();
    }

    private ObjectFactory2 plainValuePropertyFactory() {
        return new PlainValuePropertyFactory();
    }

    private ObjectFactory2 textProperty3Factory() {
        return new TextProperty3Factory();
    }

    private ObjectFactory2 dateTimeFieldFactory() {
        return new DateTimeFieldFactory();
    }

    private ObjectFactory2 dateTimeValue3Factory() {
        return new DateTimeValue3Factory();
    }

    private ObjectFactory2 dateStringFieldFactory() {
        return new DateStringFieldFactory();
    }

    private ObjectFactory2 dueDatePropertyFactory() {
        return new DueDatePropertyFactory();
    }

    private ObjectFactory2 uriProperty2Factory() {
        return new UriProperty2Factory();
    }

    private ObjectFactory2 propertyStringValueFactory() {
        return new PropertyStringValueFactory();
    }

    private ObjectFactory2 textValuePropertyFactory() {
        return new TextValuePropertyFactory();
    }

    private ObjectFactory2 stringPropertyItemFactory() {
        return new StringPropertyItemFactory();
    }

    private ObjectFactory2 rawValuePropertyFactory() {
        return new RawValuePropertyFactory();
    }

    private ObjectFactory2 literalValuePropertyFactory() {
        return new LiteralValuePropertyFactory();
    }

    private ObjectFactory2 defaultItemFactory() {
        return new DefaultItemFactory();
    }

    private ObjectFactory2 stringArgumentFactory() {
        return new StringArgumentFactory();
    }

    private ObjectFactory2 plainStringArgumentFactory() {
        return new PlainStringArgumentFactory();
    }

    private ObjectFactory2 listArgumentFactory() {
        return new ListArgumentFactory();
    }

    private ObjectFactory2 authMechanismFactory() {
        return new AuthMechanismFactory();
    }

    private ObjectFactory2 simpleValuePropertyFactory() {
        return new SimpleValuePropertyFactory();
    }

    private ObjectFactory2 mailAddressHeaderFactory() {
        return new MailAddressHeaderFactory();
    }

    private ObjectFactory2 numericOptionItemFactory() {
        return new NumericOptionItemFactory();
    }

    private ObjectFactory2 basicValuePropertyFactory() {
        return new BasicValuePropertyFactory();
    }

    private ObjectFactory2 scalarValuePropertyFactory() {
        return new ScalarValuePropertyFactory();
    }

    private ObjectFactory2 singleValuePropertyFactory() {
        return new SingleValuePropertyFactory();
    }

    private ObjectFactory2 directValuePropertyFactory() {
        return new DirectValuePropertyFactory();
    }

    private ObjectFactory2 storedValuePropertyFactory() {
        return new StoredValuePropertyFactory();
    }

    private ObjectFactory2 stringPropertyFactory() {
        return new StringPropertyFactory();
    }

    private ObjectFactory2 textParameterFactory() {
        return new TextParameterFactory();
    }

    private ObjectFactory2 intPropertyFactory() {
        return new IntPropertyFactory();
    }

    private ObjectFactory2 threePartPropertyFactory() {
        return new ThreePartPropertyFactory();
    }

    private ObjectFactory2 commaSeparatedListPropertyFactory() {
        return new CommaSeparatedListPropertyFactory();
    }

    private ObjectFactory2 recurrencePropertyFactory() {
        return new RecurrencePropertyFactory();
    }

    private ObjectFactory2 longHeaderValueFactory() {
        return new LongHeaderValueFactory();
    }

    private ObjectFactory2 propertyKindFactory() {
        return new PropertyKindFactory();
    }

    private ObjectFactory2 mapiStringPropertyFactory() {
        return new MapiStringPropertyFactory();
    }

    private ObjectFactory2 parsedTextPropertyFactory() {
        return new ParsedTextPropertyFactory();
    }

    private ObjectFactory2 textAttributeFactory() {
        return new TextAttributeFactory();
    }

    private ObjectFactory2 namedValue2Factory() {
        return new NamedValue2Factory();
    }

    private ObjectFactory2 parsedValueHeaderFactory() {
        return new ParsedValueHeaderFactory();
    }

    private ObjectFactory2 stringNodeFactory() {
        return new StringNodeFactory();
    }

    private ObjectFactory2 textPropertyFactory() {
        return new TextPropertyFactory();
    }

    private ObjectFactory2 addressPropertyFactory() {
        return new AddressPropertyFactory();
    }

    private ObjectFactory2 addressListPropertyFactory() {
        return new AddressListPropertyFactory();
    }

    private ObjectFactory2 urlPropertyFactory() {
        return new UrlPropertyFactory();
    }

    private ObjectFactory2 stringProperty2Factory() {
        return new StringProperty2Factory();
    }

    private ObjectFactory2 uriPropertyFactory() {
        return new UriPropertyFactory();
    }

    private ObjectFactory2 valueWithParametersFactory() {
        return new ValueWithParametersFactory();
    }

    private ObjectFactory2 stringValueNodeFactory() {
        return new StringValueNodeFactory();
    }

    private ObjectFactory2 stringValueHolderFactory() {
        return new StringValueHolderFactory();
    }

    private ObjectFactory2 triStateOptionFactory() {
        return new TriStateOptionFactory();
    }

    private ObjectFactory2 stringOptionFactory() {
        return new StringOptionFactory();
    }

    private ObjectFactory2 threeValueOptionFactory() {
        return new ThreeValueOptionFactory();
    }

    private ObjectFactory2 alternateTextPropertyFactory() {
        return new AlternateTextPropertyFactory();
    }

    private ObjectFactory2 textProperty2Factory() {
        return new TextProperty2Factory();
    }

    /**
     * Looks up the name and delegates to the registered factory. Every registered factory ignores
     * the name, while the ToggleableTextItem fallback receives it, so unknown lines keep their
     * name. Example: a name equal to ContentLine.stringConstCapK yields an IntProperty, and a name
     * with no entry yields a ToggleableTextItem.
     */
    @Override
    public ContentLine create(String name, HeaderCollection2 headers, String content) {
        // names without a registered factory fall back to a generic line
        ObjectFactory2[] factory = new ObjectFactory2[] { null };
        // The one-element array serves as an out parameter: tryGetValue writes the found factory
        // into slot 0 and returns whether the key was present.
        if (factories.tryGetValue(name, factory))
            return factory[0].create(name, headers, content);
        else
            return new ToggleableTextItem(name, headers, content);
    }
}
