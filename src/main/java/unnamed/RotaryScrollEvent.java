/*
 * Immutable record of one rotary scroll step, with value equality. It holds the vertical and
 * horizontal scroll in pixels, the event's uptime in milliseconds and the source device id.
 */
package unnamed;

public final class RotaryScrollEvent {
    public final int deviceId;
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final float verticalScrollPixels;

    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis, int deviceId) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
        this.deviceId = deviceId;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof RotaryScrollEvent)) {
            return false;
        }
        RotaryScrollEvent rotaryScrollEvent = (RotaryScrollEvent) other;
        // Floats are compared with ==, so an event whose scroll value is NaN never equals another
        // event, not even itself.
        return rotaryScrollEvent.verticalScrollPixels == this.verticalScrollPixels && rotaryScrollEvent.horizontalScrollPixels == this.horizontalScrollPixels && rotaryScrollEvent.uptimeMillis == this.uptimeMillis && rotaryScrollEvent.deviceId == this.deviceId;
    }

    public final int hashCode() {
        // The hash mixes the fields in order: the vertical hash times 31 plus the horizontal hash,
        // times 31, then combineHashWithLong with 31 and uptimeMillis, and finally the deviceId
        // hash is added; with both floats 0.0, combineHashWithLong gets 0 as its first argument.
        return Integer.hashCode(this.deviceId) + ErrorAndHashUtils.combineHashWithLong((Float.hashCode(this.horizontalScrollPixels) + (Float.hashCode(this.verticalScrollPixels) * 31)) * 31, 31, this.uptimeMillis);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RotaryScrollEvent(verticalScrollPixels=");
        sb.append(this.verticalScrollPixels);
        sb.append(",horizontalScrollPixels=");
        sb.append(this.horizontalScrollPixels);
        sb.append(",uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(",deviceId=");
        // The builder, the deviceId and ')' are passed to qi.a, and its return value is the text
        // that is returned.
        return qi.a(sb, this.deviceId, ')');
    }
}
