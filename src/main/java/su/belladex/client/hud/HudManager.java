/*
 * Builds every HUD widget from the saved client config, registers each one as a module, and draws
 * the enabled ones on each HUD render callback. The widget list keeps creation order, and that is
 * also the draw order, so later widgets paint over earlier ones. Each frame the callback samples
 * the mouse buttons to feed click counts, re-anchors widgets when the window size changes, clamps
 * them on screen, and then draws notifications and any active mining goal panel. applyConfig
 * pushes config values into the existing widgets, and savePositions writes widget state back and
 * saves; both match widgets by name. The constructor reads from the client's config manager and
 * module manager, so both must exist before it runs.
 */
package su.belladex.client.hud;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.BelladexClient;
import su.belladex.client.config.ClientConfig;
import su.belladex.client.hud.widgets.ArmorWidget;
import su.belladex.client.hud.widgets.ArrayListWidget;
import su.belladex.client.hud.widgets.BiomeWidget;
import su.belladex.client.hud.widgets.BossbarWidget;
import su.belladex.client.hud.widgets.BpsWidget;
import su.belladex.client.hud.widgets.ClockWidget;
import su.belladex.client.hud.widgets.ComboWidget;
import su.belladex.client.hud.widgets.CompassWidget;
import su.belladex.client.hud.widgets.CoordsWidget;
import su.belladex.client.hud.widgets.CpsWidget;
import su.belladex.client.hud.widgets.CrystalHelperWidget;
import su.belladex.client.hud.widgets.DirectionWidget;
import su.belladex.client.hud.widgets.FpsWidget;
import su.belladex.client.hud.widgets.FrametimeGraphWidget;
import su.belladex.client.hud.widgets.HealthWidget;
import su.belladex.client.hud.widgets.InventoryWidget;
import su.belladex.client.hud.widgets.IpWidget;
import su.belladex.client.hud.widgets.KeystrokesWidget;
import su.belladex.client.hud.widgets.MainHandWidget;
import su.belladex.client.hud.widgets.PingWidget;
import su.belladex.client.hud.widgets.PotionWidget;
import su.belladex.client.hud.widgets.ScoreboardWidget;
import su.belladex.client.hud.widgets.SpeedWidget;
import su.belladex.client.hud.widgets.SystemStatsWidget;
import su.belladex.client.hud.widgets.TargetHudWidget;
import su.belladex.client.hud.widgets.WatermarkWidget;
import su.belladex.client.mining.MiningGoal;
import su.belladex.client.ui.HudEditorScreen;
import su.belladex.client.ui.notifications.NotificationManager;

public class HudManager {
    /**
     * Set by the constructor to the most recently built instance. It stays null until one is
     * built.
     */
    private static HudManager instance;

    /**
     * Kept in creation order. Drawing and resize re-anchoring both walk it in that order, and
     * disabled widgets stay in the list.
     */
    private final List<DraggableWidget> widgets = new ArrayList<>();
    /**
     * When true, renderWidgets draws outlines, writes clamped positions back into widgets, and
     * still draws when the hide check at its top would otherwise return.
     */
    private boolean editorMode = false;

    /**
     * Direct references for widgets that callers reach by field; onHudRender feeds cpsWidget its
     * click edges.
     */
    public final CpsWidget cpsWidget;
    public final ScoreboardWidget scoreboardWidget;
    public final BossbarWidget bossbarWidget;
    public final CrystalHelperWidget crystalHelperWidget;

    /**
     * Each widget gets its position and enabled flag from its own config fields before addWidget
     * runs, so the module wrapping it starts with the restored state.
     */
    public HudManager() {
        // Assigned before any widget is built, so getInstance already returns this object while
        // construction is still running.
        instance = this;

        ClientConfig cfg = BelladexClient.getInstance().getConfigManager().getConfig();

        bossbarWidget = new BossbarWidget(cfg.bossbarX, cfg.bossbarY);
        bossbarWidget.setEnabled(cfg.bossbarWidgetEnabled);
        addWidget(bossbarWidget);

        scoreboardWidget = new ScoreboardWidget(cfg.scoreboardX, cfg.scoreboardY);
        scoreboardWidget.setEnabled(cfg.scoreboardWidgetEnabled);
        addWidget(scoreboardWidget);

        FpsWidget wFps = new FpsWidget(cfg.fpsX, cfg.fpsY);
        wFps.setEnabled(cfg.fpsWidgetEnabled);
        addWidget(wFps);

        PingWidget wPing = new PingWidget(cfg.pingX, cfg.pingY);
        wPing.setEnabled(cfg.pingWidgetEnabled);
        addWidget(wPing);

        cpsWidget = new CpsWidget(cfg.cpsX, cfg.cpsY);
        cpsWidget.setEnabled(cfg.cpsWidgetEnabled);
        addWidget(cpsWidget);

        CoordsWidget wCoords = new CoordsWidget(cfg.coordsX, cfg.coordsY);
        wCoords.setEnabled(cfg.coordsWidgetEnabled);
        addWidget(wCoords);

        BpsWidget wBps = new BpsWidget(cfg.bpsX, cfg.bpsY);
        wBps.setEnabled(cfg.bpsWidgetEnabled);
        addWidget(wBps);

        DirectionWidget wDir = new DirectionWidget(cfg.directionX, cfg.directionY);
        wDir.setEnabled(cfg.directionWidgetEnabled);
        addWidget(wDir);

        ClockWidget wClock = new ClockWidget(cfg.clockX, cfg.clockY);
        wClock.setEnabled(cfg.clockWidgetEnabled);
        addWidget(wClock);

        CompassWidget wCompass = new CompassWidget(cfg.compassX, cfg.compassY);
        wCompass.setEnabled(cfg.compassWidgetEnabled);
        addWidget(wCompass);

        KeystrokesWidget wKeystrokes = new KeystrokesWidget(cfg.keystrokesX, cfg.keystrokesY);
        wKeystrokes.setEnabled(cfg.keystrokesWidgetEnabled);
        addWidget(wKeystrokes);

        ArmorWidget wArmor = new ArmorWidget(cfg.armorX, cfg.armorY);
        wArmor.setEnabled(cfg.armorWidgetEnabled);
        addWidget(wArmor);

        PotionWidget wPotions = new PotionWidget(cfg.potionX, cfg.potionY);
        wPotions.setEnabled(cfg.potionWidgetEnabled);
        addWidget(wPotions);

        TargetHudWidget wTargetHud = new TargetHudWidget(cfg.targetHudX, cfg.targetHudY);
        wTargetHud.setEnabled(cfg.targetHudWidgetEnabled);
        addWidget(wTargetHud);

        BiomeWidget wBiome = new BiomeWidget(cfg.biomeAnnouncerX, cfg.biomeAnnouncerY);
        wBiome.setEnabled(cfg.biomeAnnouncerWidgetEnabled);
        addWidget(wBiome);

        HealthWidget wHealth = new HealthWidget(cfg.healthX, cfg.healthY);
        wHealth.setEnabled(cfg.healthWidgetEnabled);
        addWidget(wHealth);

        SpeedWidget wSpeed = new SpeedWidget(cfg.speedX, cfg.speedY);
        wSpeed.setEnabled(cfg.speedWidgetEnabled);
        addWidget(wSpeed);

        ComboWidget wCombo = new ComboWidget(cfg.comboX, cfg.comboY);
        wCombo.setEnabled(cfg.comboWidgetEnabled);
        addWidget(wCombo);

        MainHandWidget wMainHand = new MainHandWidget(cfg.mainHandX, cfg.mainHandY);
        wMainHand.setEnabled(cfg.mainHandWidgetEnabled);
        addWidget(wMainHand);

        InventoryWidget wInventory = new InventoryWidget(cfg.inventoryX, cfg.inventoryY);
        wInventory.setEnabled(cfg.inventoryWidgetEnabled);
        addWidget(wInventory);

        this.crystalHelperWidget = new CrystalHelperWidget(cfg.crystalHelperX, cfg.crystalHelperY);
        this.crystalHelperWidget.setEnabled(cfg.crystalHelperWidgetEnabled);
        addWidget(crystalHelperWidget);

        IpWidget wIp = new IpWidget(cfg.ipX, cfg.ipY);
        wIp.setEnabled(cfg.ipWidgetEnabled);
        addWidget(wIp);

        SystemStatsWidget wSys = new SystemStatsWidget(cfg.systemStatsX, cfg.systemStatsY);
        wSys.setEnabled(cfg.systemStatsWidgetEnabled);
        addWidget(wSys);

        FrametimeGraphWidget wFt = new FrametimeGraphWidget(cfg.frametimeGraphX, cfg.frametimeGraphY);
        wFt.setEnabled(cfg.frametimeGraphWidgetEnabled);
        addWidget(wFt);

        WatermarkWidget wWatermark = new WatermarkWidget(cfg.watermarkX, cfg.watermarkY);
        wWatermark.setEnabled(cfg.watermarkWidgetEnabled);
        addWidget(wWatermark);

        ArrayListWidget wArrayList = new ArrayListWidget(cfg.arrayListX, cfg.arrayListY);
        wArrayList.setEnabled(cfg.arrayListWidgetEnabled);
        addWidget(wArrayList);

        // Scale, opacity and colours are restored here. A null map or a missing name keeps the
        // widget's own default.
        for (DraggableWidget w : widgets) {
            // Style maps are keyed by getName(), so these keys must match the names used in
            // applyConfig and savePositions.
            if (cfg.widgetScales != null && cfg.widgetScales.containsKey(w.getName()))
                w.setScale(cfg.widgetScales.get(w.getName()));
            if (cfg.widgetOpacities != null && cfg.widgetOpacities.containsKey(w.getName()))
                w.setOpacity(cfg.widgetOpacities.get(w.getName()));
            if (cfg.widgetColors != null && cfg.widgetColors.containsKey(w.getName()))
                w.setColor(cfg.widgetColors.get(w.getName()));
            if (cfg.widgetBgColors != null && cfg.widgetBgColors.containsKey(w.getName()))
                w.setBgColor(cfg.widgetBgColors.get(w.getName()));
        }

        // One callback is registered per constructed instance, and it holds this instance.
        HudRenderCallback.EVENT.register(this::onHudRender);
    }

    /**
     * Adds the widget to the draw list and wraps it in a HudWidgetModule registered with the
     * module manager, so every widget is also reachable as a module.
     */
    private void addWidget(DraggableWidget w) {
        widgets.add(w);
        BelladexClient.getInstance().getModuleManager().register(new HudWidgetModule(w));
    }

    /**
     * Button states from the previous rendered frame. A click counts only on a released-to-pressed
     * edge.
     */
    private boolean prevLeftMouse  = false;
    private boolean prevRightMouse = false;

    /**
     * Runs on every HUD render. It records click edges first, then stops early if the option flag
     * checked below is set. Otherwise it resolves the tick delta and draws widgets, notifications
     * and the mining panel, in that order.
     */
    private void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // A missing window or a zero handle means there is nothing to poll, so sampling is skipped
        // and the previous states are kept.
        if (client.method_22683() != null && client.method_22683().method_4490() != 0) {
            long handle = client.method_22683().method_4490();
            boolean leftNow  = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
            boolean rightNow = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
            // A button held across three frames reads true, true, true, but prev is false only on
            // the first, so one click is counted. A press and release that both fall between two
            // frames are missed.
            if (cpsWidget != null) {
                if (leftNow  && !prevLeftMouse)  cpsWidget.addLmbClick();
                if (rightNow && !prevRightMouse) cpsWidget.addRmbClick();
            }
            prevLeftMouse  = leftNow;
            prevRightMouse = rightNow;
        }

        // When this option flag is set the method returns here. Click sampling above has already
        // run, so CPS keeps counting while nothing below is drawn.
        if (client.field_1690.field_1842) return;

        // Find the tick delta getter by signature: float(boolean) first, then float()
        float tDelta = 0f;
        try {
            // The first public method that matches is used. getMethods returns methods in no fixed
            // order, so if several methods match, which one is picked is not fixed.
            for (Method m : tickCounter.getClass().getMethods()) {
                if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == boolean.class && m.getReturnType() == float.class) {
                    tDelta = (float) m.invoke(tickCounter, true);
                    break;
                }
            }
            // A result of exactly 0 from the first search is treated as "not found", so a real
            // delta of 0 also triggers the second search. Any exception leaves tDelta at whatever
            // value it last held.
            if (tDelta == 0f) {
                for (Method m : tickCounter.getClass().getMethods()) {
                    if (m.getParameterCount() == 0 && m.getReturnType() == float.class) {
                        tDelta = (float) m.invoke(tickCounter);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {}

        // While the HUD editor screen is open, widgets are not drawn here. Notifications and the
        // mining panel still are.
        if (!(client.field_1755 instanceof HudEditorScreen)) {
            renderWidgets(context, tDelta);
        }

        // Drawn after the widgets, so notifications appear on top of them.
        NotificationManager.getInstance().render(context, tDelta);

        // The mining panel is drawn last and ignores editorMode and the widget hide check.
        if (BelladexClient.getInstance() != null && BelladexClient.getInstance().getMiningTracker() != null) {
            MiningGoal goal =
                    BelladexClient.getInstance().getMiningTracker().getGoal();
            if (goal.isActive()) {
                int sw = client.method_22683().method_4486();
                int sh = client.method_22683().method_4502();
                renderMiningHud(context, goal, sw, sh, tDelta);
            }
        }
    }

    /**
     * Screen size seen on the last drawn renderWidgets call. -1 means no call has happened yet, so
     * the first frame never re-anchors.
     */
    private int lastSw = -1;
    private int lastSh = -1;

    /**
     * Re-anchors all widgets on a size change, then draws each enabled widget translated and
     * scaled at its clamped position, plus an outline in editor mode.
     */
    public void renderWidgets(class_332 context, float tDelta) {
        class_310 client = class_310.method_1551();

        // Returning here also skips updating lastSw and lastSh. A resize during this time is
        // handled on the next drawn frame, measured against the old size.
        if (client.field_1690.field_1907.method_1434() && !editorMode) {
            return;
        }

        int sw = client.method_22683().method_4486();
        int sh = client.method_22683().method_4502();

        // On resize, keep widgets anchored to the right/bottom edge or the center
        if (lastSw != -1 && (lastSw != sw || lastSh != sh)) {
            // Runs for disabled widgets too, so they keep their anchoring for when they are shown
            // again.
            for (DraggableWidget w : widgets) {
                int ww = (int) (w.getWidth() * w.getScale());
                int wh = (int) (w.getHeight() * w.getScale());

                int oldX = w.getX();
                int oldY = w.getY();
                int newX = oldX;
                int newY = oldY;

                // Anchoring is chosen by the left edge. Example with lastSw 800, sw 1000, ww 50:
                // oldX 700 is over 400, so distFromRight = 800 - 750 = 50 and newX = 1000 - 50 -
                // 50 = 900. oldX 300 is over 266, so the offset is -100 and newX = 400. oldX 200
                // stays at 200.
                if (oldX > lastSw / 2) {
                    int distFromRight = lastSw - (oldX + ww);
                    newX = sw - distFromRight - ww;
                } else if (oldX > lastSw / 3) {
                    float centerOffset = oldX - (lastSw / 2f);
                    newX = (int) ((sw / 2f) + centerOffset);
                }

                // Same rules vertically, using lastSh and the widget's scaled height.
                if (oldY > lastSh / 2) {
                    int distFromBottom = lastSh - (oldY + wh);
                    newY = sh - distFromBottom - wh;
                } else if (oldY > lastSh / 3) {
                    float centerOffset = oldY - (lastSh / 2f);
                    newY = (int) ((sh / 2f) + centerOffset);
                }

                w.setX(newX);
                w.setY(newY);
            }
        }
        lastSw = sw;
        lastSh = sh;

        for (DraggableWidget w : widgets) {
            if (!w.isEnabled()) continue;

            int ww = (int) (w.getWidth() * w.getScale());
            int wh = (int) (w.getHeight() * w.getScale());

            int renderX = w.getX();
            int renderY = w.getY();

            // Example with sw 1000 and ww 50: x 980 becomes min(980, 950) = 950, and x -10 becomes
            // 0. A widget wider than the screen makes sw - ww negative, so the inner max pins it
            // to 0. Outside editor mode the stored X is untouched.
            renderX = Math.max(0, Math.min(renderX, Math.max(0, sw - ww)));
            renderY = Math.max(0, Math.min(renderY, Math.max(0, sh - wh)));

            // Writing the clamp back means a widget dragged off screen snaps inside, and
            // savePositions then stores the clamped values.
            if (editorMode) {
                w.setX(renderX);
                w.setY(renderY);
            }

            // The widget draws in its own coordinates, scaled from its top-left corner. popMatrix
            // restores the transform so the next widget is unaffected.
            context.method_51448().pushMatrix();
            context.method_51448().translate((float) renderX, (float) renderY);
            context.method_51448().scale(w.getScale(), w.getScale());
            w.render(context, tDelta);
            context.method_51448().popMatrix();

            // The outline sits one pixel outside the scaled box and is drawn as four one-pixel
            // rectangles. It uses one colour while the widget is being dragged and another
            // otherwise.
            if (editorMode) {
                int bx = renderX - 1;
                int by = renderY - 1;
                int bw = (int) (w.getWidth()  * w.getScale()) + 2;
                int bh = (int) (w.getHeight() * w.getScale()) + 2;
                int col = w.isDragging() ? 0xFFFFFF00 : 0x80FFFFFF;
                context.method_25294(bx, by, bx + bw, by + 1, col);
                context.method_25294(bx, by + bh - 1, bx + bw, by + bh, col);
                context.method_25294(bx, by + 1, bx + 1, by + bh - 1, col);
                context.method_25294(bx + bw - 1, by + 1, bx + bw, by + bh - 1, col);
            }
        }
    }

    /**
     * Draws a fixed 160 by 42 panel inset 4 pixels from the bottom-right corner. It does not take
     * part in widget positioning or clamping.
     */
    private void renderMiningHud(net.minecraft.class_332 ctx, MiningGoal goal,
                                   int sw, int sh, float delta) {

        int w = 160, h = 42;
        int x = sw - w - 4;
        int y = sh - h - 4;

        ctx.method_25294(x, y, x + w, y + h, 0xDD0D0D0D);
        // A 2-pixel accent strip along the panel's top edge.
        ctx.method_25294(x, y, x + w, y + 2, 0xFF8A2BE2);

        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();

        String title = goal.getTargetBlock().icon + " Mining Goal";
        ctx.method_25303(mc.field_1772, title, x + 6, y + 5, 0xFF8A2BE2);

        String prog = goal.getCurrentAmount() + " / " + goal.getTargetAmount()
                + " " + goal.getTargetBlock().label;
        ctx.method_25303(mc.field_1772, prog, x + 6, y + 16, 0xFFFFFFFF);

        // The bar is 148 pixels wide. A progress of 0.5 fills 74 pixels, and progress above 1 is
        // capped at the full 148. Once progress reaches 1, the fill switches from the block's
        // colour to a fixed colour.
        int barW = w - 12;
        ctx.method_25294(x + 6, y + 29, x + 6 + barW, y + 37, 0xFF222222);
        int fill = (int)(barW * Math.min(1f, goal.getProgress()));
        ctx.method_25294(x + 6, y + 29, x + 6 + fill, y + 37,
                goal.getProgress() >= 1f ? 0xFF44CC66 : goal.getTargetBlock().color);
    }

    /**
     * Updates the existing widgets in place and creates none. A widget whose name matches no case
     * keeps its position and enabled state but still receives the style maps.
     */
    public void applyConfig(ClientConfig cfg) {
        for (DraggableWidget w : widgets) {
            switch (w.getName()) {
                case "FPS" -> { w.setX(cfg.fpsX); w.setY(cfg.fpsY); w.setEnabled(cfg.fpsWidgetEnabled); }
                case "Ping" -> { w.setX(cfg.pingX); w.setY(cfg.pingY); w.setEnabled(cfg.pingWidgetEnabled); }
                case "CPS" -> { w.setX(cfg.cpsX); w.setY(cfg.cpsY); w.setEnabled(cfg.cpsWidgetEnabled); }
                case "Coords" -> { w.setX(cfg.coordsX); w.setY(cfg.coordsY); w.setEnabled(cfg.coordsWidgetEnabled); }
                case "BPS" -> { w.setX(cfg.bpsX); w.setY(cfg.bpsY); w.setEnabled(cfg.bpsWidgetEnabled); }
                case "Direction" -> { w.setX(cfg.directionX); w.setY(cfg.directionY); w.setEnabled(cfg.directionWidgetEnabled); }
                case "Clock" -> { w.setX(cfg.clockX); w.setY(cfg.clockY); w.setEnabled(cfg.clockWidgetEnabled); }
                case "Compass" -> { w.setX(cfg.compassX); w.setY(cfg.compassY); w.setEnabled(cfg.compassWidgetEnabled); }
                case "Keystrokes" -> { w.setX(cfg.keystrokesX); w.setY(cfg.keystrokesY); w.setEnabled(cfg.keystrokesWidgetEnabled); }
                case "Armor" -> { w.setX(cfg.armorX); w.setY(cfg.armorY); w.setEnabled(cfg.armorWidgetEnabled); }
                case "Potions" -> { w.setX(cfg.potionX); w.setY(cfg.potionY); w.setEnabled(cfg.potionWidgetEnabled); }
                case "TargetHUD" -> { w.setX(cfg.targetHudX); w.setY(cfg.targetHudY); w.setEnabled(cfg.targetHudWidgetEnabled); }
                case "Biome Announcer" -> { w.setX(cfg.biomeAnnouncerX); w.setY(cfg.biomeAnnouncerY); w.setEnabled(cfg.biomeAnnouncerWidgetEnabled); }
                case "Health" -> { w.setX(cfg.healthX); w.setY(cfg.healthY); w.setEnabled(cfg.healthWidgetEnabled); }
                case "Speed" -> { w.setX(cfg.speedX); w.setY(cfg.speedY); w.setEnabled(cfg.speedWidgetEnabled); }
                case "Combo" -> { w.setX(cfg.comboX); w.setY(cfg.comboY); w.setEnabled(cfg.comboWidgetEnabled); }
                case "Main Hand" -> { w.setX(cfg.mainHandX); w.setY(cfg.mainHandY); w.setEnabled(cfg.mainHandWidgetEnabled); }
                case "Inventory" -> { w.setX(cfg.inventoryX); w.setY(cfg.inventoryY); w.setEnabled(cfg.inventoryWidgetEnabled); }
                case "Scoreboard" -> { w.setX(cfg.scoreboardX); w.setY(cfg.scoreboardY); w.setEnabled(cfg.scoreboardWidgetEnabled); }
                case "Bossbar" -> { w.setX(cfg.bossbarX); w.setY(cfg.bossbarY); w.setEnabled(cfg.bossbarWidgetEnabled); }
                case "Crystal Helper" -> { w.setX(cfg.crystalHelperX); w.setY(cfg.crystalHelperY); w.setEnabled(cfg.crystalHelperWidgetEnabled); }
                case "IP" -> { w.setX(cfg.ipX); w.setY(cfg.ipY); w.setEnabled(cfg.ipWidgetEnabled); }
                case "SystemStats" -> { w.setX(cfg.systemStatsX); w.setY(cfg.systemStatsY); w.setEnabled(cfg.systemStatsWidgetEnabled); }
                case "FrametimeGraph" -> { w.setX(cfg.frametimeGraphX); w.setY(cfg.frametimeGraphY); w.setEnabled(cfg.frametimeGraphWidgetEnabled); }
                case "Watermark" -> { w.setX(cfg.watermarkX); w.setY(cfg.watermarkY); w.setEnabled(cfg.watermarkWidgetEnabled); }
                case "ArrayList" -> { w.setX(cfg.arrayListX); w.setY(cfg.arrayListY); w.setEnabled(cfg.arrayListWidgetEnabled); }
            }
            // A key missing from a map leaves the widget's current value, which is not necessarily
            // its default.
            if (cfg.widgetScales != null && cfg.widgetScales.containsKey(w.getName()))
                w.setScale(cfg.widgetScales.get(w.getName()));
            if (cfg.widgetOpacities != null && cfg.widgetOpacities.containsKey(w.getName()))
                w.setOpacity(cfg.widgetOpacities.get(w.getName()));
            if (cfg.widgetColors != null && cfg.widgetColors.containsKey(w.getName()))
                w.setColor(cfg.widgetColors.get(w.getName()));
            if (cfg.widgetBgColors != null && cfg.widgetBgColors.containsKey(w.getName()))
                w.setBgColor(cfg.widgetBgColors.get(w.getName()));
        }
    }

    /**
     * Copies each widget's position into the config. The enabled flag is written only for Crystal
     * Helper, IP, SystemStats, FrametimeGraph, Watermark and ArrayList. Style values are stored
     * for every widget, with null maps created first.
     */
    public void savePositions() {
        ClientConfig cfg = BelladexClient.getInstance().getConfigManager().getConfig();
        for (DraggableWidget w : widgets) {
            switch (w.getName()) {
                case "FPS" -> { cfg.fpsX = w.getX(); cfg.fpsY = w.getY(); }
                case "Ping" -> { cfg.pingX = w.getX(); cfg.pingY = w.getY(); }
                case "CPS" -> { cfg.cpsX = w.getX(); cfg.cpsY = w.getY(); }
                case "Coords" -> { cfg.coordsX = w.getX(); cfg.coordsY = w.getY(); }
                case "BPS" -> { cfg.bpsX = w.getX(); cfg.bpsY = w.getY(); }
                case "Direction" -> { cfg.directionX = w.getX(); cfg.directionY = w.getY(); }
                case "Clock" -> { cfg.clockX = w.getX(); cfg.clockY = w.getY(); }
                case "Compass" -> { cfg.compassX = w.getX(); cfg.compassY = w.getY(); }
                case "Keystrokes" -> { cfg.keystrokesX = w.getX(); cfg.keystrokesY = w.getY(); }
                case "Armor" -> { cfg.armorX = w.getX(); cfg.armorY = w.getY(); }
                case "Potions" -> { cfg.potionX = w.getX(); cfg.potionY = w.getY(); }
                case "TargetHUD" -> { cfg.targetHudX = w.getX(); cfg.targetHudY = w.getY(); }
                case "Biome Announcer" -> { cfg.biomeAnnouncerX = w.getX(); cfg.biomeAnnouncerY = w.getY(); }
                case "Health" -> { cfg.healthX = w.getX(); cfg.healthY = w.getY(); }
                case "Speed" -> { cfg.speedX = w.getX(); cfg.speedY = w.getY(); }
                case "Combo" -> { cfg.comboX = w.getX(); cfg.comboY = w.getY(); }
                case "Main Hand" -> { cfg.mainHandX = w.getX(); cfg.mainHandY = w.getY(); }
                case "Inventory" -> { cfg.inventoryX = w.getX(); cfg.inventoryY = w.getY(); }
                case "Scoreboard" -> { cfg.scoreboardX = w.getX(); cfg.scoreboardY = w.getY(); }
                case "Bossbar" -> { cfg.bossbarX = w.getX(); cfg.bossbarY = w.getY(); }
                case "Crystal Helper" -> { cfg.crystalHelperX = w.getX(); cfg.crystalHelperY = w.getY(); cfg.crystalHelperWidgetEnabled = w.isEnabled(); }
                case "IP" -> { cfg.ipX = w.getX(); cfg.ipY = w.getY(); cfg.ipWidgetEnabled = w.isEnabled(); }
                case "SystemStats" -> { cfg.systemStatsX = w.getX(); cfg.systemStatsY = w.getY(); cfg.systemStatsWidgetEnabled = w.isEnabled(); }
                case "FrametimeGraph" -> { cfg.frametimeGraphX = w.getX(); cfg.frametimeGraphY = w.getY(); cfg.frametimeGraphWidgetEnabled = w.isEnabled(); }
                case "Watermark" -> { cfg.watermarkX = w.getX(); cfg.watermarkY = w.getY(); cfg.watermarkWidgetEnabled = w.isEnabled(); }
                case "ArrayList" -> { cfg.arrayListX = w.getX(); cfg.arrayListY = w.getY(); cfg.arrayListWidgetEnabled = w.isEnabled(); }
            }
            if (cfg.widgetScales == null) cfg.widgetScales = new HashMap<>();
            cfg.widgetScales.put(w.getName(), w.getScale());
            if (cfg.widgetOpacities == null) cfg.widgetOpacities = new HashMap<>();
            cfg.widgetOpacities.put(w.getName(), w.getOpacity());
            if (cfg.widgetColors == null) cfg.widgetColors = new HashMap<>();
            cfg.widgetColors.put(w.getName(), w.getColor());
            if (cfg.widgetBgColors == null) cfg.widgetBgColors = new HashMap<>();
            cfg.widgetBgColors.put(w.getName(), w.getBgColor());
        }
        // Saves once, after every widget has been written into the config.
        BelladexClient.getInstance().getConfigManager().save();
    }

    /**
     * Returns the last constructed instance, or null before one exists.
     */
    public static HudManager getInstance() { return instance; }

    /**
     * Returns the live list, so changes made by a caller alter what is drawn and in which order.
     */
    public List<DraggableWidget> getWidgets() { return widgets; }

    public boolean isEditorMode() { return editorMode; }
    /**
     * Read by renderWidgets on each frame, so a change takes effect on the next render.
     */
    public void setEditorMode(boolean editorMode) { this.editorMode = editorMode; }
}
