/*
 * Builds the set of binding objects for an HtmlDocument by registering each one with the settings
 * base this class extends. The constructor only forwards the document to SettingsBase. getName
 * reports a fixed identifier. defineMembers constructs every binding from getSettings() and passes
 * it to the inherited add method in one written sequence. Because each binding takes the settings
 * when it is constructed, getSettings() must already return what the bindings need by the time
 * defineMembers runs. The class declares no fields, so anything shared between these calls lives
 * in SettingsBase.
 */
package com.belvovio.parser.internal.names.dom;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEColorMatrixAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEDistantLightAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEFuncBAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEComponentTransferAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEFuncAAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FeDiffuseLightingMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FeCompositeMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FeDisplacementMapMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgFeConvolveMatrixDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgFeFloodDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgFeTurbulenceDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEGaussianBlurBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FeFuncRProcessor;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEOffsetBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FETileBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEPointLightBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FESpotLightElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEMergeNodeBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEImageBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEMorphologyBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FEMergeBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgFeSpecularLightingMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgLineMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgIccColorMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgFilterMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgGraphicsElementPeer;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegLinetoAbsPeer;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegCurvetoCubicSmoothRelPeer;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CubicRelCurvetoHandler;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PathSegCurvetoCubicSmoothAbsMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PathSegCurvetoQuadraticSmoothRelMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PolylineElementMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PatternElementMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PathSegLinetoRelMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PathSegBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PolygonElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PathSegLinetoVerticalAbsBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PointBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PathSegMovetoAbsBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegLinetoVerticalRelMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegMovetoRelMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegListMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPointListBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgSwitchElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgSetElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPreserveAspectRatioBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgScriptElementPeer;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgStyleElementPeer;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgRadialGradientElementPeer;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgStringListBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgRenderingIntentBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgLengthBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgFilterPrimitiveAttributes;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgLengthListAttributes;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgGeometryElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgForeignObjectElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgGradientElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgGElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgImageElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgArcRelPathSegProperties;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgNumberProperties;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgLinearGradientProperties;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SVGNumberListPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegArcAbsMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgMPathElementMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgMatrixPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgStopElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgViewElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTextContentBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPaintProperty;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegLinetoHorizontalRelProperty;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegCurvetoQuadraticSmoothAbsProperty;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegClosePathProperty;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegCurvetoQuadraticRelProperty;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegLinetoHorizontalAbsBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgPathSegCurvetoCubicAbsBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.StyleSheetListBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.UrlSearchParamsBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.EventTargetBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.EntityReferenceBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.DOMImplementationBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.DomElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.EventListenerBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.DomDocumentFragmentBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FileReaderBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.XmlDocumentTypeBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.DocumentPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CharacterDataElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.EntityBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.XPathNSResolverBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.XPathNamespaceBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.XPathResultBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlCanvasBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlBaseBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.EventBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlBrElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlButtonElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlBodyElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlAppletElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlAddressElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlAreaElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgRectElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SVGSVGElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgRectAttributeBinder;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgStopAttributeBinder;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgViewAttributeBinder;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTransformListBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgSymbolBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTitleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgUseBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTSpanBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgUnitTypesInfo;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTextPathElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTextContentElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTextPositioningElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTextElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgTransformBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.XPathExpressionBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TypeInfoBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgZoomEventBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TreeWalkerBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.WindowEventBindings;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ShadowRootModeBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.UrlBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TextNodeBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ShadowRootBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TimeEventBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlParamElementAccessors;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlOptGroupElementAccessors;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.LinkElementProperties;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ObjectElementMapper;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ParagraphElementProperties;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.MapElementProperties;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.OptionsCollectionBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ModElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.MenuElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.OListElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.MetaElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlOptionElementAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TextAreaElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TableColBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.PreBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TableCellElementBindings;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlTableSectionElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlQuoteElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TableRowElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.StyleElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlScriptElementMap;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlTableCaptionElementMap;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SelectElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TableElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ProcessingInstructionBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.NodeListPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlAnchorElementBindings;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FontElementMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FrameElementMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlEmbedElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlCollectionBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlAbbrElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlFormElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlDListElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlFontElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlDivElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HTMLDataListElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.DocumentTypeBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HTMLDirectoryElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HTMLFieldSetElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HTMLLegendElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlMarqueeElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HTMLFrameSetElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ImageElementMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlLabelElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlHrElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlLiElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlHtmlElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlHeadElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlIFrameElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlHeadingElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlIsIndexElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CanvasContextBindings;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgCircleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedNumberListBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgCssRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedPreserveAspectRatioBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedNumberBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedRectBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedPathDataBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimationElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.AttrBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CSSCharsetRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssStyleDeclarationBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssImportRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssPageRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.BlobBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssPrimitiveValueBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.TextNodeBinding2;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssRuleListBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssPropertyBinder;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssMediaRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssStyleRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlUListElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.NodeIteratorBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.Path2DBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.HtmlUnknownElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.NotationPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.NamedNodeMapPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ImageDataPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.NodeFilterPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.LocationPrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.NodePrototype;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.AnimatedLengthListBridge;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.AnimatedAngleBridge;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.RgbColorBridge;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.AnimateTransformBridge;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.AnimatedIntegerBridge;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.RectBridge;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.AnimatedEnumerationBridge;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.AnimateBridge;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnchorBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimateMotionBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAngleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedBooleanBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgClipPathBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedTransformListBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedLengthBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgAnimatedStringBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.DomExceptionBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssUnknownRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CounterBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CanvasGradientBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssValueListBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CanvasPatternBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssValueBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CommentBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SVGFEBlendElementBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SVGElementInstanceBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SVGColorProfileRuleBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SVGDocumentBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgExceptionAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgColorAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgEllipseElementAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgDefsElementAdapter;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.ComponentTransferFunctionElementMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.DescElementMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CursorElementMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.SvgElementMapping;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FeFuncGProcessor;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.FeDropShadowProcessor;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CharacterDataBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.CssStyleSheetBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.DomImplementationBinding;
import com.belvovio.parser.internal.c.a.pd.internal.bindings.QuadraticAbsCurvetoHandler;

/**
 * Declares no fields and overrides only getName and defineMembers, next to a constructor that just
 * forwards its argument. How the added members are stored, looked up or applied, and when
 * defineMembers is invoked, is therefore decided in SettingsBase and not here.
 */
public class DomNameExtensions extends SettingsBase
{
	/**
	 * Accepts the HtmlDocument and passes it unchanged to SettingsBase. No binding is created at
	 * this point. The bindings exist only after defineMembers has run, so code that uses an
	 * instance right after construction sees none of the registrations below.
	 */
	public DomNameExtensions(HtmlDocument document)
	{
		// This super call is the only work the constructor does. Any check on the document,
		// including what happens when it is null, belongs to SettingsBase.
		super(document);
	}
	
	/**
	 * Always returns the same literal, whatever document was passed in. Its letter case differs
	 * from the class name: it reads DOM where the class has Dom. Any code that compares against
	 * this value has to use the string exactly as written, not one derived from the class name.
	 */
	@Override
	public String getName()
	{
		return "DOMNameExtensions";
	}
	
	/**
	 * Adds 254 bindings, one per statement, each created with a fresh new expression and its own
	 * getSettings() call, in the order written. Every call of this method constructs a complete
	 * new set. Whether a repeated registration is kept, replaced or rejected is up to add in
	 * SettingsBase. When adding another binding, import its class and write one more add(new
	 * X(getSettings())) statement of the same shape. Every entry here takes only the settings in
	 * its constructor.
	 */
	@Override
	public void defineMembers()
	{
		// The sequence opens with the bindings named for URLs, location, event targets and nodes,
		// before any element binding. If SettingsBase depends on insertion order, these are the
		// first entries it receives.
		add(new UrlSearchParamsBinding(getSettings()));
		add(new UrlBinding(getSettings()));
		add(new LocationPrototype(getSettings()));
		add(new EventTargetBinding(getSettings()));
		add(new NodePrototype(getSettings()));
		// DomElementBinding follows NodePrototype directly and comes before every binding named
		// after a particular HTML element. It keeps the general-to-specific order that the names
		// suggest.
		add(new DomElementBinding(getSettings()));
		// From here to HtmlUnknownElementBinding, the entries are named after HTML element kinds
		// and run mostly in alphabetical order of the element part of each name. Keeping a new
		// entry next to its alphabetical neighbour makes this long run easier to scan.
		add(new HtmlAbbrElementBinding(getSettings()));
		add(new HtmlAddressElementBinding(getSettings()));
		add(new HtmlAnchorElementBindings(getSettings()));
		add(new HtmlAppletElementBinding(getSettings()));
		add(new HtmlAreaElementBinding(getSettings()));
		add(new HtmlBaseBinding(getSettings()));
		// FontElementMapping is registered here, between HtmlBaseBinding and
		// HtmlBodyElementBinding. HtmlFontElementBinding is a separate class added later in this
		// group, and both are constructed and added.
		add(new FontElementMapping(getSettings()));
		add(new HtmlBodyElementBinding(getSettings()));
		add(new HtmlBrElementBinding(getSettings()));
		add(new HtmlButtonElementBinding(getSettings()));
		add(new HtmlCanvasBinding(getSettings()));
		add(new HTMLDataListElementBinding(getSettings()));
		add(new HTMLDirectoryElementBinding(getSettings()));
		add(new HtmlDivElementBinding(getSettings()));
		add(new HtmlDListElementBinding(getSettings()));
		add(new HtmlEmbedElementBinding(getSettings()));
		add(new HTMLFieldSetElementBinding(getSettings()));
		add(new HtmlFontElementBinding(getSettings()));
		add(new HtmlFormElementBinding(getSettings()));
		// The suffixes in this group vary: Binding, Mapping, Properties, Accessors, Adapter and
		// Map all appear. The only thing every entry shares here is a constructor that takes the
		// settings from getSettings().
		add(new FrameElementMapping(getSettings()));
		add(new HTMLFrameSetElementBinding(getSettings()));
		add(new HtmlHeadElementBinding(getSettings()));
		add(new HtmlHeadingElementBinding(getSettings()));
		add(new HtmlHrElementBinding(getSettings()));
		add(new HtmlHtmlElementBinding(getSettings()));
		add(new HtmlIFrameElementBinding(getSettings()));
		add(new ImageElementMapping(getSettings()));
		add(new HtmlMarqueeElementBinding(getSettings()));
		add(new HtmlIsIndexElementBinding(getSettings()));
		add(new HtmlLabelElementBinding(getSettings()));
		add(new HTMLLegendElementBinding(getSettings()));
		add(new HtmlLiElementBinding(getSettings()));
		// LinkElementProperties, MapElementProperties and ParagraphElementProperties use a
		// different suffix from their neighbours. They are still registered through the same add
		// call and need nothing beyond the settings.
		add(new LinkElementProperties(getSettings()));
		add(new MapElementProperties(getSettings()));
		add(new MenuElementBinding(getSettings()));
		add(new MetaElementBinding(getSettings()));
		add(new ModElementBinding(getSettings()));
		add(new ObjectElementMapper(getSettings()));
		add(new OListElementBinding(getSettings()));
		add(new HtmlOptGroupElementAccessors(getSettings()));
		add(new HtmlOptionElementAdapter(getSettings()));
		add(new ParagraphElementProperties(getSettings()));
		add(new HtmlParamElementAccessors(getSettings()));
		add(new PreBinding(getSettings()));
		add(new HtmlQuoteElementBinding(getSettings()));
		add(new HtmlScriptElementMap(getSettings()));
		add(new SelectElementBinding(getSettings()));
		add(new StyleElementBinding(getSettings()));
		add(new HtmlTableCaptionElementMap(getSettings()));
		add(new TableCellElementBindings(getSettings()));
		add(new TableColBinding(getSettings()));
		add(new TableElementBinding(getSettings()));
		add(new TableRowElementBinding(getSettings()));
		add(new HtmlTableSectionElementBinding(getSettings()));
		add(new TextAreaElementBinding(getSettings()));
		add(new HtmlUListElementBinding(getSettings()));
		// HtmlUnknownElementBinding closes the run of element bindings that carry HTML-style
		// names. Everything after it has an SVG, document, event, CSS, XPath, traversal or canvas
		// style name.
		add(new HtmlUnknownElementBinding(getSettings()));
		// The names in the SVG part run from general to specific. First comes the plain element
		// mapping, then the graphics peer, then the anchor binding, then the geometry binding, and
		// after that the individual shapes: circle, ellipse, line, path, polygon, polyline and
		// rect.
		add(new SvgElementMapping(getSettings()));
		add(new SvgGraphicsElementPeer(getSettings()));
		add(new SvgAnchorBinding(getSettings()));
		add(new SvgGeometryElementBinding(getSettings()));
		add(new SvgCircleBinding(getSettings()));
		add(new SvgEllipseElementAdapter(getSettings()));
		add(new SvgLineMapper(getSettings()));
		add(new SvgPathElementBinding(getSettings()));
		add(new PolygonElementBinding(getSettings()));
		add(new PolylineElementMapper(getSettings()));
		add(new SvgRectElementBinding(getSettings()));
		// Registers the SVG bindings named for structural and container elements: defs,
		// foreignObject, g, image, the svg root, switch and symbol.
		add(new SvgDefsElementAdapter(getSettings()));
		add(new SvgForeignObjectElementBinding(getSettings()));
		add(new SvgGElementBinding(getSettings()));
		add(new SvgImageElementBinding(getSettings()));
		add(new SVGSVGElementBinding(getSettings()));
		add(new SvgSwitchElementBinding(getSettings()));
		add(new SvgSymbolBinding(getSettings()));
		// The text-related SVG entries go from the general content binding to positioning, then
		// text, tspan and textPath. This follows the same broad-to-narrow order used for the shape
		// bindings.
		add(new SvgTextContentElementInfo(getSettings()));
		add(new SvgTextPositioningElementInfo(getSettings()));
		add(new SvgTextElementInfo(getSettings()));
		add(new SvgTSpanBinding(getSettings()));
		add(new SvgTextPathElementInfo(getSettings()));
		add(new SvgUseBinding(getSettings()));
		// SvgAnimationElementBinding comes before the individual animation kinds: animate,
		// animateMotion, animateTransform and set. So the general animation entry reaches add
		// ahead of the specific ones.
		add(new SvgAnimationElementBinding(getSettings()));
		add(new AnimateBridge(getSettings()));
		add(new SvgAnimateMotionBinding(getSettings()));
		add(new AnimateTransformBridge(getSettings()));
		add(new SvgSetElementBinding(getSettings()));
		add(new SvgClipPathBinding(getSettings()));
		// ComponentTransferFunctionElementMapping precedes the four channel function entries,
		// which follow in A, B, G, R order. Their class suffixes differ between Adapter and
		// Processor.
		add(new ComponentTransferFunctionElementMapping(getSettings()));
		add(new FEFuncAAdapter(getSettings()));
		add(new FEFuncBAdapter(getSettings()));
		add(new FeFuncGProcessor(getSettings()));
		add(new FeFuncRProcessor(getSettings()));
		add(new CursorElementMapping(getSettings()));
		add(new DescElementMapping(getSettings()));
		// The filter, gradient and stop bindings follow. The general SvgGradientElementBinding
		// comes before the linear and radial gradient entries.
		add(new SvgFilterMapper(getSettings()));
		add(new SvgGradientElementBinding(getSettings()));
		add(new SvgLinearGradientProperties(getSettings()));
		add(new SvgRadialGradientElementPeer(getSettings()));
		add(new SvgStopElementBinding(getSettings()));
		// SvgTextContentBinding is a different class from SvgTextContentElementInfo, added earlier
		// with the text entries. Both are registered.
		add(new SvgTextContentBinding(getSettings()));
		add(new SvgViewElementBinding(getSettings()));
		add(new SvgMPathElementMapper(getSettings()));
		add(new PatternElementMapper(getSettings()));
		add(new SvgScriptElementPeer(getSettings()));
		// SvgStopAttributeBinder and SvgViewAttributeBinder are classes distinct from
		// SvgStopElementBinding and SvgViewElementBinding above. Each pair is registered as two
		// separate entries.
		add(new SvgStopAttributeBinder(getSettings()));
		add(new SvgStyleElementPeer(getSettings()));
		add(new SvgTitleBinding(getSettings()));
		add(new SvgViewAttributeBinder(getSettings()));
		// The filter-primitive bindings come next, mostly in alphabetical order of the primitive
		// name from blend to turbulence. The light-source entries sit among them rather than in a
		// group of their own.
		add(new SVGFEBlendElementBinding(getSettings()));
		add(new FEColorMatrixAdapter(getSettings()));
		add(new FEComponentTransferAdapter(getSettings()));
		add(new FeCompositeMapping(getSettings()));
		add(new SvgFeConvolveMatrixDescriptor(getSettings()));
		add(new FeDiffuseLightingMapping(getSettings()));
		add(new FeDisplacementMapMapping(getSettings()));
		add(new FEDistantLightAdapter(getSettings()));
		add(new FeDropShadowProcessor(getSettings()));
		add(new SvgFeFloodDescriptor(getSettings()));
		add(new FEPointLightBinding(getSettings()));
		add(new FEImageBinding(getSettings()));
		add(new FEMergeBinding(getSettings()));
		add(new FEMergeNodeBinding(getSettings()));
		add(new FEMorphologyBinding(getSettings()));
		add(new FEOffsetBinding(getSettings()));
		add(new FEGaussianBlurBinding(getSettings()));
		add(new SvgFeSpecularLightingMapper(getSettings()));
		add(new FESpotLightElementBinding(getSettings()));
		add(new FETileBinding(getSettings()));
		add(new SvgFeTurbulenceDescriptor(getSettings()));
		// Registers the document, document type and SVG document bindings ahead of the bindings
		// named for attribute, character data, text, comment and the other node kinds that follow.
		add(new DocumentPrototype(getSettings()));
		add(new DocumentTypeBinding(getSettings()));
		add(new SVGDocumentBinding(getSettings()));
		add(new AttrBinding(getSettings()));
		add(new CharacterDataBinding(getSettings()));
		// TextNodeBinding and TextNodeBinding2 are two different classes, and both are constructed
		// and added. The second one is not a replacement for the first.
		add(new TextNodeBinding(getSettings()));
		add(new TextNodeBinding2(getSettings()));
		add(new CommentBinding(getSettings()));
		// CharacterDataElementBinding is a separate class from CharacterDataBinding, which was
		// added three statements earlier. Each is registered on its own.
		add(new CharacterDataElementBinding(getSettings()));
		add(new ShadowRootBinding(getSettings()));
		add(new SVGElementInstanceBinding(getSettings()));
		add(new XmlDocumentTypeBinding(getSettings()));
		add(new EntityBinding(getSettings()));
		add(new EntityReferenceBinding(getSettings()));
		add(new NotationPrototype(getSettings()));
		add(new ProcessingInstructionBinding(getSettings()));
		// A mixed run follows: window events, the options collection, the general event binding
		// with the zoom and time event entries, file reading and blob, then the collection, node
		// list and named node map bindings.
		add(new WindowEventBindings(getSettings()));
		add(new OptionsCollectionBinding(getSettings()));
		add(new EventBinding(getSettings()));
		add(new SvgZoomEventBinding(getSettings()));
		add(new TimeEventBinding(getSettings()));
		add(new FileReaderBinding(getSettings()));
		add(new BlobBinding(getSettings()));
		add(new HtmlCollectionBinding(getSettings()));
		add(new NodeListPrototype(getSettings()));
		add(new NamedNodeMapPrototype(getSettings()));
		// Registers the DOM exception and document fragment bindings before the implementation
		// entries.
		add(new DomExceptionBinding(getSettings()));
		add(new DomDocumentFragmentBinding(getSettings()));
		// DOMImplementationBinding and DomImplementationBinding differ only in letter case. Java
		// treats them as two separate classes, each with its own import, and both are constructed
		// and added.
		add(new DOMImplementationBinding(getSettings()));
		add(new DomImplementationBinding(getSettings()));
		// The entries named for shadow root mode, type info, rendering intent, unit types and the
		// SVG exception are registered together, before the path-data bindings.
		add(new ShadowRootModeBinding(getSettings()));
		add(new TypeInfoBinding(getSettings()));
		add(new SvgRenderingIntentBinding(getSettings()));
		add(new SvgUnitTypesInfo(getSettings()));
		add(new SvgExceptionAdapter(getSettings()));
		// Path-data registration starts with the animated path data binding and the general
		// PathSegBinding. Then come the segment kinds, each listed with its absolute variant
		// before its relative one: arc, close, cubic, smooth cubic, quadratic, smooth quadratic,
		// line, horizontal and vertical line, and move.
		add(new SvgAnimatedPathDataBinding(getSettings()));
		add(new PathSegBinding(getSettings()));
		add(new SvgPathSegArcAbsMapper(getSettings()));
		add(new SvgArcRelPathSegProperties(getSettings()));
		add(new SvgPathSegClosePathProperty(getSettings()));
		add(new SvgPathSegCurvetoCubicAbsBinding(getSettings()));
		add(new CubicRelCurvetoHandler(getSettings()));
		add(new PathSegCurvetoCubicSmoothAbsMapper(getSettings()));
		add(new SvgPathSegCurvetoCubicSmoothRelPeer(getSettings()));
		add(new QuadraticAbsCurvetoHandler(getSettings()));
		add(new SvgPathSegCurvetoQuadraticRelProperty(getSettings()));
		add(new SvgPathSegCurvetoQuadraticSmoothAbsProperty(getSettings()));
		add(new PathSegCurvetoQuadraticSmoothRelMapper(getSettings()));
		add(new SvgPathSegLinetoAbsPeer(getSettings()));
		add(new SvgPathSegLinetoHorizontalAbsBinding(getSettings()));
		add(new SvgPathSegLinetoHorizontalRelProperty(getSettings()));
		add(new PathSegLinetoRelMapper(getSettings()));
		add(new PathSegLinetoVerticalAbsBinding(getSettings()));
		add(new SvgPathSegLinetoVerticalRelMapping(getSettings()));
		add(new PathSegMovetoAbsBinding(getSettings()));
		add(new SvgPathSegMovetoRelMapping(getSettings()));
		// SvgPathSegListMapping follows every individual segment binding, so the list entry
		// reaches add after the segment kinds it is named for.
		add(new SvgPathSegListMapping(getSettings()));
		// SvgFilterPrimitiveAttributes is registered here, after the path-segment bindings, rather
		// than beside the filter primitives listed earlier.
		add(new SvgFilterPrimitiveAttributes(getSettings()));
		// The animated value bindings come in alphabetical order of their value type: angle,
		// boolean, enumeration, integer, length, length list, number, number list,
		// preserveAspectRatio, rect, string and transform list. The Bridge and Binding suffixes
		// alternate without affecting how they are added.
		add(new AnimatedAngleBridge(getSettings()));
		add(new SvgAnimatedBooleanBinding(getSettings()));
		add(new AnimatedEnumerationBridge(getSettings()));
		add(new AnimatedIntegerBridge(getSettings()));
		add(new SvgAnimatedLengthBinding(getSettings()));
		add(new AnimatedLengthListBridge(getSettings()));
		add(new SvgAnimatedNumberBinding(getSettings()));
		add(new SvgAnimatedNumberListBinding(getSettings()));
		add(new SvgAnimatedPreserveAspectRatioBinding(getSettings()));
		add(new SvgAnimatedRectBinding(getSettings()));
		add(new SvgAnimatedStringBinding(getSettings()));
		add(new SvgAnimatedTransformListBinding(getSettings()));
		// The plain value-type bindings follow their animated counterparts: length list, matrix,
		// number, number list, point, point list, preserveAspectRatio, rect, string list,
		// transform, transform list, angle and length.
		add(new SvgLengthListAttributes(getSettings()));
		add(new SvgMatrixPrototype(getSettings()));
		add(new SvgNumberProperties(getSettings()));
		add(new SVGNumberListPrototype(getSettings()));
		add(new PointBinding(getSettings()));
		add(new SvgPointListBinding(getSettings()));
		add(new SvgPreserveAspectRatioBinding(getSettings()));
		add(new SvgRectAttributeBinder(getSettings()));
		add(new SvgStringListBinding(getSettings()));
		add(new SvgTransformBinding(getSettings()));
		add(new SvgTransformListBinding(getSettings()));
		add(new SvgAngleBinding(getSettings()));
		add(new SvgLengthBinding(getSettings()));
		// CssValueBinding is registered before the SVG colour and paint entries and before
		// CssPrimitiveValueBinding.
		add(new CssValueBinding(getSettings()));
		add(new SvgColorAdapter(getSettings()));
		add(new SvgPaintProperty(getSettings()));
		add(new CssPrimitiveValueBinding(getSettings()));
		// CssRuleBinding comes first among the rule entries. It is followed by the SVG CSS rule,
		// the colour-profile rule and the charset, import, media, page, style and unknown rule
		// bindings.
		add(new CssRuleBinding(getSettings()));
		add(new SvgCssRuleBinding(getSettings()));
		add(new SVGColorProfileRuleBinding(getSettings()));
		add(new CSSCharsetRuleBinding(getSettings()));
		add(new CssImportRuleBinding(getSettings()));
		add(new CssMediaRuleBinding(getSettings()));
		add(new CssPageRuleBinding(getSettings()));
		add(new CssStyleRuleBinding(getSettings()));
		add(new CssUnknownRuleBinding(getSettings()));
		// The remaining CSS-related entries cover the ICC colour, counter, property, rule list,
		// style declaration, style sheet, value list and style sheet list bindings, followed by
		// the rect and RGB colour bridges.
		add(new SvgIccColorMapper(getSettings()));
		add(new CounterBinding(getSettings()));
		add(new CssPropertyBinder(getSettings()));
		add(new CssRuleListBinding(getSettings()));
		add(new CssStyleDeclarationBinding(getSettings()));
		add(new CssStyleSheetBinding(getSettings()));
		add(new CssValueListBinding(getSettings()));
		add(new StyleSheetListBinding(getSettings()));
		add(new RectBridge(getSettings()));
		add(new RgbColorBridge(getSettings()));
		// Registers the four bindings whose names start with XPath, in the order expression,
		// namespace, namespace resolver and result.
		add(new XPathExpressionBinding(getSettings()));
		add(new XPathNamespaceBinding(getSettings()));
		add(new XPathNSResolverBinding(getSettings()));
		add(new XPathResultBinding(getSettings()));
		// The traversal bindings come next, with the node filter ahead of the node iterator and
		// the tree walker. The event listener binding follows them.
		add(new NodeFilterPrototype(getSettings()));
		add(new NodeIteratorBinding(getSettings()));
		add(new TreeWalkerBinding(getSettings()));
		add(new EventListenerBinding(getSettings()));
		// The canvas-related bindings, covering gradient, Path2D, pattern and the context
		// bindings, come at the end of the list before the image data entry.
		add(new CanvasGradientBinding(getSettings()));
		add(new Path2DBinding(getSettings()));
		add(new CanvasPatternBinding(getSettings()));
		add(new CanvasContextBindings(getSettings()));
		// ImageDataPrototype is the final registration. A statement appended after it becomes the
		// last entry add receives in each run of defineMembers.
		add(new ImageDataPrototype(getSettings()));
	}
}
