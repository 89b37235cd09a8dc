/*
 * Models a widget annotation that belongs to a form field, and keeps its field flags, default
 * appearance and normal appearance stream in step with the underlying PDF dictionary. Flags set
 * before the widget has a dictionary are held in fieldFlags, and initDictionary copies them into
 * the Ff entry when it builds that dictionary. The default appearance is read lazily from the
 * widget, its first kid or its parent, and is cached until setDefaultAppearance writes a new DA
 * entry and triggers a refresh. Redrawing runs updateAppearance, which calls createAppearance to
 * find or build the stream, size it for rotation and empty it, and then fills it with newly
 * generated operators.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.engine.pd.exceptions.FontNotFoundException;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.vendor.engine.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.vendor.engine.pd.internal.util.ValueConverter;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FormFieldWidget extends AnnotationBase3 {
    private static final Logger logger = LoggerFactory.getLogger(FormFieldWidget.class.getName());
    /**
     * Built from the engine object by the reference constructor or by initDictionary, and null
     * until one of them runs.
     */
    private FieldOptions fieldOptions = null;
    /**
     * Pending Ff bits for a widget that has no engine object yet; setFlag writes here only in that
     * case.
     */
    private int fieldFlags;
    /**
     * Cached result of getDefaultAppearance; null means the next call looks it up again.
     */
    private DefaultAppearance defaultAppearance = null;

    public FieldOptions getFieldState() {
        return this.fieldOptions;
    }

    /**
     * Reads the Parent entry as a reference and wraps it in a FormField with no owning document.
     */
    public FormField getParent() {
        return (FormField) ValueConverter.cast(FormField
                .create((PdfReference) ValueConverter.cast(
                        this.getEngineDictionary().get("Parent"), PdfReference.class), (PdfDocument3) null),
                FormField.class);
    }

    /**
     * Finds the resource key under which the document's font repository holds a font with the same
     * resolved source name. It uses the outline resources, or the fallback resources when those
     * are null. The first matching key wins; when no key matches, findFontName fills a one-element
     * array as an out value. Returns null when neither resource set exists. As a side effect, the
     * italic flag on the passed font is cleared.
     */
    private String resolveFontName(Font2 font) {
        font.setItalic(false);
        String fontName = null;
        FontSet fontSet = this.document.getOutlines().getResources();
        if (fontSet == null) {
            fontSet = this.document.getOutlines().getFallbackResources();
        }

        if (fontSet != null) {
            Iterator iterator = fontSet.getFontRepository().getFontMap().keys().iterator();

            while (iterator.hasNext()) {
                String fontId = (String) iterator.next();
                Font2 fontRepFont = fontSet.getFontRepository().getFont(fontId);

                // A null resolved source on either font raises a NullPointerException here, which
                // is turned into a FontNotFoundException that names the requested font.
                try {
                    if (!font.getResolvedSource().getName().equals(fontRepFont.getResolvedSource().getName())) {
                        continue;
                    }

                    fontName = fontId;
                } catch (NullPointerException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                    throw new FontNotFoundException("Font " + font.getResolvedSource().getName() + " is not found. Use the FontRepository.addLocalFontPath(path) to add a path to needed font.");
                }
                // Reached only after a match, so the loop stops at the first font with an equal
                // name.
                break;
            }

            // No key matched by name, so the repository is asked to supply one, which it writes
            // into strArr[0].
            if (fontName == null) {
                String[] strArr = new String[1];
                fontSet.getFontRepository().findFontName(font, strArr);
                fontName = strArr[0];
            }
        }
        return fontName;
    }

    /**
     * Resolves DA in this order: the widget's own entry, then the first kid's DA when Kids is
     * present, otherwise the parent's DA, and finally a DefaultAppearance built from this
     * dictionary. The result is cached in defaultAppearance.
     */
    public DefaultAppearance getDefaultAppearance() {
        if (this.defaultAppearance == null) {
            if (this.getEngineDictionary().containsKey("DA")) {
                this.defaultAppearance = new DefaultAppearance(this.getEngineDictionary().get("DA"));
            } else {
                PdfObject da;

                // Kids and Parent exclude each other here: when a Kids entry exists, the parent is
                // never consulted, even if the kid has no DA.
                if (this.getEngineDictionary().containsKey("Kids")) {
                    if (this.getEngineDictionary().get("Kids").isArray()) {
                        PdfArray kids = this.getEngineDictionary().get("Kids").asArray();
                        if (kids.size() > 0) {
                            da = kids.get(0);
                            // A kid may be an indirect object, so the reference is resolved before
                            // looking for DA.
                            if (da.isReference()) {
                                da = (PdfObject) ValueConverter.cast(da
                                        .asReference().getObject(), PdfObject.class);
                            }

                            if (da.isDictionary() && da.asDictionary()
                                    .containsKey("DA")) {
                                this.defaultAppearance = new DefaultAppearance(da.asDictionary().get("DA"));
                            }
                        }
                    }
                } else if (this.getEngineDictionary().containsKey("Parent")) {
                    if (this.getEngineDictionary().get("Parent").isReference()) {
                        da = this.getEngineDictionary().get("Parent")
                                .asReference().dereference();
                    } else {
                        da = this.getEngineDictionary().get("Parent");
                    }

                    if (da.isDictionary()) {
                        PdfDictionary dict = da.asDictionary();
                        if (dict.containsKey("DA")) {
                            this.defaultAppearance = new DefaultAppearance(dict.get("DA"));
                        }
                    }
                }

                // No source supplied DA, so a default is derived from the widget's own dictionary.
                if (this.defaultAppearance == null) {
                    this.defaultAppearance = new DefaultAppearance(this.getEngineDictionary());
                }
            }
        }

        return this.defaultAppearance;
    }

    public void setDefaultAppearance(DefaultAppearance value) {
        // A font given without a resource name is mapped to one of the document's font keys so
        // that the DA string can name it.
        if (value.getFontName() == null && value.getFont() != null) {
            value.setFontName(this.resolveFontName(value.getFont()));
        }

        this.getEngineDictionary().set("DA", value.createAppearanceEntry((PdfCatalog) ValueConverter.cast(this.getEngineDictionary(), PdfCatalog.class)));
        // Clearing the cache makes the next getDefaultAppearance read the DA just written, and
        // refreshAppearance redraws with it.
        this.defaultAppearance = null;
        this.refreshAppearance();
    }

    public void setReadOnly(boolean value) {
        // Bit 1 of the Ff field flags; setFlag decides whether it goes straight into the
        // dictionary or is held until a dictionary exists.
        this.setFlag(1, value);
    }

    FormFieldWidget(PdfReference reference, PdfDocument3 document) {
        super(reference, document);
        this.fieldOptions = new FieldOptions(this.getEngineObject());
        if (this.fieldFlags != 0) {
            this.getEngineDictionary().add("Ff", new PdfNumber(this.fieldFlags));
        }
    }

    FormFieldWidget(PdfPage page, Rect rect) {
        super(page, rect);
    }

    FormFieldWidget() {
    }

    /**
     * Builds a new widget dictionary in this order: the base entries, Subtype Widget, any flags
     * collected before the dictionary existed, and then field options read over the finished
     * object.
     */
    @Override
    void initDictionary(PdfCatalog catalog, Rect rect) {
        super.initDictionary(catalog, rect);
        this.getEngineDictionary().add("Subtype", new PdfName("Widget"));
        if (this.fieldFlags != 0) {
            this.getEngineDictionary().add("Ff", new PdfNumber(this.fieldFlags));
        }

        this.fieldOptions = new FieldOptions(this.getEngineObject());
    }

    /**
     * Returns the Ff integer of a field dictionary, or 0 when the entry is absent.
     */
    static int readFieldFlags(PdfObject fieldObject) {
        return PdfValues.getInt(fieldObject.asDictionary(), "Ff", 0);
    }

    /**
     * Sets or clears the given bits. For example, with Ff 4, setFlag(1, true) stores 5, and
     * setFlag(4, false) on 5 stores 1. Without an engine object, the same arithmetic is applied to
     * fieldFlags instead.
     */
    void setFlag(int flag, boolean enabled) {
        if (this.getEngineObject() != null) {
            int value = PdfValues.getInt(this.getEngineDictionary(), "Ff", 0);
            this.getEngineDictionary().set("Ff", enabled ? new PdfNumber(value | flag) : new PdfNumber(value & ~flag));
        } else {
            this.fieldFlags = enabled ? this.fieldFlags | flag : this.fieldFlags & ~flag;
        }

    }

    /**
     * Looks up the state's existing stream in AP and checks its owner marker. When the appearance
     * dictionary has no stream for the state, it creates one with a Helv font resource. The matrix
     * rotates by the context rotation and then shifts so the rotated box starts at the origin; a
     * rotation of 90 turns a 100 by 20 rect into a 20 by 100 box. The content stream is emptied
     * before it is returned.
     */
    @Override
    AppearanceStream createAppearance(String state, AnnotationBase3 annotation) {
        AppearanceDictionary appearanceDict = annotation.getFormAppearance();
        PdfReference apStream = null;
        if (this.getEngineDictionary().containsKey("AP") && this
                .getEngineDictionary().get("AP").asDictionary() != null && this
                .getEngineDictionary().get("AP").asDictionary()
                .containsKey(state)) {
            apStream = this.getEngineDictionary().get("AP").asDictionary()
                    .get(state).asReference();
        }

        // The marker holds the object number of the widget the appearance stream was generated for
        if (apStream != null) {
            if (apStream.asDictionary().containsKey("__aspose_annotation")) {
                if (apStream.asDictionary().get("__aspose_annotation").asNumber()
                        .intValue() != this.getEngineObject()
                        .getObjectNumber()) {
                    // A stream stamped for another object is removed from this widget's AP for
                    // this state.
                    this.getEngineDictionary().get("AP").asDictionary().remove(state);
                }
            } else {
                // An unstamped stream is claimed for this widget by writing its object number.
                apStream.asDictionary().set("__aspose_annotation", new PdfNumber(this.getEngineObject().getObjectNumber()));
            }
        }

        AppearanceStream f = appearanceDict.getAppearance(state);
        if (f == null) {
            f = AppearanceStream.create(this.getEngineObject());
            f.getResourceManager().getFontRepository().add("Helv", "Helvetica");
            appearanceDict.put(state, f);
            // Stamping the new stream right away lets later calls recognise it as this widget's
            // own.
            annotation.getEngineDictionary().get("AP").asDictionary().get(state).asReference().asDictionary()
                    .set("__aspose_annotation", new PdfNumber(this
                            .getEngineObject().getObjectNumber()));
        }

        Matrix matrix = Matrix
                .create(Matrix.rotate(this.getAppearanceContext().getRotation()));
        Rect bbox = matrix.transformRect(new Rect(0.0D, 0.0D, annotation.getRect().getWidth(), annotation.getRect().getHeight()));
        // Shifting by the negated lower-left corner moves the rotated box to start at (0, 0),
        // which matches the BBox set next.
        matrix.translateX(-bbox.getLlx());
        matrix.translateY(-bbox.getLly());
        f.setMatrix(matrix);
        f.setBBox(new Rect(0.0D, 0.0D, bbox.getWidth(), bbox.getHeight()));
        // Goes through the overridable clearOperators, which here empties the whole collection so
        // that updateAppearance adds operators to an empty stream.
        this.clearOperators(f.getContentStream());
        return f;
    }

    @Override
    void clearOperators(OperatorCollection operators) {
        operators.clear();
    }

    @Override
    void updateAppearance(AnnotationBase3 annotation) {
        // The normal (N) appearance is rebuilt only when needsAppearance is false.
        if (!this.needsAppearance) {
            if (this.supportsAppearance()) {
                AppearanceStream f = this.createAppearance("N", annotation);
                // The render scope wraps only operator generation, and the finally block exits it
                // even when generation throws.
                RenderScope.enterRenderScope();
                try {
                    f.getContentStream().add(this.getAppearanceOperators(new AppearanceKey("N"), annotation));
                } finally {
                    RenderScope.exitRenderScope();
                }
            }

        }
    }

    @Override
    Color2 getFillColor() {
        // The context background is used only when its alpha byte is nonzero. A missing context, a
        // missing background or a fully transparent background yields a copy of TRANSPARENT.
        Color2 color = Color2.TRANSPARENT.copy();
        if (this.getAppearanceContext() != null && this
                .getAppearanceContext().getBackground() != null && (this
                .getAppearanceContext().getBackground().getAlpha() & 255) != 0) {
            color = Color2.fromColor(this
                    .getAppearanceContext().getBackground());
        }

        return color;
    }
}
