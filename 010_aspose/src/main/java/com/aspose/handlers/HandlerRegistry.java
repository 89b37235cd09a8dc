/*
 * Holds one shared set of CSS property reader objects and hands it out as a generic list. The
 * readers are built once, in a static array, when the class is initialized, not per instance or
 * per call, so any state a reader keeps is shared by every HandlerRegistry and every caller of
 * getHandlers. getHandlers does no lookup or filtering of its own; it passes that one array to
 * ArrayUtil2.toGenericList and returns the result. The readers come from two packages,
 * com.aspose.css.properties and com.aspose.css.handlers.properties. Some are named through imports
 * and others by fully qualified name, and either form works when adding an entry.
 */
package com.aspose.handlers;

import com.aspose.css.properties.BorderStyle;
import com.aspose.css.properties.BorderTopColor;
import com.aspose.css.properties.BorderTopLeftRadius;
import com.aspose.css.properties.BorderTop;
import com.aspose.css.properties.BorderTopRightRadius;
import com.aspose.css.properties.BorderTopStyle;
import com.aspose.css.properties.BorderTopWidth;
import com.aspose.css.properties.BorderWidth;
import com.aspose.css.properties.BottomProperty;
import com.aspose.css.properties.BoxShadowProperty;
import com.aspose.css.properties.CaptionSideProperty;
import com.aspose.css.properties.ClearProperty;
import com.aspose.css.properties.ClipProperty;
import com.aspose.css.properties.ColorProperty;
import com.aspose.css.properties.DirectionProperty;
import com.aspose.css.properties.DisplayProperty;
import com.aspose.css.properties.EmptyCells;
import com.aspose.css.properties.FitPosition;
import com.aspose.css.properties.ObjectFitProperty;
import com.aspose.css.properties.FloatProperty;
import com.aspose.css.handlers.properties.TextOverflowProperty;
import com.aspose.css.properties.HeightProperty;
import com.aspose.css.properties.HyphensProperty;
import com.aspose.css.properties.LeftProperty;
import com.aspose.css.properties.LetterSpacingProperty;
import com.aspose.css.properties.LineBreakProperty;
import com.aspose.css.properties.LineHeightProperty;
import com.aspose.css.properties.MarginBottomProperty;
import com.aspose.css.properties.MarginLeftProperty;
import com.aspose.css.properties.MarginProperty;
import com.aspose.css.properties.MarginRightProperty;
import com.aspose.css.properties.MarginTopProperty;
import com.aspose.css.properties.MaxHeightProperty;
import com.aspose.css.properties.MaxWidthProperty;
import com.aspose.css.properties.MinHeightProperty;
import com.aspose.css.properties.MinWidthProperty;
import com.aspose.css.properties.OpacityProperty;
import com.aspose.css.properties.OrphansProperty;
import com.aspose.css.properties.OverflowProperty;
import com.aspose.css.properties.OverflowWrapProperty;
import com.aspose.css.properties.OverflowXProperty;
import com.aspose.css.properties.OverflowYProperty;
import com.aspose.css.properties.PaddingBottomProperty;
import com.aspose.css.properties.PaddingLeftProperty;
import com.aspose.css.handlers.properties.OverflowClipProperty;
import com.aspose.css.handlers.properties.PaddingTopProperty;
import com.aspose.css.handlers.properties.PaddingRightProperty;
import com.aspose.css.handlers.properties.LineClampProperty;
import com.aspose.css.handlers.properties.OutlineShorthandProperty;
import com.aspose.css.handlers.properties.FontVariantShorthand;
import com.aspose.css.handlers.properties.PositionProperty;
import com.aspose.css.properties.CssRight;
import com.aspose.css.properties.CssSize;
import com.aspose.css.properties.TabSizeProperty;
import com.aspose.css.properties.TableLayoutProperty;
import com.aspose.css.properties.TextAlignLastProperty;
import com.aspose.css.properties.TextAlignProperty;
import com.aspose.css.properties.TextDecorationColorProperty;
import com.aspose.css.properties.TextDecorationLineProperty;
import com.aspose.css.properties.TextDecorationProperty;
import com.aspose.css.properties.TextDecorationSkipProperty;
import com.aspose.css.properties.TextDecorationStyleProperty;
import com.aspose.css.properties.TextEmphasisColorProperty;
import com.aspose.css.properties.TextEmphasisPositionProperty;
import com.aspose.css.properties.TextEmphasisProperty;
import com.aspose.css.properties.TextEmphasisStyleProperty;
import com.aspose.css.properties.TextIndentProperty;
import com.aspose.css.properties.TextJustifyProperty;
import com.aspose.css.properties.TextOrientationProperty;
import com.aspose.css.properties.TextShadowProperty;
import com.aspose.css.properties.TextSpaceCollapseProperty;
import com.aspose.css.properties.TextTransformProperty;
import com.aspose.css.properties.TextUnderlinePositionProperty;
import com.aspose.css.properties.TopProperty;
import com.aspose.css.handlers.properties.TextIndentAdjustProperty;
import com.aspose.css.properties.VerticalAlignProperty;
import com.aspose.css.properties.VisibilityProperty;
import com.aspose.css.properties.WhiteSpaceProperty;
import com.aspose.css.properties.WidowsProperty;
import com.aspose.css.properties.WidthProperty;
import com.aspose.css.properties.WordBreakProperty;
import com.aspose.css.properties.WordSpacingProperty;
import com.aspose.css.properties.WordWrapProperty;
import com.aspose.css.properties.ZIndexProperty;
import com.aspose.css.handlers.readers.ReaderBase;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 * No constructor is declared, so the default no-argument one is used, and instances have no fields
 * of their own. Two separate HandlerRegistry objects therefore draw on the same static array and
 * the same reader objects, and creating more instances never creates more readers.
 */
public class HandlerRegistry {

	/**
	 * The whole array literal runs once, during class initialization, and each reader is
	 * constructed in the order written, from BackgroundShorthand at index 0 to ZoomProperty at the
	 * last index. If any reader's constructor throws, class initialization fails: the JVM raises
	 * ExceptionInInitializerError on that first use and NoClassDefFoundError on later uses, so no
	 * HandlerRegistry can be made at all. The field is not final, but nothing in this class
	 * reassigns it or its elements. Listing a class twice would create two distinct instances of
	 * it. ObjectFitProperty and ObjectFitProperty2 are separate classes, each listed once.
	 */
	private static ReaderBase[] handlers = new ReaderBase[] {
	        new com.aspose.css.properties.BackgroundShorthand(),
	        new com.aspose.css.properties.BackgroundAttachmentProperty(),
	        new com.aspose.css.handlers.properties.BackgroundColorProperty(),
            new com.aspose.css.properties.BackgroundPositionProperty(),
            new com.aspose.css.properties.BackgroundRepeatProperty(),
            new com.aspose.css.properties.BackgroundImageProperty(),
            new com.aspose.css.properties.BackgroundClipProperty(),
            new com.aspose.css.properties.BackgroundSizeProperty(),
            new com.aspose.css.properties.BackgroundOriginProperty(),
            new com.aspose.css.properties.BorderImageOutsetProperty(),
            new com.aspose.css.properties.BorderImageRepeatProperty(),
            new com.aspose.css.properties.BorderImageProperty(),
            new com.aspose.css.properties.BorderProperty(),
            new com.aspose.css.properties.BorderColorProperty(),
            new BorderTopColor(),
            new com.aspose.css.properties.BorderRightColorProperty(),
            new com.aspose.css.properties.BorderBottomColorProperty(),
            new com.aspose.css.properties.BorderLeftColorProperty(),
            new BorderStyle(),
            new BorderTopStyle(),
            new com.aspose.css.properties.BorderRightStyle(),
            new com.aspose.css.properties.BorderBottomStyleProperty(),
            new com.aspose.css.properties.BorderLeftStyleProperty(),
            new BorderWidth(),
            new BorderTopWidth(),
            new com.aspose.css.properties.BorderRightWidth(),
            new com.aspose.css.properties.BorderBottomWidthProperty(),
            new com.aspose.css.properties.BorderLeftWidthProperty(),
            new BorderTop(),
            new com.aspose.css.properties.BorderRight(),
            new com.aspose.css.properties.BorderBottomProperty(),
            new com.aspose.css.properties.BorderLeftProperty(),
            new com.aspose.css.properties.BorderCollapseProperty(),
            new com.aspose.css.properties.BorderSpacing(),
            new com.aspose.css.properties.BorderImageSliceProperty(),
            new BorderTopLeftRadius(),
            new BorderTopRightRadius(),
            new com.aspose.css.properties.BorderBottomRightRadiusProperty(),
            new com.aspose.css.properties.BorderBottomLeftRadiusProperty(),
            new com.aspose.css.properties.BorderRadiusProperty(),
            new BoxShadowProperty(),
            new com.aspose.css.properties.BorderImageSourceProperty(),
            new com.aspose.css.properties.BorderImageWidthProperty(),
            new TopProperty(),
            new CssRight(),
            new BottomProperty(),
            new LeftProperty(),
            new ZIndexProperty(),
            new PositionProperty(),
            new DisplayProperty(),
            new ClearProperty(),
            new FloatProperty(),
            new MarginProperty(),
            new MarginTopProperty(),
            new MarginRightProperty(),
            new MarginBottomProperty(),
            new MarginLeftProperty(),
            new OverflowClipProperty(),
            new PaddingRightProperty(),
            new PaddingTopProperty(),
            new PaddingBottomProperty(),
            new PaddingLeftProperty(),
            new HeightProperty(),
            new WidthProperty(),
            new MaxWidthProperty(),
            new MaxHeightProperty(),
            new MinWidthProperty(),
            new MinHeightProperty(),
            new VisibilityProperty(),
            new OverflowXProperty(),
            new OverflowYProperty(),
            new OverflowProperty(),
            new ClipProperty(),
            new DirectionProperty(),
            new LetterSpacingProperty(),
            new LineBreakProperty(),
            new WordBreakProperty(),
            new WordSpacingProperty(),
            new WhiteSpaceProperty(),
            new TextAlignProperty(),
            new TextDecorationProperty(),
            new TextDecorationLineProperty(),
            new TextDecorationStyleProperty(),
            new TextDecorationColorProperty(),
            new TextDecorationSkipProperty(),
            new TextIndentAdjustProperty(),
            new TextIndentProperty(),
            new TextTransformProperty(),
            new TextEmphasisColorProperty(),
            new TextEmphasisStyleProperty(),
            new TextEmphasisPositionProperty(),
            new TextEmphasisProperty(),
            new TextOverflowProperty(),
            new WordWrapProperty(),
            new OverflowWrapProperty(),
            new TextShadowProperty(),
            new TextSpaceCollapseProperty(),
            new TextUnderlinePositionProperty(),
            new TextOrientationProperty(),
            new TextAlignLastProperty(),
            new TabSizeProperty(),
            new HyphensProperty(),
            new TextJustifyProperty(),
            new LineHeightProperty(),
            new VerticalAlignProperty(),
            new CaptionSideProperty(),
            new EmptyCells(),
            new TableLayoutProperty(),
            new ColorProperty(),
            new OpacityProperty(),
            new OrphansProperty(),
            new WidowsProperty(),
            new OutlineShorthandProperty(),
            new LineClampProperty(),
            new FontVariantShorthand(),
            new ObjectFitProperty(),
            new FitPosition(),
            new CssSize(),
            new com.aspose.css.properties.BreakInsideProperty(),
            new com.aspose.css.properties.BreakAfterProperty(),
            new com.aspose.css.properties.BreakBeforeProperty(),
            new com.aspose.css.properties.ColumnsProperty(),
            new com.aspose.css.properties.ColumnFillProperty(),
            new com.aspose.css.properties.ColumnGapProperty(),
            new com.aspose.css.properties.ColumnCountProperty(),
            new com.aspose.css.properties.ColumnSpanProperty(),
            new com.aspose.css.properties.ColumnWidthProperty(),
            new com.aspose.css.properties.ColumnRuleProperty(),
            new com.aspose.css.properties.ColumnRuleColorProperty(),
            new com.aspose.css.properties.ColumnRuleStyleProperty(),
            new com.aspose.css.properties.ColumnRuleWidthProperty(),
            new com.aspose.css.properties.MarqueeDirectionProperty(),
            new com.aspose.css.properties.MarqueeStyleProperty(),
            new com.aspose.css.properties.MarqueeSpeedProperty(),
            new com.aspose.css.properties.MarqueePlayCountProperty(),
            new com.aspose.css.properties.CursorProperty(),
            new com.aspose.css.properties.OutlineColorProperty(),
            new com.aspose.css.properties.OutlineStyleProperty(),
            new com.aspose.css.properties.OutlineWidthProperty(),
            new com.aspose.css.properties.OutlineProperty(),
            new com.aspose.css.handlers.properties.FontVariantAlternatesProperty(),
            new com.aspose.css.handlers.properties.FontVariantEastAsianProperty(),
            new com.aspose.css.handlers.properties.FontKerningProperty(),
            new com.aspose.css.handlers.properties.FontVariantProperty(),
            new com.aspose.css.handlers.properties.FontWeightProperty(),
            new com.aspose.css.handlers.properties.FontVariantCapsProperty(),
            new com.aspose.css.handlers.properties.FontVariantLigaturesProperty(),
            new com.aspose.css.handlers.properties.FontVariantNumericProperty(),
            new com.aspose.css.properties.FontStyleProperty(),
            new com.aspose.css.properties.FontStretchProperty(),
            new com.aspose.css.properties.FontLanguageOverrideProperty(),
            new com.aspose.css.properties.FontSizeProperty(),
            new com.aspose.css.properties.FontFamilyProperty(),
            new com.aspose.css.properties.SrcProperty(),
            new com.aspose.css.properties.FontSizeAdjustProperty(),
            new com.aspose.css.properties.FontShorthandProperty(),
            new com.aspose.css.properties.ListStyleImageProperty(),
            new com.aspose.css.properties.ListStylePositionProperty(),
            new com.aspose.css.properties.ListStyleTypeProperty(),
            new com.aspose.css.properties.ListStyleShorthand(),
            new com.aspose.css.properties.ContentProperty(),
            new com.aspose.css.handlers.properties.QuotesProperty(),
            new com.aspose.css.properties.CounterIncrementProperty(),
            new com.aspose.css.properties.CounterResetProperty(),
            new com.aspose.css.properties.CropProperty(),
            new com.aspose.css.properties.MoveToProperty(),
            new com.aspose.css.handlers.properties.LineStyleProperty(),
            new com.aspose.css.properties.AlignmentAdjustProperty(),
            new com.aspose.css.properties.BaselineShiftProperty(),
			new com.aspose.css.properties.DropInitialAfterAdjustProperty(),
            new com.aspose.css.properties.DropInitialBeforeAdjust(),
            new com.aspose.css.properties.DropInitialSize(),
            new com.aspose.css.properties.DropInitialValue(),
            new com.aspose.css.properties.AlignmentBaselineProperty(),
            new com.aspose.css.properties.DropInitialBeforeAlign(),
            new com.aspose.css.properties.DropInitialAfterAlignProperty(),
            new com.aspose.css.properties.InlineBoxAlignProperty(),
            new com.aspose.css.properties.DominantBaselineProperty(),
            new com.aspose.css.properties.TextHeightProperty(),
            new com.aspose.css.properties.LineStackingRubyProperty(),
            new com.aspose.css.properties.LineStackingShiftProperty(),
            new com.aspose.css.properties.LineStackingStrategyProperty(),
            new com.aspose.css.properties.WritingModeProperty(),
            new com.aspose.css.properties.TextCombineUprightProperty(),
            new com.aspose.css.properties.ObjectFitProperty2(),
            new com.aspose.css.properties.ImageOrientationProperty(),
            new com.aspose.css.properties.ObjectPositionProperty(),
            new com.aspose.css.properties.ImageResolutionProperty(),
            new com.aspose.css.properties.TargetNameProperty(),
            new com.aspose.css.properties.TargetNewProperty(),
            new com.aspose.css.properties.TargetPositionProperty(),
            new com.aspose.css.properties.TargetProperty(),
            new com.aspose.css.properties.CssRubyAlign(),
            new com.aspose.css.properties.CssRubyPosition(),
            new com.aspose.css.properties.CssRubyOverhang(),
            new com.aspose.css.properties.Azimuth(),
            new com.aspose.css.properties.CueProperty(),
            new com.aspose.css.properties.CueBeforeProperty(),
            new com.aspose.css.properties.CueAfterProperty(),
            new com.aspose.css.properties.VolumeProperty(),
            new com.aspose.css.properties.VoiceFamilyProperty(),
            new com.aspose.css.properties.Elevation(),
            new com.aspose.css.handlers.properties.CssPitchProperty(),
            new com.aspose.css.handlers.properties.CssPitchRangeProperty(),
            new com.aspose.css.handlers.properties.CssPauseProperty(),
            new com.aspose.css.handlers.properties.CssPauseAfterProperty(),
            new com.aspose.css.handlers.properties.CssPauseBeforeProperty(),
            new com.aspose.css.properties.CssSpeechRate(),
            new com.aspose.css.properties.CssRichness(),
            new com.aspose.css.properties.StressProperty(),
            new com.aspose.css.properties.CssSpeakNumeral(),
            new com.aspose.css.handlers.properties.CssPageBreakProperty(),
            new com.aspose.css.properties.CssSpeakHeader(),
            new com.aspose.css.properties.CssSpeak(),
            new com.aspose.css.properties.CssSpeakPunctuation(),
            new com.aspose.css.properties.CssRest(),
            new com.aspose.css.properties.CssRestAfter(),
            new com.aspose.css.properties.CssRestBefore(),
            new com.aspose.css.properties.VoiceBalanceProperty(),
            new com.aspose.css.properties.CssSpeakAs(),
            new com.aspose.css.properties.VoiceDurationProperty(),
            new com.aspose.css.properties.ZoomProperty()
	};

	/**
	 * Needs no setup before it is called, because the static array is already filled before any
	 * instance can exist. Each call passes the same array, with the same reader objects, to the
	 * conversion helper. The positions in that array follow the literal above, so a reader added
	 * at the end of the list comes after ZoomProperty.
	 */
	public IGenericList<ReaderBase> getHandlers() {
		// Whether the returned list shares storage with the array or copies it depends on
		// ArrayUtil2.toGenericList. Until that is known, a caller should treat the list as
		// read-only, because changes made through a shared list would also change the readers that
		// every other caller gets.
		return ArrayUtil2.toGenericList(handlers);
	}
}
