package util;

import g.t.c.h_2;
import g.y.l_2;

public final class Validator {
    public static final Validator INSTANCE = new Validator();

    /**
     * Only the length is checked, so any six characters pass.
     */
    public final boolean isSixDigitCode(String str) {
        return str != null && str.length() == 6;
    }

    /**
     * A number is valid only at exactly 11 characters.
     */
    public final boolean isPhoneValid(String tel) {
        h_2.e(tel, "tel");
        return tel.length() == 11;
    }

    public final boolean isPasswordValid(String pwd) {
        h_2.e(pwd, "pwd");
        return pwd.length() > 0 && !l_2.f(pwd);
    }
}
