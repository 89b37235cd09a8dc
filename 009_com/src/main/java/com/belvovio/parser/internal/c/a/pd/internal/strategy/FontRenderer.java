/*
 * At class load, builds one object reflectively from a fixed list of candidate classes, and then
 * hands every render request to that object. The first static block tries each candidate through
 * ReflectiveFactory and keeps the object made for the last one accepted. It throws if none is
 * accepted, so a loaded FontRenderer always holds a non-null instance. The render methods turn the
 * text into bytes and XOR each byte with a constant. They then pack the nine values into an Object
 * array and pass it to that object's equals method. The static initializers run in the order they
 * appear, so the candidate scan finishes before xorKey is assigned.
 */
package com.belvovio.parser.internal.c.a.pd.internal.strategy;

import com.belvovio.parser.internal.pdf.annotations.Marker;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeD;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeE;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeF;
import com.belvovio.parser.internal.pdf.annotations.ActionContext;
import com.belvovio.parser.internal.pdf.annotations.AnnotationBase3;
import com.belvovio.parser.internal.pdf.annotations.FieldOptions;
import com.belvovio.parser.internal.pdf.annotations.PageElements;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeK;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeL;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeM;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeN;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeO;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeP;
import com.belvovio.parser.internal.pdf.annotations.AppearanceDictionary;
import com.belvovio.parser.internal.pdf.annotations.PdfNodeR;
import com.belvovio.parser.internal.pdf.annotations.Element2;
import com.belvovio.parser.internal.pdf.annotations.BlendMode;
import com.belvovio.parser.internal.pdf.annotations.BorderStyle;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeD;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeE;
import com.belvovio.parser.internal.pdf.annotations.Shading;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeG;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeH;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeI;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeJ;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeK;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeL;
import com.belvovio.parser.internal.pdf.annotations.ButtonAnnotation;
import com.belvovio.parser.internal.pdf.annotations.BorderStyle2;
import com.belvovio.parser.internal.pdf.annotations.CaptionPosition;
import com.belvovio.parser.internal.pdf.annotations.WidgetAnnotation;
import com.belvovio.parser.internal.pdf.annotations.LineBreakMode;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeR;
import com.belvovio.parser.internal.pdf.annotations.Cell2;
import com.belvovio.parser.internal.pdf.annotations.CellCollection;
import com.belvovio.parser.internal.pdf.annotations.PageA4;
import com.belvovio.parser.internal.pdf.annotations.CgmGraphic;
import com.belvovio.parser.internal.pdf.annotations.CellContent;
import com.belvovio.parser.internal.pdf.annotations.TextCharacters;
import com.belvovio.parser.internal.pdf.annotations.AnnotationColors;
import com.belvovio.parser.internal.pdf.annotations.RadioButtonField;
import com.belvovio.parser.internal.pdf.annotations.PdfFormConstants;
import com.belvovio.parser.internal.pdf.annotations.PdfRenderOptions;
import com.belvovio.parser.internal.pdf.annotations.PdfDocument;
import com.belvovio.parser.internal.pdf.annotations.FormFieldActions;
import com.belvovio.parser.internal.pdf.annotations.PdfFormFieldBase;
import com.belvovio.parser.internal.pdf.annotations.DocumentInfo2;
import com.belvovio.parser.internal.pdf.annotations.LoggingPdfDocument;
import com.belvovio.parser.internal.pdf.annotations.PdfAnnotationBase;
import com.belvovio.parser.internal.pdf.annotations.EmbeddedFileCollection;
import com.belvovio.parser.internal.pdf.annotations.EpubPageOptions;
import com.belvovio.parser.internal.pdf.annotations.EpubOptions;
import com.belvovio.parser.internal.pdf.annotations.ExcelOptions;
import com.belvovio.parser.internal.pdf.annotations.ExplicitDestination;
import com.belvovio.parser.internal.pdf.annotations.DestinationFitType;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeAO;
import com.belvovio.parser.internal.pdf.annotations.TriState;
import com.belvovio.parser.internal.pdf.annotations.PdfDefaultObject;
import com.belvovio.parser.internal.pdf.annotations.ResourceUsage;
import com.belvovio.parser.internal.pdf.annotations.FormField;
import com.belvovio.parser.internal.pdf.annotations.LoggingPdfObject;
import com.belvovio.parser.internal.pdf.annotations.FileAttachmentAnnotation;
import com.belvovio.parser.internal.pdf.annotations.CompressionType;
import com.belvovio.parser.internal.pdf.annotations.FileSpecification;
import com.belvovio.parser.internal.pdf.annotations.ExternalFileAction;
import com.belvovio.parser.internal.pdf.annotations.AnnotationIcon;
import com.belvovio.parser.internal.pdf.annotations.AnnotationIconNames;
import com.belvovio.parser.internal.pdf.annotations.ChoiceField;
import com.belvovio.parser.internal.pdf.annotations.EllipseAppearance;
import com.belvovio.parser.internal.pdf.annotations.ColorSpaceBase;
import com.belvovio.parser.internal.pdf.annotations.Color2;
import com.belvovio.parser.internal.pdf.annotations.ColorSpaceName;
import com.belvovio.parser.internal.pdf.annotations.ImageColorType;
import com.belvovio.parser.internal.pdf.annotations.FitMode;
import com.belvovio.parser.internal.pdf.annotations.RenderSettings;
import com.belvovio.parser.internal.pdf.annotations.ComboBoxWidget;
import com.belvovio.parser.internal.pdf.annotations.PdfObjectBase;
import com.belvovio.parser.internal.pdf.annotations.AnnotationBase;
import com.belvovio.parser.internal.pdf.annotations.StepOptions;
import com.belvovio.parser.internal.pdf.annotations.DispositionType;
import com.belvovio.parser.internal.pdf.annotations.LineEnding;
import com.belvovio.parser.internal.pdf.annotations.DeleteAction;
import com.belvovio.parser.internal.pdf.annotations.ShadingMode;
import com.belvovio.parser.internal.pdf.annotations.FieldRefFilter;
import com.belvovio.parser.internal.pdf.annotations.EncryptionAlgorithm;
import com.belvovio.parser.internal.pdf.annotations.PageLabel;
import com.belvovio.parser.internal.pdf.annotations.IntPoint;
import com.belvovio.parser.internal.pdf.annotations.DefaultAppearance;
import com.belvovio.parser.internal.pdf.annotations.CurrentDirectoryHolder;
import com.belvovio.parser.internal.pdf.annotations.DestinationIterable;
import com.belvovio.parser.internal.pdf.annotations.DestinationConverter;
import com.belvovio.parser.internal.pdf.annotations.ReadingDirection;
import com.belvovio.parser.internal.pdf.annotations.DocumentPermission;
import com.belvovio.parser.internal.pdf.annotations.ResourceHolder;
import com.belvovio.parser.internal.pdf.annotations.SourceWrapper;
import com.belvovio.parser.internal.pdf.annotations.FileSpecification2;
import com.belvovio.parser.internal.pdf.annotations.FitBoundsDestination;
import com.belvovio.parser.internal.pdf.annotations.FitBoundsHorizontalDestination;
import com.belvovio.parser.internal.pdf.annotations.FitBoundsVerticalDestination;
import com.belvovio.parser.internal.pdf.annotations.FitDestination;
import com.belvovio.parser.internal.pdf.annotations.FitHorizontalDestination;
import com.belvovio.parser.internal.pdf.annotations.FitRectangleDestination;
import com.belvovio.parser.internal.pdf.annotations.FitVerticalDestination;
import com.belvovio.parser.internal.pdf.annotations.Placeholder;
import com.belvovio.parser.internal.pdf.annotations.Appearance;
import com.belvovio.parser.internal.pdf.annotations.FolderFileSpecification;
import com.belvovio.parser.internal.pdf.annotations.Font2;
import com.belvovio.parser.internal.pdf.annotations.FontBase;
import com.belvovio.parser.internal.pdf.annotations.FontCollection;
import com.belvovio.parser.internal.pdf.annotations.FontState;
import com.belvovio.parser.internal.pdf.annotations.FontLoader;
import com.belvovio.parser.internal.pdf.annotations.FontStyleBase;
import com.belvovio.parser.internal.pdf.annotations.FontStyle;
import com.belvovio.parser.internal.pdf.annotations.FontSubsetMode;
import com.belvovio.parser.internal.pdf.annotations.PaginationFooter;
import com.belvovio.parser.internal.pdf.annotations.FormFieldCollection;
import com.belvovio.parser.internal.pdf.annotations.ResourceMode;
import com.belvovio.parser.internal.pdf.annotations.BaseNamedNode;
import com.belvovio.parser.internal.pdf.annotations.FreeTextAnnotation;
import com.belvovio.parser.internal.pdf.annotations.FreeTextIntent;
import com.belvovio.parser.internal.pdf.annotations.GoToAction;
import com.belvovio.parser.internal.pdf.annotations.GoToRemoteAction;
import com.belvovio.parser.internal.pdf.annotations.UriAction;
import com.belvovio.parser.internal.pdf.annotations.GraphicsState;
import com.belvovio.parser.internal.pdf.annotations.EmptyMarker;
import com.belvovio.parser.internal.pdf.annotations.PdfTypeFF;
import com.belvovio.parser.internal.pdf.annotations.HeaderArtifact;
import com.belvovio.parser.internal.pdf.annotations.ArtifactBox;
import com.belvovio.parser.internal.pdf.annotations.ListFormat2;
import com.belvovio.parser.internal.pdf.annotations.ElementBase;
import com.belvovio.parser.internal.pdf.annotations.TransparencyPainter;
import com.belvovio.parser.internal.pdf.annotations.TextAlignment;
import com.belvovio.parser.internal.pdf.annotations.HtmlVersion;
import com.belvovio.parser.internal.pdf.annotations.NameToken;
import com.belvovio.parser.internal.pdf.annotations.HtmlSaveOptions;
import com.belvovio.parser.internal.pdf.annotations.OutputTarget;
import com.belvovio.parser.internal.pdf.annotations.DocumentConverter;
import com.belvovio.parser.internal.pdf.annotations.PaginationArtifact;
import com.belvovio.parser.internal.pdf.annotations.ArtifactCollection;
import com.belvovio.parser.internal.pdf.annotations.PaginationArtifact2;
import com.belvovio.parser.internal.pdf.annotations.ValueField;
import com.belvovio.parser.internal.pdf.annotations.ActionContainer;
import com.belvovio.parser.internal.pdf.annotations.ContentCollection;
import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.LogSupport;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.engine.EngineStrategy;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.TextDefaults;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Has only static members and needs no instance of its own; all state is set once while the class
 * initializes.
 */
public class FontRenderer {

    /**
     * The logger is obtained under DefaultFontStrategy's class name, not this class's name, so its
     * records appear under that name.
     */
    private static final Logger logger = LogSupport.getLogger(DefaultFontStrategy.class.getName());
    /**
     * Five fixed bytes, assigned in the second static block; render passes this array as the
     * font-name bytes whenever no font name is given.
     */
    private static final byte[] xorKey;

    /**
     * Written only by the first static block, which may overwrite it once for each accepted
     * candidate; render calls equals on it, and the null check after the scan guarantees it is
     * set.
     */
    private static Object instance;
    /**
     * The signature a candidate's public static method must accept. ReflectiveFactory checks that
     * each of its parameter types is assignable from the entry here. A primitive slot therefore
     * needs exactly that primitive, because isAssignableFrom on primitives matches only the
     * identical type. A String slot also accepts a supertype such as Object or CharSequence.
     */
    private static final Class<?>[] methodParamTypes = new Class[] {
            float.class,
            int.class,
            float.class,
            String.class,
            String.class,
            String.class,
            float.class,
            boolean.class };
    /**
     * Seven long constants, read only by the first static block, which combines them with long
     * multiplication and addition into three locals.
     */
    private static final long[] _ivals = { 28892064699741297L, 250L, 2739810463524684970L, 5494523165219191046L, 108264880984851748L, 25L, 42L };

    /**
     * Candidates are tried in this order and each accepted one replaces the previous instance, so
     * the last accepted entry wins. DefaultFontStrategy is listed twice; if it is accepted, each
     * listing creates its own object. Interfaces and abstract types in the list are rejected by
     * ReflectiveFactory before any reflection on constructors.
     */
    static Class<?>[] classes = { DefaultFontStrategy.class, Marker.class, PdfNodeD.class,
            PdfNodeE.class, PdfNodeF.class, ActionContext.class, AnnotationBase3.class, FieldOptions.class,
            PageElements.class, PdfNodeK.class, PdfNodeL.class, PdfNodeM.class,
            PdfNodeN.class, PdfNodeO.class, PdfNodeP.class,
            AppearanceDictionary.class, PdfNodeR.class, DocumentConverter.class, PaginationArtifact.class,
            ArtifactCollection.class, PaginationArtifact2.class, ValueField.class, ActionContainer.class,
            ContentCollection.class, Element2.class, BlendMode.class, BorderStyle.class, PdfTypeD.class, PdfTypeE.class,
            Shading.class, PdfTypeG.class, PdfTypeH.class, PdfTypeI.class, PdfTypeJ.class, PdfTypeK.class, PdfTypeL.class, ButtonAnnotation.class, BorderStyle2.class,
            CaptionPosition.class, WidgetAnnotation.class, LineBreakMode.class, PdfTypeR.class, Cell2.class,
            CellCollection.class, PageA4.class, CgmGraphic.class, AnnotationColors.class, CellContent.class,
            TextCharacters.class, RadioButtonField.class,
            ChoiceField.class, EllipseAppearance.class, ColorSpaceBase.class,
            Color2.class, ColorSpaceName.class, ImageColorType.class,
            FitMode.class, RenderSettings.class, PdfObjectBase.class,
            ComboBoxWidget.class, AnnotationBase.class, StepOptions.class,
            DispositionType.class, LineEnding.class, DeleteAction.class, ShadingMode.class, FieldRefFilter.class,
            EncryptionAlgorithm.class, PageLabel.class, IntPoint.class, DefaultAppearance.class,
            CurrentDirectoryHolder.class, DestinationIterable.class, DestinationConverter.class, ReadingDirection.class, DocumentPermission.class,
            PdfFormConstants.class, PdfRenderOptions.class, PdfDocument.class, FormFieldActions.class,
            PdfFormFieldBase.class, DocumentInfo2.class, LoggingPdfDocument.class, PdfAnnotationBase.class,
            EmbeddedFileCollection.class, EpubPageOptions.class, EpubOptions.class, ExcelOptions.class,
            ExplicitDestination.class, DestinationFitType.class, PdfTypeAO.class, TriState.class, PdfDefaultObject.class,
            ResourceUsage.class, FormField.class, LoggingPdfObject.class, FileAttachmentAnnotation.class,
            CompressionType.class, FileSpecification.class, ExternalFileAction.class, AnnotationIcon.class,
            AnnotationIconNames.class, ResourceHolder.class, SourceWrapper.class, FileSpecification2.class,
            FitBoundsDestination.class, FitBoundsHorizontalDestination.class, FitBoundsVerticalDestination.class,
            FitDestination.class, FitHorizontalDestination.class, FitRectangleDestination.class, FitVerticalDestination.class,
            Placeholder.class, Appearance.class, FolderFileSpecification.class, Font2.class, FontBase.class,
            FontCollection.class, FontState.class, FontLoader.class, FontStyleBase.class,
            FontStyle.class, FontSubsetMode.class, PaginationFooter.class, FormFieldCollection.class, BaseNamedNode.class,
            ResourceMode.class, FreeTextAnnotation.class, FreeTextIntent.class, GoToAction.class, GoToRemoteAction.class,
            UriAction.class, GraphicsState.class, EmptyMarker.class, PdfTypeFF.class, HeaderArtifact.class, ArtifactBox.class,
            ListFormat2.class, ElementBase.class, TransparencyPainter.class, TextAlignment.class, HtmlVersion.class,
            NameToken.class, HtmlSaveOptions.class, OutputTarget.class, EngineStrategy.class, LegacyStrategy.class,
            DefaultFontStrategy.class, CheckStrategy.class, ReflectiveFactory.class, DefaultStrategy.class, ThresholdStrategy.class,
            StrategySelector.class, ThreadStrategyState.class, ExtendedStrategy.class, BaseStrategy.class, ShortStrategy.class,
            WideStrategy.class, ModernStrategy.class, StandardStrategy.class, CompactStrategy.class };

    static {
        // Stops records from this logger going to its parent's handlers, such as a root console
        // handler, so the INFO records logged during the scan reach only handlers attached
        // directly to this logger.
        logger.setUseParentHandlers(false);
        long val1 = _ivals[0]*(_ivals[1]) + 2L;
        long val2 = _ivals[2]+(_ivals[3]);
        long val3 = _ivals[4]*(_ivals[5])+_ivals[6];
        // The constructor signature a candidate must expose: a public constructor with four
        // parameters, each assignable from long, which in practice means long itself. The object
        // is then created through the no-argument constructor, so an accepted candidate needs both
        // constructors.
        Class[] paramTypes = {long.class, long.class, long.class, long.class};
        // The last listed class with a matching public constructor and public static method becomes the instance
        for (Class<?> candidate : classes) {
            // A new one-element holder for each candidate, because tryInstantiate throws
            // InvalidStateException when it finds a matching constructor and the holder is already
            // filled.
            Object[] result = new Object[1];
            try {
                // True only after the class passed the constructor check and the static-method
                // check and an object was created into result[0].
                if (ReflectiveFactory.tryInstantiate(paramTypes, result, methodParamTypes, candidate)) {
                    instance = result[0];
                }
            } catch (InstantiationException e) {
                logger.log(Level.INFO, "Exception occur", e);
            } catch (IllegalAccessException e) {
                logger.log(Level.INFO, "Exception occur", e);
            }
        }
        // No candidate was accepted. Throwing from a static initializer fails class
        // initialization: the first use of FontRenderer gets ExceptionInInitializerError and later
        // uses get NoClassDefFoundError.
        if (instance == null)
        {
            throw new InvalidStateException();
        }
    }

    static {
        // Assigned in its own block after the candidate scan; the array is never changed here and
        // is handed to the receiving object as is.
        xorKey = new byte[] { (byte) 0xe0, (byte) 0xd3, (byte) 0xc8, (byte) 0xc0,
                (byte) 0xcd };
    }

    /**
     * Convenience entry: scaling on, the shared default text, font size 12, and zero for both
     * maximum width and maximum height. The zeros are passed through unchanged in the packed
     * arguments.
     */
    public static void renderDefault(Object cgmImage) {
        render(cgmImage, true, TextDefaults.defaultText, 12f, 0, 0);
    }

    /**
     * Gets its result only through side effects of the resolved instance: the boolean from equals
     * is ignored, and nothing is returned to the caller. Argument order and boxing in the packed
     * array are the contract with the receiver.
     */
    public static void render(final Object cgmImage, final boolean needsScaling,
                              final String text,
                              final float fontSize, final int maxWidth, final int maxHeight) {
        // Used only as ival/417 when packing, which is integer division 417/417 = 1.
        int ival = 417;
        // The text is encoded by CodePageDecoder's code page, and the byte array it returns is
        // rewritten in place by the loop below.
        byte[] textBytes = CodePageDecoder.getInstance().getBytes(text);
        for (int i = 0; i < textBytes.length; i++)
        {
            // The byte is sign-extended to int before the XOR, and the cast back keeps only the
            // low eight bits, so in effect each byte is XORed with 0xA1. For example, 0x30 becomes
            // 0x91, and 0xFF (int -1) becomes 0xFFFFFE5E, which casts to 0x5E.
            int value = textBytes[i];
            value ^= 0x1A1;
            textBytes[i] = (byte)(value);
        }
        String fontName = null;
        byte[] fontNameBytes;
        if (fontName == null) {
            // The shared static array is passed by reference with no copy, so any change the
            // receiving object makes to it is seen by every later call.
            fontNameBytes = xorKey;
        } else {
            fontNameBytes = CodePageDecoder.getInstance().getBytes(fontName);
            for (int i = 0; i < fontNameBytes.length; i++) {
                int value = fontNameBytes[i];
                value = value & 0xff;
                final int newValue = value ^ 0x1A1;
                fontNameBytes[i] = (byte) newValue;
            }
        }
        // Order is image, scaling flag as Boolean, encoded text, font size as Float, maximum width
        // and height as Integer, font-name bytes, then ival/417 = 1 and the literal 1, both as
        // Integer. The receiver's equals must unpack exactly this layout. Reordering or changing a
        // type still compiles but breaks that contract.
        Object[] paramVals = {cgmImage, needsScaling, textBytes, fontSize, maxWidth, maxHeight, fontNameBytes, ival/417, 1};
        // The resolved instance receives the arguments through equals
        instance.equals(paramVals);
    }
}
