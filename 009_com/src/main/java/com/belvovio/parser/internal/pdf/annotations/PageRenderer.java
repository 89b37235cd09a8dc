/*
 * Turns a page's content operators into a collection of image shapes, each carrying placement,
 * size, angle and blend mode. renderPage sets up the state, then processOperators walks the
 * operators in order, keeping a stack of transformation matrices and a parallel stack of blend
 * modes that save and restore operators push and pop together. Image XObjects, inline images and
 * images inside stroke-colour patterns each become a RenderingContext added to the shared
 * ShapeCollection. Form XObjects are walked recursively with their own matrix and resources.
 * getBounds turns the top matrix into the scale, origin, size and angle values used by the first
 * two kinds.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.cache.RenderCache;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.ClipRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.operators.inline.InlineImageOperator;
import com.belvovio.parser.internal.c.a.pd.internal.inline.InlineImageParams;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ArrayList2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Enums;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.values.OperandHolder;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.InlineImageData;
import com.belvovio.parser.internal.pdf.operators.InlineImageDataOperator;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillColorSpace;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.SetStrokeColor;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Walks a page's content operators and collects the image shapes they draw.
 */
public final class PageRenderer {
    /**
     * Read only by renderPage, which passes it to the operator collection as its lazy mode
     * setting.
     */
    private boolean transparencyEnabled;

    public final boolean isTransparencyEnabled() {
        return this.transparencyEnabled;
    }

    /**
     * Shapes from every renderPage call accumulate here, since initializeState rebuilds the stacks
     * but leaves this collection as it is.
     */
    private ShapeCollection shapes = new ShapeCollection();

    public ShapeCollection getRenderedShapes() {
        return shapes;
    }

    /**
     * Render page content and collect shapes for the content's operators.
     *
     * @param pdfPage Page to render.
     */
    public void renderPage(PdfPage pdfPage) {
        OperatorCollection operators = pdfPage.getContentStream();
        operators.setLazyMode(isTransparencyEnabled());
        initializeState(pdfPage, operators, pdfPage.getResourceManager());
        // The page box is set after all shapes are added; ShapeCollection's iterator reads it for
        // its limit checks, so iteration has to come after this call.
        this.shapes.setPageBox(pdfPage.document);
    }

    /**
     * The top entry is the current matrix: cm operators modify it in place, and each shape reads
     * or copies it. The first entry is the identity matrix pushed in initializeState.
     */
    private ArrayList2<ClipRectangle> matrixStack;
    /**
     * The top entry is the blend mode given to each new shape. A gs that names a BM replaces the
     * top entry, a save pushes a copy of it, and a restore pops it.
     */
    private ArrayList2<Integer> blendModeStack;
    /**
     * Form stream objects currently being walked, compared by identity rather than equals, so a
     * form that draws itself, directly or through other forms, is not entered a second time.
     */
    private Set<Object> activeForms;

    /**
     * Prepares data structures and loads default values to the structures.
     */
    private void initializeState(PdfPage pdfPage, OperatorCollection operators, FontSet resourceManager) {
        this.matrixStack = new ArrayList2<ClipRectangle>();
        // Both stacks start with one entry, the identity matrix and blend mode 0, so the first
        // shape and the first gs have a top to read and replace.
        this.matrixStack.push(new ClipRectangle(1.f, 0.f, 0.f, 1.f, 0.f, 0.f));
        this.blendModeStack = new ArrayList2<Integer>();
        this.blendModeStack.push(0);
        this.activeForms = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        processOperators(pdfPage, operators, resourceManager);
    }

    /**
     * Returns false on every path. index counts operators from 1 within the stream being walked,
     * so a form's operators are numbered from 1 again on recursion. The nine tryCast results are
     * tested in the order of the if chain below, so an operator matching several types takes the
     * first matching branch.
     */
    private boolean processOperators(PdfPage pdfPage, OperatorCollection operators, FontSet resourceManager) {
        int index = 1;

        // Holds the most recent InlineImageData operator; the InlineImageDataOperator branch reads
        // its parameters, so that operator needs an InlineImageData earlier in the same stream.
        InlineImageData inlineImageData = null;

        // The page rotation is normalized once per stream and added to each shape's own angle.
        int rotation = CharClassifier.normalizeAngle(pdfPage.getRotation());
        Iterator iterator = operators.getIterator();
        while (iterator.hasNext()) {
            ContentOperator operator = (ContentOperator) iterator.next();
            SaveState saveState = ValueConverter.tryCast(operator, SaveState.class);
            RestoreState restoreState = ValueConverter.tryCast(operator, RestoreState.class);
            ConcatenateMatrix concatMatrix = ValueConverter.tryCast(operator, ConcatenateMatrix.class);
            XObjectOperator xObject = ValueConverter.tryCast(operator, XObjectOperator.class);
            SetGraphicsState graphicsState = ValueConverter.tryCast(operator, SetGraphicsState.class);
            SetFillColorSpace fillColorSpace = ValueConverter.tryCast(operator, SetFillColorSpace.class);
            SetStrokeColor setStrokeColor = ValueConverter.tryCast(operator, SetStrokeColor.class);
            InlineImageDataOperator inlineImageDataOperator = ValueConverter.tryCast(operator, InlineImageDataOperator.class);
            InlineImageData inlineImageData0 = ValueConverter.tryCast(operator, InlineImageData.class);

            if (saveState != null) {
                // A copy is pushed so that cm operators after the save change only the new top,
                // and the matching restore brings back the earlier matrix and blend mode together.
                matrixStack.push(matrixStack.peek().copy());
                blendModeStack.push(blendModeStack.peek());
            } else if (restoreState != null) {
                // Pops both stacks together, keeping them at the depth they had before the
                // matching save.
                matrixStack.pop();
                blendModeStack.pop();
            } else if (concatMatrix != null) {
                ClipRectangle rectangle = new ClipRectangle(
                        (float) (concatMatrix.getMatrix().getA()),
                        (float) (concatMatrix.getMatrix().getB()),
                        (float) (concatMatrix.getMatrix().getC()),
                        (float) (concatMatrix.getMatrix().getD()),
                        (float) (concatMatrix.getMatrix().getE()),
                        (float) (concatMatrix.getMatrix().getF()));
                // The operand matrix is combined into the current top in place rather than pushed,
                // so its effect lasts until the restore that pops this entry. The continue skips
                // the shared index++ at the bottom, which is done just above instead.
                matrixStack.peek().concatenate(rectangle);
                index++;
                continue;
            } else if (graphicsState != null) {
                // The gs name is looked up in the current resources' ExtGState dictionary; if that
                // dictionary, the name or its BM entry is missing, the blend mode stays as it is.
                if (resourceManager.getResourceDictionary().containsKey("ExtGState")) {
                    PdfDictionary resourcesDict = resourceManager.getResourceDictionary().getObject("ExtGState").toDictionary();
                    if (resourcesDict.containsKey(graphicsState.getName())) {
                        PdfDictionary pdfFontDict = resourcesDict.get(graphicsState.getName()).toDictionary();
                        if (pdfFontDict.containsKey("BM")) {
                            PdfObject pdfBlend = pdfFontDict.getObject("BM");
                            // BM may be a single name or an array; for an array only its first
                            // item is used, and an empty array or a non-name first item leaves
                            // Normal. Example: BM [/Multiply /Screen] gives Multiply.
                            String blendName = "Normal";
                            if (pdfBlend.isArray()) {
                                if (pdfBlend.toArray().getCount() > 0 && pdfBlend.toArray().getItem(0).isName()) {
                                    blendName = pdfBlend.toArray().getItem(0).toName().getNameValue();
                                }
                            } else if (pdfBlend.isName()) {
                                blendName = pdfBlend.toName().getNameValue();
                            }
                            // The name is parsed into the BlendMode enum and its int value
                            // replaces the top entry, so the change lasts until the next restore
                            // pops it.
                            int blendMode = (int) Enums.parse(ValueConverter.typeOf(BlendMode.class), blendName);
                            blendModeStack.pop();
                            blendModeStack.push(blendMode);
                        }
                    }
                }
            } else if (xObject != null) {
                // Image XObjects are checked before forms, so a name found in both the image and
                // the form resources is drawn as an image.
                if (hasXObject(resourceManager, xObject.getName())) {
                    int mode = blendModeStack.peek();
                    ImageResource image = resourceManager.getImages().getImage(xObject.getName());
                    double localX = 0, localY = 0, cumulativeScaleX = 0, cumulativeScaleY = 0;
                    int widthPixels = 0, heightPixels = 0;
                    float localAngle = 0;
                    // getBounds returns its seven results through one-element arrays, which are
                    // then copied into the locals.
                    double[] localY_v = new double[1];
                    double[] localX_v = new double[1];
                    int[] heightPixels_v = new int[1];
                    int[] widthPixels_v = new int[1];
                    double[] cumulativeScaleX_v = new double[1];
                    double[] cumulativeScaleY_v = new double[1];
                    float[] localAngle_v = new float[1];
                    getBounds(image, localY_v, localX_v, heightPixels_v, widthPixels_v, cumulativeScaleX_v, cumulativeScaleY_v, localAngle_v);
                    localY = localY_v[0];
                    localX = localX_v[0];
                    heightPixels = heightPixels_v[0];
                    widthPixels = widthPixels_v[0];
                    cumulativeScaleX = cumulativeScaleX_v[0];
                    cumulativeScaleY = cumulativeScaleY_v[0];
                    localAngle = localAngle_v[0];
                    // The shape is built from its own copy of the current matrix, so later cm
                    // operators on the top entry do not alter it.
                    ClipRectangle clipRectangle = matrixStack.peek().copy();
                    RenderingContext stream = new RenderingContext(
                            pdfPage, image,
                            localX, localY, cumulativeScaleX, cumulativeScaleY, widthPixels, heightPixels,
                            new StepOptions(mode),
                            CharClassifier.fromAngle(rotation + localAngle),
                            new Matrix(clipRectangle.getValues()),
                            false, xObject);
                    // Only this branch stamps the operator position onto the shape; inline and
                    // pattern shapes are left without it.
                    stream.index = index;
                    this.shapes.addShape(stream);
                } else if (hasFormResource(resourceManager, xObject.getName())) {
                    AppearanceStream formXObject = resourceManager.getForms().getForm(xObject.getName());
                    // A form whose stream has no Resources entry draws with the resources of the
                    // stream that calls it.
                    FontSet childResourceManager = resourceManager;
                    if (formXObject.streamObject.toStream().containsKey("Resources")) {
                        childResourceManager = formXObject.getResources();
                    }
                    // The form's Matrix is applied to a copy of the current matrix, so the
                    // caller's top entry is untouched; with no Matrix the form uses the caller's
                    // matrix as is.
                    ClipRectangle rect = matrixStack.peek().copy();
                    if (formXObject.getFormMatrix() != null) {
                        ClipRectangle matrixXObjectRectangle =
                                new ClipRectangle(
                                        (float) formXObject.getFormMatrix().getA(),
                                        (float) formXObject.getFormMatrix().getB(),
                                        (float) formXObject.getFormMatrix().getC(),
                                        (float) formXObject.getFormMatrix().getD(),
                                        (float) formXObject.getFormMatrix().getE(),
                                        (float) formXObject.getFormMatrix().getF());
                        rect.concatenate(matrixXObjectRectangle);
                    }
                    Object formStream = formXObject.streamObject;
                    // add returns false when this stream object is already in the set, so a form
                    // already being walked is skipped and the recursion ends.
                    if (activeForms.add(formStream)) {
                        try {
                            // The finally block pops the pushed matrix and releases the form even
                            // when the nested walk throws, so the stack depth and the guard set
                            // return to what they were. Only the matrix stack gets a new entry
                            // here; the blend stack is shared with the form's operators.
                            matrixStack.push(rect);
                            processOperators(pdfPage, formXObject.getOperators(), childResourceManager);
                        } finally {
                            matrixStack.pop();
                            activeForms.remove(formStream);
                        }
                    }
                }
            } else if (fillColorSpace != null) {
                // Color space changes produce no shapes.
            } else if (setStrokeColor != null) {
                // A stroke colour that names a pattern may add image shapes; see processPattern.
                processPattern(pdfPage, setStrokeColor);
            } else if (inlineImageData0 != null) {
                // Kept until the data operator that follows it.
                inlineImageData = inlineImageData0;
            } else if (inlineImageDataOperator != null) {
                // The image is decoded through a new ProcessingContext built from the document
                // source and the page dictionary, with the inline parameters pushed onto its
                // parameter stack before extractImage runs.
                InlineImageParams inlineImageParams = (InlineImageParams) inlineImageData.getParameters();
                InlineImageOperator inlineImageOperator = (InlineImageOperator) inlineImageDataOperator.getImageOperator();

                ProcessingContext processingContext = new ProcessingContext(pdfPage.document.getSource(), pdfPage.getPageDict(), new RenderCache());
                processingContext.getParameterStack().push(inlineImageParams);
                // extractImage receives the resources of the stream being walked, which are a
                // form's own resources when inside one.
                PdfContentStream imageContentStream = inlineImageOperator.extractImage(processingContext, resourceManager);
                ImageResource image = new ImageResource(imageContentStream);

                int mode = blendModeStack.peek();
                // Built from the current top matrix values at the moment the image data operator
                // is reached.
                Matrix matrix = new Matrix(matrixStack.peek().getValues());

                double localX = 0, localY = 0, cumulativeScaleX = 0, cumulativeScaleY = 0;
                int widthPixels = 0, heightPixels = 0;
                float localAngle = 0;
                double[] localY_v = new double[1];
                double[] localX_v = new double[1];
                int[] heightPixels_v = new int[1];
                int[] widthPixels_v = new int[1];
                double[] cumulativeScaleX_v = new double[1];
                double[] cumulativeScaleY_v = new double[1];
                float[] localAngle_v = new float[1];
                getBounds(image, localY_v, localX_v, heightPixels_v, widthPixels_v, cumulativeScaleX_v, cumulativeScaleY_v, localAngle_v);
                localY = localY_v[0];
                localX = localX_v[0];
                heightPixels = heightPixels_v[0];
                widthPixels = widthPixels_v[0];
                cumulativeScaleX = cumulativeScaleX_v[0];
                cumulativeScaleY = cumulativeScaleY_v[0];
                localAngle = localAngle_v[0];

                // This shape gets true and the InlineImageData object, where the XObject branch
                // passes false and the XObject operator.
                RenderingContext shape = new RenderingContext(
                        pdfPage,
                        image,
                        localX, localY, cumulativeScaleX, cumulativeScaleY, widthPixels, heightPixels,
                        new StepOptions(mode),
                        CharClassifier.fromAngle(rotation + localAngle),
                        matrix,
                        true,
                        inlineImageData);
                this.shapes.addShape(shape);
            }
            index++;
        }
        return false;
    }

    /**
     * Derives placement from the top matrix [a b c d e f]: cumulativeScaleX is sqrt(a² + b²),
     * cumulativeScaleY is sqrt(c² + d²), and the origin is (e, f). All results go out through the
     * one-element arrays.
     */
    private void getBounds(ImageResource image,
                           double[] localY, double[] localX,
                           int[] heightPixels, int[] widthPixels,
                           double[] cumulativeScaleX, double[] cumulativeScaleY,
                           float[] localAngle) {
        ClipRectangle clipRectangle = matrixStack.peek();
        cumulativeScaleX[0] = MathUtils.sqrt(MathUtils.pow(clipRectangle.getValues()[0], 2.0) + MathUtils.pow(clipRectangle.getValues()[1], 2.0));
        cumulativeScaleY[0] = MathUtils.sqrt(MathUtils.pow(clipRectangle.getValues()[2], 2.0) + MathUtils.pow(clipRectangle.getValues()[3], 2.0));
        double width = image.getWidth();
        double height = image.getHeight();
        localX[0] = clipRectangle.getValues()[4];
        localY[0] = clipRectangle.getValues()[5];
        // Each pixel count is the image size times 72 divided by the matching scale, floored.
        // Example: a 300-pixel-wide image with a = 150 and b = 0 gives scale 150, and 300 × 72 ÷
        // 150 = 144.
        double localWidth0 = width * 72.0 / cumulativeScaleX[0]; // Dpi = 72
        double localHeight0 = height * 72.0 / cumulativeScaleY[0];
        widthPixels[0] = (int) MathUtils.floor(localWidth0);
        heightPixels[0] = (int) MathUtils.floor(localHeight0);
        // Multiplying the inverse of the scale-only matrix by the current matrix divides the
        // scales out before getAngle reads it. Example: a matrix whose a–d part is (0, 100, −100,
        // 0) has both scales 100, and its a–d part becomes (0, 1, −1, 0).
        Matrix localMatrix = new Matrix(cumulativeScaleX[0], 0.0, 0.0, cumulativeScaleY[0], 0.0, 0.0);
        Matrix renderedMatrix = localMatrix.invert().multiply(new Matrix(clipRectangle.getValues()));
        localAngle[0] = ProcessingContext.getAngle(renderedMatrix.getElements());
    }

    /**
     * Looks up the first operand as a pattern name in the page's own Pattern resources, not those
     * of any form being walked, and adds a shape for each image XObject in that pattern's
     * Resources. Placement comes from the pattern's Matrix alone; the matrix stack is not read,
     * only the blend stack.
     */
    private void processPattern(
            PdfPage pdfPage, SetStrokeColor setStrokeColor) {
        int rotation = CharClassifier.normalizeAngle(pdfPage.getRotation());
        int blendMode = blendModeStack.peek();
        // An operand list that is empty, a first operand that is not a name, or a name not listed
        // under Pattern adds nothing.
        if (setStrokeColor.getOperands().size() > 0) {
            PdfObject valuePdfObject = (PdfObject) ((OperandHolder) setStrokeColor.getOperands().get(0)).getValue();
            if (valuePdfObject != null && valuePdfObject.isName()) {
                String colorSpaceName = valuePdfObject.toName().getNameValue();
                if (pdfPage.getResourceManager().dictionary.containsKey("Pattern")) {
                    PdfDictionary resourcesDict = pdfPage.getResourceManager().dictionary.get("Pattern").toDictionary();
                    if (resourcesDict.containsKey(colorSpaceName)) {
                        PdfDictionary dictionary = resourcesDict.get(colorSpaceName).toDictionary();

                        if (dictionary != null) {
                            // Identity is the default; the Matrix entry replaces it only when it
                            // is an array of exactly six items.
                            float[] floats = new float[]{1, 0, 0, 1, 0, 0};
                            if (dictionary.containsKey("Matrix")) {
                                PdfObject primitive = dictionary.get("Matrix");
                                PdfArray array = primitive.toArray();
                                if (array != null && array.getCount() == 6) {
                                    for (int i = 0; i < array.getCount(); i++) {
                                        floats[i] = array.getItem(i).toNumber().toFloat();
                                    }
                                }
                            }

                            // Only the pattern's own XObject resources are searched, and entries
                            // that isImage rejects are skipped.
                            if (dictionary.containsKey("Resources")) {
                                PdfObject val = dictionary.get("Resources");
                                PdfDictionary patternResourceDict = val.toDictionary();
                                if (patternResourceDict != null) {
                                    if (patternResourceDict.containsKey("XObject")) {
                                        PdfDictionary xObjectsDictionary = patternResourceDict.get("XObject").toDictionary();
                                        Iterator enumerator = xObjectsDictionary.getKeys().keyIterator();
                                        while (enumerator.hasNext()) {
                                            String key = (String) enumerator.next();
                                            PdfObject xObjectDir = xObjectsDictionary.get(key);
                                            if (ImageResource.isImage(xObjectDir)) {
                                                ImageResource image = new ImageResource(xObjectDir.toStream());
                                                double localWidth = image.getWidth();
                                                double locateHeight = image.getHeight();

                                                double localX = floats[4];
                                                double localY = floats[5];
                                                // width and height are the image size scaled by the
                                                // matrix a and d entries, so widthPixels reduces to
                                                // 72 ÷ |a|. Example: a = 0.5 gives width equal to
                                                // half the image width and widthPixels = round(144)
                                                // = 144.
                                                double width = image.getWidth() * floats[0];
                                                double height = image.getHeight() * floats[3];
                                                int widthPixels = (int) MathUtils.round(MathUtils.abs(localWidth * 72.0 / width));
                                                int heightPixels = (int) MathUtils.round(MathUtils.abs(locateHeight * 72.0 / height));
                                                // The angle comes from the pattern matrix itself,
                                                // scale included, unlike getBounds, which divides
                                                // the scale out first.
                                                float localAngle = ProcessingContext.getAngle(floats);
                                                RenderingContext renderingContext = new RenderingContext(
                                                        pdfPage, image,
                                                        localX,
                                                        localY,
                                                        width, height, widthPixels, heightPixels,
                                                        new StepOptions(blendMode),
                                                        CharClassifier.fromAngle(rotation + localAngle),
                                                        new Matrix(floats),
                                                        false,
                                                        setStrokeColor);
                                                shapes.addShape(renderingContext);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the given resources list an image under this name.
     */
    private static boolean hasXObject(FontSet resourceManager, String name) {
        return resourceManager.getImages().contains(name);
    }

    /**
     * A form counts as present when getForm returns a non-null stream for the name.
     */
    private static boolean hasFormResource(FontSet resourceManager, String name) {
        AppearanceStream tmpxObject = resourceManager.getForms().getForm(name);
        return tmpxObject != null;
    }
}
