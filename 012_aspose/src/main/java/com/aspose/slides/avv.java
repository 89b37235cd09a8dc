/*
 * Turns drawing calls for slide content into SVG markup. Path, rectangle, image and text calls
 * write elements into a body writer backed by an in-memory stream. Gradients, patterns, image
 * symbols and line-end markers are registered by key in the shared resource object return_ as they
 * are needed. do__23 or do__24 then flush pending text and write the root svg element, one defs
 * block holding the registered definitions not yet written, and the buffered body inside a scaled
 * group. The open transform group, hyperlinks, the pending text element and a stack of shape event
 * groups are kept across calls, and char_ empties the body so the instance can render again.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.p6a2feef8.p6a2feef8.e;
import com.aspose.slides.p6a2feef8.pbdb106a0.as;
import com.aspose.slides.p6a2feef8.pbdb106a0.dk;
import com.aspose.slides.p6a2feef8.pbdb106a0.fd;
import com.aspose.slides.p6a2feef8.pbdb106a0.gx;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ab;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ap;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.b;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.bb;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.bd;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.h;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pa2137a2a.ah;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pf4dd765c.ao;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pf4dd765c.x;
import com.aspose.slides.internal.system.io.ag;
import com.aspose.slides.p6a2feef8.pbdb106a0.p8f1d4362.lu;
import com.aspose.slides.p6a2feef8.pbdb106a0.p8f1d4362.wm;
import com.aspose.slides.p6a2feef8.pbdb106a0.p8f1d4362.xs;
import com.aspose.slides.p6a2feef8.pbdb106a0.pafdec700.ar;
import com.aspose.slides.p6a2feef8.pbdb106a0.pafdec700.r;
import com.aspose.slides.p883e881b.ay;
import com.aspose.slides.p883e881b.bp;
import com.aspose.slides.p883e881b.bt;

import java.util.Iterator;

/**
 * Converts slide content to SVG XML source.
 */
final class avv extends agv {
  // Output resolution in dots per inch.
  private float goto__2 = e.char_(576, 9);
  // Scale derived from the resolution and the resolution scale factors.
  private float long_;
  /**
   * Options read throughout rendering: JPEG quality, metafile rasterization resolution, gradient
   * splitting, line end cropping, 3D text, text vectorizing and the link embed controller. The
   * constructor replaces a null value with a default SVGOptions.
   */
  private SVGOptions this_;

  // Whether a transform group is open.
  private boolean void_;
  // Whether a text element is being collected.
  private boolean break_;
  // Whether anything was drawn since the last reset.
  private boolean catch_;
  // Whether the shape groups have to be reopened.
  private boolean class_;
  // Active text hyperlink.
  private IHyperlink const_;
  // Active shape hyperlink.
  private IHyperlink final_;
  // Counter for text path ids.
  private int float_;
  // Counter for split gradient ids.
  private int short_;
  // Text span buffer.
  private ar super_;
  // Buffer for 3D text effect copies.
  private ar throw_;
  // Text format of the open text element.
  private bhj while_;
  // Writer for the body content.
  private wm double_;
  // Cached font category of the font named in native_.
  private int import__2;
  /**
   * Font name whose category do__49 looked up last. While the next text uses the same name, the
   * cached import__2 is reused instead of asking the options again.
   */
  private String native_;
  // Current transform.
  private bck public_;
  // Shared resources.
  private bcg return_;

  // Image index passed to the link embed controller.
  int case__3;
  // Whether whitespace is preserved for the whole document.
  private boolean static_;
  boolean char__3;
  // Whether pointer events are disabled on the root element.
  boolean else__2;

  private static final int switch_ = 1;
  private static final int throws_ = 4096;
  private static final int boolean_ = 256;
  private static final int default_ = 16;

  // Dash patterns for stroke rendering, in line widths.
  private static Dictionary<Byte, float[]> extends_;

  // Shapes with their SVG groups.
  private List<DictionaryEntry> finally_ = new List<>();

  // JPEG codec.
  private static com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pa2137a2a.ae package_;

  // SVG event attribute names, looked up by index.
  private static final com.aspose.slides.p883e881b.x private_ = new com.aspose.slides.p883e881b.x(
    new String[] { "onfocusin", "onfocusout", "onactivate", "onclick", "onmousedown", 
      "onmouseup", "onmouseover", "onmousemove", "onmouseout", "onload", 
      "onunload", "onabort", "onerror", "onresize", "onscroll", 
      "onzoom", "onbegin", "onend", "onrepeat"
    });

  // Content types that select the image format of a registered picture.
  private static final com.aspose.slides.p6a2feef8.p6a2feef8.j abstract_;

  static {
    extends_ = new Dictionary<>();
    // Keys are the pen dash style that do__39 reads. Each array alternates dash and gap lengths,
    // so {3, 1} is a dash three stroke widths long followed by a one-width gap. do__39 multiplies
    // the entries by the scaled stroke width, and for round caps it shortens dashes and widens
    // gaps by one width.
    extends_.addItem(Byte.valueOf((byte) 8), new float[] { 1.0F, 1.0F });
    extends_.addItem(Byte.valueOf((byte) 7), new float[] { 3.0F, 1.0F });
    extends_.addItem(Byte.valueOf((byte) 9), new float[] { 3.0F, 1.0F, 1.0F, 1.0F });
    extends_.addItem(Byte.valueOf((byte) 10), new float[] { 3.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F });
    extends_.addItem(Byte.valueOf((byte) 1), new float[] { 1.0F, 3.0F });
    extends_.addItem(Byte.valueOf((byte) 2), new float[] { 4.0F, 3.0F });
    extends_.addItem(Byte.valueOf((byte) 4), new float[] { 4.0F, 3.0F, 1.0F, 3.0F });
    extends_.addItem(Byte.valueOf((byte) 3), new float[] { 8.0F, 3.0F });
    extends_.addItem(Byte.valueOf((byte) 5), new float[] { 8.0F, 3.0F, 1.0F, 3.0F });
    extends_.addItem(Byte.valueOf((byte) 6), new float[] { 8.0F, 3.0F, 1.0F, 3.0F, 1.0F, 3.0F });
    // Keeps the first codec that reports the image/jpeg MIME type, which try__2 uses to re-encode
    // raster images. If no codec matches, the field stays null.
    for (com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pa2137a2a.ae codec : com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pa2137a2a.ae.if__2()) {
      if ("image/jpeg".equals(codec.char_())) {
        package_ = codec;
        break;
      }
    }
    // do__44 switches on the index of a content type in this list: 0 for WMF, 1 for EMF and 2 for
    // JPEG. Any other content type takes the default branch of that switch.
    abstract_ = new com.aspose.slides.p6a2feef8.p6a2feef8.j("image/x-wmf", "image/x-emf", "image/jpeg");
  }

  /**
   * Initializes a new SVG renderer with the default resolution.
   *
   * @param width The width.
   * @param height The height.
   * @param resolutionScaleX The horizontal resolution scale factor.
   * @param resolutionScaleY The vertical resolution scale factor.
   * @param options The SVG rendering options.
   * @param resources The shared rendering resources.
   */
  public avv(int width, int height, float resolutionScaleX, float resolutionScaleY, SVGOptions options, bcg resources) {
    // Passes 576 dots per inch, the same value goto__2 starts with.
    this(width, height, resolutionScaleX, resolutionScaleY, 576.0F, options, resources);
  }

  /**
   * Initializes a new SVG renderer.
   *
   * @param width The width.
   * @param height The height.
   * @param resolutionScaleX The resolution scale x.
   * @param resolutionScaleY The resolution scale y.
   * @param dpi The output resolution.
   * @param options The options.
   * @param resources The resources.
   */
  public avv(int width, int height, float resolutionScaleX, float resolutionScaleY, float dpi, SVGOptions options, bcg resources) {
    super(width, height, resolutionScaleX, resolutionScaleY);
    // A null options argument is replaced by defaults. A null resources argument gets a new
    // resource set, so its definitions are not shared with other renderers.
    if (options == null) {
      options = new SVGOptions();
    }

    if (resources == null) {
      resources = new bcg(new ox());
    }

    this.return_ = resources;
    this.this_ = options;
    this.break_ = false;
    this.void_ = false;

    // Body content goes into an in-memory stream. do__26 later reads its bytes back into the
    // document, and char_ truncates it for reuse.
    ag stream = new ag();
    this.double_ = new wm(stream, r.while_());
    this.double_.do__30(1);
    this.goto__2 = dpi;
    // long_ is the resolution divided by gx.final_ of the product of both scale factors; do__48
    // uses the same function to turn a sum of squares into a distance. With 576 dpi and factors 1
    // and 4 this gives 576 / 2 = 288. Stroke widths, marker cut lengths and tile sizes are
    // multiplied by it.
    this.long_ = e.char_(e.else_(this.goto__2, 13)
      / gx.final_(e.else_(resolutionScaleX, 13) * e.else_(resolutionScaleY, 13)), 14);
  }

  /**
   * Writes the whole document, with XML declaration and DOCTYPE.
   * 
   * @param output The destination stream.
   * @param preserveMarkup if whitespace in the markup will be preserved.
   */
  public void do__23(com.aspose.slides.p6a2feef8.pbdb106a0.p7cce53cf.ap output, boolean preserveMarkup) {
    // Pending text is flushed into the body first, so the body writer holds every element before
    // do__26 copies it.
    super_();
    double_.byte__2();

    // The document writer is separate from the body writer. It receives the declaration, the root
    // element, defs and then the copied body in that order, and the root element is closed last.
    wm docWriter = new wm(output, r.while_());
    docWriter.do__30(1);

    if__9(docWriter);
    do__25(docWriter);
    for__5(docWriter);
    do__26(docWriter, preserveMarkup);
    docWriter.else_();
    docWriter.char__2();
    docWriter.byte__2();
  }

  /**
   * Writes the document without XML declaration and DOCTYPE.
   *
   * @param output the output.
   * @param preserveMarkup if whitespace in the markup will be preserved.
   */
  public void do__24(com.aspose.slides.p6a2feef8.pbdb106a0.p7cce53cf.bg output, boolean preserveMarkup) {
    // Same steps as do__23, but without the XML declaration and DOCTYPE.
    super_();
    double_.byte__2();

    wm docWriter = new wm(output);
    docWriter.do__30(1);

    do__25(docWriter);
    for__5(docWriter);
    do__26(docWriter, preserveMarkup);
    docWriter.else_();
    // A second close is attempted, and any exception it raises is passed to ay.do__30 instead of
    // propagating.
    try {
      docWriter.else_();
    } catch (com.aspose.slides.p6a2feef8.pbdb106a0.i ex) {
      ay.do__30(ex);
    }

    docWriter.byte__2();
  }

  /**
   * Resets the current renderer state and clears the internal XML buffer.
   */
  public void char_() {
    // Truncates the in-memory body stream as the method comment describes, then creates a new
    // writer over that same stream.
    double_.byte__2();
    ((ag) double_.break__2()).if__4(e.byte_(0, 9));

    double_ = new wm(double_.break__2(), r.while_());
    void_ = false;
    catch_ = false;
    // Setting class_ makes the next drawing call reopen the event groups of every shape still
    // recorded in finally_, because their earlier group elements were discarded with the buffer.
    class_ = true;
  }

  /**
   * Writes the SVG root element with namespace and size attributes.
   * 
   * @param xml The XML writer.
   */
  void do__25(xs xml) {
    xml.catch_("svg");
    xml.for__4("xmlns", "http://www.w3.org/2000/svg");
    xml.for__4("xmlns:xlink", "http://www.w3.org/1999/xlink");
    // Width and height are given in inches by dividing by the resolution; for example, try_() of
    // 5760 at 576 dpi gives 10in.
    xml.for__4("width", fd.do__53(lu.do__22(e.char_(try_(), 9) / goto__2), "in"));
    xml.for__4("height", fd.do__53(lu.do__22(e.char_(byte_(), 9) / goto__2), "in"));
    // With else__2 set, the root ignores pointer events while do__26 gives the body group painted,
    // so only painted parts respond.
    if (else__2) {
      xml.for__4("pointer-events", "none");
    }

    // The viewBox scales the size by int_() and new_() over the resolution and rounds it with
    // for__10. This matches the scale transform that do__26 places on the body group.
    xml.for__4("viewBox", fd.do__54("0 0 ",
      for__10(e.char_(try_(), 9) * int_() / goto__2),
      e.do__4(' '),
      for__10(e.char_(byte_(), 9) * new_() / goto__2)));
    xml.for__4("version", "1.1");
  }

  /**
   * Writes the XML declaration and DOCTYPE.
   * 
   * @param xml The XML writer.
   */
  void if__9(xs xml) {
    xml.do__20(true);
    xml.do__15("svg", "-//W3C//DTD SVG 1.1//EN", "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd", null);
  }

  /**
   * Writes the group holding the collected body content.
   * 
   * @param xml The XML writer.
   * @param preserveMarkup if whitespace in the markup will be preserved.
   */
  void do__26(xs xml, boolean preserveMarkup) {
    int count;
    char[] buf = new char[1024];
    try {
      // Close every element still open in the body writer; it throws when none is left.
      while (true) {
        double_.else_();
      }
    } catch (RuntimeException runtimeException) {
      ay.do__30(runtimeException);
    }

    double_.byte__2();
    // The body stream is recovered as ag. When this yields null, the group is written without
    // content.
    ag inputStream = e.do__2(double_.break__2(), ag.class);

    xml.catch_("g");
    xml.for__4("text-rendering", "geometricPrecision");

    if (else__2) {
      xml.for__4("pointer-events", "painted");
    }

    // preserveMarkup also sets static_. static_ stays set for this instance and makes if__12 write
    // every later text string as a single run.
    if (preserveMarkup) {
      xml.for__4("xml:space", "preserve");
      static_ = true;
    }

    // Scales the body by int_() and new_() divided by the resolution, the same ratios applied to
    // the viewBox in do__25.
    xml.for__4("transform", fd.do__54(
      "scale(", lu.do__22(int_() / goto__2), e.do__4(','), lu.do__22(new_() / goto__2), e.do__4(')')));

    xml.new__3("\n");

    if (inputStream != null) {
      byte[] internalBytes = inputStream.else_();
      // Reads only the first int__2() bytes of the backing array, which is the stream's reported
      // length.
      ag srcStream = new ag(internalBytes, 0, e.new__2(Long.valueOf(inputStream.int__2()), 11), false);
      // The bytes are decoded with the same encoding the body writer used and passed to do__19 in
      // chunks of up to 1024 characters. The loop ends when a read returns zero or less.
      com.aspose.slides.p6a2feef8.pbdb106a0.p7cce53cf.aw streamReader =
        new com.aspose.slides.p6a2feef8.pbdb106a0.p7cce53cf.aw(srcStream, r.while_(), true, 256);
      do {
        count = streamReader.do__2(buf, 0, 1024);
        if (count > 0) {
          xml.do__19(buf, 0, count);
        }
      } while (count > 0);
      streamReader.do__3();
    }

    xml.new__3("\n");
    xml.byte__2();
  }

  /**
   * Resolves the reference to an image resource using the link embed controller.
   * 
   * @param bytes The resource data bytes
   * @param contentType The content type of the resource
   * @param extension The file extension of the resource
   * @param index Index passed to the controller when asking for the URL
   * @return The URL, a data URL, or "null"
   */
  private String do__27(byte[] bytes, String contentType, String extension, int index) {
    // Registering through return_.char_ returns a resource id. It also reports through modeRef
    // whether the controller wants an external link (0) or an embedded resource (1).
    ILinkEmbedController controller = this_.for_();
    int[] modeRef = { 0 };
    int resourceId = return_.char_.do__2(controller, bytes, bytes, "image", contentType, extension, modeRef);
    int mode = modeRef[0];
    // Mode 0: the controller supplies an external URL.
    if (mode == 0) {
      // If the controller returns a URL for the id, the bytes go to saveExternal and the URL is
      // returned. If it returns none, the resource is embedded as in mode 1.
      String url = controller.getUrl(resourceId, index);
      if (url != null) {
        controller.saveExternal(resourceId, bytes);
        return url;
      }

      mode = 1;
    }

    // Mode 1: the resource is embedded as a data URL.
    if (mode == 1) {
      // The data URL declares the content type of the resource.
      return fd.do__53("data:", contentType, ";base64,",
        com.aspose.slides.p6a2feef8.pbdb106a0.bg.do__37(bytes, 0, bytes.length));
    }

    return "null";
  }

  /**
   * Writes all collected definitions (symbols, gradients, patterns, markers, and clip paths)
   * into the SVG output within a common &lt;defs&gt; element.
   * 
   * @param xml The XML writer.
   */
  private void for__5(xs xml) {
    // The flag is held in a one-element array, so whichever writer meets the first unwritten
    // definition opens defs and the others add to it. The writers run in this order: symbols,
    // linear gradients, radial gradients, patterns, image patterns, then markers and clip paths.
    boolean[] hasDefs = { false };
    try__2(xml, hasDefs);
    hasDefs[0] = hasDefs[0];
    for__6(xml, hasDefs);
    hasDefs[0] = hasDefs[0];
    if__10(xml, hasDefs);
    hasDefs[0] = hasDefs[0];
    do__28(xml, hasDefs);
    hasDefs[0] = hasDefs[0];
    new__2(xml, hasDefs);
    hasDefs[0] = hasDefs[0];
    int__2(xml, hasDefs);

    // defs is closed only when some writer opened it. With nothing new to write, no defs element
    // appears.
    if (hasDefs[0]) {
      xml.else_();
    }
  }

  /**
   * Writes the patterns to document
   * @param xml The XML writer.
   * @param hasDefs If the global &lt;defs&gt; element was already written.
   */
  private void do__28(xs xml, boolean[] hasDefs) {
    // return_.case_ records every id already written, and entries found there are skipped. Each
    // definition therefore appears once, even when this method runs again with the same resources
    // object.
    for (KeyValuePair pattern : return_.new_) {
      if (((Dictionary) return_.case_).containsKey(pattern.getKey())) {
        continue;
      }

      ((Dictionary) return_.case_).addItem(pattern.getKey(), pattern.getValue());

      if (!hasDefs[0]) {
        xml.catch_("defs");
        hasDefs[0] = true;
      }

      xml.catch_("pattern");
      xml.for__4("id", (String) pattern.getKey());

      avy patternValue = (avy) pattern.getValue();
      // The tile size is the pattern image's pixel size times long_, the factor if__15 also used
      // when it registered the image symbol.
      xml.for__4("width", lu.do__22(e.char_(patternValue.int_, 9) * long_));
      xml.for__4("height", lu.do__22(e.char_(patternValue.new_, 9) * long_));

      xml.for__4("patternUnits", "userSpaceOnUse");

      // patternTransform is written only when bck.if__3 returns text for the stored transform.
      String transform = bck.if__3(patternValue.try_);
      if (transform != null) {
        xml.for__4("patternTransform", transform);
      }

      // The tile content is a use of the image symbol whose id the pattern stores; try__2 writes
      // that symbol under the same id.
      xml.catch_("use");
      xml.for__4("width", lu.do__22(e.char_(patternValue.int_, 9) * long_));
      xml.for__4("height", lu.do__22(e.char_(patternValue.new_, 9) * long_));
      xml.for__4("xlink:href", fd.do__53("#", patternValue.do__2));
      xml.else_();

      xml.else_();
    }
  }

  /**
   * Writes the radial gradients to document
   * @param xml The XML writer.
   * @param hasDefs If the global &lt;defs&gt; element was already written.
   */
  private void if__10(xs xml, boolean[] hasDefs) {
    for (KeyValuePair radialGrad : return_.int_) {
      if (((Dictionary) return_.case_).containsKey(radialGrad.getKey())) {
        continue;
      }

      ((Dictionary) return_.case_).addItem(radialGrad.getKey(), radialGrad.getValue());

      if (!hasDefs[0]) {
        xml.catch_("defs");
        hasDefs[0] = true;
      }

      xml.catch_("radialGradient");
      xml.for__4("id", (String) radialGrad.getKey());

      avz raGrVal = (avz) radialGrad.getValue();
      // The vertical scale is stored in sixteenths, and cy is divided by it because the
      // gradientTransform below scales y back. For example, try_ of 8 gives scalex 0.5; a stored
      // cy of 100 is written as 200, and scale(1, 0.5) puts it back at 100.
      float scalex = e.char_(raGrVal.try_, 9) / e.char_(16, 9);
      float cy = e.char_(raGrVal.for_, 9) / scalex;
      xml.for__4("cx", for__10(e.char_(raGrVal.if__2, 9)));
      xml.for__4("cy", for__10(cy));

      xml.for__4("r", for__10(e.char_(raGrVal.int_, 9)));
      // A stored scale of 16 means 1, so no transform is written for it.
      if (raGrVal.try_ != 16) {
        xml.for__4("gradientTransform", 
          fd.do__54("scale(1, ", lu.do__22(scalex), e.do__4(')')));
      }

      xml.for__4("spreadMethod", "reflect");
      xml.for__4("gradientUnits", "userSpaceOnUse");

      // Stops come from a sorted list whose keys are offsets and whose values are colours.
      // stop-opacity is written only for alpha below 255.
      for (int j = 0; j < raGrVal.do__2.size(); j++) {
        xml.catch_("stop");
        xml.for__4("offset", lu.do__22((Float) raGrVal.do__2.getKeys().get_Item(j)));
        h stop = ((h) raGrVal.do__2.getValues().get_Item(j)).bf();
        xml.for__4("stop-color", do__41(stop.bf()));
        if (e.new__2(stop.this_(), 6) < 255) {
          xml.for__4("stop-opacity", if__14(stop.bf()));
        }

        xml.else_();
      }

      xml.else_();
    }
  }

  /**
   * Writes the linear gradients to document
   * @param xml The XML writer.
   * @param hasDefs If the global &lt;defs&gt; element was already written.
   */
  private void for__6(xs xml, boolean[] hasDefs) {
    for (KeyValuePair grad : return_.for_) {
      if (((Dictionary) return_.case_).containsKey(grad.getKey())) {
        continue;
      }

      ((Dictionary) return_.case_).addItem(grad.getKey(), grad.getValue());

      if (!hasDefs[0]) {
        xml.catch_("defs");
        hasDefs[0] = true;
      }

      xml.catch_("linearGradient");
      xml.for__4("id", (String) grad.getKey());

      avx gradValue = (avx) grad.getValue();
      // The span is stored in 1/4096 units and the phase in 1/256 of the span, as do__46 and
      // do__29 encode them. The axis starts zoff1 along the gradient direction and ends half a
      // span further. For example, a stored span of 400*4096 with phase 64 gives scaleX 400, zoff
      // 200 and zoff1 100.
      float scaleX = e.char_(gradValue.for_, 9) / e.char_(4096, 9);
      float zoff = scaleX / e.char_(2, 9);
      float zoff1 = e.char_(gradValue.int_, 9) * scaleX / e.char_(256, 9);
      int x1 = e.new__2(e.else_(zoff1, 13)
        * gx.case_(e.else_(e.char_(gradValue.do__2, 9) / 180.0F, 13) * Math.PI), 14);
      int y1 = e.new__2(e.else_(zoff1, 13)
        * gx.byte__2(e.else_(e.char_(gradValue.do__2, 9) / 180.0F, 13) * Math.PI), 14);

      xml.for__4("x1", for__10(e.char_(x1, 9)));
      xml.for__4("y1", for__10(e.char_(y1, 9)));

      int x2 = x1 + e.new__2(e.else_(zoff, 13)
        * gx.case_(e.else_(e.char_(gradValue.do__2, 9) / 180.0F, 13) * Math.PI), 14);
      int y2 = y1 + e.new__2(e.else_(zoff, 13)
        * gx.byte__2(e.else_(e.char_(gradValue.do__2, 9) / 180.0F, 13) * Math.PI), 14);

      xml.for__4("x2", for__10(e.char_(x2, 9)));
      xml.for__4("y2", for__10(e.char_(y2, 9)));

      // Beyond the ends of the axis, the gradient is mirrored instead of clamped.
      xml.for__4("spreadMethod", "reflect");
      xml.for__4("gradientUnits", "userSpaceOnUse");

      for (int j = 0; j < gradValue.if__2.size(); j++) {
        xml.catch_("stop");
        xml.for__4("offset", lu.do__22((Float) gradValue.if__2.getKeys().get_Item(j)));
        h stop = ((h) gradValue.if__2.getValues().get_Item(j)).bf();
        xml.for__4("stop-color", do__41(stop.bf()));
        if (e.new__2(stop.this_(), 6) < 255) {
          xml.for__4("stop-opacity", if__14(stop.bf()));
        }

        xml.else_();
      }

      xml.else_();
    }
  }

  /**
   * Writes the markers and clip paths to document
   * @param xml The XML writer.
   * @param hasDefs If the global &lt;defs&gt; element was already written.
   */
  private void int__2(xs xml, boolean[] hasDefs) {
    for (KeyValuePair clip : return_.if__2) {
      if (((Dictionary) return_.case_).containsKey(clip.getKey())) {
        continue;
      }

      ((Dictionary) return_.case_).addItem(clip.getKey(), clip.getValue());

      if (!hasDefs[0]) {
        xml.catch_("defs");
        hasDefs[0] = true;
      }

      String id = (String) clip.getKey();
      avw clipValue = (avw) clip.getValue();
      // These sizes are 1 plus 2 raised to the stored if__2 and for_ values; for example, 1 gives
      // 3, and the ellipse below then gets a radius of 1.5.
      int markerWidth = 1 + (1 << clipValue.if__2);
      int markerHeight = 1 + (1 << clipValue.for_);

      xml.catch_("marker");
      xml.for__4("id", id);

      // Every marker uses the same 12 by 7 box centred on the origin, and orient auto turns it
      // with the direction of the line.
      xml.for__4("markerWidth", lu.do__13(12));
      xml.for__4("markerHeight", lu.do__13(7));
      xml.for__4("viewBox", "-6 -3.5 12 7");

      xml.for__4("orient", "auto");

      // The offset is the stored cut length, negated when int_ is set; int_ receives isStart from
      // do__43.
      float startHookOffset = clipValue.int_ ? -clipValue.try_ : clipValue.try_;
      float cutLength = 0.0F;

      // Arrowhead types 1, 2 and 3 become filled paths, 4 a filled ellipse and 5 a stroked open
      // path. Other types leave the marker empty.
      switch (clipValue.do__2) {
        case 1:
          {
            ar sb = new ar();
            float[] cut = { cutLength };
            // adz.do__13 builds the arrowhead outline. The two matrices differ only in the signs
            // of their rotation terms, turning the shape one way for start markers and the other
            // way for end markers, and both shift it by startHookOffset along x.
            x path = adz.do__13(clipValue.do__2, clipValue.if__2, clipValue.for_, cut);
            float length = cut[0];
            path.if__14(
              clipValue.int_
                ? new ao(
                   e.char_(Integer.valueOf(0), 9), 
                   e.char_(Integer.valueOf(1), 9),
                   e.char_(Integer.valueOf(-1), 9), 
                   e.char_(Integer.valueOf(0), 9), 
                   startHookOffset, 
                   e.char_(Integer.valueOf(0), 9))
                : new ao(
                   e.char_(Integer.valueOf(0), 9),
                   e.char_(Integer.valueOf(-1), 9),
                   e.char_(Integer.valueOf(1), 9),
                   e.char_(Integer.valueOf(0), 9),
                   startHookOffset,
                   e.char_(Integer.valueOf(0), 9)));

            // bt.do__3 writes the transformed outline as SVG path data into sb.
            bt.do__3(path, sb, sb);
            xml.catch_("path");
            xml.for__4("d", sb.toString());
            xml.for__4("fill", do__41(clipValue.new_.bf()));
            if (e.new__2(clipValue.new_.this_(), 6) < 255) {
              xml.for__4("fill-opacity", if__14(clipValue.new_.bf()));
            }
            
            break;
          }

        case 2:
          {
            ar sb = new ar();
            float[] cut = { cutLength };
            x path = adz.do__13(clipValue.do__2, clipValue.if__2, clipValue.for_, cut);
            float length = cut[0];
            path.if__14(clipValue.int_
                ? new ao(
                  e.char_(Integer.valueOf(0), 9),
                  e.char_(Integer.valueOf(1), 9),
                  e.char_(Integer.valueOf(-1), 9), 
                  e.char_(Integer.valueOf(0), 9), 
                  startHookOffset, 
                  e.char_(Integer.valueOf(0), 9))
                : new ao(
                  e.char_(Integer.valueOf(0), 9),
                  e.char_(Integer.valueOf(-1), 9),
                  e.char_(Integer.valueOf(1), 9),
                  e.char_(Integer.valueOf(0), 9),
                  startHookOffset,
                  e.char_(Integer.valueOf(0), 9)));

            bt.do__3(path, sb, sb);
            xml.catch_("path");

            xml.for__4("d", sb.toString());
            xml.for__4("fill", do__41(clipValue.new_.bf()));
            if (e.new__2(clipValue.new_.this_(), 6) < 255) {
              xml.for__4("fill-opacity", if__14(clipValue.new_.bf()));
            }
            
            break;
          }

        case 3:
          {
            ar sb = new ar();
            float[] cut = { cutLength };
            x path = adz.do__13(clipValue.do__2, clipValue.if__2, clipValue.for_, cut);
            float length = cut[0];
            path.if__14(clipValue.int_
                ? new ao(
                  e.char_(Integer.valueOf(0), 9), 
                  e.char_(Integer.valueOf(1), 9),
                  e.char_(Integer.valueOf(-1), 9), 
                  e.char_(Integer.valueOf(0), 9), 
                  startHookOffset,
                  e.char_(Integer.valueOf(0), 9))
                : new ao(
                  e.char_(Integer.valueOf(0), 9),
                  e.char_(Integer.valueOf(-1), 9),
                  e.char_(Integer.valueOf(1), 9),
                  e.char_(Integer.valueOf(0), 9),
                  startHookOffset,
                  e.char_(Integer.valueOf(0), 9)));

            bt.do__3(path, sb, sb);
            xml.catch_("path");

            xml.for__4("d", sb.toString());
            xml.for__4("fill", do__41(clipValue.new_.bf()));
            if (e.new__2(clipValue.new_.this_(), 6) < 255) {
              xml.for__4("fill-opacity", if__14(clipValue.new_.bf()));
            }
            
            break;
          }

        case 4:
          xml.catch_("ellipse");

          // The offset is written only when gx.do__4 of it exceeds 0.1.
          if (gx.do__4(startHookOffset) > 0.1) {
            xml.for__4("x", lu.do__22(startHookOffset));
          }

          xml.for__4("rx", lu.do__21(e.else_(markerWidth, 9) * 0.5));
          xml.for__4("ry", lu.do__21(e.else_(markerHeight, 9) * 0.5));
          xml.for__4("fill", do__41(clipValue.new_.bf()));
          if (e.new__2(clipValue.new_.this_(), 6) < 255) {
            xml.for__4("fill-opacity", if__14(clipValue.new_.bf()));
          }

          break;

        case 5:
          {
            ar sb = new ar();
            float[] cut = { cutLength };
            x path = adz.do__13(clipValue.do__2, clipValue.if__2, clipValue.for_, cut);
            float length = cut[0];
            path.if__14(clipValue.int_
                ? new ao(
                  e.char_(Integer.valueOf(0), 9), 
                  e.char_(Integer.valueOf(1), 9),
                  e.char_(Integer.valueOf(-1), 9), 
                  e.char_(Integer.valueOf(0), 9), 
                  startHookOffset, 
                  e.char_(Integer.valueOf(0), 9))
                : new ao(
                  e.char_(Integer.valueOf(0), 9),
                  e.char_(Integer.valueOf(-1), 9),
                  e.char_(Integer.valueOf(1), 9),
                  e.char_(Integer.valueOf(0), 9), 
                  startHookOffset,
                  e.char_(Integer.valueOf(0), 9)));

            bt.do__3(path, sb, sb);
            xml.catch_("path");

            xml.for__4("d", sb.toString());
            xml.for__4("fill", "none");
            xml.for__4("stroke-linecap", "round");
            xml.for__4("stroke", do__41(clipValue.new_.bf()));
            if (e.new__2(clipValue.new_.this_(), 6) < 255) {
              xml.for__4("stroke-opacity", if__14(clipValue.new_.bf()));
            }
            
            break;
          }

        default:
          break;
      }

      xml.else_();
      xml.else_();
    }

    // Writes a clipPath for each entry of the same dictionary that is still missing from
    // return_.case_. Each clipPath holds a use of the element named by the entry's string form.
    for (KeyValuePair marker : return_.if__2) {
      if (((Dictionary) return_.case_).containsKey(marker.getKey())) {
        continue;
      }

      ((Dictionary) return_.case_).addItem(marker.getKey(), marker.getValue());

      if (!hasDefs[0]) {
        xml.catch_("defs");
        hasDefs[0] = true;
      }

      String pathStr = ((avw) marker.getValue()).toString();

      xml.catch_("clipPath");
      xml.for__4("id", (String) marker.getKey());

      xml.catch_("use");
      xml.for__4("xlink:href", fd.do__54(e.do__4('#'), pathStr));
      xml.else_();

      xml.else_();
    }
  }

  /**
   * Writes the image patterns to document
   * @param xml The XML writer.
   * @param hasDefs If the global &lt;defs&gt; element was already written.
   */
  private void new__2(xs xml, boolean[] hasDefs) {
    for (KeyValuePair img : return_.byte_) {
      if (((Dictionary) return_.case_).containsKey(img.getKey())) {
        continue;
      }

      ((Dictionary) return_.case_).addItem(img.getKey(), img.getValue());

      if (!hasDefs[0]) {
        xml.catch_("defs");
        hasDefs[0] = true;
      }

      xml.catch_("pattern");
      xml.for__4("id", (String) img.getKey());

      bci imValue = (bci) img.getValue();
      // Position and size are rounded with for__10. The inner use stretches the image symbol over
      // the whole tile because preserveAspectRatio is none.
      xml.for__4("x", for__10(e.char_(imValue.if__2, 9)));
      xml.for__4("y", for__10(e.char_(imValue.for_, 9)));
      xml.for__4("width", for__10(e.char_(imValue.int_, 9)));
      xml.for__4("height", for__10(e.char_(imValue.new_, 9)));
      xml.for__4("patternUnits", "userSpaceOnUse");

      String transform = bck.if__3(imValue.try_);
      if (transform != null) {
        xml.for__4("patternTransform", transform);
      }

      xml.catch_("use");
      xml.for__4("width", for__10(e.char_(imValue.int_, 9)));
      xml.for__4("height", for__10(e.char_(imValue.new_, 9)));
      xml.for__4("xlink:href", fd.do__53("#", imValue.do__2));
      xml.for__4("preserveAspectRatio", "none");
      xml.else_();
      xml.else_();
    }
  }

  /**
   * Writes the symbols to document
   * @param xml The XML writer.
   * @param hasDefs If the global &lt;defs&gt; element was already written.
   */
  private void try__2(xs xml, boolean[] hasDefs) {
    // One encoder parameter carries the configured JPEG quality, which is used when raster images
    // are re-encoded below.
    com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pa2137a2a.w encodeParams =
      new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pa2137a2a.w(1);
    encodeParams.do__2()[0] = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pa2137a2a.t(
      com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.pa2137a2a.s.new_,
      (int) e.byte_(this_.getJpegQuality(), 9));

    for (KeyValuePair entry : return_.do__2) {
      if (((Dictionary) return_.case_).containsKey(entry.getKey())) {
        continue;
      }

      ((Dictionary) return_.case_).addItem(entry.getKey(), entry.getValue());

      if (!hasDefs[0]) {
        xml.catch_("defs");
        hasDefs[0] = true;
      }

      bch vPictureData = (bch) entry.getValue();
      // A null entry has already been recorded in return_.case_ and may have opened defs, but it
      // produces no symbol.
      if (vPictureData == null) {
        continue;
      }

      String pictureType = null;
      String extension = null;
      aaa imageData = vPictureData.do__2;
      byte[] content = imageData.do__2();

      // Metafiles are rasterized to PNG at the configured resolution.
      if (imageData.if__2()) {
        // The raster size is the symbol's pixel size scaled by the rasterization resolution over
        // this renderer's resolution; for example, 1152 px at 96 over 576 dpi gives 192 px.
        bd pictureBounds = new bd(
          e.char_(Integer.valueOf(0), 9), 
          e.char_(Integer.valueOf(0), 9), 
          e.char_(Integer.valueOf(vPictureData.if__2 * this_.getMetafileRasterizationDpi()), 9) / goto__2, 
          e.char_(Integer.valueOf(vPictureData.for_ * this_.getMetafileRasterizationDpi()), 9) / goto__2);

        // Sizes under 1 become 1. Other sizes have 0.5 added before conversion, so 191.6 becomes
        // 192.
        int width = pictureBounds.else_() < 1.0F ? 1
          : e.new__2(Double.valueOf(e.else_(Float.valueOf(pictureBounds.else_()), 13) + 0.5), 14);
        
        int height = pictureBounds.for__2() < 1.0F ? 1
          : e.new__2(Double.valueOf(e.else_(Float.valueOf(pictureBounds.for__2()), 13) + 0.5), 14);

        b bmp = new b(width, height, 2498570);
        ab renderer = ab.do__5(bmp);
        renderer.int__11(2);
        renderer.new__4(7);
        renderer.case__2(4);
        renderer.for__15(1);

        // The metafile is drawn into the bitmap, which is then saved with image type ah.long_()
        // and recorded as PNG.
        renderer.do__41(vPictureData.do__2.new_(), pictureBounds.this_());
        renderer.dispose();
        ag metaStream = new ag();
        bmp.do__17(metaStream, ah.long_());
        pictureType = "image/png";
        extension = "png";
        content = metaStream.goto_();
        bmp.dispose();
      } else if (imageData.for_()) {
        content = imageData.do__2();
        pictureType = "image/gif";
        extension = "gif";
      }

      xml.catch_("symbol");
      xml.for__4("id", (String) entry.getKey());
      // The viewbox uses the largest pixel size that do__45 registered for this symbol.
      xml.for__4("viewbox", fd.do__14("0 0 {0} {1}",
        lu.do__13(vPictureData.if__2), lu.do__13(vPictureData.for_)));
      xml.for__4("preserveAspectRatio", "none");

      if (pictureType == null) {
        content = imageData.do__2();
        ap rasterImg = ap.do__7(new ag(content, false));
        // Images whose pixel format ap.for_ accepts are always stored as PNG.
        if (ap.for_(rasterImg.this_())) {
          ag pngStream = new ag();
          rasterImg.do__17(pngStream, ah.long_());
          pictureType = "image/png";
          extension = "png";
          content = pngStream.goto_();
        } else {
          // A JPEG source keeps its own bytes unless a PNG or re-encoded JPEG is smaller.
          long jpegSize = Long.MAX_VALUE;
          // Only a source whose format matches ah.else_(), the type do__44 assigns to image/jpeg,
          // keeps its own byte count as a candidate. For any other source, jpegSize stays
          // Long.MAX_VALUE and the original bytes are never chosen.
          if (com.aspose.slides.p6a2feef8.pbdb106a0.cz.do__8(rasterImg.catch_().do__2(), ah.else_().do__2())) {
            jpegSize = e.byte_(content.length, 9);
          }

          ag outImg = new ag();
          rasterImg.do__15(outImg, package_, encodeParams);
          // The re-encoded size is raised by 5% before comparison. With an original of 100000
          // bytes, a re-encoding of 90000 (estimate 94500) is used unless the PNG is smaller. A
          // re-encoding of 96000 (estimate 100800) keeps the original unless the PNG is under
          // 100000 bytes.
          long jpegSizeEst = e.byte_(e.else_(outImg.int__2(), 11) * 1.05, 14);

          ag pngStream = new ag();
          rasterImg.do__17(pngStream, ah.long_());
          // The image is disposed only after both encodings have been produced from it.
          rasterImg.dispose();

          if (jpegSize < jpegSizeEst) {
            if (jpegSize > pngStream.int__2()) {
              content = pngStream.goto_();
              pictureType = "image/png";
              extension = "png";
            } else {
              pictureType = "image/jpeg";
              extension = "jpg";
            }
          } else {
            if (jpegSizeEst < pngStream.int__2()) {
              content = outImg.goto_();
              pictureType = "image/jpeg";
              extension = "jpg";
            } else {
              content = pngStream.goto_();
              pictureType = "image/png";
              extension = "png";
            }
          }

          pngStream.do__8();
          outImg.do__8();
        }
      }

      // case__3 is passed to the controller as the index. An image element is added only for a
      // non-null reference, and the symbol is closed either way.
      String ipRef = do__27(content, pictureType, extension, case__3);
      if (ipRef != null) {
        xml.catch_("image");
        xml.for__4("width", lu.do__13(vPictureData.if__2));
        xml.for__4("height", lu.do__13(vPictureData.for_));
        xml.for__4("preserveAspectRatio", "none");
        xml.for__4("xlink:href", ipRef);
        xml.else_();
      }

      xml.else_();
    }
  }

  /**
   * Draws a graphics path.
   * 
   * @param path The path to render.
   * @param stroke The stroke pen.
   * @param fill The fill brush.
   */
  @Override
  public void do__8(x path, adz stroke, qv fill) {
    // A stroke counts only when try_() is true, and a fill only when its final_() kind is nonzero.
    // With neither, nothing is written and the dirty flag stays unchanged.
    boolean hasStroke = stroke != null && stroke.try_();
    boolean hasFill = fill != null && fill.final_() != 0;

    if (!hasStroke && !hasFill) {
      return;
    }

    String patternId = null;

    // Before the first element, this marks the renderer dirty, reopens pending shape groups and
    // opens the transform group.
    const_();

    // A widened stroke is drawn afterwards as a filled outline.
    x maskPath = null;
    // A pen with nonzero if__3 is widened into an outline of a cloned path. The original path is
    // then drawn without a stroke, and the outline is filled with the pen's brush at the end.
    if (hasStroke && stroke.if__3() != 0) {
      hasStroke = false;
      maskPath = (x) path.deepClone();

      com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.aw widener = stroke.break_();
      maskPath.do__65(widener);
      widener.dispose();
    }

    ar beg = new ar();
    ar end = new ar();
    float startLen = e.char_(0, 9);
    float endLen = e.char_(0, 9);

    // Compute the length of markers
    if (hasStroke && stroke.case_() != 0) {
      float[] cut = { startLen };
      // do__43 registers the start marker and returns its cut length, which is then scaled by the
      // stroke width and long_; for example, a cut of 2 with width 1.5 and long_ 4 becomes 12.
      do__43((byte) stroke.case_(), 
        (byte) stroke.else_(), 
        (byte) stroke.long_(), 
        true, 
        stroke.byte_().bf(),
        cut);

      startLen = cut[0];
      startLen *= e.char_(stroke.do__5() * e.else_(long_, 13), 14);
    }

    if (hasStroke && stroke.char_() != 0) {
      float[] cut = { endLen };
      do__43((byte) stroke.char_(), (byte) stroke.goto_(), 
        (byte) stroke.this_(), false, stroke.byte_().bf(),
        cut);

      endLen = cut[0];
      endLen *= e.char_(stroke.do__5() * e.else_(long_, 13), 14);
    }

    if (hasStroke || hasFill) {
      // bt.do__5 writes path data into beg and end using both cut lengths and the scaled stroke
      // width, and each non-empty result becomes its own path element. Only the second is drawn
      // with isStart false, so do__39 attaches markers to it alone.
      bt.do__5(path, beg, end, startLen, endLen, stroke != null
        ? e.char_(Double.valueOf(stroke.do__5() * e.else_(Float.valueOf(long_), 13)), 14) : 0.0F);

      if (beg.for_() > 0) {
        String pathRef = beg.toString();

        // Gradient fills of kinds 2 to 5, or kind 6 without its own path, are split into wedges by
        // do__29 unless the options disable splitting. The fill is then dropped, so this path gets
        // fill none and carries the id that the wedges' clip refers to.
        if (fill != null && fill.final_() == 2 &&
          !this_.getDisableGradientSplit() &&
          (fill.byte_() == 6 && fill.else_() == null ||
          fill.byte_() == 2 ||
          fill.byte_() == 3 ||
          fill.byte_() == 4 ||
          fill.byte_() == 5)) {

          String[] pRef = { patternId };
          do__29(fill, pRef);
          patternId = pRef[0];
          fill = null;
        }

        double_.catch_("path");

        if (patternId != null) {
          double_.for__4("id", patternId);
        }

        do__39(hasStroke ? stroke : null, true, fill);
        double_.for__4("d", pathRef);
        double_.else_();
      }

      if (end.for_() > 0) {
        String pathRef = end.toString();

        if (fill != null && fill.final_() == 2 &&
          !this_.getDisableGradientSplit() &&
          (fill.byte_() == 6 && fill.else_() == null ||
          fill.byte_() == 2 ||
          fill.byte_() == 3 ||
          fill.byte_() == 4 ||
          fill.byte_() == 5)) {

          String[] pRef = { patternId };
          do__29(fill, pRef);
          patternId = pRef[0];
          fill = null;
        }

        double_.catch_("path");

        if (patternId != null) {
          double_.for__4("id", patternId);
        }

        do__39(hasStroke ? stroke : null, false, fill);
        double_.for__4("d", pathRef);
        double_.else_();
      }
    }

    // masked stroke
    if (maskPath != null) {
      // The widened outline is drawn through this same method with no pen, filled by the pen's
      // brush.
      do__8(maskPath, null, stroke.char_);
    }
  }

  /**
   * Drawing a raw image is not supported.
   * 
   * @param image The image.
   * @param left The x position.
   * @param top The y position.
   */
  @Override
  public void do__9(ap image, int left, int top) {
    throw new com.aspose.slides.p6a2feef8.pbdb106a0.ec();
  }

  /**
   * Fills the area of a gradient brush by wedges from the gradient centre,
   * each with its own linear gradient and clipped to the shape.
   */
  private void do__29(qv fill, String[] pRef) {
    avx gradVal;
    String gradKey;

    // Ids are sp_ followed by dk.if__4 of the counter short_, which grows with every split
    // gradient of this renderer.
    pRef[0] = fd.do__53("sp_", dk.if__4(this.short_++));
    bb[] vertices;
    bb center = new bb();

    bd rect = fill.short_().this_();
    // Kinds 2 to 5 centre the wedges on one corner of the brush rectangle and use the other three
    // corners as vertices. The default case uses the brush path's points, or the closed rectangle,
    // around the rectangle's middle.
    switch (fill.byte_()) {
      case 2: {
          vertices = new bb[] { 
            new bb(rect.byte_(), rect.char_()), 
            new bb(rect.byte_(), rect.if__3()), 
            new bb(rect.new_(), rect.if__3()) };

          center = new bb(rect.new_(), rect.char_());
          break;
        }
      case 3: {
          vertices = new bb[] { 
            new bb(rect.byte_(), rect.if__3()), 
            new bb(rect.new_(), rect.if__3()), 
            new bb(rect.new_(), rect.char_()) };

          center = new bb(rect.byte_(), rect.char_());
          break;
        }
      case 4: {
          vertices = new bb[] { 
            new bb(rect.new_(), rect.char_()), 
            new bb(rect.byte_(), rect.char_()), 
            new bb(rect.byte_(), rect.if__3()) };

          center = new bb(rect.new_(), rect.if__3());
          break;
        }
      case 5: {
          vertices = new bb[] { 
            new bb(rect.new_(), rect.if__3()), 
            new bb(rect.new_(), rect.char_()), 
            new bb(rect.byte_(), rect.char_()) };

          center = new bb(rect.byte_(), rect.if__3());
          break;
        }
      default: {
          if (fill.else_() != null) {
            vertices = fill.else_().new_();
          } else {
            vertices = new bb[] { 
              new bb(rect.new_(), rect.char_()), 
              new bb(rect.byte_(), rect.char_()), 
              new bb(rect.byte_(), rect.if__3()), 
              new bb(rect.new_(), rect.if__3()), 
              new bb(rect.new_(), rect.char_()) };
          }

          center = new bb(
            (rect.new_() + rect.byte_()) / e.char_(Integer.valueOf(2), 9), 
            (rect.char_() + rect.if__3()) / e.char_(Integer.valueOf(2), 9));
          break;
        }
    }

    SortedList stops = fill.do__15(true);
    // The clip reference comes from return_.do__2 with the same id that the shape's own element
    // carries, so every wedge is cut to the shape.
    String clipRef = do__42(return_.do__2(pRef[0]));
    
    // Each consecutive vertex pair forms a triangular wedge with the centre. Each wedge gets its
    // own linear gradient running from the centre towards that edge.
    for (int j = 1; j < vertices.length; j++) {                    
      // Sizes are measured as the sum of gx.do__4 of both coordinate differences. A wedge is
      // dropped when its edge, or either of its sides to the centre, measures under 1.
      float d = gx.do__4(vertices[j].if__4() - vertices[j - 1].if__4()) + 
        gx.do__4(vertices[j].for_() - vertices[j - 1].for_());

      // Degenerate wedges are skipped.
      if (d < 1.0F) {
        continue;
      }

      d = gx.do__4(vertices[j].if__4() - center.if__4()) + 
        gx.do__4(vertices[j].for_() - center.for_());
      if (d < 1.0F) {
        continue;
      }

      d = gx.do__4(vertices[j - 1].if__4() - center.if__4()) + 
        gx.do__4(vertices[j - 1].for_() - center.for_());
      if (d < 1.0F) {
        continue;
      }

      float vx = vertices[j].if__4() - vertices[j - 1].if__4();
      float vy = vertices[j].for_() - vertices[j - 1].for_();
      // projection is the cross product of the edge with the vector from the edge start to the
      // centre, divided by the squared edge length. (nx, ny) is then the vector from the centre to
      // the nearest point of the edge line. For example, centre (0,0) and edge (10,-5) to (10,5)
      // give vy 10, projection -1 and (nx, ny) = (10, 0).
      float projection = (vy * (center.if__4() - vertices[j - 1].if__4()) - 
        vx * (center.for_() - vertices[j - 1].for_())) / (vy * vy + vx * vx);

      float nx = -vy * projection;
      float ny = vx * projection;

      // The direction of (nx, ny) in degrees, computed with gx.new__5 and gx.int__6, becomes the
      // gradient angle.
      float angle = e.char_(
        e.new__2(
        gx.int__6(
        e.else_(
        e.char_(
        gx.new__5(e.else_(ny, 13), e.else_(nx, 13)) * e.else_(180, 9) / Math.PI, 14)
        / e.char_(1, 9), 13)), 14) * 1, 9);

      // min and max are the projections of the centre and of the foot point on that axis, so their
      // gap is the centre's distance to the edge. The span is twice the gap, and mod is min
      // reduced into [0, span). For example, gap 10 and min -5 give span 20 and mod 15, stored as
      // 81920 and phase 192.
      float min = do__47(center.if__4(), center.for_(), angle);
      float max = min;
      d = do__47(
        center.if__4() + nx, 
        center.for_() + ny, 
        angle);

      if (min > d) {
        min = d;
      }

      if (max < d) {
        max = d;
      }

      float hangle = (max - min) * e.char_(2, 9);

      float mod = min % hangle;
      if (mod < 0.0F) {
        mod += hangle;
      }

      gradVal = new avx(
        e.new__2(angle, 13), 
        stops, 
        e.new__2(gx.int__6(e.else_(hangle * e.char_(4096, 9), 13)), 14), 
        e.new__2(gx.int__6(e.else_(mod / hangle * e.char_(256, 9), 13)), 14));

      // The key combines the stop string, angle, span and phase, so identical wedge gradients
      // share one definition.
      gradKey = fd.do__54("lg_", do__30(stops), 
        e.do__4('_'), lu.do__13(gradVal.do__2), 
        e.do__4('_'), dk.do__13(gradVal.int_, "x"), 
        e.do__4('_'), dk.do__13(gradVal.for_, "x"));

      if (!return_.for_.containsKey(gradKey)) {
        return_.for_.set_Item(gradKey, gradVal);
      }

      double_.catch_("path");
      double_.for__4("d", fd.do__53("M", 
        for__10(center.if__4()), 
        ",", 
        for__10(center.for_()), 
        " L", 
        for__10(vertices[j - 1].if__4()), 
        ",", 
        for__10(vertices[j - 1].for_()), 
        " L", 
        for__10(vertices[j].if__4()), 
        ",", 
        for__10(vertices[j].for_()), 
        " z"));
      double_.for__4("fill", do__42(gradKey));
      double_.for__4("stroke", do__42(gradKey));
      // Each wedge is also stroked 8 units wide with its gradient, so neighbouring wedges overlap
      // along their shared edges.
      double_.for__4("stroke-width", "8");
      double_.for__4("clip-path", clipRef);
      double_.else_();
    }
  }

  /**
   * Builds a key part from the gradient stops: colours as hex and
   * inner stop positions in base 36.
   */
  private static String do__30(SortedList<Float, h> stops) {
    int length = stops.size();

    // An empty stop list yields an empty key part.
    if (length < 1) {
      return "";
    }

    ar sb = new ar(11 * length - 4);
    h stop = ((h) stops.getValues().get_Item(0)).bf();
    // The first stop adds only its colour. Each inner stop adds '_', a two-character position from
    // if__11 and its colour. The last stop adds '_' and its colour. Alpha appears as two hex
    // digits only when it is not 255; for example, opaque red followed by blue at alpha 128 gives
    // ff0000_800000ff.
    if (e.new__2(Byte.valueOf(stop.this_()), 6) != 255) {
      sb.do__12(as.do__11(stop.this_(), "x2"));
    }

    sb.do__25("{0:x2}{1:x2}{2:x2}", 
      e.do__4(stop.void_()), 
      e.do__4(stop.break_()), 
      e.do__4(stop.catch_()));
    
    for (int i = 1; i < length - 1; i++) {
      sb.do__21('_');
      ((h) stops.getValues().get_Item(i)).do__12(stop);
      sb.do__12(if__11((Float) stops.getKeys().get_Item(i)));
      if (e.new__2(Byte.valueOf(stop.this_()), 6) != 255) {
        sb.do__12(as.do__11(stop.this_(), "x2"));
      }

      sb.do__25("{0:x2}{1:x2}{2:x2}", 
        e.do__4(stop.void_()), 
        e.do__4(stop.break_()), 
        e.do__4(stop.catch_()));
    }

    if (length > 1) {
      sb.do__21('_');
      ((h) stops.getValues().get_Item(length - 1)).do__12(stop);
      if (e.new__2(Byte.valueOf(stop.this_()), 6) != 255) {
        sb.do__12(as.do__11(stop.this_(), "x2"));
      }

      sb.do__25("{0:x2}{1:x2}{2:x2}", 
        e.do__4(stop.void_()), 
        e.do__4(stop.break_()), 
        e.do__4(stop.catch_()));
    }

    return sb.toString();
  }

  /**
   * Encodes a value in [0, 1] as two base 36 digits.
   */
  private static String if__11(float value) {
    // The value is scaled to 36 squared, 1296 steps, and clamped to 0..1295. For example, 0.5
    // gives 648 = 18*36 + 0, written I0, and 1.0 is clamped to 1295, written ZZ.
    int fidx = e.new__2(value * e.char_(1296, 9), 13);

    if (fidx < 0) {
      fidx = 0;
    }

    if (fidx >= 1296) {
      fidx = 1295;
    }

    char[] digits = new char[2];
    int v = fidx / 36;
    digits[0] = v < 10
      ? e.long_(Integer.valueOf(e.new__2(Character.valueOf('0'), 4) + v), 9)
      : e.long_(Integer.valueOf(e.new__2(Character.valueOf('A'), 4) + v - 10), 9);

    int v2 = fidx % 36;
    digits[1] = v2 < 10
      ? e.long_(Integer.valueOf(e.new__2(Character.valueOf('0'), 4) + v2), 9)
      : e.long_(Integer.valueOf(e.new__2(Character.valueOf('A'), 4) + v2 - 10), 9);
    return fd.do__6(digits);
  }

  /**
   * Draws a rectangle.
   * It is a fast pass for do__8 for basic shapes 
   * @param rect The rectangle.
   * @param stroke The stroke.
   * @param fill The fill brush.
   */
  @Override
  public void do__11(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bc rect, adz stroke, qv fill) {
    // The rectangle components are converted to float and drawn by do__31 as a rect element.
    do__31(e.char_(rect.goto_(), 9), 
      e.char_(rect.long_(), 9), 
      e.char_(rect.else_(), 9), 
      e.char_(rect.for__3(), 9), stroke, fill);
  }

  /**
   * Draws a frame.
   * It is a fast pass for do__8 for basic shapes 
   * @param bounds The bounds.
   * @param stroke The stroke pen.
   * @param fill The fill brush.
   */
  @Override
  public void do__10(bd bounds, adz stroke, qv fill) {
    do__31(bounds.goto_(), bounds.long_(), 
      bounds.else_(), bounds.for__2(), stroke, fill);
  }

  /**
   * Draws a part of the specified image.
   *
   * @param image The image to draw.
   * @param destRect Rectangle specifying the destination area.
   * @param srcRect Rectangle specifying the source portion.
   * @param drawOptions The drawing options.
   */
  @Override
  public void do__18(IPPImage image, bd destRect, bd srcRect, aab drawOptions) {
    float width = e.char_(image.getWidth(), 9);
    float height = e.char_(image.getHeight(), 9);
    // For EMF images, the size comes from the metafile's own bounds and srcRect is updated from
    // them by do__8. destRect is then moved and resized by the same fractions that srcRect changed
    // by; for example, a source of x 0 width 100 becoming x -10 width 120, with destination x 50
    // width 200, gives destination x 30 width 240.
    if ("image/x-emf".equals(image.getContentType())) {
      ap rawData = ((PPImage) image).try_();
      com.aspose.slides.p6a2feef8.p6a2feef8.h unitRef = new com.aspose.slides.p6a2feef8.p6a2feef8.h<>(2);
      bd bnd = rawData.do__11(unitRef).this_();
      ((Integer) unitRef.do__2).intValue();
      width = bnd.else_();
      height = bnd.for__2();
      bd navBound = srcRect.this_();
      srcRect.do__8(bnd.this_());
      destRect = new bd(destRect.goto_()
        + (srcRect.goto_() - navBound.goto_()) / navBound.else_() * destRect.else_(),
        destRect.long_() + (srcRect.long_() - navBound.long_()) / navBound.for__2() * destRect.for__2(),
        srcRect.else_() / navBound.else_() * destRect.else_(),
        srcRect.for__2() / navBound.for__2() * destRect.for__2());
      srcRect.for__3(srcRect.goto_() - bnd.goto_());
      srcRect.int__3(srcRect.long_() - bnd.long_());
    }

    // const_ runs before the size check, so an empty rectangle still marks the renderer dirty and
    // opens the groups.
    const_();

    if (srcRect.else_() <= 0.0F || srcRect.for__2() <= 0.0F
      || destRect.else_() <= 0.0F || destRect.for__2() <= 0.0F) {
      return;
    }

    // Size and position of the whole image so that the source part lands on the destination.
    float scaleX = width * destRect.else_() / srcRect.else_();
    float scaleY = height * destRect.for__2() / srcRect.for__2();
    // For example, an image 200 wide, drawn from source x 50 width 100 into destination x 10 width
    // 300, becomes 600 wide and starts at 10 - 150 = -140, so the source part lands at 10.
    float left = destRect.goto_() - srcRect.goto_() / width * scaleX;
    float top = destRect.long_() - srcRect.long_() / height * scaleY;
    // The clip margins are the parts of the scaled image cut off on each side, and they are never
    // negative.
    float clipLeft = srcRect.new_() / width * scaleX;
    float clipRight = (e.char_(1, 9) - srcRect.byte_() / width) * scaleX;
    float clipTop = srcRect.char_() / height * scaleY;
    float clipBottom = (e.char_(1, 9) - srcRect.if__3() / height) * scaleY;
    if (clipLeft < 0.0F) {
      clipLeft = e.char_(0, 9);
    }

    if (clipTop < 0.0F) {
      clipTop = e.char_(0, 9);
    }

    if (clipRight < 0.0F) {
      clipRight = e.char_(0, 9);
    }

    if (clipBottom < 0.0F) {
      clipBottom = e.char_(0, 9);
    }

    // do__44 registers the image symbol, keeping the largest size it is drawn with, and returns
    // the id used by the use element.
    String picRef = do__44((PPImage) image, scaleX, scaleY);

    double_.catch_("use");
    double_.for__4("x", for__10(left));
    double_.for__4("y", for__10(top));
    double_.for__4("width", for__10(scaleX));
    double_.for__4("height", for__10(scaleY));

    if (clipLeft > 0.0F || clipRight > 0.0F || clipTop > 0.0F || clipBottom > 0.0F) {
      // The clip values are converted to integers and written in top, right, bottom, left order.
      double_.for__4("clip", fd.do__54("rect(", 
        lu.do__13(e.new__2(clipTop, 13)), 
        e.do__4(','), 
        lu.do__13(e.new__2(clipRight, 13)), 
        e.do__4(','), 
        lu.do__13(e.new__2(clipBottom, 13)), 
        e.do__4(','), 
        lu.do__13(e.new__2(clipLeft, 13)), 
        e.do__4(')')));
    }

    double_.for__4("preserveAspectRatio", "none");
    double_.for__4("xlink:href", fd.do__53("#", picRef));
    double_.else_();
  }

  /**
   * Draws the text.
   * 
   * @param txt The text.
   * @param bounds The text bounds.
   * @param textFormat The text format.
   */
  @Override
  public void do__15(String txt, bd bounds, bhj textFormat) {
    if (txt == null) {
      return;
    }

    // do__49 decides per font whether the text becomes glyph outlines or text spans.
    if (do__49(textFormat)) {
      for__7(txt, bounds.try_().int__2(), textFormat);
    } else {
      if__12(txt, bounds.try_().int__2(), textFormat);
    }
  }

  /**
   * Adds the text as tspan runs to the open text element.
   */
  private void if__12(String txt, bb pos, bhj textFormat) {
    // When whitespace is not preserved for the whole document, a string with a control character
    // or two consecutive spaces, such as 'a  b', gets xml:space preserve on its spans.
    boolean preserveSpace = false;
    if (!static_) {
      for (int l = 0; l < txt.length(); l++) {
        if (txt.charAt(l) < ' ' 
          || txt.charAt(l) == ' ' 
          && l > 0 
          && txt.charAt(l - 1) == ' ') {
          preserveSpace = true;
          break;
        }
      }
    }

    // The first call after a flush opens a pending text element. Its format becomes the base that
    // do__32 and do__33 compare against, so spans write only the attributes that differ.
    if (!break_) {
      const_();
      super_ = new ar();
      throw_ = new ar();
      break_ = true;
      this.while_ = textFormat;
    }

    // Moves the baseline up by textFormat.do__2() hundredths of textFormat.native_(); for example,
    // values of 30 and 20 move y by -6.
    pos.if__5(pos.for_() - e.char_(textFormat.do__2(), 7) / 100.0F * textFormat.native_());

    int start = 0;
    // An active text hyperlink opens an anchor in the span buffer, and do__17 later closes it.
    if (txt.length() > 0 && const_ != null) {
      super_.do__12("<a");
      do__37(super_, "xlink:href", const_.getExternalUrl());
      super_.do__21('>');
    }

    // Each pass writes a run of text and then a run of whitespace, and each run advances x by its
    // measured width.
    while (start < txt.length()) {
      int end = start;

      if (static_) {
        end = txt.length();
      } else {
        // Stop at a control character or at the second of two whitespace characters.
        for (char prev = 'a'; end < txt.length() && txt.charAt(end) >= ' '
          && (prev > ' ' || txt.charAt(end) > ' '); prev = txt.charAt(end++)) {
        }
      }

      // Trailing spaces are left for the following whitespace run.
      while (start < end && txt.charAt(end - 1) == ' ') {
        end--;
      }

      if (start < end) {
        String str = fd.if__23(txt, start, end - start);

        super_.do__12("<tspan");
        do__34(super_, pos.if__4(), pos.for_());

        // The width measured by do__14 becomes both the textLength and the x advance, so a viewer
        // fits the glyphs to the measured layout.
        float atlm = do__14(str, pos.int__2(), textFormat).if__3();
        do__35(super_, atlm);
        do__32(super_, textFormat);
        // With 3D text disabled the fill is textFormat.int_(); otherwise it is textFormat.byte_().
        do__33(super_, throw_() ? textFormat.int_() : textFormat.byte_().bf(), const_);

        if (preserveSpace) {
          do__36(super_);
        }

        // Unless 3D text is disabled, else_() adds one offset copy and goto_() adds two. Each copy
        // is a tref to this span's new id, written into throw_, which for__9 emits before the
        // spans so the copies lie beneath them.
        if (!throw_() && (textFormat.else_() || textFormat.goto_())) {
          String textpathId = if__13(super_);
          bb depth = class_().int__2();

          if (textFormat.else_()) {
            // The copy colour has half the alpha and is h.bb() or h.double_() depending on whether
            // textFormat.int_().case_() is below 0.5. The copy is offset by depth times font size
            // over 15.
            h prevFillColor = h.do__7(e.new__2(textFormat.int_().this_(), 6) / 2,
              textFormat.int_().case_() < 0.5 ? h.bb() : h.double_().bf()).bf();

            throw_.do__25("<tref xlink:href=\"#{0}\"", textpathId);
            do__34(throw_, 
              pos.if__4() + depth.if__4() * textFormat.public_() / 15.0F, 
              pos.for_() + depth.for_() * textFormat.public_() / 15.0F);
            do__32(throw_, textFormat);
            do__33(throw_, prevFillColor.bf(), const_);
            do__35(throw_, atlm);
            throw_.do__12("/>");
          } else {
            h mainColor = textFormat.try_().bf();

            // The dark and light colours halve the alpha and move each channel 40% towards 0 or
            // towards 255; channel 100 becomes 60 dark and 162 light. The two copies are offset by
            // minus and plus depth times font size over 60.
            h dark3DColor = h.do__6(e.new__2(mainColor.this_(), 6) / 2,
              e.new__2(e.else_(mainColor.void_(), 6) * 0.6 + 0.5, 14), 
              e.new__2(e.else_(mainColor.break_(), 6) * 0.6 + 0.5, 14), 
              e.new__2(e.else_(mainColor.catch_(), 6) * 0.6 + 0.5, 14)).bf();

            h light3DColor = h.do__6(e.new__2(mainColor.this_(), 6) / 2,
              255 - e.new__2(e.else_(255 - e.new__2(mainColor.void_(), 6), 9) * 0.6 + 0.5, 14),
              255 - e.new__2(e.else_(255 - e.new__2(mainColor.break_(), 6), 9) * 0.6 + 0.5, 14), 
              255 - e.new__2(e.else_(255 - e.new__2(mainColor.catch_(), 6), 9) * 0.6 + 0.5, 14)).bf();

            throw_.do__25("<tref xlink:href=\"#{0}\"", textpathId);
            do__34(throw_,
              pos.if__4() - depth.if__4() * textFormat.public_() / 60.0F,
              pos.for_() - depth.for_() * textFormat.public_() / 60.0F);
            do__32(throw_, textFormat);
            do__33(throw_, light3DColor.bf(), const_);
            do__35(throw_, atlm);
            throw_.do__12("/>");

            throw_.do__25("<tref xlink:href=\"#{0}\"", textpathId);
            do__34(throw_,
              pos.if__4() + depth.if__4() * textFormat.public_() / 60.0F, 
              pos.for_() + depth.for_() * textFormat.public_() / 60.0F);
            do__32(throw_, textFormat);
            do__33(throw_, dark3DColor.bf(), const_);
            do__35(throw_, atlm);
            throw_.do__12("/>");
          }
        }

        pos.do__5(pos.if__4() + atlm);

        super_.do__21('>');
        // The run is encoded by f.int__2 before insertion, because the buffer holds markup.
        super_.do__12(com.aspose.slides.p6a2feef8.pbdb106a0.p43baa676.f.int__2(str));
        super_.do__12("</tspan>\n");
        start = end;
      }

      // skip repeated spaces
      while (end < txt.length() && txt.charAt(end) <= ' ') {
        end++;
      }

      // Whitespace runs are written without encoding, and they get a fill only when the text is
      // underlined.
      if (start < end) {
        super_.do__12("<tspan");
        String str = fd.if__23(txt, start, end - start);
        do__34(super_, pos.if__4(), pos.for_());
        
        float atlm = do__14(str, pos.int__2(), textFormat).if__3();
        do__35(super_, atlm);
        do__32(super_, textFormat);
        if (textFormat.long_()) {
          do__33(super_, textFormat.byte_().bf(), const_);
        }

        if (preserveSpace) {
          do__36(super_);
        }

        super_.do__21('>');
        super_.do__12(str);
        super_.do__12("</tspan>\n");
        start = end;
        pos.do__5(pos.if__4() + atlm);
      }
    }
  }

  /**
   * Draws the text as a vector path.
   */
  private void for__7(String txt, bb textOrigin, bhj textFormat) {
    const_();
    tr fontInfo = textFormat.while_();
    float hd = do__21(fontInfo, if__2);

    // The baseline is moved up by do__2() hundredths of native_() and by hd, then back down by 0.3
    // hd when do__2() is nonzero.
    bb pos = new bb(textOrigin.if__4(), 
      textOrigin.for_() - textFormat.native_() * e.char_(Short.valueOf(textFormat.do__2()), 7) / 100.0F
      + (textFormat.do__2() != 0 ? hd * 0.3F : e.char_(Integer.valueOf(0), 9)) - hd);
    x path = new x();
    // The font size is multiplied by 96/72, so 12 becomes 16, and the outline is built at the
    // adjusted origin.
    path.do__44(txt, fontInfo.do__4().int_(), 
      fontInfo.do__4().void_(), 
      textFormat.public_() * e.char_(96, 9) / e.char_(72, 9), pos.int__2(), int_);

    String pref = null;
    // Effect copies need an id: tp_ followed by the counter float_ in hex, the same counter if__13
    // uses.
    if (!throw_() && (textFormat.else_() || textFormat.goto_())) {
      pref = fd.do__53("tp_", dk.do__13(this.float_++, "x"));

      bb depth = class_().int__2();
      // Depth is scaled by native_(). The one-copy effect translates by depth/15 and the two-copy
      // effect by minus and plus depth/60, with the same colours as in if__12.
      depth.do__5(depth.if__4() * textFormat.native_());
      depth.if__5(depth.for_() * textFormat.native_());

      if (textFormat.else_()) {
        h prevFillColor = h.do__7(e.new__2(textFormat.int_().this_(), 6) / 2,
          textFormat.int_().case_() < 0.5 ? h.bb() : h.double_().bf()).bf();

        double_.catch_("use");
        double_.for__4("xlink:href", fd.do__54(e.do__4('#'), pref));
        double_.for__4("fill", do__41(prevFillColor.bf()));
        if (e.new__2(prevFillColor.this_(), 6) < 255) {
          double_.for__4("fill-opacity", if__14(prevFillColor.bf()));
        }

        double_.for__4("transform", 
          fd.do__54("translate(", 
          lu.do__22(depth.if__4() / e.char_(15, 9)), 
          ", ", 
          lu.do__22(depth.for_() / e.char_(15, 9)), 
          e.do__4(')')));

        double_.else_();
      } else if (textFormat.goto_()) {
        h mainColor = textFormat.try_().bf();

        h dark3DColor = h.do__6(e.new__2(mainColor.this_(), 6) / 2,
          e.new__2(e.else_(mainColor.void_(), 6) * 0.6 + 0.5, 14),
          e.new__2(e.else_(mainColor.break_(), 6) * 0.6 + 0.5, 14),
          e.new__2(e.else_(mainColor.catch_(), 6) * 0.6 + 0.5, 14)).bf();

        h light3DColor = h.do__6(e.new__2(mainColor.this_(), 6) / 2,
          255 - e.new__2(e.else_(255 - e.new__2(mainColor.void_(), 6), 9) * 0.6 + 0.5, 14),
          255 - e.new__2(e.else_(255 - e.new__2(mainColor.break_(), 6), 9) * 0.6 + 0.5, 14),
          255 - e.new__2(e.else_(255 - e.new__2(mainColor.catch_(), 6), 9) * 0.6 + 0.5, 14)).bf();
        
        double_.catch_("use");
        double_.for__4("xlink:href", fd.do__54(e.do__4('#'), pref));
        double_.for__4("fill", do__41(dark3DColor.bf()));
        if (e.new__2(dark3DColor.this_(), 6) < 255) {
          double_.for__4("fill-opacity", if__14(dark3DColor.bf()));
        }

        double_.for__4("transform", 
          fd.do__54("translate(",
          lu.do__22(-depth.if__4() / e.char_(60, 9)), 
          ", ", 
          lu.do__22(-depth.for_() / e.char_(60, 9)), 
          e.do__4(')')));

        double_.else_();

        double_.catch_("use");
        double_.for__4("xlink:href", fd.do__54(e.do__4('#'), pref));
        double_.for__4("fill", do__41(light3DColor.bf()));
        if (e.new__2(light3DColor.this_(), 6) < 255) {
          double_.for__4("fill-opacity", if__14(light3DColor.bf()));
        }

        double_.for__4("transform", 
          fd.do__54("translate(", 
          lu.do__22(depth.if__4() / e.char_(60, 9)), 
          ", ", 
          lu.do__22(depth.for_() / e.char_(60, 9)),
          e.do__4(')')));

        double_.else_();
      }
    }

    h localFill = throw_() ? textFormat.int_() : textFormat.byte_().bf();
    ar sb2 = new ar();
    bt.do__3(path, sb2, null);
    // With effects, the fill sits on a wrapping group instead of the path itself. The use copies
    // that refer to the path id therefore keep their own fill.
    if (pref != null) {
      double_.catch_("g");
      double_.for__4("fill", do__41(localFill.bf()));
      if (e.new__2(localFill.this_(), 6) < 255) {
        double_.for__4("fill-opacity", if__14(localFill.bf()));
      }

      double_.catch_("path");
      double_.for__4("id", pref);
      // An empty outline produces a path without a d attribute.
      if (sb2.for_() > 0) {
        double_.for__4("d", sb2.toString());
      }

      double_.else_();
      double_.else_();
    } else {
      double_.catch_("path");
      if (sb2.for_() > 0) {
        double_.for__4("d", sb2.toString());
      }

      double_.for__4("fill", do__41(localFill.bf()));
      if (e.new__2(localFill.this_(), 6) < 255) {
        double_.for__4("fill-opacity", if__14(localFill.bf()));
      }

      double_.else_();
    }
  }

  /**
   * Begins the text hyperlink.
   * 
   * @param hyperlink The hyperlink.
   */
  @Override
  public void do__16(IHyperlink hyperlink) {
    // Any open text link is ended first. The new link is kept only when for__8 accepts it,
    // although the base class always receives it.
    do__17();
    super.do__16(hyperlink);

    if (for__8(hyperlink)) {
      const_ = hyperlink;
    }
  }

  /**
   * Ends the text hyperlink.
   */
  @Override
  public void do__17() {
    super.do__17();

    if (const_ != null) {
      // Closes the anchor that if__12 opened in the span buffer.
      super_.do__12("</a>");
      const_ = null;
    }
  }

  /**
   * Begins the shape hyperlink.
   * 
   * @param hyperlink The hyperlink.
   */
  @Override
  public void if__7(IHyperlink hyperlink) {
    // When the link of the current state equals the active shape link, nothing changes, so the
    // same anchor is not opened twice.
    if (goto_().long_() != null && 
      Hyperlink.op_Equality((Hyperlink) goto_().long_(), (Hyperlink) final_)) {
      return;
    }

    if__8();

    if (for__8(hyperlink)) {
      final_ = hyperlink;
      // The anchor element wraps every body element drawn until if__8 closes it.
      double_.catch_("a");
      double_.for__4("xlink:href", hyperlink.getExternalUrl());
    }

    super.if__7(hyperlink);
  }

  /**
   * Ends the shape hyperlink.
   */
  @Override
  public void if__8() {
    // Uses the same guard as if__7, so a link that is still current in the state stays open.
    if (goto_().long_() != null && 
      Hyperlink.op_Equality((Hyperlink) goto_().long_(), (Hyperlink) final_)) {
      return;
    }
    super.if__8();

    if (final_ != null) {
      final_ = null;
      double_.else_();
    }
  }

  private void do__31(float left, float top, float width, float height, adz pen, qv brush) {
    boolean hasStroke = pen != null && pen.try_();
    boolean hasFill = brush != null && brush.final_() != 0;
    if (!hasStroke && !hasFill) {
      return;
    }

    const_();

    String patternId = null;

    // Follows the same splitting rule as do__8: the rect gets the id that the wedges' clip refers
    // to, and fill none.
    if (brush != null && brush.final_() == 2 && !this_.getDisableGradientSplit() &&
      (brush.byte_() == 6 && brush.else_() == null ||
      brush.byte_() == 2 ||
      brush.byte_() == 3 ||
      brush.byte_() == 4 ||
      brush.byte_() == 5)) {

      String[] pRef = { patternId };
      do__29(brush, pRef);
      patternId = pRef[0];
      brush = null;
    }

    double_.catch_("rect");

    if (patternId != null) {
      double_.for__4("id", patternId);
    }

    double_.for__4("x", for__10(left));
    double_.for__4("y", for__10(top));
    double_.for__4("width", for__10(width));
    double_.for__4("height", for__10(height));
    do__39(pen, true, brush);
    double_.else_();
  }

  private static boolean for__8(IHyperlink link) {
    // Action types 1, 10 and 11 count as links only when fd.if__2 returns false for the external
    // URL; no other action type ever does.
    switch (link.getActionType()) {
      case 1:
      case 10:
      case 11:
        return !fd.if__2(link.getExternalUrl());
      default:
        return false;
    }
  }

  /* Append the font attributes that differ from the open text element */
  private void do__32(ar sb, bhj format) {
    // Compares against while_, the format of the open text element, because for__9 writes while_'s
    // values on the text element itself.
    if (!fd.new__3(while_.const_(), format.const_())) {
      do__37(sb, "font-family", format.const_());
    }

    if (while_.char_() != format.char_()) {
      do__37(sb, "font-style", format.char_() ? "italic" : "normal");
    }

    if (while_.case_() != format.case_()) {
      do__37(sb, "font-weight", format.case_() ? "bold" : "normal");
    }

    if (while_.long_() != format.long_()) {
      do__37(sb, "text-decoration", format.long_() ? "underline" : "none");
    }

    if (while_.public_() != format.public_()) {
      do__37(sb, "font-size", fd.do__53(lu.do__22(format.public_()), "pt"));
    }
  }

  private void do__33(ar sb, h color, IHyperlink hyperlink) {
    // The fill is repeated whenever a hyperlink is active, even if the RGB matches. Alpha is
    // compared separately and written as opacity.
    if ((color.byte_() & 0xffffff) != (while_.byte_().byte_() & 0xffffff) || hyperlink != null) {
      do__37(sb, "fill", do__41(color.bf()));
    }

    if (e.new__2(Byte.valueOf(color.this_()), 6) != 
      e.new__2(Byte.valueOf(while_.byte_().this_()), 6)) {
      do__37(sb, "opacity", if__14(color.bf()));
    }
  }

  private static void do__34(ar sb, float posX, float posY) {
    do__38(sb, "x", posX);
    do__38(sb, "y", posY);
  }

  private static void do__35(ar sb, float atlm) {
    do__38(sb, "textLength", atlm);
  }

  private static void do__36(ar sb) {
    do__37(sb, "xml:space", "preserve");
  }

  private String if__13(ar sb) {
    // Ids are tp_ followed by the float_ counter in hex, so they are unique within this renderer.
    String id = fd.do__53("tp_", dk.do__13(float_++, "x"));

    do__37(sb, "id", id);
    return id;
  }

  /* Append an attribute with an XML-escaped value */
  private static void do__37(ar sb, String key, String value) {
    // Escapes the ampersand, angle brackets and both quote characters, and copies every other
    // character as it is.
    sb.do__25(" {0}=\"", key);
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      switch (ch) {
        case '&':
          sb.do__12("&amp;");
          break;

        case '<':
          sb.do__12("&lt;");
          break;

        case '>':
          sb.do__12("&gt;");
          break;

        case '"':
          sb.do__12("&quot;");
          break;

        case '\'':
          sb.do__12("&apos;");
          break;

        default:
          sb.do__21(ch);
          break;
      }
    }

    sb.do__21('"');
  }

  private static void do__38(ar sb, String key, float value) {
    sb.do__25(" {0}=\"{1}\"", key, lu.do__22(value));
  }

  @Override
  protected com.aspose.slides.pa2137a2a.pa2137a2a.l case_() {
    return super.case_();
  }

  @Override
  protected void do__3(com.aspose.slides.pa2137a2a.pa2137a2a.l newState) {
    super.do__3(newState);

    // Every state change rebuilds public_ from the new state's transform, and final_ writes it
    // when the next transform group opens.
    public_ = new bck(bp.if__2(newState), 4);
  }

  private void const_() {
    // The order matters: event groups are reopened before the transform group opens, so the
    // transform group nests inside them and float_ closes it first.
    this.catch_ = true;
    short_();
    final_();
  }

  private void final_() {
    // The group is opened at most once per transform, and only when public_.int_() is false.
    if (!void_ && !public_.int_()) {
      double_.catch_("g");
      double_.for__4("transform", public_.for_());
      void_ = true;
    }
  }

  private void float_() {
    // Pending text is written before the group closes, because it belongs to the current
    // transform.
    if (void_) {
      super_();
      double_.else_();
    }

    void_ = false;
  }

  private void short_() {
    // Runs only after char_ has set class_. It then reopens, in stack order, the event group of
    // every recorded shape that has events.
    if (!class_) {
      return;
    }

    class_ = false;
    Iterator iterator = finally_.iterator();
    while (iterator.hasNext()) {
      SvgShape node = (SvgShape) ((DictionaryEntry) iterator.next()).getValue();
      if (node.if__2()) {
        double_.catch_("g");
        for (DictionaryEntry ent : (Iterable<DictionaryEntry>) node.do__2()) {
          int pair = (Integer) ent.getKey();
          // The key indexes private_; for example, 3 gives onclick.
          double_.for__4(private_.do__3(pair), (String) ent.getValue());
        }
      }
    }
  }

  private void do__39(adz pen, boolean isStart, qv brush) {
    if (pen != null && pen.try_()) {
      // The width is the pen width times long_. A width whose gx.do__4 is at most Float.MIN_VALUE
      // is replaced by 6.
      float width = e.char_(pen.do__5(), 14) * long_;
      if (gx.do__4(width) <= Float.MIN_VALUE) {
        width = e.char_(6, 9);
      }

      float[][] ref = { null };
      extends_.tryGetValue((byte) pen.for_(), ref);
      float[] dashes = ref[0];
      // A pen with int_() of 0 takes the round-cap branch. For example, at width 2 the pattern {3,
      // 1} becomes 4,4 and {1, 1} becomes 0,4, whose zero-length dashes the round caps draw as
      // dots.
      if (0 == pen.int_()) {
        if (dashes != null && dashes.length > 0) {
          // Round caps extend each dash, so dashes are shortened and gaps widened by one width.
          ar sb = new ar(lu.do__22((dashes[0] - e.char_(Integer.valueOf(1), 9)) * width));
          for (int pa = 1, sign = 1; pa < dashes.length; pa++, sign = -sign) {
            sb.do__12(fd.do__54(e.do__4(','), lu.do__22((dashes[pa] + e.char_(sign, 9)) * width)));
          }

          double_.for__4("stroke-dasharray", sb.toString());
        }

        double_.for__4("stroke-linecap", "round");
      } else if (dashes != null && dashes.length > 0) {
        ar sb = new ar(lu.do__22(dashes[0] * width));
        for (int pa = 1; pa < dashes.length; pa++) {
          sb.do__12(fd.do__54(e.do__4(','), lu.do__22(dashes[pa] * width)));
        }

        double_.for__4("stroke-dasharray", sb.toString());
      }

      float lend = 0.0F;
      // Markers are attached only to non-start segments; do__43 reuses a registered marker or
      // registers a new one.
      if (!isStart && pen.case_() != 0) {
        float[] cut = { lend };
        String m = do__43((byte) pen.case_(), (byte) pen.else_(), (byte) pen.long_(), true, pen.byte_().bf(), cut);
        lend = cut[0];
        double_.for__4("marker-start", do__42(m));
      }

      if (!isStart && pen.char_() != 0) {
        float[] cut = { lend };
        String m = do__43((byte) pen.char_(), (byte) pen.goto_(), (byte) pen.this_(), false, pen.byte_().bf(), cut);
        float endCut = cut[0];
        double_.for__4("marker-end", do__42(m));
      }

      double_.for__4("stroke-width", lu.do__22(width));
      // The stroke paint comes from the pen's brush. The fill is written afterwards and is none
      // when there is no brush.
      do__40(pen.char_, "stroke", "stroke-opacity");
    }

    do__40(brush, "fill", "fill-opacity");
  }

  private void do__40(qv brush, String colorAttr, String opacityAttr) {
    if (brush != null && brush.final_() != 0) {
      // Kind 2 is a gradient from do__46 and kind 3 a pattern from if__15. Kind 4 is an image,
      // stretched through int__3 when float_() is 1 and tiled through for__11 otherwise. Any other
      // nonzero kind is a solid colour.
      switch (brush.final_()) {
        case 2:
          {
            String gradId = do__46(brush);
            double_.for__4(colorAttr, do__42(gradId));
            break;
          }

        case 3:
          {
            String patId = if__15(brush);
            double_.for__4(colorAttr, do__42(patId));
            break;
          }

        case 4:
          {
            if (brush.float_() == 1) {
              String imGr = int__3(brush);
              double_.for__4(colorAttr, do__42(imGr));
              break;
            }

            String itGr = for__11(brush);
            double_.for__4(colorAttr, do__42(itGr));
            break;
          }

        default:
          // Solid fill color.
          double_.for__4(colorAttr, do__41(brush.do__7().bf()));
          if (e.new__2(brush.do__7().this_(), 6) < 255) {
            double_.for__4(opacityAttr, if__14(brush.do__7().bf()));
          }
          
          break;
      }
    } else {
      double_.for__4(colorAttr, "none");
    }
  }

  private void super_() {
    // Does nothing when no text element is pending.
    if (!break_) {
      return;
    }

    break_ = false;

    // The effect copies are written before the spans so they lie beneath them. while_ is cleared
    // last because for__9 reads it.
    for__9(throw_);
    throw_ = null;

    for__9(super_);
    super_ = null;
    while_ = null;
  }

  private void for__9(ar sb) {
    // An empty buffer produces no text element.
    if (sb.for_() == 0) {
      return;
    }

    double_.catch_("text");
    // The base attributes come from while_, and the spans override only what differs from it.
    double_.for__4("font-family", while_.const_());
    if (while_.char_()) {
      double_.for__4("font-style", "italic");
    }

    if (while_.case_()) {
      double_.for__4("font-weight", "bold");
    }

    if (while_.long_()) {
      double_.for__4("text-decoration", "underline");
    }

    double_.for__4("font-size", fd.do__53(lu.do__22(while_.public_()), "pt"));
    double_.for__4("fill", do__41(while_.byte_().bf()));

    if (e.new__2(while_.byte_().this_(), 6) < 255) {
      double_.for__4("opacity", if__14(while_.byte_().bf()));
    }

    // The collected spans are written as raw markup.
    double_.do__30(0);
    double_.new__3("");
    double_.try__3(sb.toString());
    double_.do__30(1);
    double_.else_();
  }

  private static String do__41(h info) {
    ar sb = new ar(8);
    // Writes #rrggbb from the three colour channels in hex, leaving out alpha.
    sb.do__25("#{0:x2}{1:x2}{2:x2}", 
      e.do__4(info.void_()), 
      e.do__4(info.break_()), 
      e.do__4(info.catch_()));
    
    return sb.toString();
  }

  private static String if__14(h info) {
    // Alpha from 0 to 255 becomes an opacity with two decimals. For example, 128 gives 50.196,
    // plus 0.5 converts to 50, written as 0.5.
    return lu.do__22(e.char_(e.new__2(e.else_(info.this_(), 6) / 255.0 * e.else_(100, 9) + 0.5, 14), 9) / 100.0F); 
  }

  private static String do__42(String id) {
    return fd.do__54("url(#", id, e.do__4(')'));
  }

  private static String for__10(float digit) {
    // Adds 0.5 before converting to an integer, so 2.5 becomes 3 and 2.4 becomes 2.
    return lu.do__13(e.new__2(e.else_(digit, 13) + 0.5, 14));
  }

  /**
   * Resets the current renderer state.
   */
  @Override
  protected void for__4() {
    // Flushes pending text and closes the transform group before the base reset. If try__2 returns
    // false from do__2() but holds the values 1, 0, 0, 1, 0, 0, it is first replaced by a new
    // instance.
    super_();
    float_();
    if (!try__2.do__2() &&
      try__2.new_() == 1.0F &&
      try__2.try_() == 0.0F &&
      try__2.byte_() == 0.0F &&
      try__2.case_() == 1.0F &&
      try__2.char_() == 0.0F &&
      try__2.else_() == 0.0F) {
      try__2 = new com.aspose.slides.pa2137a2a.pa2137a2a.l();
    }

    super.for__4();
  }

  /**
   * Registers a line end marker and returns its id.
   */
  private String do__43(byte type, byte w, byte h,
    boolean isStart, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.h color, float[] cut) {

    // The cut starts at 0, and it stays 0 for style none or when line end cropping is disabled.
    cut[0] = e.char_(0, 9);

    // In case of 'none' style no cut is required.
    if (type == 0) {
      return "none";
    }

    // The name combines ms_ or me_, the arrowhead style name, w and h, and the ARGB colour in hex.
    // It is passed through return_.do__3 with the prefix ah.
    String name = return_.do__3(fd.do__54(isStart ? "ms_" : "me_",
      com.aspose.slides.p6a2feef8.pbdb106a0.cd.getName(LineArrowheadStyle.class, type),
      e.do__4('_'),
      dk.if__4(w),
      e.do__4('x'),
      dk.if__4(h),
      e.do__4('_'),
      as.do__11(color.this_(), "x2"),
      as.do__11(color.void_(), "x2"),
      as.do__11(color.break_(), "x2"),
      as.do__11(color.catch_(), "x2")), "ah");

    // An already registered marker returns its stored cut, so equal arrowheads share one
    // definition and one cut length.
    if (return_.if__2.containsKey(name)) {
      cut[0] = return_.if__2.get_Item(name).try_;
      return name;
    }

    if (!this_.getDisableLineEndCropping()) {
      adz.do__13(type, w, h, cut);
    }

    return_.if__2.set_Item(name, new avw(type, w, h, isStart, color.bf(), cut[0]));
    return name;
  }

  private String do__44(PPImage ref, float width, float height) {
    // Equal image keys share one symbol id. abstract_ maps the content type to the stored image
    // type, and unlisted types get ah.long_().
    String id = return_.do__3(ref.char_().toString(), "pic");

    ah imageType;
    switch (abstract_.do__2(ref.getContentType())) {
      case 0:
        imageType = ah.void_();
        break;

      case 1:
        imageType = ah.try_();
        break;

      case 2:
        imageType = ah.else_();
        break;

      default:
        imageType = ah.long_();
        break;
    }

    do__45(id, new aaa(ref.int_(), id), width, height, imageType);
    return id;
  }

  /**
   * Registers an image symbol, keeping the largest size it is drawn with.
   */
  private void do__45(String id, aaa imgInfo, float width, float height, ah imageType) {
    // The target width and height are taken as vectors, transformed by try__2 through bp.do__7 and
    // then measured. For example, width 100 under a uniform scale of 2 gives 200 pixels, while a
    // pure rotation leaves it at 100.
    bb[] pts = { 
      new bb(width, e.char_(Integer.valueOf(0), 9)), 
      new bb(e.char_(Integer.valueOf(0), 9), height) };

    bp.do__7(try__2, pts);
    bb brushSize = pts[0].int__2();
    int pixelWidth = e.new__2(gx.final_(e.else_(
      brushSize.if__4() * brushSize.if__4() + brushSize.for_() * brushSize.for_(), 13)) + 0.5, 14);

    pts[1].do__7(brushSize);
    int pixelHeight = e.new__2(gx.final_(e.else_(
      brushSize.if__4() * brushSize.if__4() + brushSize.for_() * brushSize.for_(), 13)) + 0.5, 14);

    bch[] im = { null };
    boolean found = return_.do__2.tryGetValue(id, im);
    bch data = im[0];
    // An existing symbol keeps the larger of the stored and new values through gx.if__5, so it is
    // rasterized for its largest use.
    if (found) {
      data.if__2 = gx.if__5(data.if__2, pixelWidth);
      data.for_ = gx.if__5(data.for_, pixelHeight);
    } else {
      bch imgInfo2 = new bch(imgInfo, pixelWidth, pixelHeight, imageType);
      return_.do__2.set_Item(id, imgInfo2);
    }
  }

  private String do__46(qv brush) {
    avx gradVal;
    String gradKey;

    if (brush.final_() != 2) {
      throw new com.aspose.slides.p6a2feef8.pbdb106a0.do_("saving of gradient for nongradient fill called");
    }

    // The gradient angle is brush.private_() plus brush.native_().
    float angle = brush.private_() + brush.native_();
    SortedList stops = brush.do__15(true);
    if (brush.byte_() == 1) {
      // linear gradient

      // normalize angle
      angle = angle % e.char_(360, 9);
      if (angle < 0.0F) {
        angle += e.char_(360, 9);
      }

      // keep the gradient axis in [0, 180) by reversing the stops
      if (angle >= 180.0F) {
        // For example, 250 becomes 70 and a stop at 0.2 moves to 0.8, so the colours fall at the
        // same places along the line.
        angle -= e.char_(180, 9);

        SortedList notReversed = stops;
        int len = notReversed.size();

        stops = new SortedList<>(len);

        for (int j = 0; j < len; j++) {
          stops.addItem(Float.valueOf(1.0F - ((Float) notReversed.getKeys().get_Item(j)).floatValue()), 
            ((h) notReversed.getValues().get_Item(j)).bf());
        }
      }

      // Rounded to whole degrees.
      angle = e.char_(e.new__2(angle / e.char_(1, 9) + 0.5F, 13) * 1, 9);

      float min, max, d;
      bd rf = brush.short_().this_();
      // When gx.do__4 of the rotation exceeds 0.1, the rectangle corners are rotated by -native_()
      // about import__2 before they are projected.
      if (gx.do__4(brush.native_()) > 0.1) {
        bb[] rect = {
          new bb(rf.new_(), rf.char_()),
          new bb(rf.byte_(), rf.char_()),
          new bb(rf.byte_(), rf.if__3()),
          new bb(rf.new_(), rf.if__3())};

        ao trans = new ao();
        trans.do__7(-brush.native_(), brush.import__2().int__2());
        trans.do__12(rect);

        min = max = do__47(rect[0].if__4(), rect[0].for_(), angle);

        for (int j = 1; j < rect.length; j++) {
          d = do__47(rect[j].if__4(), rect[j].for_(), angle);

          if (min > d) {
            min = d;
          }

          if (max < d) {
            max = d;
          }
        }
      } else {
        min = max = do__47(rf.new_(), rf.char_(), angle);

        d = do__47(rf.byte_(), rf.char_(), angle);

        if (min > d) {
          min = d;
        }

        if (max < d) {
          max = d;
        }

        d = do__47(rf.byte_(), rf.if__3(), angle);

        if (min > d) {
          min = d;
        }

        if (max < d) {
          max = d;
        }

        d = do__47(rf.new_(), rf.if__3(), angle);

        if (min > d) {
          min = d;
        }

        if (max < d) {
          max = d;
        }
      }

      // Span and phase are derived and encoded as in do__29. For example, corners projecting
      // between 0 and 100 give span 200 and mod 0, stored as 819200 and 0.
      float span = (max - min) * e.char_(2, 9);

      float mod = min % span;
      if (mod < 0.0F) {
        mod += span;
      }

      gradVal = new avx(
        e.new__2(angle, 13), 
        stops, 
        e.new__2(gx.int__6(e.else_(span * e.char_(4096, 9), 13)), 14), 
        e.new__2(gx.int__6(e.else_(mod / span * e.char_(256, 9), 13)), 14));

      // Equal stops and geometry produce equal keys, and the first registration under a key is
      // kept.
      gradKey = fd.do__54("lg_", do__30(stops), 
        e.do__4('_'), lu.do__13(gradVal.do__2), 
        e.do__4('_'), dk.do__13(gradVal.int_, "x"), 
        e.do__4('_'), dk.do__13(gradVal.for_, "x"));

      if (!return_.for_.containsKey(gradKey)) {
        return_.for_.set_Item(gradKey, gradVal);
      }

      return gradKey;
    }

    // radial gradient
    float bdx = e.char_(0, 9);
    float cx, cy;
    float rad, a;

    bd bounds = brush.short_().this_();

    // A zero width is set to 1 before the ratio below is taken.
    if (bounds.else_() == 0.0F) {
      bounds.if__5(e.char_(1, 9));
    }

    // vertical scale of the gradient in sixteenths
    int scl = e.new__2(bounds.for__2() / bounds.else_() * e.char_(16, 9), 13);

    // For example, bounds 100 wide and 50 high give 8. A ratio under 1/16 converts to 0 and is
    // raised to 1.
    if (scl == 0) {
      scl = 1;
    }

    float down = e.char_(scl, 9) / e.char_(16, 9);

    // Calculate center
    switch (brush.byte_()) {
      // Kinds 2 to 5 centre the gradient on a corner of the bounds; any other kind centres it on
      // the middle.
      case 2:
        cx = bounds.new_();
        cy = bounds.char_();
        break;

      case 3:
        cx = bounds.byte_();
        cy = bounds.char_();
        break;

      case 4:
        cx = bounds.new_();
        cy = bounds.if__3();
        break;

      case 5:
        cx = bounds.byte_();
        cy = bounds.if__3();
        break;

      default:
        cx = (bounds.new_() + bounds.byte_()) / e.char_(2, 9);
        cy = (bounds.char_() + bounds.if__3()) / e.char_(2, 9);
        break;
    }

    int pc;
    // rad is the largest and bdx the sum of the distances from the centre to each path point, or
    // to the four corners. Distances divide y by down, so the circle covers the scaled shape, and
    // their average is stored as well.
    if (brush.else_() != null && brush.else_().byte_() >= 3) {
      bb[] path = brush.else_().new_();

      rad = e.char_(0, 9);
      for (int j = 0; j < path.length; j++) {
        a = do__48(cx, cy, path[j].if__4(), path[j].for_(), down);

        if (a > rad) {
          rad = a;
        }

        bdx += a;
      }

      pc = path.length;
    } else {
      a = do__48(cx, cy, bounds.new_(), bounds.char_(), down);
      rad = a;
      bdx += a;
      a = do__48(cx, cy, bounds.byte_(), bounds.char_(), down);
      if (a > rad) {
        rad = a;
      }

      bdx += a;
      a = do__48(cx, cy, bounds.byte_(), bounds.if__3(), down);
      bdx += a;
      if (a > rad) {
        rad = a;
      }

      a = do__48(cx, cy, bounds.new_(), bounds.if__3(), down);
      bdx += a;
      if (a > rad) {
        rad = a;
      }

      pc = 4;
    }

    // The centre, radius and average distance are rounded to integers.
    avz radialVal = new avz(
      stops, 
      e.new__2(e.else_(cx, 13) + 0.5, 14), 
      e.new__2(e.else_(cy, 13) + 0.5, 14), 
      e.new__2(e.else_(rad, 13) + 0.5, 14), 
      e.new__2(e.else_(bdx / e.char_(pc, 9), 13) + 0.5, 14), scl);

    gradKey = fd.do__54("rg_", do__30(stops), 
      e.do__4('_'), 
      lu.do__13(radialVal.if__2), 
      e.do__4('_'), 
      lu.do__13(radialVal.for_), 
      e.do__4('_'), 
      lu.do__13(radialVal.int_), 
      e.do__4('_'), 
      lu.do__13(radialVal.new_), 
      e.do__4('_'), 
      dk.do__13(radialVal.try_, "x"));

    // The gradient is registered only when its key is new.
    if (return_.int_.get_Item(gradKey) == null) {
      return_.int_.set_Item(gradKey, radialVal);
    }

    return gradKey;
  }

  /**
   * Projects a point onto the gradient axis given by the angle in degrees.
   */
  private static float do__47(float px, float py, float angle) {
    return e.char_(
      e.else_(px, 13) * gx.case_(e.else_(angle / e.char_(180, 9), 13) * Math.PI)
      + e.else_(py, 13) * gx.byte__2(e.else_(angle / e.char_(180, 9), 13) * Math.PI), 14);
  }

  /**
   * Distance between two points with the vertical axis divided by the given scale.
   */
  private static float do__48(float cx, float cy, float px, float py, float down) {
    float dx = cx - px;
    // For example, down 0.5 turns a vertical gap of 10 into 20.
    float dy = (cy - py) / down;
    return e.char_(gx.final_(e.else_(dx * dx + dy * dy, 13)), 14);
  }

  private String if__15(qv brush) {
    if (brush.final_() != 3) {
      return "";
    }

    // The key names the pattern style and both colours in ARGB hex, so equal patterns share one
    // tile image. A rotation adds the transform id to the pattern key only.
    String rawId = fd.do__54(
      com.aspose.slides.p6a2feef8.pbdb106a0.ck.do__2(PatternStyle.class, brush.goto_()),
      e.do__4('_'),
      as.do__11(brush.do__7().this_(), "x2"), 
      as.do__11(brush.do__7().void_(), "x2"), 
      as.do__11(brush.do__7().break_(), "x2"), 
      as.do__11(brush.do__7().catch_(), "x2"), 
      e.do__4('_'), 
      as.do__11(brush.if__4().this_(), "x2"), 
      as.do__11(brush.if__4().void_(), "x2"), 
      as.do__11(brush.if__4().break_(), "x2"), 
      as.do__11(brush.if__4().catch_(), "x2"));

    String picId = return_.do__3(rawId, "pic");
    bck imageTransform = null;
    if (brush.native_() != 0.0F) {
      imageTransform = bck.do__4(brush.native_(), 
        brush.import__2().if__4(), 
        brush.import__2().for_());
    }

    String trId = bck.do__6(imageTransform);
    if (trId.length() != 0) {
      trId = fd.do__54(e.do__4('_'), trId);
    }

    String ptKey = return_.do__3(fd.do__53(rawId, trId), "ptn");

    if (!return_.new_.containsKey(ptKey)) {
      // add pattern
      ap ref = brush.default_();

      // The tile image is registered at its pixel size times long_, the same size that do__28
      // writes.
      do__45(picId, new aaa(ref, "picId"),
        e.char_(ref.final_(), 9) * long_,
        e.char_(ref.char__2(), 9) * long_, ah.long_());

      return_.new_.set_Item(ptKey, new avy(picId, ref.final_(), ref.char__2(), imageTransform));
    }
    return ptKey;
  }

  private String for__11(qv brush) {
    if (brush.final_() != 4 || brush.float_() != 0) {
      return "";
    }

    String rawId = brush.const_();
    String picId = return_.do__3(rawId, "pic");

    bd tile = brush.new__3(goto__2).this_();
    // The tile offsets are reduced modulo the tile size; for example, 250 with size 100 becomes
    // 50, so fills shifted by whole tiles share one key.
    tile.for__3(tile.goto_() % tile.else_());
    tile.int__3(tile.long_() % tile.for__2());

    int width = e.new__2(gx.int__6(e.else_(tile.goto_(), 13)), 14);

    int height = e.new__2(gx.int__6(e.else_(tile.long_(), 13)), 14);

    int x = e.new__2(gx.int__6(e.else_(tile.byte_(), 13)), 14) - width;

    int y = e.new__2(gx.int__6(e.else_(tile.if__3(), 13)), 14) - height;

    bck imageTransform = null;
    if (brush.native_() != 0.0F) {
      imageTransform = bck.do__4(brush.native_(), 
        brush.import__2().if__4(), 
        brush.import__2().for_());
    }

    String trId = bck.do__6(imageTransform);
    if (trId.length() != 0) {
      trId = fd.do__54(e.do__4('_'), trId);
    }

    String txKey = return_.do__3(fd.do__14("tx_{0}_{1}_{2}_{3}_{4}{5}",
      rawId, lu.do__13(width), lu.do__13(height), 
      lu.do__13(x), lu.do__13(y), trId), "tx");

    // The image is registered only for a new key, at its byte_() by case_() size times long_.
    if (!return_.try_.containsKey(txKey)) {
      aaa imgInfo = brush.extends_();
      do__45(picId, imgInfo, 
        e.char_(imgInfo.byte_(), 9) * long_, 
        e.char_(imgInfo.case_(), 9) * long_, null);

      return_.try_.set_Item(txKey, new avy(picId, width, height, x, y, imageTransform));
    }
    return txKey;
  }

  private String int__3(qv background) {
    if (background.final_() != 4) {
      return fd.do__2;
    }

    String rawId = background.const_();
    String svgtRef = return_.do__3(rawId, "pic");

    // The rectangle components are rounded to integers for the key and for the image size.
    int left = e.new__2(e.else_(background.short_().goto_() / 1.0F, 13) + 0.5, 14);
    
    int top = e.new__2(e.else_(background.short_().long_() / 1.0F, 13) + 0.5, 14);
    
    int right = e.new__2(e.else_(background.short_().else_() / 1.0F, 13) + 0.5, 14);
    
    int bottom = e.new__2(e.else_(background.short_().for__2() / 1.0F, 13) + 0.5, 14);
    
    aaa imgInfo;
    // When the fill rectangle and super_() have equal sizes, the image is used as it is. Otherwise
    // it is redrawn into a new bitmap of the rounded size, and graphics is disposed even if
    // drawing fails.
    if (background.short_().for__2() == background.super_().for__2()
      && background.short_().else_() == background.super_().else_()) {
      imgInfo = background.extends_();
    } else {
      // we need to resize the background image
      b resized = new b(right, bottom, 139273);

      ap fillImage = background.finally_();
      ab graphics = ab.do__5(resized);

      try {
        graphics.do__45(fillImage,
          new bd(
          e.char_(Integer.valueOf(0), 9), 
          e.char_(Integer.valueOf(0), 9), 
          background.short_().else_(), 
          background.short_().for__2()).this_(), 
          background.super_().this_(), 
          2);
      } finally {
        if (graphics != null) {
          graphics.dispose();
        }
      }

      imgInfo = new aaa(resized, background.extends_().goto_());
    }

    do__45(svgtRef, imgInfo, e.char_(right, 9), e.char_(bottom, 9), ah.long_());

    bck imageTransform = null;
    if (background.native_() != 0.0F) {
      imageTransform = bck.do__4(
        background.native_(), 
        background.import__2().if__4(), 
        background.import__2().for_());
    }
    String trId = bck.do__7(imageTransform, "_{0}");

    String imKey = return_.do__3(fd.do__54("im_", rawId,
      e.do__4('_'), 
      lu.do__13(left), 
      e.do__4('_'), 
      lu.do__13(top), 
      e.do__4('_'), 
      lu.do__13(right), 
      e.do__4('_'), 
      lu.do__13(bottom), trId), "im");

    // new__2 later writes each registered entry as an image pattern.
    if (!return_.byte_.containsKey(imKey)) {
      return_.byte_.set_Item(imKey, new bci(svgtRef, left, top, right, bottom, imageTransform));
    }
    return imKey;
  }

  /**
   * Tells whether the text of the given format is rendered as paths.
   */
  private boolean do__49(bhj format) {
    String fontName = format.const_();
    int category;
    // The category is cached only for the last font name, so text that alternates between two
    // fonts asks the options every time.
    if (fd.new__3(native_, fontName)) {
      category = this.import__2;
    } else {
      category = this_.do__2().do__7(fontName);
      native_ = fontName;
      this.import__2 = category;
    }

    // Category 2 is always drawn as paths, and category 0 only when text vectorizing is enabled.
    // Every other category stays text.
    if (category != 2 && (category != 0 || !this_.getVectorizeText())) {
      return false;
    }

    // render text as path
    return true;
  }

  private boolean throw_() {
    return this_.getDisable3DText();
  }

  /**
   * Gets a value indicating whether anything was drawn since the last reset.
   *
   * @return true if this instance is dirty.
   */
  public boolean else_() {
    return catch_;
  }

  void do__50(Shape shape, SvgShape node) {
    // A shape with events closes the transform group, reopens pending groups and opens a group
    // with its event attributes. Every shape is recorded, so do__51 can unwind to it.
    if (node.if__2()) {
      float_();
      short_();
      double_.catch_("g");
      for (DictionaryEntry ent : (Iterable<DictionaryEntry>) node.do__2()) {
        int pair = (Integer) ent.getKey();
        double_.for__4(private_.do__3(pair), (String) ent.getValue());
      }
    }

    finally_.addItem(new DictionaryEntry(shape, node));
  }

  void do__51(Shape shape) {
    int idx;
    // Searches from the top of the stack for the last entry holding this very shape object.
    for (idx = finally_.size() - 1; idx >= 0 && finally_.get_Item(idx).getKey() != shape; idx--) {}

    if (idx >= 0) {
      // Removes that entry and every later one; for example, with [A, B, C], ending B removes B
      // and C. A group is closed only for a shape with events and only when class_ is false,
      // because after char_ those groups are not open.
      while (finally_.size() > idx) {
        DictionaryEntry ent = finally_.get_Item(idx).Clone();
        if (!class_ && ((SvgShape) ent.getValue()).if__2()) {
          float_();
          double_.else_();
        }

        finally_.removeAt(idx);
      }
    }
  }
}
