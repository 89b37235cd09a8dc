/*
 * Gives public static entry points to fields and methods of this package's classes. They cover XMP
 * schema, value and field construction, content operator creation, font-set and document
 * accessors, handler attachment, font-change events, and licence and restriction checks. Almost
 * every method makes one call or touches one field, with no logic of its own. Many cast a
 * PdfDocument3 to PdfDocument2 first, so any other document type makes them throw
 * ClassCastException.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.engine.Persistor;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.Position;
import com.belvovio.parser.internal.c.a.pd.internal.handlers.Handler;
import com.belvovio.parser.internal.c.a.pd.internal.ids.PdfObjectIds;
import com.belvovio.parser.internal.c.a.pd.internal.licensing.LicenseUsage;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.model.FieldInfo;
import com.belvovio.parser.internal.c.a.pd.internal.model.FontEntry;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontRegistrar;
import com.belvovio.parser.internal.c.a.pd.internal.resources.Resources;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.Shape;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;
import com.belvovio.parser.internal.c.a.pd.internal.transform.PdfMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlNode;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmpDocument;
import com.belvovio.parser.internal.pdf.operators.MarkerOperatorB;
import java.util.logging.Logger;

public class InternalBridge {
    private static final Logger logger = LoggerFactory.getLogger(InternalBridge.class.getName());
    private static final Providers.Provider provider = new Providers.DefaultProvider();

    /**
     * Private, so the class is used only through its static methods.
     */
    private InternalBridge() {
    }

    /**
     * The XMP helpers down to getEntry all forward to XmpSchema. They build the RDF and extension
     * description nodes, apply a schema to an element, parse an element's schemas into a
     * string-keyed map, and either write a schema's properties into a node or render the schema as
     * one.
     */
    public static XmlNode resolveValue(XmpDocument document) {
        return XmpSchema.createRdfDescription(document);
    }

    public static XmlNode resolveDefault(XmpDocument document) {
        return XmpSchema.createExtensionDescription(document);
    }

    public static void bindOwner(XmlElement2 element, XmpSchema schema) {
        XmpSchema.applyPropertyValue(element, schema);
    }

    public static ContentStreamDict<String, XmpSchema> getNamedMap(XmlElement2 element) {
        return XmpSchema.parseSchemas(element);
    }

    public static void setEntry(XmpSchema schema, XmpDocument document, XmlNode node) {
        schema.writeProperties(document, node);
    }

    public static XmlNode getEntry(XmpSchema schema, XmpDocument document) {
        return schema.toXml(document);
    }

    /**
     * Operators come from ContentOperator's factories: createUnindexed is the same as
     * createOperatorAt(-1, elements), and createOperatorWithData returns a MarkerOperatorB
     * instead.
     */
    public static ContentOperator createFromSource(ElementCollection elements) {
        return ContentOperator.create(elements);
    }

    /**
     * Assigns the operator's collection field directly; nothing else on either object is updated
     * by this call.
     */
    public static void setHandler(ContentOperator operator, OperatorCollection collection) {
        operator.collection = collection;
    }

    public static ContentOperator createOperatorAt(int index, ElementCollection elements) {
        return ContentOperator.create(index, elements);
    }

    public static ContentOperator createUnindexed(ElementCollection elements) {
        return ContentOperator.create(-1, elements);
    }

    public static ContentOperator createOperatorWithData(int index, ShowTextOperator textOperator) {
        return new MarkerOperatorB(index, textOperator);
    }

    public static LineEndingsHelper createSegment(PdfArray array, Position start, Position end) {
        return new LineEndingsHelper(array, start, end);
    }

    public static Font2 createWrapper(FontObject fontObject) {
        return new Font2(fontObject);
    }

    /**
     * Adds the path to FontLoader's font directories; nothing is emitted or logged here.
     */
    public static void emitMessage(String path) {
        FontLoader.addFontDirectory(path);
    }

    /**
     * Objects that are not a HandlerHolder are ignored here and get null from getHandler, so a
     * null result from getHandler can also mean the object was not a holder.
     */
    public static void attachHandler(Object object, Handler handler) {
        if (ValueConverter.isOfType(object, HandlerHolder.class)) {
            ValueConverter.castTo(object, HandlerHolder.class).setHandler(handler);
        }
    }

    public static Handler getHandler(Object object) {
        if (ValueConverter.isOfType(object, HandlerHolder.class)) {
            return ValueConverter.castTo(object, HandlerHolder.class).getHandler();
        }

        return null;
    }

    public static PdfDocument3 getContext(FontSet fontSet) {
        return fontSet.getDocument();
    }

    /**
     * Needs the font set's document to be a PdfDocument2, whose graphics state performs the
     * update.
     */
    public static void updateTransform(FontSet fontSet, FontMetricsSource source, FontMetricsSource target, PdfCatalog dictionary) {
        ((PdfDocument2) fontSet.getDocument()).getGraphicsState().updateTransform(source, target, dictionary);
    }

    /**
     * Answers with the document's hasChangeHandlers flag; getResources below likewise returns the
     * document's byte source after the same cast.
     */
    public static boolean isTransparencyGroup(FontSet fontSet) {
        return ((PdfDocument2) fontSet.getDocument()).hasChangeHandlers();
    }

    public static Resources getResources(PdfDocument3 document) {
        return ((PdfDocument2) document).getByteSource();
    }

    /**
     * Does nothing when the document has no graphics state yet, so callers need not check first.
     */
    public static void updateBounds(PdfObjectIds ids, FontDescriptor first, FontDescriptor second) {
        if (((PdfDocument2) ids.getDocument()).getGraphicsState() != null) {
            ((PdfDocument2) ids.getDocument()).getGraphicsState().updateBounds(first, second);
        }
    }

    /**
     * Reaches the document through the context's render state and current page. Only a document
     * with a font-change handler is affected: the FontChangeEvent is created on first use and
     * stored in the document's fontEvent field so later calls reuse it, then it is fired with key.
     */
    public static void setNamedDestination(ProcessingContext context, String key, boolean[] valueFlag) {
        PdfDocument2 document = (PdfDocument2) context.getRenderState().getCurrentPage().getDocument();
        PdfDocument2.FontChangeHandler handler = document.getFontChangeHandler();
        if (handler != null) {
            PdfDocument2.FontChangeEvent fontEvent = document.fontEvent;
            if (fontEvent == null) {
                document.fontEvent = new PdfDocument2.FontChangeEvent(handler);
                fontEvent = document.fontEvent;
            }
            fontEvent.fireFontChanged(key);
        }
    }

    public static boolean isNonEmpty(LayoutOptions options) {
        return options.hasValue();
    }

    /**
     * Only sets the collection's modified flag, through setModified.
     */
    public static void setFlag(ContentCollection collection, boolean flag) {
        collection.setModified(flag);
    }

    public static int getCount(FontEntry.Metric metric) {
        return metric.getCount();
    }

    /**
     * Reads the document's fontRegistrar field directly after the cast.
     */
    public static FontRegistrar getFontRegistrar(PdfDocument3 document) {
        return ((PdfDocument2) document).fontRegistrar;
    }

    public static Shape toShape(Color2 color2) {
        return OccurrenceItemId.toDocument(color2);
    }

    public static DateTime getDate(XmpValue value) {
        return value.getDate();
    }

    public static XmpField[] getChildren(XmpValue value) {
        return value.getStructure();
    }

    public static XmpField getParent(XmpValue value) {
        return value.getField();
    }

    /**
     * The three document checks read different things: isMarked reads the rendering field,
     * isDisposed the static PdfDocument2.hasLicense result, and isSigned the instance
     * hasInstanceLicense result.
     */
    public static boolean isMarked(PdfDocument3 document) {
        return ((PdfDocument2) document).rendering;
    }

    public static boolean isDisposed(PdfDocument3 document) {
        return PdfDocument2.hasLicense((PdfDocument2) document);
    }

    /**
     * Four XmpField factories: a new field under a parent value, a new field holding an object
     * value, and copies of an existing field with a new parent or a new object value.
     */
    public static XmpField createNode(String prefix, String localName, String value, XmpValue parent) {
        return new XmpField(prefix, localName, value, parent);
    }

    public static XmpField createNodeWithValue(String prefix, String localName, String value, Object objValue) {
        return new XmpField(prefix, localName, value, objValue);
    }

    public static XmpField cloneWithParent(XmpField field, XmpValue parent) {
        return new XmpField(field, parent);
    }

    public static XmpField cloneWithValue(XmpField field, Object objValue) {
        return new XmpField(field, objValue);
    }

    public static double getScaleFactor(Matrix matrix) {
        return Matrix.computeScale(matrix);
    }

    public static boolean isResolved(LayoutOptions options) {
        return options.isEmpty();
    }

    public static FontOptions.Accessor getAccessor(LayoutOptions options) {
        return options.createAccessor();
    }

    public static int convertToInt(long value) {
        return NumberConverter.toInt(value);
    }

    public static void setName(PdfPage page, String name) {
        page.addTag(name);
    }

    public static Future2<Integer> getIndexes(TextExtractor textExtractor) {
        return textExtractor.getLengths();
    }

    public static String resolveEmpty(String formatSpec) {
        return PageTextFormatter.format("");
    }

    public static void setDebugName(String debugName) {
        PageTextFormatter.register(debugName);
    }

    /**
     * XmpValue trees come either from an XML element or from name/value pairs.
     */
    public static XmpValue createTree(XmlElement2 element) {
        return new XmpValue(element);
    }

    public static XmpValue createTreeFromPairs(KeyValuePair<String, XmpValue>[] pairs) {
        return new XmpValue(pairs);
    }

    /**
     * Returns the outline item's document field, typed as a Persistor.
     */
    public static Persistor getPersistor(OutlineItem item) {
        return item.document;
    }

    public static PdfDictionary getAnnotationDictionary(FontSet fontSet) {
        return fontSet.getDictionary();
    }

    /**
     * A constant 250 that no state changes.
     */
    public static int getMaxLength() {
        return 250;
    }

    public static ContentOperator createOperatorFromBytes(int index, DrawingContainer container) {
        return ContentOperator.createFrom(index, container);
    }

    /**
     * Writes the font set's visible field directly, with no other effect from this call.
     */
    public static void setVisibleFlag(FontSet fontSet, boolean visible) {
        fontSet.visible = visible;
    }

    /**
     * Returns the document's pageFonts field itself rather than a copy, so changes made through
     * the result affect the document.
     */
    public static Dictionary<Integer, FontEntry> getPagesCache(PdfDocument2 document2) {
        return document2.pageFonts;
    }

    public static PdfMatrix getContentStream(FontSet fontSet) {
        return fontSet.getMatrix();
    }

    public static boolean isSigned(PdfDocument3 document) {
        return ((PdfDocument2) document).hasInstanceLicense();
    }

    /**
     * True when LicenseManager reports Licensed, or when LicenseUsage's count is exactly 1; for
     * example, a count of 0 or 2 with any other state gives false.
     */
    public static boolean isLicensed() {
        return LicenseManager.getState() == LicenseState.Licensed || LicenseUsage.getCount() == 1;
    }

    /**
     * Both overloads pass the same flags to PdfDocument.isRestrictedFor, one keyed by a handler
     * and one by a document.
     */
    public static boolean hasFlag(Handler handler, int flags) {
        return PdfDocument.isRestrictedFor(handler, flags);
    }

    public static boolean hasFlag(PdfDocument2 document, int flags) {
        return PdfDocument.isRestrictedFor(document, flags);
    }

    public static void setFlagBit(PdfDocument2 document, int flags) {
        PdfDocument.setFlagBit(document, flags);
    }

    public static void setProperties(PdfDocument2 document, ContentStreamDict<String, Object> properties) {
        PdfDocument.setProperties(document, properties);
    }

    /**
     * Returns the same matrix as getContentStream.
     */
    public static PdfMatrix getResourceStream(FontSet fontSet) {
        return fontSet.getMatrix();
    }

    /**
     * A fresh FieldChecker is built for the page on every call.
     */
    public static boolean checkFields(PdfPage page, Future2<FieldInfo> fieldInfos, Future2<RegeneratingPattern>[] shapePatterns) {
        return new FieldChecker(page).check(fieldInfos, shapePatterns);
    }

    public static void setOperand(ContentOperator operator, ElementCollection elements) {
        operator.setOperand(elements);
    }

    public static boolean isSupported(FontOptions options) {
        return options.isFlagged();
    }

    public static class Providers {
        public static abstract class Provider {
        }
        public static class DefaultProvider extends Provider {
        }
    }
}
