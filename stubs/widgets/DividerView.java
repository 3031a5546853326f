// Stands in for DivKit's separator view (DivKit's AARs don't pass aapt v1): draws a one-line
// divider in its colour, across (horizontal) or down (vertical) the view's centre.
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DividerView extends View {
    private final Paint paint = new Paint();
    private boolean horizontal = true;

    public DividerView(Context context) {
        super(context);
    }

    public int getDividerColor() {
        return paint.getColor();
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (horizontal) {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        } else {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        }
    }
}
