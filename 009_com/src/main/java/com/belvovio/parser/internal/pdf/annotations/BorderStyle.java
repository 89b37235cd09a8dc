/*
 * Reads and writes an annotation's border settings: width, style code, dash pattern, corner radii
 * and effect, taken from the annotation dictionary's BS entry or, when BS is absent, its Border
 * array. The public constructor binds to the holder's engine dictionary and makes sure a BS
 * dictionary exists, while the package constructor parses BS, Border and BE once into fields.
 * getWidth and getStyle read the live BS dictionary, the setters write through to it and to all
 * Kids descendants, and buildAppearance emits a fresh Border array and BS dictionary from the
 * cached fields.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.vendor.pdf.pd.internal.util.ValueConverter;

public final class BorderStyle {

    /**
     * Prefers a numeric W in the BS dictionary and truncates fractions, so 2.7 gives 2; otherwise
     * returns the cached width, which is 1 unless a constructor or setWidth changed it.
     */
    public int getWidth() {
        PdfObject wObject = getBorderStyleEntry(this.holderArea, "W");

        if (wObject != null && wObject.asNumber() != null) {
            return (int) wObject.asNumber().doubleValue();
        } else {
            return this.width;
        }
    }

    /**
     * Updates the cache first, then writes W into BS (creating it if absent) and into each Kids
     * entry, and finally asks the holder to regenerate its appearance.
     */
    public void setWidth(int value) {
        this.width = value;
        setBorderStyleKey(this.holderArea, "W", new PdfNumber(value));
        if (this.holder != null) {
            this.holder.refreshAppearance();
        }
    }

    // BorderStyle
    public int getStyle() {
        // Falls back to "S", which maps to 0, when BS has no name under S; only the dictionary is
        // read here, not the style field.
        String styleAbbreviation = "S";

        PdfObject sObject = getBorderStyleEntry(this.holderArea, "S");
        if (sObject != null && sObject.asName() != null) {
            styleAbbreviation = sObject.asName().toString();
        }

        return BorderStyleCodes.fromAbbreviation(styleAbbreviation);
    }

    /**
     * The code must be 0 to 4 or BorderStyleCodes.toString throws after the field is already
     * updated; unlike setWidth, no appearance refresh follows.
     */
    public void setStyle(int value) {
        this.style = value;
        setBorderStyleKey(this.holderArea, "S", new PdfName(BorderStyleCodes.toString(value)));
    }

    /**
     * Only the package constructor fills this, so it stays null after the public constructor or
     * when no usable dash array was found.
     */
    public IntPoint getDashPattern() {
        return dashPattern;
    }

    private int width = 1;
    private int style = 0;
    private IntPoint dashPattern = null;
    private int effect = 0;
    private int intensity = 0;
    private PdfDictionary holderArea = null;
    private AnnotationBase3 holder = null;

    /**
     * Taken from the first two Border array entries, clamped at 0 and truncated to whole numbers.
     */
    private double horizontalRadius;
    private double verticalRadius;
    private PdfDictionary appearanceDictionary;
    /**
     * Holds either the BS dictionary or, in the package constructor's Border fallback, the Border
     * array object itself.
     */
    PdfObject borderStyleDictionary;

    // BorderStyle
    public BorderStyle(AnnotationBase3 holder) {
        // A null engine dictionary is rejected with InvalidStateException; otherwise an existing
        // BS is reused or an empty one is attached.
        this.holderArea = holder.getEngineDictionary();
        this.holder = holder;
        if (this.holderArea != null) {
            if (this.holderArea.containsKey("BS")) {
                this.borderStyleDictionary = this.holderArea.getEntry("BS").toDictionary();
            } else {
                this.borderStyleDictionary = new PdfDictionary2(((PdfCatalog) ValueConverter.tryCast(this.holderArea, PdfCatalog.class)));
                this.holderArea.setEntry("BS", this.borderStyleDictionary);
            }
        } else {
            throw new InvalidStateException("Holder area not set");
        }

        this.appearanceDictionary = new PdfDictionary2((PdfCatalog)ValueConverter.tryCast(holderArea, PdfCatalog.class));
    }

    // Border
    BorderStyle(AnnotationBase3 holder, PdfReference area) {
        // With no dictionary behind the reference, the object keeps its defaults and a null
        // holderArea.
        PdfDictionary annotAreaData = area.toDictionary();
        this.holder = holder;
        this.holderArea = annotAreaData;
        if (annotAreaData == null) {
            return;
        }

        // BS wins over Border: the Border array is read only when BS is absent, while BE is read
        // in either case.
        if (annotAreaData.containsKey("BS")) {
            PdfObject bsElement = annotAreaData.getObjectByKey("BS");
            if (bsElement.toDictionary() != null) {
                width = PdfValues.getIntEntry(bsElement.toDictionary(), "W", 1);
                if (bsElement.toDictionary().containsKey("S")) {
                    style = BorderStyleCodes.fromAbbreviation(PdfValues.getTextEntry(bsElement.toDictionary(), "S"));
                }


                // D is a dash length followed by a gap; negatives clamp to 0, the gap defaults to
                // the dash, and a pattern exists only for a positive dash: [3] gives (3,3), [3 2]
                // gives (3,2), [0 2] gives none.
                Future2<PdfObject> segment = PdfValues.getEntryList(bsElement.toDictionary(), "D");
                if (segment != null && segment.size() > 0) {
                    int dashWidth = 0;
                    int xLen = 0;
                    if (segment.get_Item(0) instanceof PdfNumber) {
                        dashWidth = MathUtils.max(0, ValueConverter.tryCast(segment.get_Item(0), PdfNumber.class).intValue());
                    }

                    if (segment.size() > 1 && segment.get_Item(1) instanceof PdfNumber) {
                        xLen = MathUtils.max(0, ValueConverter.tryCast(segment.get_Item(1), PdfNumber.class).intValue());
                    }

                    if (dashWidth > 0) {
                        dashPattern = new IntPoint(dashWidth, xLen > 0 ? xLen : dashWidth);
                    }
                }
            }

            borderStyleDictionary = bsElement;
        } else {
            // Border holds horizontal radius, vertical radius, width and an optional dash array;
            // the first three are read only when there are at least three entries.
            PdfObject bObject = annotAreaData.getObjectByKey("Border");
            PdfArray bArray = ValueConverter.tryCast(bObject, PdfArray.class);
            if (bArray != null) {
                PdfArray bsArray = bObject.toArray();
                if (bsArray.getCount() >= 3) {
                    if (bsArray.get(0) instanceof NumberObject) {
                        horizontalRadius = MathUtils.max(0, bsArray.get(0).asNumber().intValue());
                    }

                    if (bsArray.get(1) instanceof NumberObject) {
                        verticalRadius = MathUtils.max(0, bsArray.get(1).asNumber().intValue());
                    }

                    if (bsArray.get(2) instanceof NumberObject) {
                        width = MathUtils.max(0, bsArray.get(2).asNumber().intValue());
                    }
                }

                // Here the gap counts only when the dash array has exactly two entries, and a
                // pattern is created even for a zero dash: [4 2 1] gives (4,4), an empty array
                // gives (0,0).
                if (bsArray.toArray().getCount() >= 4) {
                    PdfArray dashObj = ValueConverter.tryCast(bsArray.toArray().get(3), PdfArray.class);
                    if (dashObj != null) {
                        int dashWidth = 0;
                        int xLen2 = 0;
                        if (dashObj.getCount() >= 1 && ValueConverter.isInstance(dashObj.get(0), NumberObject.class)) {
                            dashWidth = MathUtils.max(0, dashObj.get(0).asNumber().intValue());
                        }

                        if (dashObj.getCount() == 2 && ValueConverter.isInstance(dashObj.get(1), NumberObject.class)) {
                            xLen2 = MathUtils.max(0, dashObj.get(1).asNumber().intValue());
                        }

                        dashPattern = new IntPoint(dashWidth, xLen2 > 0 ? xLen2 : dashWidth);
                    }
                }

                borderStyleDictionary = bObject;
            }
        }

        if (annotAreaData.containsKey("BE")) {
            PdfDictionary bData = annotAreaData.getObjectByKey("BE").toDictionary();
            effect = BorderEffectCodes.parse(PdfValues.getTextEntry(bData, "S"));
            intensity = PdfValues.getIntEntry(bData, "I", 0);
        }
    }

    /**
     * Returns null when neither BS nor Border was found; in the Border case the stored object is
     * an array, passed through toDictionary here.
     */
    PdfDictionary getBorderStyleDictionary() {
        if (this.borderStyleDictionary == null) {
            return null;
        } else {
            return borderStyleDictionary.toDictionary();
        }
    }

    PdfDictionary getAppearanceDictionary() {
        return this.appearanceDictionary;
    }

    /**
     * Builds new objects on each call from the cached fields, not the live dictionary: with radii
     * 0, width 2, style 1 and a dash, Border becomes 0, 0, 2 plus the dash array and BS gets W 2,
     * S named D and the dash under D.
     */
    PdfDictionary buildAppearance(PdfCatalog catalog) {
        PdfDictionary appearanceDictionary = new PdfDictionary2(catalog);
        PdfNewArray borderElement = new PdfNewArray(catalog);
        borderElement.addAll(
                new PdfNumber(horizontalRadius),
                new PdfNumber(verticalRadius),
                new PdfNumber(width));


        if (dashPattern != null) {
            borderElement.add(dashPattern.toPdfArray(catalog));
        }

        appearanceDictionary.putEntry("Border", borderElement);
        PdfDictionary borderData = new PdfDictionary2(catalog);
        borderData.putEntry("W", new PdfNumber(width));
        borderData.putEntry("S", new PdfName(BorderStyleCodes.toString(style)));
        if (dashPattern != null) {
            borderData.putEntry("D", dashPattern.toPdfArray(catalog));
        }

        appearanceDictionary.putEntry("BS", borderData);
        return appearanceDictionary;
    }

    /**
     * Returns the existing BS dictionary or creates, attaches and returns an empty one, so callers
     * can write into the result directly.
     */
    private static PdfDictionary ensureBorderStyle(PdfDictionary dictionary) {
        PdfDictionary bsElement = null;
        if (dictionary.containsKey("BS")) {
            bsElement = dictionary.getEntry("BS").toDictionary();
        } else {
            bsElement = new PdfDictionary2(((PdfCatalog) ValueConverter.tryCast(dictionary, PdfCatalog.class)));
            dictionary.setEntry("BS", bsElement);
        }

        return bsElement;
    }

    /**
     * Writes the same value object into this dictionary's BS and recursively into each Kids
     * entry's BS, creating BS wherever it is missing.
     */
    private static void setBorderStyleKey(PdfDictionary dictionary, String key, PdfObject value) {
        ensureBorderStyle(dictionary).setEntry(key, value);
        if (dictionary.containsKey("Kids")) {
            for (PdfObject child : dictionary.getEntry("Kids").toArray()) {
                setBorderStyleKey(child.toDictionary(), key, value);
            }
        }
    }

    /**
     * Read-only counterpart: returns null when BS or the key is missing and never creates BS.
     */
    private static PdfObject getBorderStyleEntry(PdfDictionary dictionary, String key) {
        PdfObject result = null;
        if (dictionary.containsKey("BS")) {
            PdfDictionary bsElement = dictionary.getEntry("BS").toDictionary();
            if (bsElement.containsKey(key)) {
                result = bsElement.getEntry(key);
            }

        }

        return result;
    }
}
