package su.belladex.client.utils;

/**
 * Easing helpers for frame-based animations. Factors are clamped to 0..1, so a long frame
 * (delta above 1) lands on the target instead of overshooting it.
 */
public class AnimationUtils {

    public static float lerp(float current, float target, float factor) {
        float t = Math.max(0.0f, Math.min(1.0f, factor));
        return current + (target - current) * t;
    }

    /** 1 - (1 - t)^3: fast start, slow finish. */
    public static float easeOutCubic(float t) {
        float c = Math.max(0.0f, Math.min(1.0f, t));
        float inv = 1.0f - c;
        return 1.0f - inv * inv * inv;
    }
}
