/*
 * Holds one chart data label as an object tree that is read from XML and written back under the c
 * prefix. readElement walks the label's children once. It sends each start tag, by its position in
 * the names table, to the matching field, and passes unrecognised tags to skipElement.
 * writeElement then emits the fields in a fixed order and skips any that are null, so the output
 * order does not depend on the input order. Code that builds a label can use the add methods,
 * which create one empty child and refuse a second, or the set methods, which replace without
 * checks.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlInputReader;
import com.aspose.slides.internal.convert.dtd.XmlOutputWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Chart data label with its index, delete flag and optional formatting children.
 */
public class DataLabel extends XmlElementBase
{
   /**
    * All handler fields are assigned once by initChildren from either constructor, each given this
    * label; nothing in this class reads them afterwards.
    */
   public ElementHandler elementHandler;
   public ElementWriter elementWriter;
    public TxHandler txHandler;
   
    public DlHandler dlHandler;
    public NumFmtHandler numFmtHandler;
    public SpPrHandler spPrHandler;
    public ShapeHandler shapeHandler;
    public ShapeListHandler shapeListHandler;
    public TextFormatHolder textFormatHolder;
    public TextListHandler textListHandler;
    public NumberHandler numberHandler;
    public TextHandler textHandler;
    public ElementHandler3 showBubbleSizeHandler;
    public ElementHandlerBase showBubbleSizeBase;
    public ElementHandler3 deleteHandler;
    public ElementHandlerBase deleteBase;
    public ElementHandler3 showPercentHandler;
    public ElementHandlerBase showPercentBase;
    public ElementHandler3 showCatNameHandler;
    public ElementHandlerBase showCatNameBase;
    public ElementHandler3 showSerNameHandler;
    public ElementHandlerBase showSerNameBase;
    public ElementHandler3 showValHandler;
    public ElementHandlerBase showValBase;
    public ChildHandler2 childHandler2;
    
    public ChildHandler childHandler;
    public ChildWriter childWriter;
    
	/**
	 * writeElement writes this first and without a null check; the no-argument constructor gives
	 * it an empty LongValue, while the reading constructor leaves it to readElement.
	 */
	private LongValue idx;
	private ChartLayout layout;
	private SeriesText2 tx;
	private NumberFormat2 numFmt;
	private ShapeProperties spPr;
	private TextBody txPr;
	private IndexValElement dLblPos;
	private BoolValue showLegendKey;
	private BoolValue showVal;
	private BoolValue showCatName;
	private BoolValue showSerName;
	private BoolValue showPercent;
	private BoolValue showBubbleSize;
	/**
	 * Kept as plain text rather than an element object: readElement takes it from reader.getText()
	 * and writeElement emits it as c:separator.
	 */
	private String separator;
	/**
	 * Stored wrapped with its element name; writeElement emits it only when that name sits at
	 * position 1 in names, that is "delete".
	 */
	private NamedElement delete;
	private ExtensionListElement extLst;

	/**
	 * Positions in this table are the case numbers used by readElement, writeElement and
	 * createChild, so reordering these strings changes which field each tag fills; for example
	 * "showVal" is at position 9 and lands in showVal.
	 */
	private static final DrawingElementNames names =
			new DrawingElementNames("idx", "delete", "layout", "tx", "numFmt",
					"spPr", "txPr", "dLblPos", "showLegendKey", "showVal", "showCatName", "showSerName",
					"showPercent", "showBubbleSize", "separator", "extLst");

	@Override
	protected void readElement(XmlInputReader reader)
	{
		// Saved so the loop below can tell this label's own closing tag from the other end events
		// it passes.
		String startName = reader.getName();

		readAttributes(reader);

		// A self-closing label has no children to walk, so every field keeps its current value.
		if (reader.isEmpty())
			return;

		boolean unknown = false;
		// Each pass moves the reader on through hasNext; unknown is never set true in this method,
		// so the loop ends when hasNext returns false or on this label's end tag.
		while ((unknown && !reader.isEndElement()) || reader.hasNext())
		{
			// event 15 closes this element, event 1 opens a child
			if (reader.getEventType() == 15
					&& StringHelper.isSameName(reader.getName(), startName))
				break;

			unknown = false;
			if (reader.getEventType() == 1)
			{
				// A repeated child tag simply overwrites the field read earlier, so the last
				// occurrence wins; the add methods differ because they throw on a second child.
				switch (names.indexOf(reader.getName()))
				{
					case 0:
						idx = new LongValue(reader);
						break;
					case 1:
						// The wrapper carries the name "delete", which writeElement checks before
						// emitting it.
						delete = new NamedElement("delete", new BoolValue(reader));
						break;
					case 2:
                                               
						layout = new ChartLayout(reader);
						break;
					case 3:
						tx = new SeriesText2(reader);
						break;
					case 4:
						numFmt = new NumberFormat2(reader);
						break;
					case 5:
						spPr = new ShapeProperties(reader);
						break;
					case 6:
						txPr = new TextBody(reader);
						break;
					case 7:
						dLblPos = new IndexValElement(reader);
						break;
					case 8:
						showLegendKey = new BoolValue(reader);
						break;
					case 9:
						showVal = new BoolValue(reader);
						break;
					case 10:
						showCatName = new BoolValue(reader);
						break;
					case 11:
						showSerName = new BoolValue(reader);
						break;
					case 12:
						showPercent = new BoolValue(reader);
						break;
					case 13:
						showBubbleSize = new BoolValue(reader);
						break;
					case 14:
						separator = reader.getText();
						break;
					case 15:
						extLst = new ExtensionListElement(reader);
						break;
					default:
						// Unrecognised children are skipped whole, including anything nested
						// inside them.
						skipElement(reader);
						break;

				}
			}
		}
	}

	/**
	 * No attributes are read for a label; anything on its start tag is ignored.
	 */
	private void readAttributes(XmlInputReader reader)
	{
	}

	// Leaves the reader on the end of the current element, or on it if it is empty.
	private static void skipElement(XmlInputReader reader)
	{
		// An empty element has no end event to search for, so nothing needs to move.
		if (reader.isEmpty())
			return;
		String name = reader.getName();
		// Only events with the skipped element's name count. Take <a><a>..</a></a>, started on the
		// outer start tag: the inner start raises depth to 1, the inner end drops it to 0 without
		// returning, and the outer end finds depth 0 and returns.
		int depth = 0;
		while (reader.hasNext())
		{
			if (!StringHelper.isSameName(reader.getName(), name))
				continue;
			// Self-closing starts of the same name are not counted because no separate end event
			// follows them.
			if (reader.getEventType() == 1 && !reader.isEmpty())
				depth++;
			else if (reader.getEventType() == 15 && depth-- == 0)
				return;
		}
	}

	/**
	 * The reader goes to the base constructor first; the handler objects are built only after it
	 * returns.
	 */
	public DataLabel(XmlInputReader reader)
	{
		super(reader);
		initChildren();
	}

	public DataLabel()
	{
		initChildren();
		// idx is the one child that writeElement emits without a null check, so a label built in
		// code starts with an empty LongValue; every other child starts null and is left out of
		// the output.
		idx = new LongValue();
	}

	/**
	 * Both constructors call this, so every public handler field is non-null on any instance.
	 */
	private void initChildren()
	{
          childHandler = new ChildHandlerImpl(this);
         elementHandler = new ElementHandlerImpl(this);
         elementWriter = new ElementWriterImpl(this);
        txHandler = new TxHandlerImpl(this);
       
        dlHandler = new DlHandlerImpl(this);
        numFmtHandler = new NumFmtHandlerImpl(this);
        spPrHandler = new SpPrHandlerImpl(this);
        shapeHandler = new DataLabelShapeHandlerImpl(this);
        shapeListHandler = new DataLabelShapeListHandlerImpl(this);
        textFormatHolder = new TextFormatHolderImpl(this);
        textListHandler = new TextListHandlerImpl(this);
        numberHandler = new NumberHandlerImpl(this);
        textHandler = new TextHandlerImpl(this);
        showBubbleSizeHandler = new ShowBubbleSizeHandlerImpl(this);
        showBubbleSizeBase = new ShowBubbleSizeBaseImpl(this);
        deleteHandler = new DeleteHandlerImpl(this);
        deleteBase = new DeleteBaseImpl(this);
        showPercentHandler = new ShowPercentHandlerImpl(this);
        showPercentBase = new ShowPercentBaseImpl(this);
        showCatNameHandler = new ShowCatNameHandlerImpl(this);
        showCatNameBase = new ShowCatNameBaseImpl(this);
        showSerNameHandler = new ShowSerNameHandlerImpl(this);
        showSerNameBase = new ShowSerNameBaseImpl(this);
        showValHandler = new ShowValHandlerImpl(this);
        showValBase = new ShowValBaseImpl(this);
        childHandler2 = new ChildHandler2Impl(this);
        childWriter = new ChildWriterImpl(this);
}

	@Override
	public void writeElement(String prefix, XmlOutputWriter writer, String elementName)
	{
		// The label itself uses the caller's prefix and name, while every child is written under
		// the fixed prefix c.
		writer.writeStartElement(prefix, elementName, null);
		// Children follow a fixed sequence: idx, delete, layout, tx, numFmt, spPr, txPr, dLblPos,
		// the six show flags, separator, then extLst; reordering these blocks changes the XML
		// produced.
		idx.writeElement("c", writer, "idx");
		// A delete wrapper that carries any other name, which setDelete allows, is left out
		// without error.
		if (delete != null)
			switch (names.indexOf(delete.getName()))
			{
				case 1:
					((BoolValue)delete.getElement()).writeElement("c", writer, delete.getName());
					break;
			}

		if (layout != null)
			layout.writeElement("c", writer, "layout");

		if (tx != null)
			tx.writeElement("c", writer, "tx");

		if (numFmt != null)
			numFmt.writeElement("c", writer, "numFmt");

		if (spPr != null)
			spPr.writeElement("c", writer, "spPr");

		if (txPr != null)
			txPr.writeElement("c", writer, "txPr");

		if (dLblPos != null)
			dLblPos.writeElement("c", writer, "dLblPos");

		if (showLegendKey != null)
			showLegendKey.writeElement("c", writer, "showLegendKey");

		if (showVal != null)
			showVal.writeElement("c", writer, "showVal");

		if (showCatName != null)
			showCatName.writeElement("c", writer, "showCatName");

		if (showSerName != null)
			showSerName.writeElement("c", writer, "showSerName");

		if (showPercent != null)
			showPercent.writeElement("c", writer, "showPercent");

		if (showBubbleSize != null)
			showBubbleSize.writeElement("c", writer, "showBubbleSize");

		if (separator != null)
			writer.writeStringElement(StringHelper.concat("c:", "separator"), separator);

		if (extLst != null)
			extLst.writeElement("c", writer, "extLst");

		writer.writeEndElement();
	}

	   /**
	    * Returns a new empty layout for the caller to fill; a second call throws ParseException
	    * instead of replacing the first, and every add method below follows the same pattern.
	    */
	   final ChartLayout addLayout()
        {
            if (layout != null)
                throw new ParseException("Only one <layout> element can be added.");

            layout = new ChartLayout();
            return layout;
        }

        /**
         * Unlike addLayout, this replaces without any check, and passing null drops the layout
         * from the output; each set method below behaves the same way.
         */
        final void setLayout(ChartLayout layout)
        {
            this.layout = layout;
        }

        final SeriesText2 addTx()
        {
            if (tx != null)
                throw new ParseException("Only one <tx> element can be added.");

            tx = new SeriesText2();
            return tx;
        }

        final void setTx(SeriesText2 tx)
        {
            this.tx = tx;
        }

        final NumberFormat2 addNumFmt()
        {
            if (numFmt != null)
                throw new ParseException("Only one <numFmt> element can be added.");

            numFmt = new NumberFormat2();
            return numFmt;
        }

        final void setNumFmt(NumberFormat2 numFmt)
        {
            this.numFmt = numFmt;
        }

        final ShapeProperties addSpPr()
        {
            if (spPr != null)
                throw new ParseException("Only one <spPr> element can be added.");

            spPr = new ShapeProperties();
            return spPr;
        }

        final void setSpPr(ShapeProperties spPr)
        {
            this.spPr = spPr;
        }

        final TextBody addTxPr()
        {
            if (txPr != null)
                throw new ParseException("Only one <txPr> element can be added.");

            txPr = new TextBody();
            return txPr;
        }

        final void setTxPr(TextBody txPr)
        {
            this.txPr = txPr;
        }

        final IndexValElement addDLblPos()
        {
            if (dLblPos != null)
                throw new ParseException("Only one <dLblPos> element can be added.");

            dLblPos = new IndexValElement();
            return dLblPos;
        }

        final void setDLblPos(IndexValElement dLblPos)
        {
            this.dLblPos = dLblPos;
        }

        final BoolValue addShowLegendKey()
        {
            if (showLegendKey != null)
                throw new ParseException("Only one <showLegendKey> element can be added.");

            showLegendKey = new BoolValue();
            return showLegendKey;
        }

        final void setShowLegendKey(BoolValue showLegendKey)
        {
            this.showLegendKey = showLegendKey;
        }

        final BoolValue addShowVal()
        {
            if (showVal != null)
                throw new ParseException("Only one <showVal> element can be added.");

            showVal = new BoolValue();
            return showVal;
        }

        final void setShowVal(BoolValue showVal)
        {
            this.showVal = showVal;
        }

        final BoolValue addShowCatName()
        {
            if (showCatName != null)
                throw new ParseException("Only one <showCatName> element can be added.");

            showCatName = new BoolValue();
            return showCatName;
        }

        final void setShowCatName(BoolValue showCatName)
        {
            this.showCatName = showCatName;
        }

        final BoolValue addShowSerName()
        {
            if (showSerName != null)
                throw new ParseException("Only one <showSerName> element can be added.");

            showSerName = new BoolValue();
            return showSerName;
        }

        final void setShowSerName(BoolValue showSerName)
        {
            this.showSerName = showSerName;
        }

        final BoolValue addShowPercent()
        {
            if (showPercent != null)
                throw new ParseException("Only one <showPercent> element can be added.");

            showPercent = new BoolValue();
            return showPercent;
        }

        final void setShowPercent(BoolValue showPercent)
        {
            this.showPercent = showPercent;
        }

        final BoolValue addShowBubbleSize()
        {
            if (showBubbleSize != null)
                throw new ParseException("Only one <showBubbleSize> element can be added.");

            showBubbleSize = new BoolValue();
            return showBubbleSize;
        }

        final void setShowBubbleSize(BoolValue showBubbleSize)
        {
            this.showBubbleSize = showBubbleSize;
        }

        /**
         * Created as an ExtensionListElement but returned typed as AnimationNode.
         */
        final AnimationNode addExtLst()
        {
            if (extLst != null)
                throw new ParseException("Only one <extLst> element can be added.");

            extLst = new ExtensionListElement();
            return extLst;
        }

        final void setExtLst(AnimationNode extLst)
        {
            // Because of the cast, only an ExtensionListElement or null can be passed without a
            // ClassCastException.
            this.extLst = (ExtensionListElement) extLst;
        }

         /**
          * The delete slot is the only child this factory makes. Any existing delete throws before
          * the name is even checked, and any name other than "delete" throws with that name in the
          * message. For example, createChild("delete") on a fresh label returns a wrapper around a
          * new BoolValue.
          */
         final NamedElement createChild(String name)
        {
            if (this.delete != null)
                throw new ParseException("Delete already is initialized.");

            switch (names.indexOf(name))
            {
                case 1:
                    this.delete = new NamedElement("delete", new BoolValue());
                    return delete;
                default:
                    throw new ParseException(StringHelper.concat("Wrong element: ", name));
            }
        }

        /**
         * Getters hand back the stored objects themselves, so editing a returned child changes
         * what writeElement emits next.
         */
        public LongValue getIdx() {
        return idx;
    }

    public ChartLayout getLayout() {
        return layout;
    }

    public SeriesText2 getTx() {
        return tx;
    }

    public NumberFormat2 getNumFmt() {
        return numFmt;
    }

    public ShapeProperties getSpPr() {
        return spPr;
    }

    public TextBody getTxPr() {
        return txPr;
    }

    public IndexValElement getDLblPos() {
        return dLblPos;
    }

    public BoolValue getShowLegendKey() {
        return showLegendKey;
    }

    public BoolValue getShowVal() {
        return showVal;
    }

    public BoolValue getShowCatName() {
        return showCatName;
    }

    public BoolValue getShowSerName() {
        return showSerName;
    }

    public BoolValue getShowPercent() {
        return showPercent;
    }

    public BoolValue getShowBubbleSize() {
        return showBubbleSize;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public NamedElement getDelete() {
        return delete;
    }

    /**
     * Accepts any wrapper, but only one named "delete" that holds a BoolValue can be written.
     */
    public void setDelete(NamedElement delete) {
        this.delete = delete;
    }

    /**
     * Typed as AnimationNode to match addExtLst and setExtLst.
     */
    public AnimationNode getExtLst() {
        return extLst;
    }
}
