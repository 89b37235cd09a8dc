/*
 * Keeps one factory per header field type name in a single shared builder and creates fields by
 * looking the name up and delegating to that factory. Names with no factory get a generic
 * StringPropertyValue2 that keeps both name and value. Factories for types with predefined values
 * build a candidate, compare it with each shared instance by isSameAs and return the first match,
 * so repeated equal values share one object. All other factories wrap the value in a new field on
 * every call. Registration happens once, in the private constructor run when the singleton is
 * created.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Creates header fields by name, using the factory registered for that name.
 */
class ParameterBuilder implements HeaderFieldFactory {
    /**
     * Factory for the basic type; ignores the name and returns a new BasicField for each call, so
     * no instance is shared between calls.
     */
    private static class BasicFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public BasicFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new BasicField(value);
        }
    }

    /**
     * Factory for the IMAP text type; each call returns a fresh ImapTextValue built from the value
     * alone.
     */
    private static class ImapTextValueResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public ImapTextValueResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new ImapTextValue(value);
        }
    }

    /**
     * Factory registered under a literal key rather than a HeaderField constant; each call returns
     * a fresh FixedTextSetting.
     */
    private static class FixedTextSettingResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public FixedTextSettingResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new FixedTextSetting(value);
        }
    }

    /**
     * Factory for the standard parameter type that returns one of the five shared
     * StandardParameter values when the input matches one.
     */
    private static class StandardParameterResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public StandardParameterResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            // The candidate is built first so isSameAs compares the parsed form of the input; if
            // it matches VALUE_3, the candidate is dropped and the shared VALUE_3 is returned, so
            // two equal inputs yield the same object.
            StandardParameter delta = new StandardParameter(value);
            if (StandardParameter.VALUE_1.isSameAs(delta)) {
                return StandardParameter.VALUE_1;
            }
            if (StandardParameter.VALUE_2.isSameAs(delta)) {
                return StandardParameter.VALUE_2;
            }
            if (StandardParameter.VALUE_3.isSameAs(delta)) {
                return StandardParameter.VALUE_3;
            }
            if (StandardParameter.VALUE_4.isSameAs(delta)) {
                return StandardParameter.VALUE_4;
            }
            if (StandardParameter.VALUE_5.isSameAs(delta)) {
                return StandardParameter.VALUE_5;
            }
            // No shared value matched, so the caller receives this new candidate.
            return delta;
        }
    }

    /**
     * Factory for the wrapped value type; every call builds a new WrappedValueProperty from the
     * value.
     */
    private static class WrappedValuePropertyResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public WrappedValuePropertyResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new WrappedValueProperty(value);
        }
    }

    /**
     * Factory for the token command type; every call builds a new TokenCommand.
     */
    private static class TokenCommandResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public TokenCommandResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new TokenCommand(value);
        }
    }

    /**
     * Factory for the text value type; every call builds a new TextValue.
     */
    private static class TextValueResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public TextValueResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new TextValue(value);
        }
    }

    /**
     * Factory for the name token type that substitutes the shared secondary or quinary instance
     * when the input matches, checking secondary first.
     */
    private static class NameTokenResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public NameTokenResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            NameToken definition = new NameToken(value);
            if (NameToken.secondary.isSameAs(definition)) {
                return NameToken.secondary;
            }
            if (NameToken.quinary.isSameAs(definition)) {
                return NameToken.quinary;
            }
            // Any other value keeps its own new NameToken.
            return definition;
        }
    }

    /**
     * Factory for the literal type; every call builds a new LiteralField.
     */
    private static class LiteralFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public LiteralFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new LiteralField(value);
        }
    }

    /**
     * Factory for the text constant type that substitutes one of four shared instances, checked in
     * the order 1, 2, 4, 3; if isSameAs matches more than one, the earlier in this order wins.
     */
    private static class TextConstantResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public TextConstantResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            TextConstant error = new TextConstant(value);
            if (TextConstant.PLACEHOLDER_1.isSameAs(error)) {
                return TextConstant.PLACEHOLDER_1;
            }
            if (TextConstant.PLACEHOLDER_2.isSameAs(error)) {
                return TextConstant.PLACEHOLDER_2;
            }
            if (TextConstant.PLACEHOLDER_4.isSameAs(error)) {
                return TextConstant.PLACEHOLDER_4;
            }
            if (TextConstant.PLACEHOLDER_3.isSameAs(error)) {
                return TextConstant.PLACEHOLDER_3;
            }
            // Unmatched values are returned as the new TextConstant.
            return error;
        }
    }

    /**
     * Factory for the string type; every call builds a new StringField.
     */
    private static class StringFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public StringFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new StringField(value);
        }
    }

    /**
     * Factory for the string property type; it builds StringPropertyValue, which is a different
     * class from the StringPropertyValue2 fallback used for unregistered names.
     */
    private static class StringPropertyValueResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public StringPropertyValueResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new StringPropertyValue(value);
        }
    }

    /**
     * Factory for the content-kind type that maps input onto one of the seven shared ContentKind
     * instances when possible.
     */
    private static class ContentKindResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public ContentKindResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            // Because ContentKind unquotes in its constructor, a quoted input and its unquoted
            // text both reach isSameAs in unquoted form.
            ContentKind option = new ContentKind(value);
            if (ContentKind.KIND_1.isSameAs(option)) {
                return ContentKind.KIND_1;
            }
            if (ContentKind.KIND_2.isSameAs(option)) {
                return ContentKind.KIND_2;
            }
            if (ContentKind.KIND_3.isSameAs(option)) {
                return ContentKind.KIND_3;
            }
            if (ContentKind.KIND_4.isSameAs(option)) {
                return ContentKind.KIND_4;
            }
            if (ContentKind.KIND_5.isSameAs(option)) {
                return ContentKind.KIND_5;
            }
            if (ContentKind.KIND_6.isSameAs(option)) {
                return ContentKind.KIND_6;
            }
            if (ContentKind.KIND_7.isSameAs(option)) {
                return ContentKind.KIND_7;
            }
            // After seven failed comparisons the new ContentKind is returned.
            return option;
        }
    }

    /**
     * Factory for the choice type; VALUE_2 is checked before VALUE_1, so if both match, VALUE_2 is
     * returned.
     */
    private static class ChoiceFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public ChoiceFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            ChoiceField option = new ChoiceField(value);
            if (ChoiceField.VALUE_2.isSameAs(option)) {
                return ChoiceField.VALUE_2;
            }
            if (ChoiceField.VALUE_1.isSameAs(option)) {
                return ChoiceField.VALUE_1;
            }
            return option;
        }
    }

    /**
     * Factory for the option type that substitutes the shared VALUE_1 or VALUE_2, in that order.
     */
    private static class OptionFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public OptionFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            OptionField indicator = new OptionField(value);
            if (OptionField.VALUE_1.isSameAs(indicator)) {
                return OptionField.VALUE_1;
            }
            if (OptionField.VALUE_2.isSameAs(indicator)) {
                return OptionField.VALUE_2;
            }
            return indicator;
        }
    }

    /**
     * Factory for the charset type that substitutes one of three shared CharsetField values, in
     * order 1, 2, 3.
     */
    private static class CharsetFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public CharsetFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            CharsetField encoderVal = new CharsetField(value);
            if (CharsetField.VALUE_1.isSameAs(encoderVal)) {
                return CharsetField.VALUE_1;
            }
            if (CharsetField.VALUE_2.isSameAs(encoderVal)) {
                return CharsetField.VALUE_2;
            }
            if (CharsetField.VALUE_3.isSameAs(encoderVal)) {
                return CharsetField.VALUE_3;
            }
            return encoderVal;
        }
    }

    /**
     * Factory for the encoding type; the candidate and the four shared values are all unquoted by
     * the EncodingType constructor before comparison.
     */
    private static class EncodingTypeResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public EncodingTypeResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            EncodingType type = new EncodingType(value);
            if (EncodingType.VALUE_1.isSameAs(type)) {
                return EncodingType.VALUE_1;
            }
            if (EncodingType.VALUE_2.isSameAs(type)) {
                return EncodingType.VALUE_2;
            }
            if (EncodingType.VALUE_3.isSameAs(type)) {
                return EncodingType.VALUE_3;
            }
            if (EncodingType.VALUE_4.isSameAs(type)) {
                return EncodingType.VALUE_4;
            }
            // Unmatched encoding values are returned as the new instance.
            return type;
        }
    }

    /**
     * Factory for the selection type that substitutes the shared VALUE_1 or VALUE_2, in that
     * order.
     */
    private static class SelectionFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public SelectionFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            SelectionField item = new SelectionField(value);
            if (SelectionField.VALUE_1.isSameAs(item)) {
                return SelectionField.VALUE_1;
            }
            if (SelectionField.VALUE_2.isSameAs(item)) {
                return SelectionField.VALUE_2;
            }
            return item;
        }
    }

    /**
     * Factory for the email address type; every call builds a new EmailAddressField from the raw
     * value.
     */
    private static class EmailAddressFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public EmailAddressFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new EmailAddressField(value);
        }
    }

    /**
     * Factory for the vCard key-value type; every call builds a new VCardKeyValue.
     */
    private static class VCardKeyValueResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public VCardKeyValueResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new VCardKeyValue(value);
        }
    }

    /**
     * Factory for the encoded header type; every call builds a new EncodedHeader.
     */
    private static class EncodedHeaderResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public EncodedHeaderResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            return new EncodedHeader(value);
        }
    }

    /**
     * Factory for the sanitized text type, the only one that transforms the value before
     * constructing the field.
     */
    private static class SanitizedTextFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public SanitizedTextFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            // The field receives the result of CsvText.sanitize, not the caller's text.
            return new SanitizedTextField(CsvText.sanitize(value));
        }
    }

    /**
     * Factory for the enumerated type with fourteen shared values; an unmatched input costs
     * fourteen isSameAs calls before its own instance is returned.
     */
    private static class EnumeratedFieldResolver implements HeaderFieldFactory {
        private ParameterBuilder owner;

        public EnumeratedFieldResolver(ParameterBuilder owner) {
            setOwner(owner);
        }

        private void setOwner(ParameterBuilder value) {
            owner = value;
        }

        @Override
        public final HeaderField create(String name, String value) {
            EnumeratedField delta = new EnumeratedField(value);
            if (EnumeratedField.VALUE_1.isSameAs(delta)) {
                return EnumeratedField.VALUE_1;
            }
            if (EnumeratedField.VALUE_2.isSameAs(delta)) {
                return EnumeratedField.VALUE_2;
            }
            if (EnumeratedField.VALUE_3.isSameAs(delta)) {
                return EnumeratedField.VALUE_3;
            }
            if (EnumeratedField.VALUE_4.isSameAs(delta)) {
                return EnumeratedField.VALUE_4;
            }
            if (EnumeratedField.VALUE_5.isSameAs(delta)) {
                return EnumeratedField.VALUE_5;
            }
            if (EnumeratedField.VALUE_6.isSameAs(delta)) {
                return EnumeratedField.VALUE_6;
            }
            if (EnumeratedField.VALUE_7.isSameAs(delta)) {
                return EnumeratedField.VALUE_7;
            }
            if (EnumeratedField.VALUE_8.isSameAs(delta)) {
                return EnumeratedField.VALUE_8;
            }
            if (EnumeratedField.VALUE_9.isSameAs(delta)) {
                return EnumeratedField.VALUE_9;
            }
            if (EnumeratedField.VALUE_10.isSameAs(delta)) {
                return EnumeratedField.VALUE_10;
            }
            if (EnumeratedField.VALUE_11.isSameAs(delta)) {
                return EnumeratedField.VALUE_11;
            }
            if (EnumeratedField.VALUE_12.isSameAs(delta)) {
                return EnumeratedField.VALUE_12;
            }
            if (EnumeratedField.VALUE_13.isSameAs(delta)) {
                return EnumeratedField.VALUE_13;
            }
            if (EnumeratedField.VALUE_14.isSameAs(delta)) {
                return EnumeratedField.VALUE_14;
            }
            // Reached only when none of the fourteen shared values matched.
            return delta;
        }
    }

    /**
     * Maps a type name to its factory; filled by the constructor, and package-visible and
     * non-final, so code in the package can add entries after construction.
     */
    Dictionary<String, HeaderFieldFactory> resolvers = new Dictionary<String, HeaderFieldFactory>();

    /**
     * Gets an instance of the {@link ParameterBuilder} class
     *
     * @return an instance of the {@link ParameterBuilder} class
     */
    public static ParameterBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Created when the class is initialised; getInstance returns this one object each time, with
     * all factories already registered.
     */
    private static final ParameterBuilder INSTANCE = new ParameterBuilder();

    /**
     * Registers one factory per known type name; each is made by a helper that binds it to this
     * builder.
     */
    private ParameterBuilder() {
        resolvers.set_Item(HeaderField.BASIC, newBasicFieldResolver());
        resolvers.set_Item(HeaderField.IMAP_TEXT, newImapTextValueResolver());
        resolvers.set_Item("", newFixedTextSettingResolver());
        resolvers.set_Item(HeaderField.STANDARD_PARAMETER, newStandardParameterResolver());
        resolvers.set_Item(HeaderField.WRAPPED_VALUE, newWrappedValuePropertyResolver());
        resolvers.set_Item(HeaderField.TOKEN_COMMAND, newTokenCommandResolver());
        resolvers.set_Item(HeaderField.TEXT_VALUE, newTextValueResolver());
        resolvers.set_Item(HeaderField.NAME_TOKEN, newNameTokenResolver());
        resolvers.set_Item(HeaderField.LITERAL, newLiteralFieldResolver());
        resolvers.set_Item(HeaderField.TEXT_CONSTANT, newTextConstantResolver());
        resolvers.set_Item(HeaderField.STRING, newStringFieldResolver());
        resolvers.set_Item(HeaderField.STRING_PROPERTY, newStringPropertyValueResolver());
        resolvers.set_Item(HeaderField.CONTENT_KIND, newContentKindResolver());
        resolvers.set_Item(HeaderField.CHOICE, newChoiceFieldResolver());
        resolvers.set_Item(HeaderField.OPTION, newOptionFieldResolver());
        resolvers.set_Item(HeaderField.CHARSET, newCharsetFieldResolver());
        resolvers.set_Item(HeaderField.ENCODING_TYPE, newEncodingTypeResolver());
        resolvers.set_Item(HeaderField.SELECTION, newSelectionFieldResolver());
        resolvers.set_Item(HeaderField.EMAIL_ADDRESS, newEmailAddressFieldResolver());
        resolvers.set_Item(HeaderField.ENCODED_HEADER, newEncodedHeaderResolver());
        resolvers.set_Item(HeaderField.SANITIZED_TEXT, newSanitizedTextFieldResolver());
        resolvers.set_Item(HeaderField.ENUMERATED, newEnumeratedFieldResolver());
        resolvers.set_Item(HeaderField.VCARD_KEY_VALUE, newVCardKeyValueResolver());
    }

    /**
     * Each new...Resolver helper builds one factory for this builder and is called once, from the
     * constructor.
     */
    private HeaderFieldFactory newBasicFieldResolver() {
        return new BasicFieldResolver(this);
    }

    private HeaderFieldFactory newImapTextValueResolver() {
        return new ImapTextValueResolver(this);
    }

    private HeaderFieldFactory newFixedTextSettingResolver() {
        return new FixedTextSettingResolver(this);
    }

    private HeaderFieldFactory newStandardParameterResolver() {
        return new StandardParameterResolver(this);
    }

    private HeaderFieldFactory newWrappedValuePropertyResolver() {
        return new WrappedValuePropertyResolver(this);
    }

    private HeaderFieldFactory newTokenCommandResolver() {
        return new TokenCommandResolver(this);
    }

    private HeaderFieldFactory newTextValueResolver() {
        return new TextValueResolver(this);
    }

    private HeaderFieldFactory newNameTokenResolver() {
        return new NameTokenResolver(this);
    }

    private HeaderFieldFactory newLiteralFieldResolver() {
        return new LiteralFieldResolver(this);
    }

    private HeaderFieldFactory newTextConstantResolver() {
        return new TextConstantResolver(this);
    }

    private HeaderFieldFactory newStringFieldResolver() {
        return new StringFieldResolver(this);
    }

    private HeaderFieldFactory newStringPropertyValueResolver() {
        return new StringPropertyValueResolver(this);
    }

    private HeaderFieldFactory newContentKindResolver() {
        return new ContentKindResolver(this);
    }

    private HeaderFieldFactory newChoiceFieldResolver() {
        return new ChoiceFieldResolver(this);
    }

    private HeaderFieldFactory newOptionFieldResolver() {
        return new OptionFieldResolver(this);
    }

    private HeaderFieldFactory newCharsetFieldResolver() {
        return new CharsetFieldResolver(this);
    }

    private HeaderFieldFactory newEncodingTypeResolver() {
        return new EncodingTypeResolver(this);
    }

    private HeaderFieldFactory newSelectionFieldResolver() {
        return new SelectionFieldResolver(this);
    }

    private HeaderFieldFactory newEmailAddressFieldResolver() {
        return new EmailAddressFieldResolver(this);
    }

    private HeaderFieldFactory newVCardKeyValueResolver() {
        return new VCardKeyValueResolver(this);
    }

    private HeaderFieldFactory newEncodedHeaderResolver() {
        return new EncodedHeaderResolver(this);
    }

    private HeaderFieldFactory newSanitizedTextFieldResolver() {
        return new SanitizedTextFieldResolver(this);
    }

    private HeaderFieldFactory newEnumeratedFieldResolver() {
        return new EnumeratedFieldResolver(this);
    }

    /**
     * Dispatches on the type name alone; the chosen factory gets both name and value, though every
     * registered factory uses only the value.
     */
    @Override
    public final HeaderField create(String name, String value) {
        HeaderFieldFactory resolver = null;

        // get_Item is only called once containsKey has confirmed the name is registered.
        if (resolvers.containsKey(name)) {
            resolver = resolvers.get_Item(name);
        }

        // A registered name always delegates, so the fallback below applies only to unregistered
        // names.
        if (resolver != null) {
            return resolver.create(name, value);
        }

        if (isNotEmpty(name)) {

            return new StringPropertyValue2(name, value);
        }

        // Unregistered names become a StringPropertyValue2 that keeps the name as well as the
        // value, unlike the typed fields, which take only the value.
        return new StringPropertyValue2(name, value);
    }

    private boolean isNotEmpty(String name) {
        return StringHelper.startsWith(name, "") && (name.length() > "".length());
    }
}
