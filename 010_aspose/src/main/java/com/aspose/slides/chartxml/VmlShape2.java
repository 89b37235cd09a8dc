/*
 * Maps the attributes of a VML shape element onto fields and writes them back. readElement sets
 * the nine Integer flags to 0 when null and reads attributes through readAttributes, which looks
 * up each qualified name in ATTR_NAMES. The four names with the o: prefix are compared as whole
 * strings. Child elements are skipped whole with reader.skip, and a flag tells the loop the reader
 * has already advanced. writeElement applies the same defaults and emits only non-null strings and
 * non-zero flags, using the same names as ATTR_NAMES so the output reads back into the same
 * fields.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Reads and writes the attributes of a VML shape element.
 */
public class VmlShape2 extends XmlElementBase
{
	// Поля
	private String id;
	/**
	 * Holds the attribute named v.
	 */
	private String value;
	private String limo;
	private String textboxRect;
	/**
	 * These Integer flags stay null until a setter, readElement or writeElement fills them. Their
	 * int getters unbox them, so a getter called on a still-null flag throws NullPointerException.
	 */
	private Integer fillOk;
	private Integer strokeOk;
	private Integer shadowOk;
	private Integer arrowOk;
	private Integer gradientShapeOk;
	private Integer textPathOk;
	private Integer insetPenOk;
	private Integer connectType;
	private String connectLocs;
	private String connectAngles;
	private Integer extrusionOk;

	/**
	 * Each equals the literal 0 that readElement and writeElement place in a missing flag; those
	 * methods use the literal, not these constants.
	 */
	public final static int DEFAULT_FILL_OK = 0;
	public final static int DEFAULT_STROKE_OK = 0;
	public final static int DEFAULT_SHADOW_OK = 0;
	public final static int DEFAULT_ARROW_OK = 0;
	public final static int DEFAULT_GRADIENT_SHAPE_OK = 0;
	public final static int DEFAULT_TEXT_PATH_OK = 0;
	public final static int DEFAULT_INSET_PEN_OK = 0;
	public final static int DEFAULT_CONNECT_TYPE = 0;
	public final static int DEFAULT_EXTRUSION_OK = 0;
	
	/**
	 * Each name's position is the case number in readAttributes, so inserting or reordering a name
	 * shifts every later case.
	 */
	private final static DrawingElementNames ATTR_NAMES = new DrawingElementNames(
		"id",
		"v",
		"limo",
		"textboxrect",
		"fillok",
		"strokeok",
		"shadowok",
		"arrowok",
		"gradientshapeok",
		"textpathok",
		"insetpenok",
		"o:connecttype",
		"o:connectlocs",
		"o:connectangles",
		"o:extrusionok"
		);

	// Конструкторы

	/**
	 * Конструктор по умолчанию
	 */
	public VmlShape2()
	{
		InitFields();
	}
	
	@Override
	protected void readElement(XmlNodeReader reader)
	{
		// Установка значений по умолчанию
		if (fillOk == null)
			fillOk = 0;
		if (strokeOk == null)
			strokeOk = 0;
		if (shadowOk == null)
			shadowOk = 0;
		if (arrowOk == null)
			arrowOk = 0;
		if (gradientShapeOk == null)
			gradientShapeOk = 0;
		if (textPathOk == null)
			textPathOk = 0;
		if (insetPenOk == null)
			insetPenOk = 0;
		if (connectType == null)
			connectType = 0;
		if (extrusionOk == null)
			extrusionOk = 0;

		// Имя элемента
		String elementName = reader.getLocalName();

		// Чтение атрибутов
		readAttributes(reader);
		// An empty element has no type-15 node of its own, so the loop below would otherwise run
		// on into following siblings.
		if (reader.isEmptyElement())
			return;

		// Чтение и идентификация дочерних элементов
		boolean skipNodeAdvance = false;
		// The && binds first, so read is skipped only when the previous pass called skip and the
		// reader is not at EOF. skip has already left the reader on the node after the child, and
		// another read would jump over that node.
		while (skipNodeAdvance && !reader.isEof() || reader.read())
		{
			skipNodeAdvance = false;
			// No depth count is kept: the first type-15 node with the element's local name ends
			// the loop. skip consumes each child's whole subtree, so a nested child of the same
			// name cannot end it early.
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), elementName))
				break;
			
			switch (reader.getNodeType())
			{
				case 1: // Element
				{
					// With only a default branch, every child element is discarded whole instead
					// of being stored.
					switch (ATTR_NAMES.indexOf(reader.getLocalName()))
					{
						default: reader.skip(); skipNodeAdvance = true; break;
					}

					break;
				}
				default: break;
			}
		}
	}
	
	private void readAttributes(XmlNodeReader r)
	{
		while (r.moveToNextAttribute())
		{
			String name = r.getName();
			// An attribute named exactly xmlns is passed over; any other name without a case below
			// falls to default and is ignored.
			if ("xmlns".equals(name))
				continue;
			
			switch (ATTR_NAMES.indexOf(getQualifiedName(r)))
			{
				case 0: this.id = r.getValue(); break;
				case 1: this.value = r.getValue(); break;
				case 2: this.limo = r.getValue(); break;
				case 3: this.textboxRect = r.getValue(); break;
				// OnOffConverter and ConnectTypeConverter turn the attribute text into the stored
				// Integer; the string cases keep the raw value.
				case 4: this.fillOk = OnOffConverter.parse(r.getValue()); break;
				case 5: this.strokeOk = OnOffConverter.parse(r.getValue()); break;
				case 6: this.shadowOk = OnOffConverter.parse(r.getValue()); break;
				case 7: this.arrowOk = OnOffConverter.parse(r.getValue()); break;
				case 8: this.gradientShapeOk = OnOffConverter.parse(r.getValue()); break;
				case 9: this.textPathOk = OnOffConverter.parse(r.getValue()); break;
				case 10: this.insetPenOk = OnOffConverter.parse(r.getValue()); break;
				case 11: this.connectType = ConnectTypeConverter.parse(r.getValue()); break;
				case 12: this.connectLocs = r.getValue(); break;
				case 13: this.connectAngles = r.getValue(); break;
				// Parsed with OnOffConverter like the other flags, but later written as a plain
				// integer.
				case 14: this.extrusionOk = OnOffConverter.parse(r.getValue()); break;
				default: break;
			}
		}
		// Returns the reader from the last attribute to the element so that isEmptyElement and
		// read in readElement act on the element itself.
		r.moveToElement();
	}

	/**
	 * Конструктор с чтением
	 */
	public VmlShape2(XmlNodeReader reader)
	{
		super(reader);
		// InitFields is empty, so this constructor adds nothing after super(reader).
		InitFields();
	}
	
	private void InitFields()
	{
	}
	
	// Методы
	@Override
	public void writeElement(String ns, XmlNodeWriter writer, String elementName)
	{
		// корректируем поля имеющие одно значение (нейтральное) по умолчанию
		if (this.fillOk == null)
			this.fillOk = 0;
		if (this.strokeOk == null)
			this.strokeOk = 0;
		if (this.shadowOk == null)
			this.shadowOk = 0;
		if (this.arrowOk == null)
			this.arrowOk = 0;
		if (this.gradientShapeOk == null)
			this.gradientShapeOk = 0;
		if (this.textPathOk == null)
			this.textPathOk = 0;
		if (this.insetPenOk == null)
			this.insetPenOk = 0;
		if (this.connectType == null)
			this.connectType = 0;
		if (this.extrusionOk == null)
			this.extrusionOk = 0;
		
		// The null-to-zero steps must precede the != 0 tests, which unbox the fields; they also
		// leave the zeros stored, so the int getters work after any write.
		writer.writeStartElement(ns, elementName, null);

		// Атрибуты
		// кодируем атрибуты не равные значениям по умолчанию
		if (id != null)
			writer.writeAttribute("id", id);
		// Written names repeat the ATTR_NAMES strings; renaming one side without the other makes
		// that attribute stop reading back.
		if (value != null)
			writer.writeAttribute("v", value);
		if (limo != null)
			writer.writeAttribute("limo", limo);
		if (textboxRect != null)
			writer.writeAttribute("textboxrect", textboxRect);
		// A zero flag is left out; reading that output leaves the flag null until readElement sets
		// it to 0 again.
		if (fillOk != 0)
			writer.writeAttribute("fillok", OnOffConverter.format(fillOk));
		if (strokeOk != 0)
			writer.writeAttribute("strokeok", OnOffConverter.format(strokeOk));
		if (shadowOk != 0)
			writer.writeAttribute("shadowok", OnOffConverter.format(shadowOk));
		if (arrowOk != 0)
			writer.writeAttribute("arrowok", OnOffConverter.format(arrowOk));
		if (gradientShapeOk != 0)
			writer.writeAttribute("gradientshapeok", OnOffConverter.format(gradientShapeOk));
		if (textPathOk != 0)
			writer.writeAttribute("textpathok", OnOffConverter.format(textPathOk));
		if (insetPenOk != 0)
			writer.writeAttribute("insetpenok", OnOffConverter.format(insetPenOk));
		// The o: prefix is part of the literal attribute name here, just as it is in ATTR_NAMES.
		if (connectType != 0)
			writer.writeAttribute("o:connecttype", ConnectTypeConverter.format(connectType));
		if (connectLocs != null)
			writer.writeAttribute("o:connectlocs", connectLocs);
		if (connectAngles != null)
			writer.writeAttribute("o:connectangles", connectAngles);
		if (extrusionOk != 0)
			writer.writeAttribute("o:extrusionok", IntConverter.format(extrusionOk));
		
		writer.writeEndElement();
	}

	// Методы доступа к полям
	/**
	 * ID
	 */
	public String getId() { return id; }

	/**
	 * ID
	 */
	public void setId(String id) {this.id = id; }

	/**
	 * Value
	 */
	public String getValue() { return value; }

	/**
	 * Value
	 */
	public void setValue(String value) {this.value = value; }

	/**
	 * Limo
	 */
	public String getLimo() { return limo; }

	/**
	 * Limo
	 */
	public void setLimo(String limo) {this.limo = limo; }

	/**
	 * TextboxRect
	 */
	public String getTextboxRect() { return textboxRect; }

	/**
	 * TextboxRect
	 */
	public void setTextboxRect(String textboxRect) {this.textboxRect = textboxRect; }

	/**
	 * FillOk
	 */
	public int getFillOk() { return fillOk; }

	/**
	 * FillOk
	 */
	public void setFillOk(int value) {this.fillOk = value; }

	/**
	 * StrokeOk
	 */
	public int getStrokeOk() { return strokeOk; }

	/**
	 * StrokeOk
	 */
	public void setStrokeOk(int value) {this.strokeOk = value; }

	/**
	 * ShadowOk
	 */
	public int getShadowOk() { return shadowOk; }

	/**
	 * ShadowOk
	 */
	public void setShadowOk(int value) {this.shadowOk = value; }

	/**
	 * ArrowOk
	 */
	public int getArrowOk() { return arrowOk; }

	/**
	 * ArrowOk
	 */
	public void setArrowOk(int value) {this.arrowOk = value; }

	/**
	 * GradientShapeOk
	 */
	public int getGradientShapeOk() { return gradientShapeOk; }

	/**
	 * GradientShapeOk
	 */
	public void setGradientShapeOk(int value) {this.gradientShapeOk = value; }

	/**
	 * TextPathOk
	 */
	public int getTextPathOk() { return textPathOk; }

	/**
	 * TextPathOk
	 */
	public void setTextPathOk(int value) {this.textPathOk = value; }

	/**
	 * InsetPenOk
	 */
	public int getInsetPenOk() { return insetPenOk; }

	/**
	 * InsetPenOk
	 */
	public void setInsetPenOk(int value) {this.insetPenOk = value; }

	/**
	 * ConnectType
	 */
	public int getConnectType() { return connectType; }

	/**
	 * ConnectType
	 */
	public void setConnectType(int value) {this.connectType = value; }

	/**
	 * ConnectLocs
	 */
	public String getConnectLocs() { return connectLocs; }

	/**
	 * ConnectLocs
	 */
	public void setConnectLocs(String connectLocs) {this.connectLocs = connectLocs; }

	/**
	 * ConnectAngles
	 */
	public String getConnectAngles() { return connectAngles; }

	/**
	 * ConnectAngles
	 */
	public void setConnectAngles(String connectAngles) {this.connectAngles = connectAngles; }

	/**
	 * ExtrusionOk
	 */
	public int getExtrusionOk() { return extrusionOk; }

	/**
	 * ExtrusionOk
	 */
	public void setExtrusionOk(int value) {this.extrusionOk = value; }

}
