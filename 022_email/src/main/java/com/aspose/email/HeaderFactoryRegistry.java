/*
 * Turns a header name and a raw value into a HeaderField by looking the name up in a table of
 * per-name factories, which the private constructor of the single shared instance fills. create
 * hands off to the matching factory, or falls back to an EncodedStringItem that keeps the name
 * when no factory is registered. Every nested factory ignores the key it is given. Some simply
 * wrap the value in one field type. Others build a candidate and return a shared static constant
 * of that type when isSameField matches, so common values map to one canonical object. No method
 * of this class adds to the table after construction.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;

class HeaderFactoryRegistry implements HeaderFactory {
	 /**
	  * Registered under HeaderField.TEXT_A; wraps the value in a new ExtendedFieldPath.
	  */
	 private static class BasicFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public BasicFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new ExtendedFieldPath(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_B; wraps the value in a new EncodedText3.
	  */
	 private static class TextFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public TextFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new EncodedText3(value);
		}
	}

	/**
	 * Wraps the value in a new TextContent, with no reuse of shared instances.
	 */
	private static class ValueFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public ValueFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new TextContent(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_C; maps the value to a ParameterType, reusing one of five
	  * shared constants when one matches.
	  */
	 private static class ParameterFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public ParameterFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			// The candidate is built first because isSameField needs an object to compare against.
			// Checks run from PARAM_1 to PARAM_5 and the first match wins, so if two constants
			// matched the same value, the earlier one would be returned.
			ParameterType type = new ParameterType(value);
			if (ParameterType.PARAM_1.isSameField(type)) {
				return ParameterType.PARAM_1;
			}

			if (ParameterType.PARAM_2.isSameField(type)) {
				return ParameterType.PARAM_2;
			}

			if (ParameterType.PARAM_3.isSameField(type)) {
				return ParameterType.PARAM_3;
			}

			if (ParameterType.PARAM_4.isSameField(type)) {
				return ParameterType.PARAM_4;
			}

			if (ParameterType.PARAM_5.isSameField(type)) {
				return ParameterType.PARAM_5;
			}

			// No constant matched, so the caller gets the freshly built object, a distinct
			// instance on every call.
			return type;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_D; wraps the value in a new QuotedStringToken.
	  */
	 private static class ListFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public ListFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new QuotedStringToken(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_E; wraps the value in a new RawStringToken.
	  */
	 private static class RangeFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public RangeFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new RawStringToken(value);
		}
	}

	/**
	 * Registered under HeaderField.TEXT_F; wraps the value in a new EncodedTextValue.
	 */
	private static class ContentFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public ContentFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new EncodedTextValue(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_G; builds a MessageToken and returns tokenTwo or
	  * tokenFive, checked in that order, when isSameField matches, otherwise the new token.
	  */
	 private static class AddressFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public AddressFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			MessageToken prependToken = new MessageToken(value);
			if (MessageToken.tokenTwo.isSameField(prependToken)) {
				return MessageToken.tokenTwo;
			}

			if (MessageToken.tokenFive.isSameField(prependToken)) {
				return MessageToken.tokenFive;
			}

			return prependToken;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_H; wraps the value in a new MultiValueItem.
	  */
	 private static class MimeFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public MimeFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new MultiValueItem(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_I; builds a MetadataKey and checks it against freeBusy,
	  * tentative, workingElsewhere and outOfOffice in that order, returning the first matching
	  * constant or else the new key.
	  */
	 private static class DateFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public DateFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			MetadataKey info = new MetadataKey(value);
			if (MetadataKey.freeBusy.isSameField(info)) {
				return MetadataKey.freeBusy;
			}

			if (MetadataKey.tentative.isSameField(info)) {
				return MetadataKey.tentative;
			}

			if (MetadataKey.workingElsewhere.isSameField(info)) {
				return MetadataKey.workingElsewhere;
			}

			if (MetadataKey.outOfOffice.isSameField(info)) {
				return MetadataKey.outOfOffice;
			}

			return info;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_J through newHeaderFactory; wraps the value in a new
	  * TextField.
	  */
	 private static class HeaderFactoryImpl implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public HeaderFactoryImpl(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new TextField(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_K; the PropertyNameException it builds is returned as the
	  * HeaderField, not thrown.
	  */
	 private static class AttachmentFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public AttachmentFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new PropertyNameException(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_L; builds an AuthMechanismName and compares it with
	  * VARIANT_1 through VARIANT_7 in order, returning the first matching constant or else the new
	  * name.
	  */
	 private static class MediaFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public MediaFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			AuthMechanismName name = new AuthMechanismName(value);
			if (AuthMechanismName.VARIANT_1.isSameField(name)) {
				return AuthMechanismName.VARIANT_1;
			}

			if (AuthMechanismName.VARIANT_2.isSameField(name)) {
				return AuthMechanismName.VARIANT_2;
			}

			if (AuthMechanismName.VARIANT_3.isSameField(name)) {
				return AuthMechanismName.VARIANT_3;
			}

			if (AuthMechanismName.VARIANT_4.isSameField(name)) {
				return AuthMechanismName.VARIANT_4;
			}

			if (AuthMechanismName.VARIANT_5.isSameField(name)) {
				return AuthMechanismName.VARIANT_5;
			}

			if (AuthMechanismName.VARIANT_6.isSameField(name)) {
				return AuthMechanismName.VARIANT_6;
			}

			if (AuthMechanismName.VARIANT_7.isSameField(name)) {
				return AuthMechanismName.VARIANT_7;
			}

			return name;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_M; builds an ImportanceLevel and returns HIGH, then LOW,
	  * if either matches, otherwise the new level.
	  */
	 private static class CharsetFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public CharsetFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			ImportanceLevel level = new ImportanceLevel(value);
			if (ImportanceLevel.HIGH.isSameField(level)) {
				return ImportanceLevel.HIGH;
			}

			if (ImportanceLevel.LOW.isSameField(level)) {
				return ImportanceLevel.LOW;
			}

			return level;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_N; a value matching DEFAULT_TEXT comes back as that very
	  * constant, so an identity check against TextValue.DEFAULT_TEXT holds for it but never for an
	  * unmatched result.
	  */
	 private static class UrlFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public UrlFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			TextValue text = new TextValue(value);
			if (TextValue.DEFAULT_TEXT.isSameField(text)) {
				return TextValue.DEFAULT_TEXT;
			}

			if (TextValue.EMPTY_TEXT.isSameField(text)) {
				return TextValue.EMPTY_TEXT;
			}

			return text;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_O; builds an EncodingValue and checks HEADER_NAME,
	  * HEADER_VALUE and HEADER_ALT in that order before returning the new value.
	  */
	 private static class EncodingFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public EncodingFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			EncodingValue type = new EncodingValue(value);
			if (EncodingValue.HEADER_NAME.isSameField(type)) {
				return EncodingValue.HEADER_NAME;
			}

			if (EncodingValue.HEADER_VALUE.isSameField(type)) {
				return EncodingValue.HEADER_VALUE;
			}

			if (EncodingValue.HEADER_ALT.isSameField(type)) {
				return EncodingValue.HEADER_ALT;
			}

			return type;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_P; builds a ProtocolToken and returns PRIMARY, SECONDARY,
	  * TERTIARY or QUATERNARY, the first that matches, else the new token.
	  */
	 private static class GroupFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public GroupFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			ProtocolToken token = new ProtocolToken(value);
			if (ProtocolToken.PRIMARY.isSameField(token)) {
				return ProtocolToken.PRIMARY;
			}

			if (ProtocolToken.SECONDARY.isSameField(token)) {
				return ProtocolToken.SECONDARY;
			}

			if (ProtocolToken.TERTIARY.isSameField(token)) {
				return ProtocolToken.TERTIARY;
			}

			if (ProtocolToken.QUATERNARY.isSameField(token)) {
				return ProtocolToken.QUATERNARY;
			}

			return token;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_Q; builds a BooleanMarker and returns TRUE_MARKER, then
	  * FALSE_MARKER, if either matches, otherwise the new marker.
	  */
	 private static class KeywordFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public KeywordFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			BooleanMarker token = new BooleanMarker(value);
			if (BooleanMarker.TRUE_MARKER.isSameField(token)) {
				return BooleanMarker.TRUE_MARKER;
			}

			if (BooleanMarker.FALSE_MARKER.isSameField(token)) {
				return BooleanMarker.FALSE_MARKER;
			}

			return token;
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_R; wraps the value in a new ExtendedText.
	  */
	 private static class CommentFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public CommentFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new ExtendedText(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_V; wraps the value in a new EncodedText2.
	  */
	 private static class PriorityFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public PriorityFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new EncodedText2(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_S; wraps the value in a new EncodedValue.
	  */
	 private static class IdFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public IdFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			return new EncodedValue(value);
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_T; produces a TextNode from a transformed copy of the
	  * value.
	  */
	 private static class ReferenceFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public ReferenceFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			// The value passes through CsvUtils.escapeDelimiters before TextNode sees it; this is
			// the only factory here that changes its input before building the field.
			return new TextNode(CsvUtils.escapeDelimiters(value));
		}
	}

	 /**
	  * Registered under HeaderField.TEXT_U; the largest reuse table, checking fourteen
	  * VCardEnumValue constants in order.
	  */
	 private static class TypeFactory implements HeaderFactory {
		 private HeaderFactoryRegistry owner;
		private void setOwner(HeaderFactoryRegistry value) {
			owner = value;
		}

		public TypeFactory(HeaderFactoryRegistry owner) {
			setOwner(owner);
		}


		@Override
		public final HeaderField create(String key, String value) {
			// A new shared constant is reused only once a check for it is added below; until then
			// matching values come back as fresh objects.
			VCardEnumValue token = new VCardEnumValue(value);

			if (VCardEnumValue.VCARD_1.isSameField(token)) {
				return VCardEnumValue.VCARD_1;
			}

			if (VCardEnumValue.VCARD_2.isSameField(token)) {
				return VCardEnumValue.VCARD_2;
			}

			if (VCardEnumValue.VCARD_3.isSameField(token)) {
				return VCardEnumValue.VCARD_3;
			}

			if (VCardEnumValue.VCARD_4.isSameField(token)) {
				return VCardEnumValue.VCARD_4;
			}

			if (VCardEnumValue.VCARD_5.isSameField(token)) {
				return VCardEnumValue.VCARD_5;
			}

			if (VCardEnumValue.VCARD_6.isSameField(token)) {
				return VCardEnumValue.VCARD_6;
			}

			if (VCardEnumValue.VCARD_7.isSameField(token)) {
				return VCardEnumValue.VCARD_7;
			}

			if (VCardEnumValue.VCARD_8.isSameField(token)) {
				return VCardEnumValue.VCARD_8;
			}

			if (VCardEnumValue.VCARD_9.isSameField(token)) {
				return VCardEnumValue.VCARD_9;
			}

			if (VCardEnumValue.VCARD_10.isSameField(token)) {
				return VCardEnumValue.VCARD_10;
			}

			if (VCardEnumValue.VCARD_11.isSameField(token)) {
				return VCardEnumValue.VCARD_11;
			}

			if (VCardEnumValue.VCARD_12.isSameField(token)) {
				return VCardEnumValue.VCARD_12;
			}

			if (VCardEnumValue.VCARD_13.isSameField(token)) {
				return VCardEnumValue.VCARD_13;
			}

			if (VCardEnumValue.VCARD_14.isSameField(token)) {
				return VCardEnumValue.VCARD_14;
			}

			return token;
		}
	}

	/**
	 * All callers share this one registry and its factory table, since the constructor is private.
	 */
	public static HeaderFactoryRegistry getInstance() {
		return instance;
	}
	/**
	 * Built eagerly at class initialisation, so getInstance needs no lazy creation or locking.
	 */
	private final static HeaderFactoryRegistry instance = new HeaderFactoryRegistry();



	/**
	 * Java runs the factories field initialiser before this body, so the dictionary exists when
	 * entries are stored. One factory instance is made per key, and names not listed here fall
	 * through to the generic EncodedStringItem in create.
	 */
	private HeaderFactoryRegistry() {
		getFactories().set_Item(HeaderField.TEXT_A, newBasicFactory());
		getFactories().set_Item(HeaderField.TEXT_B, newTextFactory());
		getFactories().set_Item("" , newValueFactory());
		getFactories().set_Item(HeaderField.TEXT_C, newParameterFactory());
		getFactories().set_Item(HeaderField.TEXT_D, newListFactory());
		getFactories().set_Item(HeaderField.TEXT_E, newRangeFactory());
		getFactories().set_Item(HeaderField.TEXT_F, newContentFactory());
		getFactories().set_Item(HeaderField.TEXT_G, newAddressFactory());
		getFactories().set_Item(HeaderField.TEXT_H, newMimeFactory());
		getFactories().set_Item(HeaderField.TEXT_I, newDateFactory());
		getFactories().set_Item(HeaderField.TEXT_J, newHeaderFactory());
		getFactories().set_Item(HeaderField.TEXT_K, newAttachmentFactory());
		getFactories().set_Item(HeaderField.TEXT_L, newMediaFactory());
		getFactories().set_Item(HeaderField.TEXT_M, newCharsetFactory());
		getFactories().set_Item(HeaderField.TEXT_N, newUrlFactory());
		getFactories().set_Item(HeaderField.TEXT_O, newEncodingFactory());
		getFactories().set_Item(HeaderField.TEXT_P, newGroupFactory());
		getFactories().set_Item(HeaderField.TEXT_Q, newKeywordFactory());
		getFactories().set_Item(HeaderField.TEXT_R, newCommentFactory());
		getFactories().set_Item(HeaderField.TEXT_S, newIdFactory());
		getFactories().set_Item(HeaderField.TEXT_T, newReferenceFactory());
		getFactories().set_Item(HeaderField.TEXT_U, newTypeFactory());
		getFactories().set_Item(HeaderField.TEXT_V, newPriorityFactory());
	}

	// Factories keyed by header name.
	Dictionary<String, HeaderFactory> factories = new Dictionary<String, HeaderFactory>(); private Dictionary<String, HeaderFactory> getFactories() { return factories; }

	/**
	 * Each new...Factory helper returns a fresh nested factory bound to this registry; the
	 * constructor calls each of the 23 helpers once.
	 */
	private HeaderFactory newBasicFactory()
	{
		return new BasicFactory(this);
	}
	private HeaderFactory newTextFactory()
	{
		return new TextFactory(this);
	}
	private HeaderFactory newValueFactory()
	{
		return new ValueFactory(this);
	}
	private HeaderFactory newParameterFactory()
	{
		return new ParameterFactory(this);
	}
	private HeaderFactory newListFactory()
	{
		return new ListFactory(this);
	}
	private HeaderFactory newRangeFactory()
	{
		return new RangeFactory(this);
	}
	private HeaderFactory newContentFactory()
	{
		return new ContentFactory(this);
	}
	private HeaderFactory newAddressFactory()
	{
		return new AddressFactory(this);
	}
	private HeaderFactory newMimeFactory()
	{
		return new MimeFactory(this);
	}
	private HeaderFactory newDateFactory()
	{
		return new DateFactory(this);
	}
	private HeaderFactory newHeaderFactory()
	{
		return new HeaderFactoryImpl(this);
	}
	private HeaderFactory newAttachmentFactory()
	{
		return new AttachmentFactory(this);
	}
	private HeaderFactory newMediaFactory()
	{
		return new MediaFactory(this);
	}
	private HeaderFactory newCharsetFactory()
	{
		return new CharsetFactory(this);
	}
	private HeaderFactory newUrlFactory()
	{
		return new UrlFactory(this);
	}
	private HeaderFactory newEncodingFactory()
	{
		return new EncodingFactory(this);
	}
	private HeaderFactory newGroupFactory()
	{
		return new GroupFactory(this);
	}
	private HeaderFactory newKeywordFactory()
	{
		return new KeywordFactory(this);
	}
	private HeaderFactory newCommentFactory()
	{
		return new CommentFactory(this);
	}
	private HeaderFactory newPriorityFactory()
	{
		return new PriorityFactory(this);
	}
	private HeaderFactory newIdFactory()
	{
		return new IdFactory(this);
	}
	private HeaderFactory newTypeFactory()
	{
		return new TypeFactory(this);
	}
	private HeaderFactory newReferenceFactory()
	{
		return new ReferenceFactory(this);
	}

	/**
	 * For example, a name equal to HeaderField.TEXT_M reaches CharsetFactory and may return the
	 * shared ImportanceLevel.HIGH, while a name absent from the table yields an EncodedStringItem.
	 */
	@Override
	public final HeaderField create(String name, String text) {
		// containsKey is checked first, so get_Item is only called for a registered name and an
		// unknown one leaves factory null.
		HeaderFactory factory = getFactories().containsKey(name) ? getFactories().get_Item(name) : null;
		if (factory != null) {
			return factory.create(name, text);
		}

		if (isPlainName(name)) {
			return new EncodedStringItem(name, text);
		}

		// The fallback field holds both name and text, whereas the registered factories build
		// fields from the value alone.
		return new EncodedStringItem(name, text);
	}

	private boolean isPlainName(String name) {
		return StringUtil.contains(name, "") && name.length() > "".length();
	}
}
