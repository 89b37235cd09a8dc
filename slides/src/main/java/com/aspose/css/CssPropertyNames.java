/*
 * Holds CSS property names as public string constants, so code that reads, writes or matches style
 * declarations can name a property through a field instead of retyping its text. Each value is the
 * lowercase, hyphenated name as written in a stylesheet. The field name swaps each hyphen for an
 * underscore or for camel case, because a Java identifier cannot contain a hyphen. The class has
 * no methods, no changing state and no required call order. Every field is a compile-time
 * constant, so the Java compiler copies its text into each class that uses it.
 */
package com.aspose.css;

/**
 * Only static final fields are declared, so a caller refers to a name through the class, as in
 * CssPropertyNames.color, and needs no instance. Because each value is a literal constant, a class
 * that uses a field holds the copied text in its own bytecode and does not look the field up at
 * run time. A changed value therefore reaches that class only when it is recompiled.
 */
public class CssPropertyNames
{
    /**
     * The names from here through animationTimingFunction use camel case, while most later fields
     * use underscores, as alignment_adjust does. Anyone looking for an existing field has to try
     * both spellings, although the value is hyphenated lowercase in either style.
     */
    public static final String alignContent = "align-content";
    public static final String alignItems = "align-items";
    /**
     * Entries are close to alphabetical by value but not strictly so: align-self comes after
     * alignment-baseline, although '-' sorts before 'm'. Searching the whole class for a value
     * before adding a field keeps two fields from holding the same text.
     */
    public static final String alignment_adjust = "alignment-adjust";
    public static final String alignment_baseline = "alignment-baseline";
    public static final String alignSelf = "align-self";
    /**
     * animation is a shorthand whose longhands follow it. In CSS, animation: spin 2s infinite
     * supplies animation-name spin, animation-duration 2s and animation-iteration-count infinite,
     * and resets the remaining longhands to their initial values.
     */
    public static final String animation = "animation";
    public static final String animationDelay = "animation-delay";
    public static final String animationDirection = "animation-direction";
    public static final String animationDuration = "animation-duration";
    public static final String animationFillMode = "animation-fill-mode";
    public static final String animationIterationCount = "animation-iteration-count";
    public static final String animationName = "animation-name";
    public static final String animationPlayState = "animation-play-state";
    public static final String animationTimingFunction = "animation-timing-function";
    public static final String azimuth = "azimuth";
    public static final String backfaceVisibility = "backface-visibility";
    /**
     * background is the shorthand for the background_* fields below it. A declaration such as
     * background: red url(a.png) no-repeat sets background-color, background-image and
     * background-repeat, and resets the other background longhands.
     */
    public static final String background = "background";
    public static final String background_attachment = "background-attachment";
    public static final String background_clip = "background-clip";
    public static final String background_color = "background-color";
    public static final String background_image = "background-image";
    public static final String background_origin = "background-origin";
    public static final String background_position = "background-position";
    public static final String background_repeat = "background-repeat";
    public static final String background_size = "background-size";
    public static final String baseline_shift = "baseline-shift";
    public static final String bleed = "bleed";
    public static final String bookmark_label = "bookmark-label";
    public static final String bookmark_level = "bookmark-level";
    public static final String bookmark_state = "bookmark-state";
    public static final String bookmark_target = "bookmark-target";
    /**
     * border, border-top and border-color are shorthands at different levels. border sets all four
     * sides. border-top sets one side's width, style and color, and border-color sets one aspect
     * on all four sides. For example, border-top: 1px solid red resolves to border-top-width 1px,
     * border-top-style solid and border-top-color red.
     */
    public static final String border = "border";
    public static final String border_bottom = "border-bottom";
    public static final String border_bottom_color = "border-bottom-color";
    public static final String border_bottom_left_radius = "border-bottom-left-radius";
    public static final String border_bottom_right_radius = "border-bottom-right-radius";
    public static final String border_bottom_style = "border-bottom-style";
    public static final String border_bottom_width = "border-bottom-width";
    public static final String border_collapse = "border-collapse";
    public static final String border_color = "border-color";
    public static final String border_image = "border-image";
    public static final String border_image_outset = "border-image-outset";
    public static final String border_image_repeat = "border-image-repeat";
    public static final String border_image_slice = "border-image-slice";
    public static final String border_image_source = "border-image-source";
    public static final String border_image_width = "border-image-width";
    public static final String border_left = "border-left";
    public static final String border_left_color = "border-left-color";
    public static final String border_left_style = "border-left-style";
    public static final String border_left_width = "border-left-width";
    /**
     * border-radius covers the four corner fields above and below it. In CSS, border-radius: 4px
     * gives each of border-top-left-radius, border-top-right-radius, border-bottom-right-radius
     * and border-bottom-left-radius a radius of 4px.
     */
    public static final String border_radius = "border-radius";
    public static final String border_right = "border-right";
    public static final String border_right_color = "border-right-color";
    public static final String border_right_style = "border-right-style";
    public static final String border_right_width = "border-right-width";
    public static final String border_spacing = "border-spacing";
    public static final String border_style = "border-style";
    public static final String border_top = "border-top";
    public static final String border_top_color = "border-top-color";
    public static final String border_top_left_radius = "border-top-left-radius";
    public static final String border_top_right_radius = "border-top-right-radius";
    public static final String border_top_style = "border-top-style";
    public static final String border_top_width = "border-top-width";
    public static final String border_width = "border-width";
    public static final String bottom = "bottom";
    public static final String box_decoration_break = "box-decoration-break";
    public static final String box_shadow = "box-shadow";
    public static final String box_sizing = "box-sizing";
    public static final String caption_side = "caption-side";
    public static final String clear = "clear";
    public static final String clip = "clip";
    public static final String color = "color";
    public static final String column_count = "column-count";
    public static final String column_fill = "column-fill";
    public static final String column_gap = "column-gap";
    public static final String column_rule = "column-rule";
    public static final String column_rule_color = "column-rule-color";
    public static final String column_rule_style = "column-rule-style";
    public static final String column_rule_width = "column-rule-width";
    /**
     * columns, in the plural, is its own field, separate from the column_* names around it. In CSS
     * it is the shorthand for column-width and column-count, so columns: 3 sets column-count 3 and
     * leaves column-width at auto.
     */
    public static final String columns = "columns";
    public static final String column_span = "column-span";
    public static final String column_width = "column-width";
    public static final String content = "content";
    public static final String counter_increment = "counter-increment";
    public static final String counter_reset = "counter-reset";
    public static final String crop = "crop";
    public static final String cue = "cue";
    public static final String cue_after = "cue-after";
    public static final String cue_before = "cue-before";
    public static final String cursor = "cursor";
    public static final String direction = "direction";
    public static final String display = "display";
    public static final String dominant_baseline = "dominant-baseline";
    public static final String drop_initial_after_adjust = "drop-initial-after-adjust";
    public static final String drop_initial_after_align = "drop-initial-after-align";
    public static final String drop_initial_before_adjust = "drop-initial-before-adjust";
    public static final String drop_initial_before_align = "drop-initial-before-align";
    public static final String drop_initial_size = "drop-initial-size";
    public static final String drop_initial_value = "drop-initial-value";
    public static final String elevation = "elevation";
    public static final String empty_cells = "empty-cells";
    public static final String fit = "fit";
    public static final String fit_position = "fit-position";
    /**
     * flex is the shorthand for flex-grow, flex-shrink and flex-basis. In CSS, flex: 1 means
     * flex-grow 1, flex-shrink 1 and a basis of zero, not the auto basis that an absent flex
     * declaration leaves.
     */
    public static final String flex = "flex";
    public static final String flex_basis = "flex-basis";
    public static final String flex_direction = "flex-direction";
    public static final String flex_flow = "flex-flow";
    public static final String flex_grow = "flex-grow";
    public static final String flex_shrink = "flex-shrink";
    public static final String flex_wrap = "flex-wrap";
    // 'float' is reserved keyword, using 'cssFloat' to avoid conflict.
    public static final String cssFloat = "float";
    /**
     * The field for plain float is cssFloat, declared just above, not a name in the underscore
     * pattern. Code that derives a field from its value would find float_offset here but miss
     * float itself.
     */
    public static final String float_offset = "float-offset";
    /**
     * font is a shorthand over the font_* fields. In CSS, font: italic bold 12px serif sets
     * font-style italic, font-weight bold, font-size 12px and font-family serif, and resets the
     * remaining font longhands.
     */
    public static final String font = "font";
    public static final String font_family = "font-family";
    public static final String font_language_override = "font-language-override";
    public static final String font_size = "font-size";
    public static final String font_size_adjust = "font-size-adjust";
    public static final String font_stretch = "font-stretch";
    public static final String font_style = "font-style";
    public static final String font_variant = "font-variant";
    public static final String font_variant_caps = "font-variant-caps";
    public static final String font_variant_east_asian = "font-variant-east-asian";
    public static final String font_variant_ligatures = "font-variant-ligatures";
    public static final String font_variant_numeric = "font-variant-numeric";
    public static final String font_variant_position = "font-variant-position";
    public static final String font_variant_alternates = "font-variant-alternates";
    public static final String font_weight = "font-weight";
    /**
     * The grid_* names are plain text like every other field. Nothing in this class checks whether
     * a name is recognised by any parser or renderer; presence here only gives the text a
     * constant.
     */
    public static final String grid_cell = "grid-cell";
    public static final String grid_column = "grid-column";
    public static final String grid_column_align = "grid-column-align";
    public static final String grid_columns = "grid-columns";
    public static final String grid_column_sizing = "grid-column-sizing";
    public static final String grid_column_span = "grid-column-span";
    public static final String grid_flow = "grid-flow";
    public static final String grid_row = "grid-row";
    public static final String grid_row_align = "grid-row-align";
    public static final String grid_rows = "grid-rows";
    public static final String grid_row_sizing = "grid-row-sizing";
    public static final String grid_row_span = "grid-row-span";
    public static final String grid_template = "grid-template";
    public static final String hanging_punctuation = "hanging-punctuation";
    public static final String height = "height";
    public static final String hyphens = "hyphens";
    public static final String icon = "icon";
    public static final String image_orientation = "image-orientation";
    public static final String image_resolution = "image-resolution";
    public static final String ime_mode = "ime-mode";
    public static final String inline_box_align = "inline-box-align";
    public static final String justify_content = "justify-content";
    public static final String left = "left";
    public static final String letter_spacing = "letter-spacing";
    public static final String line_break = "line-break";
    public static final String line_height = "line-height";
    public static final String line_stacking = "line-stacking";
    public static final String line_stacking_ruby = "line-stacking-ruby";
    public static final String line_stacking_shift = "line-stacking-shift";
    public static final String line_stacking_strategy = "line-stacking-strategy";
    public static final String list_style = "list-style";
    public static final String list_style_image = "list-style-image";
    public static final String list_style_position = "list-style-position";
    public static final String list_style_type = "list-style-type";
    /**
     * margin and padding each take one to four values, filled in clockwise from the top. For
     * example, margin: 1px 2px 3px sets margin-top 1px, margin-right 2px, margin-bottom 3px and
     * margin-left 2px, because a missing left value copies the right one.
     */
    public static final String margin = "margin";
    public static final String margin_bottom = "margin-bottom";
    public static final String margin_left = "margin-left";
    public static final String margin_right = "margin-right";
    public static final String margin_top = "margin-top";
    public static final String marker_offset = "marker-offset";
    public static final String marks = "marks";
    public static final String marquee_direction = "marquee-direction";
    public static final String marquee_loop = "marquee-loop";
    public static final String marquee_play_count = "marquee-play-count";
    public static final String marquee_speed = "marquee-speed";
    public static final String marquee_style = "marquee-style";
    public static final String max_height = "max-height";
    public static final String max_width = "max-width";
    public static final String min_height = "min-height";
    public static final String min_width = "min-width";
    public static final String move_to = "move-to";
    public static final String nav_down = "nav-down";
    public static final String nav_index = "nav-index";
    public static final String nav_left = "nav-left";
    public static final String nav_right = "nav-right";
    public static final String nav_up = "nav-up";
    public static final String object_fit = "object-fit";
    public static final String object_position = "object-position";
    public static final String opacity = "opacity";
    public static final String order = "order";
    public static final String orphans = "orphans";
    /**
     * outline is a shorthand for outline-color, outline-style and outline-width. outline-offset,
     * which follows them, is not part of that shorthand in CSS and has to be set on its own.
     */
    public static final String outline = "outline";
    public static final String outline_color = "outline-color";
    public static final String outline_offset = "outline-offset";
    public static final String outline_style = "outline-style";
    public static final String outline_width = "outline-width";
    /**
     * overflow sets both overflow-x and overflow-y. In CSS, overflow: hidden auto gives overflow-x
     * hidden and overflow-y auto, while a single value applies to both axes.
     */
    public static final String overflow = "overflow";
    public static final String overflow_style = "overflow-style";
    public static final String overflow_wrap = "overflow-wrap";
    public static final String overflow_x = "overflow-x";
    public static final String overflow_y = "overflow-y";
    public static final String padding = "padding";
    public static final String padding_bottom = "padding-bottom";
    public static final String padding_left = "padding-left";
    public static final String padding_right = "padding-right";
    public static final String padding_top = "padding-top";
    public static final String page = "page";
    /**
     * The page_break_* names are kept as separate fields from break_after, break_before and
     * break_inside near the end of the class. Their text differs, so a lookup for one name will
     * not find the other.
     */
    public static final String page_break_after = "page-break-after";
    public static final String page_break_before = "page-break-before";
    public static final String page_break_inside = "page-break-inside";
    public static final String page_policy = "page-policy";
    public static final String pause = "pause";
    public static final String pause_after = "pause-after";
    public static final String pause_before = "pause-before";
    public static final String perspective = "perspective";
    public static final String perspective_origin = "perspective-origin";
    public static final String pitch = "pitch";
    public static final String pitch_range = "pitch-range";
    public static final String play_during = "play-during";
    public static final String position = "position";
    public static final String quotes = "quotes";
    public static final String resize = "resize";
    public static final String rest = "rest";
    public static final String rest_after = "rest-after";
    public static final String rest_before = "rest-before";
    public static final String richness = "richness";
    public static final String right = "right";
    public static final String rotation = "rotation";
    public static final String rotation_point = "rotation-point";
    public static final String ruby_align = "ruby-align";
    public static final String ruby_overhang = "ruby-overhang";
    public static final String ruby_position = "ruby-position";
    public static final String ruby_span = "ruby-span";
    /**
     * size holds a very general name. Only the value decides which property is meant; nothing here
     * ties it to a rule type or an element.
     */
    public static final String size = "size";
    public static final String speak = "speak";
    public static final String speak_as = "speak-as";
    public static final String speak_header = "speak-header";
    public static final String speak_numeral = "speak-numeral";
    public static final String speak_punctuation = "speak-punctuation";
    public static final String speech_rate = "speech-rate";
    public static final String stress = "stress";
    public static final String string_set = "string-set";
    public static final String table_layout = "table-layout";
    public static final String tab_size = "tab-size";
    public static final String text_align = "text-align";
    public static final String text_align_last = "text-align-last";
    public static final String text_combine_upright = "text-combine-upright";
    public static final String text_combine_mode = "text-combine-mode";
    /**
     * text-decoration is the shorthand for the line, color and style fields below it. In CSS,
     * text-decoration: underline red sets text-decoration-line underline and text-decoration-color
     * red.
     */
    public static final String text_decoration = "text-decoration";
    public static final String text_decoration_color = "text-decoration-color";
    public static final String text_decoration_line = "text-decoration-line";
    public static final String text_decoration_skip = "text-decoration-skip";
    public static final String text_decoration_style = "text-decoration-style";
    public static final String text_emphasis = "text-emphasis";
    public static final String text_emphasis_color = "text-emphasis-color";
    public static final String text_emphasis_position = "text-emphasis-position";
    public static final String text_emphasis_style = "text-emphasis-style";
    public static final String text_height = "text-height";
    public static final String text_indent = "text-indent";
    public static final String text_justify = "text-justify";
    public static final String text_orientation = "text-orientation";
    public static final String text_overflow = "text-overflow";
    public static final String text_shadow = "text-shadow";
    public static final String text_space_collapse = "text-space-collapse";
    public static final String text_transform = "text-transform";
    public static final String text_underline_position = "text-underline-position";
    public static final String text_wrap = "text-wrap";
    public static final String top = "top";
    public static final String transform = "transform";
    public static final String transform_origin = "transform-origin";
    public static final String transform_style = "transform-style";
    /**
     * transition, like animation, is a shorthand that accepts a comma-separated list. transition:
     * opacity 1s, color 2s sets transition-property to opacity, color and transition-duration to
     * 1s, 2s, with the entries paired by position.
     */
    public static final String transition = "transition";
    public static final String transition_delay = "transition-delay";
    public static final String transition_duration = "transition-duration";
    public static final String transition_property = "transition-property";
    public static final String transition_timing_function = "transition-timing-function";
    public static final String unicode_bidi = "unicode-bidi";
    public static final String vertical_align = "vertical-align";
    public static final String visibility = "visibility";
    public static final String voice_balance = "voice-balance";
    public static final String voice_duration = "voice-duration";
    public static final String voice_family = "voice-family";
    public static final String voice_pitch = "voice-pitch";
    public static final String voice_range = "voice-range";
    public static final String voice_rate = "voice-rate";
    public static final String voice_stress = "voice-stress";
    public static final String voice_volume = "voice-volume";
    public static final String volume = "volume";
    public static final String white_space = "white-space";
    public static final String widows = "widows";
    public static final String width = "width";
    public static final String word_break = "word-break";
    public static final String word_spacing = "word-spacing";
    public static final String writing_mode = "writing-mode";
    /**
     * z_index shows the usual mapping: one underscore in the field name stands for one hyphen in
     * the value. A name with several hyphens, such as border_bottom_left_radius, follows the same
     * rule for each hyphen.
     */
    public static final String z_index = "z-index";
    /**
     * word_wrap and overflow_wrap are both present and hold different text. Nothing in this class
     * maps one to the other, so code matching either name has to test for both.
     */
    public static final String word_wrap = "word-wrap";
    /**
     * From here to the end, fields follow no alphabetical order. The break_* names here sit apart
     * from page_break_* and the other b-names higher up, which makes a search of the whole class
     * the only reliable check for an existing value.
     */
    public static final String break_after = "break-after";
    public static final String break_before = "break-before";
    public static final String break_inside = "break-inside";
    public static final String target_position = "target-position";
    public static final String target_new = "target-new";
    public static final String target_name = "target-name";
    public static final String target = "target";
    public static final String src = "src";
    /**
     * Text taken from a stylesheet should be compared with these values using equals, or
     * equalsIgnoreCase, since CSS property names are ASCII case-insensitive. == matches only when
     * both sides are the same String instance, which holds for literals but not for text built at
     * run time.
     */
    public static final String zoom = "zoom";
}
