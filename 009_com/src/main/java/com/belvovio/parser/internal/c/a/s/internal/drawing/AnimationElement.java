/*
 * Reads an animation or interaction element from an XmlReader into plain fields. initDefaults runs
 * first, and then each attribute that is present overwrites its field. Attribute and child names
 * are matched by their position in the shared attributeNames table. Most enumerated values are
 * turned into int codes through parser classes such as PresentationAction, TransitionDirection and
 * SizeEnum. A nested sound child is read into its own SoundElement. The no-argument constructor
 * only applies the defaults.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;

public class AnimationElement extends XmlParserBase {

    // Attributes

    private String eventName;

    private int action;

    private int effect;

    private int direction;

    private int speed;

    private String startScale;

    private String href;

    private int xlinkType;

    private int xlinkShow;

    private int xlinkActuate;

    /**
     * Held as a long so that the default 0xFFFFFFFFL, which is larger than Integer.MAX_VALUE, fits
     * without becoming negative.
     */
    private long verb;

    /// <summary>
    ///  &lt;sound&gt; (Sound Embedded in Animation / Interaction Element)
    /// </summary>
    private SoundElement sound;

    /**
     * These codes are computed once, when the class loads, by parsing fixed names, so they follow
     * whatever codes the parser classes assign to those names.
     */
    public static final int DEFAULT_ACTION = PresentationEffect.parse("none");
    public static final int DEFAULT_DIRECTION = TransitionDirection.parse("none");
    public static final int DEFAULT_SPEED = SizeEnum.parse("medium");
    public static final int DEFAULT_XLINK_TYPE = SimpleKeyParser.parse("simple");

    /**
     * The order here is the contract for both switch statements below. Entries 0 to 10 are
     * attribute names and entry 11 is the only child element name, so inserting or reordering an
     * entry shifts every case number.
     */
    private static final AttributeNames attributeNames = new AttributeNames(
        "script:event-name",
        "presentation:action",
        "presentation:effect",
        "presentation:direction",
        "presentation:speed",
        "presentation:start-scale",
        "xlink:href",
        "xlink:type",
        "xlink:show",
        "xlink:actuate",
        "presentation:verb",
        "sound"
    );

    // Constructors

    public AnimationElement(final XmlReader reader)
    {
        // The defaults must be set before the attributes are read, so that an attribute absent
        // from the input keeps its default rather than Java's zero or null.
        initDefaults();

        // Returns true for the eleven recognised attribute names and false for anything else, such
        // as a name at position 11 or a name not in the table.
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.parse(name)) {
                    default:
                        return false;

                    case 0:
                        // script:event-name

                        eventName = value;

                        return true;

                    case 1:
                        // presentation:action

                        action = PresentationAction.parse(value);

                        return true;

                    case 2:
                        // presentation:effect

                        effect = PresentationEffect.parse(value);

                        return true;

                    case 3:
                        // presentation:direction

                        direction = TransitionDirection.parse(value);

                        return true;

                    case 4:
                        // presentation:speed

                        speed = SizeEnum.parse(value);

                        return true;

                    case 5:
                        // presentation:start-scale

                        startScale = value;

                        return true;

                    case 6:
                        // xlink:href

                        href = value;

                        return true;

                    case 7:
                        // xlink:type

                        xlinkType = SimpleKeyParser.parse(value);

                        return true;

                    case 8:
                        // xlink:show

                        xlinkShow = XlinkShow.parse(value);

                        return true;

                    case 9:
                        // xlink:actuate

                        xlinkActuate = ShowModeParser.parse(value);

                        return true;

                    case 10:
                        // presentation:verb

                        verb = parseUnsignedInt(value);

                        return true;
                }
            }
        });

        // Child names go through the same table, and only position 11 is accepted; a second
        // <sound> child replaces the SoundElement built from the first.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.parse(reader.getName())) {
                    default:
                        return false;

                    case 11:
                        // <sound>

                        sound = new SoundElement(reader);

                        return true;
                }
            }
        });
    }

    public AnimationElement()
    {
        initDefaults();
    }

    private void initDefaults()
    {
        this.action      = 0;
        this.effect      = DEFAULT_ACTION;
        this.direction   = DEFAULT_DIRECTION;
        this.speed       = DEFAULT_SPEED;
        // Kept as the raw string, matching how a parsed presentation:start-scale value is stored
        // without conversion.
        this.startScale  = "100%";
        this.xlinkType   = DEFAULT_XLINK_TYPE;
        this.xlinkShow   = 0;
        this.xlinkActuate = 0;
        // This default is only replaced when presentation:verb is present; parseUnsignedInt's
        // result goes into the same long field.
        this.verb        = 0xFFFFFFFFL;
    }
}
