package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class HeaderFactoryRegistry implements HeaderValueResolver
{
    Dictionary<String, HeaderValueResolver> factories;

    private static class DefaultHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public DefaultHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new TextContent(rawValue); }
    }
    private static class TextHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public TextHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new TextHeader(rawValue); }
    }
    private static class GenericHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public GenericHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new TextValueItem(rawValue); }
    }
    private static class StandardHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public StandardHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            PropertyKind2 result = new PropertyKind2(rawValue);
            if (PropertyKind2.typeW.equalsValue(result))
                return PropertyKind2.typeW;
            if (PropertyKind2.typeX.equalsValue(result))
                return PropertyKind2.typeX;
            if (PropertyKind2.typeY.equalsValue(result))
                return PropertyKind2.typeY;
            if (PropertyKind2.typeZ.equalsValue(result))
                return PropertyKind2.typeZ;
            if (PropertyKind2.typeA.equalsValue(result))
                return PropertyKind2.typeA;
            return result;
        }
    }
    private static class AddressHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public AddressHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new AddressHeaderValue(rawValue); }
    }
    private static class MailboxHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public MailboxHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new UserNameCommand(rawValue); }
    }
    private static class ReceivedHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public ReceivedHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new StringValueProperty(rawValue); }
    }
    private static class AcceptHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public AcceptHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            NamedConstant result = new NamedConstant(rawValue);
            if (NamedConstant.Second.equalsValue(result))
                return NamedConstant.Second;
            if (NamedConstant.Fifth.equalsValue(result))
                return NamedConstant.Fifth;
            return result;
        }
    }
    private static class EncodedHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public EncodedHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new EncodedHeaderValue(rawValue); }
    }
    private static class ContentDispositionHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public ContentDispositionHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            KeywordHeaderValue result = new KeywordHeaderValue(rawValue);
            if (KeywordHeaderValue.VALUE1.equalsValue(result))
                return KeywordHeaderValue.VALUE1;
            if (KeywordHeaderValue.VALUE2.equalsValue(result))
                return KeywordHeaderValue.VALUE2;
            if (KeywordHeaderValue.VALUE4.equalsValue(result))
                return KeywordHeaderValue.VALUE4;
            if (KeywordHeaderValue.VALUE3.equalsValue(result))
                return KeywordHeaderValue.VALUE3;
            return result;
        }
    }
    private static class ContentTypeHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public ContentTypeHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new TextNode(rawValue); }
    }
    private static class DateTimeHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public DateTimeHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new AddressListParameter(rawValue); }
    }
    private static class ReferencesHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public ReferencesHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            SecurityOptionValue result = new SecurityOptionValue(rawValue);
            if (SecurityOptionValue.NONE_SECURITY.equalsValue(result))
                return SecurityOptionValue.NONE_SECURITY;
            if (SecurityOptionValue.SSL_SECURITY.equalsValue(result))
                return SecurityOptionValue.SSL_SECURITY;
            if (SecurityOptionValue.STARTTLS_SECURITY.equalsValue(result))
                return SecurityOptionValue.STARTTLS_SECURITY;
            if (SecurityOptionValue.TLS_SECURITY.equalsValue(result))
                return SecurityOptionValue.TLS_SECURITY;
            if (SecurityOptionValue.IMPLICIT_SSL_SECURITY.equalsValue(result))
                return SecurityOptionValue.IMPLICIT_SSL_SECURITY;
            if (SecurityOptionValue.EXPLICIT_TLS_SECURITY.equalsValue(result))
                return SecurityOptionValue.EXPLICIT_TLS_SECURITY;
            if (SecurityOptionValue.AUTO_SECURITY.equalsValue(result))
                return SecurityOptionValue.AUTO_SECURITY;
            return result;
        }
    }
    private static class PriorityHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public PriorityHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            RtfTokenKind result = new RtfTokenKind(rawValue);
            if (RtfTokenKind.binaryKind.equalsValue(result))
                return RtfTokenKind.binaryKind;
            if (RtfTokenKind.plainKind.equalsValue(result))
                return RtfTokenKind.plainKind;
            return result;
        }
    }
    private static class SensitivityHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public SensitivityHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            KeywordValue result = new KeywordValue(rawValue);
            if (KeywordValue.valueW.equalsValue(result))
                return KeywordValue.valueW;
            if (KeywordValue.valueX.equalsValue(result))
                return KeywordValue.valueX;
            if (KeywordValue.valueY.equalsValue(result))
                return KeywordValue.valueY;
            return result;
        }
    }
    private static class ImportanceHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public ImportanceHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            ParameterValue result = new ParameterValue(rawValue);
            if (ParameterValue.valueW.equalsValue(result))
                return ParameterValue.valueW;
            if (ParameterValue.valueX.equalsValue(result))
                return ParameterValue.valueX;
            return result;
        }
    }

    private static class ContentTypeHeaderFactoryImpl implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public ContentTypeHeaderFactoryImpl(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            TransferEncodingValue result = new TransferEncodingValue(rawValue);
            if (TransferEncodingValue.PLAIN_ENCODING.equalsValue(result))
                return TransferEncodingValue.PLAIN_ENCODING;
            if (TransferEncodingValue.BASE64_ENCODING.equalsValue(result))
                return TransferEncodingValue.BASE64_ENCODING;
            if (TransferEncodingValue.QUOTED_PRINTABLE_ENCODING.equalsValue(result))
                return TransferEncodingValue.QUOTED_PRINTABLE_ENCODING;
            if (TransferEncodingValue.UUENCODE_ENCODING.equalsValue(result))
                return TransferEncodingValue.UUENCODE_ENCODING;
            return result;
        }
    }

    private static class ThreadHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public ThreadHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            FlagOption result = new FlagOption(rawValue);
            if (FlagOption.first.equalsValue(result))
                return FlagOption.first;
            if (FlagOption.second.equalsValue(result))
                return FlagOption.second;
            return result;
        }
    }
    private static class UrlHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public UrlHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new UrlHeaderValue(rawValue); }
    }
    private static class LanguageHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public LanguageHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new VCardTextType(rawValue); }
    }
    private static class ByteArrayHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public ByteArrayHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new FlaggedText(CsvUtils.escapeDelimiters(rawValue)); }
    }
    private static class HeaderNameFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public HeaderNameFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        {
            VCardPropertyType result = new VCardPropertyType(rawValue);
            if (VCardPropertyType.PROPERTY_1.equalsValue(result))
                return VCardPropertyType.PROPERTY_1;
            if (VCardPropertyType.PROPERTY_2.equalsValue(result))
                return VCardPropertyType.PROPERTY_2;
            if (VCardPropertyType.PROPERTY_3.equalsValue(result))
                return VCardPropertyType.PROPERTY_3;
            if (VCardPropertyType.PROPERTY_4.equalsValue(result))
                return VCardPropertyType.PROPERTY_4;
            if (VCardPropertyType.PROPERTY_5.equalsValue(result))
                return VCardPropertyType.PROPERTY_5;
            if (VCardPropertyType.PROPERTY_6.equalsValue(result))
                return VCardPropertyType.PROPERTY_6;
            if (VCardPropertyType.PROPERTY_7.equalsValue(result))
                return VCardPropertyType.PROPERTY_7;
            if (VCardPropertyType.PROPERTY_8.equalsValue(result))
                return VCardPropertyType.PROPERTY_8;
            if (VCardPropertyType.PROPERTY_9.equalsValue(result))
                return VCardPropertyType.PROPERTY_9;
            if (VCardPropertyType.PROPERTY_10.equalsValue(result))
                return VCardPropertyType.PROPERTY_10;
            if (VCardPropertyType.PROPERTY_11.equalsValue(result))
                return VCardPropertyType.PROPERTY_11;
            if (VCardPropertyType.PROPERTY_12.equalsValue(result))
                return VCardPropertyType.PROPERTY_12;
            if (VCardPropertyType.PROPERTY_13.equalsValue(result))
                return VCardPropertyType.PROPERTY_13;
            if (VCardPropertyType.PROPERTY_14.equalsValue(result))
                return VCardPropertyType.PROPERTY_14;
            return result;
        }
    }
    private static class TimeHeaderFactory implements HeaderValueResolver
    {

        private HeaderFactoryRegistry owner;

        ///<summary>
        ///Create a new Factory.
        ///</summary>
        ///<param name="owner">HeaderFactoryRegistry instance, which will own this Factory.</param>
        public TimeHeaderFactory(HeaderFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private void setOwner(HeaderFactoryRegistry value)
        {
            owner = value;
        }

        ///<summary>
        ///Returns a new header value.
        ///</summary>
        ///<param name="headerName">Name of the header.</param>
        ///<param name="rawValue">Text value.</param>
        ///<returns>New header value.</returns>
        @Override
        public final HeaderValue resolve(String headerName, String rawValue)
        { return new TimeHeaderValue(rawValue); }
    }

    private static final HeaderFactoryRegistry instance;

    static {
        instance = new HeaderFactoryRegistry();
    }

    public static HeaderFactoryRegistry getInstance()
    { return instance; }

    private HeaderFactoryRegistry()
    {
        factories = new Dictionary<String, HeaderValueResolver>();

        // Register a factory for each known header name
        factories.set_Item(HeaderValue.stringConstA, createDefaultHeaderFactory());

        
        factories.set_Item(HeaderValue.stringConstB, createTextHeaderFactory());

        factories.set_Item("", createGenericHeaderFactory());

        factories.set_Item(HeaderValue.stringConstC, createStandardHeaderFactory());

        factories.set_Item(HeaderValue.stringConstD, createAddressHeaderFactory());
        factories.set_Item(HeaderValue.stringConstE, createMailboxHeaderFactory());
        factories.set_Item(HeaderValue.stringConstF, createReceivedHeaderFactory());
        factories.set_Item(HeaderValue.stringConstG, createAcceptHeaderFactory());
        factories.set_Item(HeaderValue.stringConstH, createEncodedHeaderFactory());
        factories.set_Item(HeaderValue.stringConstI, createContentDispositionHeaderFactory());
        factories.set_Item(HeaderValue.stringConstJ, createContentTypeHeaderFactory());
        factories.set_Item(HeaderValue.stringConstK, createDateTimeHeaderFactory());
        factories.set_Item(HeaderValue.stringConstL, createReferencesHeaderFactory());
        factories.set_Item(HeaderValue.stringConstM, createPriorityHeaderFactory());
        factories.set_Item(HeaderValue.stringConstN, createImportanceHeaderFactory());
        factories.set_Item(HeaderValue.stringConstO, createSensitivityHeaderFactory());
        factories.set_Item(HeaderValue.stringConstP, createContentTypeHeaderFactoryImpl());
        factories.set_Item(HeaderValue.stringConstQ, createThreadHeaderFactory());
        factories.set_Item(HeaderValue.stringConstR, createUrlHeaderFactory());
        factories.set_Item(HeaderValue.stringConstS, createLanguageHeaderFactory());
        factories.set_Item(HeaderValue.stringConstT, createByteArrayHeaderFactory());

        factories.set_Item(HeaderValue.stringConstU, createHeaderNameFactory());
        factories.set_Item(HeaderValue.stringConstV, createTimeHeaderFactory());
    }

    private HeaderValueResolver createDefaultHeaderFactory()
    { return new DefaultHeaderFactory(this); }
    private HeaderValueResolver createTextHeaderFactory()
    { return new TextHeaderFactory(this); }
    private HeaderValueResolver createGenericHeaderFactory()
    { return new GenericHeaderFactory(this); }
    private HeaderValueResolver createStandardHeaderFactory()
    { return new StandardHeaderFactory(this); }
    private HeaderValueResolver createAddressHeaderFactory()
    { return new AddressHeaderFactory(this); }
    private HeaderValueResolver createMailboxHeaderFactory()
    { return new MailboxHeaderFactory(this); }
    private HeaderValueResolver createReceivedHeaderFactory()
    { return new ReceivedHeaderFactory(this); }
    private HeaderValueResolver createAcceptHeaderFactory()
    { return new AcceptHeaderFactory(this); }
    private HeaderValueResolver createEncodedHeaderFactory()
    { return new EncodedHeaderFactory(this); }
    private HeaderValueResolver createContentDispositionHeaderFactory()
    { return new ContentDispositionHeaderFactory(this); }
    private HeaderValueResolver createContentTypeHeaderFactory()
    { return new ContentTypeHeaderFactory(this); }
    private HeaderValueResolver createDateTimeHeaderFactory()
    { return new DateTimeHeaderFactory(this); }
    private HeaderValueResolver createReferencesHeaderFactory()
    { return new ReferencesHeaderFactory(this); }
    private HeaderValueResolver createPriorityHeaderFactory()
    { return new PriorityHeaderFactory(this); }
    private HeaderValueResolver createImportanceHeaderFactory()
    { return new ImportanceHeaderFactory(this); }
    private HeaderValueResolver createSensitivityHeaderFactory()
    { return new SensitivityHeaderFactory(this); }
    private HeaderValueResolver createContentTypeHeaderFactoryImpl()
    { return new ContentTypeHeaderFactoryImpl(this); }
    private HeaderValueResolver createThreadHeaderFactory()
    { return new ThreadHeaderFactory(this); }
    private HeaderValueResolver createUrlHeaderFactory()
    { return new UrlHeaderFactory(this); }
    private HeaderValueResolver createTimeHeaderFactory()
    { return new TimeHeaderFactory(this); }
    private HeaderValueResolver createLanguageHeaderFactory()
    { return new LanguageHeaderFactory(this); }
    private HeaderValueResolver createByteArrayHeaderFactory()
    { return new ByteArrayHeaderFactory(this); }
    private HeaderValueResolver createHeaderNameFactory()
    { return new HeaderNameFactory(this); }

    /// <summary>
    /// Returns a new header value.
    /// </summary>
    /// <param name="headerName">Name of the header.</param>
    /// <param name="rawValue">Text value.</param>
    /// <returns>New header value.</returns>
    @Override
    public final HeaderValue resolve(String headerName, String rawValue)
    {
        // Try Fetch By Name
        final HeaderValueResolver factory = this.factories.containsKey(headerName)
                ? this.factories.get_Item(headerName)
                : null;

        // Use if Loaded
        if (factory != null)
            return factory.resolve(headerName, rawValue);

        // Use Subset Factory
        if (this.isPrefixed(headerName))
            return new ValueHolder2(headerName, rawValue);

        // Fetch Default
        return new ValueHolder2(headerName, rawValue);
    }

    /// <summary>
    /// Returns <c>true</c> if the header name is prefixed.
    /// </summary>
    /// <param name="headerName">Name of the header.</param>
    /// <returns>Returns <c>true</c> if the header name is prefixed.</returns>
    private boolean isPrefixed(String headerName)
    { return StringHelper.startsWith(headerName, "")
            && (headerName.length() > "".length());
    }
}
