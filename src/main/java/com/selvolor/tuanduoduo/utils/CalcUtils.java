package com.selvolor.tuanduoduo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on prices (through BigDecimal, so 0.1 + 0.2 gives 0.3).
 */
public class CalcUtils {

    public static Double add(Double v1, Double v2) {
        return toBig(v1).add(toBig(v2)).doubleValue();
    }

    public static Double sub(Double v1, Double v2) {
        return toBig(v1).subtract(toBig(v2)).doubleValue();
    }

    public static Double multiply(Double v1, Double v2) {
        return toBig(v1).multiply(toBig(v2)).doubleValue();
    }

    /**
     * v1 / v2 to scale decimal places, rounded with roundingMode.
     */
    public static Double divide(Double v1, Double v2, int scale, RoundingMode roundingMode) {
        return toBig(v1).divide(toBig(v2), scale, roundingMode).doubleValue();
    }

    private static BigDecimal toBig(Double value) {
        return value == null ? BigDecimal.ZERO : new BigDecimal(Double.toString(value));
    }
}
