/*
 * Holds the hand and held-item tuning values: uniform and per-axis scale, position offsets,
 * rotations, swing speed and shield scale. The module registers under the name "HandCustomizer",
 * while its instance is published through INSTANCE and getInstance.
 */
package su.belladex.client.modules.legit;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.SliderSetting;

/**
 * ViewModel — позволяет настраивать руку/предмет в руке:
 * позицию, поворот, длину (Y), ширину (X), глубину (Z), размер щита, а также скорость взмаха.
 */
public class ViewModel extends AbstractModule {

    /**
     * Public and assigned in the constructor, so it is null until one ViewModel is built, and a
     * later construction replaces it.
     */
    public static ViewModel INSTANCE;
    
    /**
     * Uniform scale defaults to 1.0 and runs from 0.1 to 2.5 in steps of 0.05.
     */
    public final SliderSetting scale     = new SliderSetting("Scale", 1.0f, 0.1f, 2.5f, 0.05f);
    /**
     * Each per-axis scale defaults to 1.0 and runs from 0.2 to 3.0 in steps of 0.05.
     */
    public final SliderSetting scaleX    = new SliderSetting("Width (X)", 1.0f, 0.2f, 3.0f, 0.05f);
    public final SliderSetting scaleY    = new SliderSetting("Length / Stretch (Y)", 1.0f, 0.2f, 3.0f, 0.05f);
    public final SliderSetting scaleZ    = new SliderSetting("Depth (Z)", 1.0f, 0.2f, 3.0f, 0.05f);
    
    /**
     * Each position offset defaults to 0.0 and spans -2.0 to 2.0 in steps of 0.05.
     */
    public final SliderSetting posX      = new SliderSetting("Position X", 0.0f, -2.0f, 2.0f, 0.05f);
    public final SliderSetting posY      = new SliderSetting("Position Y", 0.0f, -2.0f, 2.0f, 0.05f);
    public final SliderSetting posZ      = new SliderSetting("Position Z", 0.0f, -2.0f, 2.0f, 0.05f);
    
    /**
     * Each rotation defaults to 0 and spans -180 to 180 in whole steps.
     */
    public final SliderSetting rotPitch  = new SliderSetting("Rot. Pitch", 0.0f, -180f, 180f, 1f);
    public final SliderSetting rotYaw    = new SliderSetting("Rot. Yaw", 0.0f, -180f, 180f, 1f);
    public final SliderSetting rotRoll   = new SliderSetting("Rot. Roll", 0.0f, -180f, 180f, 1f);
    
    /**
     * Swing speed defaults to 1.0 and runs from 0.2 to 3.0 in steps of 0.1. Shield scale defaults
     * to 1.0 and runs from 0.1 to 2.0.
     */
    public final SliderSetting swingSpeed = new SliderSetting("Swing Speed", 1.0f, 0.2f, 3.0f, 0.1f);
    public final SliderSetting shieldScale = new SliderSetting("Shield Scale", 1.0f, 0.1f, 2.0f, 0.05f);

    public ViewModel() {
        super("HandCustomizer", "Customizes hand/item position, length, stretch, rotation and swing speed", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        
        // Settings are registered group by group: scale, then position, rotation, swing and
        // shield.
        addSetting(scale);
        addSetting(scaleX);
        addSetting(scaleY);
        addSetting(scaleZ);
        
        addSetting(posX);
        addSetting(posY);
        addSetting(posZ);
        
        addSetting(rotPitch);
        addSetting(rotYaw);
        addSetting(rotRoll);
        
        addSetting(swingSpeed);
        addSetting(shieldScale);
    }

    public static ViewModel getInstance() { return INSTANCE; }
}
