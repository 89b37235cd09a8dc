package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class SchemeResolver implements ValueFactory {

        private static class RawStringFactory implements ValueFactory {
            private SchemeResolver owner;

            public RawStringFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new PlainTextType(aValue);
            }
        } 

        private static class UrlFactory implements ValueFactory {
            private SchemeResolver owner;

            public UrlFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new UrlType(aValue);
            }
        } 

        private static class TextFactory implements ValueFactory {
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

        private static class CodeFactory implements ValueFactory {
            private SchemeResolver owner;

            public CodeFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                PredefinedHeader lValue = new PredefinedHeader(aValue);
                if (PredefinedHeader.KIND_ONE.isSameAs(lValue)) {
                    return PredefinedHeader.KIND_ONE;
                }
                if (PredefinedHeader.KIND_TWO.isSameAs(lValue)) {
                    return PredefinedHeader.KIND_TWO;
                }
                if (PredefinedHeader.KIND_THREE.isSameAs(lValue)) {
                    return PredefinedHeader.KIND_THREE;
                }
                if (PredefinedHeader.KIND_FOUR.isSameAs(lValue)) {
                    return PredefinedHeader.KIND_FOUR;
                }
                if (PredefinedHeader.KIND_FIVE.isSameAs(lValue)) {
                    return PredefinedHeader.KIND_FIVE;
                }
                return lValue;
            }
        } 

        private static class NumberFactory implements ValueFactory {
            private SchemeResolver owner;

            public NumberFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new NumberType(aValue);
            }
        } 

        private static class BinaryFactory implements ValueFactory {
            private SchemeResolver owner;

            public BinaryFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new BinaryType(aValue);
            }
        } 

        private static class MarkupFactory implements ValueFactory {
            private SchemeResolver owner;

            public MarkupFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new SequenceType(aValue);
            }
        } 

        private static class FlagFactory implements ValueFactory {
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

        private static class ListFactory implements ValueFactory {
            private SchemeResolver owner;

            public ListFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ChannelType(aValue);
            }
        } 

        private static class ModeFactory implements ValueFactory {
            private SchemeResolver owner;

            public ModeFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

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

        private static class StreamFactory implements ValueFactory {
            private SchemeResolver owner;

            public StreamFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new ListType(aValue);
            }
        } 

        private static class BlobFactory implements ValueFactory {
            private SchemeResolver owner;

            public BlobFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new BlobType(aValue);
            }
        } 

        private static class StatusFactory implements ValueFactory {
            private SchemeResolver owner;

            public StatusFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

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

        private static class EncodingFactory implements ValueFactory {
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
                if (TextConstant.QUOTED.isSameAs(lValue)) {
                    return TextConstant.QUOTED;
                }
                if (TextConstant.PLAIN.isSameAs(lValue)) {
                    return TextConstant.PLAIN;
                }
                return lValue;
            }
        } 

        private static class LevelFactory implements ValueFactory {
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

        private static class ChannelFactory implements ValueFactory {
            private SchemeResolver owner;

            public ChannelFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                ChannelValue lValue = new ChannelValue(aValue);
                if (ChannelValue.FIRST.isSameAs(lValue)) {
                    return ChannelValue.FIRST;
                }
                if (ChannelValue.SECOND.isSameAs(lValue)) {
                    return ChannelValue.SECOND;
                }
                if (ChannelValue.THIRD.isSameAs(lValue)) {
                    return ChannelValue.THIRD;
                }
                return lValue;
            }
        } 

        private static class ToneFactory implements ValueFactory {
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

        private static class FormatFactory implements ValueFactory {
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

        private static class CursorFactory implements ValueFactory {
            private SchemeResolver owner;

            public CursorFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new CursorType(aValue);
            }
        } 

        private static class LinkFactory implements ValueFactory {
            private SchemeResolver owner;

            public LinkFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new VCardTextValue(aValue);
            }
        } 

        private static class ColorFactory implements ValueFactory {
            private SchemeResolver owner;

            public ColorFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new EncodedText(aValue);
            }
        } 

        private static class ByteFactory implements ValueFactory {
            private SchemeResolver owner;

            public ByteFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                return new FlaggedText(StringUtils.unescapeValue(aValue));
            }
        } 

        private static class TypeTagFactory implements ValueFactory {
            private SchemeResolver owner;

            public TypeTagFactory(SchemeResolver owner) {
                this.setOwner(owner);
            }

            private void setOwner(SchemeResolver value) {
                this.owner = value;
            }

            @Override
            public final VProperty create(String aName, String aValue) {
                VCardParameterValue lValue = new VCardParameterValue(aValue);
                if (VCardParameterValue.KNOWN_VALUE_1.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_1;
                }
                if (VCardParameterValue.KNOWN_VALUE_2.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_2;
                }
                if (VCardParameterValue.KNOWN_VALUE_3.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_3;
                }
                if (VCardParameterValue.KNOWN_VALUE_4.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_4;
                }
                if (VCardParameterValue.KNOWN_VALUE_5.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_5;
                }
                if (VCardParameterValue.KNOWN_VALUE_6.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_6;
                }
                if (VCardParameterValue.KNOWN_VALUE_7.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_7;
                }
                if (VCardParameterValue.KNOWN_VALUE_8.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_8;
                }
                if (VCardParameterValue.KNOWN_VALUE_9.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_9;
                }
                if (VCardParameterValue.KNOWN_VALUE_10.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_10;
                }
                if (VCardParameterValue.KNOWN_VALUE_11.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_11;
                }
                if (VCardParameterValue.KNOWN_VALUE_12.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_12;
                }
                if (VCardParameterValue.KNOWN_VALUE_13.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_13;
                }
                if (VCardParameterValue.KNOWN_VALUE_14.isSameAs(lValue)) {
                    return VCardParameterValue.KNOWN_VALUE_14;
                }
                return lValue;
            }
        } 

        Dictionary<String, ValueFactory> factories = new Dictionary<>();
        private static final SchemeResolver instance;

        public static SchemeResolver instance() {
            return instance;
        }

        // Registers one value factory per property name
        private SchemeResolver() {
            this.factories.set_Item(VProperty.TOKEN_A, createRawStringFactory());
            this.factories.set_Item(VProperty.TOKEN_B, createUrlFactory());
            this.factories.set_Item("", createTextFactory());
            this.factories.set_Item(VProperty.TOKEN_C, createCodeFactory());
            this.factories.set_Item(VProperty.TOKEN_D, createNumberFactory());
            this.factories.set_Item(VProperty.TOKEN_E, createBinaryFactory());
            this.factories.set_Item(VProperty.TOKEN_F, createMarkupFactory());
            this.factories.set_Item(VProperty.TOKEN_G, createFlagFactory());
            this.factories.set_Item(VProperty.TOKEN_H, createListFactory());
            this.factories.set_Item(VProperty.TOKEN_I, createModeFactory());
            this.factories.set_Item(VProperty.TOKEN_J, createStreamFactory());
            this.factories.set_Item(VProperty.TOKEN_K, createBlobFactory());
            this.factories.set_Item(VProperty.TOKEN_L, createStatusFactory());
            this.factories.set_Item(VProperty.TOKEN_M, createEncodingFactory());
            this.factories.set_Item(VProperty.TOKEN_N, createLevelFactory());
            this.factories.set_Item(VProperty.TOKEN_O, createChannelFactory());
            this.factories.set_Item(VProperty.TOKEN_P, createToneFactory());
            this.factories.set_Item(VProperty.TOKEN_Q, createFormatFactory());
            this.factories.set_Item(VProperty.TOKEN_R, createCursorFactory());
            this.factories.set_Item(VProperty.TOKEN_S, createColorFactory());
            this.factories.set_Item(VProperty.TOKEN_T, createByteFactory());
            this.factories.set_Item(VProperty.TOKEN_U, createTypeTagFactory());
            this.factories.set_Item(VProperty.TOKEN_V, createLinkFactory());
        }

        private ValueFactory createRawStringFactory() {
            return new SchemeResolver.RawStringFactory(this);
        }

        private ValueFactory createUrlFactory() {
            return new SchemeResolver.UrlFactory(this);
        }

        private ValueFactory createTextFactory() {
            return new SchemeResolver.TextFactory(this);
        }

        private ValueFactory createCodeFactory() {
            return new SchemeResolver.CodeFactory(this);
        }

        private ValueFactory createNumberFactory() {
            return new SchemeResolver.NumberFactory(this);
        }

        private ValueFactory createBinaryFactory() {
            return new SchemeResolver.BinaryFactory(this);
        }

        private ValueFactory createMarkupFactory() {
            return new SchemeResolver.MarkupFactory(this);
        }

        private ValueFactory createFlagFactory() {
            return new SchemeResolver.FlagFactory(this);
        }

        private ValueFactory createListFactory() {
            return new SchemeResolver.ListFactory(this);
        }

        private ValueFactory createModeFactory() {
            return new SchemeResolver.ModeFactory(this);
        }

        private ValueFactory createStreamFactory() {
            return new SchemeResolver.StreamFactory(this);
        }

        private ValueFactory createBlobFactory() {
            return new SchemeResolver.BlobFactory(this);
        }

        private ValueFactory createStatusFactory() {
            return new SchemeResolver.StatusFactory(this);
        }

        private ValueFactory createEncodingFactory() {
            return new SchemeResolver.EncodingFactory(this);
        }

        private ValueFactory createChannelFactory() {
            return new SchemeResolver.ChannelFactory(this);
        }

        private ValueFactory createLevelFactory() {
            return new SchemeResolver.LevelFactory(this);
        }

        private ValueFactory createToneFactory() {
            return new SchemeResolver.ToneFactory(this);
        }

        private ValueFactory createFormatFactory() {
            return new SchemeResolver.FormatFactory(this);
        }

        private ValueFactory createCursorFactory() {
            return new SchemeResolver.CursorFactory(this);
        }

        private ValueFactory createLinkFactory() {
            return new SchemeResolver.LinkFactory(this);
        }

        private ValueFactory createColorFactory() {
            return new SchemeResolver.ColorFactory(this);
        }

        private ValueFactory createByteFactory() {
            return new SchemeResolver.ByteFactory(this);
        }

        private ValueFactory createTypeTagFactory() {
            return new SchemeResolver.TypeTagFactory(this);
        }

        @Override
        public final VProperty create(String name, String value) {
            ValueFactory factory = (this.factories.containsKey(name)) ? this.factories.get_Item(name) : null;
            if (factory != null) {
                return factory.create(name, value);
            } else if (isNonEmpty(name)) {
                return new ContentDispositionParam(name, value);
            } else {
                return new ContentDispositionParam(name, value);
            }
        }

        private boolean isNonEmpty(String text) {
            return StringHelper.notEquals(text, "") && (text.length() > "".length());
        }

        static {
            instance = new SchemeResolver();
        }
    }
