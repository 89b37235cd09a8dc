/*
 * Maps a name key to a factory that turns a raw string into a NamedValue2, through one eagerly
 * built registry shared via getInstance. The private constructor fills the factories dictionary
 * with one new factory per key, and each factory is made by a matching create method that passes
 * the registry in. createValue looks the name up and hands both arguments to that factory. The
 * factory builds a typed value from the string, and many factories then swap that new object for a
 * predefined constant when isSameAs reports a match. Names with no entry fall back to an
 * ImapEncodedCommand built from both the name and the value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class ValueFactoryRegistry {
    /**
     * Builds one value for one key. Implementations receive the name too, but every factory shown
     * here builds its result from the value string alone.
     */
    interface ValueFactory {
        NamedValue2 createValue(String name, String value);
    }

    /**
     * Wraps the string in a HeaderStringValue with no lookup of constants. It is registered under
     * NamedValue2.NAME_ONE.
     */
    private static class DefaultFactory implements ValueFactory {
        /**
         * The registry that created this factory, stored through setOwner in the constructor.
         * Every nested factory below repeats the same field, setter and constructor shape.
         */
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

    /**
     * Builds an EncodedTextValue directly from the string, so each call yields a new object. It is
     * registered under NAME_TWO.
     */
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
            return new EncodedTextValue(value);
        }
    }

    /**
     * Builds a TextItem2 from the string. It is the one factory stored under a string literal key
     * rather than a NamedValue2 constant.
     */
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

    /**
     * Parses the string into a ConstantValue and returns a shared constant when one matches.
     */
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
            // The five literalType constants are tested in this fixed order and the first isSameAs
            // match wins. For example, a string that only literalTypeY matches fails the first two
            // checks and returns literalTypeY itself, discarding v1. A string that matches none
            // returns v1.
            ConstantValue v1 = new ConstantValue(value);
            if (ConstantValue.literalTypeW.isSameAs(v1)) {
                return ConstantValue.literalTypeW;
            }

            if (ConstantValue.literalTypeX.isSameAs(v1)) {
                return ConstantValue.literalTypeX;
            }

            if (ConstantValue.literalTypeY.isSameAs(v1)) {
                return ConstantValue.literalTypeY;
            }

            if (ConstantValue.literalTypeZ.isSameAs(v1)) {
                return ConstantValue.literalTypeZ;
            }

            if (ConstantValue.literalTypeUpperA.isSameAs(v1)) {
                return ConstantValue.literalTypeUpperA;
            }

            return v1;
        }
    }

    /**
     * Builds a NamedFolderCommand from the whole string, with no constant lookup.
     */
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

    /**
     * Same shape as ListFactory but builds a NamedFolderAltCommand. It is registered under
     * NAME_FIVE.
     */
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

    /**
     * Builds an EncodedStringValue from the string. It is registered under NAME_SIX.
     */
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
            return new EncodedStringValue(value);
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
            OptionValue v1 = new OptionValue(value);
            // The ternary tries FIRST_OPTION before SECOND_OPTION. The newly parsed OptionValue is
            // returned only when neither constant reports a match.
            return OptionValue.FIRST_OPTION.isSameAs(v1) ? OptionValue.FIRST_OPTION : OptionValue.SECOND_OPTION.isSameAs(v1) ? OptionValue.SECOND_OPTION : v1;
        }
    }

    /**
     * Builds a UrlValue from the string as given, with no constant lookup.
     */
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
            // Four shared FreebusyStatus constants are checked in the order busy, tentative,
            // unknown, free. The first one whose isSameAs matches is returned instead of v1, so
            // known statuses come back as the same instance every time.
            FreebusyStatus v1 = new FreebusyStatus(value);

            if (FreebusyStatus.BUSY_STATUS.isSameAs(v1)) {
                return FreebusyStatus.BUSY_STATUS;
            }

            if (FreebusyStatus.TENTATIVE_STATUS.isSameAs(v1)) {
                return FreebusyStatus.TENTATIVE_STATUS;
            }

            if (FreebusyStatus.UNKNOWN_STATUS.isSameAs(v1)) {
                return FreebusyStatus.UNKNOWN_STATUS;
            }

            if (FreebusyStatus.FREE_STATUS.isSameAs(v1)) {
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
            // The whole string goes to the AddressListValue constructor, and the name is not
            // consulted.
            return new AddressListValue(value);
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
            // Builds a TextStringValue. It is registered under NAME_ELEVEN.
            return new TextStringValue(value);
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
            // Seven ResponseTag constants are tried from FIRST to SEVENTH. A constant added to
            // ResponseTag needs its own check here, or its values keep coming back as new objects
            // rather than the shared instance.
            ResponseTag v1 = new ResponseTag(value);
            if (ResponseTag.FIRST.isSameAs(v1)) {
                return ResponseTag.FIRST;
            }

            if (ResponseTag.SECOND.isSameAs(v1)) {
                return ResponseTag.SECOND;
            }

            if (ResponseTag.THIRD.isSameAs(v1)) {
                return ResponseTag.THIRD;
            }

            if (ResponseTag.FOURTH.isSameAs(v1)) {
                return ResponseTag.FOURTH;
            }

            if (ResponseTag.FIFTH.isSameAs(v1)) {
                return ResponseTag.FIFTH;
            }

            if (ResponseTag.SIXTH.isSameAs(v1)) {
                return ResponseTag.SIXTH;
            }

            if (ResponseTag.SEVENTH.isSameAs(v1)) {
                return ResponseTag.SEVENTH;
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
            // NORMAL is tested before SPECIAL, so if a string matched both, NORMAL would be
            // returned. Otherwise the new NamedValue is returned.
            return NamedValue.NORMAL.isSameAs(v1) ? NamedValue.NORMAL : NamedValue.SPECIAL.isSameAs(v1) ? NamedValue.SPECIAL : v1;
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
            // Same two-constant pattern over StatusValue: FIRST, then SECOND, and otherwise the
            // freshly built v1.
            return StatusValue.FIRST.isSameAs(v1) ? StatusValue.FIRST : StatusValue.SECOND.isSameAs(v1) ? StatusValue.SECOND : v1;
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
            // Three PresetValue constants are checked in order FIRST, SECOND, THIRD, and the first
            // match is returned.
            PresetValue v1 = new PresetValue(value);
            if (PresetValue.FIRST.isSameAs(v1)) {
                return PresetValue.FIRST;
            }

            if (PresetValue.SECOND.isSameAs(v1)) {
                return PresetValue.SECOND;
            }

            if (PresetValue.THIRD.isSameAs(v1)) {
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
            // Four CommandName constants are checked in order FIRST to FOURTH. An unmatched string
            // returns the new CommandName.
            CommandName v1 = new CommandName(value);
            if (CommandName.FIRST.isSameAs(v1)) {
                return CommandName.FIRST;
            }

            if (CommandName.SECOND.isSameAs(v1)) {
                return CommandName.SECOND;
            }

            if (CommandName.THIRD.isSameAs(v1)) {
                return CommandName.THIRD;
            }

            if (CommandName.FOURTH.isSameAs(v1)) {
                return CommandName.FOURTH;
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
            // Checks ENABLED, then DISABLED. Any other string stays a distinct BoolOption
            // instance, so a reference comparison against either constant is false for it.
            BoolOption v1 = new BoolOption(value);

            if (BoolOption.ENABLED.isSameAs(v1)) {
                return BoolOption.ENABLED;
            }

            if (BoolOption.DISABLED.isSameAs(v1)) {
                return BoolOption.DISABLED;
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
            // Builds an AddressFieldValue with no constant lookup. It is registered under
            // NAME_EIGHTEEN.
            return new AddressFieldValue(value);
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
            // Builds a VCardTextConstant from the string. This is the last entry the constructor
            // adds, under NAME_TWENTY_TWO.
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
            // Builds an EncodedWordValue from the raw string. It is registered under
            // NAME_NINETEEN.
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
            // The value is first passed through TextEncoder.encodeSeparators, so TextNodeValue
            // receives the encoded text rather than the raw input.
            return new TextNodeValue(TextEncoder.encodeSeparators(value));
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
            // Fourteen VCardKnownName constants, KNOWN_NAME_1 through KNOWN_NAME_14, are tested in
            // order. An unknown string goes through all fourteen isSameAs checks before v1 is
            // returned.
            VCardKnownName v1 = new VCardKnownName(value);
            if (VCardKnownName.KNOWN_NAME_1.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_1;
            }

            if (VCardKnownName.KNOWN_NAME_2.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_2;
            }

            if (VCardKnownName.KNOWN_NAME_3.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_3;
            }

            if (VCardKnownName.KNOWN_NAME_4.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_4;
            }

            if (VCardKnownName.KNOWN_NAME_5.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_5;
            }

            if (VCardKnownName.KNOWN_NAME_6.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_6;
            }

            if (VCardKnownName.KNOWN_NAME_7.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_7;
            }

            if (VCardKnownName.KNOWN_NAME_8.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_8;
            }

            if (VCardKnownName.KNOWN_NAME_9.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_9;
            }

            if (VCardKnownName.KNOWN_NAME_10.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_10;
            }

            if (VCardKnownName.KNOWN_NAME_11.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_11;
            }

            if (VCardKnownName.KNOWN_NAME_12.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_12;
            }

            if (VCardKnownName.KNOWN_NAME_13.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_13;
            }

            if (VCardKnownName.KNOWN_NAME_14.isSameAs(v1)) {
                return VCardKnownName.KNOWN_NAME_14;
            }

            return v1;
        }
    }


    /**
     * Built during class initialization, so the dictionary is already filled when getInstance
     * first returns. Java's class-init locking runs that setup once even if several threads touch
     * the class first.
     */
    private static final ValueFactoryRegistry INSTANCE = new ValueFactoryRegistry();

    public static ValueFactoryRegistry getInstance() {
        return INSTANCE;
    }


    /**
     * Holds the key-to-factory map. It is package-visible and not final, and in the code shown
     * only the constructor fills it.
     */
    Dictionary<String, ValueFactory> factories = new Dictionary<String, ValueFactory>();

    /**
     * Private, so INSTANCE is the only registry. It makes 23 set_Item calls, one per factory
     * class, and createValue finds a factory only when the caller's name equals one of these keys.
     */
    private ValueFactoryRegistry() {
        factories.set_Item(NamedValue2.NAME_ONE, createDefaultFactory());
        factories.set_Item(NamedValue2.NAME_TWO, createTextFactory());
        factories.set_Item("", createAltTextFactory());
        factories.set_Item(NamedValue2.NAME_THREE, createSpecialPropertyFactory());
        factories.set_Item(NamedValue2.NAME_FOUR, createListFactory());
        factories.set_Item(NamedValue2.NAME_FIVE, createReferenceFactory());
        factories.set_Item(NamedValue2.NAME_SIX, createBinaryFactory());
        factories.set_Item(NamedValue2.NAME_SEVEN, createContactFactory());
        factories.set_Item(NamedValue2.NAME_EIGHT, createUrlFactory());
        factories.set_Item(NamedValue2.NAME_NINE, createDateFactory());
        factories.set_Item(NamedValue2.NAME_TEN, createNumberFactory());
        factories.set_Item(NamedValue2.NAME_ELEVEN, createStringValueFactory());
        factories.set_Item(NamedValue2.NAME_TWELVE, createIntegerFactory());
        factories.set_Item(NamedValue2.NAME_THIRTEEN, createTimeFactory());
        factories.set_Item(NamedValue2.NAME_FOURTEEN, createBooleanFactory());
        factories.set_Item(NamedValue2.NAME_FIFTEEN, createPresetValueFactory());
        factories.set_Item(NamedValue2.NAME_SIXTEEN, createPriorityFactory());
        factories.set_Item(NamedValue2.NAME_SEVENTEEN, createStatusFactory());
        factories.set_Item(NamedValue2.NAME_EIGHTEEN, createModeFactory());
        factories.set_Item(NamedValue2.NAME_NINETEEN, createRawFactory());
        factories.set_Item(NamedValue2.NAME_TWENTY, createGeoFactory());
        factories.set_Item(NamedValue2.NAME_TWENTY_ONE, createEnumFactory());
        factories.set_Item(NamedValue2.NAME_TWENTY_TWO, createAttachmentFactory());
    }

    /**
     * Each create method below passes this registry to a new factory. The constructor calls each
     * of them once, one per key.
     */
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

    /**
     * A registered name returns whatever its factory builds, which may be a shared constant rather
     * than a new object, so treat the result as possibly shared. For example, a name equal to
     * NAME_NINE with a string that BUSY_STATUS reports as the same yields BUSY_STATUS itself.
     */
    public final NamedValue2 createValue(String name, String value) {
        // containsKey guards get_Item, so the lookup runs only for names that are present. An
        // unknown name leaves factory null and goes to the fallback below.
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
