/*
 * Plays a metafile by preparing a GDI object table for the header's type, resetting the device
 * context, state stack and drawing matrix, and telling the handler a frame begins. It then hands
 * control to the subclass's playRecord. Afterwards it reports the initialized flag through the
 * play options. The protected helpers turn record data into changes on the WmfDeviceContext or
 * into handler calls. pushState and popState must be called in pairs.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

public abstract class MetafilePlayer
{
	public MetafilePlayer()
	{
                // Gives the matrix and origin usable values before play runs; play replaces the
                // matrix with a zero-origin rectangle of MetafileHeader.DEFAULT_SIZE.
                currentMatrix = RectangleF.Empty.copy();
                origin = PointF.Zero.copy();
	}

	private MetafileHeader header;

	protected MetafileHandler handler;
	private WmfDeviceContext currentState;
	private Stack stateStack;

	private RectangleF currentMatrix;

	private PointF origin;

	protected boolean initialized;

	private GdiObjectTable recordWriter;

	/* Fabric Method */
	static MetafilePlayer create(int type)
	{
		// Uses the same type grouping as play: types 1 and 2 share one player class, types 3 to 5
		// share the other.
		switch (type)
		{
			case 1:
			case 2:
				return new MetafileRecordPlayer();
			case 3:
			case 4:
			case 5:
				return new RecordInterpreter();
			default:
				throw new ApplicationException("Unknown metafile type.");
		 }
	}

	public void play(MetafileHeader header, MetafileHandler handler)
	{
		play(header, handler, new PlayOptions());
	}

	/**
	 * Plays Metafile.
	 * 
	 * @param header Metafile header.
	 * @param handler Metafile handler.
	 * @param options Play options.
	 */
	public void play(MetafileHeader header, MetafileHandler handler, PlayOptions options)
	{
		// options must be non-null because the result is written back into it at the end of play.
		Trace.check(options != null);

		this.header = header;
		this.handler = handler;

		switch (this.header.getType())
		{
			case 1:
			case 2:
				// For types 1 and 2 the table gets one empty slot per header record. Types 3 to 5
				// get a table built with true, filled by initDefaults.
				recordWriter = new GdiObjectTable(false);

				playHeader();
				break;
			case 3:
			case 4:
			case 5:
				recordWriter = new GdiObjectTable(true);
				initDefaults();
				break;
			default:
				throw new ApplicationException("Unknown metafile type.");
		}

		// Context, stack and matrix are recreated on every play, so a reused player starts from
		// fresh state.
		currentState = new WmfDeviceContext(this);
		stateStack = new Stack();
		currentMatrix = new RectangleF(PointF.Zero.copy(), MetafileHeader.DEFAULT_SIZE.copy());

		// Only this call checks for a null handler; pushState, popState and the forwarding helpers
		// use it without a check.
		if (this.handler != null)
		{
			this.handler.beginFrame();
		}

		playRecord();

		// Nothing in this class sets initialized to true; the value comes from whatever changes
		// the protected field while records play.
		options.setResult(this.isInitialized());
	}

	private void playHeader()
	{
		// The mask treats the counter as an unsigned 32-bit value; a record count of 3 adds three
		// null entries.
		for (long l = 0; (l & 0xFFFFFFFFL) < header.getRecordCount(); l++)
		{
			recordWriter.addObject(null);
		}
	}

	protected abstract void playRecord();

	/**
	* Copies entire World Transform and Device Context values.
	 * 
	 */
	public void pushState()
	{
		// Saves a copy of the matrix and then the context itself. The live context is replaced by
		// a copy, so later changes leave the saved one untouched.
		stateStack.push(currentMatrix.copy());
		stateStack.push(currentState);

		currentState = currentState.copyState();

		handler.beginGroup();
	}

	/**
	* Restores entire World Transform and Device Context values.
	 * 
	 */
	public void popState()
	{
		handler.endGroup();

		// Pops in reverse order of pushState, context first. The saved matrix is copied into the
		// existing currentMatrix object rather than replacing it.
		currentState = (WmfDeviceContext)stateStack.pop();
		((RectangleF)stateStack.pop()).copyTo(currentMatrix);
	}

	/**
	* Translates the endpoint or left-top corner of the drawing current.
	 * 
	 * @param position Drawing position.
	 */
	public void translate(PointF position)
	{
		// Only the position changes: matrix (0,0,100,50) translated to (10,20) becomes
		// (10,20,100,50).
		this.currentMatrix = new RectangleF(position.getX(), position.getY(), this.currentMatrix.getWidth(),
										 this.currentMatrix.getHeight());
	}

	/**
	* Sets scale for drawing.
	 * 
	 * @param scale Scale for drawing.
	 */
	public void transform(SizeF scale)
	{
		// Only the size changes: matrix (10,20,100,50) with scale 2x3 becomes (10,20,2,3).
		this.currentMatrix = new RectangleF(this.currentMatrix.getX(), this.currentMatrix.getY(), scale.getWidth(),
										 scale.getHeight());
	}

	/**
	* Adds a brush of the given color to the object table.
	 * 
	 * @param backColor Brush color.
	 */
	private void setBrushColor(Color2 backColor)
	{
                BrushRecord brush = new BrushRecord();
		// A color equal to ARGB_00000000 gives a brush with style 1 and no color set.
		if (Color2.isEqual(backColor, Color2.ARGB_00000000))
		{
		    brush.setStyle(1);
		}
		else
		{
		    brush.setColor(backColor);
		}

		this.recordWriter.addObject(brush);
	}

	private void setPenColorRecord(Color2 color)
	{
		PenRecord pen = new PenRecord();

		if (Color2.isEqual(color, Color2.ARGB_00000000))
		{
			pen.setStyle(5);
		}
		else
		{
			pen.setColor(color);
		}

		this.recordWriter.addObject(pen);
	}

	private void setFont(String fontName)
	{
		FontRecord font = new FontRecord();

		font.setFaceName(fontName);

		this.recordWriter.addObject(font);
	}

	private void addResetRecord()
	{
		RestoreRecord restoreRecord = new RestoreRecord();
		this.recordWriter.addObject(restoreRecord);
	}

	// Fills the object table with the default stock objects.
	private void initDefaults()
	{
		// Adds six brushes, four pens, five fonts, a ResetRecord, two more fonts and two
		// RestoreRecords; the call order fixes the order of the table entries.
		setBrushColor(Color2.ARGB_FFFFFFFF);

		setBrushColor(new Color2(192, 192, 192));

		setBrushColor(Color2.ARGB_FF808080);

		setBrushColor(new Color2(64, 64, 64));

		setBrushColor(Color2.ARGB_FF000000);

		setBrushColor(Color2.ARGB_00000000);

		setPenColorRecord(Color2.ARGB_FFFFFFFF);

		setPenColorRecord(Color2.ARGB_FF000000);

		setPenColorRecord(Color2.ARGB_00000000);

		setPenColorRecord(Color2.ARGB_00000000);

		setFont("Microsoft Sans Serif");

		setFont("Courier New");

		setFont("Microsoft Sans Serif");

		setFont("Tahoma");

		setFont("Microsoft Sans Serif");

		ResetRecord reset = new ResetRecord();
		this.recordWriter.addObject(reset);

		setFont("Microsoft Sans Serif");
		setFont("Microsoft Sans Serif");

		addResetRecord();
		addResetRecord();
	}

	MetafileHeader getHeader()
	{
		return header;
	}

	WmfDeviceContext getState()
	{
		return currentState;
	}

	RectangleF getMatrix()
	{
		return currentMatrix;
	}

	protected void setClipRect(RectangleF destRect)
	{
		// Maps the rectangle to device coordinates before handing it to fillPath.
		handler.fillPath(toDeviceRect(destRect.copy()).copy());
	}

	protected void setCharacterPosition(RectangleF destRect)
	{
		handler.strokePath(toDeviceRect(destRect.copy()).copy());
	}

	protected void drawRectangleRecord(SizeF scale)
	{
		// Scales the size by the context's factors: width 10 with ScaleX 2 draws 20 wide.
		getState().getGraphics().drawRectangleSize(scale.getWidth() * getState().getScale().getScaleX(),
			scale.getHeight() * getState().getScale().getScaleY());
	}

	protected void setFillColor(Color2 color)
	{
		getState().setTextColor(color);
	}

	protected void beginPathRecord(int polyFillMode)
	{
		// Each state change is followed by updateMatrix so the context's matrix reflects the new
		// values.
		getState().setPathMode(polyFillMode);
		getState().updateMatrix();
	}

	protected void addPointRecord(PointF point)
	{
		getState().setPosition(point.copy());
		getState().updateMatrix();		
	}

	protected void addRectangle(SizeF scale)
	{
		getState().extendPosition(scale.copy());
		getState().updateMatrix();
	}

	protected void moveTo(PointF endpoint)
	{
		this.translate(endpoint.copy());
		getState().updateMatrix();
	}

	/**
	* Updates scale of drawing
	 * 
	 * @param scale Scale for drawing.
	 */
	protected void setViewport(SizeF scale)
	{
		this.transform(scale.copy());
		getState().updateMatrix();
	}

	protected void addRecord(MetafileRecord record)
	{
		getRecordWriter().addObject(record);
	}

	protected void addIntRecord(int logicalObject)
	{
		getState().selectObject(logicalObject);
	}

	/**
	 * Removes the table entry at index i.
	 */
	protected void addFlagRecord(int i)
	{
		getRecordWriter().removeObject(i);
	}

	protected void addStateRecord(int bkMode)
	{
		getState().setBackgroundMode(bkMode);
	}

	protected void addColorRecord(Color2 backColor)
	{
		getState().setBackColor(backColor);
	}

	protected void addSelectRecord(int fontIndex)
	{
		getState().setFontHandle(fontIndex);
	}

	protected void setBrushOrigin(PointF windowOrMetaVector)
	{
		this.setOrigin(windowOrMetaVector.copy());
		// Stores the origin and turns antialiasing off on the handler.
		handler.setAntialias(false);
	}

	protected void setWindowOrigin(PointF windowOrMetaOrg)
	{
		handler.translateOrigin(windowOrMetaOrg.copy());
		this.setOrigin(windowOrMetaOrg.copy());
	}

	protected void setMatrixRecord(RectangleF matrix)
	{
		handler.setMatrix(matrix.copy());
	}

	PointF getOrigin()
	{
		return origin;
	}

	public void setOrigin(PointF origin)
	{
		// Copies into the existing origin object, so a reference returned by getOrigin sees the
		// update.
		origin.copyTo(this.origin);
	}

	GdiObjectTable getRecordWriter()
	{
		return recordWriter;
	}

	static int toFillMode(int value)
	{
		// Maps 1 to 0 and 2 to 1; any other value throws with the value in the message.
		switch (value)
		{
			case 1:
				return 0;
			case 2:
				return 1;
			default:
				throw new ApplicationException(StringHelper.format("Unknown GDI fill mode[{0}].", value));
		}
	}

	private RectangleF toDeviceRect(RectangleF value)
	{
		// Maps the top-left and bottom-right corners and rebuilds the rectangle. Under a pure
		// scale of 2, (1,2,3,4) has corners (1,2) and (4,6), which become (2,4) and (8,12), giving
		// x 2, y 4, width 6, height 8.
		PointF[] points = new PointF[] { new PointF(value.getX(), value.getY()), new PointF(value.getX() + value.getWidth(), value.getY() + value.getHeight()) };
		getState().getScale().transformPoints(points);
		return RectangleF.fromLTRB(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
	}

	protected void restoreViewport(SizeF scale)
	{
		// Sets the matrix size, draws a line to the same size on the context, then refreshes the
		// context's matrix.
		SizeF size = scale.copy();
		this.transform(size.copy());
		getState().lineTo(size.copy());
		getState().updateMatrix();
	}

	boolean isInitialized()
	{
		return this.initialized;
	}
}
