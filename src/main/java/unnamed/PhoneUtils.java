package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ht.yngs.base.MyApp;

/** Checks of phone and id-card numbers, and the dialler. */
public final class PhoneUtils {
    private static final String MOBILE = "1[3-9]\\d{9}";
    private static final String ID_CARD = "\\d{15}|\\d{17}[\\dXx]";

    private PhoneUtils() {
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isPhoneNumber(String number) {
        return number != null && number.matches(MOBILE);
    }

    public static boolean isPhone(String number) {
        return isPhoneNumber(number);
    }

    public static boolean isPhoneNumber(CharSequence number) {
        return isPhoneNumber(StringUtils.valueOf(number));
    }

    /** An id-card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCard(String number) {
        return number != null && number.matches(ID_CARD);
    }

    public static boolean isIdCardNumber(String number) {
        return isIdCard(number);
    }

    public static boolean isIdCardPattern(String number) {
        return isIdCard(number);
    }

    /** A person's name in Chinese characters (a middle dot may join the parts). */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }

    /** Opens the dialler with the number. */
    public static void dial(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getAppContext().startActivity(intent);
    }
}
