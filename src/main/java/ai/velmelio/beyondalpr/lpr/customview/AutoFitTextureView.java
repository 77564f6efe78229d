package ai.velmelio.beyondalpr.lpr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import unnamed.Logger;

/** A {@link TextureView} that can be adjusted to a specified aspect ratio. */
public class AutoFitTextureView extends TextureView {
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    private static final Logger logger = new Logger();

    public AutoFitTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that is,
     * calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(final int width, final int height) {
        // Zero is accepted. A zero in either value makes onMeasure ignore the ratio.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        logger.i("AutoFitTextureView:" + width + "," + height);
        logger.i("AutoFitTextureView:" + ratioWidth + "," + ratioHeight);
        // The ratio is 0 until setAspectRatio is called. Until then the view takes the size
        // offered by the parent unchanged.
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Fits the ratio inside the offered area by keeping the tighter side. For example,
            // 1080x1920 offered at 3:4 needs 1440 wide, so the result is 1080x1440. Integer
            // division truncates.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }
}
