package com.rd.app.utils;

import java.math.BigDecimal;

public class BigDecimalUtil {

	/** Rounds a money amount to the cent. */
	public static double round(double value) {
		return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
