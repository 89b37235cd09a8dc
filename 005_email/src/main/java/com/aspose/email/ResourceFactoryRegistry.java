/*
 * Turns a property key name and its raw value string into a typed VProperty through one registry
 * instance that is created eagerly. The private constructor fills the factories dictionary with
 * one nested factory per key, and createItem looks up the key and delegates to that factory.
 * Several factories canonicalize: they build a candidate object, test it against a fixed set of
 * shared constants with isSameAs, and hand back the matching constant instead of the new object.
 * Keys with no registered factory fall back to a ValueOverrideItem.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class ResourceFactoryRegistry implements VPropertyFactory {

	/**
	 * Returns the single instance built when the class is initialized. The constructor is private,
	 * so no other instance can be created outside this class.
	 */
	public static ResourceFactoryRegistry getInstance() {
		return instance;
	}

	/**
	 * Initialized statically, so the constructor has already filled the dictionary by the time any
	 * caller can reach the instance through getInstance.
	 */
	private static final ResourceFactoryRegistry instance = new ResourceFactoryRegistry();

	/**
	 * Maps each key name to its factory. The field is package-private and mutable, so code in the
	 * same package can add or replace entries, and createItem will see those changes.
	 */
	Dictionary<String, VPropertyFactory> factories = new Dictionary<String, VPropertyFactory>();

	/**
	 * The factories field initializer runs before this body, so the dictionary exists when
	 * set_Item is called. Each helper call creates a fresh nested factory that holds a reference
	 * back to this registry.
	 */
	private ResourceFactoryRegistry() {
		factories.set_Item(VProperty.keyNameB, plainTextFactory());
		factories.set_Item(VProperty.keyNameC, rawDataFactory());

		// TextFactory is registered under a literal key rather than under a VProperty constant.
		factories.set_Item("", textFactory());

		factories.set_Item(VProperty.keyNameD, colorFactory());
		factories.set_Item(VProperty.keyNameE, timeFactory());
		factories.set_Item(VProperty.keyNameF, integerFactory());
		factories.set_Item(VProperty.keyNameG, listFactory());
		factories.set_Item(VProperty.keyNameH, contentTypeFactory());
		factories.set_Item(VProperty.keyNameI, documentFactory());
		factories.set_Item(VProperty.keyNameJ, imageFactory());
		factories.set_Item(VProperty.keyNameK, addressFactory());
		factories.set_Item(VProperty.keyNameL, attachmentFactory());
		factories.set_Item(VProperty.keyNameM, priorityFactory());
		factories.set_Item(VProperty.keyNameN, encodingFactory());
		factories.set_Item(VProperty.keyNameO, dateFactory());
		factories.set_Item(VProperty.keyNameP, mailboxFactory());
		factories.set_Item(VProperty.keyNameQ, formatFactory());
		factories.set_Item(VProperty.keyNameR, statusFactory());
		factories.set_Item(VProperty.keyNameS, headerFactory());
		factories.set_Item(VProperty.keyNameT, bodyFactory());
		factories.set_Item(VProperty.keyNameU, uriFactory());
		factories.set_Item(VProperty.keyNameV, methodFactory());

		factories.set_Item(VProperty.keyNameW, referenceFactory());

	}

	private VPropertyFactory plainTextFactory() {
		return new PlainTextFactory(this);
	}

	/**
	 * Wraps the raw value in a TextSource. Like the other factories, it ignores keyName because
	 * the registry has already chosen the factory by key.
	 */
	private static class PlainTextFactory implements VPropertyFactory {

		/**
		 * Every nested factory takes the owning registry in its constructor and stores it through
		 * setRegistry.
		 */
		public PlainTextFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			return new TextSource(keyValue);
		}
	}

	private VPropertyFactory rawDataFactory() {
		return new RawDataFactory(this);
	}

	/**
	 * Wraps the raw value in a MonthParser without inspecting it.
	 */
	private static class RawDataFactory implements VPropertyFactory {

		public RawDataFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			return new MonthParser(keyValue);
		}
	}

	private VPropertyFactory textFactory() {
		return new TextFactory(this);
	}

	/**
	 * Produces a TextItem for values stored under the literal key registered in the constructor.
	 */
	private static class TextFactory implements VPropertyFactory {

		public TextFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			return new TextItem(keyValue);
		}
	}

	private VPropertyFactory colorFactory() {
		return new ColorFactory(this);
	}

	private static class ColorFactory implements VPropertyFactory {

		public ColorFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		/**
		 * The candidate ColorValue is compared with COLOR_1 through COLOR_5 in that order, and the
		 * first match is returned. A value that matches none still produces the new ColorValue
		 * instead of failing.
		 */
		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			ColorValue val = new ColorValue(keyValue);
			if (ColorValue.COLOR_1.isSameAs(val)) {
				return ColorValue.COLOR_1;
			}
			if (ColorValue.COLOR_2.isSameAs(val)) {
				return ColorValue.COLOR_2;
			}
			if (ColorValue.COLOR_3.isSameAs(val)) {
				return ColorValue.COLOR_3;
			}
			if (ColorValue.COLOR_4.isSameAs(val)) {
				return ColorValue.COLOR_4;
			}
			if (ColorValue.COLOR_5.isSameAs(val)) {
				return ColorValue.COLOR_5;
			}
			return val;
		}
	}

	private VPropertyFactory timeFactory() {
		return new TimeFactory(this);
	}

	/**
	 * Produces a TextPropertyValue that holds the raw value.
	 */
	private static class TimeFactory implements VPropertyFactory {

		public TimeFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			return new TextPropertyValue(keyValue);
		}
	}

	private VPropertyFactory integerFactory() {
		return new IntegerFactory(this);
	}

	/**
	 * Produces a ServerPath from the raw value; no numeric parsing happens in this factory.
	 */
	private static class IntegerFactory implements VPropertyFactory {

		public IntegerFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			return new ServerPath(keyValue);
		}
	}

	private VPropertyFactory listFactory() {
		return new ListFactory(this);
	}

	/**
	 * Produces a TextValue3 from the raw value.
	 */
	private static class ListFactory implements VPropertyFactory {

		public ListFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			return new TextValue3(keyValue);
		}
	}

	private VPropertyFactory contentTypeFactory() {
		return new ContentTypeFactory(this);
	}

	private static class ContentTypeFactory implements VPropertyFactory {

		public ContentTypeFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// END is checked before TERMINATOR, and any other token comes back as the newly built
			// NameToken.
			NameToken nt = new NameToken(keyValue);
			if (NameToken.END.isSameAs(nt)) {
				return NameToken.END;
			}
			if (NameToken.TERMINATOR.isSameAs(nt)) {
				return NameToken.TERMINATOR;
			}
			return nt;
		}

	}

	private VPropertyFactory documentFactory() {
		return new DocumentFactory(this);
	}

	private static class DocumentFactory implements VPropertyFactory {

		public DocumentFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// Produces a DocumentValue from the raw value.
			return new DocumentValue(keyValue);
		}
	}

	private VPropertyFactory imageFactory() {
		return new ImageFactory(this);
	}

	private static class ImageFactory implements VPropertyFactory {

		public ImageFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// Follows the same canonicalizing pattern over four ImageValue constants, tried in the
			// order 1, 2, 4, 3; the first match wins.
			ImageValue id = new ImageValue(keyValue);
			if (ImageValue.IMAGE_1.isSameAs(id)) {
				return ImageValue.IMAGE_1;
			}
			if (ImageValue.IMAGE_2.isSameAs(id)) {
				return ImageValue.IMAGE_2;
			}
			if (ImageValue.IMAGE_4.isSameAs(id)) {
				return ImageValue.IMAGE_4;
			}
			if (ImageValue.IMAGE_3.isSameAs(id)) {
				return ImageValue.IMAGE_3;
			}
			return id;
		}
	}

	private VPropertyFactory addressFactory() {
		return new AddressFactory(this);
	}

	private static class AddressFactory implements VPropertyFactory {

		public AddressFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// Produces an AddressValue from the raw value.
			return new AddressValue(keyValue);
		}
	}

	private VPropertyFactory attachmentFactory() {
		return new AttachmentFactory(this);
	}

	private static class AttachmentFactory implements VPropertyFactory {

		public AttachmentFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// Produces a TextCommandPart from the raw value.
			return new TextCommandPart(keyValue);
		}
	}

	private VPropertyFactory priorityFactory() {
		return new PriorityFactory(this);
	}

	private static class PriorityFactory implements VPropertyFactory {

		public PriorityFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// The ContentKind constructor unquotes the input before the comparison. The first of
			// KIND_1 through KIND_7 that matches is returned; otherwise the new ContentKind is
			// returned.
			ContentKind id = new ContentKind(keyValue);
			if (ContentKind.KIND_1.isSameAs(id)) {
				return ContentKind.KIND_1;
			}
			if (ContentKind.KIND_2.isSameAs(id)) {
				return ContentKind.KIND_2;
			}
			if (ContentKind.KIND_3.isSameAs(id)) {
				return ContentKind.KIND_3;
			}
			if (ContentKind.KIND_4.isSameAs(id)) {
				return ContentKind.KIND_4;
			}
			if (ContentKind.KIND_5.isSameAs(id)) {
				return ContentKind.KIND_5;
			}
			if (ContentKind.KIND_6.isSameAs(id)) {
				return ContentKind.KIND_6;
			}
			if (ContentKind.KIND_7.isSameAs(id)) {
				return ContentKind.KIND_7;
			}
			return id;
		}
	}

	private VPropertyFactory encodingFactory() {
		return new EncodingFactory(this);
	}

	private static class EncodingFactory implements VPropertyFactory {

		public EncodingFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// ENCODING_2 is tested before ENCODING_1. Either match returns the shared constant;
			// anything else returns the new EncodingValue.
			EncodingValue id = new EncodingValue(keyValue);
			if (EncodingValue.ENCODING_2.isSameAs(id)) {
				return EncodingValue.ENCODING_2;
			}
			if (EncodingValue.ENCODING_1.isSameAs(id)) {
				return EncodingValue.ENCODING_1;
			}
			return id;
		}
	}

	private VPropertyFactory dateFactory() {
		return new DateFactory(this);
	}

	private static class DateFactory implements VPropertyFactory {

		public DateFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// DATE_1 is tested first, then DATE_2. When neither matches, the new DateValue is
			// returned.
			DateValue v = new DateValue(keyValue);
			if (DateValue.DATE_1.isSameAs(v)) {
				return DateValue.DATE_1;
			}
			if (DateValue.DATE_2.isSameAs(v)) {
				return DateValue.DATE_2;
			}
			return v;
		}
	}

	private VPropertyFactory mailboxFactory() {
		return new MailboxFactory(this);
	}

	private static class MailboxFactory implements VPropertyFactory {

		public MailboxFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// The value maps onto PLAIN_TOKEN, QUOTED_TOKEN or BASE64_TOKEN, tested in that order;
			// unmatched text yields the new EncodingToken.
			EncodingToken val = new EncodingToken(keyValue);
			if (EncodingToken.PLAIN_TOKEN.isSameAs(val)) {
				return EncodingToken.PLAIN_TOKEN;
			}
			if (EncodingToken.QUOTED_TOKEN.isSameAs(val)) {
				return EncodingToken.QUOTED_TOKEN;
			}
			if (EncodingToken.BASE64_TOKEN.isSameAs(val)) {
				return EncodingToken.BASE64_TOKEN;
			}
			return val;
		}
	}

	private VPropertyFactory formatFactory() {
		return new FormatFactory(this);
	}

	private static class FormatFactory implements VPropertyFactory {

		public FormatFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// FORMAT_1 through FORMAT_4 are tested in order against the unquoted candidate. The
			// first match is returned, otherwise the new PageSizeFormat.
			PageSizeFormat id = new PageSizeFormat(keyValue);
			if (PageSizeFormat.FORMAT_1.isSameAs(id)) {
				return PageSizeFormat.FORMAT_1;
			}
			if (PageSizeFormat.FORMAT_2.isSameAs(id)) {
				return PageSizeFormat.FORMAT_2;
			}
			if (PageSizeFormat.FORMAT_3.isSameAs(id)) {
				return PageSizeFormat.FORMAT_3;
			}
			if (PageSizeFormat.FORMAT_4.isSameAs(id)) {
				return PageSizeFormat.FORMAT_4;
			}
			return id;
		}
	}

	private VPropertyFactory statusFactory() {
		return new StatusFactory(this);
	}

	private static class StatusFactory implements VPropertyFactory {

		public StatusFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// STATUS_1 and then STATUS_2 are tested. An unmatched value is returned as the new
			// StatusValue.
			StatusValue v = new StatusValue(keyValue);
			if (StatusValue.STATUS_1.isSameAs(v)) {
				return StatusValue.STATUS_1;
			}
			if (StatusValue.STATUS_2.isSameAs(v)) {
				return StatusValue.STATUS_2;
			}
			return v;
		}
	}

	private VPropertyFactory headerFactory() {
		return new HeaderFactory(this);
	}

	private static class HeaderFactory implements VPropertyFactory {

		public HeaderFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// Produces a SenderAddress from the raw value.
			return new SenderAddress(keyValue);
		}
	}

	private VPropertyFactory bodyFactory() {
		return new BodyFactory(this);
	}

	private static class BodyFactory implements VPropertyFactory {

		public BodyFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// Produces an EncodedString from the raw value.
			return new EncodedString(keyValue);
		}
	}

	private VPropertyFactory uriFactory() {
		return new UriFactory(this);
	}

	private static class UriFactory implements VPropertyFactory {

		public UriFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// The value goes through TextUtil.encodeSeparators before it is wrapped. This is the
			// only factory here that changes the text before construction.
			return new UriValue(TextUtil.encodeSeparators(keyValue));
		}
	}

	private VPropertyFactory referenceFactory() {
		return new ReferenceFactory(this);
	}

	private static class ReferenceFactory implements VPropertyFactory {

		public ReferenceFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// Produces a ReferenceValue from the raw value.
			return new ReferenceValue(keyValue);
		}
	}

	private VPropertyFactory methodFactory() {
		return new MethodFactory(this);
	}

	private static class MethodFactory implements VPropertyFactory {

		public MethodFactory(ResourceFactoryRegistry registry) {
			setRegistry(registry);
		}

		private ResourceFactoryRegistry registry;

		private void setRegistry(ResourceFactoryRegistry registry) {
			this.registry = registry;
		}

		@Override
		public final VProperty createItem(String keyName, String keyValue) {
			// The new VCardValueKind is compared with KIND_1 through KIND_14 in numeric order. The
			// first shared constant that matches is returned, or the new object if none matches.
			VCardValueKind mt = new VCardValueKind(keyValue);
			if (VCardValueKind.KIND_1.isSameAs(mt)) {
				return VCardValueKind.KIND_1;
			}
			if (VCardValueKind.KIND_2.isSameAs(mt)) {
				return VCardValueKind.KIND_2;
			}
			if (VCardValueKind.KIND_3.isSameAs(mt)) {
				return VCardValueKind.KIND_3;
			}
			if (VCardValueKind.KIND_4.isSameAs(mt)) {
				return VCardValueKind.KIND_4;
			}
			if (VCardValueKind.KIND_5.isSameAs(mt)) {
				return VCardValueKind.KIND_5;
			}
			if (VCardValueKind.KIND_6.isSameAs(mt)) {
				return VCardValueKind.KIND_6;
			}
			if (VCardValueKind.KIND_7.isSameAs(mt)) {
				return VCardValueKind.KIND_7;
			}
			if (VCardValueKind.KIND_8.isSameAs(mt)) {
				return VCardValueKind.KIND_8;
			}
			if (VCardValueKind.KIND_9.isSameAs(mt)) {
				return VCardValueKind.KIND_9;
			}
			if (VCardValueKind.KIND_10.isSameAs(mt)) {
				return VCardValueKind.KIND_10;
			}
			if (VCardValueKind.KIND_11.isSameAs(mt)) {
				return VCardValueKind.KIND_11;
			}
			if (VCardValueKind.KIND_12.isSameAs(mt)) {
				return VCardValueKind.KIND_12;
			}
			if (VCardValueKind.KIND_13.isSameAs(mt)) {
				return VCardValueKind.KIND_13;
			}
			if (VCardValueKind.KIND_14.isSameAs(mt)) {
				return VCardValueKind.KIND_14;
			}
			return mt;
		}
	}

	/**
	 * Example: a keyName equal to VProperty.keyNameM selects PriorityFactory. That factory builds
	 * a ContentKind and may return one of its seven constants instead of the new object.
	 */
	@Override
	public final VProperty createItem(String keyName, String keyValue) {
		// containsKey guards the lookup, so an unregistered key reaches the fallback below instead
		// of being passed to the dictionary's indexer.
		VPropertyFactory factory = factories.containsKey(keyName) ? factories.get_Item(keyName) : null;
		if (factory != null) {
			return factory.createItem(keyName, keyValue);
		}
		// An unregistered key keeps its key name inside the ValueOverrideItem, whereas factory
		// products are built from the value alone.
		if (isPrefixedKey(keyName)) {
			return new ValueOverrideItem(keyName, keyValue);
		}
		return new ValueOverrideItem(keyName, keyValue);
	}

	/**
	 * A name counts as prefixed only when it starts with the prefix and is strictly longer than
	 * it, so a name equal to the prefix alone is excluded.
	 */
	private boolean isPrefixedKey(String kname) {
		return ((StringHelper.startsWith(kname, "") && kname.length() > "".length()));
	}
}
