/*
 * Checks and prepares a graph of XML Schema objects before compilation. validateSchema clears the
 * collected component tables, optionally loads the schemas that include, import and redefine
 * declarations point to, then walks each schema depth first. During the walk it checks attribute
 * rules, assigns qualified names and parents, and copies each referenced schema's global
 * components into the referencing schema's tables. Problems go through the inherited error
 * methods, and the result says whether any error was recorded. Each walk sets a schema's
 * processing flag on entry and clears it on exit, so a reference cycle stops instead of recursing
 * forever.
 */
package com.aspose.email.internal.ai;

import com.aspose.email.internal.ah.SchemaReader;
import com.aspose.email.internal.ah.XmlContext;
import com.aspose.email.internal.ah.XmlQualifiedName;
import com.aspose.email.internal.ah.XmlResolver;
import com.aspose.email.internal.ah.UriHelper;
import com.aspose.email.internal.ah.ErrorMessages;
import com.aspose.email.internal.ah.NameHelper;
import com.aspose.email.internal.ah.CharHelper;
import com.aspose.email.internal.b.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.exceptions.XmlSchemaException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

public final class SchemaValidator extends SchemaProcessor {
    /**
     * The schema passed to validateSchema. Its Ids and IdentityConstraints tables collect entries
     * from every schema in the graph, so ID values and identity-constraint names must be unique
     * across all of them. Its target namespace is the one preprocessAttributeCommon tests.
     */
    private XmlSchema rootSchema;
    /**
     * Namespace given to names declared in the schema being walked. It comes from the namespace
     * passed into preprocessSchema, not the schema's own attribute, so a schema included without a
     * targetNamespace gives its components the including schema's namespace (a chameleon include).
     * An absent namespace is stored as the empty string.
     */
    private String currentTargetNamespace;
    /**
     * Set when an import of the XML namespace is seen, so the built-in schema for that namespace
     * is attached to at most one import during loading.
     */
    private boolean xmlNamespaceImported = false;
    /**
     * Holds the current schema's elementFormDefault, with 0 replaced by 2. preprocessLocalElement
     * qualifies a named local element only when the element's own form is 1, or its form is 0 and
     * this value is 1.
     */
    private int elementFormDefault;
    /**
     * The attribute counterpart of elementFormDefault, read by preprocessLocalAttribute with the
     * same 0-to-2 replacement and the same qualification rule.
     */
    private int attributeFormDefault;
    /**
     * Resolved block default of the current schema: 255 is kept, 256 becomes 0, and anything else
     * is masked to its low three bits. Element and complex-type block values fall back on it when
     * they are 256.
     */
    private int blockDefault;
    /**
     * Resolved final default, masked with 30 unless it is 255 or 256. Element, simple-type and
     * complex-type final values fall back on it when they are 256, each keeping only the bits its
     * own mask allows.
     */
    private int finalDefault;
    /**
     * URIs already loaded or claimed during external loading, each key mapped to itself so
     * get_Item returns non-null for a seen URI. It is created only when validateSchema loads
     * external schemas, and it keeps one document from being fetched or walked twice.
     */
    private Hashtable loadedSchemaUris;
    /**
     * Namespaces that a QName attribute of the current schema may point into.
     * collectReferencableNamespaces rebuilds it each time preprocessSchema reaches that step.
     */
    private Hashtable referencableNamespaces;
    /**
     * The "xmlns" string as returned by the context, stored once per validateSchema call so
     * preprocessAttributeCommon can reject an attribute declaration with that name.
     */
    private String xmlnsName;
    /**
     * Turns schemaLocation values into URIs and streams. While it is null, external loading is
     * skipped even when the caller asks for it.
     */
    private XmlResolver resolver = null;

    public SchemaValidator(XmlContext context, SchemaSettings settings, ErrorHandler errorHandler) {
        super(context, settings, errorHandler);
    }

    /**
     * Runs the whole pass over one schema and returns true when no error has been reported. The
     * steps run in a fixed order. Tables are cleared first, so collections from an earlier run do
     * not cause false duplicate errors. External schemas are loaded next, so preprocessSchema can
     * walk them. The root's own id is registered before any nested id. Loading needs both the flag
     * and a resolver; with either missing, references whose schema is still null are not followed.
     * schemaLocator may be null.
     */
    public final boolean validateSchema(XmlSchema schema, String targetNamespace,
            boolean enableImportLoading, SchemaLocator schemaLocator) {
        this.rootSchema = schema;
        // Stored before any walk because preprocessAttributeCommon compares every attribute name
        // with it.
        this.xmlnsName = getContext().add("xmlns");
        resetSchema(schema);
        if (enableImportLoading && this.resolver != null) {
            // A fresh table for each call. The root's own base URI goes in first, so a reference
            // that points back at the root is not loaded again.
            this.loadedSchemaUris = new Hashtable();
            if (schema.getBaseUri() != null) {
                this.loadedSchemaUris.addItem(schema.getBaseUri(), schema.getBaseUri());
            }

            loadExternalSchemas(schema, schemaLocator);
        }

        // The root id enters the shared ID table just emptied by resetSchema, ahead of every
        // nested object's id.
        validateId((SchemaObject) schema);
        // The root is walked with reference kind 0, so a mismatch between the targetNamespace
        // argument and the schema's own namespace is reported.
        preprocessSchema(schema, targetNamespace, 0);
        // Preprocessed is set only when no error was reported, and only on the root and its direct
        // references. Schemas further down keep whatever flag they had.
        if (!hasErrors()) {
            schema.setPreprocessed(true);

            for (int i = 0; i < schema.getIncludes().size(); ++i) {
                SchemaReference reference = (SchemaReference) schema.getIncludes().get(i);
                if (reference.getSchema() != null) {
                    reference.getSchema().setPreprocessed(true);
                }
            }
        }

        return !hasErrors();
    }

    /**
     * Clears the global-component tables of a schema and, recursively, of every schema it
     * references, so a repeated validation starts from empty tables. The processing flag guards
     * against reference cycles: a schema already being reset is skipped. Redefine declarations
     * also have their own group, attribute group and type tables emptied, because
     * preprocessRedefine reports any name it finds already present as a double redefine.
     */
    private void resetSchema(XmlSchema xmlSchema) {
        // check lock & exit
        if (xmlSchema.isProcessing()) {
            return;
        }
        xmlSchema.setProcessing(true);

        for (int i = 0; i < xmlSchema.getIncludes().size(); ++i) {
            SchemaReference reference = (SchemaReference) xmlSchema.getIncludes().get(i);
            if (reference.getSchema() != null) {
                resetSchema(reference.getSchema());
            }

            if (TypeHelper.is(reference, RedefineDecl.class)) {
                RedefineDecl redefine = TypeHelper.as(reference, RedefineDecl.class);
                redefine.getAttributeGroups().clear();
                redefine.getGroups().clear();
                redefine.getSchemaTypes().clear();
            }
        }

        // reset the collected tables
        xmlSchema.getAttributes().clear();
        xmlSchema.getAttributeGroups().clear();
        xmlSchema.getSchemaTypes().clear();
        xmlSchema.getElements().clear();
        xmlSchema.getGroups().clear();
        xmlSchema.getNotations().clear();
        xmlSchema.getIds().clear();
        xmlSchema.getIdentityConstraints().clear();
        //unlock
        xmlSchema.setProcessing(false);
    }

    /**
     * Must be called before validateSchema for external loading to happen. resolveSchemaLocation
     * and openStream call the resolver without a null check; this holds because
     * loadExternalSchemas only runs when the resolver is non-null.
     */
    public final void setResolver(XmlResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * For each reference of a schema that has no schema attached yet, tries to attach one, then
     * recurses into what it attached or already found. Sources are tried in this order: the
     * caller's schemaLocator for imports, the built-in schema for the XML namespace, then the
     * resolver with the reference's schemaLocation. loadedSchemaUris records every URI used so the
     * same document is not read twice. Load failures are reported as errors rather than thrown.
     * The processing flag makes a schema already on the recursion path return at once.
     */
    private void loadExternalSchemas(XmlSchema xmlSchema, SchemaLocator schemaLocator) {
        // check lock
        if (xmlSchema.isProcessing()) {
            return;
        }
        xmlSchema.setProcessing(true);

        for (int i = 0; i < xmlSchema.getIncludes().size(); ++i) {
            SchemaReference reference = (SchemaReference) xmlSchema.getIncludes().get(i);
            Object loadedSchema = null;
            if (reference.getSchema() != null) {
                // An import of the XML namespace that already has a schema is not recursed into.
                // Marking it imported keeps the built-in schema from being attached again to
                // another import.
                if (TypeHelper.is(reference, ImportDecl.class)
                        && "http://www.w3.org/XML/1998/namespace".equals(((ImportDecl) reference).getNamespace())) {
                    this.xmlNamespaceImported = true;
                } else {
                    // A schema supplied by the caller is recorded under its resolved URI, so a
                    // later schemaLocation that resolves to the same URI is not fetched again.
                    Uri uri = reference.getResolvedUri();
                    if (uri != null && this.loadedSchemaUris.get_Item(uri) == null) {
                        this.loadedSchemaUris.addItem(uri, uri);
                    }

                    loadExternalSchemas(reference.getSchema(), schemaLocator);
                }
            } else {
                // Only imports are looked up through the locator, by namespace; an absent
                // namespace is asked for as the empty string. Includes and redefines always go
                // through schemaLocation.
                if (schemaLocator != null && TypeHelper.is(reference, ImportDecl.class)) {
                    ImportDecl importDecl = (ImportDecl) reference;
                    reference.setSchema(
                            schemaLocator.findSchema(importDecl.getNamespace() != null ? importDecl.getNamespace()
                                    : StringHelper.EMPTY));
                    // The located schema is not recursed into. Instead, each of its imports takes
                    // its URI from its resolved URI, or else from its schema's base URI. An import
                    // whose URI has already been seen loses its schema, so preprocessSchema does
                    // not walk that document twice. An import with neither URI is left untouched.
                    if (reference.getSchema() != null) {
                        reference.setResolvedUri(reference.getSchema().getLocationUri());
                        if (reference.getSchema().getBaseUri() != null
                                && this.loadedSchemaUris.get_Item(reference.getSchema().getBaseUri()) == null) {
                            this.loadedSchemaUris.addItem(reference.getSchema().getBaseUri(),
                                    reference.getSchema().getBaseUri());
                        }

                        Object importedSchema = null;
                        for (int j = 0; j < reference.getSchema().getIncludes().size(); ++j) {
                            SchemaReference nestedReference = (SchemaReference) reference.getSchema()
                                    .getIncludes().get(j);
                            if (TypeHelper.is(nestedReference, ImportDecl.class)) {
                                ImportDecl nestedImport = (ImportDecl) nestedReference;
                                Uri uri = nestedImport.getResolvedUri() != null ? nestedImport.getResolvedUri()
                                        : nestedImport.getSchema() != null && nestedImport.getSchema().getBaseUri() != null
                                                ? nestedImport.getSchema().getBaseUri() : null;
                                if (uri != null) {
                                    if (this.loadedSchemaUris.get_Item(uri) != null) {
                                        nestedImport.setSchema((XmlSchema) null);
                                    } else {
                                        this.loadedSchemaUris.addItem(uri, uri);
                                    }
                                }
                            }
                        }

                        // Skips the XML-namespace and schemaLocation fallbacks below, since the
                        // locator has already supplied the schema.
                        continue;
                    }
                }

                // Reached for a reference with no schema when the locator was absent, did not
                // apply, or returned nothing.
                if (TypeHelper.is(reference, ImportDecl.class)
                        && "http://www.w3.org/XML/1998/namespace".equals(((ImportDecl) reference).getNamespace())) {
                    // Only the first XML-namespace import found without a schema gets the built-in
                    // schema; later ones stay empty.
                    if (!this.xmlNamespaceImported) {
                        this.xmlNamespaceImported = true;
                        reference.setSchema(BuiltInSchemas.getXmlNamespaceSchema());
                    }
                } else {
                    String schemaLocation = reference.getSchemaLocation();
                    // A reference with no schemaLocation, or whose URI cannot be resolved or was
                    // already loaded, is left without a schema and without an error here. For
                    // includes and redefines with no schemaLocation, preprocessSchema later
                    // reports the missing attribute.
                    if (schemaLocation != null) {
                        Uri uri = resolveSchemaLocation(xmlSchema, schemaLocation);
                        if (uri != null && this.loadedSchemaUris.get_Item(uri) == null) {
                            // The URI is recorded only after the stream opens, so a URI that could
                            // not be opened is not marked as loaded.
                            Stream stream = openStream(uri);
                            if (stream != null) {
                                reference.setResolvedUri(uri);
                                this.loadedSchemaUris.addItem(uri, uri);
                                SchemaReader reader = new SchemaReader(uri.toString(), stream, getContext());
                                reader.setResolver(this.resolver);

                                try {
                                    // Each loaded document is parsed with the same context,
                                    // settings and error handler. Its names therefore share the
                                    // name table, and its parse errors reach the same handler.
                                    SchemaParser parser = new SchemaParser(3, getContext(), getSettings(),
                                            getErrorHandler());
                                    parser.parse(reader, null);

                                    // Advances the reader until read returns false, after parse
                                    // returns and before the parser's schema is attached.
                                    while (reader.read()) {
                                    }

                                    reference.setSchema(parser.getSchema());
                                    // Recursing here loads the new schema's own references before
                                    // the loop moves on, which makes the load depth first.
                                    loadExternalSchemas(reference.getSchema(), schemaLocator);
                                } catch (XmlSchemaException e) {
                                    reportException(
                                            new XmlSchemaException(
                                                    "Cannot load the Schema for the namespace '{0}' - {1}",
                                                    new String[]{schemaLocation, e.getMessage()},
                                                    e.getSourceUri(), e.getLineNumber(),
                                                    e.getLinePosition()),
                                            0);
                                } catch (RuntimeException e) {
                                    reportError("Cannot resolve the 'schemaLocation' attribute.", reference, 1);
                                } finally {
                                    reader.close();
                                }
                            } else {
                                reportError("Cannot resolve the 'schemaLocation' attribute.", reference, 1);
                            }
                        }
                    }
                }
            }
        }

        xmlSchema.setProcessing(false);
    }

    /**
     * Builds the namespace set that validateQNameAttribute checks against. It holds the XML Schema
     * namespace, the empty namespace for unqualified names, each namespace named by a direct
     * import of this schema, and this schema's own target namespace. Imports made by included or
     * imported schemas do not count. For example, a schema with target "urn:a" that imports
     * "urn:b" may refer into "urn:a", "urn:b", the XML Schema namespace and no namespace; a
     * reference into "urn:c" is reported.
     */
    private void collectReferencableNamespaces(XmlSchema xmlSchema) {
        this.referencableNamespaces = new Hashtable();
        this.referencableNamespaces.addItem("http://www.w3.org/2001/XMLSchema", "http://www.w3.org/2001/XMLSchema");
        this.referencableNamespaces.addItem(StringHelper.EMPTY, StringHelper.EMPTY);

        for (int i = 0; i < xmlSchema.getIncludes().size(); ++i) {
            ImportDecl importDecl = TypeHelper.as(xmlSchema.getIncludes().get(i), ImportDecl.class);
            if (importDecl != null) {
                String namespace = importDecl.getNamespace();
                if (namespace != null && this.referencableNamespaces.get_Item(namespace) == null) {
                    this.referencableNamespaces.addItem(namespace, namespace);
                }
            }
        }

        if (xmlSchema.getTargetNamespace() != null
                && this.referencableNamespaces.get_Item(xmlSchema.getTargetNamespace()) == null) {
            this.referencableNamespaces.addItem(xmlSchema.getTargetNamespace(), xmlSchema.getTargetNamespace());
        }
    }

    // referenceKind: 0 = root schema, 1 = included/redefined schema, 2 = imported schema
    private void preprocessSchema(XmlSchema xmlSchema, String targetNamespace, int referenceKind) {
        // check lock & exit
        if (xmlSchema.isProcessing()) {
            return;
        }
        // The walk has a fixed order that later steps depend on. First the namespace and version
        // are checked and the referenced schemas are walked recursively. Then this schema's
        // defaults are loaded into the fields, redefinitions are applied and the referenced
        // schemas' components are copied in. Only after that are this schema's own items
        // processed. The recursion overwrites the per-schema fields, so loading the defaults after
        // it is what lets this schema's items see their own values.
        xmlSchema.setProcessing(true);

        String declaredNamespace = xmlSchema.getTargetNamespace();
        if (declaredNamespace != null) {
            // The namespace is replaced by its atomized copy from the context before any
            // comparison. An empty value is an error, and any other value must parse as a URI.
            String atomizedNamespace = getContext().add(declaredNamespace);
            String namespace = atomizedNamespace;
            xmlSchema.setTargetNamespace(atomizedNamespace);
            if (namespace.length() == 0) {
                reportError("The targetNamespace attribute cannot have empty string as its value.",
                        xmlSchema);
            } else {
                try {
                    UriHelper.toUri(namespace);
                } catch (RuntimeException e) {
                    reportError("The Namespace '{0}' is an invalid URI.", xmlSchema.getTargetNamespace(), xmlSchema);
                }
            }
        }

        // version only has to be a valid token; the value is kept as given.
        if (xmlSchema.getVersion() != null) {
            try {
                UriHelper.verifyToken(xmlSchema.getVersion());
            } catch (RuntimeException e) {
                reportError("The '{0}' attribute has an invalid value according to its data type.",
                        "version", xmlSchema);
            }
        }

        switch (referenceKind) {
            case 0:
                // With no namespace argument, the root's own namespace is adopted, and an empty
                // argument counts as absent when the root has none. For example, argument null
                // with schema "urn:a" becomes "urn:a" against "urn:a", and argument "" with no
                // schema namespace becomes null against null, both without error. Argument "urn:b"
                // with schema "urn:a" is reported.
                if (targetNamespace == null && xmlSchema.getTargetNamespace() != null) {
                    targetNamespace = xmlSchema.getTargetNamespace();
                } else if (xmlSchema.getTargetNamespace() == null && targetNamespace != null
                        && targetNamespace.length() == 0) {
                    targetNamespace = null;
                }

                if (!StringHelper.areEqual(targetNamespace, xmlSchema.getTargetNamespace())) {
                    reportError("The targetNamespace parameter '{0}' should be the same value as the targetNamespace '{1}' of the Schema.",
                            targetNamespace, xmlSchema.getTargetNamespace(), xmlSchema);
                }
                break;
            case 1:
                // An included or redefined schema without a targetNamespace passes this check and
                // takes the including schema's namespace through currentTargetNamespace. One with
                // a different namespace is reported.
                if (xmlSchema.getTargetNamespace() != null
                        && !StringHelper.areEqual(targetNamespace, xmlSchema.getTargetNamespace())) {
                    reportError("The targetNamespace '{0}' of included/redefined Schema should be the same as the targetNamespace '{1}' of the including Schema.",
                            targetNamespace, xmlSchema.getTargetNamespace(), xmlSchema);
                }
                break;
            case 2:
                // An import's namespace attribute, passed in as targetNamespace, must match the
                // imported schema's declared target namespace.
                if (!StringHelper.areEqual(targetNamespace, xmlSchema.getTargetNamespace())) {
                    reportError("The namespace attribute '{0}' of an import should be the same value as the targetNamespace '{1}' of the imported Schema.",
                            targetNamespace, xmlSchema.getTargetNamespace(), xmlSchema);
                }
                break;
            default:
                break;
        }

        // Each reference first gets this schema as its parent. It is then checked and, if a schema
        // is attached, walked with the reference kind that matches its declaration type.
        for (int i = 0; i < xmlSchema.getIncludes().size(); ++i) {
            SchemaReference reference = (SchemaReference) xmlSchema.getIncludes().get(i);
            setParent(reference, xmlSchema);
            setAnnotationParent(reference);
            String schemaLocation = reference.getSchemaLocation();
            // A schemaLocation only has to parse as a URI here; whether it resolved was settled
            // during loading.
            if (schemaLocation != null) {
                try {
                    UriHelper.toUri(schemaLocation);
                } catch (RuntimeException e) {
                    reportError("The SchemaLocation '{0}' is an invalid URI.", schemaLocation, reference);
                }
            } else if ((TypeHelper.is(reference, RedefineDecl.class)
                    || TypeHelper.is(reference, IncludeDecl.class)) && reference.getSchema() == null) {
                reportError("The required attribute '{0}' is missing.", "schemaLocation", reference);
            }

            if (reference.getSchema() != null) {
                // Redefines and includes both pass this schema's target namespace down and are
                // checked as kind 1. Imports pass their own namespace attribute and are checked as
                // kind 2.
                if (TypeHelper.is(reference, RedefineDecl.class)) {
                    preprocessSchema(reference.getSchema(), xmlSchema.getTargetNamespace(), 1);
                } else if (TypeHelper.is(reference, ImportDecl.class)) {
                    // An import may omit namespace only when the enclosing schema has a target
                    // namespace, and its namespace must not equal that target namespace. Both
                    // problems are reported, but the imported schema is still walked.
                    if (((ImportDecl) reference).getNamespace() == null && xmlSchema.getTargetNamespace() == null) {
                        reportError("The enclosing <Schema> must have a targetNamespace, if the Namespace attribute is absent on the import element.",
                                reference);
                    } else if (StringHelper.areEqual(((ImportDecl) reference).getNamespace(),
                            xmlSchema.getTargetNamespace())) {
                        reportError("Namespace attribute of an import must not match the real value of the enclosing targetNamespace of the <Schema>.",
                                reference);
                    }

                    preprocessSchema(reference.getSchema(), ((ImportDecl) reference).getNamespace(), 2);
                } else {
                    preprocessSchema(reference.getSchema(), xmlSchema.getTargetNamespace(), 1);
                }
            } else if (TypeHelper.is(reference, ImportDecl.class)) {
                String namespace = ((ImportDecl) reference).getNamespace();
                if (namespace != null) {
                    if (namespace.length() == 0) {
                        reportError("The namespace attribute cannot have empty string as its value.",
                                namespace, reference);
                    } else {
                        try {
                            UriHelper.toUri(namespace);
                        } catch (FormatException e) {
                            reportError("The Namespace '{0}' is an invalid URI.", namespace,
                                    reference);
                        }
                    }
                }
            }
        }

        // From here on the fields describe this schema; the recursion above has already used and
        // overwritten them for the referenced schemas.
        collectReferencableNamespaces(xmlSchema);
        this.currentTargetNamespace = targetNamespace == null ? StringHelper.EMPTY : targetNamespace;
        // 255 is kept as is and 256 means no default, stored as 0. Any other value may only use
        // the lowest three bits. For example, 12 reports an error and keeps 12 & 7 = 4, while 5 is
        // kept as 5.
        if (xmlSchema.getBlockDefault() == 255) {
            this.blockDefault = 255;
        } else if (xmlSchema.getBlockDefault() == 256) {
            this.blockDefault = 0;
        } else {
            if ((xmlSchema.getBlockDefault() & -8) != 0) {
                reportError("The values 'list' and 'union' are invalid for the blockDefault attribute.",
                        xmlSchema);
            }

            this.blockDefault = xmlSchema.getBlockDefault() & 7;
        }

        // Same pattern with mask 30. A value of 3 has its lowest bit outside that mask, so it is
        // reported and 3 & 30 = 2 is kept. A value of 18 passes and stays 18.
        if (xmlSchema.getFinalDefault() == 255) {
            this.finalDefault = 255;
        } else if (xmlSchema.getFinalDefault() == 256) {
            this.finalDefault = 0;
        } else {
            if ((xmlSchema.getFinalDefault() & -31) != 0) {
                reportError("The value 'substitution' is invalid for the finalDefault attribute.",
                        xmlSchema);
            }

            this.finalDefault = xmlSchema.getFinalDefault() & 30;
        }

        // A form default of 0 is treated as 2, so a schema that omits it gets unqualified local
        // names unless a declaration's own form is 1.
        this.elementFormDefault = xmlSchema.getElementFormDefault();
        if (this.elementFormDefault == 0) {
            this.elementFormDefault = 2;
        }

        this.attributeFormDefault = xmlSchema.getAttributeFormDefault();
        if (this.attributeFormDefault == 0) {
            this.attributeFormDefault = 2;
        }

        // Second pass over the references. Each redefine is applied before its schema's tables are
        // copied below, so the copy already holds the redefined components instead of the
        // originals.
        for (int i = 0; i < xmlSchema.getIncludes().size(); ++i) {
            SchemaReference reference = (SchemaReference) xmlSchema.getIncludes().get(i);
            if (TypeHelper.is(reference, RedefineDecl.class)) {
                RedefineDecl redefine = (RedefineDecl) reference;
                // A redefine whose schema is missing may only contain PropertyId items. The first
                // other item triggers one error and the scan stops.
                if (reference.getSchema() == null) {
                    for (int j = 0; j < redefine.getItems().size(); ++j) {
                        if (!TypeHelper.is(redefine.getItems().get(j), PropertyId.class)) {
                            reportError("'SchemaLocation' must successfully resolve if <redefine> contains any child other than <annotation>.",
                                    redefine);
                            break;
                        }
                    }
                } else {
                    preprocessRedefine(redefine);
                }
            }

            // Every global element, attribute, group, attribute group, type and notation of a
            // referenced schema, imported ones included, is added to this schema's matching table
            // through addToTable. Each iterator is disposed in finally when it implements
            // IDisposable.
            XmlSchema referencedSchema = reference.getSchema();
            if (referencedSchema != null) {
                Iterator iterator = referencedSchema.getElements().getValues().iterator();

                try {
                    while (iterator.hasNext()) {
                        ElementDecl element = (ElementDecl) iterator.next();
                        addToTable(xmlSchema.getElements(), element.getQualifiedName(), element);
                    }
                } finally {
                    if (TypeHelper.isAssignable(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                iterator = referencedSchema.getAttributes().getValues().iterator();

                try {
                    while (iterator.hasNext()) {
                        DateTimeValue attribute = (DateTimeValue) iterator.next();
                        addToTable(xmlSchema.getAttributes(), attribute.getQualifiedName(), attribute);
                    }
                } finally {
                    if (TypeHelper.isAssignable(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                iterator = referencedSchema.getGroups().getValues().iterator();

                try {
                    while (iterator.hasNext()) {
                        GroupDecl group = (GroupDecl) iterator.next();
                        addToTable(xmlSchema.getGroups(), group.getQualifiedName(), group);
                    }
                } finally {
                    if (TypeHelper.isAssignable(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                iterator = referencedSchema.getAttributeGroups().getValues().iterator();

                try {
                    while (iterator.hasNext()) {
                        AttributeGroupDecl attributeGroup = (AttributeGroupDecl) iterator.next();
                        addToTable(xmlSchema.getAttributeGroups(), attributeGroup.getQualifiedName(), attributeGroup);
                    }
                } finally {
                    if (TypeHelper.isAssignable(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                iterator = referencedSchema.getSchemaTypes().getValues().iterator();

                try {
                    while (iterator.hasNext()) {
                        SchemaType schemaType = (SchemaType) iterator.next();
                        addToTable(xmlSchema.getSchemaTypes(), schemaType.getQualifiedName(), schemaType);
                    }
                } finally {
                    if (TypeHelper.isAssignable(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                iterator = referencedSchema.getNotations().getValues().iterator();

                try {
                    while (iterator.hasNext()) {
                        NotationDecl notation = (NotationDecl) iterator.next();
                        addToTable(xmlSchema.getNotations(), notation.getQualifiedName(), notation);
                    }
                } finally {
                    if (TypeHelper.isAssignable(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }

            // The reference's own id is registered after its schema has been walked and merged.
            validateId(reference);
        }

        // Items that do not belong in the items collection are gathered here and removed after the
        // loop, so indices stay valid while it runs.
        List invalidItems = new List();

        // Each top-level item gets this schema as parent, is preprocessed as a global declaration
        // in the current namespace, and is then added to its table. The schema's own components
        // therefore enter the tables after those copied from referenced schemas.
        for (int i = 0; i < xmlSchema.getItems().size(); ++i) {
            setParent(xmlSchema.getItems().get(i), xmlSchema);
            DateTimeValue attribute = TypeHelper.as(xmlSchema.getItems().get(i), DateTimeValue.class);
            if (attribute != null) {
                preprocessGlobalAttribute(attribute);
                addToTable(xmlSchema.getAttributes(), attribute.getQualifiedName(), attribute);
            } else if (TypeHelper.is(xmlSchema.getItems().get(i), AttributeGroupDecl.class)) {
                AttributeGroupDecl attributeGroup = (AttributeGroupDecl) xmlSchema.getItems().get(i);
                preprocessAttributeGroup(attributeGroup);
                addToTable(xmlSchema.getAttributeGroups(), attributeGroup.getQualifiedName(), attributeGroup);
            } else if (TypeHelper.is(xmlSchema.getItems().get(i), ComponentList.class)) {
                ComponentList complexType = (ComponentList) xmlSchema.getItems().get(i);
                preprocessComplexType(complexType, false);
                addToTable(xmlSchema.getSchemaTypes(), complexType.getQualifiedName(), complexType);
            } else if (TypeHelper.is(xmlSchema.getItems().get(i), SimpleTypeDecl.class)) {
                SimpleTypeDecl simpleType = (SimpleTypeDecl) xmlSchema.getItems().get(i);
                preprocessSimpleType(simpleType, false);
                addToTable(xmlSchema.getSchemaTypes(), simpleType.getQualifiedName(), simpleType);
            } else if (TypeHelper.is(xmlSchema.getItems().get(i), ElementDecl.class)) {
                ElementDecl element = (ElementDecl) xmlSchema.getItems().get(i);
                preprocessGlobalElement(element);
                addToTable(xmlSchema.getElements(), element.getQualifiedName(), element);
            } else if (TypeHelper.is(xmlSchema.getItems().get(i), GroupDecl.class)) {
                GroupDecl group = (GroupDecl) xmlSchema.getItems().get(i);
                preprocessGroup(group);
                addToTable(xmlSchema.getGroups(), group.getQualifiedName(), group);
            } else if (TypeHelper.is(xmlSchema.getItems().get(i), NotationDecl.class)) {
                NotationDecl notation = (NotationDecl) xmlSchema.getItems().get(i);
                preprocessNotation(notation);
                addToTable(xmlSchema.getNotations(), notation.getQualifiedName(), notation);
            } else if (!TypeHelper.is(xmlSchema.getItems().get(i), PropertyId.class)) {
                reportError("The Schema items collection cannot contain an object of type 'XmlSchemaInclude', 'XmlSchemaImport', or 'XmlSchemaRedefine'.",
                        xmlSchema.getItems().get(i));
                invalidItems.addItem(xmlSchema.getItems().get(i));
            }
        }

        for (int i = 0; i < invalidItems.size(); ++i) {
            xmlSchema.getItems().remove((SchemaObject) invalidItems.get_Item(i));
        }

        xmlSchema.setProcessing(false);
    }

    /**
     * Checks each item of a redefine and links it to the component of the same qualified name in
     * the redefined schema, then overwrites that schema's tables with the new components. The
     * lookups rely on the redefined schema's tables being filled first, which the recursive
     * preprocessSchema call does before this method runs. Each kind can fail in the same ways: a
     * second redefinition of one name, or no component of that name to redefine. Types can also
     * fail when a simple type stands in for a complex one or the reverse.
     */
    private void preprocessRedefine(RedefineDecl redefineDecl) {
        for (int i = 0; i < redefineDecl.getItems().size(); ++i) {
            setParent(redefineDecl.getItems().get(i), redefineDecl);
            GroupDecl group = TypeHelper.as(redefineDecl.getItems().get(i), GroupDecl.class);
            if (group != null) {
                preprocessGroup(group);
                // The redefine's own tables, emptied in resetSchema, catch a second item with the
                // same name. The first one is kept; later ones are only reported.
                if (redefineDecl.getGroups().get(group.getQualifiedName()) != null) {
                    reportError("Double redefine for group.", group);
                } else {
                    addToTable(redefineDecl.getGroups(), group.getQualifiedName(), group);
                    // The original group is kept as the redefinition's Redefined value before the
                    // table entry is replaced below, so both stay reachable from the new group.
                    group.setRedefined((GroupDecl) redefineDecl.getSchema().getGroups()
                            .get(group.getQualifiedName()));
                    if (group.getRedefined() != null) {
                        checkGroupSelfReference(group);
                    } else {
                        reportError("No group to redefine.", group);
                    }
                }
            } else if (TypeHelper.is(redefineDecl.getItems().get(i), AttributeGroupDecl.class)) {
                AttributeGroupDecl attributeGroup = (AttributeGroupDecl) redefineDecl.getItems().get(i);
                preprocessAttributeGroup(attributeGroup);
                if (redefineDecl.getAttributeGroups().get(attributeGroup.getQualifiedName()) != null) {
                    reportError("Double redefine for attribute group.", attributeGroup);
                } else {
                    addToTable(redefineDecl.getAttributeGroups(), attributeGroup.getQualifiedName(), attributeGroup);
                    attributeGroup.setRedefined((AttributeGroupDecl) redefineDecl.getSchema()
                            .getAttributeGroups().get(attributeGroup.getQualifiedName()));
                    if (attributeGroup.getRedefined() != null) {
                        checkAttributeGroupSelfReference(attributeGroup);
                    } else {
                        reportError("No attribute group to redefine.", attributeGroup);
                    }
                }
            } else if (TypeHelper.is(redefineDecl.getItems().get(i), ComponentList.class)) {
                ComponentList complexType = (ComponentList) redefineDecl.getItems().get(i);
                preprocessComplexType(complexType, false);
                if (redefineDecl.getSchemaTypes().get(complexType.getQualifiedName()) != null) {
                    reportError("Double redefine for complex type.", complexType);
                } else {
                    addToTable(redefineDecl.getSchemaTypes(), complexType.getQualifiedName(), complexType);
                    SchemaType redefinedType = (SchemaType) redefineDecl.getSchema().getSchemaTypes()
                            .get(complexType.getQualifiedName());
                    if (redefinedType != null) {
                        // A redefined type must keep its kind: a ComponentList may only replace a
                        // ComponentList, and a SimpleTypeDecl only a SimpleTypeDecl.
                        if (TypeHelper.is(redefinedType, ComponentList.class)) {
                            complexType.setRedefined(redefinedType);
                            checkComplexTypeSelfReference(complexType);
                        } else {
                            reportError("Cannot redefine a simple type as complex type.",
                                    complexType);
                        }
                    } else {
                        reportError("No complex type to redefine.", complexType);
                    }
                }
            } else if (TypeHelper.is(redefineDecl.getItems().get(i), SimpleTypeDecl.class)) {
                SimpleTypeDecl simpleType = (SimpleTypeDecl) redefineDecl.getItems().get(i);
                preprocessSimpleType(simpleType, false);
                if (redefineDecl.getSchemaTypes().get(simpleType.getQualifiedName()) != null) {
                    reportError("Double redefine for simple type.", simpleType);
                } else {
                    addToTable(redefineDecl.getSchemaTypes(), simpleType.getQualifiedName(), simpleType);
                    SchemaType redefinedType = (SchemaType) redefineDecl.getSchema().getSchemaTypes()
                            .get(simpleType.getQualifiedName());
                    if (redefinedType != null) {
                        if (TypeHelper.is(redefinedType, SimpleTypeDecl.class)) {
                            simpleType.setRedefined(redefinedType);
                            checkSimpleTypeSelfReference(simpleType);
                        } else {
                            reportError("Cannot redefine a complex type as simple type.",
                                    simpleType);
                        }
                    } else {
                        reportError("No simple type to redefine.", simpleType);
                    }
                }
            }
        }

        // The redefined components go into the redefined schema's tables. preprocessSchema copies
        // those tables into the redefining schema after this method returns, so the copy carries
        // the new components.
        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) (Iterable) redefineDecl.getGroups()) {
            redefineDecl.getSchema().getGroups().set((XmlQualifiedName) entry.getKey(),
                    (SchemaObject) entry.getValue());
        }

        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) (Iterable) redefineDecl.getAttributeGroups()) {
            redefineDecl.getSchema().getAttributeGroups().set((XmlQualifiedName) entry.getKey(),
                    (SchemaObject) entry.getValue());
        }

        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) (Iterable) redefineDecl.getSchemaTypes()) {
            redefineDecl.getSchema().getSchemaTypes().set((XmlQualifiedName) entry.getKey(),
                    (SchemaObject) entry.getValue());
        }
    }

    /**
     * Counts group references to qname in a particle list, descending into nested ParticleGroup
     * items. The loop stops once the count passes 1, since that is already enough for
     * checkGroupSelfReference to report. Each matching reference must also have minOccurs and
     * maxOccurs equal to Encoding.ONE. For example, a sequence holding a reference to G next to a
     * choice that also holds one gives 2.
     */
    private int countGroupSelfReferences(ParticleList particleList, XmlQualifiedName qname) {
        int result = 0;

        for (int i = 0; i < particleList.size(); ++i) {
            GroupRef groupRef = TypeHelper.as(particleList.get(i), GroupRef.class);
            if (groupRef != null) {
                if (XmlQualifiedName.areEqual(groupRef.getRefName(), qname)) {
                    if (Encoding.notEqual(groupRef.getMinOccurs(), Encoding.ONE)
                            || Encoding.notEqual(groupRef.getMaxOccurs(), Encoding.ONE)) {
                        reportError("When group is redefined, the real value of both minOccurs and maxOccurs attribute must be 1 (or absent).",
                                groupRef);
                    }

                    ++result;
                }
            } else if (TypeHelper.is(particleList.get(i), ParticleGroup.class)) {
                result += countGroupSelfReferences(((ParticleGroup) particleList.get(i)).getItems(),
                        qname);
            }

            if (result > 1) {
                break;
            }
        }

        return result;
    }

    /**
     * A redefined group may refer to itself at most once. A group with no particle counts as zero
     * references.
     */
    private void checkGroupSelfReference(GroupDecl group) {
        int count = 0;
        if (group.getParticle() != null) {
            count = countGroupSelfReferences(group.getParticle().getItems(), group.getQualifiedName());
        }

        if (count > 1) {
            reportError("Multiple self-reference within a group is redefined.", group);
        }
    }

    /**
     * Only the group's direct attribute entries are scanned; more than one AttributeGroupRef to
     * the group's own name is reported.
     */
    private void checkAttributeGroupSelfReference(AttributeGroupDecl attributeGroup) {
        int count = 0;

        for (int i = 0; i < attributeGroup.getAttributes().size(); ++i) {
            AttributeGroupRef groupRef = TypeHelper.as(attributeGroup.getAttributes().get(i), AttributeGroupRef.class);
            if (groupRef != null && XmlQualifiedName.areEqual(groupRef.getRefName(), attributeGroup.getQualifiedName())) {
                ++count;
            }
        }

        if (count > 1) {
            reportError("Multiple self-reference within an attribute group is redefined.", attributeGroup);
        }
    }

    /**
     * A redefined simple type must be a SimpleRestriction whose base is its own qualified name. A
     * list, a union or missing content all fall through to the error.
     */
    private void checkSimpleTypeSelfReference(SimpleTypeDecl simpleTypeDecl) {
        if (simpleTypeDecl.getContent() != null) {
            if (TypeHelper.is(simpleTypeDecl.getContent(), SimpleRestriction.class)) {
                if (XmlQualifiedName.areEqual(((SimpleRestriction) simpleTypeDecl.getContent()).getBaseTypeName(),
                        simpleTypeDecl.getQualifiedName())) {
                    return;
                }
            }
        }

        reportError("If type is being redefined, the base type has to be self-referenced.", simpleTypeDecl);
    }

    /**
     * The base name comes from whichever derivation the content model holds: the ResolvedNode or
     * ContentRestriction base for a MediaType, otherwise the ExtensionContent or
     * RestrictionContent base of the ContentModel. A type with no content model, or whose base is
     * another name, is reported.
     */
    private void checkComplexTypeSelfReference(ComponentList componentList) {
        if (componentList.getContentModel() != null) {
            XmlQualifiedName baseTypeName;
            if (TypeHelper.is(componentList.getContentModel(), MediaType.class)) {
                MediaType complexContent = (MediaType) componentList.getContentModel();
                if (TypeHelper.is(complexContent.getContent(), ResolvedNode.class)) {
                    baseTypeName = ((ResolvedNode) complexContent.getContent()).getBaseTypeName();
                } else {
                    baseTypeName = ((ContentRestriction) complexContent.getContent()).getBaseTypeName();
                }
            } else {
                ContentModel simpleContent = (ContentModel) componentList.getContentModel();
                if (TypeHelper.is(simpleContent.getContent(), ExtensionContent.class)) {
                    baseTypeName = ((ExtensionContent) simpleContent.getContent()).getBaseTypeName();
                } else {
                    baseTypeName = ((RestrictionContent) simpleContent.getContent()).getBaseTypeName();
                }
            }

            if (XmlQualifiedName.areEqual(baseTypeName, componentList.getQualifiedName())) {
                return;
            }
        }

        reportError("If type is being redefined, the base type has to be self-referenced.", componentList);
    }

    /**
     * Top-level DateTimeValue items take the current namespace for their qualified name. use and
     * form must be 0, since any other value is reported as present.
     */
    private void preprocessGlobalAttribute(DateTimeValue dateTimeValue) {
        if (dateTimeValue.getName() != null) {
            validateName((SchemaObject) dateTimeValue);
            dateTimeValue.setQualifiedName(new XmlQualifiedName(dateTimeValue.getName(), this.currentTargetNamespace));
        } else {
            reportError("The required attribute '{0}' is missing.", "name", dateTimeValue);
        }

        if (dateTimeValue.getUse() != 0) {
            reportError("The '{0}' attribute cannot be present.", "use", dateTimeValue);
        }

        if (dateTimeValue.getForm() != 0) {
            reportError("The '{0}' attribute cannot be present.", "form", dateTimeValue);
        }

        preprocessAttributeCommon(dateTimeValue);
        validateId((SchemaObject) dateTimeValue);
    }

    /**
     * A local DateTimeValue has either a name or a ref. A named one gets the current namespace
     * only when its form is 1, or its form is 0 and attributeFormDefault is 1; for example form 0
     * with the default 2 gives a null namespace. With a ref, type name, inline type and form must
     * be absent, and the ref itself becomes the qualified name.
     */
    private void preprocessLocalAttribute(DateTimeValue dateTimeValue) {
        if (dateTimeValue.getName() != null) {
            validateName((SchemaObject) dateTimeValue);
            preprocessAttributeCommon(dateTimeValue);
            dateTimeValue.setQualifiedName(new XmlQualifiedName(dateTimeValue.getName(),
                    dateTimeValue.getForm() != 1 && (dateTimeValue.getForm() != 0
                            || this.attributeFormDefault != 1) ? null : this.currentTargetNamespace));
        } else {
            setAnnotationParent((SchemaObject) dateTimeValue);
            if (dateTimeValue.getRefName().isEmpty()) {
                reportError("For attribute '{0}', either the name or the ref attribute must be present, but not both.", "???", dateTimeValue);
            } else {
                validateQNameAttribute(dateTimeValue, "ref", dateTimeValue.getRefName());
            }

            if (!dateTimeValue.getSchemaTypeName().isEmpty() || dateTimeValue.getSchemaType() != null
                    || dateTimeValue.getForm() != 0) {
                reportError("If ref is present, all of 'simpleType', 'form', 'type', and 'use' must be absent.", dateTimeValue);
            }

            dateTimeValue.setQualifiedName(dateTimeValue.getRefName());
        }

        validateId((SchemaObject) dateTimeValue);
    }

    /**
     * Checks shared by global and named local DateTimeValue items: no ref, not both default and
     * fixed, a default only with use 0 or 1, no name equal to xmlnsName, and not both a type name
     * and an inline type. An inline type is walked as a local simple type, so it must have no name
     * of its own.
     */
    private void preprocessAttributeCommon(DateTimeValue dateTimeValue) {
        setAnnotationParent((SchemaObject) dateTimeValue);
        if ("http://www.w3.org/2001/XMLSchema-instance".equals(this.rootSchema.getTargetNamespace())) {
            reportError("The target namespace of an attribute declaration, whether local or global, must not match http://www.w3.org/2001/XMLSchema-instance.", dateTimeValue);
        }

        if (!dateTimeValue.getRefName().isEmpty()) {
            reportError("The '{0}' attribute cannot be present.", "ref", dateTimeValue);
        }

        if (dateTimeValue.getDefaultValue() != null && dateTimeValue.getFixedValue() != null) {
            reportError("The fixed and default attributes cannot both be present.", dateTimeValue);
        }

        if (dateTimeValue.getDefaultValue() != null && dateTimeValue.getUse() != 1
                && dateTimeValue.getUse() != 0) {
            reportError("The 'use' attribute must be optional (or absent) if the default attribute is present.", dateTimeValue);
        }

        if (StringHelper.areEqual(dateTimeValue.getName(), this.xmlnsName)) {
            reportError("The value 'xmlns' cannot be used as the name of an attribute declaration.", dateTimeValue);
        }

        if (dateTimeValue.getSchemaType() != null) {
            setParent(dateTimeValue.getSchemaType(), dateTimeValue);
            if (!dateTimeValue.getSchemaTypeName().isEmpty()) {
                reportError("The type attribute cannot be present with either simpleType or complexType.", dateTimeValue);
            }

            preprocessSimpleType(dateTimeValue.getSchemaType(), true);
        }

        if (!dateTimeValue.getSchemaTypeName().isEmpty()) {
            validateQNameAttribute(dateTimeValue, "type", dateTimeValue.getSchemaTypeName());
        }
    }

    /**
     * Attribute groups take the current namespace. Their contents are checked as a local attribute
     * list, so each DateTimeValue inside follows the local rules.
     */
    private void preprocessAttributeGroup(AttributeGroupDecl attributeGroupDecl) {
        if (attributeGroupDecl.getName() != null) {
            validateName((SchemaObject) attributeGroupDecl);
            attributeGroupDecl.setQualifiedName(new XmlQualifiedName(attributeGroupDecl.getName(), this.currentTargetNamespace));
        } else {
            reportError("The required attribute '{0}' is missing.", "name", attributeGroupDecl);
        }

        preprocessAttributes(attributeGroupDecl.getAttributes(), attributeGroupDecl.getAnyAttribute(), attributeGroupDecl);
        setAnnotationParent(attributeGroupDecl);
        validateId((SchemaObject) attributeGroupDecl);
    }

    /**
     * Global elements are named in the current namespace and get the common element checks; form,
     * minOccurs and maxOccurs must not be given on them.
     */
    private void preprocessGlobalElement(ElementDecl elementDecl) {
        if (elementDecl.getName() != null) {
            validateName((SchemaObject) elementDecl);
            elementDecl.setQualifiedName(new XmlQualifiedName(elementDecl.getName(), this.currentTargetNamespace));
        } else {
            reportError("The required attribute '{0}' is missing.", "name", elementDecl);
        }

        preprocessElementCommon(elementDecl);
        // Final resolution: 255 stays 255. 256 takes finalDefault, staying 255 if that is 255 and
        // otherwise keeping only the bits 2 and 4 (mask 6). Any other value must fit mask 6. For
        // example, finalDefault 30 gives 30 & 6 = 6, and an explicit final of 9 is reported and
        // resolves to 0.
        if (elementDecl.getFinal() == 255) {
            elementDecl.setFinalResolved(255);
        } else if (elementDecl.getFinal() == 256) {
            if (this.finalDefault == 255) {
                elementDecl.setFinalResolved(255);
            } else {
                elementDecl.setFinalResolved(this.finalDefault & 6);
            }
        } else {
            if ((elementDecl.getFinal() & -7) != 0) {
                reportError("The values 'substitution', 'list', and 'union' are invalid for the final attribute on element.", elementDecl);
            }

            elementDecl.setFinalResolved(elementDecl.getFinal() & 6);
        }

        if (elementDecl.getForm() != 0) {
            reportError("The '{0}' attribute cannot be present.", "form", elementDecl);
        }

        if (elementDecl.getMinOccursString() != null) {
            reportError("The '{0}' attribute cannot be present.", "minOccurs", elementDecl);
        }

        if (elementDecl.getMaxOccursString() != null) {
            reportError("The '{0}' attribute cannot be present.", "maxOccurs", elementDecl);
        }

        if (!elementDecl.getSubstitutionGroup().isEmpty()) {
            validateQNameAttribute(elementDecl, "type", elementDecl.getSubstitutionGroup());
        }

        validateId((SchemaObject) elementDecl);
    }

    /**
     * A local element has either a name or a ref. A named one gets the common element checks, and
     * gets the current namespace only when its form is 1, or its form is 0 and elementFormDefault
     * is 1. With a ref, type, inline type, block, abstract, nillable, default, fixed, form and
     * constraints are all reported, and the ref becomes the qualified name.
     */
    private void preprocessLocalElement(ElementDecl elementDecl) {
        if (elementDecl.getName() != null) {
            validateName((SchemaObject) elementDecl);
            preprocessElementCommon(elementDecl);
            elementDecl.setQualifiedName(new XmlQualifiedName(elementDecl.getName(), elementDecl.getForm() != 1 && (elementDecl.getForm() != 0 || this.elementFormDefault != 1) ? null : this.currentTargetNamespace));
        } else {
            setAnnotationParent((SchemaObject) elementDecl);
            if (elementDecl.getRefName().isEmpty()) {
                reportError("For element declaration, either the name or the ref attribute must be present.", elementDecl);
            } else {
                validateQNameAttribute(elementDecl, "ref", elementDecl.getRefName());
            }

            if (!elementDecl.getSchemaTypeName().isEmpty() || elementDecl.isAbstract() || elementDecl.getBlock() != 256 || elementDecl.getSchemaType() != null || elementDecl.isNillable() || elementDecl.getDefaultValue() != null || elementDecl.getForm() != 0 || elementDecl.getFixedValue() != null || elementDecl.hasConstraints()) {
                reportError("If ref is present, all of <complexType>, <simpleType>, <key>, <keyref>, <unique>, nillable, default, fixed, form, block, and type must be absent.", elementDecl);
            }

            if (elementDecl.getDefaultValue() != null && elementDecl.getFixedValue() != null) {
                reportError("The fixed and default attributes cannot both be present.", elementDecl);
            }

            elementDecl.setQualifiedName(elementDecl.getRefName());
        }

        if (Encoding.greaterThan(elementDecl.getMinOccurs(), elementDecl.getMaxOccurs())) {
            elementDecl.setMinOccurs(Encoding.ZERO.copy());
            reportError("minOccurs value cannot be greater than maxOccurs value.", elementDecl);
        }

        // abstract, final and substitutionGroup are accepted only on global elements, so any of
        // them here is reported whether the element has a name or a ref.
        if (elementDecl.isAbstract()) {
            reportError("The '{0}' attribute cannot be present.", "abstract", elementDecl);
        }

        if (elementDecl.getFinal() != 256) {
            reportError("The '{0}' attribute cannot be present.", "final", elementDecl);
        }

        if (!elementDecl.getSubstitutionGroup().isEmpty()) {
            reportError("The '{0}' attribute cannot be present.", "substitutionGroup", elementDecl);
        }

        validateId((SchemaObject) elementDecl);
    }

    /**
     * Checks shared by global elements and named local ones: block is resolved, an inline type is
     * walked, the type name is checked, and each identity constraint is given the element as
     * parent and walked.
     */
    private void preprocessElementCommon(ElementDecl elementDecl) {
        setAnnotationParent((SchemaObject) elementDecl);
        if (!elementDecl.getRefName().isEmpty()) {
            reportError("The '{0}' attribute cannot be present.", "ref", elementDecl);
        }

        // Same resolution as final on global elements, with mask 7. 256 takes blockDefault,
        // keeping 255 or masking with 7, and an explicit value with bits above 7 is reported, so
        // 12 resolves to 4.
        if (elementDecl.getBlock() == 255) {
            elementDecl.setBlockResolved(255);
        } else if (elementDecl.getBlock() == 256) {
            if (this.blockDefault == 255) {
                elementDecl.setBlockResolved(255);
            } else {
                elementDecl.setBlockResolved(this.blockDefault & 7);
            }
        } else {
            if ((elementDecl.getBlock() & -8) != 0) {
                reportError("The values 'list' and 'union' are invalid for the block attribute on element.", elementDecl);
            }

            elementDecl.setBlockResolved(elementDecl.getBlock() & 7);
        }

        if (elementDecl.getSchemaType() != null) {
            setParent(elementDecl.getSchemaType(), elementDecl);
            if (!elementDecl.getSchemaTypeName().isEmpty()) {
                reportError("The type attribute cannot be present with either simpleType or complexType.", elementDecl);
            }

            // An inline type is dispatched by class: a ComponentList is walked as a local complex
            // type, and anything else is cast to SimpleTypeDecl.
            if (TypeHelper.is(elementDecl.getSchemaType(), ComponentList.class)) {
                preprocessComplexType((ComponentList) elementDecl.getSchemaType(), true);
            } else {
                preprocessSimpleType((SimpleTypeDecl) elementDecl.getSchemaType(), true);
            }
        }

        if (!elementDecl.getSchemaTypeName().isEmpty()) {
            validateQNameAttribute(elementDecl, "type", elementDecl.getSchemaTypeName());
        }

        if (elementDecl.getDefaultValue() != null && elementDecl.getFixedValue() != null) {
            reportError("The fixed and default attributes cannot both be present.", elementDecl);
        }

        for (int i = 0; i < elementDecl.getConstraints().size(); ++i) {
            setParent(elementDecl.getConstraints().get(i), elementDecl);
            preprocessIdentityConstraint((IdentityConstraint) elementDecl.getConstraints().get(i));
        }
    }

    /**
     * valid records whether any check failed. The ids and parents of the selector and fields are
     * set only when every check passed. The qualified name is entered in the root schema's shared
     * table, so two constraints with the same name anywhere in the schema graph are reported.
     */
    private void preprocessIdentityConstraint(IdentityConstraint constraint) {
        boolean valid = true;
        setAnnotationParent(constraint);
        if (constraint.getName() != null) {
            validateName(constraint);
            constraint.setQualifiedName(new XmlQualifiedName(constraint.getName(), this.currentTargetNamespace));
        } else {
            reportError("The required attribute '{0}' is missing.", "name", constraint);
            valid = false;
        }

        if (this.rootSchema.getIdentityConstraints().get(constraint.getQualifiedName()) != null) {
            reportError("The identity constraint '{0}' has already been declared.", constraint.getQualifiedName().toString(), constraint);
            valid = false;
        } else {
            this.rootSchema.getIdentityConstraints().add(constraint.getQualifiedName(), constraint);
        }

        if (constraint.getSelector() == null) {
            reportError("Selector must be present.", constraint);
            valid = false;
        }

        if (constraint.getFields().size() == 0) {
            reportError("At least one field must be present.", constraint);
            valid = false;
        }

        // A KeyRefConstraint also needs refer, which is checked like any other QName attribute.
        if (TypeHelper.is(constraint, KeyRefConstraint.class)) {
            KeyRefConstraint keyRef = (KeyRefConstraint) constraint;
            if (keyRef.getRefer().isEmpty()) {
                reportError("The referring attribute must be present.", constraint);
                valid = false;
            } else {
                validateQNameAttribute(keyRef, "refer", keyRef.getRefer());
            }
        }

        if (valid) {
            validateId((SchemaObject) constraint);
            validateId(constraint.getSelector());
            setParent(constraint.getSelector(), constraint);

            for (int i = 0; i < constraint.getFields().size(); ++i) {
                setParent(constraint.getFields().get(i), constraint);
                validateId(constraint.getFields().get(i));
            }
        }
    }

    /**
     * local is true for inline types, which must not be named; global ones take a name in the
     * current namespace and resolve final. The content is a SimpleRestriction, a SimpleList, or
     * else is cast to SimpleUnion. Every inline child type is walked recursively as local.
     */
    private void preprocessSimpleType(SimpleTypeDecl simpleType, boolean local) {
        if (local) {
            if (simpleType.getName() != null) {
                reportError("The '{0}' attribute cannot be present.", "name", simpleType);
            }
        } else {
            if (simpleType.getName() != null) {
                validateName(simpleType);
                simpleType.setQualifiedName(new XmlQualifiedName(simpleType.getName(), this.currentTargetNamespace));
            } else {
                reportError("The required attribute '{0}' is missing.", "name", simpleType);
            }

            // final uses mask 28. With 256 and finalDefault 30 it resolves to 28. An explicit
            // value of 6 has the bit 2 outside the mask, so it is reported and resolves to 4.
            if (simpleType.getFinal() == 255) {
                simpleType.setFinalResolved(255);
            } else if (simpleType.getFinal() == 256) {
                if (this.finalDefault == 255) {
                    simpleType.setFinalResolved(255);
                } else {
                    simpleType.setFinalResolved(this.finalDefault & 28);
                }
            } else {
                if ((simpleType.getFinal() & -29) != 0) {
                    reportError("The values 'substitution' and 'extension' are invalid for the final attribute on simpleType.", simpleType);
                }

                simpleType.setFinalResolved(simpleType.getFinal() & 28);
            }
        }

        if (simpleType.getContent() == null) {
            reportError("SimpleType content is missing.", simpleType);
        } else if (TypeHelper.is(simpleType.getContent(), SimpleRestriction.class)) {
            SimpleRestriction restriction = (SimpleRestriction) simpleType.getContent();
            setParent(restriction, simpleType);

            for (int i = 0; i < restriction.getFacets().size(); ++i) {
                setParent(restriction.getFacets().get(i), restriction);
            }

            // A restriction needs exactly one base source: an inline base type, walked as local,
            // or a base attribute name. Both or neither are reported.
            if (restriction.getBaseType() != null) {
                if (!restriction.getBaseTypeName().isEmpty()) {
                    reportError("SimpleType restriction should have either the base attribute or a simpleType child, but not both.", restriction);
                }

                preprocessSimpleType(restriction.getBaseType(), true);
            } else if (restriction.getBaseTypeName().isEmpty()) {
                reportError("SimpleType restriction should have either the base attribute or a simpleType child to indicate the base type for the derivation.", restriction);
            } else {
                validateQNameAttribute(restriction, "base", restriction.getBaseTypeName());
            }

            setAnnotationParent(restriction);
            validateId(restriction);
        } else if (TypeHelper.is(simpleType.getContent(), SimpleList.class)) {
            SimpleList list = (SimpleList) simpleType.getContent();
            setParent(list, simpleType);
            // Lists follow the same rule: an inline item type or an itemType name, not both and
            // not neither.
            if (list.getItemType() != null) {
                if (!list.getItemTypeName().isEmpty()) {
                    reportError("SimpleType list should have either the itemType attribute or a simpleType child, but not both.", list);
                }

                setParent(list.getItemType(), list);
                preprocessSimpleType(list.getItemType(), true);
            } else if (list.getItemTypeName().isEmpty()) {
                reportError("SimpleType list should have either the itemType attribute or a simpleType child to indicate the itemType of the list.", list);
            } else {
                validateQNameAttribute(list, "itemType", list.getItemTypeName());
            }

            setAnnotationParent(list);
            validateId(list);
        } else {
            SimpleUnion union = (SimpleUnion) simpleType.getContent();
            setParent(union, simpleType);
            // The member count adds the inline base types and the names in memberTypes. For
            // example, two names and one inline type give 3; only a total of 0 is reported. Each
            // name is checked as a QName.
            int memberCount = union.getBaseTypes().size();
            if (union.getMemberTypes() != null) {
                memberCount += union.getMemberTypes().length;

                for (int i = 0; i < union.getMemberTypes().length; ++i) {
                    validateQNameAttribute(union, "memberTypes", union.getMemberTypes()[i]);
                }
            }

            if (memberCount == 0) {
                reportError("Either the memberTypes attribute must be non-empty or there must be at least one simpleType child.", union);
            }

            for (int i = 0; i < union.getBaseTypes().size(); ++i) {
                setParent(union.getBaseTypes().get(i), union);
                preprocessSimpleType((SimpleTypeDecl) union.getBaseTypes().get(i), true);
            }

            setAnnotationParent(union);
            validateId(union);
        }

        validateId((SchemaObject) simpleType);
    }

    /**
     * Global ComponentList types are named in the current namespace and resolve block and final;
     * inline ones must have no name. The body is then either a content model, whose restriction or
     * extension is checked for a base name, particle and attributes, or, without a content model,
     * the type's own particle and attribute list.
     */
    private void preprocessComplexType(ComponentList complexType, boolean local) {
        if (local) {
            if (complexType.getName() != null) {
                reportError("The '{0}' attribute cannot be present.", "name", complexType);
            }
        } else {
            if (complexType.getName() != null) {
                validateName(complexType);
                complexType.setQualifiedName(new XmlQualifiedName(complexType.getName(), this.currentTargetNamespace));
            } else {
                reportError("The required attribute '{0}' is missing.", "name", complexType);
            }

            // block uses mask 6. 256 takes blockDefault & 6, and an explicit value of 8 is
            // reported and resolves to 0.
            if (complexType.getBlock() == 255) {
                complexType.setBlockResolved(255);
            } else if (complexType.getBlock() == 256) {
                complexType.setBlockResolved(this.blockDefault & 6);
            } else {
                if ((complexType.getBlock() & -7) != 0) {
                    reportError("The values 'substitution', 'list', and 'union' are invalid for the block attribute on complexType.", complexType);
                }

                complexType.setBlockResolved(complexType.getBlock() & 6);
            }

            // final follows the global element rule: 256 takes finalDefault, kept at 255 or masked
            // with 6.
            if (complexType.getFinal() == 255) {
                complexType.setFinalResolved(255);
            } else if (complexType.getFinal() == 256) {
                if (this.finalDefault == 255) {
                    complexType.setFinalResolved(255);
                } else {
                    complexType.setFinalResolved(this.finalDefault & 6);
                }
            } else {
                if ((complexType.getFinal() & -7) != 0) {
                    reportError("The values 'substitution', 'list', and 'union' are invalid for the final attribute on complexType.", complexType);
                }

                complexType.setFinalResolved(complexType.getFinal() & 6);
            }
        }

        if (complexType.getContentModel() != null) {
            setParent(complexType.getContentModel(), complexType);
            setAnnotationParent(complexType.getContentModel());
            if (complexType.getParticle() == null && complexType.getAttributes() != null) {
            }

            // A ContentModel holds a RestrictionContent or an ExtensionContent; any other content
            // model is cast to MediaType below.
            if (TypeHelper.is(complexType.getContentModel(), ContentModel.class)) {
                ContentModel simpleContent = (ContentModel) complexType.getContentModel();
                if (simpleContent.getContent() == null) {
                    // The message names the type when it has a qualified name. An inline type,
                    // whose qualified name equals XmlQualifiedName.EMPTY, gets the general
                    // message.
                    if (XmlQualifiedName.areEqual(complexType.getQualifiedName(), XmlQualifiedName.EMPTY)) {
                        reportError("'restriction' or 'extension' child is required for complexType with simpleContent or complexContent child.", complexType);
                    } else {
                        reportError("'restriction' or 'extension' child is required for complexType '{0}' in namespace '{1}', because it has a simpleContent or complexContent child.", complexType.getQualifiedName().getName(), complexType.getQualifiedName().getNamespace(), complexType);
                    }
                } else {
                    setParent(simpleContent.getContent(), simpleContent);
                    setAnnotationParent(simpleContent.getContent());
                    if (TypeHelper.is(simpleContent.getContent(), RestrictionContent.class)) {
                        RestrictionContent content = (RestrictionContent) simpleContent.getContent();
                        if (content.getBaseTypeName().isEmpty()) {
                            reportError("The '{0}' attribute is either invalid or missing.", "base", content);
                        } else {
                            validateQNameAttribute(content, "base", content.getBaseTypeName());
                        }

                        preprocessAttributes(content.getAttributes(), content.getAnyAttribute(), content);
                        validateId(content);
                    } else {
                        ExtensionContent content = (ExtensionContent) simpleContent.getContent();
                        if (content.getBaseTypeName().isEmpty()) {
                            reportError("The '{0}' attribute is either invalid or missing.", "base", content);
                        } else {
                            validateQNameAttribute(content, "base", content.getBaseTypeName());
                        }

                        // An ExtensionContent may also carry an inline base type, which is walked
                        // as local after the base name check.
                        if (content.getBaseType() != null) {
                            setParent(content.getBaseType(), content);
                            preprocessSimpleType(content.getBaseType(), true);
                        }

                        preprocessAttributes(content.getAttributes(), content.getAnyAttribute(), content);
                        validateId(content);
                    }
                }

                validateId(simpleContent);
            } else {
                MediaType complexContent = (MediaType) complexType.getContentModel();
                if (complexContent.getContent() == null) {
                    if (XmlQualifiedName.areEqual(complexType.getQualifiedName(), XmlQualifiedName.EMPTY)) {
                        reportError("'restriction' or 'extension' child is required for complexType with simpleContent or complexContent child.", complexType);
                    } else {
                        reportError("'restriction' or 'extension' child is required for complexType '{0}' in namespace '{1}', because it has a simpleContent or complexContent child.", complexType.getQualifiedName().getName(), complexType.getQualifiedName().getNamespace(), complexType);
                    }
                } else {
                    // mixed on the complex type is copied down to its MediaType content model. It
                    // is never copied upward or cleared here.
                    if (!complexContent.isMixed() && complexType.isMixed()) {
                        complexContent.setMixed(true);
                    }

                    setParent(complexContent.getContent(), complexContent);
                    setAnnotationParent(complexContent.getContent());
                    // The content is a ContentRestriction or else is cast to ResolvedNode. Both
                    // check the base name, walk an optional particle and check their attributes.
                    if (TypeHelper.is(complexContent.getContent(), ContentRestriction.class)) {
                        ContentRestriction content = (ContentRestriction) complexContent.getContent();
                        if (content.getBaseTypeName().isEmpty()) {
                            reportError("The '{0}' attribute is either invalid or missing.", "base", content);
                        } else {
                            validateQNameAttribute(content, "base", content.getBaseTypeName());
                        }

                        if (content.getParticle() != null) {
                            setParent(content.getParticle(), content);
                            preprocessParticle(content.getParticle());
                        }

                        preprocessAttributes(content.getAttributes(), content.getAnyAttribute(), content);
                        validateId(content);
                    } else {
                        ResolvedNode content = (ResolvedNode) complexContent.getContent();
                        if (content.getBaseTypeName().isEmpty()) {
                            reportError("The '{0}' attribute is either invalid or missing.", "base", content);
                        } else {
                            validateQNameAttribute(content, "base", content.getBaseTypeName());
                        }

                        if (content.getParticle() != null) {
                            setParent(content.getParticle(), content);
                            preprocessParticle(content.getParticle());
                        }

                        preprocessAttributes(content.getAttributes(), content.getAnyAttribute(), content);
                        validateId(content);
                    }

                    validateId(complexContent);
                }
            }
        } else {
            // Without a content model, the type's own particle and attributes are walked directly.
            if (complexType.getParticle() != null) {
                setParent(complexType.getParticle(), complexType);
                preprocessParticle(complexType.getParticle());
            }

            preprocessAttributes(complexType.getAttributes(), complexType.getAnyAttribute(), complexType);
        }

        validateId((SchemaObject) complexType);
    }

    /**
     * Groups take the current namespace and must contain a particle, which may not carry minOccurs
     * or maxOccurs. Without a particle, the annotation parent and id are not set.
     */
    private void preprocessGroup(GroupDecl group) {
        if (group.getName() != null) {
            validateName((SchemaObject) group);
            group.setQualifiedName(new XmlQualifiedName(group.getName(), this.currentTargetNamespace));
        } else {
            reportError("The required attribute '{0}' is missing.", "name", group);
        }

        if (group.getParticle() == null) {
            reportError("'sequence', 'choice', or 'all' child is required.", group);
        } else {
            if (group.getParticle().getMinOccursString() != null) {
                reportError("The '{0}' attribute cannot be present.", "minOccurs", group.getParticle());
            }

            if (group.getParticle().getMaxOccursString() != null) {
                reportError("The '{0}' attribute cannot be present.", "maxOccurs", group.getParticle());
            }

            preprocessParticle(group.getParticle());
            setAnnotationParent(group);
            validateId((SchemaObject) group);
        }
    }

    /**
     * A notation needs a name and a public identifier. The public identifier and the optional
     * system identifier must both parse as URIs.
     */
    private void preprocessNotation(NotationDecl notation) {
        if (notation.getName() != null) {
            validateName(notation);
            notation.setQualifiedName(new XmlQualifiedName(notation.getName(), this.currentTargetNamespace));
        } else {
            reportError("The required attribute '{0}' is missing.", "name", notation);
        }

        if (notation.getPublicId() != null) {
            try {
                UriHelper.toUri(notation.getPublicId());
            } catch (RuntimeException e) {
                reportError("Public attribute '{0}' is an invalid URI.", notation.getPublicId(), notation);
            }
        } else {
            reportError("The required attribute '{0}' is missing.", "public", notation);
        }

        if (notation.getSystemId() != null) {
            try {
                UriHelper.toUri(notation.getSystemId());
            } catch (RuntimeException e) {
                reportError("System attribute '{0}' is an invalid URI.", notation.getSystemId(), notation);
            }
        }

        setAnnotationParent(notation);
        validateId((SchemaObject) notation);
    }

    /**
     * For an AllGroup, the group must have minOccurs 0 or 1 and maxOccurs 1, and each child, cast
     * to ElementDecl, must have maxOccurs 0 or 1. A bad value is replaced with a copy of
     * Encoding.ONE after the error, so later steps see a legal value.
     */
    private void preprocessParticle(ParticleBase particleBase) {
        AllGroup allGroup = TypeHelper.as(particleBase, AllGroup.class);
        if (allGroup != null) {
            if (Encoding.notEqual(particleBase.getMinOccurs(), Encoding.ZERO) && Encoding.notEqual(particleBase.getMinOccurs(), Encoding.ONE)) {
                particleBase.setMinOccurs(Encoding.ONE.copy());
                reportError("'all' must have 'minOccurs' value of 0 or 1.", particleBase);
            }

            if (Encoding.notEqual(particleBase.getMaxOccurs(), Encoding.ONE)) {
                particleBase.setMaxOccurs(Encoding.ONE.copy());
                reportError("'all' must have {max occurs}=1.", particleBase);
            }

            for (int i = 0; i < allGroup.getItems().size(); ++i) {
                ElementDecl element = (ElementDecl) allGroup.getItems().get(i);
                if (Encoding.notEqual(element.getMaxOccurs(), Encoding.ZERO) && Encoding.notEqual(element.getMaxOccurs(), Encoding.ONE)) {
                    element.setMaxOccurs(Encoding.ONE.copy());
                    reportError("The {max occurs} of all the particles in the {particles} of an all group must be 0 or 1.", element);
                }

                setParent(element, particleBase);
                preprocessLocalElement(element);
            }
        } else {
            // For other particles, minOccurs above maxOccurs is reported and clamped; for example
            // min 5 with max 3 becomes min 3. The items of ChoiceGroup and SequenceGroup are local
            // elements or nested particles, walked recursively.
            if (Encoding.greaterThan(particleBase.getMinOccurs(), particleBase.getMaxOccurs())) {
                particleBase.setMinOccurs(particleBase.getMaxOccurs().copy());
                reportError("minOccurs value cannot be greater than maxOccurs value.", particleBase);
            }

            ChoiceGroup choiceGroup = TypeHelper.as(particleBase, ChoiceGroup.class);
            if (choiceGroup != null) {
                ParticleList items = choiceGroup.getItems();

                for (int i = 0; i < items.size(); ++i) {
                    setParent(items.get(i), particleBase);
                    ElementDecl element = TypeHelper.as(items.get(i), ElementDecl.class);
                    if (element != null) {
                        preprocessLocalElement(element);
                    } else {
                        preprocessParticle((ParticleBase) items.get(i));
                    }
                }
            } else if (TypeHelper.is(particleBase, SequenceGroup.class)) {
                ParticleList items = ((SequenceGroup) particleBase).getItems();

                for (int i = 0; i < items.size(); ++i) {
                    setParent(items.get(i), particleBase);
                    ElementDecl element = TypeHelper.as(items.get(i), ElementDecl.class);
                    if (element != null) {
                        preprocessLocalElement(element);
                    } else {
                        preprocessParticle((ParticleBase) items.get(i));
                    }
                }
            } else if (TypeHelper.is(particleBase, GroupRef.class)) {
                GroupRef groupRef = (GroupRef) particleBase;
                if (groupRef.getRefName().isEmpty()) {
                    reportError("The '{0}' attribute is either invalid or missing.", "ref", groupRef);
                } else {
                    validateQNameAttribute(groupRef, "ref", groupRef.getRefName());
                }
            } else if (TypeHelper.is(particleBase, AnyElement.class)) {
                try {
                    ((AnyElement) particleBase).compileNamespaces(this.currentTargetNamespace);
                } catch (RuntimeException e) {
                    reportError("Invalid namespace in 'any'.", particleBase);
                }
            }
        }

        setAnnotationParent(particleBase);
        validateId((SchemaObject) particleBase);
    }

    /**
     * Each entry is either a DateTimeValue, walked as a local attribute, or is cast to
     * AttributeGroupRef and checked for a ref. The optional anyAttribute is compiled against the
     * current target namespace, and its id is checked even when compiling fails.
     */
    private void preprocessAttributes(ParticleList attributes, AnyAttribute anyAttribute, SchemaObject parent) {
        for (int i = 0; i < attributes.size(); ++i) {
            setParent(attributes.get(i), parent);
            DateTimeValue attribute = TypeHelper.as(attributes.get(i), DateTimeValue.class);
            if (attribute != null) {
                preprocessLocalAttribute(attribute);
            } else {
                AttributeGroupRef groupRef = (AttributeGroupRef) attributes.get(i);
                if (groupRef.getRefName().isEmpty()) {
                    reportError("The '{0}' attribute is either invalid or missing.", "ref", groupRef);
                } else {
                    validateQNameAttribute(groupRef, "ref", groupRef.getRefName());
                }

                setAnnotationParent(attributes.get(i));
                validateId(attributes.get(i));
            }
        }

        if (anyAttribute != null) {
            try {
                setParent(anyAttribute, parent);
                setAnnotationParent(anyAttribute);
                anyAttribute.compileNamespaces(this.currentTargetNamespace);
            } catch (RuntimeException e) {
                reportError("Invalid namespace in 'anyAttribute'.", anyAttribute);
            }

            validateId(anyAttribute);
        }
    }

    /**
     * Ids are verified as NCNames, replaced by the atomized string, and entered in the root's
     * shared ID table. The same id on two objects anywhere in the graph is reported at the second
     * one; for example, id "a" on two elements gives one duplicate error. A verification failure
     * is reported with its exception message, and nothing is entered.
     */
    private void validateId(SchemaObject item) {
        if (item.getId() != null) {
            try {
                String ncName = UriHelper.verifyNCName(item.getId());
                item.setId(getContext().add(ncName));
                if (this.rootSchema.getIds().get_Item(item.getId()) != null) {
                    reportError("Duplicate ID attribute.", item);
                } else {
                    this.rootSchema.getIds().addItem(item.getId(), item);
                }
            } catch (RuntimeException e) {
                reportError("Invalid 'id' attribute value: {0}", e.getMessage(), item);
            }
        }
    }

    /**
     * Normalizes the raw name, parses it as an XML name from index 0, and stores the atomized
     * result only when parsing consumes the whole string. When parsing stops early, the stop index
     * is the offending position. For example, in a five-character name where parsing stops at 2,
     * the error names the character at index 2 with its hexadecimal value.
     */
    private void validateName(SchemaObject item) {
        String name = item.getRawName();
        if (name == null || name.length() == 0) {
            reportError("Invalid 'name' attribute value '{0}': '{1}'.", null,
                    ErrorMessages.format("Value cannot be null."), item);
        }

        String normalizedName = NameHelper.normalize(name);
        int endIndex = CharHelper.parseName(normalizedName, 0);
        if (endIndex != normalizedName.length()) {
            String[] charArgs = XmlException.buildCharExceptionArgs(normalizedName, endIndex);
            reportError("Invalid 'name' attribute value '{0}': '{1}'.", normalizedName, ErrorMessages
                    .format("The '{0}' character, hexadecimal value {1}, at position {2} within the name, cannot be included in a name.", charArgs[0], charArgs[1], Integer.valueOf(endIndex)), item);
        } else {
            item.setRawName(getContext().add(normalizedName));
        }
    }

    /**
     * Verifies and atomizes a QName, then requires its namespace to be in referencableNamespaces.
     * It therefore depends on collectReferencableNamespaces having run for the current schema,
     * which preprocessSchema does before any item or redefine is processed. A verification failure
     * is reported with the attribute name and the exception message.
     */
    private void validateQNameAttribute(SchemaObject item, String attrName, XmlQualifiedName qname) {
        try {
            qname.verify();
            qname.atomize(getContext());
            if (this.referencableNamespaces.get_Item(qname.getNamespace()) == null) {
                reportError("Namespace '{0}' is not available to be referenced in this Schema.", qname.getNamespace(), item, 1);
            }
        } catch (RuntimeException e) {
            reportError("Invalid '{0}' attribute: '{1}'.", attrName, e.getMessage(), item);
        }
    }

    private void setParent(SchemaObject child, SchemaObject parent) {
        child.setParent(parent);
    }

    /**
     * For an item that implements Referencing and has an annotation, the annotation gets the item
     * as parent and each annotation child gets the annotation as parent. Other items are left
     * alone.
     */
    private void setAnnotationParent(SchemaObject item) {
        Referencing annotated = TypeHelper.as(item, Referencing.class);
        if (annotated != null && annotated.getAnnotation() != null) {
            annotated.getAnnotation().setParent(item);

            for (int i = 0; i < annotated.getAnnotation().getItems().size(); ++i) {
                annotated.getAnnotation().getItems().get(i).setParent((SchemaObject) annotated.getAnnotation());
            }
        }
    }

    /**
     * Resolves schemaLocation against the schema's base URI. A runtime failure returns null, and
     * loadExternalSchemas then passes over the reference without reporting.
     */
    private Uri resolveSchemaLocation(XmlSchema schema, String schemaLocation) {
        try {
            return this.resolver.resolveUri(schema.getBaseUri(), schemaLocation);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Any runtime failure from the resolver becomes null, which loadExternalSchemas reports as an
     * unresolved schemaLocation.
     */
    private Stream openStream(Uri uri) {
        try {
            return (Stream) this.resolver.getEntity(uri, null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
