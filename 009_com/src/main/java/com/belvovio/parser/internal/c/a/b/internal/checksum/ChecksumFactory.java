/*
 * Maps a barcode symbology to a checksum calculator that is bound to one input value.
 * createCalculator returns null for a null or whitespace-only value and for NO_CHECKSUM. Otherwise
 * selectCalculator runs a fixed chain of equality tests against BarcodeFormat constants and builds
 * the matching calculator. No checksum is computed until the caller invokes calculate() on the
 * returned object. A symbology outside the chain raises InvalidInputException instead of returning
 * null, so callers see different outcomes for "no checksum" and "unknown symbology".
 */
package com.belvovio.parser.internal.c.a.b.internal.checksum;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.exceptions.InvalidInputException;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.StringUtil;

public class ChecksumFactory {

    /**
     * symbology must not be null, because isUnsupported calls equals on it and a null receiver
     * throws NullPointerException.
     */
    public ChecksumCalculator createCalculator(BarcodeContext symbology, String value) {
        // The trimmed text is only tested here; the calculator receives the untrimmed value, so
        // leading or trailing spaces reach the checksum.
        if (value == null || "".equals(StringUtil.trim(value)))
            return null;

        // NO_CHECKSUM must be filtered out before selectCalculator, because the chain there has no
        // branch for it and would throw.
        if (ChecksumFactory.isUnsupported(symbology))
            return null;

        return ChecksumFactory.selectCalculator(symbology, value);
    }

    /**
     * Tests run top to bottom and the first equal constant wins. A new symbology needs its own
     * branch here, or it falls through to the exception.
     */
    private static ChecksumCalculator selectCalculator(BarcodeContext symbology, String value) {
        // Repeats the blank-value check, so this method also yields null rather than a calculator
        // when it is given empty text.
        if (value == null || "".equals(StringUtil.trim(value)))
            return null;

        //switch by type of symbology
        if (symbology.equals(BarcodeFormat.MOD10_MOD11))
            return new Mod10Mod11Checksum(value);
        if (symbology.equals(BarcodeFormat.AMBER))
            return new AmberChecksum(value);
        if (symbology.equals(BarcodeFormat.AZURE))
            return new AzureChecksum(value);
        if (symbology.equals(BarcodeFormat.BRONZE))
            return new BronzeChecksum(value);
        if (symbology.equals(BarcodeFormat.CORAL))
            return new CoralChecksum(value);
        if (symbology.equals(BarcodeFormat.CODE128))
            return new Code128Checksum(value);
        if (symbology.equals(BarcodeFormat.CRIMSON))
            return new CrimsonChecksum(value);
        if (symbology.equals(BarcodeFormat.CYAN))
            return new CyanChecksum(value);
        if (symbology.equals(BarcodeFormat.EMERALD))
            return new EmeraldChecksum(value);
        if (symbology.equals(BarcodeFormat.FUCHSIA))
            return new FuchsiaChecksum(value);
        if (symbology.equals(BarcodeFormat.GOLD))
            return new GoldChecksum(value);
        if (symbology.equals(BarcodeFormat.INDIGO))
            return new IndigoChecksum(value);
        if (symbology.equals(BarcodeFormat.IVORY))
            return new IvoryChecksum(value);
        if (symbology.equals(BarcodeFormat.JADE))
            return new JadeChecksum(value);
        if (symbology.equals(BarcodeFormat.KHAKI))
            return new KhakiChecksum(value);
        if (symbology.equals(BarcodeFormat.LAVENDER))
            return new LavenderChecksum(value);
        if (symbology.equals(BarcodeFormat.LIME))
            return new LimeChecksum(value);
        if (symbology.equals(BarcodeFormat.MAGENTA))
            return new MagentaChecksum(value);
        if (symbology.equals(BarcodeFormat.MAROON))
            return new MaroonChecksum(value);
        if (symbology.equals(BarcodeFormat.NAVY))
            return new NavyChecksum(value);
        if (symbology.equals(BarcodeFormat.OCHRE))
            return new OchreChecksum(value);
        if (symbology.equals(BarcodeFormat.OLIVE))
            return new OliveChecksum(value);
        if (symbology.equals(BarcodeFormat.ORCHID))
            return new OrchidChecksum(value);
        if (symbology.equals(BarcodeFormat.PEACH))
            return new PeachChecksum(value);
        if (symbology.equals(BarcodeFormat.PLUM))
            return new PlumChecksum(value);
        if (symbology.equals(BarcodeFormat.RUBY))
            return new RubyChecksum(value);
        if (symbology.equals(BarcodeFormat.RUST))
            return new RustChecksum(value);
        if (symbology.equals(BarcodeFormat.SAFFRON))
            return new SaffronChecksum(value);
        if (symbology.equals(BarcodeFormat.SCARLET))
            return new ScarletChecksum(value);
        if (symbology.equals(BarcodeFormat.SEPIA))
            return new SepiaChecksum(value);

        // SILVER and SLATE share one calculator class, so both symbologies produce identical check
        // characters for the same value.
        if (symbology.equals(BarcodeFormat.SILVER)
                || symbology.equals(BarcodeFormat.SLATE))
            return new SilverChecksum(value);

        if (symbology.equals(BarcodeFormat.TEAL))
            return new TealChecksum(value);
        if (symbology.equals(BarcodeFormat.UMBER))
            return new UmberChecksum(value);
        if (symbology.equals(BarcodeFormat.VIOLET))
            return new VioletChecksum(value);
        if (symbology.equals(BarcodeFormat.MOD107))
            return new Mod107Checksum(value);
        if (symbology.equals(BarcodeFormat.LUHN))
            return new LuhnChecksum(value);
        if (symbology.equals(BarcodeFormat.WHITE))
            return new WhiteChecksum(value);


        // Reached for every symbology except NO_CHECKSUM that no branch above matches; the
        // exception propagates out of createCalculator.
        throw new InvalidInputException("Checksum calculator - unexpected symbology.");
    }

    /**
     * Only NO_CHECKSUM counts as unsupported; every other symbology goes on to selectCalculator.
     */
    private static boolean isUnsupported(BarcodeContext symbology) {
        if (symbology.equals(BarcodeFormat.NO_CHECKSUM))
            return true;

        return false;
    }
}
