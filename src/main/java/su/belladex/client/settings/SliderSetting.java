package su.belladex.client.settings;

/**
 * Number setting moved in steps between min and max; values set from a file are kept inside the
 * range as well.
 */
public class SliderSetting extends Setting {
    private float value;
    private final float min;
    private final float max;
    private final float step;

    public SliderSetting(String name, float defaultValue, float min, float max, float step) {
        super(name);
        this.min = min;
        this.max = max;
        this.step = step;
        setValue(defaultValue);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
    }

    public float getMin()  { return min; }
    public float getMax()  { return max; }
    public float getStep() { return step; }
}
