/*
 * Serializes an in-memory XML Schema object tree, rooted at an XmlSchemaSnapshot, as XSD markup
 * through the element and attribute primitives inherited from XmlWriterBase. writeSchema opens the
 * document, writes the declaration and hands the root to writeSchemaElement, which recurses
 * through one private writer per schema item type. Every writer follows the same sequence: handle
 * null, check the exact runtime type, open the element, write namespaces, raw attributes, named
 * attributes and then child items, and close the element. Mixed collections are routed by exact
 * type, and an entry of any unlisted type ends the walk with the exception built by unexpected.
 * Integer-coded settings are turned into their XSD keywords by four small string helpers.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.Int64Helper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Keeps no per-document state of its own beyond two constants; the output target, the open-element
 * bookkeeping and helpers such as startNode, writeAttr, writeNamespaces, toQualifiedName and
 * unexpected all come from XmlWriterBase. A maintainer adding a new schema item type must add a
 * matching writer method and a branch in every dispatch chain whose collection can hold that type;
 * otherwise such an entry reaches a final else-if and throws.
 */
class XmlSchemaWriter extends com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlWriterBase
{
    /**
     * Namespace URI reserved for xmlns declarations. Each writer drops raw attributes in this
     * namespace, so namespace declarations are emitted only through writeNamespaces and the item's
     * getNamespaces collection. Because equals is called on this constant, an attribute whose
     * namespace URI is null does not match and is still written.
     */
    private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";
    /**
     * Lookup table for derivationToString: the position of each enum member name here is the case
     * label used in its inner switch, so Empty is 0, Substitution is 1, and so on up to All at 6.
     * Reordering, inserting or removing a name shifts every later index and silently maps tokens
     * to the wrong keyword unless the switch is changed to match.
     */
    private static final DrawingElementNames DERIVATION_KEYWORDS = new DrawingElementNames("Empty", "Substitution", "Extension", "Restriction", "List", "Union", "All");
    /**
     * Entry point: takes the root as Object, so the caller must pass an XmlSchemaSnapshot or null.
     * The order is fixed: the document is begun before the cast, the declaration is written next,
     * and only then is the root element produced, so nothing of the schema itself is output before
     * the declaration.
     */
    public void writeSchema(Object domOrSchema)
    {
        // Runs before the cast, so a wrong argument type still leaves a begun document behind when
        // the cast below throws.
        beginDocument();
        // A non-null argument of any other type fails here with ClassCastException; a null
        // argument passes the cast and reaches the null branch of writeSchemaElement.
        final XmlSchemaSnapshot schema = (XmlSchemaSnapshot)domOrSchema;

        writeDeclaration();
        // The only call in this class that passes doNullable as true: a null root therefore
        // produces a writeEmpty call for the schema element instead of no output at all. needType
        // is true so the root is wrapped in startNode and endNode, and isNullable is false so no
        // type tag is added.
        writeSchemaElement(schema, "schema", "http://www.w3.org/2001/XMLSchema", true, false, true);
    }

    /**
     * Writes the root schema item: its namespaces and raw attributes, the six top-level defaults
     * and identifiers, then every include-like item and then every top-level declaration, each in
     * list order. The three flags carry the same meaning in every writer below: doNullable decides
     * whether a null item produces a writeEmpty call, isNullable adds a startTag carrying the
     * type's name, and needType wraps the output in startNode and endNode.
     */
    private void writeSchemaElement(XmlSchemaSnapshot schema, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        // Null input never reaches the type check; it either yields a writeEmpty call, when
        // doNullable is set, or no output at all. Nested calls all pass doNullable false, so a
        // missing child simply disappears from the output.
        if (schema == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        // only the exact type is accepted, subclasses are rejected
        if (ValueConverter.getTypeInfo(XmlSchemaSnapshot.class) != NumberComparer.typeOf(schema))
            throw unexpected(schema);

        // When needType is false the attributes and children below are written into whatever
        // element is currently open, so the caller owns the enclosing element in that case.
        if (needType)
            startNode(name, ns, schema);

        // Emits a tag named after the model type inside the element just opened; every nested call
        // in this class passes false here, so only an outside caller could turn it on.
        if (isNullable)
            startTag("XmlSchema", "http://www.w3.org/2001/XMLSchema");

        // Namespace declarations go first, ahead of every plain attribute and child, matching the
        // order used by every writer in this class.
        writeNamespaces(schema.getNamespaces());
        // Raw attributes carried on the item are replayed through the two-argument writeAttribute
        // overload, with the owning item passed along; a null array is treated as having no raw
        // attributes.
        XmlAttribute[] attributes = schema.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, schema);

        // A form value of 0 is not written at all; any other value goes through formToString, so 1
        // becomes qualified, 2 becomes unqualified and, for example, 7 is written as the digits 7.
        if (schema.getAttributeFormDefault() != 0)
            writeAttr("attributeFormDefault", "", formToString(schema.getAttributeFormDefault()));
        // Here the sentinel that suppresses the attribute is 256 rather than 0, so a value of 0 is
        // still written and turns into an empty string in derivationToString. finalDefault on the
        // next lines follows the same rule.
        if (schema.getBlockDefault() != 256)
            writeAttr("blockDefault", "", derivationToString(schema.getBlockDefault()));
        if (schema.getFinalDefault() != 256)
            writeAttr("finalDefault", "", derivationToString(schema.getFinalDefault()));
        if (schema.getElementFormDefault() != 0)
            writeAttr("elementFormDefault", "", formToString(schema.getElementFormDefault()));
        // These three are passed through without any check in this method, so what happens when
        // one of them is null is decided by writeAttr alone.
        writeAttr("targetNamespace", "", schema.getTargetNamespace());
        writeAttr("version", "", schema.getVersion());
        writeAttr("id", "", schema.getId());

        // Include-like items are written before all declarations regardless of how the model
        // interleaves them. Each non-null entry is matched by exact type against include, import
        // and redefine in that order; a null entry is skipped, and an entry of any other type,
        // including a subclass of one of the three, throws.
        if (schema.getIncludes() != null)
        {
            for (int i = 0; i < schema.getIncludes().size(); i++)
            {
                if (schema.getIncludes().get(i) != null)
                {
                    // The collection getter is called again for every test and cast, so the list
                    // must not change while this loop runs.
                    if (ValueConverter.getTypeInfo(XmlSchemaInclude.class) == NumberComparer.typeOf(schema.getIncludes().get(i)))
                        writeInclude((XmlSchemaInclude)schema.getIncludes().get(i), "include", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaImport.class) == NumberComparer.typeOf(schema.getIncludes().get(i)))
                        writeImport((XmlSchemaImport)schema.getIncludes().get(i), "import", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaRedefine.class) != NumberComparer.typeOf(schema.getIncludes().get(i)))
                        throw unexpected(schema.getIncludes().get(i));
                    else
                        writeRedefine((XmlSchemaRedefine)schema.getIncludes().get(i), "redefine", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }
        // Top-level declarations keep their list order in the output, so different kinds may be
        // interleaved. Matching is by exact type across eight kinds, and because an object has
        // exactly one runtime type the order of the tests changes only how many comparisons run,
        // not which writer is chosen. FilterRule entries are written as element.
        if (schema.getElements() != null)
        {
            for (int i = 0; i < schema.getElements().size(); i++)
            {
                if (schema.getElements().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(FilterRule.class) == NumberComparer.typeOf(schema.getElements().get(i)))
                        writeElement((FilterRule)schema.getElements().get(i), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaSimpleType.class) == NumberComparer.typeOf(schema.getElements().get(i)))
                        writeSimpleType((XmlSchemaSimpleType)schema.getElements().get(i), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttribute.class) == NumberComparer.typeOf(schema.getElements().get(i)))
                        writeAttribute((XmlSchemaAttribute)schema.getElements().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAnnotation.class) == NumberComparer.typeOf(schema.getElements().get(i)))
                        writeAnnotation((XmlSchemaAnnotation)schema.getElements().get(i), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroup.class) == NumberComparer.typeOf(schema.getElements().get(i)))
                        writeAttributeGroup((XmlSchemaAttributeGroup)schema.getElements().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaGroup.class) == NumberComparer.typeOf(schema.getElements().get(i)))
                        writeGroup((XmlSchemaGroup)schema.getElements().get(i), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaComplexType.class) == NumberComparer.typeOf(schema.getElements().get(i)))
                        writeComplexType((XmlSchemaComplexType)schema.getElements().get(i), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaNotation.class) != NumberComparer.typeOf(schema.getElements().get(i)))
                        throw unexpected(schema.getElements().get(i));
                    else
                        writeNotation((XmlSchemaNotation)schema.getElements().get(i), "notation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        // Must mirror the earlier startNode test on the same flag, so every opened element is
        // closed once and an element is never closed that was not opened here.
        if (needType)
            endNode(schema);
    }

    /**
     * Maps the form code to its XSD keyword: 1 to qualified and 2 to unqualified. Callers skip 0
     * before calling, so 0 only reaches this method from a new caller.
     */
    private String formToString(int value)
    {
        switch (value)
        {
            case 1:
                return "qualified";
            case 2:
                return "unqualified";
        }
        // Codes without a keyword fall back to their decimal text in the invariant culture, so
        // output does not depend on the host locale; for example 3 becomes the string 3.
        return Int64Helper.format(value, CultureInfo.getInvariantCulture());
    }

    /**
     * Converts a derivation code to the space-separated keyword list used in block, final,
     * blockDefault and finalDefault attributes. The single-value codes 0, 255, 1, 2, 4, 8 and 16
     * are answered directly; any other value, such as a combination of flags, is converted by
     * asking XmlSchemaDerivation for the member name of the value and translating each
     * comma-separated token.
     */
    private String derivationToString(int value)
    {
        switch (value)
        {
            case 0:
                // A zero code yields an empty string, which callers still write since their
                // suppression test is against 256, not 0.
                return "";
            case 255:
                // Code 255 has its own keyword and is answered before the flag-splitting branch,
                // so it is never broken into individual flags.
                return "#all";
            case 1:
                return "substitution";
            case 2:
                return "extension";
            case 4:
                return "restriction";
            case 8:
                return "list";
            case 16:
                return "union";
            default:
            {
                // combined flags: map each enum member name to its schema keyword
                TextBuilder b = new TextBuilder();
                // Splits the enum name on commas; each token may carry surrounding spaces, which
                // are trimmed before the lookup. For example, if the name lookup yields Extension,
                // Restriction, the two tokens trimmed become Extension and Restriction.
                for (String keyword: StringHelper.split(EnumBase.getName(XmlSchemaDerivation.class, value), ','))
                {
                    // indexOf returns the token's position in DERIVATION_KEYWORDS; continuing the
                    // example, Extension gives 2 and Restriction gives 3, so the builder receives
                    // extension followed by a space and then restriction followed by a space.
                    switch(DERIVATION_KEYWORDS.indexOf(StringHelper.trim(keyword)))
                    {
                        case 0:
                            // The Empty token contributes nothing but its trailing separator
                            // space; when it is the first or last token the final trim removes
                            // that space.
                            b.append("").append(' ');
                            break;
                        case 1:
                            b.append("substitution").append(' ');
                            break;
                        case 2:
                            b.append("extension").append(' ');
                            break;
                        case 3:
                            b.append("restriction").append(' ');
                            break;
                        case 4:
                            b.append("list").append(' ');
                            break;
                        case 5:
                            b.append("union").append(' ');
                            break;
                        case 6:
                            b.append("#all").append(' ');
                            break;
                        default:
                            // A token not present in the table, including one for which indexOf
                            // reports no match, is copied through in its trimmed form, so unknown
                            // names still appear in the output instead of being dropped.
                            b.append(StringHelper.trim(keyword)).append(' ');
                            break;
                    }
                }

                // Each keyword is followed by one space, so the trim removes the trailing one; in
                // the example the result becomes extension restriction.
                return StringHelper.trim(b.toString());
            }
        }
    }

    /**
     * Writes an include item: namespaces, raw attributes, schemaLocation and id, then its
     * annotation as a child. It has no children besides that annotation.
     */
    private void writeInclude(XmlSchemaInclude item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        // Same exact-type rule as the other writers; a subclass instance passed here throws via
        // unexpected instead of being written.
        if (ValueConverter.getTypeInfo(XmlSchemaInclude.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaInclude", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("schemaLocation", "", item.getSchemaLocation());
        writeAttr("id", "", item.getId());
        // The annotation is written as a nested element after all attributes; a null annotation
        // produces no output because doNullable is false.
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes an import item; it differs from writeInclude only by the extra namespace attribute
     * written after id.
     */
    private void writeImport(XmlSchemaImport item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaImport.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaImport", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("schemaLocation", "", item.getSchemaLocation());
        writeAttr("id", "", item.getId());
        // The namespace attribute holds the imported namespace as given; it is passed through
        // without any check here.
        writeAttr("namespace", "", item.getNamespace());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a redefine item: schemaLocation and id attributes, then its declarations in list
     * order. Unlike include and import, no annotation is written directly for the item itself;
     * annotations appear only as entries inside the declarations list.
     */
    private void writeRedefine(XmlSchemaRedefine item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaRedefine.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaRedefine", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("schemaLocation", "", item.getSchemaLocation());
        writeAttr("id", "", item.getId());

        // Redefined declarations may be groups, complex types, simple types, annotations or
        // attribute groups, matched by exact type; null entries are skipped and any other type
        // throws, so element, attribute and notation declarations are rejected inside a redefine.
        if (item.getDeclarations() != null)
        {
            for (int i = 0; i < item.getDeclarations().size(); i++)
            {
                if (item.getDeclarations().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaGroup.class) == NumberComparer.typeOf(item.getDeclarations().get(i)))
                        writeGroup((XmlSchemaGroup)item.getDeclarations().get(i), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaComplexType.class) == NumberComparer.typeOf(item.getDeclarations().get(i)))
                        writeComplexType((XmlSchemaComplexType)item.getDeclarations().get(i), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaSimpleType.class) == NumberComparer.typeOf(item.getDeclarations().get(i)))
                        writeSimpleType((XmlSchemaSimpleType)item.getDeclarations().get(i), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAnnotation.class) == NumberComparer.typeOf(item.getDeclarations().get(i)))
                        writeAnnotation((XmlSchemaAnnotation)item.getDeclarations().get(i), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroup.class) != NumberComparer.typeOf(item.getDeclarations().get(i)))
                        throw unexpected(item.getDeclarations().get(i));
                    else
                        writeAttributeGroup((XmlSchemaAttributeGroup)item.getDeclarations().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes an element declaration, whose model type is FilterRule, used both at top level and as
     * a particle inside sequence, choice and all. Attributes come first, then the annotation, then
     * an inline type if present, then identity constraints, in that fixed order.
     */
    private void writeElement(FilterRule item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(FilterRule.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaElement", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        // minOccurs and maxOccurs are passed through unconditionally as the getters return them;
        // whether an unset value is omitted is left to writeAttr.
        writeAttr("minOccurs", "", item.getMinOccurs());
        writeAttr("maxOccurs", "", item.getMaxOccurs());
        // The flag is tested before writing, so the ternary inside always yields true here and a
        // false abstract flag is omitted rather than written as false. The same pattern applies to
        // nillable below and to abstract, mixed and fixed elsewhere in this class.
        if (item.isAbstract())
            writeAttr("abstract", "", item.isAbstract() ? "true" : "false");
        // Block and final use 256 as the value that means not written; any other value, including
        // 0, is turned into keywords by derivationToString.
        if (item.getBlock() != 256)
            writeAttr("block", "", derivationToString(item.getBlock()));
        // Default and fixed values are written only when non-null, so an empty string is still
        // written as an empty attribute.
        if (item.getDefault() != null)
            writeAttr("default", "", item.getDefault());
        if (item.getFinal() != 256)
            writeAttr("final", "", derivationToString(item.getFinal()));
        if (item.getFixed() != null)
            writeAttr("fixed", "", item.getFixed());
        // Form 0 is omitted, matching the schema-level defaults; other codes go through
        // formToString.
        if (item.getForm() != 0)
            writeAttr("form", "", formToString(item.getForm()));
        if (item.getName() != null)
            writeAttr("name", "", item.getName());
        if (item.isNillable())
            writeAttr("nillable", "", item.isNillable() ? "true" : "false");
        // References, substitution group and type are converted by toQualifiedName before writing,
        // so the written text is whatever prefix form that helper produces for each name.
        writeAttr("ref", "", toQualifiedName(item.getRef()));
        writeAttr("substitutionGroup", "", toQualifiedName(item.getSubstitutionGroup()));
        writeAttr("type", "", toQualifiedName(item.getType()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // The inline type is chosen with instanceof, unlike the exact-type dispatch in the loops,
        // so a subclass passes this test but is then rejected by the exact check at the top of the
        // called writer. Content of neither type writes nothing.
        if (item.getContent() instanceof XmlSchemaSimpleType)
            writeSimpleType(((XmlSchemaSimpleType)item.getContent()), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaComplexType)
            writeComplexType(((XmlSchemaComplexType)item.getContent()), "complexType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Identity constraints follow the inline type and are matched by exact type as keyref, key
        // or unique; null entries are skipped and any other type throws.
        if (item.getConstraints() != null)
        {
            for (int i = 0; i < item.getConstraints().size(); i++)
            {
                if (item.getConstraints().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaKeyref.class) == NumberComparer.typeOf(item.getConstraints().get(i)))
                        writeKeyref((XmlSchemaKeyref)item.getConstraints().get(i), "keyref", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaKey.class) == NumberComparer.typeOf(item.getConstraints().get(i)))
                        writeKey((XmlSchemaKey)item.getConstraints().get(i), "key", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaUnique.class) != NumberComparer.typeOf(item.getConstraints().get(i)))
                        throw unexpected(item.getConstraints().get(i));
                    else
                        writeUnique((XmlSchemaUnique)item.getConstraints().get(i), "unique", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a simple type: id, name and final attributes, its annotation, then exactly one of
     * union, list or restriction content if present.
     */
    private void writeSimpleType(XmlSchemaSimpleType item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaSimpleType.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaSimpleType", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("name", "", item.getName());
        // 256 suppresses the final attribute here as well; for example, a final value of 8 is
        // written as list.
        if (item.getFinal() != 256)
            writeAttr("final", "", derivationToString(item.getFinal()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Content is tested in the order union, list, restriction with instanceof; content of none
        // of these types, including null, leaves the simple type without a derivation child.
        if (item.getContent() instanceof XmlSchemaSimpleTypeUnion)
            writeSimpleTypeUnion(((XmlSchemaSimpleTypeUnion)item.getContent()), "union", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaSimpleTypeList)
            writeSimpleTypeList(((XmlSchemaSimpleTypeList)item.getContent()), "list", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaSimpleTypeRestriction)
            writeSimpleTypeRestriction(((XmlSchemaSimpleTypeRestriction)item.getContent()), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes an attribute declaration, both at top level and inside attribute lists. The
     * raw-attribute loop inside calls the two-argument writeAttribute overload, which is a
     * different method from this one despite the shared name.
     */
    private void writeAttribute(XmlSchemaAttribute item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaAttribute.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaAttribute", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        // Default and fixed are written only when non-null, as for elements; name, ref and type
        // below are written without a null test.
        if (item.getDefault() != null)
            writeAttr("default", "", item.getDefault());
        if (item.getFixed() != null)
            writeAttr("fixed", "", item.getFixed());
        if (item.getForm() != 0)
            writeAttr("form", "", formToString(item.getForm()));
        writeAttr("name", "", item.getName());
        writeAttr("ref", "", toQualifiedName(item.getRef()));
        writeAttr("type", "", toQualifiedName(item.getType()));
        // Use 0 is omitted; 1, 2 and 3 become optional, prohibited and required via useToString.
        if (item.getUse() != 0)
            writeAttr("use", "", useToString(item.getUse()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        // An inline simple type follows the annotation; when getSimpleType returns null nothing is
        // written for it.
        writeSimpleType(item.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes an annotation: its id and then its appinfo and documentation children in list order.
     * Almost every other writer calls this for its own annotation, so a change here affects every
     * item type.
     */
    private void writeAnnotation(XmlSchemaAnnotation item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaAnnotation.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaAnnotation", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());

        // Annotation children are matched by exact type as appinfo or documentation; null entries
        // are skipped and anything else throws.
        if (item.getNodes() != null)
        {
            for (int i = 0; i < item.getNodes().size(); i++)
            {
                if (item.getNodes().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaAppInfo.class) == NumberComparer.typeOf(item.getNodes().get(i)))
                        writeAppInfo((XmlSchemaAppInfo)item.getNodes().get(i), "appinfo", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaDocumentation.class) != NumberComparer.typeOf(item.getNodes().get(i)))
                        throw unexpected(item.getNodes().get(i));
                    else
                        writeDocumentation((XmlSchemaDocumentation)item.getNodes().get(i), "documentation", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a named attribute group: id, name, annotation, then its attribute list, then an
     * optional anyAttribute last.
     */
    private void writeAttributeGroup(XmlSchemaAttributeGroup item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroup.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaAttributeGroup", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("name", "", item.getName());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Entries are matched by exact type as attribute or attribute group reference; null
        // entries are skipped and anything else throws.
        if (item.getAttributeList() != null)
        {
            for (int i = 0; i < item.getAttributeList().size(); i++)
            {
                if (item.getAttributeList().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaAttribute.class) == NumberComparer.typeOf(item.getAttributeList().get(i)))
                        writeAttribute((XmlSchemaAttribute)item.getAttributeList().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroupRef.class) != NumberComparer.typeOf(item.getAttributeList().get(i)))
                        throw unexpected(item.getAttributeList().get(i));
                    else
                        writeAttributeGroupRef((XmlSchemaAttributeGroupRef)item.getAttributeList().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }
        // The wildcard goes after every listed attribute; a null value writes nothing.
        writeAnyAttribute(item.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a named model group: id, name, annotation, then one particle.
     */
    private void writeGroup(XmlSchemaGroup item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaGroup.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaGroup", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("name", "", item.getName());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Only sequence, choice and all are recognized as the group's particle; any other particle
        // type, including a group reference, is silently not written here.
        if (item.getParticle() instanceof XmlSchemaSequence)
            writeSequence(((XmlSchemaSequence)item.getParticle()), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getParticle() instanceof XmlSchemaChoice)
            writeChoice(((XmlSchemaChoice)item.getParticle()), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getParticle() instanceof XmlSchemaAll)
            writeAll(((XmlSchemaAll)item.getParticle()), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a complex type: id, name, final, abstract, block and mixed attributes, then
     * annotation, content model, particle, attribute list and anyAttribute in that order.
     */
    private void writeComplexType(XmlSchemaComplexType item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaComplexType.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaComplexType", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("name", "", item.getName());
        // Final and block both use 256 as the not-written value; abstract and mixed are written
        // only when true.
        if (item.getFinal() != 256)
            writeAttr("final", "", derivationToString(item.getFinal()));
        if (item.isAbstract())
            writeAttr("abstract", "", item.isAbstract() ? "true" : "false");
        if (item.getBlock() != 256)
            writeAttr("block", "", derivationToString(item.getBlock()));
        if (item.isMixed())
            writeAttr("mixed", "", item.isMixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Complex or simple content is written first; this test is independent of the particle
        // test below, so a model that sets both content and particle gets both written.
        if (item.getContent() instanceof XmlSchemaComplexContent)
            writeComplexContent(((XmlSchemaComplexContent)item.getContent()), "complexContent", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaSimpleContent)
            writeSimpleContent(((XmlSchemaSimpleContent)item.getContent()), "simpleContent", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // The particle test order is all, group reference, sequence, choice, by instanceof; a
        // particle of another type or null writes nothing.
        if (item.getParticle() instanceof XmlSchemaAll)
            writeAll(((XmlSchemaAll)item.getParticle()), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getParticle() instanceof XmlSchemaGroupRef)
            writeGroupRef(((XmlSchemaGroupRef)item.getParticle()), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getParticle() instanceof XmlSchemaSequence)
            writeSequence(((XmlSchemaSequence)item.getParticle()), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getParticle() instanceof XmlSchemaChoice)
            writeChoice(((XmlSchemaChoice)item.getParticle()), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Attribute list entries are matched by exact type, attribute group reference first then
        // attribute; null entries are skipped and any other type throws.
        if (item.getAttributeList() != null)
        {
            for (int i = 0; i < item.getAttributeList().size(); i++)
            {
                if (item.getAttributeList().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroupRef.class) == NumberComparer.typeOf(item.getAttributeList().get(i)))
                        writeAttributeGroupRef((XmlSchemaAttributeGroupRef)item.getAttributeList().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttribute.class) != NumberComparer.typeOf(item.getAttributeList().get(i)))
                        throw unexpected(item.getAttributeList().get(i));
                    else
                        writeAttribute((XmlSchemaAttribute)item.getAttributeList().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }
        // The attribute wildcard always comes after the explicit attributes; null writes nothing.
        writeAnyAttribute(item.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a notation declaration with id, name, public and system attributes followed by its
     * annotation; public and system are passed through unchecked.
     */
    private void writeNotation(XmlSchemaNotation item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaNotation.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaNotation", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("name", "", item.getName());
        writeAttr("public", "", item.getPublic());
        writeAttr("system", "", item.getSystem());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a keyref constraint: id, name and the qualified refer name, then annotation, selector
     * and fields. Key and unique below follow the same layout without refer.
     */
    private void writeKeyref(XmlSchemaKeyref item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaKeyref.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaKeyref", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("name", "", item.getName());
        // The refer name goes through toQualifiedName, like other QName-valued attributes in this
        // class.
        writeAttr("refer", "", toQualifiedName(item.getRefer()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        // The selector is written before the fields; a null selector writes nothing.
        writeXPath(item.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Field entries are cast straight to XmlSchemaXPath without a null test; a null entry
        // casts fine and writeXPath then writes nothing, while an entry of another class fails the
        // cast with ClassCastException.
        if (item.getFields() != null)
        {
            for (int i = 0; i < item.getFields().size(); i++)
                writeXPath(((XmlSchemaXPath)item.getFields().get(i)), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a key constraint: id, name, annotation, selector, then each field through writeXPath,
     * with the same null handling as in writeKeyref.
     */
    private void writeKey(XmlSchemaKey item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaKey.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaKey", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("name", "", item.getName());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        writeXPath(item.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Fields keep their list order, which is the order the key's values are compared in.
        if (item.getFields() != null)
        {
            for (int i = 0; i < item.getFields().size(); i++)
                writeXPath(((XmlSchemaXPath)item.getFields().get(i)), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a unique constraint with the same layout and field handling as writeKey.
     */
    private void writeUnique(XmlSchemaUnique item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaUnique.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaUnique", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("name", "", item.getName());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        writeXPath(item.getSelector(), "selector", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Null field entries are passed on and produce no output, since writeXPath is called with
        // doNullable false.
        if (item.getFields() != null)
        {
            for (int i = 0; i < item.getFields().size(); i++)
                writeXPath(((XmlSchemaXPath)item.getFields().get(i)), "field", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a union: id, the memberTypes list, the annotation, then any inline member simple
     * types.
     */
    private void writeSimpleTypeUnion(XmlSchemaSimpleTypeUnion item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaSimpleTypeUnion.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaSimpleTypeUnion", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        // Stays null when the model has no member type array, so writeAttr then receives null for
        // memberTypes.
        String sb = null;
        if (item.getMemberTypes() != null)
        {
            // Joins each member name, converted by toQualifiedName, with a trailing space; if the
            // names convert to a and b, the builder holds a b with a trailing space, and the trim
            // below gives a b. An empty array gives an empty string, not null.
            TextBuilder b = new TextBuilder();
            for (int i = 0; i < item.getMemberTypes().length; i++)
                b.append(toQualifiedName(item.getMemberTypes()[i])).append(" ");

            sb = StringHelper.trim(b.toString());
        }
        writeAttr("memberTypes", "", sb);
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Inline member types are cast to XmlSchemaSimpleType without a null test; null entries
        // write nothing because writeSimpleType is called with doNullable false.
        if (item.getSimpleTypes() != null)
        {
            for (int i = 0; i < item.getSimpleTypes().size(); i++)
                writeSimpleType(((XmlSchemaSimpleType)item.getSimpleTypes().get(i)), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a list type: id and the qualified itemType, then annotation, then an optional inline
     * item simple type.
     */
    private void writeSimpleTypeList(XmlSchemaSimpleTypeList item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaSimpleTypeList.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaSimpleTypeList", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("itemType", "", toQualifiedName(item.getItemType()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        writeSimpleType(item.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a simple type restriction: id, qualified base, annotation, optional inline base
     * simple type, then facets in list order.
     */
    private void writeSimpleTypeRestriction(XmlSchemaSimpleTypeRestriction item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaSimpleTypeRestriction.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaSimpleTypeRestriction", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("base", "", toQualifiedName(item.getBase()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        writeSimpleType(item.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Facets keep their list order and are matched by exact type across twelve facet kinds;
        // since each object has one runtime type, the test order only affects how many comparisons
        // run. Null entries are skipped and any other type throws.
        if (item.getFacets() != null)
        {
            for (int i = 0; i < item.getFacets().size(); i++)
            {
                if (item.getFacets().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaMaxLengthFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMaxLengthFacet((XmlSchemaMaxLengthFacet)item.getFacets().get(i), "maxLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMinLengthFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMinLengthFacet((XmlSchemaMinLengthFacet)item.getFacets().get(i), "minLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaLengthFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeLengthFacet((XmlSchemaLengthFacet)item.getFacets().get(i), "length", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaFractionDigitsFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeFractionDigitsFacet((XmlSchemaFractionDigitsFacet)item.getFacets().get(i), "fractionDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMaxInclusiveFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMaxInclusiveFacet((XmlSchemaMaxInclusiveFacet)item.getFacets().get(i), "maxInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMaxExclusiveFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMaxExclusiveFacet((XmlSchemaMaxExclusiveFacet)item.getFacets().get(i), "maxExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMinExclusiveFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMinExclusiveFacet((XmlSchemaMinExclusiveFacet)item.getFacets().get(i), "minExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaEnumerationFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeEnumerationFacet((XmlSchemaEnumerationFacet)item.getFacets().get(i), "enumeration", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaTotalDigitsFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeTotalDigitsFacet((XmlSchemaTotalDigitsFacet)item.getFacets().get(i), "totalDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMinInclusiveFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMinInclusiveFacet((XmlSchemaMinInclusiveFacet)item.getFacets().get(i), "minInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaWhiteSpaceFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeWhiteSpaceFacet((XmlSchemaWhiteSpaceFacet)item.getFacets().get(i), "whiteSpace", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaPatternFacet.class) != NumberComparer.typeOf(item.getFacets().get(i)))
                        throw unexpected(item.getFacets().get(i));
                    else
                        writePatternFacet((XmlSchemaPatternFacet)item.getFacets().get(i), "pattern", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (needType)
            endNode(item);
    }

    /**
     * Maps the use code: 1 to optional, 2 to prohibited, 3 to required. Other codes fall back to
     * invariant-culture decimal text; 0 is filtered out by the caller.
     */
    private String useToString(int value)
    {
        switch (value)
        {
            case 1:
                return "optional";
            case 2:
                return "prohibited";
            case 3:
                return "required";
        }
        return Int64Helper.format(value, CultureInfo.getInvariantCulture());
    }

    /**
     * Writes an appinfo block: namespaces and source, then its markup nodes copied as they are.
     * Unlike the other writers it does not replay the item's raw attributes.
     */
    private void writeAppInfo(XmlSchemaAppInfo item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaAppInfo.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaAppInfo", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        writeAttr("source", "", item.getSource());
        if (item.getNodes() != null)
        {
            // Element nodes are routed through writeElementNode, while any other node, such as
            // text, writes itself directly to the writer returned by getWriter, bypassing the
            // element bookkeeping. A null node here would fail the instanceof test and then throw
            // on writeTo.
            for (XmlNode node : item.getNodes())
            {
                if (node instanceof XmlElement)
                    writeElementNode(node, "", "", false, true);
                else
                    node.writeTo(getWriter());
            }
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a documentation block with the same node handling as writeAppInfo, plus an xml:lang
     * attribute.
     */
    private void writeDocumentation(XmlSchemaDocumentation item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaDocumentation.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaDocumentation", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        writeAttr("source", "", item.getSource());
        // xml:lang is passed as a plain local name with an empty namespace argument, not as a
        // namespace-qualified attribute.
        writeAttr("xml:lang", "", item.getLang());
        if (item.getNodes() != null)
        {
            // Element children go through writeElementNode; other nodes are written straight to
            // getWriter, so their text is copied as the node itself serializes it.
            for (XmlNode node : item.getNodes())
            {
                if (node instanceof XmlElement)
                    writeElementNode(node, "", "", false, true);
                else
                    node.writeTo(getWriter());
            }
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a reference to an attribute group: id and the qualified ref name, then its
     * annotation, with no children beyond that.
     */
    private void writeAttributeGroupRef(XmlSchemaAttributeGroupRef item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroupRef.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaAttributeGroupRef", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("ref", "", toQualifiedName(item.getRef()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes an attribute wildcard: id, namespace, processContents, then annotation.
     */
    private void writeAnyAttribute(XmlSchemaAnyAttribute item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaAnyAttribute.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaAnyAttribute", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("namespace", "", item.getNamespace());
        // processContents 0 is omitted; 1, 2 and 3 become skip, lax and strict via
        // processContentsToString.
        if (item.getProcessContents() != 0)
            writeAttr("processContents", "", processContentsToString(item.getProcessContents()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a sequence compositor: id, minOccurs, maxOccurs, annotation, then its particles. It
     * can contain nested sequences and choices, so this method and writeChoice recurse into each
     * other as deep as the model nests.
     */
    private void writeSequence(XmlSchemaSequence item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaSequence.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaSequence", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("minOccurs", "", item.getMinOccurs());
        writeAttr("maxOccurs", "", item.getMaxOccurs());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Particles are matched by exact type as sequence, choice, group reference, element or
        // any; null entries are skipped and anything else throws, which includes an all compositor
        // nested here.
        if (item.getParticles() != null)
        {
            for (int i = 0; i < item.getParticles().size(); i++)
            {
                if (item.getParticles().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaSequence.class) == NumberComparer.typeOf(item.getParticles().get(i)))
                        writeSequence((XmlSchemaSequence)item.getParticles().get(i), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaChoice.class) == NumberComparer.typeOf(item.getParticles().get(i)))
                        writeChoice((XmlSchemaChoice)item.getParticles().get(i), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaGroupRef.class) == NumberComparer.typeOf(item.getParticles().get(i)))
                        writeGroupRef((XmlSchemaGroupRef)item.getParticles().get(i), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(FilterRule.class) == NumberComparer.typeOf(item.getParticles().get(i)))
                        writeElement((FilterRule)item.getParticles().get(i), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAny.class) != NumberComparer.typeOf(item.getParticles().get(i)))
                        throw unexpected(item.getParticles().get(i));
                    else
                        writeAny((XmlSchemaAny)item.getParticles().get(i), "any", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes a choice compositor with the same attributes as a sequence; its particles may be
     * group references, elements, wildcards, sequences or nested choices.
     */
    private void writeChoice(XmlSchemaChoice item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaChoice.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaChoice", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("minOccurs", "", item.getMinOccurs());
        writeAttr("maxOccurs", "", item.getMaxOccurs());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Particle dispatch accepts the same five kinds as writeSequence but tests them in a
        // different order, which does not change the result because matching is by exact type.
        // Null entries are skipped; other types throw.
        if (item.getParticles() != null)
        {
            for (int i = 0; i < item.getParticles().size(); i++)
            {
                if (item.getParticles().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaGroupRef.class) == NumberComparer.typeOf(item.getParticles().get(i)))
                        writeGroupRef((XmlSchemaGroupRef)item.getParticles().get(i), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(FilterRule.class) == NumberComparer.typeOf(item.getParticles().get(i)))
                        writeElement((FilterRule)item.getParticles().get(i), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAny.class) == NumberComparer.typeOf(item.getParticles().get(i)))
                        writeAny((XmlSchemaAny)item.getParticles().get(i), "any", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaSequence.class) == NumberComparer.typeOf(item.getParticles().get(i)))
                        writeSequence((XmlSchemaSequence)item.getParticles().get(i), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaChoice.class) != NumberComparer.typeOf(item.getParticles().get(i)))
                        throw unexpected(item.getParticles().get(i));
                    else
                        writeChoice((XmlSchemaChoice)item.getParticles().get(i), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes an all compositor: id, minOccurs, maxOccurs, annotation, then its element particles.
     */
    private void writeAll(XmlSchemaAll item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaAll.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaAll", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("minOccurs", "", item.getMinOccurs());
        writeAttr("maxOccurs", "", item.getMaxOccurs());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Every particle is cast to FilterRule without any type dispatch; null entries write
        // nothing, while any other class fails the cast with ClassCastException rather than
        // reaching unexpected.
        if (item.getParticles() != null)
        {
            for (int i = 0; i < item.getParticles().size(); i++)
                writeElement(((FilterRule)item.getParticles().get(i)), "element", "http://www.w3.org/2001/XMLSchema", false, false, true);
        }

        if (needType)
            endNode(item);
    }

    /**
     * Writes complex content: id, mixed, annotation, then an extension or restriction child.
     */
    private void writeComplexContent(XmlSchemaComplexContent item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaComplexContent.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaComplexContent", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        // Unlike the complex type's own mixed attribute, this one is written unconditionally, as
        // true or false.
        writeAttr("mixed", "", item.isMixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Extension is tested before restriction with instanceof; other content, or null, writes
        // no derivation child.
        if (item.getContent() instanceof XmlSchemaComplexContentExtension)
            writeComplexContentExtension(((XmlSchemaComplexContentExtension)item.getContent()), "extension", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaComplexContentRestriction)
            writeComplexContentRestriction(((XmlSchemaComplexContentRestriction)item.getContent()), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes simple content: id, annotation, then an extension or restriction child, selected by
     * instanceof.
     */
    private void writeSimpleContent(XmlSchemaSimpleContent item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaSimpleContent.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaSimpleContent", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (item.getContent() instanceof XmlSchemaSimpleContentExtension)
            writeSimpleContentExtension(((XmlSchemaSimpleContentExtension)item.getContent()), "extension", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaSimpleContentRestriction)
            writeSimpleContentRestriction(((XmlSchemaSimpleContentRestriction)item.getContent()), "restriction", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a group reference particle: id, minOccurs, maxOccurs, qualified ref, then annotation.
     */
    private void writeGroupRef(XmlSchemaGroupRef item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaGroupRef.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaGroupRef", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("minOccurs", "", item.getMinOccurs());
        writeAttr("maxOccurs", "", item.getMaxOccurs());
        writeAttr("ref", "", toQualifiedName(item.getRef()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a selector or field path: the caller chooses the element name, while the item itself
     * supplies id, xpath and annotation.
     */
    private void writeXPath(XmlSchemaXPath item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaXPath.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaXPath", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        // The xpath attribute is written only when the path is non-null, while id above is passed
        // through unconditionally.
        if (item.getXPath() != null)
            writeAttr("xpath", "", item.getXPath());
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a maxLength facet. Each facet writer from here to writePatternFacet has the same
     * layout: id, value, an optional fixed flag, then annotation, differing only in the model type
     * and type tag.
     */
    private void writeMaxLengthFacet(XmlSchemaMaxLengthFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaMaxLengthFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaMaxLengthFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        // The value is passed as the model holds it; no range or format check is made here.
        writeAttr("value", "", item.getValue());
        // fixed is written only when set and then always as true; an unfixed facet carries no
        // fixed attribute.
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a minLength facet with the shared facet layout.
     */
    private void writeMinLengthFacet(XmlSchemaMinLengthFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaMinLengthFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaMinLengthFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a length facet with the shared facet layout.
     */
    private void writeLengthFacet(XmlSchemaLengthFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaLengthFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaLengthFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a fractionDigits facet with the shared facet layout.
     */
    private void writeFractionDigitsFacet(XmlSchemaFractionDigitsFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaFractionDigitsFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaFractionDigitsFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a maxInclusive facet with the shared facet layout.
     */
    private void writeMaxInclusiveFacet(XmlSchemaMaxInclusiveFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaMaxInclusiveFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaMaxInclusiveFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a maxExclusive facet with the shared facet layout.
     */
    private void writeMaxExclusiveFacet(XmlSchemaMaxExclusiveFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaMaxExclusiveFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaMaxExclusiveFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a minExclusive facet with the shared facet layout.
     */
    private void writeMinExclusiveFacet(XmlSchemaMinExclusiveFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaMinExclusiveFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaMinExclusiveFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes one enumeration facet; a restriction lists one such facet per allowed value, and list
     * order is kept in the output.
     */
    private void writeEnumerationFacet(XmlSchemaEnumerationFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaEnumerationFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaEnumerationFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a totalDigits facet with the shared facet layout.
     */
    private void writeTotalDigitsFacet(XmlSchemaTotalDigitsFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaTotalDigitsFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaTotalDigitsFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a minInclusive facet with the shared facet layout.
     */
    private void writeMinInclusiveFacet(XmlSchemaMinInclusiveFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaMinInclusiveFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaMinInclusiveFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a whiteSpace facet with the shared facet layout; its value text is written as held,
     * without mapping.
     */
    private void writeWhiteSpaceFacet(XmlSchemaWhiteSpaceFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaWhiteSpaceFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaWhiteSpaceFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a pattern facet; the pattern text is passed to writeAttr unchanged, so any escaping
     * is left to the base writer.
     */
    private void writePatternFacet(XmlSchemaPatternFacet item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaPatternFacet.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaPatternFacet", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("value", "", item.getValue());
        if (item.isFixed())
            writeAttr("fixed", "", item.isFixed() ? "true" : "false");
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Maps the processContents code: 1 to skip, 2 to lax, 3 to strict; other codes fall back to
     * invariant-culture decimal text, and callers omit 0 before calling.
     */
    private String processContentsToString(int value)
    {
        switch (value)
        {
            case 1:
                return "skip";
            case 2:
                return "lax";
            case 3:
                return "strict";
        }
        return Int64Helper.format(value, CultureInfo.getInvariantCulture());
    }

    /**
     * Writes an element wildcard particle: id, minOccurs, maxOccurs, namespace, processContents,
     * then annotation.
     */
    private void writeAny(XmlSchemaAny item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaAny.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaAny", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("minOccurs", "", item.getMinOccurs());
        writeAttr("maxOccurs", "", item.getMaxOccurs());
        writeAttr("namespace", "", item.getNamespace());
        // As for anyAttribute, a processContents of 0 leaves the attribute out.
        if (item.getProcessContents() != 0)
            writeAttr("processContents", "", processContentsToString(item.getProcessContents()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a complex content extension: id, qualified base, annotation, one particle, the
     * attribute list, then anyAttribute.
     */
    private void writeComplexContentExtension(XmlSchemaComplexContentExtension item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaComplexContentExtension.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaComplexContentExtension", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("base", "", toQualifiedName(item.getBase()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // The particle is tested as group reference, sequence, choice, then all, using instanceof;
        // anything else, including null, writes no particle.
        if (item.getContent() instanceof XmlSchemaGroupRef)
            writeGroupRef(((XmlSchemaGroupRef)item.getContent()), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaSequence)
            writeSequence(((XmlSchemaSequence)item.getContent()), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaChoice)
            writeChoice(((XmlSchemaChoice)item.getContent()), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaAll)
            writeAll(((XmlSchemaAll)item.getContent()), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Attribute entries are matched by exact type, attribute first then attribute group
        // reference; null entries are skipped and any other type throws.
        if (item.getAttributeList() != null)
        {
            for (int i = 0; i < item.getAttributeList().size(); i++)
            {
                if (item.getAttributeList().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaAttribute.class) == NumberComparer.typeOf(item.getAttributeList().get(i)))
                        writeAttribute((XmlSchemaAttribute)item.getAttributeList().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroupRef.class) != NumberComparer.typeOf(item.getAttributeList().get(i)))
                        throw unexpected(item.getAttributeList().get(i));
                    else
                        writeAttributeGroupRef((XmlSchemaAttributeGroupRef)item.getAttributeList().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }
        writeAnyAttribute(item.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a complex content restriction with the same layout as the extension; only the
     * particle test order differs, which does not change which writer is chosen for a given
     * particle.
     */
    private void writeComplexContentRestriction(XmlSchemaComplexContentRestriction item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaComplexContentRestriction.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaComplexContentRestriction", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("base", "", toQualifiedName(item.getBase()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (item.getContent() instanceof XmlSchemaSequence)
            writeSequence(((XmlSchemaSequence)item.getContent()), "sequence", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaChoice)
            writeChoice(((XmlSchemaChoice)item.getContent()), "choice", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaGroupRef)
            writeGroupRef(((XmlSchemaGroupRef)item.getContent()), "group", "http://www.w3.org/2001/XMLSchema", false, false, true);
        else if (item.getContent() instanceof XmlSchemaAll)
            writeAll(((XmlSchemaAll)item.getContent()), "all", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Attribute entries are matched attribute group reference first, then attribute; the
        // output keeps list order either way.
        if (item.getAttributeList() != null)
        {
            for (int i = 0; i < item.getAttributeList().size(); i++)
            {
                if (item.getAttributeList().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroupRef.class) == NumberComparer.typeOf(item.getAttributeList().get(i)))
                        writeAttributeGroupRef((XmlSchemaAttributeGroupRef)item.getAttributeList().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttribute.class) != NumberComparer.typeOf(item.getAttributeList().get(i)))
                        throw unexpected(item.getAttributeList().get(i));
                    else
                        writeAttribute((XmlSchemaAttribute)item.getAttributeList().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }
        writeAnyAttribute(item.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a simple content extension: id, qualified base, annotation, attribute list and
     * anyAttribute; there is no particle or facet here.
     */
    private void writeSimpleContentExtension(XmlSchemaSimpleContentExtension item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaSimpleContentExtension.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaSimpleContentExtension", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("base", "", toQualifiedName(item.getBase()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (item.getAttributeList() != null)
        {
            for (int i = 0; i < item.getAttributeList().size(); i++)
            {
                if (item.getAttributeList().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroupRef.class) == NumberComparer.typeOf(item.getAttributeList().get(i)))
                        writeAttributeGroupRef((XmlSchemaAttributeGroupRef)item.getAttributeList().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttribute.class) != NumberComparer.typeOf(item.getAttributeList().get(i)))
                        throw unexpected(item.getAttributeList().get(i));
                    else
                        writeAttribute((XmlSchemaAttribute)item.getAttributeList().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }
        writeAnyAttribute(item.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Writes a simple content restriction: id, qualified base, annotation, optional inline base
     * type, facets in list order, attribute list, then anyAttribute.
     */
    private void writeSimpleContentRestriction(XmlSchemaSimpleContentRestriction item, String name, String ns, boolean doNullable, boolean isNullable, boolean needType)
    {
        if (item == null)
        {
            if (doNullable)
                writeEmpty(name, ns);

            return;
        }

        if (ValueConverter.getTypeInfo(XmlSchemaSimpleContentRestriction.class) != NumberComparer.typeOf(item))
            throw unexpected(item);

        if (needType)
            startNode(name, ns, item);

        if (isNullable)
            startTag("XmlSchemaSimpleContentRestriction", "http://www.w3.org/2001/XMLSchema");

        writeNamespaces(item.getNamespaces());
        XmlAttribute[] attributes = item.getAttributes();
        if (attributes != null)
            for (XmlAttribute attribute : attributes)
                if (!XMLNS_NAMESPACE.equals(attribute.getNamespaceURI()))
                    writeAttribute(attribute, item);

        writeAttr("id", "", item.getId());
        writeAttr("base", "", toQualifiedName(item.getBase()));
        writeAnnotation(item.getAnnotation(), "annotation", "http://www.w3.org/2001/XMLSchema", false, false, true);
        // The inline base type is written before the facets, so facets always follow it in the
        // output.
        writeSimpleType(item.getSimpleType(), "simpleType", "http://www.w3.org/2001/XMLSchema", false, false, true);

        // Facets are matched by exact type across the same twelve kinds as in
        // writeSimpleTypeRestriction, tested in a different order; null entries are skipped and
        // any other type throws.
        if (item.getFacets() != null)
        {
            for (int i = 0; i < item.getFacets().size(); i++)
            {
                if (item.getFacets().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaEnumerationFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeEnumerationFacet((XmlSchemaEnumerationFacet)item.getFacets().get(i), "enumeration", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMaxLengthFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMaxLengthFacet((XmlSchemaMaxLengthFacet)item.getFacets().get(i), "maxLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMinLengthFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMinLengthFacet((XmlSchemaMinLengthFacet)item.getFacets().get(i), "minLength", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaLengthFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeLengthFacet((XmlSchemaLengthFacet)item.getFacets().get(i), "length", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaFractionDigitsFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeFractionDigitsFacet((XmlSchemaFractionDigitsFacet)item.getFacets().get(i), "fractionDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaTotalDigitsFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeTotalDigitsFacet((XmlSchemaTotalDigitsFacet)item.getFacets().get(i), "totalDigits", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMaxInclusiveFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMaxInclusiveFacet((XmlSchemaMaxInclusiveFacet)item.getFacets().get(i), "maxInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMaxExclusiveFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMaxExclusiveFacet((XmlSchemaMaxExclusiveFacet)item.getFacets().get(i), "maxExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMinExclusiveFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMinExclusiveFacet((XmlSchemaMinExclusiveFacet)item.getFacets().get(i), "minExclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaMinInclusiveFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeMinInclusiveFacet((XmlSchemaMinInclusiveFacet)item.getFacets().get(i), "minInclusive", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaWhiteSpaceFacet.class) == NumberComparer.typeOf(item.getFacets().get(i)))
                        writeWhiteSpaceFacet((XmlSchemaWhiteSpaceFacet)item.getFacets().get(i), "whiteSpace", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaPatternFacet.class) != NumberComparer.typeOf(item.getFacets().get(i)))
                        throw unexpected(item.getFacets().get(i));
                    else
                        writePatternFacet((XmlSchemaPatternFacet)item.getFacets().get(i), "pattern", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }

        // Attributes come after all facets; entries are matched as attribute group reference or
        // attribute, null entries are skipped and others throw.
        if (item.getAttributeList() != null)
        {
            for (int i = 0; i < item.getAttributeList().size(); i++)
            {
                if (item.getAttributeList().get(i) != null)
                {
                    if (ValueConverter.getTypeInfo(XmlSchemaAttributeGroupRef.class) == NumberComparer.typeOf(item.getAttributeList().get(i)))
                        writeAttributeGroupRef((XmlSchemaAttributeGroupRef)item.getAttributeList().get(i), "attributeGroup", "http://www.w3.org/2001/XMLSchema", false, false, true);
                    else if (ValueConverter.getTypeInfo(XmlSchemaAttribute.class) != NumberComparer.typeOf(item.getAttributeList().get(i)))
                        throw unexpected(item.getAttributeList().get(i));
                    else
                        writeAttribute((XmlSchemaAttribute)item.getAttributeList().get(i), "attribute", "http://www.w3.org/2001/XMLSchema", false, false, true);
                }
            }
        }
        writeAnyAttribute(item.getAnyAttribute(), "anyAttribute", "http://www.w3.org/2001/XMLSchema", false, false, true);

        if (needType)
            endNode(item);
    }

    /**
     * Overrides the base flush with an empty body, so a flush request made through this writer
     * does nothing at this level.
     */
    @Override
    protected void flush()
    {
    }

}
