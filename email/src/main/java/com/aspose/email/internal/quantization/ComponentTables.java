package com.aspose.email.internal.quantization;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.imagedata.ObjectCloner;
import com.aspose.email.internal.xmp.XmpFormatException;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 Quantization tables built for color components together with their rates and distortions
*/
@ClassMarker
public class ComponentTables
{
	/**
	 Quantization tables per component

	*/
	private final Dictionary<Integer, int[]> quantTables = new Dictionary<Integer, int[]>();

	/**
	 Rates per component

	*/
	private final Dictionary<Integer, int[]> rates = new Dictionary<Integer, int[]>();

	/**
	 Distortions per component

	*/
	private final Dictionary<Integer, double[]> distortions = new Dictionary<Integer, double[]>();

	/**
	 Initializes new <see cref="ComponentTables"/>

	 @param componentCount Color components count (not used)
	*/
	public ComponentTables(int componentCount) {}

	/**
	 Number of quantization tables

	*/
	public final int getCount() {
		return quantTables.size();
	}

	/**
	 Creates a copy of this instance

	 @return Copied tables
	*/
	public final ComponentTables deepClone() {
		return (ComponentTables) ObjectCloner.cloneObject(this);
	}

	/**
	 Gets quantization table for color component

	 @param component Color component number
	 @return Quantization table
	*/
	public final byte[] getQuantizationTable(byte component) {
		// The mask reads the byte as unsigned 0..255, so the lower check always holds. Lookup is
		// by key, so this range test is only meaningful when components were added with keys
		// 0..count-1.
		if ((component & 0xff) >= 0 && (component & 0xff) < quantTables.size()) {
			byte[] table = new byte[quantTables.get_Item(component & 0xff).length];
			for (int i = 0; i < table.length; i++) {
				// Each int is narrowed to a byte, keeping only its low 8 bits.
				table[i] = (byte) quantTables.get_Item(component & 0xff)[i];
			}

			return table;
		}

		throw new XmpFormatException("Color component number is out of range");
	}

	/**
	 Adds tables for color component

	 @param component Color component number
	 @param quant Quantization table
	 @param rates Rates
	 @param distortions Distortions
	*/
	final void addComponent(int component, int[] quant, int[] rates, double[] distortions) {
		// All three maps use the same component key, so the table, rates and distortions for a
		// component stay together.
		this.quantTables.addItem(Integer.valueOf(component), quant);
		this.rates.addItem(Integer.valueOf(component), rates);
		this.distortions.addItem(Integer.valueOf(component), distortions);
	}
}
