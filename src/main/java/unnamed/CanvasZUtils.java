package unnamed;

import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utilities for Z drawing ordering. Devices on Q and above use {@link Canvas#enableZ()} and
 * {@link Canvas#disableZ()}; older devices use the hidden reorder barrier methods via reflection.
 */
public final class CanvasZUtils {
  public static Method reorderBarrierMethod;

  public static Method inorderBarrierMethod;

  /**
   * Set after the first lookup attempt whether or not it succeeded, so a failed lookup is never
   * retried and the methods stay null.
   */
  public static boolean barriersResolved;

  /**
   * Enables or disables z-reordering for the given {@link Canvas}.
   *
   * @param canvas the canvas to set a reorder barrier on behalf of.
   * @param shouldReorder enable or disable z-reordering for the given {@link Canvas}.
   */
  public static void setZDepth(Canvas canvas, boolean shouldReorder) {
    // From Q on, the public Canvas calls are used and no reflection runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (shouldReorder) {
        canvas.enableZ();
      } else {
        canvas.disableZ();
      }
    } else {
      // Use reflection to invoke the relevant methods on devices below Q.
      if (!barriersResolved) {
        try {
          // On P, getDeclaredMethod is itself looked up and invoked reflectively, rather than
          // being called directly.
          if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Method getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod",
                String.class, Class[].class);
            reorderBarrierMethod = (Method) getDeclaredMethodMethod.invoke(Canvas.class,
                "insertReorderBarrier", new Class[0]);
            inorderBarrierMethod = (Method) getDeclaredMethodMethod.invoke(Canvas.class,
                "insertInorderBarrier", new Class[0]);
          } else {
            // Null parameter types are treated as an empty list, matching the no-argument barrier
            // methods.
            reorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier",
                (Class<?>[]) null);
            inorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier",
                (Class<?>[]) null);
          }
          if (reorderBarrierMethod != null) {
            reorderBarrierMethod.setAccessible(true);
          }
          if (inorderBarrierMethod != null) {
            inorderBarrierMethod.setAccessible(true);
          }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
          // If either invokeMethod is null or the invoke calls fail, that's OK since there's
          // nothing that needs to be done.
        }
        // This is outside the try, so a failed lookup still counts as resolved.
        barriersResolved = true;
      }

      try {
        // Exactly one barrier is inserted per call. A method that could not be found makes the
        // call a no-op.
        if (shouldReorder && reorderBarrierMethod != null) {
          reorderBarrierMethod.invoke(canvas, (Object[]) null);
        }
        if (!shouldReorder && inorderBarrierMethod != null) {
          inorderBarrierMethod.invoke(canvas, (Object[]) null);
        }
      } catch (IllegalAccessException | InvocationTargetException e) {
        // Fail silently
      }
    }
  }
}
