package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class ValueFactoryRegistry implements ValueFactory {
    private static class DefaultFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public DefaultFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new HeaderStringValue(value);
        }
    }

    private static class TextFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public TextFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new EncodedText(value);
        }
    }

    private static class AltTextFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public AltTextFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new TextItem2(value);
        }
    }

    private static class SpecialPropertyFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public SpecialPropertyFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            ConstantValue v1 = new ConstantValue(value);
            if (ConstantValue.FIRST.isSameValue(v1)) {
                return ConstantValue.FIRST;
            }

            if (ConstantValue.SECOND.isSameValue(v1)) {
                return ConstantValue.SECOND;
            }

            if (ConstantValue.THIRD.isSameValue(v1)) {
                return ConstantValue.THIRD;
            }

            if (ConstantValue.FOURTH.isSameValue(v1)) {
                return ConstantValue.FOURTH;
            }

            if (ConstantValue.FIFTH.isSameValue(v1)) {
                return ConstantValue.FIFTH;
            }

            return v1;
        }
    }

    private static class ListFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public ListFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new NamedFolderCommand(value);
        }
    }

    private static class ReferenceFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public ReferenceFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new NamedFolderAltCommand(value);
        }
    }

    private static class BinaryFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public BinaryFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new EncodedStringProperty(value);
        }
    }

    private static class ContactFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public ContactFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            NamedConstant v1 = new NamedConstant(value);
            return NamedConstant.FIRST_OPTION.isSameValue(v1) ? NamedConstant.FIRST_OPTION : NamedConstant.SECOND_OPTION.isSameValue(v1) ? NamedConstant.SECOND_OPTION : v1;
        }
    }

    private static class UrlFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public UrlFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new UrlValue(value);
        }
    }

    private static class DateFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public DateFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            FreebusyStatus v1 = new FreebusyStatus(value);

            if (FreebusyStatus.BUSY_STATUS.isSameValue(v1)) {
                return FreebusyStatus.BUSY_STATUS;
            }

            if (FreebusyStatus.TENTATIVE_STATUS.isSameValue(v1)) {
                return FreebusyStatus.TENTATIVE_STATUS;
            }

            if (FreebusyStatus.UNKNOWN_STATUS.isSameValue(v1)) {
                return FreebusyStatus.UNKNOWN_STATUS;
            }

            if (FreebusyStatus.FREE_STATUS.isSameValue(v1)) {
                return FreebusyStatus.FREE_STATUS;
            }

            return v1;
        }
    }

    private static class NumberFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public NumberFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new NamedPropertyKey(value);
        }
    }

    private static class StringValueFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public StringValueFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new StringValue(value);
        }
    }

    private static class IntegerFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public IntegerFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            ResponseTagged v1 = new ResponseTagged(value);
            if (ResponseTagged.FIRST.isSameValue(v1)) {
                return ResponseTagged.FIRST;
            }

            if (ResponseTagged.SECOND.isSameValue(v1)) {
                return ResponseTagged.SECOND;
            }

            if (ResponseTagged.THIRD.isSameValue(v1)) {
                return ResponseTagged.THIRD;
            }

            if (ResponseTagged.FOURTH.isSameValue(v1)) {
                return ResponseTagged.FOURTH;
            }

            if (ResponseTagged.FIFTH.isSameValue(v1)) {
                return ResponseTagged.FIFTH;
            }

            if (ResponseTagged.SIXTH.isSameValue(v1)) {
                return ResponseTagged.SIXTH;
            }

            if (ResponseTagged.SEVENTH.isSameValue(v1)) {
                return ResponseTagged.SEVENTH;
            }

            return v1;
        }
    }

    private static class TimeFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public TimeFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            NamedValue v1 = new NamedValue(value);
            return NamedValue.NORMAL.isSameValue(v1) ? NamedValue.NORMAL : NamedValue.SPECIAL.isSameValue(v1) ? NamedValue.SPECIAL : v1;
        }
    }

    private static class BooleanFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public BooleanFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            StatusValue v1 = new StatusValue(value);
            return StatusValue.FIRST.isSameValue(v1) ? StatusValue.FIRST : StatusValue.SECOND.isSameValue(v1) ? StatusValue.SECOND : v1;
        }
    }

    private static class PresetValueFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public PresetValueFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            PresetValue v1 = new PresetValue(value);
            if (PresetValue.FIRST.isSameValue(v1)) {
                return PresetValue.FIRST;
            }

            if (PresetValue.SECOND.isSameValue(v1)) {
                return PresetValue.SECOND;
            }

            if (PresetValue.THIRD.isSameValue(v1)) {
                return PresetValue.THIRD;
            }

            return v1;
        }
    }

    private static class PriorityFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public PriorityFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            StandardValue v1 = new StandardValue(value);
            if (StandardValue.FIRST.isSameValue(v1)) {
                return StandardValue.FIRST;
            }

            if (StandardValue.SECOND.isSameValue(v1)) {
                return StandardValue.SECOND;
            }

            if (StandardValue.THIRD.isSameValue(v1)) {
                return StandardValue.THIRD;
            }

            if (StandardValue.FOURTH.isSameValue(v1)) {
                return StandardValue.FOURTH;
            }

            return v1;
        }
    }

    private static class StatusFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public StatusFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            PriorityValue v1 = new PriorityValue(value);

            if (PriorityValue.FIRST.isSameValue(v1)) {
                return PriorityValue.FIRST;
            }

            if (PriorityValue.SECOND.isSameValue(v1)) {
                return PriorityValue.SECOND;
            }

            return v1;
        }
    }

    private static class ModeFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public ModeFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new AddressHeader(value);
        }
    }

    private static class AttachmentFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public AttachmentFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new VCardTextConstant(value);
        }
    }

    private static class RawFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public RawFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new EncodedWordValue(value);
        }
    }

    private static class GeoFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public GeoFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            return new TextNode2(TextEncoder.decode(value));
        }
    }

    private static class EnumFactory implements ValueFactory {
        private ValueFactoryRegistry owner;

        private void setOwner(ValueFactoryRegistry value) {
            owner = value;
        }

        public EnumFactory(ValueFactoryRegistry owner) {
            setOwner(owner);
        }

        @Override
        public final NamedValue2 createValue(String name, String value) {
            VCardKnownName v1 = new VCardKnownName(value);
            if (VCardKnownName.KNOWN_NAME_1.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_1;
            }

            if (VCardKnownName.KNOWN_NAME_2.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_2;
            }

            if (VCardKnownName.KNOWN_NAME_3.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_3;
            }

            if (VCardKnownName.KNOWN_NAME_4.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_4;
            }

            if (VCardKnownName.KNOWN_NAME_5.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_5;
            }

            if (VCardKnownName.KNOWN_NAME_6.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_6;
            }

            if (VCardKnownName.KNOWN_NAME_7.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_7;
            }

            if (VCardKnownName.KNOWN_NAME_8.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_8;
            }

            if (VCardKnownName.KNOWN_NAME_9.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_9;
            }

            if (VCardKnownName.KNOWN_NAME_10.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_10;
            }

            if (VCardKnownName.KNOWN_NAME_11.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_11;
            }

            if (VCardKnownName.KNOWN_NAME_12.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_12;
            }

            if (VCardKnownName.KNOWN_NAME_13.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_13;
            }

            if (VCardKnownName.KNOWN_NAME_14.isSameValue(v1)) {
                return VCardKnownName.KNOWN_NAME_14;
            }

            return v1;
        }
    }


    private static final ValueFactoryRegistry INSTANCE = new ValueFactoryRegistry();

    public static ValueFactoryRegistry getInstance() {
        return INSTANCE;
    }


    Dictionary<String, ValueFactory> factories = new Dictionary<String, ValueFactory>();

    private ValueFactoryRegistry() {
        factories.set_Item(NamedValue2.HEADER_STRING_NAME, createDefaultFactory());
        factories.set_Item(NamedValue2.ENCODED_TEXT_NAME, createTextFactory());
        factories.set_Item("", createAltTextFactory());
        factories.set_Item(NamedValue2.CONSTANT_VALUE_NAME, createSpecialPropertyFactory());
        factories.set_Item(NamedValue2.NAMED_FOLDER_NAME, createListFactory());
        factories.set_Item(NamedValue2.NAMED_FOLDER_ALT_NAME, createReferenceFactory());
        factories.set_Item(NamedValue2.ENCODED_STRING_NAME, createBinaryFactory());
        factories.set_Item(NamedValue2.NAMED_CONSTANT_NAME, createContactFactory());
        factories.set_Item(NamedValue2.URL_NAME, createUrlFactory());
        factories.set_Item(NamedValue2.FREEBUSY_STATUS_NAME, createDateFactory());
        factories.set_Item(NamedValue2.PROPERTY_KEY_NAME, createNumberFactory());
        factories.set_Item(NamedValue2.STRING_VALUE_NAME, createStringValueFactory());
        factories.set_Item(NamedValue2.RESPONSE_TAG_NAME, createIntegerFactory());
        factories.set_Item(NamedValue2.NAMED_VALUE_NAME, createTimeFactory());
        factories.set_Item(NamedValue2.STATUS_NAME, createBooleanFactory());
        factories.set_Item(NamedValue2.PRESET_VALUE_NAME, createPresetValueFactory());
        factories.set_Item(NamedValue2.STANDARD_VALUE_NAME, createPriorityFactory());
        factories.set_Item(NamedValue2.PRIORITY_NAME, createStatusFactory());
        factories.set_Item(NamedValue2.ADDRESS_NAME, createModeFactory());
        factories.set_Item(NamedValue2.ENCODED_WORD_NAME, createRawFactory());
        factories.set_Item(NamedValue2.TEXT_NODE_NAME, createGeoFactory());
        factories.set_Item(NamedValue2.VCARD_KNOWN_NAME, createEnumFactory());
        factories.set_Item(NamedValue2.VCARD_TEXT_NAME, createAttachmentFactory());
    }

    private ValueFactory createDefaultFactory() {
        return new DefaultFactory(this);
    }

    private ValueFactory createTextFactory() {
        return new TextFactory(this);
    }

    private ValueFactory createAltTextFactory() {
        return new AltTextFactory(this);
    }

    private ValueFactory createSpecialPropertyFactory() {
        return new SpecialPropertyFactory(this);
    }

    private ValueFactory createListFactory() {
        return new ListFactory(this);
    }

    private ValueFactory createReferenceFactory() {
        return new ReferenceFactory(this);
    }

    private ValueFactory createBinaryFactory() {
        return new BinaryFactory(this);
    }

    private ValueFactory createContactFactory() {
        return new ContactFactory(this);
    }

    private ValueFactory createUrlFactory() {
        return new UrlFactory(this);
    }

    private ValueFactory createDateFactory() {
        return new DateFactory(this);
    }

    private ValueFactory createNumberFactory() {
        return new NumberFactory(this);
    }

    private ValueFactory createStringValueFactory() {
        return new StringValueFactory(this);
    }

    private ValueFactory createIntegerFactory() {
        return new IntegerFactory(this);
    }

    private ValueFactory createTimeFactory() {
        return new TimeFactory(this);
    }

    private ValueFactory createBooleanFactory() {
        return new BooleanFactory(this);
    }

    private ValueFactory createPresetValueFactory() {
        return new PresetValueFactory(this);
    }

    private ValueFactory createPriorityFactory() {
        return new PriorityFactory(this);
    }

    private ValueFactory createStatusFactory() {
        return new StatusFactory(this);
    }

    private ValueFactory createModeFactory() {
        return new ModeFactory(this);
    }

    private ValueFactory createAttachmentFactory() {
        return new AttachmentFactory(this);
    }

    private ValueFactory createRawFactory() {
        return new RawFactory(this);
    }

    private ValueFactory createGeoFactory() {
        return new GeoFactory(this);
    }

    private ValueFactory createEnumFactory() {
        return new EnumFactory(this);
    }

    @Override
    public final NamedValue2 createValue(String name, String value) {
        ValueFactory factory = factories.containsKey(name) ? factories.get_Item(name) : null;
        if (factory != null) {
            return factory.createValue(name, value);
        }

        // names without a registered factory fall back to a generic value, with or without the prefix
        return hasPrefix(name) ? new ImapEncodedCommand(name, value) : new ImapEncodedCommand(name, value);
    }

    private boolean hasPrefix(String key) {
        return StringHelper.startsWith(key, "") && key.length() > "".length();
    }
}
