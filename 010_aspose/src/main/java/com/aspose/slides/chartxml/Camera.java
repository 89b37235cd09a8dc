/*
 * Models a camera element with a preset, a field of view, a zoom and an optional rot child.
 * readElement applies defaults, converts the fov and zoom attributes from their stored units and
 * parses rot into a GeoPosition. writeElement converts fov and zoom back and omits either one when
 * it equals its default. Both constructors create the rotation and zoom handlers, and addRotation
 * lets code add the single rot child.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Camera extends XmlElementBase
{
    public final static float DEFAULT_FIELD_OF_VIEW = 45;

    public final static float DEFAULT_ZOOM = (float)100f;

    private Integer preset;

    private Float fieldOfView;

    private Float zoom;

    private GeoPosition rotation;

    private static final DrawingElementNames attributeNames;

    @Override
    protected void readElement(XmlReader reader)
    {
        // The null checks keep values already present; otherwise preset starts at -1 and fov and
        // zoom start at their defaults.
        if (preset == null)
            preset = -1;

        if (fieldOfView == null)
            fieldOfView = DEFAULT_FIELD_OF_VIEW;

        if (zoom == null)
            zoom = DEFAULT_ZOOM;

        String itemName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Walk the child elements until the end tag of this element.
        boolean flag = false;
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), itemName)))
        {
            flag = false;
            if (reader.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        rotation = new GeoPosition(reader);
                        break;

                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Names not in the table match no case and are ignored; so is rot if it appears as an
            // attribute.
            switch (attributeNames.indexOf(this.qualifyName(reader)))
            {
                case 1:
                    preset = PresetConverter.parse(reader.getValue());
                    break;
                case 2:
                    // The stored value is divided by 60000, so fov="2700000" becomes 45.0. That
                    // equals the default, so it is omitted again on write.
                    fieldOfView = ValueFactory.toFloat(reader.getValue()) / 60000.0f;
                    break;
                case 3:
                    String fovV = reader.getValue();
                    // A value ending in % is read as the number before the sign, so "150%" gives
                    // 150. Any other value is divided by 1000, so "100000" gives 100. An empty
                    // value throws at charAt.
                    zoom = fovV.charAt(fovV.length() - 1) == '%' ? (float)ValueFactory.toNumber(StringHelper.substring(fovV, 0, fovV.length() - 1)) : ValueFactory.toFloat(fovV) / 1000.0f;
                    break;
            }
        }
        // Moves back from the attributes to the element so readElement can test isEmptyElement on
        // it.
        reader.moveToElement();
    }

    public Camera(XmlReader reader)
    {
        super(reader);
        initHandlers();
    }

    public Camera()
    {
        preset = -1;
        fieldOfView = DEFAULT_FIELD_OF_VIEW;
        zoom = DEFAULT_ZOOM;
        initHandlers();
    }

    private void initHandlers()
    {
        rotationHandler = new CameraRotationHandler(this);
        zoomHandler = new CameraZoomHandler(this);
    }

    @Override
    public void writeElement(String nsPrefix, XmlWriter writer, String name)
    {
        writer.writeStartElement(nsPrefix, name, null);
        writer.writeAttribute("prst", PresetConverter.format(preset));

        // fov and zoom are written only when they differ from the default by exact float
        // comparison. The no-argument constructor and readElement both give them defaults.
        if (fieldOfView.floatValue() != DEFAULT_FIELD_OF_VIEW) {
            // Multiplies back by 60000 and rounds to an int, so 30.5 is written as 1830000.
            writer.writeAttribute("fov", ValueFactory.toString((int)MathHelper.round(fieldOfView * (float)60000)));
        }

        if (zoom.floatValue() != DEFAULT_ZOOM) {
            // Zoom is always written in thousandths and never with %, so 150 becomes 150000.
            writer.writeAttribute("zoom", ValueFactory.toString((int)MathHelper.round(zoom * (float)1000)));
        }

        if (rotation != null)
        {
            rotation.writeElement("a", writer, "rot");
        }

        writer.writeEndElement();
    }

    public RotationHandler rotationHandler;

    public ZoomHandler zoomHandler;

    /**
     * A second rot is refused with a ParseException; setRotation replaces the child without that
     * check.
     */
    final GeoPosition addRotation()
    {
        if (rotation != null) {
            throw new ParseException("Only one <rot> element can be added.");
        }

        rotation = new GeoPosition();
        return rotation;
    }

    final void setRotation(GeoPosition value)
    {
        rotation = value;
    }

    public int getPreset() { return preset;}
    public void setPreset(int value) { preset = value;}

    public float getFieldOfView() { return fieldOfView;}
    public void setFieldOfView(float value) { fieldOfView = value;}

    public float getZoom() { return zoom;}
    public void setZoom(float value) { zoom = value;}

    public GeoPosition getRotation() { return rotation;}

    static
    {
        // readElement and readAttributes switch on positions in this table, so its order must stay
        // in step with their cases.
        attributeNames = new DrawingElementNames("rot", "prst", "fov", "zoom");
    }
}
