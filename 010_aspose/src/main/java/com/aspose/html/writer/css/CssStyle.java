/*
 * Holds CSS property values keyed by an integer index in a PropertyTable and renders them as CSS
 * text. The many get/set pairs are fixed-index shortcuts, and all of them go through readProperty
 * and writeProperty, so every access reaches the same table. Equality compares the stored
 * index/value pairs, and hashing is left to the table. toCssString produces an inline declaration
 * list, and toCssBlock wraps the same pairs in a named rule; in both, property names come from
 * CodecRegistry.
 */
package com.aspose.html.writer.css;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.p6a2feef8.convert.Environment;
import com.aspose.slides.platform.convert.GroupShapeRecord;
import com.aspose.slides.platform.convert.StringUtils;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import java.util.Objects;

public final class CssStyle {
    /**
     * The single store for all properties; writing an index again replaces its value instead of
     * adding a second entry.
     */
    private PropertyTable properties = new PropertyTable();

    /**
     * Generic access for any index, including those with no named shortcut: 6 to 9, 26, 32 and
     * above 48.
     */
    public String getProperty(int index) {
        return readProperty(index);
    }

    /**
     * No range check is made here; any int becomes a key and will be passed to CodecRegistry when
     * rendering.
     */
    public void setProperty(int index, String value) {
        writeProperty(index, value);
    }

    public String getPrimary() {
        return readProperty(0);
    }

    public void setPrimary(String v) {
        writeProperty(0, v);
    }

    public String getSecondary() {
        return readProperty(1);
    }

    public void setSecondary(String v) {
        writeProperty(1, v);
    }

    // the accessors below are named by the property key they read and write
    public String getProperty2() {
        return readProperty(2);
    }

    public void setProperty2(String v) {
        writeProperty(2, v);
    }

    public String getProperty3() {
        return readProperty(3);
    }

    public void setProperty3(String v) {
        writeProperty(3, v);
    }

    public String getProperty4() {
        return readProperty(4);
    }

    public void setProperty4(String v) {
        writeProperty(4, v);
    }

    public String getProperty5() {
        return readProperty(5);
    }

    public void setProperty5(String v) {
        writeProperty(5, v);
    }

    /**
     * The shortcuts are not in index order (10, then 20 to 23, then 11 to 13), so look them up by
     * number rather than by position.
     */
    public String getProperty10() {
        return readProperty(10);
    }

    public void setProperty10(String v) {
        writeProperty(10, v);
    }

    public String getProperty20() {
        return readProperty(20);
    }

    public void setProperty20(String v) {
        writeProperty(20, v);
    }

    public String getProperty21() {
        return readProperty(21);
    }

    public void setProperty21(String v) {
        writeProperty(21, v);
    }

    public String getProperty22() {
        return readProperty(22);
    }

    public void setProperty22(String v) {
        writeProperty(22, v);
    }

    public String getProperty23() {
        return readProperty(23);
    }

    public void setProperty23(String v) {
        writeProperty(23, v);
    }

    public String getProperty11() {
        return readProperty(11);
    }

    public void setProperty11(String v) {
        writeProperty(11, v);
    }

    public String getProperty12() {
        return readProperty(12);
    }

    public void setProperty12(String v) {
        writeProperty(12, v);
    }

    public String getProperty13() {
        return readProperty(13);
    }

    public void setProperty13(String v) {
        writeProperty(13, v);
    }

    public String getProperty24() {
        return readProperty(24);
    }

    public void setProperty24(String v) {
        writeProperty(24, v);
    }

    public String getProperty14() {
        return readProperty(14);
    }

    public void setProperty14(String v) {
        writeProperty(14, v);
    }

    public String getProperty15() {
        return readProperty(15);
    }

    public void setProperty15(String v) {
        writeProperty(15, v);
    }

    public String getProperty25() {
        return readProperty(25);
    }

    public void setProperty25(String v) {
        writeProperty(25, v);
    }

    public String getProperty18() {
        return readProperty(18);
    }

    public void setProperty18(String v) {
        writeProperty(18, v);
    }

    public String getProperty19() {
        return readProperty(19);
    }

    public void setProperty19(String v) {
        writeProperty(19, v);
    }

    public String getProperty27() {
        return readProperty(27);
    }

    public void setProperty27(String v) {
        writeProperty(27, v);
    }

    public String getProperty28() {
        return readProperty(28);
    }

    public void setProperty28(String v) {
        writeProperty(28, v);
    }

    public String getProperty29() {
        return readProperty(29);
    }

    public void setProperty29(String v) {
        writeProperty(29, v);
    }

    public String getProperty30() {
        return readProperty(30);
    }

    public void setProperty30(String v) {
        writeProperty(30, v);
    }

    public String getProperty31() {
        return readProperty(31);
    }

    public void setProperty31(String v) {
        writeProperty(31, v);
    }

    public String getProperty34() {
        return readProperty(34);
    }

    public void setProperty34(String v) {
        writeProperty(34, v);
    }

    public String getProperty35() {
        return readProperty(35);
    }

    public void setProperty35(String v) {
        writeProperty(35, v);
    }

    public String getProperty33() {
        return readProperty(33);
    }

    public void setProperty33(String v) {
        writeProperty(33, v);
    }

    public String getProperty36() {
        return readProperty(36);
    }

    public void setProperty36(String v) {
        writeProperty(36, v);
    }

    public String getProperty37() {
        return readProperty(37);
    }

    public void setProperty37(String v) {
        writeProperty(37, v);
    }

    public String getProperty38() {
        return readProperty(38);
    }

    public void setProperty38(String v) {
        writeProperty(38, v);
    }

    public String getProperty39() {
        return readProperty(39);
    }

    public void setProperty39(String v) {
        writeProperty(39, v);
    }

    public String getProperty40() {
        return readProperty(40);
    }

    public void setProperty40(String v) {
        writeProperty(40, v);
    }

    public String getProperty41() {
        return readProperty(41);
    }

    public void setProperty41(String v) {
        writeProperty(41, v);
    }

    public String getProperty42() {
        return readProperty(42);
    }

    public void setProperty42(String v) {
        writeProperty(42, v);
    }

    public String getProperty16() {
        return readProperty(16);
    }

    public void setProperty16(String v) {
        writeProperty(16, v);
    }

    public String getProperty44() {
        return readProperty(44);
    }

    public void setProperty44(String v) {
        writeProperty(44, v);
    }

    public String getProperty45() {
        return readProperty(45);
    }

    public void setProperty45(String v) {
        writeProperty(45, v);
    }

    public String getProperty43() {
        return readProperty(43);
    }

    public void setProperty43(String v) {
        writeProperty(43, v);
    }

    public String getProperty46() {
        return readProperty(46);
    }

    public void setProperty46(String v) {
        writeProperty(46, v);
    }

    public String getProperty17() {
        return readProperty(17);
    }

    public void setProperty17(String v) {
        writeProperty(17, v);
    }

    public String getProperty47() {
        return readProperty(47);
    }

    public void setProperty47(String v) {
        writeProperty(47, v);
    }

    public String getProperty48() {
        return readProperty(48);
    }

    public void setProperty48(String v) {
        writeProperty(48, v);
    }

    /**
     * Returns null for an index that was never set, because getEntry checks containsKey first.
     */
    private String readProperty(int index) {
        return properties.getEntry(index);
    }

    /**
     * Also marks the table's cached hash as stale, so the next hashCode call recomputes it.
     */
    private void writeProperty(int index, String value) {
        properties.putEntry(index, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Comparison is by content; CssWriter.findStyleName relies on this to find an existing
        // class for a style built separately.
        return equalsStyle(ValueConverter.cast(obj, CssStyle.class));
    }

    @Override
    public int hashCode() {
        // Uses the table hash, so styles whose tables hold the same pairs also hash equal.
        return properties.hashCode();
    }

    /**
     * Returns false for null and true for the same instance. Any other pair is equal exactly when
     * both tables hold the same index and value pairs.
     */
    public boolean equalsStyle(CssStyle other) {
        if (GroupShapeRecord.referenceEquals(null, other)) return false;
        if (GroupShapeRecord.referenceEquals(this, other)) return true;
        // Checking size first means the loop only needs this table's keys: equal counts and every
        // key matching leave no extra key on either side.
        if (properties.size() != other.properties.size()) return false;
        for (DictionaryEntry kv : (Iterable<DictionaryEntry>) properties) {
            // Objects.equals treats two nulls as equal, so a key missing from the other table
            // (getEntry gives null) matches only a null value here.
            if (!Objects.equals(kv.getValue(), other.properties.getEntry((Integer) kv.getKey()))) return false;
        }
        return true;
    }

    public String toCssString() {
        // An empty style renders as the empty string, not as an empty declaration list.
        if (properties.size() == 0) return StringUtils.EMPTY;
        TextBuilder sb = new TextBuilder();
        for (DictionaryEntry kv : (Iterable<DictionaryEntry>) properties) {
            // Pairs are written in the table's iteration order, each as "name:value;" with no
            // spaces or line breaks.
            sb.appendFormat("{0}:{1};", CodecRegistry.getPropertyName((Integer) kv.getKey()), kv.getValue());
        }
        return sb.toString();
    }

    public String toCssBlock(String name) {
        // An empty style produces no block, so CssWriter writes nothing for it even though the
        // name is still registered.
        if (properties.size() == 0) return StringUtils.EMPTY;
        TextBuilder sb = new TextBuilder();
        // For the name ".x" with one property, the output is ".x {", a tab-indented "name: value;"
        // line, then "}", each ending with a line break.
        sb.appendLine(StringUtils.concat(name, " {"));
        for (DictionaryEntry kv : (Iterable<DictionaryEntry>) properties) {
            sb.appendFormat("\t{0}: {1};{2}", CodecRegistry.getPropertyName((Integer) kv.getKey()), kv.getValue(), Environment.getNewLine());
        }
        sb.appendLine("}");
        return sb.toString();
    }
}
