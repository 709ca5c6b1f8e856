/*
 * Holds two crosshair setups, a normal one and a Target one, each with standard dimensions and a
 * 16 by 16 drawable cell grid, plus shared color and hover options. The grids live in plain
 * boolean arrays that are not settings themselves; saveGridToData copies them into the two string
 * settings and loadGridFromData copies them back. Callers must save after editing a grid and load
 * after the strings change to keep both forms in step.
 */
package su.belladex.client.modules.legit;

import java.util.Arrays;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;
import su.belladex.client.settings.StringSetting;

public class CustomCrosshair extends AbstractModule {

    public final ModeSetting mode;
    public final SliderSetting width;
    public final SliderSetting height;
    public final SliderSetting gap;
    public final SliderSetting thickness;
    public final BooleanSetting dot;

    /**
     * 256 cells, one per character of gridData; index i maps to character i in both directions.
     */
    public final boolean[] grid = new boolean[16 * 16];

    public final ModeSetting targetMode;
    public final SliderSetting targetWidth;
    public final SliderSetting targetHeight;
    public final SliderSetting targetGap;
    public final SliderSetting targetThickness;
    public final BooleanSetting targetDot;

    public final boolean[] targetGrid = new boolean[16 * 16];

    public final BooleanSetting dynamicColor;
    public final BooleanSetting dynamicShape;
    public final BooleanSetting replaceAttackIndicator;
    public final ColorSetting color;
    public final ColorSetting targetColor;

    public final StringSetting gridData;
    public final StringSetting targetGridData;

    /**
     * Constant flag, not registered as a setting, so it cannot be changed or saved.
     */
    public static final boolean SHOW_EDIT_BUTTON = true;

    public CustomCrosshair() {
        super("CustomCrosshair", "Highly customizable crosshair. Click Edit to configure.", ModuleCategory.VISUAL, false);

        mode      = new ModeSetting("Mode", "Standard", "Standard", "Custom (Draw)");
        width     = new SliderSetting("Width", 5f, 0f, 20f, 0.5f);
        height    = new SliderSetting("Height", 5f, 0f, 20f, 0.5f);
        gap       = new SliderSetting("Gap", 3f, 0f, 15f, 0.5f);
        thickness = new SliderSetting("Thickness", 1f, 0.5f, 5f, 0.5f);
        dot       = new BooleanSetting("Dot", false);

        targetMode      = new ModeSetting("Target Mode", "Standard", "Standard", "Custom (Draw)");
        targetWidth     = new SliderSetting("Target Width", 5f, 0f, 20f, 0.5f);
        targetHeight    = new SliderSetting("Target Height", 5f, 0f, 20f, 0.5f);
        targetGap       = new SliderSetting("Target Gap", 3f, 0f, 15f, 0.5f);
        targetThickness = new SliderSetting("Target Thickness", 1f, 0.5f, 5f, 0.5f);
        targetDot       = new BooleanSetting("Target Dot", false);

        dynamicColor           = new BooleanSetting("Dynamic Color", true);
        dynamicShape           = new BooleanSetting("Change Shape on Hover", false);
        replaceAttackIndicator = new BooleanSetting("Attack Indicator Gap", true);
        color                  = new ColorSetting("Color", 0xFFFFFFFF);
        targetColor            = new ColorSetting("Target Color", 0xFFFF0000);

        // Grid cells encoded as '0'/'1' strings
        gridData       = new StringSetting("GridData", "");
        // Until a grid is saved these hold no 256-character value, so loading leaves the arrays
        // untouched.
        targetGridData = new StringSetting("TargetGridData", "");

        addSetting(mode); addSetting(width); addSetting(height); addSetting(gap);
        addSetting(thickness); addSetting(dot);
        addSetting(targetMode); addSetting(targetWidth); addSetting(targetHeight);
        addSetting(targetGap); addSetting(targetThickness); addSetting(targetDot);
        addSetting(dynamicColor); addSetting(dynamicShape); addSetting(replaceAttackIndicator);
        addSetting(color); addSetting(targetColor);
        addSetting(gridData); addSetting(targetGridData);
    }

    /**
     * Writes one character per cell, '1' for set and '0' for clear, giving two 256-character
     * strings; a grid with only its first cell set saves as '1' followed by 255 '0's.
     */
    public void saveGridToData() {
        StringBuilder sb = new StringBuilder(256);
        for (boolean b : grid) sb.append(b ? '1' : '0');
        gridData.setValue(sb.toString());

        StringBuilder sbT = new StringBuilder(256);
        for (boolean b : targetGrid) sbT.append(b ? '1' : '0');
        targetGridData.setValue(sbT.toString());
    }

    public void loadGridFromData() {
        String gd = gridData.getValue();
        // Only a string of exactly 256 characters is loaded; any other length leaves that grid as
        // it was, and any character other than '1' reads as clear. Each grid is checked on its
        // own, so one can load while the other is skipped.
        if (gd != null && gd.length() == 256) {
            for (int i = 0; i < 256; i++) grid[i] = gd.charAt(i) == '1';
        }
        String tgd = targetGridData.getValue();
        if (tgd != null && tgd.length() == 256) {
            for (int i = 0; i < 256; i++) targetGrid[i] = tgd.charAt(i) == '1';
        }
    }

    /**
     * Restores the values the constructor uses and clears both grids, then saves so the string
     * settings hold 256 '0' characters each instead of stale cell data.
     */
    public void resetToDefault() {
        mode.setValue("Standard");
        width.setValue(5f); height.setValue(5f); gap.setValue(3f); thickness.setValue(1f); dot.setValue(false);
        Arrays.fill(grid, false);

        targetMode.setValue("Standard");
        targetWidth.setValue(5f); targetHeight.setValue(5f); targetGap.setValue(3f);
        targetThickness.setValue(1f); targetDot.setValue(false);
        Arrays.fill(targetGrid, false);

        dynamicColor.setValue(true); dynamicShape.setValue(false);
        replaceAttackIndicator.setValue(true);
        color.setColor(0xFFFFFFFF); targetColor.setColor(0xFFFF0000);

        saveGridToData();
    }
}
