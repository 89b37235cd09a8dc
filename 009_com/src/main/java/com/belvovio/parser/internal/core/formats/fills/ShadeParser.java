package com.belvovio.parser.internal.core.formats.fills;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.core.formats.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;
import com.belvovio.parser.internal.core.lib.imaging.format.effects.GradientAxisSettings;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.serialization.tags.BooleanTag;
import com.belvovio.parser.internal.serialization.tags.DoubleTag;
import com.belvovio.parser.internal.serialization.tags.EnumTag;
import com.belvovio.parser.internal.serialization.tags.IntDoubleTag;
import com.belvovio.parser.internal.serialization.tags.ObjectTag;
import com.belvovio.parser.internal.serialization.tags.StringTag;

public final class ShadeParser {

    public static final KeywordIndex KEYS = new KeywordIndex("Clr ", "Grad", "Angl", "Type", "Rvrs", "Dthr", "Algn",
                                              "Ofst", "PntT", "Ptrn", "Scl ", "Lnkd", "phase", "Nm  ", "Idnt");

    public static void applyToFill(FillDelegate fill, ObjectTag tag) {

        for (KeyedBlock child : tag.getChildren()) {
            switch (KEYS.indexOf(child.getKeyName().toText())) {
                case 0: {
                    ObjectTag objectTag = (ObjectTag)child;                    
                    Color2 color = fill.getColor();
                    ((DoubleTag)objectTag.getChildren()[0]).setValue(color.getRedByte() & 0xFF);
                    ((DoubleTag)objectTag.getChildren()[1]).setValue(color.getGreenByte() & 0xFF);
                    ((DoubleTag)objectTag.getChildren()[2]).setValue(color.getBlueByte() & 0xFF);
                    break;
                }
                case 5: {
                    ((BooleanTag)child).setValue(fill.isReversed());
                    break;
                }
                case 4: {
                    ((BooleanTag)child).setValue(fill.isDithered());
                    break;
                }
                case 2: {
                    ((IntDoubleTag)child).setDoubleValue(fill.getScale());
                    break;
                }
                case 3: {
                    ((EnumTag)child).setEnumName(ShadeParser.createGradientType(fill.getSteps()));
                    break;
                }
                case 6: {
                    ((BooleanTag)child).setValue(fill.isEnabled());
                    break;
                }
                case 1: {
                    fill.applyTo((ObjectTag)child);
                    break;
                }
                case 7: {
                    fill.applyTo((ObjectTag)child);
                    break;
                }
            }
        }
    }

    public static void applyToGradient(GradientFill gradient, ObjectTag tag) {
        GradientAxisSettings axisSettings;
        for (KeyedBlock child : tag.getChildren()) {
            String string = child.getKeyName().toText();
            switch (KEYS.indexOf(string)) {
                case 11: {
                    ((BooleanTag)child).setValue(gradient.isReversed());
                    break;
                }
                case 8: {
                    ((EnumTag)child).setEnumName(new ClassIdentifier(gradient.getFirstName()));
                    break;
                }
                case 10: {
                    ((IntDoubleTag)child).setDoubleValue(gradient.getAngle());
                    break;
                }
                case 9: {
                    ShadeParser.applyToGradientStops(gradient, (ObjectTag)child);
                    break;
                }
                case 12: {
                    axisSettings = gradient.getStops();
                    axisSettings.applyOffsets();
                    break;
                }
                case 0: {
                    ObjectTag colorValue = (ObjectTag)child;
                    ((DoubleTag)colorValue.getChildren()[0]).setValue(gradient.getColorValue().getRedByte() & 0xFF);
                    ((DoubleTag)colorValue.getChildren()[1]).setValue(gradient.getColorValue().getGreenByte() & 0xFF);
                    ((DoubleTag)colorValue.getChildren()[2]).setValue(gradient.getColorValue().getBlueByte() & 0xFF);
                    break;
                }
            }
        }
    }

    private static void applyToGradientStops(GradientFill gradient, ObjectTag tag) {
        for (KeyedBlock child : tag.getChildren()) {
            String string = child.getKeyName().toText();
            switch (KEYS.indexOf(string)) {
                case 14: {
                    ((StringTag)child).setValue(gradient.getThirdName());
                    break;
                }
                case 13: {
                    ((StringTag)child).setValue(gradient.getSecondName());
                    break;
                }
            }
        }
    }

    public static ClassIdentifier createGradientType(int shadeMode) {
        String name = StringHelper.empty;
        switch (shadeMode) {
            case 0: {
                name = "Lnr ";
                break;
            }
            case 1: {
                name = "Rdl ";
                break;
            }
            case 2: {
                name = "Angl";
                break;
            }
            case 3: {
                name = "Rflc";
                break;
            }
            case 4: {
                name = "Dmnd";
                break;
            }
            case 5: {
                name = "shapeburst";
                break;
            }
        }
        return new ClassIdentifier(name);
    }

    public static ObjectTag createRgbColor(byte r, byte g, byte b) {
        DoubleTag rD = new DoubleTag(new ClassIdentifier("Rd  "));
        rD.setValue(r & 0xFF);
    
        DoubleTag gD = new DoubleTag(new ClassIdentifier("Grn "));
        gD.setValue(g & 0xFF);
    
        DoubleTag bD = new DoubleTag(new ClassIdentifier("Bl  "));
        bD.setValue(b & 0xFF);

        KeyedBlock[] dt = new KeyedBlock[] { rD, gD, bD };
        return new ObjectTag(new ClassIdentifier("Clr "), new ClassIdentifier("RGBC"), "\u0000", dt);
    }

    public static String blendModeName(long mode) {
        switch ((int) mode) {
            case 1668246642: return "Clr ";
            case 1684107883: return "Drkn";
            case 1684629094: return "Dfrn";
            case 1684632435: return "Dslv";
            case 1684633120: return "CDdg";
            case 1684751212: return "darkerColor";
            case 1717856630: return "blendDivide";
            case 1718842722: return "blendSubtraction";
            case 1749838196: return "HrdL";
            case 1749903736: return "hardMix";
            case 1752524064: return "H   ";
            case 1768188278: return "CBrn";
            case 1816947060: return "linearLight";
            case 1818391150: return "linearBurn";
            case 1818518631: return "linearDodge";
            case 1818706796: return "lighterColor";
            case 1818850405: return "Lghn";
            case 1819634976: return "Lmns";
            case 1836411936: return "Mltp";
            case 1852797549: return "Nrml";
            case 1870030194: return "Ovrl";
            case 1884055924: return "pinLight";
            case 1885434739: return "Nrml";
            case 1934387572: return "SftL";
            case 1935766560: return "Strt";
            case 1935897198: return "Scrn";
            case 1936553316: return "Xclu";
            case 1984719220: return "vividLight";
            default: {}            
        }         
        throw new ArgumentOutOfRangeException2("Unsupported Blend mode");
    }
}
