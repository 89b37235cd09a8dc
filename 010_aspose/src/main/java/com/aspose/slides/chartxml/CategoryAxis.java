/*
 * Holds the children of one chart-axis element, reading them from an XmlReader and writing them
 * back through an XmlWriter. readElements looks up each child's local name in AXIS_CHILD_NAMES and
 * uses the index to pick the field to build from the reader, so a later duplicate replaces an
 * earlier one. writeElement emits the fields in the same order as that name list and leaves out
 * null optional ones. The create methods are the other way to fill a field: each builds an empty
 * child, refuses a second one with a ParseException and returns the new object for the caller to
 * fill. The crosses and crossesAt children share the single crossing field, tagged with the
 * child's name.
 */
package com.aspose.slides.chartxml;

public class CategoryAxis extends AxisBase {
   /**
    * axId, scaling, axPos and crossAx have no create method and writeElement writes them without a
    * null check, so all four must be non-null before writing; the no-argument constructor builds
    * them, while an axis read from XML has them only if the input contained those children.
    */
   private IntValue2 axId;
   private Scaling scaling;
   /**
    * From here on, apart from crossAx, the child fields are optional: null means the child is
    * absent, and writeElement leaves it out.
    */
   private BoolValue delete;
   private IntValue axPos;
   private ShapePropertiesHolder majorGridlines;
   private ShapePropertiesHolder minorGridlines;
   private ChartTitle title;
   private NumberFormat2 numFmt;
   private CrossesElement majorTickMark;
   private CrossesElement minorTickMark;
   private TickLabelPosition tickLblPos;
   private ShapeProperties spPr;
   private TextBody txPr;
   private IntValue2 crossAx;
   /**
    * Holds either a crosses child, with an IntValElement value, or a crossesAt child, with a
    * CustomUnit value, and the NamedElement's name says which; only one can be kept, so when both
    * appear in the input the one read last wins.
    */
   private NamedElement crossing;
   private BoolValue auto;
   private LblAlgnElement lblAlgn;
   private LblOffsetElement lblOffset;
   private TickSkip tickLblSkip;
   private TickSkip tickMarkSkip;
   private BoolValue noMultiLvlLbl;
   private ExtensionListElement extLst;
   /**
    * Each name's position is the case label used by the switches in readElements, writeElement and
    * createCrossing, so inserting or reordering a name shifts those cases; for example crosses
    * must stay at index 14 and crossesAt at 15.
    */
   private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames AXIS_CHILD_NAMES;

   /**
    * Reads the children of the element the reader is on, remembering its local name so the loop
    * can stop at the node of type 15 that carries the same name; for a self-closing element no
    * child is read and every field keeps its current value.
    */
   @Override
   protected void readElements(com.aspose.slides.internal.convert.dtd.XmlReader xmlReader) {
      String elementName = xmlReader.getLocalName();
      this.onReadStart(xmlReader);
      if (xmlReader.isEmptyElement()) {
      } else {
         boolean elementHandled = false;

         // after an unhandled element the next read is skipped unless the reader is at its end
         while((elementHandled && !xmlReader.isEof() || xmlReader.read())
               && (xmlReader.getNodeType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(xmlReader.getLocalName(), elementName))) {
            // Cleared on every pass so that only a skip() done on this pass suppresses the read()
            // at the top of the next one.
            elementHandled = false;
            // Only nodes of type 1 are dispatched; any other node type is passed over and the loop
            // reads on.
            if (xmlReader.getNodeType() == 1) {
               // The index picks the field, e.g. a child named tickLblPos gives 10 and is built
               // into tickLblPos. Known children are followed by a read() at the top of the loop,
               // so each constructor must leave the reader where that one read() reaches the node
               // after the child; any index without a case goes to default.
               switch(AXIS_CHILD_NAMES.indexOf(xmlReader.getLocalName())) {
               case 0:
                  this.axId = new IntValue2(xmlReader);
                  break;
               case 1:
                  this.scaling = new Scaling(xmlReader);
                  break;
               case 2:
                  this.delete = new BoolValue(xmlReader);
                  break;
               case 3:
                  this.axPos = new IntValue(xmlReader);
                  break;
               case 4:
                  this.majorGridlines = new ShapePropertiesHolder(xmlReader);
                  break;
               case 5:
                  this.minorGridlines = new ShapePropertiesHolder(xmlReader);
                  break;
               case 6:
                  this.title = new ChartTitle(xmlReader);
                  break;
               case 7:
                  this.numFmt = new NumberFormat2(xmlReader);
                  break;
               case 8:
                  this.majorTickMark = new CrossesElement(xmlReader);
                  break;
               case 9:
                  this.minorTickMark = new CrossesElement(xmlReader);
                  break;
               case 10:
                  this.tickLblPos = new TickLabelPosition(xmlReader);
                  break;
               case 11:
                  this.spPr = new ShapeProperties(xmlReader);
                  break;
               case 12:
                  this.txPr = new TextBody(xmlReader);
                  break;
               case 13:
                  this.crossAx = new IntValue2(xmlReader);
                  break;
               case 14:
                  // The literal name stored here must match the entry in AXIS_CHILD_NAMES, because
                  // writeElement looks the name up again to choose the cast and the tag.
                  this.crossing = new NamedElement("crosses", new IntValElement(xmlReader));
                  break;
               case 15:
                  this.crossing = new NamedElement("crossesAt", new CustomUnit(xmlReader));
                  break;
               case 16:
                  this.auto = new BoolValue(xmlReader);
                  break;
               case 17:
                  this.lblAlgn = new LblAlgnElement(xmlReader);
                  break;
               case 18:
                  this.lblOffset = new LblOffsetElement(xmlReader);
                  break;
               case 19:
                  this.tickLblSkip = new TickSkip(xmlReader);
                  break;
               case 20:
                  this.tickMarkSkip = new TickSkip(xmlReader);
                  break;
               case 21:
                  this.noMultiLvlLbl = new BoolValue(xmlReader);
                  break;
               case 22:
                  this.extLst = new ExtensionListElement(xmlReader);
                  break;
               default:
                  // skip() is relied on to move the reader past the whole child, which is why
                  // elementHandled stops the next read(); such children are not stored anywhere,
                  // so they are absent from anything writeElement produces later.
                  xmlReader.skip();
                  elementHandled = true;
               }
            }
         }
      }

   }

   /**
    * Run once per readElements call, before any child is read; its body is empty, so it changes
    * nothing yet.
    */
   private void onReadStart(com.aspose.slides.internal.convert.dtd.XmlReader xmlReader) {
   }

   /**
    * The superclass constructor receives the reader first; the handler objects are created only
    * after it returns, so nothing run inside super(xmlReader) can see them.
    */
   public CategoryAxis(com.aspose.slides.internal.convert.dtd.XmlReader xmlReader) {
      super(xmlReader);
      this.initChildHandlers();
   }

   /**
    * Builds an axis that writeElement can output at once: the four children written without a null
    * check are created here, and every other child stays null until a create or set call.
    */
   public CategoryAxis() {
      this.initChildHandlers();
      this.axId = new IntValue2();
      this.scaling = new Scaling();
      this.axPos = new IntValue();
      this.crossAx = new IntValue2();
   }

   /**
    * Binds a handler object to this axis for each child and for several more names; both
    * constructors call it, so every instance gets the same set however it was made.
    */
   private void initChildHandlers() {
      this.axIdHandler = new AxIdHandler(this);
      this.scalingHandler = new ScalingHandler(this);
      this.deleteHandler = new DeleteHandler(this);
      this.axPosHandler = new AxPosHandler(this);
      this.majorGridlinesHandler = new MajorGridlinesHandler(this);
      this.minorGridlinesHandler = new MinorGridlinesHandler(this);
      this.titleHandler = new TitleHandler(this);
      this.numFmtHandler = new NumFmtHandler(this);
      this.majorTickMarkHandler = new MajorTickMarkHandler(this);
      this.minorTickMarkHandler = new MinorTickMarkHandler(this);
      this.tickLblPosHandler = new TickLblPosHandler(this);
      this.spPrHandler = new SpPrHandler(this);
      this.txPrHandler = new TxPrHandler(this);
      this.crossAxHandler = new CrossAxHandler(this);
      this.autoHandler = new AutoHandler(this);
      this.lblAlgnHandler = new LblAlgnHandler(this);
      this.lblOffsetHandler = new LblOffsetHandler(this);
      this.tickLblSkipHandler = new TickLblSkipHandler(this);
      this.tickMarkSkipHandler = new TickMarkSkipHandler(this);
      this.noMultiLvlLblHandler = new NoMultiLvlLblHandler(this);
      this.extLstHandler = new ExtLstHandler(this);
      this.crossesHandler = new CrossesHandler(this);
      this.crossesAtHandler = new CrossesAtHandler(this);
      this.choiceHandler = new ChoiceHandler(this);
      this.choiceOptionHandler = new ChoiceOptionHandler(this);
      this.childElementHandler = new ChildElementHandler(this);
      this.nativeHandler = new NativeHandler(this);
      this.publicHandler = new PublicHandler(this);
      this.returnHandler = new ReturnHandler(this);
      this.staticHandler = new StaticHandler(this);
      this.switchHandler = new SwitchHandler(this);
      this.throwsHandler = new ThrowsHandler(this);
      this.booleanHandler = new BooleanHandler(this);
      this.defaultHandler2 = new DefaultHandler2(this);
      this.extendsHandler = new ExtendsHandler(this);
   }

   /**
    * The outer element uses the caller's prefix and name, but every child is written under the
    * fixed prefix c. Children come out in AXIS_CHILD_NAMES order whatever order they were read in,
    * so a round trip can reorder the input.
    */
   @Override
   public void writeElement(String prefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName) {
      writer.writeStartElement(prefix, elementName, (String)null);
      this.axId.writeElement("c", writer, "axId");
      this.scaling.writeElement("c", writer, "scaling");
      if (this.delete != null) {
         this.delete.writeElement("c", writer, "delete");
      }

      this.axPos.writeElement("c", writer, "axPos");
      if (this.majorGridlines != null) {
         this.majorGridlines.writeElement("c", writer, "majorGridlines");
      }

      if (this.minorGridlines != null) {
         this.minorGridlines.writeElement("c", writer, "minorGridlines");
      }

      if (this.title != null) {
         this.title.writeElement("c", writer, "title");
      }

      if (this.numFmt != null) {
         this.numFmt.writeElement("c", writer, "numFmt");
      }

      if (this.majorTickMark != null) {
         this.majorTickMark.writeElement("c", writer, "majorTickMark");
      }

      if (this.minorTickMark != null) {
         this.minorTickMark.writeElement("c", writer, "minorTickMark");
      }

      if (this.tickLblPos != null) {
         this.tickLblPos.writeElement("c", writer, "tickLblPos");
      }

      if (this.spPr != null) {
         this.spPr.writeElement("c", writer, "spPr");
      }

      if (this.txPr != null) {
         this.txPr.writeElement("c", writer, "txPr");
      }

      this.crossAx.writeElement("c", writer, "crossAx");
      // The stored name picks both the tag and the cast: crosses (index 14) writes the value as an
      // IntValElement and crossesAt (index 15) as a CustomUnit. A NamedElement with any other
      // name, which setCrossing can store, writes nothing, and a value of the wrong type for its
      // name throws ClassCastException.
      if (this.crossing != null) {
         switch(AXIS_CHILD_NAMES.indexOf(this.crossing.getName())) {
         case 14:
            ((IntValElement)this.crossing.getValue()).writeElement("c", writer, this.crossing.getName());
            break;
         case 15:
            ((CustomUnit)this.crossing.getValue()).writeElement("c", writer, this.crossing.getName());
         }
      }

      if (this.auto != null) {
         this.auto.writeElement("c", writer, "auto");
      }

      if (this.lblAlgn != null) {
         this.lblAlgn.writeElement("c", writer, "lblAlgn");
      }

      if (this.lblOffset != null) {
         this.lblOffset.writeElement("c", writer, "lblOffset");
      }

      if (this.tickLblSkip != null) {
         this.tickLblSkip.writeElement("c", writer, "tickLblSkip");
      }

      if (this.tickMarkSkip != null) {
         this.tickMarkSkip.writeElement("c", writer, "tickMarkSkip");
      }

      if (this.noMultiLvlLbl != null) {
         this.noMultiLvlLbl.writeElement("c", writer, "noMultiLvlLbl");
      }

      if (this.extLst != null) {
         this.extLst.writeElement("c", writer, "extLst");
      }

      writer.writeEndElement();
   }

   /**
    * Pattern shared by every create method below: when the field is null, build an empty child,
    * store it and return that same object for the caller to fill; a second call throws
    * ParseException. readElements has no such check and overwrites.
    */
   final BoolValue createDelete() {
      if (this.delete != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <delete> element can be added.");
      } else {
         this.delete = new BoolValue();
         return this.delete;
      }
   }

   /**
    * Like every set method here, it replaces the child without the single-instance check, and null
    * drops the child from the output.
    */
   final void setDelete(BoolValue value) {
      this.delete = value;
   }

   final ShapePropertiesHolder createMajorGridlines() {
      if (this.majorGridlines != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <majorGridlines> element can be added.");
      } else {
         this.majorGridlines = new ShapePropertiesHolder();
         return this.majorGridlines;
      }
   }

   final void setMajorGridlines(ShapePropertiesHolder value) {
      this.majorGridlines = value;
   }

   final ShapePropertiesHolder createMinorGridlines() {
      if (this.minorGridlines != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <minorGridlines> element can be added.");
      } else {
         this.minorGridlines = new ShapePropertiesHolder();
         return this.minorGridlines;
      }
   }

   final void setMinorGridlines(ShapePropertiesHolder value) {
      this.minorGridlines = value;
   }

   final ChartTitle createTitle() {
      if (this.title != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <title> element can be added.");
      } else {
         this.title = new ChartTitle();
         return this.title;
      }
   }

   final void setTitle(ChartTitle value) {
      this.title = value;
   }

   final NumberFormat2 createNumFmt() {
      if (this.numFmt != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <numFmt> element can be added.");
      } else {
         this.numFmt = new NumberFormat2();
         return this.numFmt;
      }
   }

   final void setNumFmt(NumberFormat2 value) {
      this.numFmt = value;
   }

   final CrossesElement createMajorTickMark() {
      if (this.majorTickMark != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <majorTickMark> element can be added.");
      } else {
         this.majorTickMark = new CrossesElement();
         return this.majorTickMark;
      }
   }

   final void setMajorTickMark(CrossesElement value) {
      this.majorTickMark = value;
   }

   final CrossesElement createMinorTickMark() {
      if (this.minorTickMark != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <minorTickMark> element can be added.");
      } else {
         this.minorTickMark = new CrossesElement();
         return this.minorTickMark;
      }
   }

   final void setMinorTickMark(CrossesElement value) {
      this.minorTickMark = value;
   }

   final TickLabelPosition createTickLblPos() {
      if (this.tickLblPos != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <tickLblPos> element can be added.");
      } else {
         this.tickLblPos = new TickLabelPosition();
         return this.tickLblPos;
      }
   }

   final void setTickLblPos(TickLabelPosition value) {
      this.tickLblPos = value;
   }

   final ShapeProperties createSpPr() {
      if (this.spPr != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <spPr> element can be added.");
      } else {
         this.spPr = new ShapeProperties();
         return this.spPr;
      }
   }

   final void setSpPr(ShapeProperties value) {
      this.spPr = value;
   }

   final TextBody createTxPr() {
      if (this.txPr != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <txPr> element can be added.");
      } else {
         this.txPr = new TextBody();
         return this.txPr;
      }
   }

   final void setTxPr(TextBody value) {
      this.txPr = value;
   }

   final BoolValue createAuto() {
      if (this.auto != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <auto> element can be added.");
      } else {
         this.auto = new BoolValue();
         return this.auto;
      }
   }

   final void setAuto(BoolValue value) {
      this.auto = value;
   }

   final LblAlgnElement createLblAlgn() {
      if (this.lblAlgn != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <lblAlgn> element can be added.");
      } else {
         this.lblAlgn = new LblAlgnElement();
         return this.lblAlgn;
      }
   }

   final void setLblAlgn(LblAlgnElement value) {
      this.lblAlgn = value;
   }

   final LblOffsetElement createLblOffset() {
      if (this.lblOffset != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <lblOffset> element can be added.");
      } else {
         this.lblOffset = new LblOffsetElement();
         return this.lblOffset;
      }
   }

   final void setLblOffset(LblOffsetElement value) {
      this.lblOffset = value;
   }

   final TickSkip createTickLblSkip() {
      if (this.tickLblSkip != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <tickLblSkip> element can be added.");
      } else {
         this.tickLblSkip = new TickSkip();
         return this.tickLblSkip;
      }
   }

   final void setTickLblSkip(TickSkip value) {
      this.tickLblSkip = value;
   }

   final TickSkip createTickMarkSkip() {
      if (this.tickMarkSkip != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <tickMarkSkip> element can be added.");
      } else {
         this.tickMarkSkip = new TickSkip();
         return this.tickMarkSkip;
      }
   }

   final void setTickMarkSkip(TickSkip value) {
      this.tickMarkSkip = value;
   }

   final BoolValue createNoMultiLvlLbl() {
      if (this.noMultiLvlLbl != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <noMultiLvlLbl> element can be added.");
      } else {
         this.noMultiLvlLbl = new BoolValue();
         return this.noMultiLvlLbl;
      }
   }

   final void setNoMultiLvlLbl(BoolValue value) {
      this.noMultiLvlLbl = value;
   }

   /**
    * Declared to return AnimationNode but stores an ExtensionListElement, which is therefore
    * assignable to AnimationNode; getExtLst hands back the same object under that type.
    */
   final AnimationNode createExtLst() {
      if (this.extLst != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
      } else {
         this.extLst = new ExtensionListElement();
         return this.extLst;
      }
   }

   /**
    * The cast throws ClassCastException for any AnimationNode that is not an ExtensionListElement;
    * null passes the cast and clears extLst.
    */
   final void setExtLst(AnimationNode value) {
      this.extLst = (ExtensionListElement)value;
   }

   /**
    * Accepts only the names at index 14 or 15 and rebuilds the NamedElement with the literal name,
    * so createCrossing("crossesAt") yields a crossing whose value is a new CustomUnit. Any other
    * name throws ParseException, and so does a crossing already set by reading, setCrossing or an
    * earlier call.
    */
   final NamedElement createCrossing(String name) {
      if (this.crossing != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Crossing already is initialized.");
      } else {
         switch(AXIS_CHILD_NAMES.indexOf(name)) {
         case 14:
            this.crossing = new NamedElement("crosses", new IntValElement());
            break;
         case 15:
            this.crossing = new NamedElement("crossesAt", new CustomUnit());
            break;
         default:
            throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Wrong element: ", name));
         }

         return this.crossing;
      }
   }

   /**
    * The getters return the stored objects themselves, so changes made through them show in the
    * next writeElement; optional children return null when absent.
    */
   @Override
   public IntValue2 getAxId() {
      return this.axId;
   }

   @Override
   public Scaling getScaling() {
      return this.scaling;
   }

   @Override
   public BoolValue getDelete() {
      return this.delete;
   }

   @Override
   public IntValue getAxPos() {
      return this.axPos;
   }

   @Override
   public ShapePropertiesHolder getMajorGridlines() {
      return this.majorGridlines;
   }

   @Override
   public ShapePropertiesHolder getMinorGridlines() {
      return this.minorGridlines;
   }

   @Override
   public ChartTitle getTitle() {
      return this.title;
   }

   @Override
   public NumberFormat2 getNumFmt() {
      return this.numFmt;
   }

   @Override
   public CrossesElement getMajorTickMark() {
      return this.majorTickMark;
   }

   @Override
   public CrossesElement getMinorTickMark() {
      return this.minorTickMark;
   }

   @Override
   public TickLabelPosition getTickLblPos() {
      return this.tickLblPos;
   }

   @Override
   public ShapeProperties getSpPr() {
      return this.spPr;
   }

   @Override
   public TextBody getTxPr() {
      return this.txPr;
   }

   @Override
   public IntValue2 getCrossAx() {
      return this.crossAx;
   }

   @Override
   public NamedElement getCrossing() {
      return this.crossing;
   }

   /**
    * Unlike createCrossing, there is no name check and no single-instance check: writeElement
    * outputs the crossing only when its name is crosses or crossesAt.
    */
   @Override
   public void setCrossing(NamedElement value) {
      this.crossing = value;
   }

   @Override
   public BoolValue getAuto() {
      return this.auto;
   }

   @Override
   public LblAlgnElement getLblAlgn() {
      return this.lblAlgn;
   }

   @Override
   public LblOffsetElement getLblOffset() {
      return this.lblOffset;
   }

   @Override
   public TickSkip getTickLblSkip() {
      return this.tickLblSkip;
   }

   @Override
   public TickSkip getTickMarkSkip() {
      return this.tickMarkSkip;
   }

   @Override
   public BoolValue getNoMultiLvlLbl() {
      return this.noMultiLvlLbl;
   }

   @Override
   public AnimationNode getExtLst() {
      return this.extLst;
   }

   static {
      // Built once when the class loads, so the index table is in place before any axis reads or
      // writes.
      AXIS_CHILD_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("axId", "scaling", "delete", "axPos", "majorGridlines", "minorGridlines", "title", "numFmt", "majorTickMark", "minorTickMark", "tickLblPos", "spPr", "txPr", "crossAx", "crosses", "crossesAt", "auto", "lblAlgn", "lblOffset", "tickLblSkip", "tickMarkSkip", "noMultiLvlLbl", "extLst");
   }
}
