/*
 * Maps element names to small resolvers, each of which builds one kind of ResolvedNode from a path
 * and a text value. The single shared instance is built when the class initialises. Its
 * constructor makes 66 registrations keyed by ResolvedNode constants, and each one holds a new
 * nested resolver. resolve looks up the incoming name and, on a hit, hands the call to that
 * resolver. On a miss it wraps the name, path and text in a FallbackNode, so it never returns
 * null. Because the registry is itself a NodeResolver, callers can use it wherever a single
 * resolver is expected.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class ElementFactoryRegistry extends NodeResolver {
    /**
     * This table is filled by the constructor and read by resolve; keys are compared as exact
     * strings.
     */
    Dictionary<String, NodeResolver> factories = new Dictionary<String, NodeResolver>();

    /**
     * Registered under ResolvedNode.BODY_CONTENT_ELEMENT. It builds a NamedProperty from path and
     * text and drops the name; the qualified class name refers to this package's class.
     */
    private static class ElementFactory01 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new com.aspose.email.NamedProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ENCODED_ATTACHMENT_ELEMENT. It passes path and text to
     * EncodedAttachmentValue and ignores the element name.
     */
    private static class ElementFactory02 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new EncodedAttachmentValue(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ENCODED_TEXT_PROPERTY_ELEMENT. It hands path and text to
     * EncodedTextProperty; the name argument is unused.
     */
    private static class ElementFactory03 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new EncodedTextProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.NOTE_CONTENT_ELEMENT. It wraps path and text in a StringValue.
     */
    private static class ElementFactory04 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new StringValue(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.INTEGER_LITERAL. It gives IntegerLiteralNode the raw text to
     * hold, along with the path.
     */
    private static class ElementFactory05 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new IntegerLiteralNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.DICTIONARY_ENTRY. It produces an ObjectNode from path and
     * text.
     */
    private static class ElementFactory06 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new ObjectNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.NAMED_VALUE_ELEMENT. It produces a NamedValue2; unlike
     * NamedValue3 in ElementFactory61, this one also receives the path.
     */
    private static class ElementFactory07 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new NamedValue2(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.STRING_LITERAL. It produces a StringNode from path and text.
     */
    private static class ElementFactory08 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new StringNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.LONG_LITERAL. It gives LongLiteralNode the text unparsed here,
     * together with the path.
     */
    private static class ElementFactory09 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new LongLiteralNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ESCAPED_LITERAL. It produces a TextValueItem from path and
     * text.
     */
    private static class ElementFactory10 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TextValueItem(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ATTACHMENT_MARKER_ELEMENT. It produces a BlankNode, which
     * still receives the path and text.
     */
    private static class ElementFactory11 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new BlankNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.MAPI_NAMED_PROPERTY_ELEMENT. It produces a MapiNamedProperty2
     * from path and text.
     */
    private static class ElementFactory12 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new MapiNamedProperty2(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.TEXT_FLAG_ELEMENT. It produces a TextFlagItem from path and
     * text.
     */
    private static class ElementFactory13 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TextFlagItem(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.HEADER_ELEMENT. It produces a TextHeader; compare
     * ElementFactory50 and ElementFactory51, which serve the other header keys.
     */
    private static class ElementFactory14 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TextHeader(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.STRING_LIST_ELEMENT. It produces a TypedStringProperty from
     * path and text.
     */
    private static class ElementFactory15 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TypedStringProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.DATE_ELEMENT. It produces a DateFormatter from path and text.
     */
    private static class ElementFactory16 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new DateFormatter(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.DATE_TIME_ELEMENT. It produces a DateTimeStringParser from
     * path and text.
     */
    private static class ElementFactory17 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new DateTimeStringParser(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.TIME_ELEMENT. It produces a TimeFormatter from path and text.
     */
    private static class ElementFactory18 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TimeFormatter(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.FLAGS_ELEMENT. It produces a FlagHeader from path and text.
     */
    private static class ElementFactory19 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new FlagHeader(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.BINARY_ELEMENT, yet it builds a UriProperty. Change the key
     * and the class together if either moves.
     */
    private static class ElementFactory20 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new UriProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.BINARY_LIST_ELEMENT. It produces a BinaryListNode from path
     * and text.
     */
    private static class ElementFactory21 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new BinaryListNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.MONIKER. It produces a TextProperty4 from path and text.
     */
    private static class ElementFactory22 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TextProperty4(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.STRING_FLAG_ELEMENT. It produces a StringFlagItem from path
     * and text.
     */
    private static class ElementFactory23 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new StringFlagItem(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.STRING_ELEMENT. It produces a StringValueProperty from path
     * and text.
     */
    private static class ElementFactory24 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new StringValueProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.TIME_RANGE_ELEMENT. It produces a TimeRangeProperty from path
     * and text.
     */
    private static class ElementFactory25 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TimeRangeProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.NAMED_SECTION_ELEMENT. It produces a DefaultSection from path
     * and text.
     */
    private static class ElementFactory26 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new DefaultSection(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.VALUE_LIST_ELEMENT. It produces a ValueListNode from path and
     * text.
     */
    private static class ElementFactory27 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new ValueListNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.LOCATION_ELEMENT. It produces a LocationProperty from path and
     * text.
     */
    private static class ElementFactory28 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new LocationProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.PARAMETER_VALUE_ELEMENT. It produces a ParameterValueNode from
     * path and text.
     */
    private static class ElementFactory29 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new ParameterValueNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ADDRESS_LIST_ELEMENT. It produces an AddressListNode; single
     * addresses go through ElementFactory36 instead.
     */
    private static class ElementFactory30 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new AddressListNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ATTRIBUTE_VALUE_ELEMENT. It produces an AttributeValueNode
     * from path and text.
     */
    private static class ElementFactory31 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new AttributeValueNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.PROPERTY_VALUE_ELEMENT. It produces a PropertyValueNode from
     * path and text.
     */
    private static class ElementFactory32 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new PropertyValueNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.URI_LIST_ELEMENT. It produces a UriListNode from path and
     * text.
     */
    private static class ElementFactory33 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new UriListNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ITEM_VALUE_ELEMENT. It produces an ItemValueNode from path and
     * text.
     */
    private static class ElementFactory34 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new ItemValueNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.MESSAGE_ID_ELEMENT. It produces a MessageIdNode from path and
     * text.
     */
    private static class ElementFactory35 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new MessageIdNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ADDRESS_ELEMENT. It produces an AddressNode from path and
     * text.
     */
    private static class ElementFactory36 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new AddressNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ENCODED_TEXT_ELEMENT. It produces an EncodedTextField;
     * ENCODED_TEXT_PROPERTY_ELEMENT is a separate key served by ElementFactory03.
     */
    private static class ElementFactory37 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new EncodedTextField(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ASCII_BRACKETED_TEXT_ELEMENT. It produces an
     * AsciiBracketedTextNode from path and text.
     */
    private static class ElementFactory38 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new AsciiBracketedTextNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.PLAIN_TEXT_ELEMENT. It produces a PlainTextField from path and
     * text.
     */
    private static class ElementFactory39 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new PlainTextField(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.QUOTED_ELEMENT. It produces a QuotedTextField from path and
     * text.
     */
    private static class ElementFactory40 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new QuotedTextField(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.INTEGER_ELEMENT. It produces an IntegerField, which is
     * distinct from the IntegerLiteralNode made for INTEGER_LITERAL.
     */
    private static class ElementFactory41 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new IntegerField(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.COMPOUND_DATE_ELEMENT. It produces a CompoundField from path
     * and text.
     */
    private static class ElementFactory42 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new CompoundField(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.STRING_PART_ELEMENT. It produces a StringProperty;
     * StringProperty2 belongs to STRING_ATTRIBUTE_ELEMENT.
     */
    private static class ElementFactory43 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new StringProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.RECURRENCE_ELEMENT. It produces a RecurrenceValue from path
     * and text.
     */
    private static class ElementFactory44 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new RecurrenceValue(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.LONG_ELEMENT. It produces a LongParameter, which is distinct
     * from the LongLiteralNode made for LONG_LITERAL.
     */
    private static class ElementFactory45 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new LongParameter(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.CONSTANT_ELEMENT. It produces a NamedConstant from path and
     * text.
     */
    private static class ElementFactory46 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new NamedConstant(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.OPTIONAL_ELEMENT. It produces an OptionalNode from path and
     * text.
     */
    private static class ElementFactory47 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new OptionalNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.NAMED_EXPRESSION_ELEMENT. It produces a TextProperty from path
     * and text.
     */
    private static class ElementFactory48 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TextProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.TEXT_ELEMENT. It produces a TextField from path and text.
     */
    private static class ElementFactory49 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TextField(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.HEADER_VALUE_ELEMENT. It produces a HeaderValue from path and
     * text.
     */
    private static class ElementFactory50 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new HeaderValue(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.RAW_TEXT_ELEMENT. It produces a RawOrTextHeader from path and
     * text.
     */
    private static class ElementFactory51 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new RawOrTextHeader(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.NAMED_ELEMENT. It produces a TitledElement from path and text.
     */
    private static class ElementFactory52 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TitledElement(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.STRING_ATTRIBUTE_ELEMENT. It produces a StringProperty2 from
     * path and text.
     */
    private static class ElementFactory53 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new StringProperty2(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.BINARY_ATTRIBUTE_ELEMENT. It produces a BoundaryProperty from
     * path and text.
     */
    private static class ElementFactory54 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new BoundaryProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.ADDRESS_ATTRIBUTE_ELEMENT. It produces an IdentityProperty
     * from path and text.
     */
    private static class ElementFactory55 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new IdentityProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.DATE_ATTRIBUTE_ELEMENT. It produces a FormatProperty from path
     * and text.
     */
    private static class ElementFactory56 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new FormatProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.TITLED_STRING_ATTRIBUTE_ELEMENT. It produces a TextAttribute2
     * from path and text.
     */
    private static class ElementFactory57 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TextAttribute2(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.URI_ATTRIBUTE_ELEMENT. It produces a UriAttribute from path
     * and text.
     */
    private static class ElementFactory58 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new UriAttribute(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.DESCRIPTOR_ELEMENT. It produces a DescriptorNode from path and
     * text.
     */
    private static class ElementFactory59 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new DescriptorNode(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.LIST_PARAMETER_ELEMENT. This is one of only two factories that
     * drop the path as well as the name; ListParameterNode receives just the text.
     */
    private static class ElementFactory60 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new ListParameterNode(text);
        }
    }

    /**
     * Registered under ResolvedNode.GENERAL_ELEMENT. Like ElementFactory60, it passes only the
     * text, so the resulting NamedValue3 carries no path.
     */
    private static class ElementFactory61 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new NamedValue3(text);
        }
    }

    /**
     * Registered under ResolvedNode.LEVEL_ELEMENT. It produces a LevelProperty from path and text.
     */
    private static class ElementFactory62 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new LevelProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.NAME_ELEMENT. It produces a NameProperty from path and text.
     */
    private static class ElementFactory63 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new NameProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.THREE_STATE_ELEMENT. It produces a ThreeStateProperty from
     * path and text.
     */
    private static class ElementFactory64 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new ThreeStateProperty(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.SECONDARY_TEXT_ELEMENT. It produces a TextProperty3 from path
     * and text.
     */
    private static class ElementFactory65 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new TextProperty3(path, text);
        }
    }

    /**
     * Registered under ResolvedNode.STRING_OPTION_ELEMENT, the last registration the constructor
     * makes. It produces a StringOption from path and text.
     */
    private static class ElementFactory66 extends NodeResolver {
        @Override
        public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
            return new StringOption(path, text);
        }
    }

    /**
     * Returns the shared registry. The constructor is private, so INSTANCE is the only object of
     * this class.
     */
    public static ElementFactoryRegistry getInstance() {
        return INSTANCE;
    }
    /**
     * Built during class initialisation, so the table is complete before getInstance can return
     * it.
     */
    private static final ElementFactoryRegistry INSTANCE = new ElementFactoryRegistry();

    /**
     * The field initializer for factories runs before this body, so the dictionary already exists
     * when entries are added. Each key receives its own new resolver object.
     */
    private ElementFactoryRegistry() {
        factories.set_Item(ResolvedNode.BODY_CONTENT_ELEMENT, createElementFactory01());
        factories.set_Item(ResolvedNode.ENCODED_ATTACHMENT_ELEMENT, createElementFactory02());
        factories.set_Item(ResolvedNode.ENCODED_TEXT_PROPERTY_ELEMENT, createElementFactory03());
        factories.set_Item(ResolvedNode.NOTE_CONTENT_ELEMENT, createElementFactory04());
        factories.set_Item(ResolvedNode.INTEGER_LITERAL, createElementFactory05());
        factories.set_Item(ResolvedNode.DICTIONARY_ENTRY, createElementFactory06());
        factories.set_Item(ResolvedNode.NAMED_VALUE_ELEMENT, createElementFactory07());
        factories.set_Item(ResolvedNode.STRING_LITERAL, createElementFactory08());
        factories.set_Item(ResolvedNode.LONG_LITERAL, createElementFactory09());
        factories.set_Item(ResolvedNode.ESCAPED_LITERAL, createElementFactory10());
        factories.set_Item(ResolvedNode.ATTACHMENT_MARKER_ELEMENT, createElementFactory11());
        factories.set_Item(ResolvedNode.MAPI_NAMED_PROPERTY_ELEMENT, createElementFactory12());
        factories.set_Item(ResolvedNode.TEXT_FLAG_ELEMENT, createElementFactory13());
        factories.set_Item(ResolvedNode.HEADER_ELEMENT, createElementFactory14());
        factories.set_Item(ResolvedNode.STRING_LIST_ELEMENT, createElementFactory15());
        factories.set_Item(ResolvedNode.DATE_ELEMENT, createElementFactory16());
        factories.set_Item(ResolvedNode.DATE_TIME_ELEMENT, createElementFactory17());
        factories.set_Item(ResolvedNode.TIME_ELEMENT, createElementFactory18());
        factories.set_Item(ResolvedNode.FLAGS_ELEMENT, createElementFactory19());
        factories.set_Item(ResolvedNode.BINARY_ELEMENT, createElementFactory20());
        factories.set_Item(ResolvedNode.BINARY_LIST_ELEMENT, createElementFactory21());
        factories.set_Item(ResolvedNode.MONIKER, createElementFactory22());
        factories.set_Item(ResolvedNode.STRING_FLAG_ELEMENT, createElementFactory23());
        factories.set_Item(ResolvedNode.STRING_ELEMENT, createElementFactory24());
        factories.set_Item(ResolvedNode.TIME_RANGE_ELEMENT, createElementFactory25());
        factories.set_Item(ResolvedNode.NAMED_SECTION_ELEMENT, createElementFactory26());
        factories.set_Item(ResolvedNode.VALUE_LIST_ELEMENT, createElementFactory27());
        factories.set_Item(ResolvedNode.LOCATION_ELEMENT, createElementFactory28());
        factories.set_Item(ResolvedNode.PARAMETER_VALUE_ELEMENT, createElementFactory29());
        factories.set_Item(ResolvedNode.ADDRESS_LIST_ELEMENT, createElementFactory30());
        factories.set_Item(ResolvedNode.ATTRIBUTE_VALUE_ELEMENT, createElementFactory31());
        factories.set_Item(ResolvedNode.PROPERTY_VALUE_ELEMENT, createElementFactory32());
        factories.set_Item(ResolvedNode.URI_LIST_ELEMENT, createElementFactory33());
        factories.set_Item(ResolvedNode.ITEM_VALUE_ELEMENT, createElementFactory34());
        factories.set_Item(ResolvedNode.MESSAGE_ID_ELEMENT, createElementFactory35());
        factories.set_Item(ResolvedNode.ADDRESS_ELEMENT, createElementFactory36());
        factories.set_Item(ResolvedNode.ENCODED_TEXT_ELEMENT, createElementFactory37());
        factories.set_Item(ResolvedNode.ASCII_BRACKETED_TEXT_ELEMENT, createElementFactory38());
        factories.set_Item(ResolvedNode.PLAIN_TEXT_ELEMENT, createElementFactory39());
        factories.set_Item(ResolvedNode.QUOTED_ELEMENT, createElementFactory40());
        factories.set_Item(ResolvedNode.INTEGER_ELEMENT, createElementFactory41());
        factories.set_Item(ResolvedNode.COMPOUND_DATE_ELEMENT, createElementFactory42());
        factories.set_Item(ResolvedNode.STRING_PART_ELEMENT, createElementFactory43());
        factories.set_Item(ResolvedNode.RECURRENCE_ELEMENT, createElementFactory44());
        factories.set_Item(ResolvedNode.LONG_ELEMENT, createElementFactory45());
        factories.set_Item(ResolvedNode.CONSTANT_ELEMENT, createElementFactory46());
        factories.set_Item(ResolvedNode.OPTIONAL_ELEMENT, createElementFactory47());
        factories.set_Item(ResolvedNode.NAMED_EXPRESSION_ELEMENT, createElementFactory48());
        factories.set_Item(ResolvedNode.TEXT_ELEMENT, createElementFactory49());
        factories.set_Item(ResolvedNode.HEADER_VALUE_ELEMENT, createElementFactory50());
        factories.set_Item(ResolvedNode.RAW_TEXT_ELEMENT, createElementFactory51());
        factories.set_Item(ResolvedNode.NAMED_ELEMENT, createElementFactory52());
        factories.set_Item(ResolvedNode.STRING_ATTRIBUTE_ELEMENT, createElementFactory53());
        factories.set_Item(ResolvedNode.BINARY_ATTRIBUTE_ELEMENT, createElementFactory54());
        factories.set_Item(ResolvedNode.ADDRESS_ATTRIBUTE_ELEMENT, createElementFactory55());
        factories.set_Item(ResolvedNode.DATE_ATTRIBUTE_ELEMENT, createElementFactory56());
        factories.set_Item(ResolvedNode.TITLED_STRING_ATTRIBUTE_ELEMENT, createElementFactory57());
        factories.set_Item(ResolvedNode.URI_ATTRIBUTE_ELEMENT, createElementFactory58());
        factories.set_Item(ResolvedNode.DESCRIPTOR_ELEMENT, createElementFactory59());
        factories.set_Item(ResolvedNode.LIST_PARAMETER_ELEMENT, createElementFactory60());
        factories.set_Item(ResolvedNode.GENERAL_ELEMENT, createElementFactory61());
        factories.set_Item(ResolvedNode.LEVEL_ELEMENT, createElementFactory62());
        factories.set_Item(ResolvedNode.NAME_ELEMENT, createElementFactory63());
        factories.set_Item(ResolvedNode.THREE_STATE_ELEMENT, createElementFactory64());
        factories.set_Item(ResolvedNode.SECONDARY_TEXT_ELEMENT, createElementFactory65());
        factories.set_Item(ResolvedNode.STRING_OPTION_ELEMENT, createElementFactory66());
    }

    /**
     * Each createElementFactoryNN helper returns a new object of the nested class with the same
     * number. The constructor is the only caller in this class.
     */
    private NodeResolver createElementFactory01() {
        return new ElementFactory01();
    }

    private NodeResolver createElementFactory02() {
        return new ElementFactory02();
    }

    private NodeResolver createElementFactory03() {
        return new ElementFactory03();
    }

    private NodeResolver createElementFactory04() {
        return new ElementFactory04();
    }

    private NodeResolver createElementFactory05() {
        return new ElementFactory05();
    }

    private NodeResolver createElementFactory06() {
        return new ElementFactory06();
    }

    private NodeResolver createElementFactory07() {
        return new ElementFactory07();
    }

    private NodeResolver createElementFactory08() {
        return new ElementFactory08();
    }

    private NodeResolver createElementFactory09() {
        return new ElementFactory09();
    }

    private NodeResolver createElementFactory10() {
        return new ElementFactory10();
    }

    private NodeResolver createElementFactory11() {
        return new ElementFactory11();
    }

    private NodeResolver createElementFactory12() {
        return new ElementFactory12();
    }

    private NodeResolver createElementFactory13() {
        return new ElementFactory13();
    }

    private NodeResolver createElementFactory14() {
        return new ElementFactory14();
    }

    private NodeResolver createElementFactory15() {
        return new ElementFactory15();
    }

    private NodeResolver createElementFactory16() {
        return new ElementFactory16();
    }

    private NodeResolver createElementFactory17() {
        return new ElementFactory17();
    }

    private NodeResolver createElementFactory18() {
        return new ElementFactory18();
    }

    private NodeResolver createElementFactory19() {
        return new ElementFactory19();
    }

    private NodeResolver createElementFactory20() {
        return new ElementFactory20();
    }

    private NodeResolver createElementFactory21() {
        return new ElementFactory21();
    }

    private NodeResolver createElementFactory22() {
        return new ElementFactory22();
    }

    private NodeResolver createElementFactory23() {
        return new ElementFactory23();
    }

    private NodeResolver createElementFactory24() {
        return new ElementFactory24();
    }

    private NodeResolver createElementFactory25() {
        return new ElementFactory25();
    }

    private NodeResolver createElementFactory26() {
        return new ElementFactory26();
    }

    private NodeResolver createElementFactory27() {
        return new ElementFactory27();
    }

    private NodeResolver createElementFactory28() {
        return new ElementFactory28();
    }

    private NodeResolver createElementFactory29() {
        return new ElementFactory29();
    }

    private NodeResolver createElementFactory30() {
        return new ElementFactory30();
    }

    private NodeResolver createElementFactory31() {
        return new ElementFactory31();
    }

    private NodeResolver createElementFactory32() {
        return new ElementFactory32();
    }

    private NodeResolver createElementFactory33() {
        return new ElementFactory33();
    }

    private NodeResolver createElementFactory34() {
        return new ElementFactory34();
    }

    private NodeResolver createElementFactory35() {
        return new ElementFactory35();
    }

    private NodeResolver createElementFactory36() {
        return new ElementFactory36();
    }

    private NodeResolver createElementFactory37() {
        return new ElementFactory37();
    }

    private NodeResolver createElementFactory38() {
        return new ElementFactory38();
    }

    private NodeResolver createElementFactory39() {
        return new ElementFactory39();
    }

    private NodeResolver createElementFactory40() {
        return new ElementFactory40();
    }

    private NodeResolver createElementFactory41() {
        return new ElementFactory41();
    }

    private NodeResolver createElementFactory42() {
        return new ElementFactory42();
    }

    private NodeResolver createElementFactory43() {
        return new ElementFactory43();
    }

    private NodeResolver createElementFactory44() {
        return new ElementFactory44();
    }

    private NodeResolver createElementFactory45() {
        return new ElementFactory45();
    }

    private NodeResolver createElementFactory46() {
        return new ElementFactory46();
    }

    private NodeResolver createElementFactory47() {
        return new ElementFactory47();
    }

    private NodeResolver createElementFactory48() {
        return new ElementFactory48();
    }

    private NodeResolver createElementFactory49() {
        return new ElementFactory49();
    }

    private NodeResolver createElementFactory50() {
        return new ElementFactory50();
    }

    private NodeResolver createElementFactory51() {
        return new ElementFactory51();
    }

    private NodeResolver createElementFactory52() {
        return new ElementFactory52();
    }

    private NodeResolver createElementFactory53() {
        return new ElementFactory53();
    }

    private NodeResolver createElementFactory54() {
        return new ElementFactory54();
    }

    private NodeResolver createElementFactory55() {
        return new ElementFactory55();
    }

    private NodeResolver createElementFactory56() {
        return new ElementFactory56();
    }

    private NodeResolver createElementFactory57() {
        return new ElementFactory57();
    }

    private NodeResolver createElementFactory58() {
        return new ElementFactory58();
    }

    private NodeResolver createElementFactory59() {
        return new ElementFactory59();
    }

    private NodeResolver createElementFactory60() {
        return new ElementFactory60();
    }

    private NodeResolver createElementFactory61() {
        return new ElementFactory61();
    }

    private NodeResolver createElementFactory62() {
        return new ElementFactory62();
    }

    private NodeResolver createElementFactory63() {
        return new ElementFactory63();
    }

    private NodeResolver createElementFactory64() {
        return new ElementFactory64();
    }

    private NodeResolver createElementFactory65() {
        return new ElementFactory65();
    }

    private NodeResolver createElementFactory66() {
        return new ElementFactory66();
    }

    /**
     * Lookup is by exact key. tryGetValue writes any found resolver into factoryOut[0] and returns
     * whether the key was present; the one-element array acts as an out parameter.
     */
    @Override
    public ResolvedNode resolve(String name, HeaderCollection2 path, String text) {
        NodeResolver[] factoryOut = {null};
        boolean result = factories.tryGetValue(name, factoryOut);
        NodeResolver factory = factoryOut[0];

        // On a miss factoryOut[0] stays null, so factory is used only inside this branch.
        if (result) {
            return factory.resolve(name, path, text);
        }

        // Elements without a registered factory
        return new FallbackNode(name, path, text);
    }
}
