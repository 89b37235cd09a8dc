/*
 * Manages the interactive form fields of a PDF document: it reads the AcroForm Fields array into a
 * list and two indexes, resolves fields by partial or dotted full name, and adds, registers,
 * clones and removes fields on pages. It also manages the form's default resources and XFA-based
 * mode detection, and can draw simple static appearances for XFA fields. Raw field objects from
 * the Fields array start in fieldList and are turned into field objects only when FieldIterator
 * reaches them, replacing the list entry. Name lookups go through fieldLookup as a cache and fall
 * back to a scan of all fields that fills that cache. For a writable document with no AcroForm and
 * no XFA form, the first size, iteration or name lookup creates an AcroForm from the pages' widget
 * annotations.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.core.vendor.pd.internal.registry.PdfObjectIds;
import com.belvovio.parser.internal.core.vendor.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.vendor.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.core.vendor.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.core.vendor.pd.internal.iteration.FieldEnumerator;
import com.belvovio.parser.internal.core.vendor.pd.internal.graphics.Color2;
import com.belvovio.parser.internal.core.vendor.pd.internal.xml.XmlDocument;
import com.belvovio.parser.internal.core.vendor.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;
import com.belvovio.parser.internal.core.vendor.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.vendor.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.vendor.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.vendor.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.core.vendor.pd.internal.ms.System.OutOfRangeException;
import com.belvovio.parser.internal.core.vendor.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.core.vendor.pd.internal.ms.System.SystemException2;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.exceptions.PdfException;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.StrokePath;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.ShowText;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.core.vendor.pd.operators.SetFont;

import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Represents formfields in a PDF.
 */
public final class FormFieldCollection implements Iterable<FormFieldWidget> {
    private static final Logger logger = LoggerFactory.getLogger(FormFieldCollection.class.getName());
    private Object syncRoot = new Object();

    private FontSet formResources = null;
    private volatile DefaultAppearance cachedFormState = null;

    PdfDocument3 document;
    XfaForm formConfig;
    private final Object fieldsLock = new Object();

    /**
     * Maps a field's T value to its engine object; filled by loadFields and registerField and
     * trimmed by removeField, and it is the set registerField checks when renaming colliding
     * fields.
     */
    private Dictionary<String, PdfObject> fieldsByName = new Dictionary<String, PdfObject>();
    /**
     * Maps an object number to the field's engine object; registerField uses it to skip a field
     * whose object is already registered.
     */
    private Dictionary<Integer, PdfObject> fieldsByReference = new Dictionary<Integer, PdfObject>();
    /**
     * Holds raw PdfObject entries from the Fields array, FormField objects added by registerField,
     * and field objects that FieldIterator put in place of raw entries.
     */
    private Future2<Object> fieldList;
    /**
     * Name-to-field cache filled by resolveField, lookupField and InternalBridge.populateLookup;
     * an entry is only trusted by findField when its field name still equals the key.
     */
    private ContentStreamDict<String, Object> fieldLookup;
    private boolean isEnabled = true;
    private boolean isWritable = true;
    /**
     * Makes the lazy AcroForm creation in ensureInitialized run at most once per instance.
     */
    private boolean isInitialized = false;

    /**
     * Gets a value indicating whether form fields are enabled.
     *
     * @return A value indicating whether form fields are enabled.
     */
    public final boolean getIsEnabled() {
        return isEnabled;
    }

    /**
     * Gets a value indicating whether form fields can be written.
     *
     * @return A value indicating whether form fields can be written.
     */
    public final boolean getIsWritable() {
        return isWritable;
    }

    /**
     * Gets the number of form fields.
     *
     * @return The number of fields.
     */
    public final int size() {
        // May create the AcroForm first, so the count includes widget annotations gathered from
        // the pages of a document that had no form.
        ensureInitialized();
        return fieldList.size();
    }

    String name = null;
    String defaultFontName = null;
    String fontName = null;
    int fieldCounter = 0;
    boolean needsAppearance = false;

    private int revision = 0;

    /**
     * Gets the form resources used for field appearances.
     *
     * @return The resources or null.
     */
    public FontSet getFormResources() {
        // Resources are built lazily, and only when the AcroForm already has a DR entry; otherwise
        // the cached value, possibly null, is returned.
        if (formResources == null && document != null && document.getSource().getCatalog().getAcroForm() != null) {
            if (document.getSource().getCatalog().getAcroForm().has("DR"))
                initFormResources();
        }

        return formResources;
    }

    private void ensureAcroForm() {
        // Ensures the catalog has an AcroForm with a usable Fields array; any method that later
        // reads Fields through asArray calls this first.
        PdfDictionary acroForm = document.getSource().getCatalog().getAcroForm();
        if (acroForm == null) {
            acroForm = new PdfDictionary2(ValueConverter.cast(document.getSource().getCatalog(), PdfCatalog.class));
            // The new AcroForm is stored as an indirect object with the next free object id, and
            // the catalog points to it by reference.
            PdfReference acroFormRef = PdfObjectFactory.create(ValueConverter.cast(document.getSource().getCatalog(), PdfCatalog.class), document.getSource().getCatalog().getObjectIds().nextId(), 0, acroForm);
            document.getSource().getCatalog().getDictionary().put("AcroForm", acroFormRef);
        }

        // Reads Fields back through the catalog so the check also covers an AcroForm that was just
        // created.
        PdfObject fieldsObject = document.getSource().getCatalog().getAcroForm().get("Fields");
        PdfArray fields = null;
        if (fieldsObject != null) {
            if (fieldsObject.isArray()) {
                fields = ValueConverter.cast(fieldsObject, PdfArray.class);
            }
            // An indirect Fields entry is resolved so that an array behind a reference also counts
            // as usable.
            if (fieldsObject.isReference()) {
                fields = ValueConverter.cast(fieldsObject.getReference().resolve(), PdfObject.class).asArray();
            }
        }

        // a missing or unusable Fields entry is replaced by an empty array
        if (fields == null) {
            acroForm.put("Fields", new PdfNewArray(ValueConverter.cast(document.getSource().getCatalog(), PdfCatalog.class)));
        }
    }

    void initFormResources() {
        if (formResources == null) {
            // Builds an empty DR dictionary with an empty Font subdictionary when none exists, so
            // FontSet.create always finds a DR to work with.
            ensureAcroForm();

            if (!document.getSource().getCatalog().getAcroForm().has("DR")) {
                PdfDictionary dr = new PdfDictionary2(ValueConverter.cast(document.getSource().getCatalog(), PdfCatalog.class));
                dr.put("Font", new PdfDictionary2(ValueConverter.cast(document.getSource().getCatalog(), PdfCatalog.class)));
                document.getSource().getCatalog().getAcroForm().put("DR", dr);
            }

            formResources = FontSet.create(this);
            // Registers Helvetica under the resource name Helv in the font map of the new resource
            // set.
            formResources.getFontMap().add("Helv", "Helvetica");
        }
    }

    /**
     * Gets an XFA form for XFA enabled documents. This property can be used to
     * manipulate form data and layout.
     *
     * @return An XFA form, if form data are present in a document or null.
     */
    public XfaForm getFormConfig() {
        return formConfig;
    }

    private boolean needsRendering;

    /**
     * Gets a value indicating whether the form needs rendering.
     *
     * @return True if the form needs rendering.
     */
    public boolean getNeedsRendering() {
        return needsRendering;
    }

    /**
     * Gets a form resource mode for a document.
     *
     * @return A form mode of the resource: standard, static or dynamic.
     */
    public ResourceMode getFormMode() {
        // Standard when there is no XFA data; Dynamic when XFA data exists but there are no
        // AcroForm fields, or when the XFA config's dynamicRender text contains required or
        // forbidden and rendering is requested by the flag or by a NeedsRendering catalog entry;
        // Static otherwise.
        if (formConfig != null && formConfig.getDatasetsRoot() != null) {
            // size() can create an AcroForm as a side effect through ensureInitialized.
            if (size() == 0) {
                return ResourceMode.Dynamic;
            }
            if (formConfig.getConfig() != null && formConfig.getConfig().getRoot() != null) {
                XmlDocument xmlDocument = new XmlDocument(getFormConfig().getConfig().getRoot().getSchema());
                String namespaceUri = getFormConfig().getConfig().getNamespaceUri();
                xmlDocument.addNamespace("cfg", namespaceUri);
                XmlElement2 dynamicRender = formConfig.getConfig().selectNode("cfg:acrobat/cfg:acrobat7/cfg:dynamicRender", xmlDocument);
                // The path is resolved with the cfg prefix bound to the config's namespace URI on
                // the helper XmlDocument.
                if (dynamicRender != null && (StringUtils.indexOf(dynamicRender.getText(), "required") != -1 || StringUtils.indexOf(dynamicRender.getText(), "forbidden") != -1)) {
                    PdfDictionary catalogDict = document.getSource().getCatalog().getDictionary();
                    if (getNeedsRendering() || catalogDict.has("NeedsRendering")) {
                        return ResourceMode.Dynamic;
                    }
                }
            }
            // XFA data with AcroForm fields and no matching dynamicRender setting is treated as
            // static.
            return ResourceMode.Static;
        }

        return ResourceMode.Standard;
    }


    void initCollections() {
        // Replaces the list and the cache with empty ones; the name and reference indexes are left
        // as they are.
        fieldList = new Future2<Object>();
        fieldLookup = new ContentStreamDict<String, Object>();
    }

    private void loadFields() {
        // Only a present, non-null Fields entry with at least one element is read; each element is
        // stored raw and indexed by object number and by its T value when it has those.
        if (document.getSource().getCatalog().getAcroForm() != null && document.getSource().getCatalog().getAcroForm().has("Fields") && !document.getSource().getCatalog().getAcroForm().get("Fields").isNull()) {
            PdfArray fieldArray = document.getSource().getCatalog().getAcroForm().get("Fields").asArray();
            if (fieldArray != null && fieldArray.length() > 0) {
                for (PdfObject fieldObject : fieldArray) {
                    fieldList.addItem(fieldObject);
                    if (fieldObject.getReference() != null) {
                        // A later element with the same object number overwrites the earlier index
                        // entry.
                        fieldsByReference.set_Item(fieldObject.getReference().getObjectNumber(), fieldObject);
                    }
                    if (fieldObject.getDictionary() != null && fieldObject.getDictionary().has("T")) {
                        // Names are partial T values, not full dotted names, so two fields with
                        // the same T leave only the last one in this index.
                        fieldsByName.set_Item(fieldObject.getDictionary().get("T").asString().getStringValue(), fieldObject);
                    }
                }
            }
        }

        if (document.getSource().getCatalog().getAcroForm() != null) {
            if (document.getSource().getCatalog().getAcroForm().has("DR")) {
                // Built here only when DR already exists; getFormResources or initFormResources
                // create it on demand otherwise.
                formResources = FontSet.create(this);
            }
        }
    }

    public FormFieldCollection(PdfDocument3 document) {
        this.document = document;
        fieldList = new Future2<Object>();
        fieldLookup = new ContentStreamDict<String, Object>();
        // Fields are loaded before the XFA form is built, and formConfig stays null when the
        // catalog has no AcroForm.
        loadFields();
        if (this.document.getSource().getCatalog().getAcroForm() != null) {
            // A non-null formConfig keeps ensureInitialized from creating a new AcroForm later.
            formConfig = new XfaForm(this.document);
        }
    }

    /**
     * Returns an enumerator that iterates through the collection.
     *
     * @return A System.Collections.Generic.IEnumerator that can be used to iterate
     * through the collection.
     */
    FieldEnumerator<FormFieldWidget> getIterator() {
        ensureInitialized();
        // The iterator shares fieldList, so field objects it creates replace the raw entries for
        // later calls.
        return new FieldIterator(document, fieldList);
    }

    /**
     * Returns an iterator over elements of type {@code T}.
     *
     * @return an Iterator.
     */
    @Override
    public Iterator<FormFieldWidget> iterator() {
        return getIterator();
    }

    /**
     * Retrieves field by its partial or full name. In case when several form
     * fields has the same partial names returns the first founded.
     *
     * @param fieldName Name of the field. May contain only name of the final
     * terminal field without paternal branch ("field_name") or terminal field
     * with all ancestors branch delimited by dot character
     * ("form_name.section1.group2.field_name").
     * @return Reference to Form Field object.
     */
    public FormFieldWidget getFieldByName(String fieldName) {
        // Lets the document add its own entries to the cache before resolution; returns null when
        // nothing matches, unlike getField.
        InternalBridge.populateLookup((DocumentBase) document, fieldLookup);
        ensureInitialized();
        return resolveField(fieldName, fieldLookup, this);
    }

    /**
     * Removes the specified field from the form.
     *
     * @param field The field to remove.
     */
    public void removeField(FormField field) {
        // Radio fields are only taken off the pages' annotation arrays; other fields are first
        // confirmed by full name, then dropped from both indexes and deleted from the Fields array
        // and pages.
        if (field instanceof FormFieldWidgetRadio) {
            removeFromPages(field);
        } else if (field.getFieldName() != null && getFieldByName(field.getFullName()) != null) {
            // The name index is keyed by the partial name, matching how loadFields and
            // registerField fill it.
            fieldsByName.removeItemByKey(field.getFieldName());
            fieldsByReference.removeItemByKey(field.getEngineObject().getObjectNumber());
            delete(field.getFullName());
        }
    }

    public void delete(String fieldName) {
        // findFieldInternal also removes a matched top-level field from Fields, the cache and
        // fieldList, so this call has side effects before the page cleanup.
        ensureAcroForm();
        FormField field = findFieldInternal(fieldName);
        if (field != null) {
            removeFromPages(field);
        } else {
            // An unknown name throws instead of being ignored.
            throw new SystemException2("Field not found");
        }
    }

    /**
     * Retrieves field by its partial or full name. In case when several form
     * fields has the same partial names returns the first founded.
     *
     * @param fieldName Name of the field. May contain only name of the final
     * terminal field without paternal branch ("field_name") or terminal field
     * with all ancestors branch delimited by dot character
     * ("form_name.section1.group2.field_name").
     * @return Reference to Form Field object.
     */
    public FormFieldWidget getField(String fieldName) {
        FormFieldWidget result = getFieldByName(fieldName);
        // Same lookup as getFieldByName, but a miss throws a PathException naming the field.
        if (result == null)
            throw new PathException(StringUtils.concat("Form field not found : ", fieldName));

        return result;
    }

    FormField lookupField(String fieldName) {
        // Checks the cache first, then scans every field for an exact partial-name match and
        // caches the first hit; returns null when nothing matches.
        FormField findField = ValueConverter.cast(findField(fieldLookup, fieldName), FormField.class);
        if (findField == null) {
            // Iterating this collection creates field objects for raw entries and may create an
            // AcroForm through getIterator.
            for (FormFieldWidget field : this) {
                if (field instanceof FormField) {
                    FormField candidate = (FormField) field;
                    if (StringUtils.isEqual(candidate.getFieldName(), fieldName)) {
                        fieldLookup.put(fieldName, candidate);
                        return candidate;
                    }
                }
            }
            return findField;
        }
        return findField;
    }

    FormField findFieldInternal(String fieldName) {
        // The name is split at the first dot into a first segment and the text after the dot,
        // which is treated as a child path.
        String parentPath = fieldName;
        String childPath = StringUtils.EMPTY;

        int offset = StringUtils.indexOf(fieldName, '.');
        if (offset != -1) {
            parentPath = StringUtils.substring(fieldName, 0, offset);
            childPath = StringUtils.substring(fieldName, offset + 1, fieldName.length() - offset);
        }

        // Tries the first segment, then the whole name, then the child path alone; the last two
        // reset childPath so the match is treated as a top-level field.
        FormField res = lookupField(parentPath);

        if (res == null) {

            res = lookupField(fieldName);
            if (res != null) {
                parentPath = fieldName;
                childPath = StringUtils.EMPTY;
            }

            if (res == null) {

                res = lookupField(childPath);
                if (res != null) {
                    parentPath = childPath;
                    childPath = StringUtils.EMPTY;
                }
            }
        }

        FormField result = null;

        if (res != null) {
            // A top-level match is removed from the AcroForm Fields array, the name cache and
            // fieldList before it is returned.
            if (StringUtils.isEqual(childPath, StringUtils.EMPTY)) {
                if (document.getSource().getCatalog().getAcroForm().get("Fields").asArray() == null) {
                    throw new PdfException("Document has invalid structure: Fields entry in AcroForm must be array, but isn't.");
                }
                document.getSource().getCatalog().getAcroForm().get("Fields").asArray().remove(res.getEngineObject());

                result = res;
                fieldLookup.removeItemByKey(parentPath);
                // fieldList may hold either the field object or its raw engine reference, so both
                // forms are removed.
                if (fieldList.containsItem(res))
                    fieldList.removeItem(res);
                if (fieldList.containsItem(res.getEngineObject()))
                    fieldList.removeItem(res.getEngineObject());
            } else {
                // For a dotted name, only the child is returned, and nothing is removed from
                // Fields.
                result = res.findChild(childPath);
            }
        }

        return result;
    }

    private String generateFieldName(String fullName) {
        // Tries counter values 1, 2, 3 and so on, appending each to the base name, until no
        // existing field has that partial name; a null or empty base becomes field_.
        int counter = 0;
        boolean notFound = true;
        if (fullName == null || StringUtils.isEqual(fullName, StringUtils.EMPTY)) {
            fullName = "field_";
        }

        // поиск уникального имени для поля формы
        while (notFound) {
            counter++;
            notFound = false;
            // Each candidate costs a full pass over the fields, so the work grows with both the
            // number of fields and the number of names already taken.
            for (FormFieldWidget field : this) {
                if (field instanceof FormField && StringUtils.isEqual(((FormField) field).getFieldName(), StringUtils.appendIndex(fullName, counter))) {
                    notFound = true;
                    break;
                }
            }
        }

        // Returns the first name for which the scan found no match, built the same way as the
        // candidate that was tested.
        return StringUtils.appendIndex(fullName, counter);
    }

    public void addField(FormField field, int pageNumber) {
        // Adds the field under its current or generated name; the returned field, which may be a
        // clone, is discarded.
        addFieldToPageIndex(field, null, pageNumber);
    }

    public void addFieldToPage(FormField field) {
        // The field must already carry a page, whose index is then used as the target.
        if (field.getPage() == null) {
            throw new PathException("Page was not specified at page creation");
        }
        addFieldToPageIndex(field, null, field.getPageIndex());
    }

    public FormField addFieldToPageIndex(FormField field, String fieldName, int pageNumber) {
        // Page numbers are 1-based; 0, negatives or values above the page count throw
        // OutOfRangeException.
        if (pageNumber > 0 && pageNumber <= document.getSource().getPageTree().getPages().getCount()) {
            ensureAcroForm();

            if (document.getSource().getCatalog().getAcroForm().get("Fields").asArray() != null) {
                PdfPage page = document.getPages().getPageAt(pageNumber);

                if (field.getPage() == null) {
                    field.setPageReference(page);
                }

                // A field tied to another page is cloned with a new object id, and the clone's P
                // entry points at the target page, so the original stays on its page.
                if (!page.equals(field.getPage())) {
                    field = cloneField(field);
                    field.getEngineDictionary().set("P", ValueConverter.cast(page.getPageDict(), PdfReference.class));

                    // Each radio widget of the clone is pointed at the new page and added to its
                    // annotation array, creating that array if needed.
                    if (field instanceof RadioButtonField2) {
                        for (FormFieldWidget fieldWidget : field) {
                            fieldWidget.getEngineDictionary().set("P", ValueConverter.cast(page.getPageDict(), PdfReference.class));

                            if (page.getPageDict().getAnnotations().getAnnots() == null) {
                                page.getPageDict().getAnnotations().set(new PdfNewArray(ValueConverter.cast(page.getPageDict(), PdfCatalog.class)));
                            }
                            page.getPageDict().getAnnotations().getAnnots().add(fieldWidget.getEngineObject());
                        }
                    }
                }

                if (fieldName != null) {
                    field.setPartialName(fieldName);
                }

                // An empty, missing or already used partial name is replaced with a generated
                // unique one before registration.
                if (StringUtils.isEqual(field.getFieldName(), StringUtils.EMPTY) || field.getFieldName() == null || getFieldByName(field.getFieldName()) != null) {
                    field.setPartialName(generateFieldName(field.getFieldName()));
                }

                PdfReference fieldRef = field.getEngineObject();

                // The field's own reference is added to the page's annotations, creating the
                // Annots array if the page has none.
                if (page.getPageDict().getAnnotations().getAnnots() == null) {
                    page.getPageDict().getAnnotations().set(new PdfNewArray(page.getPageDict()));
                }
                page.getPageDict().getAnnotations().getAnnots().add(fieldRef);

                // registerField can still rename the field when its T value collides with a name
                // in the name index.
                registerField(field);

                page.clearElements();

                // A signature field adds SigFlags 3 to the AcroForm unless the entry already
                // exists.
                if (field instanceof SignatureField) {
                    if (!document.getSource().getCatalog().getAcroForm().has("SigFlags")) {
                        document.getSource().getCatalog().getAcroForm().set("SigFlags", new PdfNumber(3.0));
                    }
                }

                // Returns the field as placed, which is the clone when the page differed.
                field.document = document;
                return field;
            } else {
                throw new PdfException("Document has invalid structure: Fields entry in AcroForm must be array, but isn't.");
            }
        } else {
            throw new OutOfRangeException("Invalid index: pageNumber should be in the range [1..n] where n equals to the pages count.");
        }
    }

    public void registerField(FormField field) {
        // Expects the field dictionary to have a T entry, which is read before any check.
        ensureAcroForm();
        PdfArray fields = document.getSource().getCatalog().getAcroForm().get("Fields").asArray();
        String fullName = field.getEngineDictionary().get("T").asString().getStringValue();

        // A field whose object number is already indexed is skipped, so registering it twice does
        // not add it again.
        if (fieldsByReference.containsKey(field.getEngineObject().getObjectNumber())) {
            return;
        }

        int i = 1;
        String newName = fullName;
        String fieldIndex = StringUtils.EMPTY;
        String fieldName = fullName;
        // A bracketed index suffix is kept at the end while renaming, so name[0] is first tried as
        // name1[0] and then name2[0].
        int sPos = StringUtils.indexOf(fullName, "[");
        if (sPos != -1) {
            fieldIndex = StringUtils.substring(fullName, sPos, fullName.length() - sPos);
            fieldName = StringUtils.substring(fullName, 0, sPos);
        }
        //find new unique name for colliding fields
        while (fieldsByName.containsKey(newName)) {
            newName = StringUtils.concat(fieldName, IntParser.toText(i), fieldIndex);
            i++;
        }
        if (!StringUtils.isEqual(newName, fullName)) {
            field.getEngineDictionary().set("T", new PdfString(ValueConverter.cast(field.getEngineDictionary(), PdfCatalog.class), newName));
        }


        // The engine reference goes into the AcroForm Fields array, the field object into
        // fieldList.
        fields.add(field.getEngineObject());

        if (field.getEngineDictionary().has("T")) {
            fieldsByName.set_Item(field.getEngineDictionary().get("T").asString().getStringValue(), field.getEngineObject());
            fieldsByReference.set_Item(field.getEngineObject().getObjectNumber(), field.getEngineObject());
        }

        // fieldList gets the field object rather than the raw reference, so iteration returns it
        // without conversion.
        fieldList.addItem(field);
    }

    FormField cloneField(FormField field) {
        // Copies the field dictionary without its P and Parent entries and wraps it as a new
        // indirect object with the next object id.
        PdfCatalog context = document.getSource().getCatalog().getReference();
        FieldRefFilter cloner = new FieldRefFilter(context);
        // Leaving out P and Parent keeps the copy from pointing at the source page or source
        // parent.
        cloner.setExclusions(new String[]{"P", "Parent"});
        PdfDictionary fieldDict = cloner.filter(field.getEngineDictionary()).getDictionary();
        FormField newField = ValueConverter.cast(FormField.create(PdfObjectFactory.create(context, context.getObjectIds().nextId(), 0, fieldDict), document), FormField.class);

        // Radio kids of the clone have their Parent pointed at the clone, so the group structure
        // refers to the new object.
        if (newField instanceof RadioButtonField2) {
            for (FormFieldWidget a : newField) {
                a.getEngineDictionary().set("Parent", newField.getEngineObject());
            }
        }

        return newField;
    }

    void removeFromPages(FormField field) {
        // Walks every page from 1 to the page count and takes the field and each of its widgets
        // out of that page's Annots array when one exists.
        for (int i = 1; i <= document.getSource().getPageTree().getPages().getItems().getCount(); i++) {
            NamesContainer page = document.getSource().getPageTree().getPageAt(i);
            if (page.getAnnotations().getAnnots() != null) {
                page.getAnnotations().getAnnots().remove(field.getEngineObject());
            }

            // Kid widgets are separate annotations, so they are removed one by one in addition to
            // the field itself.
            if (field.size() > 0 && page.getAnnotations().getAnnots() != null) {
                for (AnnotationBase w : field) {
                    page.getAnnotations().getAnnots().remove(w.getEngineObject());
                }
            }
        }
    }

    private void collectLeafFields(FormField field, Future2<FormField> fields) {
        // Depth-first: only FormField children count, so a field whose children are all plain
        // widgets, or that has none, is a leaf; a group with two text children adds the two
        // children, not the group.
        int childCount = 0;
        for (FormFieldWidget widget : field) {
            if (widget instanceof FormField) {
                collectLeafFields(ValueConverter.cast(widget, FormField.class), fields);
                ++childCount;
            }
        }

        // A field with child fields is never added itself; only its leaf descendants are.
        if (childCount == 0) {
            fields.addItem(field);
        }
    }

    private Future2<FormField> getLeafFields() {
        // Gathers the terminal fields of every top-level field in iteration order.
        Future2<FormField> fields = new Future2<FormField>();
        for (FormFieldWidget field : this) {
            if (field instanceof FormField && field != null) {
                collectLeafFields(ValueConverter.cast(field, FormField.class), fields);
            }
        }

        return fields;
    }

    FontSet createResources() {
        // Overwrites the AcroForm DR entry with a new dictionary holding an empty Font
        // subdictionary, then rebuilds and caches the resource set from it.
        ensureAcroForm();
        PdfDictionary dr = null;
        PdfObject acroForm = ValueConverter.cast(document.getSource().getCatalog(), PdfObject.class).getDictionary().get("AcroForm");
        if (acroForm != null) {
            dr = acroForm.getDictionary();
        }

        if (dr != null) {
            PdfDictionary font = new PdfDictionary2(ValueConverter.cast(dr, PdfCatalog.class));
            font.set("Font", new PdfDictionary2(ValueConverter.cast(dr, PdfCatalog.class)));
            // Any existing DR is replaced rather than merged.
            dr.set("DR", font);
        }

        formResources = FontSet.create(this);

        return formResources;
    }

    void addFieldAppearances(int pageNumber) {
        // Only static XFA forms are handled; for any other mode the page is left unchanged.
        if (getFormMode() != ResourceMode.Static) {
            return;
        }

        PdfPage pdfPage = document.getPages().getPageAt(pageNumber);
        // The page's existing content is cleared first, so the page ends up holding only the drawn
        // field boxes and captions.
        pdfPage.getContentStream().clear();

        Future2 fieldContent = new Future2<>();

        // Origin of the XFA page area; field coordinates from the XFA node are offset by it.
        PointD2 origin = getFormConfig().calculatePageArea(pdfPage);
        Iterator iterator = getLeafFields().getEnumerator();
        while (iterator.hasNext()) {
            FormField field = (FormField) iterator.next();
            // Only leaf fields on this page that have an XFA node get a box.
            if (field.getPageIndex() == pageNumber) {
                XmlElement2 node = getFormConfig().getNode(field.getFullName());
                if (node != null) {
                    double depth = 0;
                    XfaForm.CaptionInfo caption = new XfaForm.CaptionInfo(pdfPage, node);
                    if (caption != null) {
                        depth = caption.getReserve();
                    }
                    // The caption reserve shifts the box right and narrows it; y is flipped to PDF
                    // coordinates, so with a media box height of 792, y 100, origin y 0 and h 20
                    // the box bottom is 792 - 100 - 20 = 672.
                    double if2 = new XfaForm.MeasurementParser(pdfPage, node.getStyle().getAttribute("x").getRawValue()).getReserve();
                    double ifLeft = if2 + origin.getX() + depth;
                    double al = new XfaForm.MeasurementParser(pdfPage, node.getStyle().getAttribute("y").getRawValue()).getReserve();
                    double bottomRes = al + origin.getY();
                    double aw = new XfaForm.MeasurementParser(pdfPage, node.getStyle().getAttribute("w").getRawValue()).getReserve();
                    double wRes = aw - depth;
                    double ah = new XfaForm.MeasurementParser(pdfPage, node.getStyle().getAttribute("h").getRawValue()).getReserve();
                    double topRes = pdfPage.getMediaBox().getHeight() - bottomRes - ah;

                    fieldContent.addItem(new SetStrokeRgb(Color2.createRgb().getFill().getRgb()));
                    fieldContent.addItem(new Rectangle2(ifLeft, topRes, wRes, ah));
                    fieldContent.addItem(new StrokePath());

                    if (caption != null) {
                        fieldContent.addItem(new BeginText());
                        String value = caption.getValue();
                        PdfFormField font = null;
                        FontMetricsSource fontInfo = null;
                        String displayFontName = StringUtils.EMPTY;

                        // One-element arrays act as output parameters, so findFont can return the
                        // font, its metrics and its display name.
                        PdfFormField[] fontMap = new PdfFormField[]{font};
                        FontMetricsSource[] metricsMap = new FontMetricsSource[]{fontInfo};
                        String[] nameMap = new String[]{displayFontName};
                        FontSelector.findFont(value, pdfPage.getResourceManager().getFonts(), fontMap, metricsMap, nameMap);
                        font = fontMap[0];
                        fontInfo = metricsMap[0];
                        displayFontName = nameMap[0];

                        double fontSize = 10.0;
                        // The caption starts at the box's left edge minus the reserve and is
                        // centred vertically for a 10-point font, so a 20-high box at 672 puts the
                        // text at 672 + (20 - 10) / 2 = 677.
                        fieldContent.addItem(new MoveTextPosition(ifLeft - depth, topRes + (ah - fontSize) / 2.0));
                        fieldContent.addItem(new SetFont(displayFontName, fontSize));
                        fieldContent.addItem(new ShowText(-1, new ShowTextOperator(font)));
                        fieldContent.addItem(new EndTextOperator());
                    }
                }
            }
        }

        // The collected operators become the page's whole content stream.
        pdfPage.getContentStream().setItems(fieldContent);
    }

    String formName = null;

    private String getFieldFullName(PdfDictionary field) {
        // Walks up the Parent chain and prepends each T value with a dot, so a node with T city
        // under a parent with T address gives address.city; nodes without T add nothing.
        String fullName = StringUtils.EMPTY;

        while (field != null) {
            if (field.has("T")) {
                if (!StringUtils.isEqual(fullName, StringUtils.EMPTY)) {
                    fullName = StringUtils.concat(".", fullName);
                }

                fullName = StringUtils.concat(field.get("T").asString().getStringValue(), fullName);
            }

            if (!field.has("Parent")) {
                break;
            }

            // The walk ends at a node that has no Parent entry.
            field = field.get("Parent").getDictionary();
        }

        return fullName;
    }

    final void recalculateAll() {
        // Runs recalculateDependents once for each outline index from 1 upward and stops at the
        // first pass that returns false.
        for (int i = 1; i < this.document.getOutlines().size(); i++) {
            if (!recalculateDependents()) {
                break;
            }
        }
    }

    boolean recalculateDependents() {
        boolean res = false;

        // Requires an AcroForm; each entry of the CO array is resolved by full name, and the
        // result is true when at least one of them is signed.
        if (document.getSource().getCatalog().getAcroForm().has("CO")) {
            PdfArray dependent = document.getSource().getCatalog().getAcroForm().get("CO").asArray();
            for (PdfObject obj : dependent) {
                String fieldName = getFieldFullName(obj.getDictionary());

                // getField throws PathException for a CO entry whose name does not resolve, which
                // ends the whole pass.
                FormField field = ValueConverter.cast(getField(fieldName), FormField.class);

                if (field != null && field.isSigned()) {
                    res = true;
                }
            }
        }

        return res;
    }

    /**
     * Enumerator over the form's fields that creates field objects on first access.
     */
    static class FieldIterator extends Future2.BaseIterator {
        private PdfDocument3 document;

        private Future2<Object> fieldsList;
        /**
         * Starts before the first element; hasNext moves it forward, and getCurrent reads at that
         * position.
         */
        private int currentIndex = -1;

        public FieldIterator(PdfDocument3 doc, Future2<Object> fieldList) {
            document = doc;
            fieldsList = fieldList;
        }

        @Override
        public boolean hasNext() {
            // getCurrent marks position i as document flag bit i + 1, so this checks the bit of
            // the position it is about to move to and reports no more elements when that bit is
            // set.
            if (!InternalBridge.hasFlag((DocumentBase) document, currentIndex + 2) && fieldsList != null) {
                return ++currentIndex < fieldsList.size();
            }
            return false;
        }

        @Override
        public void reset() {
            currentIndex = -1;
        }

        @Override
        public void dispose() {

        }

        public FormFieldWidget getCurrent() {
            // Sets the document flag bit for this position before reading it.
            InternalBridge.setFlagBit((DocumentBase) document, currentIndex + 1);
            FormFieldWidget fld = ValueConverter.cast(fieldsList.get_Item(currentIndex), FormFieldWidget.class);
            if (fld == null) {
                // A raw entry is turned into a field object and written back into the shared list,
                // so later iterations and lookups get the same object.
                fld = FormField.create(ValueConverter.cast(fieldsList.get_Item(currentIndex), PdfFieldDictionary.class), document);
                fieldsList.set_Item(currentIndex, fld);
                return fld;
            }
            return fld;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    private void ensureInitialized() {
        // Runs only for a writable document without an AcroForm and without an XFA form, and at
        // most once; it builds the AcroForm, resets the list and cache, and reloads fields from
        // it.
        if (!document.getSource().getCatalog().getDictionary().has("AcroForm") && getFormConfig() == null && getIsWritable() && !isInitialized) {
            createAcroForm();
            initCollections();
            loadFields();
            isInitialized = true;
        }
    }

    private void createAcroForm() {
        // Builds a new indirect AcroForm whose Fields array holds every page widget annotation
        // that has an FT entry, and sets it in the catalog.
        PdfCatalog context2 = ValueConverter.cast(document.getSource().getCatalog(), PdfCatalog.class);
        PdfObjectIds ids = context2.getObjectIds();

        PdfDictionary acroFormDict = new PdfDictionary2(context2);
        PdfFieldDictionary newAcroFormDict = new PdfFieldDictionary(context2, ids.nextId(), 0, acroFormDict);
        PdfArray fields = new PdfNewArray(context2);
        acroFormDict.set("Fields", fields);
        document.getSource().getCatalog().getDictionary().set("AcroForm", newAcroFormDict);

        // Widgets without FT, such as kids that inherit their type, are not added as top-level
        // fields.
        for (PdfPage page : document.getPages()) {
            Iterator widgets = page.getElements().asEnumerable();
            while (widgets.hasNext()) {
                AnnotationBase widget = (AnnotationBase) widgets.next();
                if ("Widget".equals(widget.getEngineDictionary().get("Subtype").asName().getValue())) {
                    if (widget.getEngineDictionary().has("FT")) {
                        fields.add(widget.getEngineObject());
                    }
                }
            }
        }
    }

    /**
     * Returns a cached entry only when its field name still equals the key; a FormField cached
     * under another name, such as a parent path or a merged entry, yields null.
     */
    static FormFieldWidget findField(ContentStreamDict<String, Object> lookup, String fieldName) {
        FormFieldWidget res = null;

        if (lookup.containsKey(fieldName)) {
            res = ValueConverter.cast(lookup.get(fieldName), FormFieldWidget.class);
            // Widgets that are not FormField are returned without a name check.
            if (res instanceof FormField && !StringUtils.isEqual(ValueConverter.cast(res, FormField.class).getFieldName(), fieldName)) {
                res = null;
            }
        }

        return res;
    }

    private static String trimTrailingBackslashes(String name) {
        // Strips every trailing backslash, so a name ending in two backslashes loses both.
        while (name.length() > 0 && name.charAt(name.length() - 1) == '\\') {
            name = StringUtils.remove(name, (name.length() - 1), 1);
        }
        return name;
    }

    private static void storeField(ContentStreamDict<String, Object> lookup, String fieldName, FormField res) {

        // A second field with an already cached name is merged into the cached field with
        // mergeWith; the cache keeps the first object it saw.
        if (lookup.containsKey(fieldName)) {
            FormField e = ValueConverter.cast(lookup.get(fieldName), FormField.class);
            if (e != res) {
                e.mergeWith(res);
            }
        } else {
            lookup.put(fieldName, res);
        }
    }

    static FormFieldWidget resolveField(String fieldName, ContentStreamDict<String, Object> lookup, Iterable<FormFieldWidget> fieldsList) {
        // Resolves in order: cached first segment with child path, cached full name, then a scan
        // of all fields that caches every named field while it searches.
        String parentPath = fieldName;
        String childPath = StringUtils.EMPTY;

        int offset = StringUtils.indexOf(fieldName, '.');
        if (offset != -1) {
            parentPath = StringUtils.substring(fieldName, 0, offset);
            childPath = StringUtils.substring(fieldName, offset + 1, (fieldName.length() - offset));
        }

        FormFieldWidget res = null;

        // Resolve the first name segment, then the rest as a child path
        res = findField(lookup, parentPath);
        // When the first segment resolves but has no such child, the search goes on to the
        // full-name lookup.
        if (res != null && res instanceof FormField) {
            FormFieldWidget result = ValueConverter.cast(res, FormField.class).getChild(childPath);
            if (result != null) {
                return result;
            }
        }

        // Covers a cached field whose own partial name contains dots.
        res = findField(lookup, fieldName);
        if (res != null) {
            return res;
        }

        FormField result = null;
        // The scan goes through every field even after a match, so the cache gets filled; the
        // first match found is kept.
        for (FormFieldWidget obj : fieldsList) {
            if (!ValueConverter.isInstance(obj, FormField.class)) {
                continue;
            }

            FormField field = ValueConverter.cast(obj, FormField.class);

            if (field.getFieldName() != null) {
                storeField(lookup, field.getFieldName(), field);

                // Trailing backslashes are ignored when matching the first segment, and the
                // matched field is also cached under that segment.
                if (StringUtils.isEqual(trimTrailingBackslashes(field.getFieldName()), trimTrailingBackslashes(parentPath))) {
                    storeField(lookup, parentPath, field);

                    if (result == null) {
                        result = ValueConverter.cast(field.getChild(childPath), FormField.class);
                    }
                } else if (StringUtils.isEqual(field.getFieldName(), fieldName)) {
                    storeField(lookup, fieldName, field);

                    if (result == null) {
                        result = field;
                    }
                } else if (StringUtils.startsWith(field.getFieldName(), "#")) {
                    // Fields whose names start with # are searched for a child carrying the whole
                    // requested name.
                    FormField subField = ValueConverter.cast(field.getChild(fieldName), FormField.class);

                    if (subField != null && result == null) {
                        result = subField;
                    }
                }
            }
        }

        return result;
    }

    private static int ACCESS_READ = 1;
    private static int ACCESS_WRITE = 2;
}
