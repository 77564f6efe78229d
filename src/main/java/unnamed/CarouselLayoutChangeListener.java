/*
 * Layout change listener that posts a DelayedViewAction for the carousel to the view whenever the
 * view's width or height differs from before; a move that keeps the size is ignored.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager carousel;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        this.carousel = carouselLayoutManager;
    }

    @Override
    public void onLayoutChange(
            View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left == oldRight - oldLeft
                && bottom - top == oldBottom - oldTop) {
            // Only react when the view's size changed.
            return;
        }
        // Posting queues the action so it runs after this layout callback returns.
        view.post(new DelayedViewAction(carousel, 0));
    }
}
