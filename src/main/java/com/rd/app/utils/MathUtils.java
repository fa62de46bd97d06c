/*
 * Formats a double through DecimalFormat; the one-argument form uses "0.00", so 3.5 gives 3.50.
 */
package com.rd.app.utils;

import java.text.DecimalFormat;

public class MathUtils {

	public static String getNumberString(double value) {
		return getNumberString(value, "0.00");
	}

	public static String getNumberString(double value, String pattern) {
		return new DecimalFormat(pattern).format(value);
	}
}
