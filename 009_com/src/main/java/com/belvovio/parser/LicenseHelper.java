/*
 * Applies a license from an argument array and reports metered usage through Metering.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.BelvoVioParserException;

import java.io.InputStream;

public class LicenseHelper{
		
	public static void applyLicense(Object[] licenses){				

		try{
			// Two elements set a metered key from two strings, and one String or InputStream
			// element sets a license. Any other shape does nothing.
			if(licenses.length == 2){
				new Metering().setMeteredKey((String)licenses[0], (String)licenses[1]);
			}
			if(licenses.length == 1 && licenses[0] instanceof String){
				new LicenseManager().setLicense((String)licenses[0]);
			}
			if(licenses.length == 1  && licenses[0] instanceof InputStream){
				new LicenseManager().setLicense((InputStream)licenses[0]);
			}
		}
		catch(Exception ex){
			// Only the message is kept; the original exception and its stack trace are dropped.
			throw new BelvoVioParserException(ex.getMessage());
		}
	}

	public static double getMeteredQuantity(){
		return Metering.getConsumptionQuantity();
	}

	public static double getMeteredCredit(){
		return Metering.getConsumptionCredit();
	}
}
