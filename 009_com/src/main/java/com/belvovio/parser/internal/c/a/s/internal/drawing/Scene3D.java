/*
 * Reads a 3D scene element into fields. It recognises twenty-nine attributes, most kept as raw
 * strings and a few parsed into numbers or enum codes, plus title and desc text, light children,
 * and nested scene, extrude, sphere, rotate and cube children. Lights go to their own list, while
 * the five shape kinds share one ordered list of NamedChoice pairs; a nested scene is parsed by
 * recursing through this same constructor. Both constructors run initDefaults first, so numeric
 * fields keep their defaults when an attribute is absent and both lists exist before the child
 * callback appends to them. ATTRIBUTE_NAMES holds attribute names at indexes 0 to 28 and element
 * names at 29 to 36.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.s.internal.helpers.StringSwitchMap;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class Scene3D extends XmlParserBase {
    private String viewReferencePoint;
    private String viewPlaneNormal;
    private String viewUp;
    /**
     * Enum code from ProjectionParser; it stays 0 when the attribute is absent.
     */
    private int projection;
    private String distance;
    private String focalLength;
    /**
     * Held in a long because its default, 4294967295 (2^32 − 1), does not fit in an int; zIndex
     * and anchorPageNumber follow the same pattern.
     */
    private long shadowSlant;
    /**
     * Position of the attribute value in ShadeModel, found with its indexOf lookup; it stays 0
     * when the attribute is absent.
     */
    private int shadeMode;
    private String ambientColor;
    /**
     * Parsed with XmlConvert.toBoolean; initDefaults does not touch it, so it is false unless the
     * attribute sets it.
     */
    private boolean lightingMode;
    private String svgX;
    private String svgY;
    private String svgWidth;
    private String svgHeight;
    private String drawStyleName;
    private String drawClassNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private long zIndex;
    private String drawId;
    private String layer;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * A byte rather than a boolean: initDefaults sets it to -1, and parseBoolean's byte result
     * replaces that only when the attribute is present.
     */
    private byte tableBackground;
    private int anchorType;
    private long anchorPageNumber;
    private String transform;
    private String captionId;
    private String title;
    private String description;
    /**
     * Light children in document order, kept apart from the shapes.
     */
    private List<Light> lights;
    /**
     * Nested scene, extrude, sphere, rotate and cube children in document order; each entry's name
     * records which of those types its value holds.
     */
    private List<NamedChoice> shapes;

    public Scene3D(final XmlReader xmlReader) {
        initDefaults();
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                // Each recognised attribute returns true at once; any index outside 0 to 28,
                // including element names such as title, returns false.
                switch (ATTRIBUTE_NAMES.indexOf(localName)) {
                    case 0: {
                        viewReferencePoint = value;
                        return true;
                    }
                    case 1: {
                        viewPlaneNormal = value;
                        return true;
                    }
                    case 2: {
                        viewUp = value;
                        return true;
                    }
                    case 3: {
                        projection = ProjectionParser.parse(value);
                        return true;
                    }
                    case 4: {
                        distance = value;
                        return true;
                    }
                    case 5: {
                        focalLength = value;
                        return true;
                    }
                    case 6: {
                        shadowSlant = parseUnsignedInt(value);
                        return true;
                    }
                    case 7: {
                        shadeMode = ShadeModel.indexOf(value);
                        return true;
                    }
                    case 8: {
                        ambientColor = value;
                        return true;
                    }
                    case 9: {
                        lightingMode = XmlConvert.toBoolean(value);
                        return true;
                    }
                    case 10: {
                        svgX = value;
                        return true;
                    }
                    case 11: {
                        svgY = value;
                        return true;
                    }
                    case 12: {
                        svgWidth = value;
                        return true;
                    }
                    case 13: {
                        svgHeight = value;
                        return true;
                    }
                    case 14: {
                        drawStyleName = value;
                        return true;
                    }
                    case 15: {
                        drawClassNames = value;
                        return true;
                    }
                    case 16: {
                        presentationStyleName = value;
                        return true;
                    }
                    case 17: {
                        presentationClassNames = value;
                        return true;
                    }
                    case 18: {
                        zIndex = parseUnsignedInt(value);
                        return true;
                    }
                    case 19: {
                        drawId = value;
                        return true;
                    }
                    case 20: {
                        layer = value;
                        return true;
                    }
                    case 21: {
                        endCellAddress = value;
                        return true;
                    }
                    case 22: {
                        endX = value;
                        return true;
                    }
                    case 23: {
                        endY = value;
                        return true;
                    }
                    case 24: {
                        tableBackground = parseBoolean(value);
                        return true;
                    }
                    case 25: {
                        anchorType = IntEnumParser.parse(value);
                        return true;
                    }
                    case 26: {
                        anchorPageNumber = parseUnsignedInt(value);
                        return true;
                    }
                    case 27: {
                        transform = value;
                        return true;
                    }
                    case 28: {
                        captionId = value;
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader reader) {
                // Indexes 29 to 36 are child elements; anything else, including an attribute name,
                // returns false.
                switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 29: {
                        // The title starts as the first readString result. When the element is not
                        // empty, each further read appends the next readString result until the
                        // reader is on an end-element node, so text spread over several nodes is
                        // joined into one string.
                        title = xmlReader.readString();
                        if (!xmlReader.isEmptyElement()) {
                            // 15 is the end-element node type
                            while (xmlReader.getNodeType() != 15) {
                                xmlReader.read();
                                title = StringHelper.concat(title, xmlReader.readString());
                            }
                        }
                        return true;
                    }
                    case 30: {
                        // Builds the description with the same accumulation as the title, for the
                        // desc element.
                        description = xmlReader.readString();
                        if (!xmlReader.isEmptyElement()) {
                            while (xmlReader.getNodeType() != 15) {
                                xmlReader.read();
                                description = StringHelper.concat(description, xmlReader.readString());
                            }
                        }
                        return true;
                    }
                    case 31: {
                        Light light = new Light(xmlReader);
                        lights.addItem(light);
                        return true;
                    }
                    case 32: {
                        // Recursive: a nested scene runs this constructor with its own defaults
                        // and lists, and is stored as a shape named scene.
                        Scene3D scene3D = new Scene3D(xmlReader);
                        shapes.addItem(new NamedChoice("scene", scene3D));
                        return true;
                    }
                    case 33: {
                        Extrude extrude = new Extrude(xmlReader);
                        shapes.addItem(new NamedChoice("extrude", extrude));
                        return true;
                    }
                    case 34: {
                        Sphere sphere = new Sphere(xmlReader);
                        shapes.addItem(new NamedChoice("sphere", sphere));
                        return true;
                    }
                    case 35: {
                        Rotate rotate = new Rotate(xmlReader);
                        shapes.addItem(new NamedChoice("rotate", rotate));
                        return true;
                    }
                    case 36: {
                        Cube cube = new Cube(xmlReader);
                        shapes.addItem(new NamedChoice("cube", cube));
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
    }

    public Scene3D() {
        initDefaults();
    }

    /**
     * Defaults for absent attributes. 4294967295 is 2^32 − 1, the largest unsigned 32-bit value,
     * and is used for shadowSlant, zIndex and anchorPageNumber. The lists are created here rather
     * than where they are declared, so every constructor must call this before anything appends to
     * them.
     */
    private void initDefaults() {
        projection = 0;
        shadowSlant = 4294967295L;
        shadeMode = 0;
        zIndex = 4294967295L;
        tableBackground = -1;
        anchorType = 0;
        anchorPageNumber = 4294967295L;
        lights = new List<Light>();
        shapes = new List<NamedChoice>();
    }

    /**
     * The case numbers in both handlers are indexes into this list of 37 names, so changing the
     * order means renumbering those cases.
     */
    private static final StringSwitchMap ATTRIBUTE_NAMES =
            new StringSwitchMap("dr3d:vrp",
                    "dr3d:vpn",
                    "dr3d:vup",
                    "dr3d:projection",
                    "dr3d:distance",
                    "dr3d:focal-length",
                    "dr3d:shadow-slant",
                    "dr3d:shade-mode",
                    "dr3d:ambient-color",
                    "dr3d:lighting-mode",
                    "svg:x",
                    "svg:y",
                    "svg:width",
                    "svg:height",
                    "draw:style-name",
                    "draw:class-names",
                    "presentation:style-name",
                    "presentation:class-names",
                    "draw:z-index",
                    "draw:id",
                    "draw:layer",
                    "table:end-cell-address",
                    "table:end-x",
                    "table:end-y",
                    "table:table-background",
                    "text:anchor-type",
                    "text:anchor-page-number",
                    "dr3d:transform",
                    "draw:caption-id", "title", "desc", "light", "scene", "extrude", "sphere", "rotate", "cube");
}
