/*
 * Defines a fixed registry of CSS units, each created once during class initialization and then
 * shared by identity. Each public constant calls forName, which lowercases the name, builds the
 * unit through a per-name lazy factory on first request, and caches it in unitsByName. Units form
 * trees. A unit either gets a parent resolved through forName, so pt exists before em and deg
 * before grad, or it is its own parent. Each unit also carries a byte type that groups related
 * units and a power-of-ten multiplier. Equality is reference identity, so two units match only
 * when they are the same cached instance.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Lazy;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;

public class CssUnit {

    /**
     * Cache of created units, keyed by lower-cased name. It must be declared above the constants:
     * static initializers run in textual order, and forName would otherwise find it null.
     */
    private static final Dictionary<String, CssUnit> unitsByName =
            new Dictionary<String, CssUnit>();

    /**
     * Powers of ten chosen by the constructor's multiplierIndex: index 0 gives 1, 3 gives 1000 and
     * 4 gives 10000, while an index above 5 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] multipliers =
            new int[] {1, 10, 100, 1000, 10000, 100000};

    /**
     * Built on the first getFactories call, which happens while EM is being initialized. The
     * explicit null runs before any constant, so it never discards an already built map.
     */
    private static Dictionary<String, Lazy<CssUnit>> factories = null;

    /**
     * Each constant resolves through forName during class initialization. When a factory asks for
     * a parent, as EM's does, that parent (PT here) is created and cached first, so the later PT
     * lookup returns the cached instance.
     */
    public static final CssUnit EM = forName("em");
    public static final CssUnit EX = forName("ex");
    public static final CssUnit CH = forName("ch");
    public static final CssUnit REM = forName("rem");
    public static final CssUnit VW = forName("vw");
    public static final CssUnit VH = forName("vh");
    public static final CssUnit VMIN = forName("vmin");
    public static final CssUnit VMAX = forName("vmax");
    public static final CssUnit CM = forName("cm");
    public static final CssUnit MM = forName("mm");
    public static final CssUnit Q = forName("q");

    public static final CssUnit IN =
            forName("in");

    public static final CssUnit PC =
            forName("pc");

    public static final CssUnit PT =
            forName("pt");

    public static final CssUnit PX =
            forName("px");

    public static final CssUnit DEG =
            forName("deg");

    public static final CssUnit GRAD =
            forName("grad");

    public static final CssUnit RAD =
            forName("rad");

    public static final CssUnit TURN =
            forName("turn");

    public static final CssUnit S =
            forName("s");

    public static final CssUnit MS =
            forName("ms");

    public static final CssUnit HZ =
            forName("hz");

    /**
     * The lookup key is lowercased to khz, which matches the factory key, while the unit keeps the
     * name kHz that toString returns.
     */
    public static final CssUnit KHZ =
            forName("kHz");

    public static final CssUnit DPI =
            forName("dpi");

    public static final CssUnit DPCM =
            forName("dpcm");

    public static final CssUnit DPPX =
            forName("dppx");

    public static final CssUnit AUTO =
            forName("auto");

    public static final CssUnit PERCENT =
            forName("%");

    /**
     * INTEGER and REAL come from identical factories with type 9 and no name, yet they are
     * distinct instances, so isEqual(INTEGER, REAL) is false.
     */
    public static final CssUnit INTEGER =
            forName("integer");

    public static final CssUnit REAL =
            forName("real");

    /**
     * The integer and real units pass null, replacing this empty default.
     */
    private String name = StringExtensions.EMPTY;

    /**
     * Groups related units: 1 for em, ex, ch and rem; 2 for vw, vh, vmin and vmax; 3 for cm
     * through px; 4 for deg, grad, rad and turn; 5 for s and ms; 6 for hz and kHz; 7 for dpi, dpcm
     * and dppx; 8 for %; 9 for integer and real; 10 for auto.
     */
    private byte type;

    /**
     * An entry of multipliers: pt gets 10000, deg, hz, dpi and % get 1000, and every other unit
     * keeps 1.
     */
    private int multiplier;

    /**
     * Never null after construction, because a unit given no parent becomes its own parent; a walk
     * up the chain stops when getParent returns the same unit.
     */
    private CssUnit parent;

    /**
     * Main constructor, to which the others delegate; a null parent is replaced by this before
     * setParent, making the unit a root. Example: pt passes index 4 and no parent, ending with
     * parent pt and multiplier 10000.
     */
    private CssUnit(String name, byte type, CssUnit parent,
            int multiplierIndex) {
        this.name = name;
        if (parent == null) {
            parent = this;
        }
        setParent(parent);
        setType(type);
        setMultiplier(multipliers[multiplierIndex]);
    }

    /**
     * Child units always use index 0, so their multiplier is 1.
     */
    private CssUnit(String name, byte type, CssUnit parent) {
        this(name, type, parent, 0);
    }

    /**
     * Root unit with a chosen multiplier, as deg, hz, dpi and % use with index 3.
     */
    private CssUnit(String name, byte type, int multiplierIndex) {
        this(name, type, (CssUnit) null, multiplierIndex);
    }

    /**
     * Root unit with multiplier 1, used by ms and auto.
     */
    private CssUnit(String name, byte type) {
        this(name, type, (CssUnit) null);
    }

    /**
     * Nameless root unit, used by integer and real, whose toString therefore returns null.
     */
    private CssUnit(byte type) {
        this(null, type);
    }

    /**
     * Reference comparison that also accepts nulls. Two nulls are equal and one null never equals
     * a unit; otherwise isSameAs decides by identity.
     */
    public static boolean isEqual(CssUnit t1, CssUnit t2) {
        if (t1 == t2) {
            return true;
        }
        if (t1 == null) {
            return false;
        }

        return t1.isSameAs(t2);
    }

    /**
     * Negation of isEqual, so two nulls give false here.
     */
    public static boolean isNotEqual(CssUnit t1, CssUnit t2) {
        return !isEqual(t1, t2);
    }

    // Looks the unit up by its lower-cased name, creating and caching it on first use.
    private static CssUnit forName(String name) {
        // Lowercasing lets callers pass any case; for example, forName("kHz") reaches the khz
        // factory key.
        name = StringExtensions.toLower(name);
        // This check can nest. em's factory calls forName("pt"), so pt is created and cached
        // inside em's lookup before em itself is stored.
        if (!unitsByName.containsKey(name)) {
            unitsByName.set_Item(name, getFactories().get_Item(name)
                                                     .getValue());
        }
        return unitsByName.get_Item(name);
    }

    /**
     * Creates the factory map on first use; every forName call that needs a new unit goes through
     * here.
     */
    private static Dictionary<String, Lazy<CssUnit>> getFactories() {
        if (factories == null) {
            factories = createFactories();
        }
        return factories;
    }

    /**
     * Registers one Lazy factory per lower-cased name. No unit is built here, only later when
     * forName calls getValue.
     */
    private static Dictionary<String, Lazy<CssUnit>> createFactories() {
        Dictionary<String, Lazy<CssUnit>> factories =
                new Dictionary<String, Lazy<CssUnit>>();

        factories.addItem("em", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // em, ex, ch and rem are type 1 children of pt.
                return new CssUnit("em",
                        (byte) 1, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("ex", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("ex",
                        (byte) 1, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("ch", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("ch",
                        (byte) 1, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("rem", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("rem",
                        (byte) 1, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("vw", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // Viewport units are type 2, also children of pt.
                return new CssUnit("vw",
                        (byte) 2, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("vh", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("vh",
                        (byte) 2, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("vmin", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("vmin",
                        (byte) 2, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("vmax", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("vmax",
                        (byte) 2, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("cm", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // Absolute lengths are type 3 under pt.
                return new CssUnit("cm",
                        (byte) 3, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("mm", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("mm",
                        (byte) 3, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("q", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("q",
                        (byte) 3, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("in", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("in",
                        (byte) 3, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("pc", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("pc",
                        (byte) 3, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("pt", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // pt is the only length unit built without a parent; index 4 gives it multiplier
                // 10000.
                return new CssUnit("pt",
                        (byte) 3, 4);
            }
        }));

        factories.addItem("px", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("px",
                        (byte) 3, CssUnit.forName(
                                "pt"));
            }
        }));

        factories.addItem("deg", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // deg roots the angle units, with multiplier 1000.
                return new CssUnit("deg",
                        (byte) 4, 3);
            }
        }));

        factories.addItem("grad", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // grad, rad and turn are type 4 children of deg, so looking any of them up builds
                // deg first.
                return new CssUnit("grad",
                        (byte) 4, CssUnit.forName(
                                "deg"));
            }
        }));

        factories.addItem("rad", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("rad",
                        (byte) 4, CssUnit.forName(
                                "deg"));
            }
        }));

        factories.addItem("turn", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("turn",
                        (byte) 4, CssUnit.forName(
                                "deg"));
            }
        }));

        factories.addItem("s", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // s hangs off ms, so a lookup of s builds ms first.
                return new CssUnit("s",
                        (byte) 5, CssUnit.forName(
                                "ms"));
            }
        }));

        factories.addItem("ms", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // ms is a root with multiplier 1, through the two-argument constructor.
                return new CssUnit("ms",
                        (byte) 5);
            }
        }));

        factories.addItem("hz", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // hz roots kHz, with multiplier 1000.
                return new CssUnit("hz",
                        (byte) 6, 3);
            }
        }));

        factories.addItem("khz", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("kHz",
                        (byte) 6, CssUnit.forName(
                                "hz"));
            }
        }));

        factories.addItem("dpi", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // dpi roots dpcm and dppx, with multiplier 1000.
                return new CssUnit("dpi",
                        (byte) 7, 3);
            }
        }));

        factories.addItem("dpcm", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // dpcm and dppx are type 7 children of dpi.
                return new CssUnit("dpcm",
                        (byte) 7, CssUnit.forName(
                                "dpi"));
            }
        }));

        factories.addItem("dppx", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit("dppx",
                        (byte) 7, CssUnit.forName(
                                "dpi"));
            }
        }));

        factories.addItem("%", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // % is its own type 8 root, with multiplier 1000.
                return new CssUnit("%",
                        (byte) 8, 3);
            }
        }));

        factories.addItem("integer",
                new Lazy<CssUnit>(new Condition<CssUnit>() {
                    @Override
                    public CssUnit invoke() {
                        return new CssUnit((byte) 9);
                    }
                }));

        factories.addItem("real", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                return new CssUnit((byte) 9);
            }
        }));

        factories.addItem("auto", new Lazy<CssUnit>(new Condition<CssUnit>() {
            @Override
            public CssUnit invoke() {
                // auto gets its own type 10 and stays a root with multiplier 1.
                return new CssUnit("auto",
                        (byte) 10);
            }
        }));

        return factories;
    }

    public byte getType() {
        return type;
    }

    private void setType(byte value) {
        type = value;
    }

    public int getMultiplier() {
        return multiplier;
    }

    private void setMultiplier(int value) {
        multiplier = value;
    }

    public CssUnit getParent() {
        return parent;
    }

    private void setParent(CssUnit value) {
        parent = value;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality reduces to the identity test in isSameAs.
        return this.isSameAs(ValueConverter.as(obj, CssUnit.class));
    }

    /**
     * Identity test: forName caches one instance per name, so only the same registered unit
     * matches.
     */
    public boolean isSameAs(CssUnit other) {
        if (null == other) {
            return false;
        }
        return this == other;
    }

    @Override
    public int hashCode() {
        // Identity hash, consistent with identity-based equals.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Returns the name as registered, for example kHz, and null for integer and real.
        return name;
    }
}
