package unnamed;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Null-safe text and number helpers used across the app. Text helpers turn null into "" and
 * anything else into its toString(); number helpers read numbers from objects or text, 0 when
 * there is none.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String safeString(Object value) {
        return valueOf(value);
    }

    public static String asString(Object value) {
        return valueOf(value);
    }

    public static String toSafeText(Object value) {
        return valueOf(value);
    }

    public static String toStr(Object value) {
        return valueOf(value);
    }

    public static String toText(Object value) {
        return valueOf(value);
    }

    public static String nullToEmpty(Object value) {
        return valueOf(value);
    }

    public static String textOf(CharSequence value) {
        return valueOf(value);
    }

    public static String toDisplay(String value) {
        return valueOf(value);
    }

    public static String toDisplayString(Object value) {
        return valueOf(value);
    }

    public static String toDisplayText(Object value) {
        return valueOf(value);
    }

    public static String trim(CharSequence value) {
        return valueOf(value).trim();
    }

    public static boolean isNumeric(String value) {
        return value != null && value.matches("\\d+");
    }

    /** The number the value holds, 0 when it holds none. */
    public static Double toDouble(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return Double.valueOf(trim(valueOf(value)));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static Number toNumber(Object value) {
        return toDouble(value);
    }

    public static Integer toInteger(Object value) {
        return toDouble(value).intValue();
    }

    public static int toInt(Object value) {
        return toInteger(value);
    }

    public static int toInt(long value) {
        return (int) value;
    }

    /** Two decimals, rounded half up. */
    public static BigDecimal round(double value) {
        return formatMoney(BigDecimal.valueOf(value));
    }

    public static BigDecimal formatDecimal(double value) {
        return round(value);
    }

    public static BigDecimal formatDecimal(BigDecimal value) {
        return formatMoney(value);
    }

    public static BigDecimal formatMoney(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static Double toTwoDecimals(double value) {
        return round(value).doubleValue();
    }

    public static Double roundAmount(double value) {
        return toTwoDecimals(value);
    }

    public static Double formatAmount(double value) {
        return toTwoDecimals(value);
    }

    /** The password as it is sent for checking: Base64 of its UTF-8 bytes. */
    public static String encode(String value) {
        return Base64.getEncoder().encodeToString(valueOf(value).getBytes(StandardCharsets.UTF_8));
    }

    /** An id card or phone number with all but its first three and last four characters hidden. */
    public static String mask(CharSequence value) {
        String text = valueOf(value);
        if (text.length() <= 7) return text;
        StringBuilder masked = new StringBuilder(text.substring(0, 3));
        for (int i = 3; i < text.length() - 4; i++) masked.append('*');
        return masked.append(text.substring(text.length() - 4)).toString();
    }

    /** The label of an order status. */
    public static String getStatusText(String status) {
        switch (valueOf(status)) {
            case "pendingPayment": return "等待付款";
            case "pendingFinalPayment": return "等待支付尾款";
            case "pendingReview": return "等待审核";
            case "pendingShipment": return "等待发货";
            case "shipped": return "已发货";
            case "received": return "已收货";
            case "completed": return "已完成";
            case "failed": return "已失败";
            case "canceled": return "已取消";
            case "denied": return "已拒绝";
            default: return valueOf(status);
        }
    }

    /** The message of an error without the exception class in front of it. */
    public static String extract(String message) {
        String text = valueOf(message);
        int colon = text.indexOf(": ");
        return colon > 0 && text.substring(0, colon).matches("[\\w.$]+(Exception|Error)") ? text.substring(colon + 2) : text;
    }

    public static String formatMessage(String message) {
        return extract(message);
    }

    public static String formatError(String message) {
        return extract(message);
    }
}
