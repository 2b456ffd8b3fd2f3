// Small stand-in for q.rorbin.badgeview.QBadgeView, which Maven Central does not serve; written from
// its caller (MineFrag).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 角标：bindTarget把目标view包进一个FrameLayout（占目标原来的位置），自己盖在目标上面，
 * 在gravity指定的角上画带数字的圆点；数字为0时不画，小于0时只画圆点
 */
public class QBadgeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int backgroundColor = Color.RED;
    private int textColor = Color.WHITE;
    private float textSize = dp(11);
    private float padding = dp(5);
    private float offsetX = dp(1);
    private float offsetY = dp(1);
    private boolean showShadow = true;
    private int gravity = Gravity.TOP | Gravity.END;
    private int number;

    public QBadgeView(Context context) {
        super(context);
    }

    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDp) {
        textSize = isDp ? dp(size) : size;
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDp) {
        this.padding = isDp ? dp(padding) : padding;
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDp) {
        this.offsetX = isDp ? dp(offsetX) : offsetX;
        this.offsetY = isDp ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        // Every nonzero number is drawn in full here, so 120 shows as "120", while the library's
        // QBadgeView, outside exact mode (its default), shows any number above 99 as "99+".
        String text = String.valueOf(number);
        paint.setTextSize(textSize);
        int height = (int) (textSize + 2 * padding);
        int width = (int) Math.max(height, paint.measureText(text) + 2 * padding);
        Gravity.apply(gravity, width, height, new Rect(0, 0, getWidth(), getHeight()),
                (int) offsetX, (int) offsetY, bounds, getLayoutDirection());
        paint.setColor(backgroundColor);
        if (showShadow) {
            paint.setShadowLayer(dp(1), 0, dp(1), 0x33000000);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawRoundRect(new RectF(bounds), height / 2f, height / 2f, paint);
        paint.clearShadowLayer();
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
