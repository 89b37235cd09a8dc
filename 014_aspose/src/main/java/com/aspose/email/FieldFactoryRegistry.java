/*
 * Turns a field name and its raw string value into an EnumBase object. One registry, built
 * eagerly, maps each known name to a nested resolver. The registry's resolve finds that resolver
 * and passes the value on, or returns an UnknownValue for names it lacks. Each nested resolver
 * ignores its name argument. It either wraps the value in one fixed type, or parses it into a type
 * and returns a matching shared constant of that type, tried in a fixed order. getInstance hands
 * out the one instance, whose constructor has already filled the map before any lookup.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class FieldFactoryRegistry implements  FieldResolver
{
	/**
	 * Registered under GENERIC_FIELD. It wraps the whole raw value unchanged in a new
	 * EncodedString2, so each call yields a distinct object even for equal values.
	 */
	private static class GenericFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  GenericFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new EncodedString2(value);                        
        }
    }

	/**
	 * Registered under TEXT_FIELD. It builds a fresh TextValue from the value exactly as received,
	 * with no parsing, constant lookup or unescaping step.
	 */
	private static class TextFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  TextFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new TextValue(value);                        
        }
    }

	/**
	 * Registered under a string literal key rather than an EnumBase constant. It builds a new
	 * PathNode directly from the raw value.
	 */
	private static class ValueFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  ValueFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new PathNode(value);                        
        }
    }

	/**
	 * Registered under DATE_FIELD. It parses the value into a ParsedToken and then tries five
	 * shared ParsedToken constants in turn.
	 */
	private static class DateFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  DateFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            // The candidate is built first so each constant's matches check can test it. The first
            // constant that accepts it is returned in its place, so NoneToken wins over AtomToken
            // if both would accept the same value.
            ParsedToken controlProperty = new ParsedToken(value);

            if(ParsedToken.NoneToken.matches(controlProperty))
                return ParsedToken.NoneToken;

            if(ParsedToken.AtomToken.matches(controlProperty))
                return ParsedToken.AtomToken;

            if(ParsedToken.QuotedToken.matches(controlProperty))
                return ParsedToken.QuotedToken;

            if(ParsedToken.LiteralToken.matches(controlProperty))
                return ParsedToken.LiteralToken;

            if(ParsedToken.NilToken.matches(controlProperty))
                return ParsedToken.NilToken;

            // No constant accepted the value, so the new ParsedToken is returned. Only matched
            // values come back as the shared constant objects.
            return controlProperty;                        
        }
    }

	/**
	 * Registered under NUMBER_FIELD. It returns a new ServerUrlCommand built from the unmodified
	 * value, with no matching against shared constants.
	 */
	private static class NumberFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  NumberFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new ServerUrlCommand(value);                        
        }
    }

	/**
	 * Registered under BINARY_FIELD. It wraps the value in a new ServerUriCommand, using the same
	 * direct construction as NumberFieldFactory.
	 */
	private static class BinaryFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  BinaryFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new ServerUriCommand(value);                        
        }
    }

	/**
	 * Registered under STRING_FIELD. Each call creates a new TextPropertyValue from the value as
	 * given.
	 */
	private static class StringFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  StringFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new TextPropertyValue(value);                        
        }
    }

	/**
	 * Registered under ADDRESS_FIELD. It parses into a ValueKind and substitutes one of two shared
	 * constants, kindTwo or kindFive, when one of them matches.
	 */
	private static class AddressFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  AddressFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            // Example: if kindTwo.matches accepts the new object, kindTwo is returned and kindFive
            // is never tested. If neither accepts it, the new ValueKind is returned unchanged.
            ValueKind controlProperty = new ValueKind(value);

            if(ValueKind.kindTwo.matches(controlProperty))
                return ValueKind.kindTwo;

            if(ValueKind.kindFive.matches(controlProperty))
                return ValueKind.kindFive;

            return controlProperty;                        
        }
    }

	/**
	 * Registered under CONTENT_FIELD. It yields a new HtmlTypeProperty holding the raw value.
	 */
	private static class ContentFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  ContentFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new HtmlTypeProperty(value);                        
        }
    }

	/**
	 * Registered under LIST_FIELD. It parses into a ScopeType and checks it against four shared
	 * constants.
	 */
	private static class ListFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  ListFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            ScopeType controlProperty = new ScopeType(value);

            // The order is SCOPE_ONE, SCOPE_TWO, SCOPE_FOUR, then SCOPE_THREE. If more than one
            // would accept a value, the earlier check decides, so reordering these blocks can
            // change the result.
            if(ScopeType.SCOPE_ONE.matches(controlProperty))
                return ScopeType.SCOPE_ONE;

            if(ScopeType.SCOPE_TWO.matches(controlProperty))
                return ScopeType.SCOPE_TWO;

            if(ScopeType.SCOPE_FOUR.matches(controlProperty))
                return ScopeType.SCOPE_FOUR;

            if(ScopeType.SCOPE_THREE.matches(controlProperty))
                return ScopeType.SCOPE_THREE;

            return controlProperty;                        
        }
    }

	/**
	 * Registered under URI_FIELD. It creates a new SimpleText from the value.
	 */
	private static class UriFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  UriFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new SimpleText(value);                        
        }
    }

	/**
	 * Registered under ID_FIELD. It creates a new ResourceWrapper from the value.
	 */
	private static class IdFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  IdFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new ResourceWrapper(value);                        
        }
    }

	/**
	 * Registered under CONTENT_TYPE_FIELD. It parses the value as a SaslMechanism and returns one
	 * of seven named constants when one matches.
	 */
	private static class ContentTypeFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  ContentTypeFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            // Checks run PLAIN, LOGIN, CRAM_MD5, NTLM, GSSAPI, XOAUTH2, then OAUTHBEARER, and the
            // first accepting constant is returned. A value none accepts comes back as this new
            // SaslMechanism, so it is kept rather than rejected.
            SaslMechanism controlProperty = new SaslMechanism(value);

            if(SaslMechanism.PLAIN.matches(controlProperty))
                return SaslMechanism.PLAIN;

            if(SaslMechanism.LOGIN.matches(controlProperty))
                return SaslMechanism.LOGIN;

            if(SaslMechanism.CRAM_MD5.matches(controlProperty))
                return SaslMechanism.CRAM_MD5;

            if(SaslMechanism.NTLM.matches(controlProperty))
                return SaslMechanism.NTLM;

            if(SaslMechanism.GSSAPI.matches(controlProperty))
                return SaslMechanism.GSSAPI;

            if(SaslMechanism.XOAUTH2.matches(controlProperty))
                return SaslMechanism.XOAUTH2;

            if(SaslMechanism.OAUTHBEARER.matches(controlProperty))
                return SaslMechanism.OAUTHBEARER;

            return controlProperty;                        
        }
    }

	/**
	 * Registered under RECEIVED_FIELD. It parses into an OptionToken and maps matches onto
	 * OPTION_ONE or OPTION_TWO, tried in that order.
	 */
	private static class ReceivedFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  ReceivedFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            OptionToken controlProperty = new OptionToken(value);

            if(OptionToken.OPTION_ONE.matches(controlProperty))
                return OptionToken.OPTION_ONE;

            if(OptionToken.OPTION_TWO.matches(controlProperty))
                return OptionToken.OPTION_TWO;

            return controlProperty;                        
        }
    }

	/**
	 * Registered under MAILBOX_FIELD. It parses into an EncodedToken and returns defaultToken or
	 * fallbackToken when one matches, otherwise the parsed token itself.
	 */
	private static class MailboxFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  MailboxFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            EncodedToken controlProperty = new EncodedToken(value);

            if(EncodedToken.defaultToken.matches(controlProperty))
                return EncodedToken.defaultToken;

            if(EncodedToken.fallbackToken.matches(controlProperty))
                return EncodedToken.fallbackToken;

            return controlProperty;                        
        }
    }

	/**
	 * Registered under PATH_FIELD. It parses into a PlainToken and tests firstToken, secondToken
	 * and thirdToken in that order, returning the new token if none matches.
	 */
	private static class PathFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  PathFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            PlainToken controlProperty = new PlainToken(value);

            if(PlainToken.firstToken.matches(controlProperty))
                return PlainToken.firstToken;

            if(PlainToken.secondToken.matches(controlProperty))
                return PlainToken.secondToken;

            if(PlainToken.thirdToken.matches(controlProperty))
                return PlainToken.thirdToken;

            return controlProperty;                        
        }
    }

	/**
	 * Registered under DISPOSITION_FIELD. It parses into an AuthType and maps it to PLAIN, LOGIN,
	 * CRAM_MD5 or NTLM when one of them matches.
	 */
	private static class DispositionFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  DispositionFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            // AuthType has its own constants, separate from the SaslMechanism ones of the same
            // names. So whether a value becomes an AuthType or a SaslMechanism depends only on
            // which key the name hit.
            AuthType controlProperty = new AuthType(value);

            if(AuthType.PLAIN.matches(controlProperty))
                return AuthType.PLAIN;

            if(AuthType.LOGIN.matches(controlProperty))
                return AuthType.LOGIN;

            if(AuthType.CRAM_MD5.matches(controlProperty))
                return AuthType.CRAM_MD5;

            if(AuthType.NTLM.matches(controlProperty))
                return AuthType.NTLM;

            return controlProperty;                        
        }
    }

	/**
	 * Registered under PROTOCOL_FIELD. It parses into a ToggleOption and returns ENABLED or
	 * DISABLED on a match, or the new ToggleOption for anything else, so other values are not
	 * forced to either.
	 */
	private static class ProtocolFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  ProtocolFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            ToggleOption controlProperty = new ToggleOption(value);

            if(ToggleOption.ENABLED.matches(controlProperty))
                return ToggleOption.ENABLED;

            if(ToggleOption.DISABLED.matches(controlProperty))
                return ToggleOption.DISABLED;

            return controlProperty;                        
        }
    }

	/**
	 * Registered under DOCUMENT_FIELD. It wraps the value in a new AddressHeaderValue.
	 */
	private static class DocumentFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  DocumentFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new AddressHeaderValue(value);                        
        }
    }

	/**
	 * Registered under ATTACHMENT_FIELD. It wraps the value in a new SimpleValue.
	 */
	private static class AttachmentFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  AttachmentFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new SimpleValue(value);                        
        }
    }

	/**
	 * Registered under BOOL_FIELD. It wraps the value in a new RawValue without interpreting it.
	 */
	private static class BoolFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  BoolFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            return new RawValue(value);                        
        }
    }

	/**
	 * Registered under BYTE_FIELD. It is the only resolver here that transforms the text, passing
	 * it through ContentLine.unescape before wrapping it.
	 */
	private static class ByteFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  ByteFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            // Unescaping happens before construction, so the TextProperty2 holds the unescaped
            // form. Any exception raised by unescape propagates out of resolve, since nothing here
            // catches it.
            return new TextProperty2(ContentLine.unescape(value));                        
        }
    }

	/**
	 * Registered under IMPORTANCE_FIELD. It parses into a ValueEnum2 and compares it against
	 * fourteen shared constants.
	 */
	private static class ImportanceFieldFactory implements  FieldResolver
    {
		private FieldFactoryRegistry owner;
		private void setOwner(FieldFactoryRegistry value)
		{
			owner = value;
		}
        public  ImportanceFieldFactory(FieldFactoryRegistry owner){
        	setOwner (owner);
        }

		@Override
		public final EnumBase resolve(String name, String value)
        {
            // Constants are tried KIND_W through KIND_Z, then KIND_A through KIND_J. The first
            // that accepts wins, and a value none accepts is returned as this new ValueEnum2.
            ValueEnum2 controlProperty = new ValueEnum2(value);

            if(ValueEnum2.KIND_W.matches(controlProperty))
                return ValueEnum2.KIND_W;

            if(ValueEnum2.KIND_X.matches(controlProperty))
                return ValueEnum2.KIND_X;

            if(ValueEnum2.KIND_Y.matches(controlProperty))
                return ValueEnum2.KIND_Y;

            if(ValueEnum2.KIND_Z.matches(controlProperty))
                return ValueEnum2.KIND_Z;

            if(ValueEnum2.KIND_A.matches(controlProperty))
                return ValueEnum2.KIND_A;

            if(ValueEnum2.KIND_B.matches(controlProperty))
                return ValueEnum2.KIND_B;

            if(ValueEnum2.KIND_C.matches(controlProperty))
                return ValueEnum2.KIND_C;

            if(ValueEnum2.KIND_D.matches(controlProperty))
                return ValueEnum2.KIND_D;

            if(ValueEnum2.KIND_E.matches(controlProperty))
                return ValueEnum2.KIND_E;

            if(ValueEnum2.KIND_F.matches(controlProperty))
                return ValueEnum2.KIND_F;

            if(ValueEnum2.KIND_G.matches(controlProperty))
                return ValueEnum2.KIND_G;

            if(ValueEnum2.KIND_H.matches(controlProperty))
                return ValueEnum2.KIND_H;

            if(ValueEnum2.KIND_I.matches(controlProperty))
                return ValueEnum2.KIND_I;

            if(ValueEnum2.KIND_J.matches(controlProperty))
                return ValueEnum2.KIND_J;

            return controlProperty;                        
        }
    }

    /**
     * Returns the registry built during class initialization. Every call gives the same object, so
     * all callers share one factories map.
     */
    public static FieldFactoryRegistry getInstance()
	{
        return FieldFactoryRegistry.instance;
	}

	/**
	 * Created eagerly when the class initializes. The constructor is private, and this class
	 * creates no other instance.
	 */
	private static final FieldFactoryRegistry instance=new FieldFactoryRegistry();
	/**
	 * Maps a field name to its resolver. This initializer runs before the constructor body, so the
	 * map exists when the constructor fills it. The field is neither private nor final, so other
	 * code in the package can reach it.
	 */
	Dictionary<String, FieldResolver> factories = new Dictionary<String, FieldResolver>();

	/**
	 * Makes twenty-three registrations, one per key, each resolver created once. Adding a field
	 * type needs a nested resolver, a create method and a line here; without the line, resolve
	 * falls back to UnknownValue for that name.
	 */
	private FieldFactoryRegistry()
    {
        factories.set_Item(EnumBase.GENERIC_FIELD, createGenericFactory());
        factories.set_Item(EnumBase.TEXT_FIELD, createTextFactory());
        factories.set_Item("", createValueFactory());
        factories.set_Item(EnumBase.DATE_FIELD, createDateFactory());
        factories.set_Item(EnumBase.NUMBER_FIELD, createNumberFactory());
        factories.set_Item(EnumBase.BINARY_FIELD, createBinaryFactory());
        factories.set_Item(EnumBase.STRING_FIELD, createStringFactory());
        factories.set_Item(EnumBase.ADDRESS_FIELD, createAddressFactory());
        factories.set_Item(EnumBase.CONTENT_FIELD, createContentFactory());
        factories.set_Item(EnumBase.LIST_FIELD, createListFactory());
        factories.set_Item(EnumBase.URI_FIELD, createUriFactory());
        factories.set_Item(EnumBase.ID_FIELD, createIdFactory());
        factories.set_Item(EnumBase.CONTENT_TYPE_FIELD, createContentTypeFactory());
        factories.set_Item(EnumBase.RECEIVED_FIELD, createReceivedFactory());
        factories.set_Item(EnumBase.MAILBOX_FIELD, createMailboxFactory());
        factories.set_Item(EnumBase.PATH_FIELD, createPathFactory());
        factories.set_Item(EnumBase.DISPOSITION_FIELD, createDispositionFactory());
        factories.set_Item(EnumBase.PROTOCOL_FIELD, createProtocolFactory());
        factories.set_Item(EnumBase.DOCUMENT_FIELD, createDocumentFactory());
        factories.set_Item(EnumBase.BOOL_FIELD, createBoolFactory());
        factories.set_Item(EnumBase.BYTE_FIELD, createByteFactory());
        factories.set_Item(EnumBase.IMPORTANCE_FIELD, createImportanceFactory());
        factories.set_Item(EnumBase.ATTACHMENT_FIELD, createAttachmentFactory());
    }

	/**
	 * Each create method builds a fresh resolver bound to this registry, and the constructor calls
	 * each one exactly once.
	 */
	private FieldResolver createGenericFactory()
    {
        return new GenericFieldFactory(this);
    }

	private FieldResolver createTextFactory()
    {
        return new TextFieldFactory(this);
    }

	private FieldResolver createValueFactory()
    {
        return new ValueFieldFactory(this);
    }

	private FieldResolver createDateFactory()
    {
        return new DateFieldFactory(this);
    }

	private FieldResolver createNumberFactory()
    {
        return new NumberFieldFactory(this);
    }

	private FieldResolver createBinaryFactory()
    {
        return new BinaryFieldFactory(this);
    }

	private FieldResolver createStringFactory()
    {
        return new StringFieldFactory(this);
    }

	private FieldResolver createAddressFactory()
    {
        return new AddressFieldFactory(this);
    }

	private FieldResolver createContentFactory()
    {
        return new ContentFieldFactory(this);
    }

	private FieldResolver createListFactory()
    {
        return new ListFieldFactory(this);
    }

	private FieldResolver createUriFactory()
    {
        return new UriFieldFactory(this);
    }

	private FieldResolver createIdFactory()
    {
        return new IdFieldFactory(this);
    }

	private FieldResolver createContentTypeFactory()
    {
        return new ContentTypeFieldFactory(this);
    }

	private FieldResolver createReceivedFactory()
    {
        return new ReceivedFieldFactory(this);
    }

	private FieldResolver createMailboxFactory()
    {
        return new MailboxFieldFactory(this);
    }

	private FieldResolver createPathFactory()
    {
        return new PathFieldFactory(this);
    }

	private FieldResolver createDispositionFactory()
    {
        return new DispositionFieldFactory(this);
    }

	private FieldResolver createProtocolFactory()
    {
        return new ProtocolFieldFactory(this);
    }

	private FieldResolver createDocumentFactory()
    {
        return new DocumentFieldFactory(this);
    }

	private FieldResolver createAttachmentFactory()
    {
        return new AttachmentFieldFactory(this);
    }

	private FieldResolver createBoolFactory()
    {
        return new BoolFieldFactory(this);
    }

	private FieldResolver createByteFactory()
    {
        return new ByteFieldFactory(this);
    }

	private FieldResolver createImportanceFactory()
    {
        return new ImportanceFieldFactory(this);
    }

	// Names without a registered factory get a generic value
	@Override
	public final EnumBase resolve(String name, String value)
    {
        // containsKey is checked before get_Item, so only names known to be present are looked up;
        // an absent name leaves factory null.
        FieldResolver factory = factories.containsKey(name) ? factories.get_Item(name) : null;
        if (factory != null)
            return factory.resolve(name, value);

        if (matchesPrefix(name))
        {
            return new UnknownValue(name, value);
        }

        // Unregistered names end here. Unlike the registered resolvers, UnknownValue is given the
        // name as well as the value, so the original field name is kept.
        return new UnknownValue(name, value);
    }

	/**
	 * True when name begins with the prefix literal and has at least one character beyond it, so a
	 * name equal to the prefix alone does not count.
	 */
	private boolean matchesPrefix(String name)
    {
        return (StringHelper.startsWith(name, "")) && (name.length() > "".length());
    }
}
