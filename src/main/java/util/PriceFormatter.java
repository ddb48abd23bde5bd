/*
 * Formats money and phone strings for display. Integer cent amounts are divided by 100 with
 * BigDecimal and printed with up to two decimals. buildPriceText then splits that text into
 * integral and fractional parts and styles it with shared color, size and bold spans. The static
 * ...Default methods fill omitted arguments from mask bits before delegating to the full methods.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public final class PriceFormatter {
    public static final PriceFormatter INSTANCE = new PriceFormatter();
    public static final BigDecimal HUNDRED = new BigDecimal(100);
    /**
     * "#.##" prints at most two decimals and drops trailing zeros, e.g. 15.50 becomes "15.5" and
     * 15.00 becomes "15".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public static final ForegroundColorSpan purpleSpan = new ForegroundColorSpan(Color.parseColor("#6633cc"));
    public static final ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
    public static final AbsoluteSizeSpan largeSizeSpan = new AbsoluteSizeSpan(14, true);
    public static final AbsoluteSizeSpan mediumSizeSpan = new AbsoluteSizeSpan(12, true);
    public static final AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(10, true);
    public static final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    public static final DecimalFormat priceDecimalFormat = new DecimalFormat("#.##");

    public static String orEmptyDefault(PriceFormatter priceFormatter, String value, int length, boolean fill, Context context, int mask, Object marker) {
        // Mask bit 4 marks fill as omitted and sets it to true.
        if ((mask & 4) != 0) {
            fill = true;
        }
        return priceFormatter.orEmpty(value, length, fill, context);
    }

    public static String formatPriceDefault(PriceFormatter priceFormatter, Object obj, DecimalFormat decimalFormat, int mask, Object marker) {
        // Mask bit 2 marks the format as omitted and selects priceDecimalFormat.
        if ((mask & 2) != 0) {
            decimalFormat = priceDecimalFormat;
        }
        return priceFormatter.formatPrice(obj, decimalFormat);
    }

    public final String orEmpty(String value, int length, boolean fill, Context context) {
        // Null becomes an empty string; other values come back unchanged.
        if (value == null) {
            return "";
        }
        return value;
    }

    public final String formatPrice(Object obj, DecimalFormat format) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(format, "format");
        String format2 = format.format(obj);
        Intrinsics.checkNotNullExpressionValue(format2, "format.format(obj)");
        return format2;
    }

    public final String maskPhone(String phone) {
        if (phone == null || phone.length() == 0) {
            return "";
        }
        // Only 11-character input is masked; any other length returns an empty string.
        if (phone.length() != 11) {
            return "";
        }
        // Replaces indices 3 to 6 with four asterisks, e.g. "12345678901" becomes "123****8901".
        return StringsKt.replaceRange(phone, 3, 7, "****").toString();
    }

    public final String formatCents(int cents) {
        BigDecimal bigCents = new BigDecimal(cents);
        // Dividing by 100 always terminates, so BigDecimal.divide stays exact; e.g. 1999 gives
        // 19.99 and 5 gives 0.05.
        double actualDouble = bigCents.divide(HUNDRED).doubleValue();
        String format = priceDecimalFormat.format(actualDouble);
        Intrinsics.checkNotNullExpressionValue(format, "priceDecimalFormat.forma…ormalDecimal).toDouble())");
        return format;
    }

    public static SpannableString buildPriceTextDefault(PriceFormatter priceFormatter, int cents, String unit, String priceP, int unitSize, int priceSize, boolean useLargeTopSize, boolean useBoldIntegral, int mask, Object marker) {
        // Each mask bit marks one omitted argument: 2 unit, 4 currency prefix, 8 unit size 10, 16
        // price size 12, 32 slash before unit, 64 no bold.
        if ((mask & 2) != 0) {
            unit = "份";
        }
        if ((mask & 4) != 0) {
            priceP = "\u00a5";
        }
        if ((mask & 8) != 0) {
            unitSize = 10;
        }
        if ((mask & 16) != 0) {
            priceSize = 12;
        }
        if ((mask & 32) != 0) {
            useLargeTopSize = true;
        }
        if ((mask & 64) != 0) {
            useBoldIntegral = false;
        }
        return priceFormatter.buildPriceText(cents, unit, priceP, unitSize, priceSize, useLargeTopSize, useBoldIntegral);
    }

    public final SpannableString buildPriceText(int cents, String unit, String priceP, int unitSize, int priceSize, boolean useLargeTopSize, boolean useBoldIntegral) {
        Intrinsics.checkNotNullParameter(priceP, "priceP");
        BigDecimal bigCents = new BigDecimal(cents);
        double actualDouble = bigCents.divide(HUNDRED).doubleValue();
        String value = decimalFormat.format(actualDouble);
        Intrinsics.checkNotNullExpressionValue(value, "value");
        // Splits the formatted amount on ".", e.g. 1999 cents gives "19.99", so segment0 is "19"
        // and segmentLast becomes ".99"; 1500 gives "15" and an empty segmentLast.
        List segments = StringsKt.split(value, new String[]{"."}, false, 0);
        String segment0 = (String) segments.get(0);
        String segmentLast = StringsKt.contains(value, ".", false) ? Intrinsics.stringPlus(".", segments.get(1)) : "";
        // An empty or null unit adds nothing; with useLargeTopSize the unit gets a leading slash,
        // e.g. "/份".
        String unit2 = (unit == null || unit.length() == 0) ? "" : useLargeTopSize ? Intrinsics.stringPlus("/", unit) : unit;
        SpannableString ss = new SpannableString(priceP + segment0 + segmentLast + unit2);
        // For the defaults and 1999 cents the text is "¥19.99/份": indices 0 to 6 (prefix and
        // amount) are purple, and 6 to 8 (the unit) are gray.
        ss.setSpan(purpleSpan, 0, priceP.length() + segment0.length() + segmentLast.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(grayColorSpan, priceP.length() + segment0.length() + segmentLast.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A size span covering the whole text is set first, reusing the cached 10 or 12 sp spans
        // when they match.
        ss.setSpan(unitSize == 10 ? smallSizeSpan : unitSize == 12 ? mediumSizeSpan : new AbsoluteSizeSpan(unitSize, true), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The integral digits alone, indices 1 to 3 ("19") in the example, get the price size
        // span.
        ss.setSpan(priceSize == unitSize ? new AbsoluteSizeSpan(priceSize, true) : priceSize == 10 ? smallSizeSpan : priceSize == 12 ? mediumSizeSpan : priceSize == 14 ? largeSizeSpan : new AbsoluteSizeSpan(priceSize, true), priceP.length(), priceP.length() + segment0.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (useBoldIntegral) {
            // Bold covers the same prefix-plus-amount range as the purple span.
            ss.setSpan(boldSpan, 0, priceP.length() + segment0.length() + segmentLast.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
