/*
 * Recolours End and Nether portals. Enabling or disabling the module, or changing either colour
 * while it is enabled, calls reloadWorld so the new colours show up. The getters return each
 * colour with full alpha.
 */
package su.belladex.client.modules.legit;

import net.minecraft.class_310;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;

public class PortalColor extends AbstractModule {
    private static PortalColor INSTANCE;

    public final ColorSetting endPortalColor = new ColorSetting("End Portal Color", 0xFF44AAFF);
    public final BooleanSetting endPortalEnabled = new BooleanSetting("End Portal", true);
    public final BooleanSetting netherPortalEnabled = new BooleanSetting("Nether Portal", true);
    public final ColorSetting netherPortalColor = new ColorSetting("Nether Portal Color", 0xFFFF44AA);

    public PortalColor() {
        super("PortalColor", "Changes End Portal and Nether Portal colors", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(endPortalColor);
        addSetting(endPortalEnabled);
        addSetting(netherPortalColor);
        addSetting(netherPortalEnabled);

        // Only the colour settings trigger a reload; flipping the two portal toggles does not.
        netherPortalColor.setOnChange(() -> {
            if (isEnabled())
                reloadWorld();
        });
        endPortalColor.setOnChange(() -> {
            if (isEnabled())
                reloadWorld();
        });
    }

    @Override
    protected void onEnable() {
        reloadWorld();
    }

    @Override
    protected void onDisable() {
        reloadWorld();
    }

    public void reloadWorld() {
        class_310 client = class_310.method_1551();
        // Skipped when field_1769 is null, so nothing is reloaded in that state.
        if (client.field_1769 != null) {
            client.field_1769.method_3279();
        }
    }

    public static PortalColor getInstance() {
        return INSTANCE;
    }

    public int getEndPortalColor() {
        int c = endPortalColor.getColor();
        // The low 24 bits are kept and alpha is forced to 0xFF. For example, 0x8044AAFF becomes
        // 0xFF44AAFF.
        return 0xFF000000 | (c & 0xFFFFFF);
    }

    public int getNetherPortalColor() {
        int c = netherPortalColor.getColor();
        return 0xFF000000 | (c & 0xFFFFFF);
    }

}
