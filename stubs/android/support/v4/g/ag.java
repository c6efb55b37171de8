/*
 * Stand-in for the shrunk support-library class that GameActivity imports (its MotionEvent
 * helper); no registry serves this name. Only the member the game calls is here.
 */
package android.support.v4.g;

import android.view.MotionEvent;

public final class ag {

    private ag() {
    }

    /**
     * The event's action with the pointer index bits masked off.
     */
    public static int a(MotionEvent event) {
        return event.getAction() & MotionEvent.ACTION_MASK;
    }
}
