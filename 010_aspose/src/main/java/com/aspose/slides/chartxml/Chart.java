/*
 * Models the chart element of chart XML: title, 3D view and wall surfaces, plot area, legend,
 * display flags and an extension list. readElements dispatches each child by its index in
 * CHART_CHILD_NAMES and builds the matching field from the reader; children without a case are
 * passed over by skipElement and not kept. writeElement emits the fields in that list's order,
 * always including plotArea and leaving out null optional ones. The create methods fill a field
 * once and throw ParseException on a second attempt, while the set methods replace it freely.
 */
package com.aspose.slides.chartxml;

public class Chart extends XmlElementBase {
   /**
    * Public handler and factory objects, each assigned by initChildHandlers and bound to this
    * chart.
    */
   public ChartTitleHolder titleHandler;
   public AutoTitleDeletedHolder autoTitleDeletedHandler;
   public ElementHandler3 pivotFmtsHandler;
   public ElementHandlerBase view3DHandler;
   public CellTextStyle floorHandler;
   public CellFrame sideWallHandler;
   public BackWallHolder backWallHandler;
   public PlotAreaHolder plotAreaHandler;
   public ElementHolder legendHandler;
   public ElementHolder2 plotVisOnlyHandler;
   public ElementHolder dispBlanksAsHandler;
   public ElementHolder2 showDLblsOverMaxHandler;
   public ElementHolder extLstHandler;
   public ElementHolder2 chartHandlerReset;
   public TitleFactory titleFactory;
   public AutoTitleDeletedFactory autoTitleDeletedFactory;
   public ElementHandler3 pivotFmtsFactory;
   public ElementHandlerBase view3DFactory;
   public FloorFactory floorFactory;
   public SideWallFactory sideWallFactory;
   public ElementHandler3 backWallFactory;
   public ElementHandlerBase legendFactory;
   public ChildHandler2 plotVisOnlyFactory;
   public ChildWriter dispBlanksAsFactory;
   /**
    * plotArea is written without a null check, so it must be set before writeElement: the
    * no-argument constructor creates it, but a chart read from XML has it only if the input
    * contained plotArea. Every other child is optional, and null means absent.
    */
   private ChartTitle title;
   private BoolValue autoTitleDeleted;
   private PivotFmtsElement pivotFmts;
   private View3D view3D;
   private Surface floor;
   private Surface sideWall;
   private Surface backWall;
   private PlotAreaElement plotArea;
   private LegendElement legend;
   private BoolValue plotVisOnly;
   private IntValueZero dispBlanksAs;
   private BoolValue showDLblsOverMax;
   private ExtensionListElement extLst;
   /**
    * Positions here are the case labels in readElements; for example pivotFmts must stay at index
    * 2 to keep its special read handling.
    */
   private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames CHART_CHILD_NAMES;

   /**
    * Same loop shape as the axis reader: it stops when read() fails or at a node of type 15 named
    * like this element, dispatches nodes of type 1 by name index, and lets a later duplicate
    * overwrite an earlier one.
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
            // Cleared on every pass, so the read is suppressed only right after skipElement or a
            // non-empty pivotFmts.
            elementHandled = false;
            if (xmlReader.getNodeType() == 1) {
               switch(CHART_CHILD_NAMES.indexOf(xmlReader.getLocalName())) {
               case 0:
                  this.title = new ChartTitle(xmlReader);
                  break;
               case 1:
                  this.autoTitleDeleted = new BoolValue(xmlReader);
                  break;
               case 2:
                  // This is the only case that skips the following read(). The next iteration
                  // examines whatever node the PivotFmtsElement constructor left the reader on, so
                  // that constructor must leave it on the node after pivotFmts; otherwise a
                  // sibling is skipped or pivotFmts is read again. A self-closing pivotFmts leaves
                  // the reader on its own tag, so a read is still needed then.
                  elementHandled = !xmlReader.isEmptyElement();
                  this.pivotFmts = new PivotFmtsElement(xmlReader);
                  break;
               case 3:
                  this.view3D = new View3D(xmlReader);
                  break;
               case 4:
                  this.floor = new Surface(xmlReader);
                  break;
               case 5:
                  this.sideWall = new Surface(xmlReader);
                  break;
               case 6:
                  this.backWall = new Surface(xmlReader);
                  break;
               case 7:
                  this.plotArea = new PlotAreaElement(xmlReader);
                  break;
               case 8:
                  this.legend = new LegendElement(xmlReader);
                  break;
               case 9:
                  this.plotVisOnly = new BoolValue(xmlReader);
                  break;
               case 10:
                  this.dispBlanksAs = new IntValueZero(xmlReader);
                  break;
               case 11:
                  this.showDLblsOverMax = new BoolValue(xmlReader);
                  break;
               case 12:
                  this.extLst = new ExtensionListElement(xmlReader);
                  break;
               default:
                  // skipElement leaves the reader on the node after the unknown child, so the next
                  // pass must look at that node without reading; if that node is this element's
                  // own type-15 node, the loop ends there.
                  skipElement(xmlReader);
                  elementHandled = true;
               }
            }
         }
      }

   }

   private void onReadStart(com.aspose.slides.internal.convert.dtd.XmlReader xmlReader) {
   }

   /**
    * Moves the reader from the start of an element to the node after that element.
    */
   private static void skipElement(com.aspose.slides.internal.convert.dtd.XmlReader xmlReader) {
      // A self-closing element has no inner nodes, so a single read() already reaches the next
      // node.
      if (xmlReader.isEmptyElement()) {
         xmlReader.read();
         return;
      }
      // depth counts the non-empty elements opened inside the one being skipped; self-closing ones
      // are not counted because the code expects no type-15 node to follow them.
      int depth = 0;
      // If read() returns false before depth is back at zero, the method returns with the reader
      // wherever the input ended.
      while (xmlReader.read()) {
         if (xmlReader.getNodeType() == 1 && !xmlReader.isEmptyElement()) {
            depth++;
         } else if (xmlReader.getNodeType() == 15) {
            // Example for <a><b/><c>x</c></a> starting on a: b is self-closing and ignored, c
            // raises depth to 1, the type-15 node after x lowers it to 0, and the next type-15
            // node comes at depth 0, so one more read() moves past a.
            if (depth == 0) {
               xmlReader.read();
               return;
            }
            depth--;
         }
      }
   }

   /**
    * The handler and factory objects are created only after super(xmlReader) returns, so nothing
    * run inside that call can see them.
    */
   public Chart(com.aspose.slides.internal.convert.dtd.XmlReader xmlReader) {
      super(xmlReader);
      this.initChildHandlers();
   }

   /**
    * plotArea is the only child created here, because writeElement writes it unconditionally.
    */
   public Chart() {
      this.initChildHandlers();
      this.plotArea = new PlotAreaElement();
   }

   /**
    * Binds every handler and factory to this chart; both constructors call it, so each instance
    * gets the full set.
    */
   private void initChildHandlers() {
      this.titleHandler = new ChartTitleHandler(this);
      this.autoTitleDeletedHandler = new AutoTitleDeletedHandler(this);
      this.pivotFmtsHandler = new PivotFmtsHandler(this);
      this.view3DHandler = new View3DHandler(this);
      this.floorHandler = new FloorHandler(this);
      this.sideWallHandler = new SideWallHandler(this);
      this.backWallHandler = new BackWallHandler(this);
      this.plotAreaHandler = new PlotAreaHandler(this);
      this.legendHandler = new LegendHandler(this);
      this.plotVisOnlyHandler = new PlotVisOnlyHandler(this);
      this.dispBlanksAsHandler = new DispBlanksAsHandler(this);
      this.showDLblsOverMaxHandler = new ShowDLblsOverMaxHandler(this);
      this.extLstHandler = new ChartExtLstHandler(this);
      this.chartHandlerReset = new ChartHandlerReset(this);
      this.titleFactory = new TitleFactoryImpl(this);
      this.autoTitleDeletedFactory = new AutoTitleDeletedFactoryImpl(this);
      this.pivotFmtsFactory = new PivotFmtsFactoryImpl(this);
      this.view3DFactory = new View3DFactoryImpl(this);
      this.floorFactory = new FloorFactoryImpl(this);
      this.sideWallFactory = new SideWallFactoryImpl(this);
      this.backWallFactory = new BackWallFactoryImpl(this);
      this.legendFactory = new LegendFactoryImpl(this);
      this.plotVisOnlyFactory = new PlotVisOnlyFactoryImpl(this);
      this.dispBlanksAsFactory = new DispBlanksAsFactoryImpl(this);
   }

   /**
    * The outer element uses the caller's prefix and name, but children are written under the fixed
    * prefix c and in CHART_CHILD_NAMES order, whatever order the input had.
    */
   public void writeElement(String prefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName) {
      writer.writeStartElement(prefix, elementName, (String)null);
      if (this.title != null) {
         this.title.writeElement("c", writer, "title");
      }

      if (this.autoTitleDeleted != null) {
         this.autoTitleDeleted.writeElement("c", writer, "autoTitleDeleted");
      }

      if (this.pivotFmts != null) {
         this.pivotFmts.writeElement("c", writer, "pivotFmts");
      }

      if (this.view3D != null) {
         this.view3D.writeElement("c", writer, "view3D");
      }

      if (this.floor != null) {
         this.floor.writeElement("c", writer, "floor");
      }

      if (this.sideWall != null) {
         this.sideWall.writeElement("c", writer, "sideWall");
      }

      if (this.backWall != null) {
         this.backWall.writeElement("c", writer, "backWall");
      }

      this.plotArea.writeElement("c", writer, "plotArea");
      if (this.legend != null) {
         this.legend.writeElement("c", writer, "legend");
      }

      if (this.plotVisOnly != null) {
         this.plotVisOnly.writeElement("c", writer, "plotVisOnly");
      }

      if (this.dispBlanksAs != null) {
         this.dispBlanksAs.writeElement("c", writer, "dispBlanksAs");
      }

      if (this.showDLblsOverMax != null) {
         this.showDLblsOverMax.writeElement("c", writer, "showDLblsOverMax");
      }

      if (this.extLst != null) {
         this.extLst.writeElement("c", writer, "extLst");
      }

      writer.writeEndElement();
   }

   /**
    * As with every create method here, it returns the stored new object for the caller to fill and
    * throws ParseException when the field is already set, whether by reading, a set call or an
    * earlier create.
    */
   final ChartTitle createTitle() {
      if (this.title != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <title> element can be added.");
      } else {
         this.title = new ChartTitle();
         return this.title;
      }
   }

   /**
    * The set methods skip the single-instance check, so they can replace a child built by reading
    * or by create, and null drops it from the output; plotArea has no setter.
    */
   final void setTitle(ChartTitle value) {
      this.title = value;
   }

   final BoolValue createAutoTitleDeleted() {
      if (this.autoTitleDeleted != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <autoTitleDeleted> element can be added.");
      } else {
         this.autoTitleDeleted = new BoolValue();
         return this.autoTitleDeleted;
      }
   }

   final void setAutoTitleDeleted(BoolValue value) {
      this.autoTitleDeleted = value;
   }

   /**
    * Returned as NamespaceDeclarations, which PivotFmtsElement is therefore assignable to;
    * getPivotFmts returns the same object under its own type.
    */
   final NamespaceDeclarations createPivotFmts() {
      if (this.pivotFmts != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <pivotFmts> element can be added.");
      } else {
         this.pivotFmts = new PivotFmtsElement();
         return this.pivotFmts;
      }
   }

   /**
    * The cast throws ClassCastException for any other NamespaceDeclarations; null passes and
    * clears pivotFmts.
    */
   final void setPivotFmts(NamespaceDeclarations value) {
      this.pivotFmts = (PivotFmtsElement)value;
   }

   final View3D createView3D() {
      if (this.view3D != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <view3D> element can be added.");
      } else {
         this.view3D = new View3D();
         return this.view3D;
      }
   }

   final void setView3D(View3D value) {
      this.view3D = value;
   }

   final Surface createFloor() {
      if (this.floor != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <floor> element can be added.");
      } else {
         this.floor = new Surface();
         return this.floor;
      }
   }

   final void setFloor(Surface value) {
      this.floor = value;
   }

   final Surface createSideWall() {
      if (this.sideWall != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <sideWall> element can be added.");
      } else {
         this.sideWall = new Surface();
         return this.sideWall;
      }
   }

   final void setSideWall(Surface value) {
      this.sideWall = value;
   }

   final Surface createBackWall() {
      if (this.backWall != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <backWall> element can be added.");
      } else {
         this.backWall = new Surface();
         return this.backWall;
      }
   }

   final void setBackWall(Surface value) {
      this.backWall = value;
   }

   final LegendElement createLegend() {
      if (this.legend != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <legend> element can be added.");
      } else {
         this.legend = new LegendElement();
         return this.legend;
      }
   }

   final void setLegend(LegendElement value) {
      this.legend = value;
   }

   final BoolValue createPlotVisOnly() {
      if (this.plotVisOnly != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <plotVisOnly> element can be added.");
      } else {
         this.plotVisOnly = new BoolValue();
         return this.plotVisOnly;
      }
   }

   final void setPlotVisOnly(BoolValue value) {
      this.plotVisOnly = value;
   }

   final IntValueZero createDispBlanksAs() {
      if (this.dispBlanksAs != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <dispBlanksAs> element can be added.");
      } else {
         this.dispBlanksAs = new IntValueZero();
         return this.dispBlanksAs;
      }
   }

   final void setDispBlanksAs(IntValueZero value) {
      this.dispBlanksAs = value;
   }

   final BoolValue createShowDLblsOverMax() {
      if (this.showDLblsOverMax != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <showDLblsOverMax> element can be added.");
      } else {
         this.showDLblsOverMax = new BoolValue();
         return this.showDLblsOverMax;
      }
   }

   final void setShowDLblsOverMax(BoolValue value) {
      this.showDLblsOverMax = value;
   }

   final AnimationNode createExtLst() {
      if (this.extLst != null) {
         throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
      } else {
         this.extLst = new ExtensionListElement();
         return this.extLst;
      }
   }

   /**
    * Same cast rule as setPivotFmts: a non-ExtensionListElement argument throws
    * ClassCastException, and null clears extLst.
    */
   final void setExtLst(AnimationNode value) {
      this.extLst = (ExtensionListElement)value;
   }

   /**
    * The getters return the stored objects themselves, so changes made through them show in the
    * next writeElement; optional children return null when absent.
    */
   public ChartTitle getTitle() {
      return this.title;
   }

   public BoolValue getAutoTitleDeleted() {
      return this.autoTitleDeleted;
   }

   public PivotFmtsElement getPivotFmts() {
      return this.pivotFmts;
   }

   public View3D getView3D() {
      return this.view3D;
   }

   public Surface getFloor() {
      return this.floor;
   }

   public Surface getSideWall() {
      return this.sideWall;
   }

   public Surface getBackWall() {
      return this.backWall;
   }

   public PlotAreaElement getPlotArea() {
      return this.plotArea;
   }

   public LegendElement getLegend() {
      return this.legend;
   }

   public BoolValue getPlotVisOnly() {
      return this.plotVisOnly;
   }

   public IntValueZero getDispBlanksAs() {
      return this.dispBlanksAs;
   }

   public BoolValue getShowDLblsOverMax() {
      return this.showDLblsOverMax;
   }

   public AnimationNode getExtLst() {
      return this.extLst;
   }

   static {
      // Built once when the class loads and shared by every Chart instance.
      CHART_CHILD_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("title", "autoTitleDeleted", "pivotFmts", "view3D", "floor", "sideWall", "backWall", "plotArea", "legend", "plotVisOnly", "dispBlanksAs", "showDLblsOverMax", "extLst");
   }
}
