/*
 * A RecyclerView item decoration that leaves a gap above the positions a StickyHeaderProvider
 * marks as sticky and draws that provider's header text into the gap. getItemOffsets sets the
 * space: a top gap for sticky positions and a bottom gap under every item. onDraw walks the
 * attached children and paints the header text above each sticky one, beneath the item views. Both
 * methods ask the same provider for the same position, so its answers must agree between the two
 * calls. onDrawOver adds nothing, so headers scroll with their rows instead of pinning to the top.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.ScreenUtils;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    /**
     * Absolute value of descent plus ascent from the paint's font metrics; ascent is negative, so
     * an ascent of -13 and a descent of 3.5 give 9.5.
     */
    public float headerTextHeight;
    public int headerTopMargin;
    public int itemBottomSpacing;
    public Paint textPaint;
    public int textSize;
    public final StickyHeaderProvider stickyProvider;

    public StickyHeaderDecoration(Context context, StickyHeaderProvider stickyHeaderProvider) {
        super();
        this.context = context;
        this.stickyProvider = stickyHeaderProvider;
        // Sizes are converted from dp to pixels once here; reassigning textSize later changes
        // neither the paint's text size nor headerTextHeight.
        this.headerTopMargin = ScreenUtils.dip2px(context, 30.0f);
        this.textSize = ScreenUtils.dip2px(context, 14.0f);
        this.itemBottomSpacing = ScreenUtils.dip2px(context, 10.0f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize((float) this.textSize);
        this.textPaint = paint;
        // Must run after setTextSize, because the font metrics depend on the text size.
        this.headerTextHeight = Math.abs(paint.getFontMetrics().descent + this.textPaint.getFontMetrics().ascent);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Can be RecyclerView.NO_POSITION for a view that is being removed, and that value goes to
        // the provider unchecked.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Only sticky positions get the header gap on top, but every item, sticky or not, gets
        // itemBottomSpacing below it.
        rect.top = this.stickyProvider.isStickyPosition(childAdapterPosition) ? this.headerTopMargin : 0;
        rect.bottom = this.itemBottomSpacing;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Uses the layout position, while getItemOffsets uses the adapter position; the two
            // can differ while adapter updates are pending.
            int childLayoutPosition = recyclerView.getChildLayoutPosition(childAt);
            if (this.stickyProvider.isStickyPosition(childLayoutPosition)) {
                // The baseline sits above the child's top edge; with a top of 300 and
                // headerTextHeight 20 it lands at 300 - 10 - 10 = 280. The final 10 is in raw
                // pixels, not dp. The x offset is the child's left padding, not its left edge.
                canvas.drawText(this.stickyProvider.getHeaderText(childLayoutPosition), (float) childAt.getPaddingLeft(), (((float) childAt.getTop()) - (this.headerTextHeight / 2.0f)) - ((float) 10), this.textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Nothing is drawn over the items, so the header text stays behind the views and scrolls
        // away with them.
        super.onDrawOver(canvas, recyclerView, state);
    }

    /**
     * Supplies both the sticky decision and the text for a position; getHeaderText is called only
     * for positions where isStickyPosition returned true.
     */
    public interface StickyHeaderProvider {
        String getHeaderText(int position);

        boolean isStickyPosition(int position);
    }
}
