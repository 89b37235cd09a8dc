package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

/**
 * Scan flags, a level and a mode. The presets are chosen through the private int constructor.
 */
public final class ScanOptions {

	private boolean flagA;

	public final boolean isFlagA() {
		return flagA;
	}

	public final void setFlagA(boolean value) {
		flagA = value;
	}

	/**
	 * Gets or sets a value indicating whether flag b is enabled.
	 *
	 * @return <c>true</c> if flag b is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagB;

	public final boolean isFlagB() {
		return flagB;
	}

	public final void setFlagB(boolean value) {
		flagB = value;
	}

	/**
	 * Gets or sets a value indicating whether flag c is enabled.
	 *
	 * @return <c>true</c> if flag c is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagC;

	public final boolean isFlagC() {
		return flagC;
	}

	public final void setFlagC(boolean value) {
		flagC = value;
	}

	/**
	 * Gets or sets a value indicating whether flag d is enabled.
	 *
	 * @return <c>true</c> if flag d is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagD;

	public final boolean isFlagD() {
		return flagD;
	}

	public final void setFlagD(boolean value) {
		flagD = value;
	}

	/**
	 * Gets or sets a value indicating whether flag e is enabled.
	 *
	 * @return <c>true</c> if flag e is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagE;

	public final boolean isFlagE() {
		return flagE;
	}

	public final void setFlagE(boolean value) {
		flagE = value;
	}

	/**
	 * Gets or sets a value indicating whether flag f is enabled.
	 *
	 * @return <c>true</c> if flag f is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagF;

	public final boolean isFlagF() {
		return flagF;
	}

	public final void setFlagF(boolean value) {
		flagF = value;
	}

	/**
	 * Gets or sets the level.
	 *
	 * @return The level.
	 */
	private int level;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int value) {
		level = value;
	}

	/**
	 * Gets or sets a value indicating whether flag h is enabled.
	 *
	 * @return <c>true</c> if flag h is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagH;

	public final boolean isFlagH() {
		return flagH;
	}

	public final void setFlagH(boolean value) {
		flagH = value;
	}

	/**
	 * Gets or sets a value indicating whether flag i is enabled.
	 *
	 * @return <c>true</c> if flag i is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagI;

	public final boolean isFlagI() {
		return flagI;
	}

	public final void setFlagI(boolean value) {
		flagI = value;
	}

	/**
	 * Gets or sets a value indicating whether flag j is enabled.
	 *
	 * @return <c>true</c> if flag j is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagJ;

	public final boolean isFlagJ() {
		return flagJ;
	}

	public final void setFlagJ(boolean value) {
		flagJ = value;
	}

	/**
	 * Gets or sets a value indicating whether flag k is enabled.
	 *
	 * @return <c>true</c> if flag k is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagK;

	public final boolean isFlagK() {
		return flagK;
	}

	public final void setFlagK(boolean value) {
		flagK = value;
	}

	/**
	 * Gets or sets a value indicating whether flag l is enabled.
	 *
	 * @return <c>true</c> if flag l is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagL;

	public final boolean isFlagL() {
		return flagL;
	}

	public final void setFlagL(boolean value) {
		flagL = value;
	}

	/**
	 * Gets or sets a value indicating whether flag m is enabled.
	 *
	 * @return <c>true</c> if flag m is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagM;

	public final boolean isFlagM() {
		return flagM;
	}

	public final void setFlagM(boolean value) {
		flagM = value;
	}

	/**
	 * There is no setter, and nothing in this class writes it, so it keeps Java's default of false
	 * and copyInto skips it.
	 */
	private boolean flagN;

	public final boolean isFlagN() {
		return flagN;
	}

	/**
	 * Gets or sets a value indicating whether flag o is enabled.
	 *
	 * @return <c>true</c> if flag o is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagO;

	public final boolean isFlagO() {
		return flagO;
	}

	public final void setFlagO(boolean value) {
		flagO = value;
	}

	/**
	 * Gets or sets a value indicating whether flag p is enabled.
	 *
	 * @return <c>true</c> if flag p is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagP;

	public final boolean isFlagP() {
		return flagP;
	}

	public final void setFlagP(boolean value) {
		flagP = value;
	}

	/**
	 * Gets or sets a value indicating whether flag q is enabled.
	 *
	 * @return <c>true</c> if flag q is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagQ;

	public final boolean isFlagQ() {
		return flagQ;
	}

	public final void setFlagQ(boolean value) {
		flagQ = value;
	}

	/**
	 * Gets or sets a value indicating whether flag r is enabled.
	 *
	 * @return <c>true</c> if flag r is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagR;

	public final boolean isFlagR() {
		return flagR;
	}

	public final void setFlagR(boolean value) {
		flagR = value;
	}

	/**
	 * Gets or sets a value indicating whether flag s is enabled.
	 *
	 * @return <c>true</c> if flag s is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagS;

	public final boolean isFlagS() {
		return flagS;
	}

	public final void setFlagS(boolean value) {
		flagS = value;
	}

	/**
	 * Gets or sets a value indicating whether flag t is enabled.
	 *
	 * @return <c>true</c> if flag t is enabled; otherwise, <c>false</c>.
	 */
	private boolean flagT;

	public final boolean isFlagT() {
		return flagT;
	}

	public final void setFlagT(boolean value) {
		flagT = value;
	}

	/**
	 * Gets or sets the mode.
	 *
	 * @return The mode.
	 */
    private ScanMode mode;

    public final ScanMode getMode() {
        return mode;
    }

    public final void setMode(ScanMode value) {
        mode = value;
    }

	/**
	 * Creates options with the default settings.
	 *
	 * @return the options.
	 */
	public static ScanOptions createDefault() {
		// Preset 1 is the same setup as the public no-argument constructor.
		return new ScanOptions(1);
	}

	public ScanOptions() { 
		applyDefaults();
	}; 

	/**
	 * Creates a copy of the specified options.
	 * @param options the options to copy
	 */ 
	public ScanOptions(ScanOptions options) { 
		// Copies every field except flagN, with no defaults applied first. The mode is shared by
		// reference, not duplicated.
		copyInto(options, this); 
	} 

	static void copyInto(final ScanOptions source, final ScanOptions destination) { 
		destination.setFlagA(source.isFlagA()); 
		destination.setFlagB(source.isFlagB()); 
		destination.setFlagC(source.isFlagC()); 
		destination.setFlagD(source.isFlagD()); 
		destination.setFlagE(source.isFlagE()); 
		destination.setFlagF(source.isFlagF()); 
		destination.setLevel(source.getLevel()); 
		destination.setFlagH(source.isFlagH()); 
		destination.setFlagI(source.isFlagI()); 
		destination.setFlagJ(source.isFlagJ()); 
		destination.setFlagK(source.isFlagK()); 
		destination.setFlagM(source.isFlagM()); 
		destination.setFlagO(source.isFlagO()); 
		destination.setFlagP(source.isFlagP()); 
		destination.setFlagQ(source.isFlagQ()); 
		destination.setFlagL(source.isFlagL()); 
		destination.setFlagR(source.isFlagR()); 
		destination.setFlagS(source.isFlagS()); 
		destination.setFlagT(source.isFlagT()); 
		destination.setMode(source.getMode()); 
	}

	private ScanOptions(final int value) {
		// Values 0 to 5 pick a preset. Any other value falls back to the defaults, as 1 does.
		switch (value) {
			case 0:
				applyPreset0();
				break;
			case 1:
				applyDefaults();
				break;
			case 2:
				applyPreset2();
				break;
			case 3:
				applyPreset3();
				break;
			case 4:
				applyPreset4();
				break;
			case 5:
				applyPreset5();
				break;
			default:
				applyDefaults();
				break;
		}
	}

	/**
	 * FlagC, flagD and flagL are not set here, so they stay false from field initialisation. No
	 * preset sets flagC or flagL, and only presets 4 and 5 set flagD.
	 */
	private void applyDefaults() {
		this.setFlagA(false);
		this.setFlagB(false);
		this.setFlagE(false);
		this.setFlagF(false);
		this.setLevel(3);
		this.setFlagH(true);
		this.setFlagI(true);
		this.setFlagJ(false);
		this.setFlagK(true);
		this.setFlagM(true);
		this.setFlagO(true);
		this.setFlagP(true);
		this.setFlagQ(true);
		this.setFlagR(false);
		this.setFlagS(false);
		this.setFlagT(false);
		this.setMode(ScanMode.standard());
	}

	private void applyPreset2() {
		// The defaults must be applied first, or the mode set next would be overwritten.
		this.applyDefaults();
		this.setMode(ScanMode.extended());
	}

	private void applyPreset3() {
		this.applyDefaults();
		this.setMode(ScanMode.maximal());
	}

	private void applyPreset0() {
		// Defaults are applied first and then narrowed. Setting flagH and flagM to true only
		// repeats the defaults.
		this.applyDefaults();
		this.setFlagH(true);
		this.setFlagI(false);
		this.setFlagK(false);
		this.setFlagM(true);
		this.setFlagO(false);
		this.setFlagP(false);
		this.setMode(ScanMode.minimal());
	}

	private void applyPreset4() {
		// Defaults plus flags A, F, J, R, S, D and T, with the extended mode.
		this.applyDefaults();
		this.setFlagA(true);
		this.setFlagF(true);
		this.setFlagJ(true);
		this.setFlagR(true);
		this.setFlagS(true);
		this.setFlagD(true);
		this.setFlagT(true);
		this.setMode(ScanMode.extended());
	}

	private void applyPreset5() {
		// Like preset 4 plus flags B and E, but flagM turns off and the mode is maximal. Setting
		// flagK to true repeats the default.
		this.applyDefaults();
		this.setFlagA(true);
		this.setFlagB(true);
		this.setFlagE(true);
		this.setFlagF(true);
		this.setFlagJ(true);
		this.setFlagK(true);
		this.setFlagM(false);
		this.setFlagR(true);
		this.setFlagS(true);
		this.setFlagD(true);
		this.setFlagT(true);
		this.setMode(ScanMode.maximal());
	}
}
