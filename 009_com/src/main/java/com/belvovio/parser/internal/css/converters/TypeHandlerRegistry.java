/*
 * Maps each registered CSS value type to one shared handler object that parses and formats its
 * values. getHandler adapts the requested Class to a SystemType with TypeHelper.EmfAdapter and
 * looks that key up in a Hashtable. getHandlers fills that table on first use, adapting each value
 * class the same way and pairing it with a newly built handler. Both methods are static
 * synchronized on the registry class, so the table is built at most once and then reused. A type
 * with no registration comes back as null rather than raising an error.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.engine.impl.css.reflection2.ReflectedType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.core.common.engine.toolkit.values.Constants;
import com.belvovio.parser.internal.core.engine.impl.css.values.AlignItems;
import com.belvovio.parser.internal.core.engine.impl.css.values.Alignment;
import com.belvovio.parser.internal.core.engine.impl.css.values.AlignmentBaseline;
import com.belvovio.parser.internal.core.engine.impl.css.values.AlignmentBaseline2;
import com.belvovio.parser.internal.core.engine.impl.css.values.AnimationDirection;
import com.belvovio.parser.internal.core.engine.impl.css.values.AnimationFillMode;
import com.belvovio.parser.internal.core.engine.impl.css.values.AnimationPlayState;
import com.belvovio.parser.internal.core.engine.impl.css.values.AuralPosition;
import com.belvovio.parser.internal.core.engine.impl.css.values.BackgroundAttachment;
import com.belvovio.parser.internal.core.engine.impl.css.values.BackgroundClip;
import com.belvovio.parser.internal.core.engine.impl.css.values.BackgroundRepeat;
import com.belvovio.parser.internal.core.engine.impl.css.values.BaselineShift;
import com.belvovio.parser.internal.core.engine.impl.css.values.Baseline;
import com.belvovio.parser.internal.core.engine.impl.css.values.BorderCollapse;
import com.belvovio.parser.internal.core.engine.impl.css.values.BorderImageRepeat;
import com.belvovio.parser.internal.core.engine.impl.css.values.BorderStyle;
import com.belvovio.parser.internal.core.engine.impl.css.values.BorderWidth;
import com.belvovio.parser.internal.core.engine.impl.css.values.BoxPosition;
import com.belvovio.parser.internal.core.engine.impl.css.values.BoxSizing;
import com.belvovio.parser.internal.core.engine.impl.css.values.CaptionSide;
import com.belvovio.parser.internal.core.engine.impl.css.values.CharacterSet;
import com.belvovio.parser.internal.core.engine.impl.css.values.Clear;
import com.belvovio.parser.internal.core.engine.impl.css.values.ColumnFill;
import com.belvovio.parser.internal.core.engine.impl.css.values.ContentAlign;
import com.belvovio.parser.internal.core.engine.impl.css.values.CropMarks;
import com.belvovio.parser.internal.core.engine.impl.css.values.Cursor;
import com.belvovio.parser.internal.core.engine.impl.css.values.Direction;
import com.belvovio.parser.internal.core.engine.impl.css.values.Direction2;
import com.belvovio.parser.internal.core.engine.impl.css.values.Display;
import com.belvovio.parser.internal.core.engine.impl.css.values.DominantBaseline;
import com.belvovio.parser.internal.core.engine.impl.css.values.DominantBaseline2;
import com.belvovio.parser.internal.core.engine.impl.css.values.FlexContentAlign;
import com.belvovio.parser.internal.core.engine.impl.css.values.FlexDirection;
import com.belvovio.parser.internal.core.engine.impl.css.values.FlexWrap;
import com.belvovio.parser.internal.core.engine.impl.css.values.FloatSide;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontSize;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontStretch;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontStyle;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontVariantAlternates;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontVariantCaps;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontVariantEastAsian;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontVariantLigatures;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontVariantNumeric;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontVariantPosition;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontVariantSmallCaps;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontWeight;
import com.belvovio.parser.internal.core.engine.impl.css.values.FontWeightKeyword;
import com.belvovio.parser.internal.core.engine.impl.css.values.InteractionState;
import com.belvovio.parser.internal.core.engine.impl.css.values.JustifyContent;
import com.belvovio.parser.internal.core.engine.impl.css.values.LayoutAxis;
import com.belvovio.parser.internal.core.engine.impl.css.values.LengthUnit;
import com.belvovio.parser.internal.core.engine.impl.css.values.LineBreakStrictness;
import com.belvovio.parser.internal.core.engine.impl.css.values.LineHeightKind;
import com.belvovio.parser.internal.core.engine.impl.css.values.ListStyleType;
import com.belvovio.parser.internal.core.engine.impl.css.values.MarkerPosition;
import com.belvovio.parser.internal.core.engine.impl.css.values.MarkerStyle;
import com.belvovio.parser.internal.core.engine.impl.css.values.MarqueeBehavior;
import com.belvovio.parser.internal.core.engine.impl.css.values.MediaType;
import com.belvovio.parser.internal.core.engine.impl.css.values.ObjectFit;
import com.belvovio.parser.internal.core.engine.impl.css.values.ObjectFit2;
import com.belvovio.parser.internal.core.engine.impl.css.values.OpenClosed;
import com.belvovio.parser.internal.core.engine.impl.css.values.Overflow;
import com.belvovio.parser.internal.core.engine.impl.css.values.OverflowBreak;
import com.belvovio.parser.internal.core.engine.impl.css.values.OverflowWrap;
import com.belvovio.parser.internal.core.engine.impl.css.values.PageBreak;
import com.belvovio.parser.internal.core.engine.impl.css.values.PageBreakType;
import com.belvovio.parser.internal.core.engine.impl.css.values.PageMarginBoxPosition;
import com.belvovio.parser.internal.core.engine.impl.css.values.PageOrientation;
import com.belvovio.parser.internal.core.engine.impl.css.values.PaperSize;
import com.belvovio.parser.internal.core.engine.impl.css.values.Position;
import com.belvovio.parser.internal.core.engine.impl.css.values.Position2;
import com.belvovio.parser.internal.core.engine.impl.css.values.PositionKeyword;
import com.belvovio.parser.internal.core.engine.impl.css.values.Quality;
import com.belvovio.parser.internal.core.engine.impl.css.values.RelativeSize;
import com.belvovio.parser.internal.core.engine.impl.css.values.Resize;
import com.belvovio.parser.internal.core.engine.impl.css.values.RubyInclusion;
import com.belvovio.parser.internal.core.engine.impl.css.values.ScrollBehavior;
import com.belvovio.parser.internal.core.engine.impl.css.values.ShiftConsideration;
import com.belvovio.parser.internal.core.engine.impl.css.values.SizingMode;
import com.belvovio.parser.internal.core.engine.impl.css.values.Speak;
import com.belvovio.parser.internal.core.engine.impl.css.values.SpeakAs;
import com.belvovio.parser.internal.core.engine.impl.css.values.SpeakHeader;
import com.belvovio.parser.internal.core.engine.impl.css.values.SpeakNumeral;
import com.belvovio.parser.internal.core.engine.impl.css.values.SpeakPunctuation;
import com.belvovio.parser.internal.core.engine.impl.css.values.Speed;
import com.belvovio.parser.internal.core.engine.impl.css.values.SpeechRate;
import com.belvovio.parser.internal.core.engine.impl.css.values.SystemFont;
import com.belvovio.parser.internal.core.engine.impl.css.values.TableLayout;
import com.belvovio.parser.internal.core.engine.impl.css.values.Target;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextAlign;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextAlign2;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextAlignLast;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextCompression;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextDecorationLine;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextDecorationStyle;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextDirection;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextEmphasisPosition;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextJustify;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextJustify2;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextOrientation;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextSizeAdjust;
import com.belvovio.parser.internal.core.engine.impl.css.values.TextTransform;
import com.belvovio.parser.internal.core.engine.impl.css.values.TimingFunction;
import com.belvovio.parser.internal.core.engine.impl.css.values.TransformStyle;
import com.belvovio.parser.internal.core.engine.impl.css.values.TrimOption;
import com.belvovio.parser.internal.core.engine.impl.css.values.UnderlinePosition;
import com.belvovio.parser.internal.core.engine.impl.css.values.UnicodeBidi;
import com.belvovio.parser.internal.core.engine.impl.css.values.UserSelect;
import com.belvovio.parser.internal.core.engine.impl.css.values.VerticalAlign;
import com.belvovio.parser.internal.core.engine.impl.css.values.VerticalAlign2;
import com.belvovio.parser.internal.core.engine.impl.css.values.Visibility;
import com.belvovio.parser.internal.core.engine.impl.css.values.Visibility2;
import com.belvovio.parser.internal.core.engine.impl.css.values.Visibility3;
import com.belvovio.parser.internal.core.engine.impl.css.values.Volume;
import com.belvovio.parser.internal.core.engine.impl.css.values.VoiceGender;
import com.belvovio.parser.internal.core.engine.impl.css.values.WhiteSpace;
import com.belvovio.parser.internal.core.engine.impl.css.values.WhiteSpaceKeyword;
import com.belvovio.parser.internal.core.engine.impl.css.values.WindowOpenMode;
import com.belvovio.parser.internal.core.engine.impl.css.values.WordBreak;
import com.belvovio.parser.internal.core.engine.impl.css.values.WordWrap;
import com.belvovio.parser.internal.core.engine.impl.css.values.WritingMode;
import com.belvovio.parser.internal.core.engine.impl.css.values.ZOrder;
import com.belvovio.parser.internal.core.engine.impl.css.model.PseudoElement;
import com.belvovio.parser.internal.core.engine.impl.css.model.counters.CounterSystem;
import com.belvovio.parser.internal.c.a.i.t.settings.FlagOption;
import com.belvovio.parser.internal.c.a.i.t.settings.StateOption;
import java.util.Hashtable;

/**
 * All members are static, so the table and the handler instances it holds are shared by every
 * caller in the class loader, and any state a handler keeps is shared across callers and threads.
 */
public final class TypeHandlerRegistry {
    /**
     * Stays null until the first getHandlers call and is not reassigned afterwards. Keys are the
     * SystemType forms of value classes, so a lookup succeeds only when EmfAdapter yields an equal
     * key for the requested class. Hashtable rejects null keys and values with
     * NullPointerException, so a null from the adapter or from a handler constructor would fail
     * the put.
     */
    private static Hashtable<SystemType, TypeHandler> handlers;

    /**
     * Returns the handler registered for type, or null when none matches. TypeHandler<T> comes
     * from an unchecked cast of the raw table value, so nothing at runtime checks that the handler
     * really handles T. That rests on each put below pairing a class with the right handler; for
     * example getHandler(FontSize.class) yields the FontSizeKeywords instance. The lock is held
     * only for the lookup, so the returned handler may be used by several threads at once.
     */
    public static synchronized <T extends ReflectedType> TypeHandler<T> getHandler(Class<T> type) {
        // Keys are built with this same adapter call during registration, so lookup and stored
        // keys are produced the same way; a class that was never registered simply misses.
        SystemType systemType = TypeHelper.EmfAdapter(type);
        // Reads through getHandlers instead of the field so that the first call triggers the
        // build. Calling a synchronized method while already holding the class lock is allowed,
        // since Java monitors are reentrant.
        return (TypeHandler) TypeHandlerRegistry.getHandlers().get(systemType);
    }

    // Lazily builds the map from value types to their handlers.
    private static synchronized Hashtable<SystemType, TypeHandler> getHandlers() {
        // Because the whole method holds the class lock, concurrent first callers cannot both see
        // null and build two tables; every call after the first skips straight to the return.
        if (handlers == null) {
            // The field is assigned before any handler is registered. If a handler constructor
            // below throws, the exception reaches the caller and the partly filled table stays in
            // the field, so later calls see it as non-null and return it without attempting the
            // remaining registrations.
            handlers = new Hashtable<SystemType, TypeHandler>();

            // Each put adapts a value class to its key and stores a handler that is built once
            // here and reused for every later lookup. If two classes ever adapt to equal keys, the
            // later put replaces the earlier handler. FontSize is handled by FontSizeKeywords, one
            // of several handlers named with Keywords rather than Converter.
            handlers.put(TypeHelper.EmfAdapter(FontSize.class), new FontSizeKeywords());
            handlers.put(TypeHelper.EmfAdapter(AuralPosition.class), new AuralPositionConverter());
            handlers.put(TypeHelper.EmfAdapter(BackgroundAttachment.class), new BackgroundAttachmentConverter());
            handlers.put(TypeHelper.EmfAdapter(PositionKeyword.class), new PositionKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(BorderCollapse.class), new BorderCollapseConverter());
            handlers.put(TypeHelper.EmfAdapter(BorderStyle.class), new BorderStyleConverter());
            handlers.put(TypeHelper.EmfAdapter(CaptionSide.class), new CaptionSideConverter());
            handlers.put(TypeHelper.EmfAdapter(Clear.class), new ClearConverter());
            // Direction2 is paired with DirectionConverter2, while plain Direction gets
            // DirectionConverter further down. These two suffixes agree, but the pairing set here,
            // not the name, decides which handler parses which type.
            handlers.put(TypeHelper.EmfAdapter(Direction2.class), new DirectionConverter2());
            // Visibility2 is served by VisibilityConverter3, while Visibility uses
            // VisibilityConverter and Visibility3 uses VisibilityConverter2 further down. The
            // numeric suffixes of these value types and their handlers do not line up, so before
            // touching one of the three entries, check which handler class the other two already
            // use.
            handlers.put(TypeHelper.EmfAdapter(Visibility2.class), new VisibilityConverter3());
            handlers.put(TypeHelper.EmfAdapter(FloatSide.class), new FloatSideConverter());
            handlers.put(TypeHelper.EmfAdapter(FontStyle.class), new FontStyleConverter());
            handlers.put(TypeHelper.EmfAdapter(MarkerPosition.class), new MarkerPositionConverter());
            handlers.put(TypeHelper.EmfAdapter(Overflow.class), new OverflowConverter());
            // PageBreakType and the separate PageBreak type further down are distinct keys: the
            // first is handled by PageBreakConverter, the second by PageBreakConverter2.
            handlers.put(TypeHelper.EmfAdapter(PageBreakType.class), new PageBreakConverter());
            handlers.put(TypeHelper.EmfAdapter(Position.class), new PositionConverter());
            handlers.put(TypeHelper.EmfAdapter(TableLayout.class), new TableLayoutConverter());
            // TextAlign2 goes to TextAlignConverter2 and TextAlign to TextAlignConverter later in
            // the table. TextJustify2 and TextJustify are split the same way, each with its own
            // handler.
            handlers.put(TypeHelper.EmfAdapter(TextAlign2.class), new TextAlignConverter2());
            handlers.put(TypeHelper.EmfAdapter(TextTransform.class), new TextTransformConverter());
            handlers.put(TypeHelper.EmfAdapter(Visibility.class), new VisibilityConverter());
            handlers.put(TypeHelper.EmfAdapter(LengthUnit.class), new LengthUnitConverter());
            handlers.put(TypeHelper.EmfAdapter(BackgroundRepeat.class), new BackgroundRepeatConverter());
            handlers.put(TypeHelper.EmfAdapter(Cursor.class), new CursorConverter());
            handlers.put(TypeHelper.EmfAdapter(Display.class), new DisplayConverter());
            handlers.put(TypeHelper.EmfAdapter(RelativeSize.class), new RelativeSizeConverter());
            handlers.put(TypeHelper.EmfAdapter(FontVariantSmallCaps.class), new FontVariantSmallCapsConverter());
            handlers.put(TypeHelper.EmfAdapter(FontWeightKeyword.class), new FontWeightKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(SystemFont.class), new SystemFontConverter());
            handlers.put(TypeHelper.EmfAdapter(ListStyleType.class), new ListStyleTypeConverter());
            handlers.put(TypeHelper.EmfAdapter(TextDecorationLine.class), new TextDecorationLineConverter());
            handlers.put(TypeHelper.EmfAdapter(UnicodeBidi.class), new UnicodeBidiConverter());
            handlers.put(TypeHelper.EmfAdapter(VerticalAlign.class), new VerticalAlignConverter());
            handlers.put(TypeHelper.EmfAdapter(WhiteSpaceKeyword.class), new WhiteSpaceKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(MediaType.class), new MediaTypeConverter());
            handlers.put(TypeHelper.EmfAdapter(BaselineShift.class), new BaselineShiftConverter());
            handlers.put(TypeHelper.EmfAdapter(Quality.class), new QualityConverter());
            // The key here is the nested Constants.Kind type from the toolkit values package, and
            // its handler is GradientModeConverter. The handler's name does not echo the key type,
            // so search by the class when tracing what parses it.
            handlers.put(TypeHelper.EmfAdapter(Constants.Kind.class), new GradientModeConverter());
            handlers.put(TypeHelper.EmfAdapter(SpeakAs.class), new SpeakAsConverter());
            handlers.put(TypeHelper.EmfAdapter(SpeakNumeral.class), new SpeakNumeralConverter());
            handlers.put(TypeHelper.EmfAdapter(SpeakHeader.class), new SpeakHeaderConverter());
            handlers.put(TypeHelper.EmfAdapter(Speak.class), new SpeakConverter());
            handlers.put(TypeHelper.EmfAdapter(SpeechRate.class), new SpeechRateConverter());
            handlers.put(TypeHelper.EmfAdapter(Volume.class), new VolumeKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(VoiceGender.class), new VoiceGenderKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(BorderWidth.class), new BorderWidthConverter());
            // PseudoElement, and CounterSystem further down, come from the model packages rather
            // than the values package, yet they are registered and looked up exactly like the
            // other value types.
            handlers.put(TypeHelper.EmfAdapter(PseudoElement.class), new PseudoElementConverter());
            handlers.put(TypeHelper.EmfAdapter(TextDecorationStyle.class), new TextDecorationStyleConverter());
            handlers.put(TypeHelper.EmfAdapter(TrimOption.class), new TrimOptionConverter());
            handlers.put(TypeHelper.EmfAdapter(TextEmphasisPosition.class), new TextEmphasisPositionConverter());
            handlers.put(TypeHelper.EmfAdapter(MarkerStyle.class), new MarkerStyleConverter());
            handlers.put(TypeHelper.EmfAdapter(OverflowBreak.class), new OverflowBreakKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(WordWrap.class), new WordWrapConverter());
            handlers.put(TypeHelper.EmfAdapter(SizingMode.class), new SizingModeKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(LineBreakStrictness.class), new LineBreakStrictnessKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(TextAlignLast.class), new TextAlignLastConverter());
            handlers.put(TypeHelper.EmfAdapter(TextJustify2.class), new TextJustifyConverter2());
            handlers.put(TypeHelper.EmfAdapter(WhiteSpace.class), new WhiteSpaceConverter());
            handlers.put(TypeHelper.EmfAdapter(UnderlinePosition.class), new UnderlinePositionConverter());
            handlers.put(TypeHelper.EmfAdapter(WordBreak.class), new WordBreakConverter());
            handlers.put(TypeHelper.EmfAdapter(WritingMode.class), new WritingModeConverter());
            handlers.put(TypeHelper.EmfAdapter(TextOrientation.class), new TextOrientationConverter());
            handlers.put(TypeHelper.EmfAdapter(CharacterSet.class), new CharacterSetConverter());
            handlers.put(TypeHelper.EmfAdapter(TextCompression.class), new TextCompressionConverter());
            handlers.put(TypeHelper.EmfAdapter(BoxSizing.class), new BoxSizingConverter());
            handlers.put(TypeHelper.EmfAdapter(BorderImageRepeat.class), new BorderImageRepeatConverter());
            handlers.put(TypeHelper.EmfAdapter(ScrollBehavior.class), new ScrollBehaviorConverter());
            handlers.put(TypeHelper.EmfAdapter(ContentAlign.class), new ContentAlignKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(LayoutAxis.class), new LayoutAxisKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(Direction.class), new DirectionConverter());
            handlers.put(TypeHelper.EmfAdapter(Speed.class), new SpeedConverter());
            handlers.put(TypeHelper.EmfAdapter(MarqueeBehavior.class), new MarqueeBehaviorConverter());
            handlers.put(TypeHelper.EmfAdapter(AnimationDirection.class), new AnimationDirectionConverter());
            handlers.put(TypeHelper.EmfAdapter(TimingFunction.class), new TimingFunctionConverter());
            handlers.put(TypeHelper.EmfAdapter(AnimationFillMode.class), new AnimationFillModeConverter());
            handlers.put(TypeHelper.EmfAdapter(AnimationPlayState.class), new AnimationPlayStateConverter());
            // StateOption is served by PageOrientationConverter2 and FlagOption by
            // ScanTypeConverter; both keys come from the settings package. PageOrientation itself
            // is a different key, handled by PageOrientationConverter near the end of the table,
            // so the two orientation handlers serve different types.
            handlers.put(TypeHelper.EmfAdapter(StateOption.class), new PageOrientationConverter2());
            handlers.put(TypeHelper.EmfAdapter(FlagOption.class), new ScanTypeConverter());
            handlers.put(TypeHelper.EmfAdapter(CropMarks.class), new CropMarksConverter());
            handlers.put(TypeHelper.EmfAdapter(OpenClosed.class), new OpenClosedConverter());
            handlers.put(TypeHelper.EmfAdapter(Visibility3.class), new VisibilityConverter2());
            // Position2 goes to PositionConverter2, Position to PositionConverter and
            // PositionKeyword to PositionKeywordConverter, three separate keys registered earlier
            // and here.
            handlers.put(TypeHelper.EmfAdapter(Position2.class), new PositionConverter2());
            handlers.put(TypeHelper.EmfAdapter(TransformStyle.class), new TransformStyleConverter());
            handlers.put(TypeHelper.EmfAdapter(BackgroundClip.class), new BackgroundClipConverter());
            handlers.put(TypeHelper.EmfAdapter(FlexDirection.class), new FlexDirectionConverter());
            handlers.put(TypeHelper.EmfAdapter(FlexWrap.class), new FlexWrapConverter());
            handlers.put(TypeHelper.EmfAdapter(FlexContentAlign.class), new FlexContentAlignKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(JustifyContent.class), new JustifyContentConverter());
            handlers.put(TypeHelper.EmfAdapter(AlignItems.class), new AlignItemsConverter());
            // ObjectFit2 gets ObjectFitConverter2 here and ObjectFit gets ObjectFitConverter
            // below, so the two are registered independently.
            handlers.put(TypeHelper.EmfAdapter(ObjectFit2.class), new ObjectFitConverter2());
            handlers.put(TypeHelper.EmfAdapter(BoxPosition.class), new BoxPositionConverter());
            handlers.put(TypeHelper.EmfAdapter(TextAlign.class), new TextAlignConverter());
            handlers.put(TypeHelper.EmfAdapter(TextDirection.class), new TextDirectionConverter());
            handlers.put(TypeHelper.EmfAdapter(TextJustify.class), new TextJustifyConverter());
            handlers.put(TypeHelper.EmfAdapter(ObjectFit.class), new ObjectFitConverter());
            handlers.put(TypeHelper.EmfAdapter(UserSelect.class), new UserSelectConverter());
            handlers.put(TypeHelper.EmfAdapter(ColumnFill.class), new ColumnFillConverter());
            handlers.put(TypeHelper.EmfAdapter(Baseline.class), new BaselineConverter());
            handlers.put(TypeHelper.EmfAdapter(LineHeightKind.class), new LineHeightKindConverter());
            handlers.put(TypeHelper.EmfAdapter(RubyInclusion.class), new RubyInclusionConverter());
            handlers.put(TypeHelper.EmfAdapter(ShiftConsideration.class), new ShiftConsiderationConverter());
            // AlignmentBaseline2 is served by AlignmentBaselineConverter, and AlignmentBaseline by
            // AlignmentBaselineConverter2 further down, so the suffixes are crossed.
            // DominantBaseline2 and DominantBaseline are crossed the same way with
            // DominantBaselineConverter and DominantBaselineConverter2. Swapping either pair would
            // send one type's text to the other type's parser.
            handlers.put(TypeHelper.EmfAdapter(AlignmentBaseline2.class), new AlignmentBaselineConverter());
            // VerticalAlign2 uses VerticalAlignConverter2, whereas VerticalAlign near the top uses
            // VerticalAlignConverter; here the suffixes match.
            handlers.put(TypeHelper.EmfAdapter(VerticalAlign2.class), new VerticalAlignConverter2());
            handlers.put(TypeHelper.EmfAdapter(DominantBaseline2.class), new DominantBaselineConverter());
            // FontWeight and FontWeightKeyword are separate keys, served by FontWeightConverter
            // here and by FontWeightKeywordConverter earlier.
            handlers.put(TypeHelper.EmfAdapter(FontWeight.class), new FontWeightConverter());
            handlers.put(TypeHelper.EmfAdapter(SpeakPunctuation.class), new SpeakPunctuationConverter());
            handlers.put(TypeHelper.EmfAdapter(DominantBaseline.class), new DominantBaselineConverter2());
            handlers.put(TypeHelper.EmfAdapter(AlignmentBaseline.class), new AlignmentBaselineConverter2());
            handlers.put(TypeHelper.EmfAdapter(FontStretch.class), new FontStretchConverter());
            handlers.put(TypeHelper.EmfAdapter(FontVariantAlternates.class), new FontVariantAlternatesConverter());
            handlers.put(TypeHelper.EmfAdapter(PageMarginBoxPosition.class), new PageMarginBoxConverter());
            handlers.put(TypeHelper.EmfAdapter(FontVariantCaps.class), new FontVariantCapsConverter());
            handlers.put(TypeHelper.EmfAdapter(FontVariantEastAsian.class), new FontVariantEastAsianConverter());
            handlers.put(TypeHelper.EmfAdapter(FontVariantLigatures.class), new FontVariantLigaturesConverter());
            // FontVariantNumeric and FontVariantPosition are handled by Keywords-named classes,
            // like FontSize at the top, rather than by Converter-named ones.
            handlers.put(TypeHelper.EmfAdapter(FontVariantNumeric.class), new FontVariantNumericKeywords());
            handlers.put(TypeHelper.EmfAdapter(FontVariantPosition.class), new FontVariantPositionKeywords());
            handlers.put(TypeHelper.EmfAdapter(PaperSize.class), new PaperSizeConverter());
            // This is the handler for PageOrientation itself, distinct from the one registered for
            // StateOption.
            handlers.put(TypeHelper.EmfAdapter(PageOrientation.class), new PageOrientationConverter());
            handlers.put(TypeHelper.EmfAdapter(CounterSystem.class), new CounterSystemKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(OverflowWrap.class), new OverflowWrapConverter());
            // Completes the PageBreak pair noted earlier, keyed separately from PageBreakType.
            handlers.put(TypeHelper.EmfAdapter(PageBreak.class), new PageBreakConverter2());
            handlers.put(TypeHelper.EmfAdapter(Alignment.class), new AlignmentKeywordConverter());
            handlers.put(TypeHelper.EmfAdapter(TextSizeAdjust.class), new TextSizeAdjustConverter());
            handlers.put(TypeHelper.EmfAdapter(ZOrder.class), new ZOrderConverter());
            handlers.put(TypeHelper.EmfAdapter(WindowOpenMode.class), new WindowOpenModeConverter());
            handlers.put(TypeHelper.EmfAdapter(Target.class), new TargetConverter());
            handlers.put(TypeHelper.EmfAdapter(InteractionState.class), new InteractionStateKeywordConverter());
            // Registration order affects nothing except which put wins for equal keys. A new value
            // type needs its own put in this block, otherwise getHandler returns null for it.
            // Because the table is built only once, this class offers no way to add types after
            // the first lookup.
            handlers.put(TypeHelper.EmfAdapter(Resize.class), new ResizeConverter());
        }

        // Returns the live table rather than a copy. Within this class only getHandler reads it,
        // and nothing here removes or replaces entries after the build.
        return handlers;
    }
}
