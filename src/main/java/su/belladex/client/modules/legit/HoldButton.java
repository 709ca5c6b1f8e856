package su.belladex.client.modules.legit;

import net.minecraft.class_310;
import net.minecraft.class_315;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ModeSetting;

/**
 * Имитирует зажатие кнопки мыши через состояние клавиш в настройках Minecraft (setPressed).
 */
public class HoldButton extends AbstractModule {

    public final ModeSetting mode = new ModeSetting("Button",
        "Left Click", "Left Click", "Right Click", "Both");
    public final BooleanSetting onlyWhenActive = new BooleanSetting("Only When Active", true);

    public HoldButton() {
        super("HoldButton", "Keeps mouse button held without pressing", ModuleCategory.MACROS, false);
        addSetting(mode);
        addSetting(onlyWhenActive);
    }

    /**
     * Enable presses and disable releases. Pressed state persists in between.
     */
    @Override
    protected void onEnable()  { applyHold(true); }

    @Override
    protected void onDisable() { applyHold(false); }


    private void applyHold(boolean held) {
        class_310 client = class_310.method_1551();
        // With no client there is nothing to press, so the call is a no-op.
        if (client == null) return;
        class_315 opts = client.field_1690;
        // Mode is read on every call, so enabling presses the buttons named by the mode at that
        // moment. Disabling releases both, as the mode may have changed since.
        String m = mode.getValue();

        // setPressed устанавливает константное состояние кнопки.
        if (!held || "Left Click".equals(m) || "Both".equals(m)) {

            opts.field_1886.method_23481(held);
        }
        if (!held || "Right Click".equals(m) || "Both".equals(m)) {

            opts.field_1904.method_23481(held);
        }
    }

}
