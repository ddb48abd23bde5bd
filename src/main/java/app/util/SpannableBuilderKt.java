/*
 * Joins the content of several SpannableData pieces into one string and applies each piece's own
 * styles only to the range its content fills. A first pass appends content and records each length
 * under the piece's index. A second pass walks those lengths with a running start and end offset.
 * No pieces give an empty string.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.SparseIntArray;

import com.allera.life.util.SpannableData;

import java.util.Iterator;

/**
 * 文本装换工具类
 */
public final class SpannableBuilderKt {
    public static final CharSequence combine(SpannableData... spannableDataArr) {
        if (!(!(spannableDataArr.length == 0))) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        SparseIntArray sparseIntArray = new SparseIntArray();
        int length = spannableDataArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            SpannableData spannableData = spannableDataArr[i];
            sb.append(spannableData.getContent());
            // Keys are the indices 0 to n-1, put in order, so keyAt(i5) equals i5 and valueAt(i5)
            // is that piece's length.
            sparseIntArray.put(i2, spannableData.getContent().length());
            i2++;
            i++;
        }
        SpannableString spannableString = new SpannableString(sb);
        int size = sparseIntArray.size();
        if (size > 0) {
            int i3 = 0;
            int i4 = 0;
            int i5 = 0;
            while (true) {
                int i6 = i5 + 1;
                int keyAt = sparseIntArray.keyAt(i5);
                // Contents "ab" and "cde" give the ranges 0–2 and then 2–5.
                i3 += sparseIntArray.valueAt(i5);
                Iterator<CharacterStyle> it = spannableDataArr[keyAt].getSpanList().iterator();
                while (it.hasNext()) {
                    // A span object already attached is moved to the new range, not duplicated.
                    spannableString.setSpan(it.next(), i4, i3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (i6 >= size) {
                    break;
                }
                i5 = i6;
                i4 = i3;
            }
        }
        return spannableString;
    }
}
