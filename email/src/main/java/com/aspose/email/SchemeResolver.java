/*
 * Maps a property name to the object that parses its value. One shared resolver holds a dictionary
 * from name to a small factory, and create looks the name up and delegates to it. Each nested
 * factory either wraps the value in one fixed class, or builds a candidate and returns a matching
 * shared preset in its place. Names with no entry become a ValueOverrideItem that keeps both name
 * and value. The dictionary is filled once by the private constructor, which runs from the static
 * initializer.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class SchemeResolver implements VPropertyFactory {

        /**
         * Registered for keyNameB. create ignores the property name and returns a new TextSource
         * wrapping the raw value string.
         */
        private static class RawStringFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public RawStringFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new TextSource(aValue);
            }
        } 

        /**
         * Registered for keyNameC. Keeps both name and value by returning a ValueOverrideItem, the
         * same kind of object the resolver builds for names with no factory.
         */
        private static class UrlFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public UrlFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ValueOverrideItem(aName, aValue);
            }
        } 

        /**
         * Registered under the literal key in the constructor rather than a VProperty constant. It
         * wraps the value in a new EncodedTextSetting and drops the name.
         */
        private static class TextFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public TextFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new EncodedTextSetting(aValue);
            }
        } 

        /**
         * Registered for keyNameD. Turns the value into a PredefinedHeader and returns one of five
         * shared presets in its place when one matches.
         */
        private static class CodeFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public CodeFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            /**
             * Presets are tried in the fixed order W, X, Y, Z, A and the first isSameAs match is
             * returned. If a value matched two presets, the earlier one would win. A value
             * matching none comes back as the fresh lValue.
             */
            @Override
            public final VProperty create(String aName, String aValue) {
                PredefinedHeader lValue = new PredefinedHeader(aValue);
                if (PredefinedHeader.PRESET_W.isSameAs(lValue)) {
                    return PredefinedHeader.PRESET_W;
                }
                if (PredefinedHeader.PRESET_X.isSameAs(lValue)) {
                    return PredefinedHeader.PRESET_X;
                }
                if (PredefinedHeader.PRESET_Y.isSameAs(lValue)) {
                    return PredefinedHeader.PRESET_Y;
                }
                if (PredefinedHeader.PRESET_Z.isSameAs(lValue)) {
                    return PredefinedHeader.PRESET_Z;
                }
                if (PredefinedHeader.PRESET_A.isSameAs(lValue)) {
                    return PredefinedHeader.PRESET_A;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameE. Builds a ValueOverrideItem from name and value with no preset
         * lookup and no change to the value.
         */
        private static class NumberFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public NumberFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ValueOverrideItem(aName, aValue);
            }
        } 

        /**
         * Registered for keyNameF. Returns a new ServerPath built from the value alone; the name
         * is not kept.
         */
        private static class BinaryFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public BinaryFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ServerPath(aValue);
            }
        } 

        /**
         * Registered for keyNameG. Returns a new TextValue3 built from the value alone; the name
         * is not kept.
         */
        private static class MarkupFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public MarkupFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new TextValue3(aValue);
            }
        } 

        /**
         * Registered for keyNameH. Parses the value as a TokenConstant and returns TOKEN_TWO or
         * TOKEN_FIVE when isSameAs reports a match, checked in that order. Otherwise it returns
         * the new object.
         */
        private static class FlagFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public FlagFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                TokenConstant lValue = new TokenConstant(aValue);
                if (TokenConstant.TOKEN_TWO.isSameAs(lValue)) {
                    return TokenConstant.TOKEN_TWO;
                }
                if (TokenConstant.TOKEN_FIVE.isSameAs(lValue)) {
                    return TokenConstant.TOKEN_FIVE;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameI. Behaves like the name-preserving fallback and returns a
         * ValueOverrideItem with name and value unchanged.
         */
        private static class ListFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public ListFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ValueOverrideItem(aName, aValue);
            }
        } 

        /**
         * Registered for keyNameJ. Maps the value onto one of four shared ModeType presets when
         * one matches.
         */
        private static class ModeFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public ModeFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            /**
             * Checks run MODE_ONE, MODE_TWO, MODE_FOUR, MODE_THREE in that order. A value matching
             * MODE_FOUR therefore returns that shared object before MODE_THREE is tried. Callers
             * get either a preset or the new ModeType.
             */
            @Override
            public final VProperty create(String aName, String aValue) {
                ModeType lValue = new ModeType(aValue);
                if (ModeType.MODE_ONE.isSameAs(lValue)) {
                    return ModeType.MODE_ONE;
                }
                if (ModeType.MODE_TWO.isSameAs(lValue)) {
                    return ModeType.MODE_TWO;
                }
                if (ModeType.MODE_FOUR.isSameAs(lValue)) {
                    return ModeType.MODE_FOUR;
                }
                if (ModeType.MODE_THREE.isSameAs(lValue)) {
                    return ModeType.MODE_THREE;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameK. Returns a ValueOverrideItem carrying name and value unchanged.
         */
        private static class StreamFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public StreamFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ValueOverrideItem(aName, aValue);
            }
        } 

        /**
         * Registered for keyNameL. Wraps the value in a new TextCommandPart and discards the name.
         */
        private static class BlobFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public BlobFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new TextCommandPart(aValue);
            }
        } 

        /**
         * Registered for keyNameM, the same key ExtendedText passes to its base. Resolves values
         * to one of the seven shared ExtendedText instances where one matches.
         */
        private static class StatusFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public StatusFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            /**
             * The ExtendedText constructor has already unquoted the candidate when it is compared.
             * The seven kinds are tried from one to seven, the first match is returned, and a miss
             * returns the candidate itself.
             */
            @Override
            public final VProperty create(String aName, String aValue) {
                ExtendedText lValue = new ExtendedText(aValue);
                if (ExtendedText.extendedKindOne.isSameAs(lValue)) {
                    return ExtendedText.extendedKindOne;
                }
                if (ExtendedText.extendedKindTwo.isSameAs(lValue)) {
                    return ExtendedText.extendedKindTwo;
                }
                if (ExtendedText.extendedKindThree.isSameAs(lValue)) {
                    return ExtendedText.extendedKindThree;
                }
                if (ExtendedText.extendedKindFour.isSameAs(lValue)) {
                    return ExtendedText.extendedKindFour;
                }
                if (ExtendedText.extendedKindFive.isSameAs(lValue)) {
                    return ExtendedText.extendedKindFive;
                }
                if (ExtendedText.extendedKindSix.isSameAs(lValue)) {
                    return ExtendedText.extendedKindSix;
                }
                if (ExtendedText.extendedKindSeven.isSameAs(lValue)) {
                    return ExtendedText.extendedKindSeven;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameN. Resolves the value to TextConstant.PRIMARY or SECONDARY when it
         * matches, checked in that order, and otherwise keeps the new TextConstant.
         */
        private static class EncodingFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public EncodingFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                TextConstant lValue = new TextConstant(aValue);
                if (TextConstant.PRIMARY.isSameAs(lValue)) {
                    return TextConstant.PRIMARY;
                }
                if (TextConstant.SECONDARY.isSameAs(lValue)) {
                    return TextConstant.SECONDARY;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameO. Returns LevelValue.FIRST or SECOND on a match, checked first to
         * second, and otherwise the freshly built LevelValue.
         */
        private static class LevelFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public LevelFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                LevelValue lValue = new LevelValue(aValue);
                if (LevelValue.FIRST.isSameAs(lValue)) {
                    return LevelValue.FIRST;
                }
                if (LevelValue.SECOND.isSameAs(lValue)) {
                    return LevelValue.SECOND;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameP. Maps the value onto one of three shared EncodingToken presets,
         * tried plain, quoted, then base64.
         */
        private static class ChannelFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public ChannelFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            /**
             * A value for which QUOTED_TOKEN.isSameAs reports true returns QUOTED_TOKEN itself,
             * not lValue, so a caller comparing with == against the preset sees a match. An
             * unmatched value returns lValue.
             */
            @Override
            public final VProperty create(String aName, String aValue) {
                EncodingToken lValue = new EncodingToken(aValue);
                if (EncodingToken.PLAIN_TOKEN.isSameAs(lValue)) {
                    return EncodingToken.PLAIN_TOKEN;
                }
                if (EncodingToken.QUOTED_TOKEN.isSameAs(lValue)) {
                    return EncodingToken.QUOTED_TOKEN;
                }
                if (EncodingToken.BASE64_TOKEN.isSameAs(lValue)) {
                    return EncodingToken.BASE64_TOKEN;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameQ, the key StandardText passes to its base. Resolves to one of the
         * four shared StandardText kinds, tried one to four, or else to the new value.
         */
        private static class ToneFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public ToneFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                StandardText lValue = new StandardText(aValue);
                if (StandardText.standardKindOne.isSameAs(lValue)) {
                    return StandardText.standardKindOne;
                }
                if (StandardText.standardKindTwo.isSameAs(lValue)) {
                    return StandardText.standardKindTwo;
                }
                if (StandardText.standardKindThree.isSameAs(lValue)) {
                    return StandardText.standardKindThree;
                }
                if (StandardText.standardKindFour.isSameAs(lValue)) {
                    return StandardText.standardKindFour;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameR. Returns Charset2.LOCAL or GLOBAL when the parsed value matches,
         * and otherwise the new Charset2.
         */
        private static class FormatFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public FormatFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                Charset2 lValue = new Charset2(aValue);
                if (Charset2.LOCAL.isSameAs(lValue)) {
                    return Charset2.LOCAL;
                }
                if (Charset2.GLOBAL.isSameAs(lValue)) {
                    return Charset2.GLOBAL;
                }
                return lValue;
            }
        } 

        /**
         * Registered for keyNameS. Returns a new SenderAddress built from the value alone; the
         * name is not kept.
         */
        private static class CursorFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public CursorFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new SenderAddress(aValue);
            }
        } 

        /**
         * Registered for keyNameW. Keeps name and value unchanged in a ValueOverrideItem.
         */
        private static class LinkFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public LinkFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ValueOverrideItem(aName, aValue);
            }
        } 

        /**
         * Registered for keyNameT. Keeps name and value in a ValueOverrideItem without altering
         * the value.
         */
        private static class ColorFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public ColorFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ValueOverrideItem(aName, aValue);
            }
        } 

        /**
         * Registered for keyNameU. It is the only name-preserving factory here that transforms the
         * value: it runs the value through StringUtils.unescapeValue before storing it with the
         * name.
         */
        private static class ByteFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public ByteFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ValueOverrideItem(aName, StringUtils.unescapeValue(aValue));
            }
        } 

        /**
         * Registered for keyNameV. Resolves the value to one of fourteen shared VCardValueKind
         * presets when one matches.
         */
        private static class TypeTagFactory implements VPropertyFactory {
            private SchemeResolver owner;

            public TypeTagFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            /**
             * Presets are checked from KIND_1 to KIND_14 and the first isSameAs match is returned.
             * A kind added to VCardValueKind also needs a check here; without one, values of that
             * kind come back as new objects rather than the shared preset.
             */
            @Override
            public final VProperty create(String aName, String aValue) {
                VCardValueKind lValue = new VCardValueKind(aValue);
                if (VCardValueKind.KIND_1.isSameAs(lValue)) {
                    return VCardValueKind.KIND_1;
                }
                if (VCardValueKind.KIND_2.isSameAs(lValue)) {
                    return VCardValueKind.KIND_2;
                }
                if (VCardValueKind.KIND_3.isSameAs(lValue)) {
                    return VCardValueKind.KIND_3;
                }
                if (VCardValueKind.KIND_4.isSameAs(lValue)) {
                    return VCardValueKind.KIND_4;
                }
                if (VCardValueKind.KIND_5.isSameAs(lValue)) {
                    return VCardValueKind.KIND_5;
                }
                if (VCardValueKind.KIND_6.isSameAs(lValue)) {
                    return VCardValueKind.KIND_6;
                }
                if (VCardValueKind.KIND_7.isSameAs(lValue)) {
                    return VCardValueKind.KIND_7;
                }
                if (VCardValueKind.KIND_8.isSameAs(lValue)) {
                    return VCardValueKind.KIND_8;
                }
                if (VCardValueKind.KIND_9.isSameAs(lValue)) {
                    return VCardValueKind.KIND_9;
                }
                if (VCardValueKind.KIND_10.isSameAs(lValue)) {
                    return VCardValueKind.KIND_10;
                }
                if (VCardValueKind.KIND_11.isSameAs(lValue)) {
                    return VCardValueKind.KIND_11;
                }
                if (VCardValueKind.KIND_12.isSameAs(lValue)) {
                    return VCardValueKind.KIND_12;
                }
                if (VCardValueKind.KIND_13.isSameAs(lValue)) {
                    return VCardValueKind.KIND_13;
                }
                if (VCardValueKind.KIND_14.isSameAs(lValue)) {
                    return VCardValueKind.KIND_14;
                }
                return lValue;
            }
        } 

        /**
         * Name-to-factory table filled by the constructor. Field initializers run before the
         * constructor body, so the dictionary already exists when the set_Item calls run.
         */
        Dictionary<String, VPropertyFactory> factories = new Dictionary<>();
        /**
         * The single resolver, assigned in the static block at the end of the class when the class
         * initializes.
         */
        private static final SchemeResolver instance;

        /**
         * Returns the shared resolver; every call yields the same object.
         */
        public static SchemeResolver instance() {
            return instance;
        }

        // Registers one value factory per property name
        private SchemeResolver() {
            // Each name gets its own new factory instance, built through the matching private
            // create method.
            this.factories.set_Item(VProperty.keyNameB, createRawStringFactory());
            this.factories.set_Item(VProperty.keyNameC, createUrlFactory());
            // The key here is a literal, not a VProperty constant, so create reaches TextFactory
            // only for a name equal to that literal.
            this.factories.set_Item("", createTextFactory());
            this.factories.set_Item(VProperty.keyNameD, createCodeFactory());
            this.factories.set_Item(VProperty.keyNameE, createNumberFactory());
            this.factories.set_Item(VProperty.keyNameF, createBinaryFactory());
            this.factories.set_Item(VProperty.keyNameG, createMarkupFactory());
            this.factories.set_Item(VProperty.keyNameH, createFlagFactory());
            this.factories.set_Item(VProperty.keyNameI, createListFactory());
            this.factories.set_Item(VProperty.keyNameJ, createModeFactory());
            this.factories.set_Item(VProperty.keyNameK, createStreamFactory());
            this.factories.set_Item(VProperty.keyNameL, createBlobFactory());
            // keyNameM routes to the factory that yields ExtendedText, and keyNameQ below routes
            // to StandardText, matching the keys those classes give their base.
            this.factories.set_Item(VProperty.keyNameM, createStatusFactory());
            this.factories.set_Item(VProperty.keyNameN, createEncodingFactory());
            this.factories.set_Item(VProperty.keyNameO, createLevelFactory());
            this.factories.set_Item(VProperty.keyNameP, createChannelFactory());
            this.factories.set_Item(VProperty.keyNameQ, createToneFactory());
            this.factories.set_Item(VProperty.keyNameR, createFormatFactory());
            this.factories.set_Item(VProperty.keyNameS, createCursorFactory());
            this.factories.set_Item(VProperty.keyNameT, createColorFactory());
            this.factories.set_Item(VProperty.keyNameU, createByteFactory());
            this.factories.set_Item(VProperty.keyNameV, createTypeTagFactory());
            this.factories.set_Item(VProperty.keyNameW, createLinkFactory());
        }

        private VPropertyFactory createRawStringFactory() {
            return new SchemeResolver.RawStringFactory(this);
        }

        private VPropertyFactory createUrlFactory() {
            return new SchemeResolver.UrlFactory(this);
        }

        private VPropertyFactory createTextFactory() {
            return new SchemeResolver.TextFactory(this);
        }

        private VPropertyFactory createCodeFactory() {
            return new SchemeResolver.CodeFactory(this);
        }

        private VPropertyFactory createNumberFactory() {
            return new SchemeResolver.NumberFactory(this);
        }

        private VPropertyFactory createBinaryFactory() {
            return new SchemeResolver.BinaryFactory(this);
        }

        private VPropertyFactory createMarkupFactory() {
            return new SchemeResolver.MarkupFactory(this);
        }

        private VPropertyFactory createFlagFactory() {
            return new SchemeResolver.FlagFactory(this);
        }

        private VPropertyFactory createListFactory() {
            return new SchemeResolver.ListFactory(this);
        }

        private VPropertyFactory createModeFactory() {
            return new SchemeResolver.ModeFactory(this);
        }

        private VPropertyFactory createStreamFactory() {
            return new SchemeResolver.StreamFactory(this);
        }

        private VPropertyFactory createBlobFactory() {
            return new SchemeResolver.BlobFactory(this);
        }

        private VPropertyFactory createStatusFactory() {
            return new SchemeResolver.StatusFactory(this);
        }

        private VPropertyFactory createEncodingFactory() {
            return new SchemeResolver.EncodingFactory(this);
        }

        private VPropertyFactory createChannelFactory() {
            return new SchemeResolver.ChannelFactory(this);
        }

        private VPropertyFactory createLevelFactory() {
            return new SchemeResolver.LevelFactory(this);
        }

        private VPropertyFactory createToneFactory() {
            return new SchemeResolver.ToneFactory(this);
        }

        private VPropertyFactory createFormatFactory() {
            return new SchemeResolver.FormatFactory(this);
        }

        private VPropertyFactory createCursorFactory() {
            return new SchemeResolver.CursorFactory(this);
        }

        private VPropertyFactory createLinkFactory() {
            return new SchemeResolver.LinkFactory(this);
        }

        private VPropertyFactory createColorFactory() {
            return new SchemeResolver.ColorFactory(this);
        }

        private VPropertyFactory createByteFactory() {
            return new SchemeResolver.ByteFactory(this);
        }

        private VPropertyFactory createTypeTagFactory() {
            return new SchemeResolver.TypeTagFactory(this);
        }

        /**
         * Checks containsKey before fetching, so an unregistered name yields null instead of a
         * lookup result. A registered name always delegates and passes the original name along.
         */
        @Override
        public final VProperty create(String name, String value) {
            VPropertyFactory factory = (this.factories.containsKey(name)) ? this.factories.get_Item(name) : null;
            if (factory != null) {
                return factory.create(name, value);
            } else if (isNonEmpty(name)) {
                return new ValueOverrideItem(name, value);
            } else {
                return new ValueOverrideItem(name, value);
            }
        }

        /**
         * Consulted only by create for names with no factory; either result leads to the same kind
         * of object.
         */
        private boolean isNonEmpty(String text) {
            return StringHelper.notEquals(text, "") && (text.length() > "".length());
        }

        static {
            // Builds the resolver once during class initialization, so every factory is registered
            // before instance() can return it.
            instance = new SchemeResolver();
        }
    }
