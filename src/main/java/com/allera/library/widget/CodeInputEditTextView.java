/*
 * Draws an edit text's content as a row of codeLength rounded boxes, one per character, and does
 * not use the default text drawing. The constructor creates the paint before initAttributes reads
 * the sizes and colors. onDraw then splits the measured width into equal boxes. It fills each box
 * that already holds a character with filledColor and the rest with emptyColor, then centres each
 * entered character inside its box. The paint, rects and font metrics are fields that every draw
 * reuses.
 */
package com.allera.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.allera.life.R;

public final class CodeInputEditTextView extends AppCompatEditText {
    public int codeLength;
    public float cornerRadius;
    public float strokeWidth = 10f;
    public int filledColor= Color.BLACK;
    public int emptyColor= Color.BLACK;
    public Paint paint;
    public final RectF boxRect = new RectF();
    public float charSpacing;
    public float paddingStart;
    public float paddingEnd;
    public final Rect textBounds = new Rect();
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public CodeInputEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paint must exist first, because initAttributes sets its color, stroke width and
        // style.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initAttributes(context, attrs);
    }


    /**
     * @param context 上下文
     * @param attrs 自定义属性
     * 初始化属性
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        // With no attributes, codeLength stays 0 and the paint keeps its defaults.
        if (attrs == null) return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CodeInputEditTextView);
        codeLength = typedArray.getInteger(R.styleable.CodeInputEditTextView_codeLength, 6);
        cornerRadius = typedArray.getDimension(R.styleable.CodeInputEditTextView_cornerRadius, 5f);
        charSpacing = typedArray.getDimension(R.styleable.CodeInputEditTextView_charSpacing, 10f);
        // Whenever attributes are given, this replaces the field's initial 10f, and it is 0 if the
        // attribute is not set.
        strokeWidth  = typedArray.getDimension(R.styleable.CodeInputEditTextView_strokeWidth, 0f);
        paddingStart = typedArray.getDimension(R.styleable.CodeInputEditTextView_boxPaddingStart, 0f);
        paddingEnd  = typedArray.getDimension(R.styleable.CodeInputEditTextView_boxPaddingEnd, 0f);
        typedArray.getColor(R.styleable.CodeInputEditTextView_boxBorderColor, Color.parseColor("#0d7f7f7f"));
        typedArray.getColor(R.styleable.CodeInputEditTextView_boxBackgroundColor, Color.parseColor("#0d7f7f7f"));
        filledColor = typedArray.getColor(R.styleable.CodeInputEditTextView_filledColor, Color.parseColor("#0d7f7f7f"));
        emptyColor = typedArray.getColor(R.styleable.CodeInputEditTextView_emptyColor, Color.parseColor("#0d7f7f7f"));


        typedArray.recycle();

        paint.setColor(emptyColor);
        paint.setStrokeWidth(strokeWidth);
        // With FILL style the stroke width draws no outline. strokeWidth only shrinks and insets
        // the box geometry in onDraw.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param canvas 画布
     * 画文字super.onDraw(canvas); 不要调用,会把父类的默认画文字画出来
     */
    @Override
    public void onDraw(Canvas canvas) {
        String text = getText() == null ? "" : getText().toString();
        // The width left after padding, stroke and the codeLength-1 gaps is shared equally, e.g.
        // width 600, stroke 0, no padding, spacing 10, six boxes gives (600-50)/6 ≈ 91.7 per box.
        float boxWidth = (getMeasuredWidth() - strokeWidth - paddingStart - paddingEnd - charSpacing * (codeLength - 1)) / codeLength;
        float boxHeight = getMeasuredHeight();

        for (int i = 0; i < codeLength; i++) {
            // Each box starts at paddingStart + i * (boxWidth + charSpacing), shifted by half the
            // stroke width, and is inset by half the stroke on the top and bottom.
            float left = paddingStart + i * boxWidth + charSpacing * i + strokeWidth / 2;
            boxRect.set(left, strokeWidth / 2, left + boxWidth - strokeWidth / 2, boxHeight - strokeWidth / 2);

            // Box i counts as filled once the text has at least i+1 characters, so the text "12"
            // fills boxes 0 and 1.
            if (text.length() >= i + 1) {
                paint.setColor(filledColor);
            } else {
                paint.setColor(emptyColor);
            }

            if (canvas != null) {
                canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);
            }
        }


        // 绘制输入框中的文字
        getPaint().getFontMetrics(fontMetrics);
        // Ascent is negative and descent positive, so subtracting their average from half the
        // height puts the glyph's vertical centre at the view's centre.
        float textCenterOffset = (fontMetrics.ascent + fontMetrics.descent) / 2;

        // 如果输入框为空，就不绘制文字了
        if (text.length() == 0) return;

        for (int i = 0; i < text.length(); i++) {
            // This is the box's left edge without the half-stroke shift used for the boxes.
            float left = paddingStart + i * boxWidth + charSpacing * i;

            String textToDraw = getText() != null ? String.valueOf(getText().toString().charAt(i)) : " ";
            getPaint().getTextBounds(textToDraw, 0, 1, textBounds);

            // 计算测試文本所在的中间位置
            float textLeft = left + boxWidth / 2 - textBounds.width() / 2;

            if (canvas != null) {
                String char1 =String.valueOf(getText() != null ? getText().toString().charAt(i) : "");
                // The x value is the box centre less half the glyph's measured width, so each
                // character sits centred in its own box.
                canvas.drawText(char1, textLeft, getMeasuredHeight() / 2f - textCenterOffset, getPaint());
            }
        }
    }
}
