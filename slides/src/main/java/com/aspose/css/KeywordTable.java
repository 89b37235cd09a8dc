/*
 * Declares the contract for a table of named String properties, each read and written through a
 * get/set pair and held by whichever class implements it. No behaviour lives here: implementations
 * decide storage, defaults and what a null or empty value means, since the interface constrains
 * neither. There are 122 properties in four runs: 48 keyword-named ones, then SlotA to SlotZ,
 * AltSlotA to AltSlotZ, and SlotAa to SlotAv.
 */
package com.aspose.css;

public interface KeywordTable
{
	/**
	 * DoName is the only property declared here with a setter but no getter, so code that holds
	 * just this interface can write it but not read it back.
	 */
	public void setDoName(String value);

	/**
	 * From here the keyword-named pairs run in order of name length, shortest first: two letters,
	 * then three, four and so on up to Synchronized.
	 */
	public String getIfName();

	public void setIfName(String value);

	public String getForName();

	public void setForName(String value);

	public String getIntName();

	public void setIntName(String value);

	public String getNewName();

	public void setNewName(String value);

	public String getTryName();

	public void setTryName(String value);

	public String getByteName();

	public void setByteName(String value);

	public String getCaseName();

	public void setCaseName(String value);

	public String getCharName();

	public void setCharName(String value);

	public String getElseName();

	public void setElseName(String value);

	public String getGotoName();

	public void setGotoName(String value);

	public String getLongName();

	public void setLongName(String value);

	public String getThisName();

	public void setThisName(String value);

	public String getVoidName();

	public void setVoidName(String value);

	/**
	 * The five-letter names start here and run through While.
	 */
	public String getBreakName();

	public void setBreakName(String value);

	public String getCatchName();

	public void setCatchName(String value);

	public String getClassName();

	public void setClassName(String value);

	public String getConstName();

	public void setConstName(String value);

	public String getFinalName();

	public void setFinalName(String value);

	public String getFloatName();

	public void setFloatName(String value);

	public String getShortName();

	public void setShortName(String value);

	public String getSuperName();

	public void setSuperName(String value);

	public String getThrowName();

	public void setThrowName(String value);

	public String getWhileName();

	public void setWhileName(String value);

	/**
	 * The six-letter names run from Double through Throws.
	 */
	public String getDoubleName();

	public void setDoubleName(String value);

	public String getImportName();

	public void setImportName(String value);

	public String getNativeName();

	public void setNativeName(String value);

	public String getPublicName();

	public void setPublicName(String value);

	public String getReturnName();

	public void setReturnName(String value);

	public String getStaticName();

	public void setStaticName(String value);

	public String getSwitchName();

	public void setSwitchName(String value);

	public String getThrowsName();

	public void setThrowsName(String value);

	/**
	 * The seven-letter names run from Boolean through Private.
	 */
	public String getBooleanName();

	public void setBooleanName(String value);

	public String getDefaultName();

	public void setDefaultName(String value);

	public String getExtendsName();

	public void setExtendsName(String value);

	public String getFinallyName();

	public void setFinallyName(String value);

	public String getPackageName();

	public void setPackageName(String value);

	public String getPrivateName();

	public void setPrivateName(String value);

	/**
	 * The eight-letter names run from Abstract through Volatile, and the nine-letter names follow
	 * from Interface.
	 */
	public String getAbstractName();

	public void setAbstractName(String value);

	public String getContinueName();

	public void setContinueName(String value);

	public String getStrictfpName();

	public void setStrictfpName(String value);

	public String getVolatileName();

	public void setVolatileName(String value);

	public String getInterfaceName();

	public void setInterfaceName(String value);

	public String getProtectedName();

	public void setProtectedName(String value);

	public String getTransientName();

	public void setTransientName(String value);

	/**
	 * Only the ten-letter Implements and Instanceof and the twelve-letter Synchronized remain in
	 * the keyword-named run.
	 */
	public String getImplementsName();

	public void setImplementsName(String value);

	public String getInstanceofName();

	public void setInstanceofName(String value);

	public String getSynchronizedName();

	public void setSynchronizedName(String value);

	/**
	 * The lettered properties start here: 26 pairs from SlotA to SlotZ, each with a getter and a
	 * setter.
	 */
	public String getSlotA();

	public void setSlotA(String value);

	public String getSlotB();

	public void setSlotB(String value);

	public String getSlotC();

	public void setSlotC(String value);

	public String getSlotD();

	public void setSlotD(String value);

	public String getSlotE();

	public void setSlotE(String value);

	public String getSlotF();

	public void setSlotF(String value);

	public String getSlotG();

	public void setSlotG(String value);

	public String getSlotH();

	public void setSlotH(String value);

	public String getSlotI();

	public void setSlotI(String value);

	public String getSlotJ();

	public void setSlotJ(String value);

	public String getSlotK();

	public void setSlotK(String value);

	public String getSlotL();

	public void setSlotL(String value);

	public String getSlotM();

	public void setSlotM(String value);

	public String getSlotN();

	public void setSlotN(String value);

	public String getSlotO();

	public void setSlotO(String value);

	public String getSlotP();

	public void setSlotP(String value);

	public String getSlotQ();

	public void setSlotQ(String value);

	public String getSlotR();

	public void setSlotR(String value);

	public String getSlotS();

	public void setSlotS(String value);

	public String getSlotT();

	public void setSlotT(String value);

	public String getSlotU();

	public void setSlotU(String value);

	public String getSlotV();

	public void setSlotV(String value);

	public String getSlotW();

	public void setSlotW(String value);

	public String getSlotX();

	public void setSlotX(String value);

	public String getSlotY();

	public void setSlotY(String value);

	public String getSlotZ();

	public void setSlotZ(String value);

	/**
	 * A second run of 26 pairs, AltSlotA to AltSlotZ, kept apart from the SlotA to SlotZ run by
	 * name.
	 */
	public String getAltSlotA();

	public void setAltSlotA(String value);

	public String getAltSlotB();

	public void setAltSlotB(String value);

	public String getAltSlotC();

	public void setAltSlotC(String value);

	public String getAltSlotD();

	public void setAltSlotD(String value);

	public String getAltSlotE();

	public void setAltSlotE(String value);

	public String getAltSlotF();

	public void setAltSlotF(String value);

	public String getAltSlotG();

	public void setAltSlotG(String value);

	public String getAltSlotH();

	public void setAltSlotH(String value);

	public String getAltSlotI();

	public void setAltSlotI(String value);

	public String getAltSlotJ();

	public void setAltSlotJ(String value);

	public String getAltSlotK();

	public void setAltSlotK(String value);

	public String getAltSlotL();

	public void setAltSlotL(String value);

	public String getAltSlotM();

	public void setAltSlotM(String value);

	public String getAltSlotN();

	public void setAltSlotN(String value);

	public String getAltSlotO();

	public void setAltSlotO(String value);

	public String getAltSlotP();

	public void setAltSlotP(String value);

	public String getAltSlotQ();

	public void setAltSlotQ(String value);

	public String getAltSlotR();

	public void setAltSlotR(String value);

	public String getAltSlotS();

	public void setAltSlotS(String value);

	public String getAltSlotT();

	public void setAltSlotT(String value);

	public String getAltSlotU();

	public void setAltSlotU(String value);

	public String getAltSlotV();

	public void setAltSlotV(String value);

	public String getAltSlotW();

	public void setAltSlotW(String value);

	public String getAltSlotX();

	public void setAltSlotX(String value);

	public String getAltSlotY();

	public void setAltSlotY(String value);

	public String getAltSlotZ();

	public void setAltSlotZ(String value);

	/**
	 * The final run uses two-letter suffixes, Aa through Av, which makes 22 pairs, each with a
	 * getter and a setter.
	 */
	public String getSlotAa();

	public void setSlotAa(String value);

	public String getSlotAb();

	public void setSlotAb(String value);

	public String getSlotAc();

	public void setSlotAc(String value);

	public String getSlotAd();

	public void setSlotAd(String value);

	public String getSlotAe();

	public void setSlotAe(String value);

	public String getSlotAf();

	public void setSlotAf(String value);

	public String getSlotAg();

	public void setSlotAg(String value);

	public String getSlotAh();

	public void setSlotAh(String value);

	public String getSlotAi();

	public void setSlotAi(String value);

	public String getSlotAj();

	public void setSlotAj(String value);

	public String getSlotAk();

	public void setSlotAk(String value);

	public String getSlotAl();

	public void setSlotAl(String value);

	public String getSlotAm();

	public void setSlotAm(String value);

	public String getSlotAn();

	public void setSlotAn(String value);

	public String getSlotAo();

	public void setSlotAo(String value);

	public String getSlotAp();

	public void setSlotAp(String value);

	public String getSlotAq();

	public void setSlotAq(String value);

	public String getSlotAr();

	public void setSlotAr(String value);

	public String getSlotAs();

	public void setSlotAs(String value);

	public String getSlotAt();

	public void setSlotAt(String value);

	public String getSlotAu();

	public void setSlotAu(String value);

	public String getSlotAv();

	/**
	 * SlotAv is the last property, so implementers must supply all 243 methods declared above: 122
	 * setters and 121 getters.
	 */
	public void setSlotAv(String value);

}
