/*
 * Checks input strings by length alone: verification codes, phone numbers and non-blank passwords.
 */
package util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Validator {
    public static final Validator INSTANCE = new Validator();

    /**
     * Counts characters only, so any six characters pass, and null fails.
     */
    public final boolean isSixDigitCode(String str) {
        return str != null && str.length() == 6;
    }

    public final boolean isPhoneValid(String tel) {
        Intrinsics.checkNotNullParameter(tel, "tel");
        return tel.length() == 11;
    }

    public final boolean isPasswordValid(String pwd) {
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        // Rejects empty strings and strings made entirely of whitespace.
        return pwd.length() > 0 && !StringsKt.isBlank(pwd);
    }
}
