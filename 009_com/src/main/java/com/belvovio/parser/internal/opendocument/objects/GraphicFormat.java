/*
 * Holds the drawing style of a shape: fill brush, pen, font, color, opacity, flags, spacing,
 * margins, position, rotation, skew, scale, shadow offsets and start and end shapes. The
 * constructor creates the font and pen and both fields are final, so getFont and getPen never
 * return null. Because of that, copy writes values into the new instance's own font and pen rather
 * than replacing them. copy clones brushes and spacing but keeps the same GraphicGroup references.
 */
package com.belvovio.parser.internal.opendocument.objects;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.opendocument.objects.brush.Brush;
import com.belvovio.parser.internal.opendocument.objects.brush.SolidBrush;
import com.belvovio.parser.internal.opendocument.objects.font.Font2;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicGroup;
import com.belvovio.parser.internal.core.graphics.imaging.formats.opendocument.objects.pen.PenStyle;

public class GraphicFormat
{

	public final Brush getBrush()
	{
		return this.brush;
	}

	public final void setBrush(Brush value)
	{
		this.brush = value;
	}
	/**
	 * Null until setBrush is called, and copy clones it only when present.
	 */
	private Brush brush;

	/**
	 * Final and built in the constructor, so callers change the pen through its setters instead of
	 * replacing it.
	 */
	private final PenStyle _pen;

	public PenStyle getPen()
	{
		return this._pen;
	}

	private final Font2 _font;;

	public Font2 getFont()
	{
		return this._font;
	}

	/**
	 * Defaults to the same int the constructor gives the pen's solid brush.
	 */
	private int _color = -16777216;

	public int getColor()
	{
		return this._color;
	}

	public void setColor(int value)
	{
		this._color = value;
	}
	/**
	 * Bit set that starts at 1; addFlags can only set bits, never clear them.
	 */
	private int _flags = 1;

	public int getFlags()
	{
		return this._flags;
	}

	/**
	 * ORs the given bits in: flags 1 followed by addFlags(4) gives 5, and adding bits already set
	 * changes nothing.
	 */
	public void addFlags(int value)
	{
		this._flags |= value;
	}

	private int _opacity = 100;

	public int getOpacity()
	{
		return this._opacity;
	}

	public void setOpacity(int value)
	{
		this._opacity = value;
	}
	/**
	 * copy replaces this with a Spacing.copy() result, so the two formats hold separate Spacing
	 * instances.
	 */
	private Spacing _spacing = new Spacing();

	public Spacing getSpacing()
	{
		return this._spacing;
	}

	private GraphicGroup _endShape;

	public GraphicGroup getEndShape()
	{
		return this._endShape;
	}

	public void setEndShape(GraphicGroup value)
	{
		this._endShape = value;
	}
	private GraphicGroup _startShape;

	public GraphicGroup getStartShape()
	{
		return this._startShape;
	}

	public void setStartShape(GraphicGroup value)
	{
		this._startShape = value;
	}

	private float _left;

	public float getLeft() {
		return _left;
	}

	public void setLeft(float left) {
		_left = left;
	}

	private float _top;

	public float getTop() {
		return _top;
	}

	public void setTop(float top) {
		_top = top;
	}

	private int _lineCap;

	public void setLineCap(int value) {
		_lineCap = value;
	}

	private float _spaceBefore;

	public void setSpaceBefore(float value) {
		_spaceBefore = value;
	}
	
	public float getSpaceBefore()
	{
		return _spaceBefore;
	}

	private float _marginLeft;

	public float getMarginLeft() {
		return _marginLeft;
	}

	public void setMarginLeft(float marginLeft) {
		_marginLeft = marginLeft;
	};
	
    private float _marginRight;

	public float getMarginRight() {
		return _marginRight;
	}

	public void setMarginRight(float marginRight) {
		_marginRight = marginRight;
	};

	private float _marginTop;

	public float getMarginTop() {
		return _marginTop;
	}

	public void setMarginTop(float marginTop) {
		_marginTop = marginTop;
	};

	private float _marginBottom;

	public float getMarginBottom() {
		return _marginBottom;
	}

	public void setMarginBottom(float marginBottom) {
		_marginBottom = marginBottom;
	};

	private float _rotation;

	public float getRotation() {
		return _rotation;
	}

	public void setRotation(float rotation) {
		_rotation = rotation;
	}
	
	private float _skew;

	public void setSkew(float value){
		_skew = value;
	};

	private float _scaleX;

	public float getScaleX() {
		return _scaleX;
	}

	public void setScaleX(float scaleX) {
		_scaleX = scaleX;
	};

	private float _scaleY;

	public float getScaleY() {
		return _scaleY;
	}

	public void setScaleY(float scaleY) {
		_scaleY = scaleY;
	};
	
	private float _shadowX;

	public float getShadowX() {
		return _shadowX;
	}

	public void setShadowX(float shadowX) {
		_shadowX = shadowX;
	};
	
	private float _shadowY;

	public float getShadowY() {
		return _shadowY;
	}

	public void setShadowY(float shadowY) {
		_shadowY = shadowY;
	};

	/**
	 * Builds a new format and transfers every field of this class. Brushes go through deepClone,
	 * and pen and font values are written into the pen and font the new constructor already made.
	 * The start and end shapes are assigned by reference, so both formats point to the same
	 * GraphicGroup objects.
	 */
	public GraphicFormat copy()
	{
		GraphicFormat result = new GraphicFormat();
		if (brush != null)
		{
			result.setBrush((Brush)brush.deepClone());
		}
		if (_pen != null)
		{
			// The pen's brush is cloned rather than shared, so changing one pen's brush leaves the
			// other alone.
			result.getPen().setBrush((Brush)_pen.getBrush().deepClone());
			result.getPen().setLineCap(_pen.getLineCap());
			result.getPen().setWidth(_pen.getWidth());
		}
		// Font2 has five fields and all five are copied here, overwriting the new instance's
		// constructor defaults.
		result.getFont().setName(_font.getName());
		result.getFont().setHeight(_font.getHeight());
		result.getFont().setUnderline(_font.getUnderline());
		result.getFont().setBold(_font.getBold());
		result.getFont().setItalic(_font.getItalic());
		result.setColor(_color);
		result.setOpacity(_opacity);
		result._spacing = _spacing.copy();

		result.setLineCap(_lineCap);
		result.setSpaceBefore(_spaceBefore);
		result.setLeft(_left);
		result.setTop(_top);
		
		result.setMarginRight(_marginRight);
		result.setMarginLeft(_marginLeft);
		result.setMarginTop(_marginTop);
		result.setMarginBottom(_marginBottom);
		result.setRotation(_rotation);
		result.setSkew(_skew);
		result.setStartShape(_startShape);
		result.setEndShape(_endShape);
		// Assigned directly because addFlags would OR into the default 1, so a source with flags 0
		// would come out as 1.
		result._flags = _flags;

		result.setScaleX(_scaleX);
		result.setScaleY(_scaleY);
		
		result.setShadowX(_shadowX);
		result.setShadowY(_shadowY);
		return result;
	}

	/**
	 * Sets the defaults that copy relies on: a font named Arial with a rounded height, and a pen
	 * with a solid brush, line cap 1 and width 1.
	 */
	public GraphicFormat()
	{
		_font = new Font2();
		_font.setName("Arial");
		_font.setHeight(TypeHelper.toFloatHelper(MathHelper.roundHalfEven(18.661998748779297)));
		SolidBrush solidBrush = new SolidBrush();
		solidBrush.setColor(-16777216);
		_pen = new PenStyle();
		_pen.setBrush(solidBrush);
		_pen.setLineCap(1);
		_pen.setWidth(1);
	}
}
