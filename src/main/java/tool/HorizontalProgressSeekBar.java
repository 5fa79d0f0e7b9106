/*
 * A custom View that draws a gray track across the middle third of its height, with a cyan fill
 * whose width is progress/progressMax of the view. onDraw and onTouchEvent share those two fields.
 * A touch maps its x position to a progress value, stores it through setProgress and then tells
 * the listener. Calls from code go only through setProgress, which redraws without notifying
 * anyone.
 */
package tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar from 0 to the set maximum. A touch or a drag sets the progress from its x
 * position and tells the listener; setProgress only redraws.
 */
public class HorizontalProgressSeekBar extends View {

    public interface horizontalProgressSeekBarLister {
        void onProgressChanged(View v, int progress);
    }

    private int progressMax = 100;
    private int progress = 0;
    private horizontalProgressSeekBarLister mLister;
    private final Paint paint = new Paint();

    public HorizontalProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressMax(int max) {
        progressMax = max;
        invalidate();
    }

    /**
     * Unlike a touch, this neither clamps the value nor calls the listener, so code that pushes a
     * value in does not trigger its own change handler.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnSeekBarChangeListener(horizontalProgressSeekBarLister lister) {
        mLister = lister;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track spans from one third to two thirds of the height.
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2 / 3f;
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, top, getWidth(), bottom, paint);
        paint.setColor(Color.CYAN);
        // For example, width 300 with progress 30 of 100 fills 90 px.
        canvas.drawRect(0, top, getWidth() * (float) progress / progressMax, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, width 400 with a maximum of 600 and x at 200 gives round(200*600/400) =
            // 300. An x of -10 gives -15, which the next line clamps to 0.
            int val = Math.round(event.getX() * progressMax / getWidth());
            setProgress(Math.max(0, Math.min(progressMax, val)));
            if (mLister != null) {
                mLister.onProgressChanged(this, progress);
            }
        }
        // Returning true for every action keeps the gesture's later MOVE events coming to this
        // view after the DOWN.
        return true;
    }
}
