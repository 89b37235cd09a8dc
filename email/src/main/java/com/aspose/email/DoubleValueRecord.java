/*
 * Pairs the start and end kept by ExchangeRange with a double value that is set once in the
 * constructor.
 */
package com.aspose.email;

class DoubleValueRecord extends ExchangeRange{

		private final double value;
		public final double getValue() {
			return value;
		}

		public DoubleValueRecord(int start, int end, double value) {
			super(start, end);
			this.value = value;
		}
	}
