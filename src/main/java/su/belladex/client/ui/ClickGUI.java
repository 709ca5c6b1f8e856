/*
 * Lays out and draws the module panel, and turns mouse and keyboard input into module and setting
 * changes. geom() turns the window size into panel bounds, and rows() turns the current tab, the
 * expanded cards and the scroll into a list of positioned rows. Both are redone before drawing and
 * inside the click and wheel handlers, so hit tests match what is on screen. Four pieces of input
 * state steer mouse and key events: key capture, text entry, slider drag and colour-picker focus.
 * Each is checked before the default handling. Edits are pushed through changed(), and removing
 * the screen saves the whole config.
 */
package su.belladex.client.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.BelladexClient;
import su.belladex.client.macros.MacroScreen;
import su.belladex.client.mining.MiningGoalScreen;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.modules.legit.AutoCommand;
import su.belladex.client.modules.legit.CustomCrosshair;
import su.belladex.client.modules.legit.CustomTheme;
import su.belladex.client.modules.legit.GeneralSettingsModule;
import su.belladex.client.modules.legit.GlassGUI;
import su.belladex.client.modules.legit.MainMenuConfigModule;
import su.belladex.client.modules.legit.ViewModel;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.ColorSetting;
import su.belladex.client.settings.KeybindSetting;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.Setting;
import su.belladex.client.settings.SliderSetting;
import su.belladex.client.settings.StringSetting;
import su.belladex.client.utils.DeveloperModeState;
import su.belladex.client.utils.ModernFont;
import su.belladex.client.vetro.VetroGuard;

/**
 * Main screen: category tabs on the left, module cards on the right (left click toggles, right
 * click or the arrow opens the settings), links to the other screens in the bottom bar. One
 * instance is reused for every opening, so tab, scroll and expanded cards persist.
 */
public class ClickGUI extends class_437 {
    /**
     * SIDE is the tab column width, HEADER_H a card's height, ROW_H and SLIDER_H the heights of a
     * plain and a slider setting row, and PICKER_W the colour picker width, all in pixels.
     */
    private static final int SIDE = 110, HEADER_H = 28, ROW_H = 16, SLIDER_H = 24, PICKER_W = 160;
    private static final int MUTED = 0xFF888899, TEXT = 0xFFFFFFFF;

    /**
     * Starts on the first constant, VISUAL; a later tab change also resets scroll to 0.
     */
    private ModuleCategory category = ModuleCategory.values()[0];
    /**
     * scroll is how many pixels the list is moved up. contentH is the full list height, refreshed
     * by every rows() call, and clampScroll uses it to bound scroll.
     */
    private int scroll = 0, contentH = 0;
    /**
     * Keyed by object identity, so each module or setting object gets its own entry whatever its
     * equals method does.
     */
    private final Set<AbstractModule> expanded = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * One picker per colour setting, made on first need and then kept, so its state lasts as long
     * as this screen object.
     */
    private final Map<ColorSetting, ColorPickerWidget> pickers = new IdentityHashMap<>();
    /**
     * Holds one wrapper per AutoCommand slot, so the object stored in typing stays the same from
     * frame to frame.
     */
    private final Map<AutoCommand.CommandEntry, StringSetting> commandFields = new IdentityHashMap<>();

    // Input state: at most one of each at a time
    private KeybindSetting binding;
    /**
     * The module whose bind is being captured; changed() is called for it once a key arrives.
     */
    private AbstractModule bindingMod;
    private StringSetting typing;
    /**
     * typing is the text field receiving keys and characters; typingMod is its module, committed
     * through changed() when typing stops.
     */
    private AbstractModule typingMod;
    private SliderSetting dragSlider;
    private AbstractModule dragMod;
    /**
     * Track left edge and width saved at press time, so drag updates map mouse x the same way as
     * the first click.
     */
    private int dragX, dragW;
    /**
     * The picker that last accepted a click; it then gets drags, releases, keys and characters
     * until the next click elsewhere.
     */
    private ColorPickerWidget activePicker;

    // Layout, recomputed from the window size by geom()
    private int px, py, pw, ph, cx, cw, top, bottom;

    /** One row of the right-hand list: a module card (set == null) or one of its settings. */
    private record Row(AbstractModule mod, Setting set, int y, int h) {}

    public ClickGUI() {
        super(class_2561.method_43470("ClickGUI"));
    }

    @Override
    protected void method_25426() {
        // Runs on every opening and resize; only leftover input state is cleared.
        stopTyping();
        // Capture and drag have nothing pending to commit, so unlike typing they are simply
        // dropped.
        binding = null;
        dragSlider = null;
        // geom must come first because clampScroll lays out rows from top and bottom.
        geom();
        clampScroll();
    }

    private void geom() {
        // The panel is at most 620x360 with a 10 px margin on each side. For example, a 400x300
        // window gives pw 380, ph 280, px 10, py 10, cx 130 and cw 250.
        pw = Math.min(620, field_22789 - 20);
        ph = Math.min(360, field_22790 - 20);
        px = (field_22789 - pw) / 2;
        py = (field_22790 - ph) / 2;
        cx = px + SIDE + 10;
        cw = pw - SIDE - 20;
        // The list starts 14 px lower while VetroGuard reports a lock, so the notice drawn at py +
        // 32 stays clear. It ends 34 px above the panel bottom, above the link bar.
        top = py + 36 + (VetroGuard.isLocked() ? 14 : 0);
        bottom = py + ph - 34;
    }

    private int accent() {
        CustomTheme t = CustomTheme.getInstance();
        // Alpha is cleared so callers OR in their own: 0xFF000000 | acc for solid colour,
        // 0x44000000 | acc for the tab tint. Without a CustomTheme instance a fixed default colour
        // is used.
        return t != null ? (t.getThemeColor() & 0xFFFFFF) : 0x00A2FF;
    }

    private List<AbstractModule> modules() {
        return BelladexClient.getInstance().getModuleManager().getModulesInCategory(category);
    }

    /** The module's own bind: AbstractModule adds it as the first setting, named "Keybind". */
    private static KeybindSetting moduleBind(AbstractModule mod) {
        List<Setting> s = mod.getSettings();
        // Returns null unless the first setting is a KeybindSetting named "Keybind"; the card then
        // draws no bind badge and clicks skip that hit test.
        return !s.isEmpty() && s.get(0) instanceof KeybindSetting k && k.getName().equals("Keybind") ? k : null;
    }

    /**
     * Settings shown under a card: not the bind (it sits on the card) nor the crosshair grid data;
     * AutoCommand's slot commands after each slot's interval.
     */
    private List<Setting> visible(AbstractModule mod) {
        List<Setting> out = new ArrayList<>();
        KeybindSetting bind = moduleBind(mod);
        for (Setting s : mod.getSettings()) {
            if (s == bind) continue;
            if (mod instanceof CustomCrosshair cc && (s == cc.gridData || s == cc.targetGridData)) continue;
            // Any other setting type is left out, since renderSetting and clickSetting handle only
            // these six.
            if (s instanceof BooleanSetting || s instanceof SliderSetting || s instanceof ModeSetting
                    || s instanceof ColorSetting || s instanceof StringSetting || s instanceof KeybindSetting) out.add(s);
            // Checked for every setting, whether or not it was added above, so a slot's command
            // row follows its interval even when the interval itself is hidden.
            if (mod instanceof AutoCommand ac)
                for (AutoCommand.CommandEntry e : ac.entries) if (s == e.interval) out.add(commandField(e));
        }
        return out;
    }

    /** A text entry for an AutoCommand slot's command, which is a plain field, not a setting. */
    private StringSetting commandField(AutoCommand.CommandEntry e) {
        // The wrapper reads and writes the entry's command directly and maps null to an empty
        // string, so entries are never copied into a separate setting.
        return commandFields.computeIfAbsent(e, k -> new StringSetting(k.id, "") {
            @Override public String getValue() { return k.command != null ? k.command : ""; }
            @Override public void setValue(String value) { k.command = value != null ? value : ""; }
            @Override public void reset() { k.command = ""; }
        });
    }

    /**
     * Created at 0,0; renderSetting and clickSetting move it under its row before each use.
     */
    private ColorPickerWidget picker(ColorSetting s) {
        return pickers.computeIfAbsent(s, k -> {
            ColorPickerWidget p = new ColorPickerWidget(0, 0, PICKER_W, 50);
            p.setTarget(k);
            return p;
        });
    }

    private int rowHeight(Setting s) {
        if (s instanceof SliderSetting) return SLIDER_H;
        // An open colour row is the label line plus the picker plus 2 px; a picker with total
        // height 80 gives 16 + 80 + 2 = 98.
        if (s instanceof ColorSetting c && c.isExpanded()) return ROW_H + picker(c).getTotalHeight() + 2;
        return ROW_H;
    }

    /** Lays out the list for the current tab and scroll; render and input both use it. */
    private List<Row> rows() {
        List<Row> out = new ArrayList<>();
        // Rows start at top minus scroll, so scrolled-off rows get y values above top. Each card
        // takes HEADER_H plus a 2 px gap, and an open card adds 4 px after its settings. Example:
        // an open card with one switch and one slider, then a closed card, gives 30 + 16 + 24 + 4
        // + 30 = 104.
        int y = top - scroll;
        for (AbstractModule mod : modules()) {
            out.add(new Row(mod, null, y, HEADER_H));
            y += HEADER_H + 2;
            if (expanded.contains(mod)) {
                for (Setting s : visible(mod)) {
                    int h = rowHeight(s);
                    out.add(new Row(mod, s, y, h));
                    y += h;
                }
                y += 4;
            }
        }
        // scroll is added back so contentH is the same at any scroll position.
        contentH = y + scroll - top;
        return out;
    }

    private void clampScroll() {
        // rows() is called here only to refresh contentH.
        rows();
        // Limits scroll to 0 through contentH minus the visible height; contentH 500 with a 290 px
        // view allows 0 to 210. A list shorter than the view gives a negative upper bound, which
        // max(0, …) turns into 0.
        scroll = Math.max(0, Math.min(scroll, contentH - (bottom - top)));
    }

    // Card geometry, right to left: switch, bind badge, Edit badge
    private int switchX() { return cx + cw - 38; }
    /**
     * Shows "..." while this bind is awaiting a key, so the badge width, and with it every badge
     * to its left, changes during capture.
     */
    private String bindText(KeybindSetting k) { return "[" + (binding == k ? "..." : keyName(k.getKey())) + "]"; }
    private int bindX(KeybindSetting k) { return switchX() - 6 - bindW(k); }
    private int bindW(KeybindSetting k) { return ModernFont.getWidth(bindText(k)) + 8; }
    private int editW() { return ModernFont.getWidth("Edit") + 10; }
    private static boolean hasEdit(AbstractModule mod) {
        // The crosshair card shows Edit only while SHOW_EDIT_BUTTON is true; ViewModel always
        // shows it.
        return (mod instanceof CustomCrosshair && CustomCrosshair.SHOW_EDIT_BUTTON) || mod instanceof ViewModel;
    }

    private List<String> links() {
        List<String> l = new ArrayList<>(List.of("HUD Editor", "Configs", "Macros", "Mining Goal"));
        // The Developer link shows only from unlock stage 3 on. List order fixes both where links
        // are drawn and where clicks land.
        if (DeveloperModeState.unlockStage >= 3) l.add("Developer");
        return l;
    }

    private static boolean in(double mx, double my, int x, int y, int w, int h) {
        // Edges are inclusive, so a box of width w covers w + 1 pixel columns.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        geom();
        // Redone every frame, so a window resize or a list that grew after a picker opened is in
        // place before drawing.
        clampScroll();
        int acc = accent();
        ctx.method_25294(0, 0, field_22789, field_22790, GlassGUI.isActive() ? GlassGUI.getInstance().getBackgroundColor() : 0x88000000);

        SeasonalThemeManager.fillRoundedRect(ctx, px, py, pw, ph, 10, 0xEE0D0D14);
        SeasonalThemeManager.fillRoundedRect(ctx, px + 1, py + 1, pw - 2, ph - 2, 9, 0xFF15151D);
        ctx.method_25294(px + SIDE, py + 8, px + SIDE + 1, py + ph - 8, 0xFF2A2A3A);
        ModernFont.draw(ctx, BelladexClient.MOD_NAME, px + 12, py + 14, 0xFF000000 | acc);

        // Tabs
        ModuleCategory[] cats = ModuleCategory.values();
        for (int i = 0; i < cats.length; i++) {
            // Tabs are 18 px tall on a 22 px step; the click handler uses the same numbers, so
            // both must change together.
            int ty = py + 40 + i * 22;
            boolean sel = cats[i] == category, hov = in(mouseX, mouseY, px + 6, ty, SIDE - 12, 18);
            if (sel || hov) SeasonalThemeManager.fillRoundedRect(ctx, px + 6, ty, SIDE - 12, 18, 4, sel ? 0x44000000 | acc : 0xFF22222E);
            if (sel) ctx.method_25294(px + 6, ty + 3, px + 8, ty + 15, 0xFF000000 | acc);
            ModernFont.draw(ctx, cats[i].getDisplayName(), px + 14, ty + 5, sel ? TEXT : 0xFFAAAAAA);
        }

        // Header: tab name, close box, lock notice
        ModernFont.draw(ctx, category.getDisplayName(), cx, py + 14, TEXT);
        int closeX = px + pw - 26, closeY = py + 10;
        boolean closeHov = in(mouseX, mouseY, closeX, closeY, 16, 16);
        SeasonalThemeManager.fillRoundedRect(ctx, closeX, closeY, 16, 16, 4, closeHov ? 0xFFEE4444 : 0xFF282832);
        ModernFont.drawCentered(ctx, "✕", closeX + 8, closeY + 4, closeHov ? TEXT : 0xFFAAAAAA);
        if (VetroGuard.isLocked())
            ModernFont.draw(ctx, fit("⚠ " + VetroGuard.getReason(), cw), cx, py + 32, 0xFFFF5555);

        // Module list
        ctx.method_44379(cx - 2, top, cx + cw + 2, bottom);
        for (Row r : rows()) {
            // Rows entirely outside the view are skipped; partly visible ones are drawn and
            // clipped.
            if (r.y() + r.h() < top || r.y() > bottom) continue;
            if (r.set() == null) renderCard(ctx, r, mouseX, mouseY, acc);
            else renderSetting(ctx, r, mouseX, mouseY, delta, acc);
        }
        ctx.method_44380();
        if (contentH > bottom - top) {
            // Scrollbar
            int barH = Math.max(20, (bottom - top) * (bottom - top) / contentH);
            int barY = top + (bottom - top - barH) * scroll / Math.max(1, contentH - (bottom - top));
            ctx.method_25294(cx + cw + 4, barY, cx + cw + 6, barY + barH, 0x88FFFFFF);
        }

        // Bottom bar: the screens nothing else opens
        int bx = px + 10, by = py + ph - 28;
        for (String l : links()) {
            // Each link is its text width plus 16 px, with a 6 px gap; the click handler repeats
            // this walk to find the link under the mouse.
            int w = ModernFont.getWidth(l) + 16;
            boolean hov = in(mouseX, mouseY, bx, by, w, 20);
            SeasonalThemeManager.fillRoundedRect(ctx, bx, by, w, 20, 4, hov ? 0xFF2A2A35 : 0xFF181822);
            SeasonalThemeManager.drawRoundedRectBorder(ctx, bx, by, w, 20, 4, 1f, hov ? 0xFF000000 | acc : 0xFF333340);
            ModernFont.draw(ctx, l, bx + 8, by + 6, TEXT);
            bx += w + 6;
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void renderCard(class_332 ctx, Row r, int mx, int my, int acc) {
        AbstractModule mod = r.mod();
        int y = r.y();
        boolean hov = in(mx, my, cx, y, cw, HEADER_H);
        // Badges are placed right to left from the switch, and right shrinks past each one, so the
        // name and description are trimmed to the space left over.
        SeasonalThemeManager.fillRoundedRect(ctx, cx, y, cw, HEADER_H, 6, hov ? 0xFF22222C : 0xFF1A1A22);
        if (mod.isEnabled()) ctx.method_25294(cx, y + 6, cx + 2, y + HEADER_H - 6, 0xFF000000 | acc);

        // The arrow shows only when the card has settings to open.
        if (!visible(mod).isEmpty())
            ModernFont.draw(ctx, expanded.contains(mod) ? "▾" : "▸", cx + 5, y + 10, MUTED);

        int right = switchX() - 6;
        KeybindSetting bind = moduleBind(mod);
        if (bind != null) {
            int bx = bindX(bind);
            SeasonalThemeManager.fillRoundedRect(ctx, bx, y + 8, bindW(bind), 12, 3, binding == bind ? 0xFF000000 | acc : 0xFF2A2A35);
            ModernFont.draw(ctx, bindText(bind), bx + 4, y + 10, TEXT);
            right = bx - 6;
        }
        if (hasEdit(mod)) {
            int ex = right - editW();
            SeasonalThemeManager.fillRoundedRect(ctx, ex, y + 8, editW(), 12, 3, in(mx, my, ex, y + 8, editW(), 12) ? 0xFF3A3A4A : 0xFF2A2A35);
            ModernFont.draw(ctx, "Edit", ex + 5, y + 10, 0xFF000000 | acc);
            right = ex - 6;
        }
        // 18 is subtracted because the text starts 16 px in, keeping a small gap before the first
        // badge.
        ModernFont.draw(ctx, fit(mod.getName(), right - cx - 18), cx + 16, y + 5, mod.isEnabled() ? TEXT : 0xFFAAAAAA);
        ModernFont.draw(ctx, fit(mod.getDescription(), right - cx - 18), cx + 16, y + 16, MUTED);
        drawSwitch(ctx, switchX(), y + 7, 28, 14, mod.isEnabled(), acc);
    }

    private void renderSetting(class_332 ctx, Row r, int mx, int my, float delta, int acc) {
        Setting s = r.set();
        int x = cx + 16, w = cw - 26, y = r.y();
        ModernFont.draw(ctx, s.getName(), x, y + 4, 0xFFCCCCDD);
        if (s instanceof BooleanSetting b) {
            drawSwitch(ctx, x + w - 22, y + 3, 22, 10, b.getValue(), acc);
        } else if (s instanceof SliderSetting sl) {
            String v = fmt(sl);
            ModernFont.draw(ctx, v, x + w - ModernFont.getWidth(v), y + 4, TEXT);
            float range = sl.getMax() - sl.getMin();
            // t is the value's fraction of the range; an empty range gives 0 instead of dividing
            // by zero. Min 0, max 10, value 2.5 gives t 0.25, so the fill reaches a quarter of w.
            float t = range > 0 ? (sl.getValue() - sl.getMin()) / range : 0;
            ctx.method_25294(x, y + 16, x + w, y + 18, 0xFF2A2A35);
            ctx.method_25294(x, y + 16, x + (int) (w * t), y + 18, 0xFF000000 | acc);
            // The knob is 3 px wide and centred on the fill's end.
            ctx.method_25294(x + (int) (w * t) - 1, y + 14, x + (int) (w * t) + 2, y + 20, TEXT);
        } else if (s instanceof ModeSetting m) {
            String v = "< " + m.getValue() + " >";
            ModernFont.draw(ctx, v, x + w - ModernFont.getWidth(v), y + 4, 0xFF000000 | acc);
        } else if (s instanceof ColorSetting c) {
            SeasonalThemeManager.fillRoundedRect(ctx, x + w - 22, y + 3, 22, 10, 3, 0xFF000000 | c.getColor());
            SeasonalThemeManager.drawRoundedRectBorder(ctx, x + w - 22, y + 3, 22, 10, 3, 1f, c.isExpanded() ? 0xFF000000 | acc : 0xFF555566);
            if (c.isExpanded()) {
                ColorPickerWidget p = picker(c);
                // The picker is moved under the label line every frame; clickSetting moves it the
                // same way before passing it a click.
                p.setPosition(x, y + ROW_H);
                p.render(ctx, mx, my, delta);
            }
        } else if (s instanceof StringSetting str) {
            // The text box runs from the middle of the card to the right edge of the setting area.
            int fx = cx + cw / 2, fw = x + w - fx;
            boolean active = typing == str;
            SeasonalThemeManager.fillRoundedRect(ctx, fx, y + 1, fw, 14, 3, active ? 0xFF2A2A35 : 0xFF181822);
            if (active) SeasonalThemeManager.drawRoundedRectBorder(ctx, fx, y + 1, fw, 14, 3, 1f, 0xFF000000 | acc);
            String v = str.getValue();
            // The cursor mark shows during the first half of each second, giving a blink.
            if (active && System.currentTimeMillis() % 1000 < 500) {
                int c = str.getCursorPos();
                v = v.substring(0, c) + "|" + v.substring(c);
            }
            ModernFont.draw(ctx, fit(v, fw - 8), fx + 4, y + 4, TEXT);
        } else if (s instanceof KeybindSetting k) {
            String v = bindText(k);
            ModernFont.draw(ctx, v, x + w - ModernFont.getWidth(v), y + 4, binding == k ? 0xFF000000 | acc : TEXT);
        }
    }

    private void drawSwitch(class_332 ctx, int x, int y, int w, int h, boolean on, int acc) {
        // The knob is a square h - 4 px wide, inset 2 px, on the right when on; a 28x14 switch
        // puts a 10 px knob at x + 16.
        SeasonalThemeManager.fillRoundedRect(ctx, x, y, w, h, h / 2, on ? 0xFF000000 | acc : 0xFF3A3A4A);
        int knob = h - 4;
        SeasonalThemeManager.fillRoundedRect(ctx, on ? x + w - knob - 2 : x + 2, y + 2, knob, knob, knob / 2, TEXT);
    }

    private static String fit(String s, int w) {
        if (s == null) return "";
        // Characters are dropped from the end until the text plus an ellipsis fits; if nothing
        // fits, only the ellipsis is returned.
        if (ModernFont.getWidth(s) <= w) return s;
        while (!s.isEmpty() && ModernFont.getWidth(s + "…") > w) s = s.substring(0, s.length() - 1);
        return s + "…";
    }

    private static String fmt(SliderSetting s) {
        float step = s.getStep();
        // Whole-number steps show as integers, steps of 0.1 or more with one decimal, smaller
        // steps with two. ROOT locale keeps a dot as the separator: step 0.05 and value 0.25 give
        // "0.25".
        if (step >= 1 && step == (int) step) return String.valueOf(Math.round(s.getValue()));
        return String.format(java.util.Locale.ROOT, step >= 0.1f ? "%.1f" : "%.2f", s.getValue());
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mx = click.comp_4798(), my = click.comp_4799();
        int button = click.method_74245();
        // Hit tests below use px, py and the list bounds, so the layout is refreshed before any of
        // them.
        geom();
        // A click while waiting for a key cancels the capture, as in MacroScreen
        if (binding != null) { binding = null; return true; }
        stopTyping();
        // A far-off click is how the picker drops its hex focus
        if (activePicker != null) { activePicker.mouseClicked(-10000, -10000, 0); activePicker = null; }

        // Same box as the close button drawn in render.
        if (in(mx, my, px + pw - 26, py + 10, 16, 16)) { method_25419(); return true; }

        ModuleCategory[] cats = ModuleCategory.values();
        for (int i = 0; i < cats.length; i++) {
            if (in(mx, my, px + 6, py + 40 + i * 22, SIDE - 12, 18)) {
                // Scroll resets only on a real tab change; clicking the open tab keeps it.
                if (category != cats[i]) { category = cats[i]; scroll = 0; }
                return true;
            }
        }

        int bx = px + 10, by = py + ph - 28;
        for (String l : links()) {
            int w = ModernFont.getWidth(l) + 16;
            if (in(mx, my, bx, by, w, 20)) { openLink(l); return true; }
            bx += w + 6;
        }

        if (mx >= cx && mx <= cx + cw && my >= top && my <= bottom) {
            for (Row r : rows()) {
                // A row is matched by y alone, and edges are inclusive, so a pixel on the border
                // between two rows goes to the earlier one.
                if (my < r.y() || my > r.y() + r.h()) continue;
                if (r.set() == null) clickCard(r, mx, my, button);
                else clickSetting(r, mx, my, button);
                return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    private void openLink(String l) {
        // Labels must match the strings in links() exactly; an unknown label does nothing.
        switch (l) {
            case "HUD Editor" -> open(new HudEditorScreen());
            case "Configs" -> open(new ConfigManagerScreen(this));
            case "Macros" -> open(new MacroScreen(this));
            case "Mining Goal" -> open(new MiningGoalScreen(this));
            case "Developer" -> open(new DeveloperScreen());
            default -> { }
        }
    }

    private void open(class_437 screen) {
        field_22787.method_1507(screen);
    }

    /**
     * Hit order: the left 16 px strip, then the bind badge, then Edit, then the rest of the card
     * by mouse button. Hit boxes are 16 px tall at y + 6, a little larger than the drawn 12 px
     * badges.
     */
    private void clickCard(Row r, double mx, double my, int button) {
        AbstractModule mod = r.mod();
        int y = r.y();
        if (mx < cx + 16 && !visible(mod).isEmpty()) { toggleExpanded(mod); return; }
        int right = switchX() - 6;
        KeybindSetting bind = moduleBind(mod);
        if (bind != null) {
            if (in(mx, my, bindX(bind), y + 6, bindW(bind), 16)) { startBinding(bind, mod); return; }
            right = bindX(bind) - 6;
        }
        if (hasEdit(mod) && in(mx, my, right - editW(), y + 6, editW(), 16)) {
            open(mod instanceof ViewModel ? new HandCustomizerScreen() : new CustomCrosshairScreen());
            return;
        }
        // Right click opens or closes the card, left click toggles the module, and other buttons
        // do nothing.
        if (button == 1) { if (!visible(mod).isEmpty()) toggleExpanded(mod); }
        else if (button == 0) mod.toggle();
    }

    private void toggleExpanded(AbstractModule mod) {
        // remove returns false when the module was not open, and it is then added.
        if (!expanded.remove(mod)) expanded.add(mod);
    }

    private void startBinding(KeybindSetting k, AbstractModule mod) {
        binding = k;
        bindingMod = mod;
    }

    /**
     * Actions that start an ongoing input return early, so changed() waits until that input ends:
     * slider drag, picker click, text entry and key capture. All other edits call changed() at
     * once.
     */
    private void clickSetting(Row r, double mx, double my, int button) {
        Setting s = r.set();
        AbstractModule mod = r.mod();
        int x = cx + 16, w = cw - 26;
        if (s instanceof BooleanSetting b) {
            b.setValue(!b.getValue());
        } else if (s instanceof SliderSetting sl) {
            dragSlider = sl; dragMod = mod; dragX = x; dragW = w;
            applySlider(mx);
            return;
        } else if (s instanceof ModeSetting m) {
            if (button == 1) {
                List<String> modes = m.getModes();
                // Right click steps back one mode; adding size keeps the index non-negative. Index
                // 0 of 3 modes gives (0 - 1 + 3) % 3 = 2.
                m.setValue(modes.get((modes.indexOf(m.getValue()) - 1 + modes.size()) % modes.size()));
            } else m.cycle();
        } else if (s instanceof ColorSetting c) {
            // A click below the label line of an open colour row goes to the picker. It only
            // becomes the active picker if it takes the click.
            if (c.isExpanded() && my > r.y() + ROW_H) {
                ColorPickerWidget p = picker(c);
                p.setPosition(x, r.y() + ROW_H);
                if (p.mouseClicked(mx, my, button)) activePicker = p;
                return;
            }
            if (button == 1) c.reset();
            else {
                c.setExpanded(!c.isExpanded());
                // The picker reloads its colour from the setting when opened, so it shows the
                // current value.
                if (c.isExpanded()) picker(c).syncFromTarget();
            }
        } else if (s instanceof StringSetting str) {
            if (button == 1) str.reset();
            else { typing = str; typingMod = mod; str.setTyping(true); return; }
        } else if (s instanceof KeybindSetting k) {
            startBinding(k, mod);
            return;
        }
        changed(mod);
    }

    /**
     * Maps mouse x to a value, snaps it to the step and rounds to four decimals so float noise
     * does not show. With min 0, max 10, step 0.5, dragX 100, dragW 200 and mx 163: t = 0.315, v =
     * 3.15, 3.15 / 0.5 = 6.3 rounds to 6, giving 3.0.
     */
    private void applySlider(double mx) {
        SliderSetting s = dragSlider;
        float t = (float) Math.max(0, Math.min(1, (mx - dragX) / Math.max(1, dragW)));
        float v = s.getMin() + t * (s.getMax() - s.getMin());
        if (s.getStep() > 0) v = s.getMin() + Math.round((v - s.getMin()) / s.getStep()) * s.getStep();
        s.setValue((float) (Math.round(v * 10000.0) / 10000.0));
    }

    /** These two modules copy their settings into the config only in updateConfig. */
    private static void changed(AbstractModule mod) {
        // Other modules keep their values in the settings themselves, so nothing more is needed
        // for them.
        if (mod instanceof GeneralSettingsModule g) g.updateConfig();
        else if (mod instanceof MainMenuConfigModule m) m.updateConfig();
    }

    private void stopTyping() {
        if (typing == null) return;
        // changed() runs for the typed text before typing is cleared, so the edit reaches the
        // module's config.
        typing.setTyping(false);
        changed(typingMod);
        typing = null;
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // An active slider drag takes the event; the picker gets drags but the event still passes
        // to the base screen.
        if (dragSlider != null) { applySlider(click.comp_4798()); return true; }
        if (activePicker != null) activePicker.mouseDragged(click.comp_4798(), click.comp_4799());
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Releasing ends the drag and commits the final slider value through changed().
        if (dragSlider != null) { dragSlider = null; changed(dragMod); return true; }
        if (activePicker != null) activePicker.mouseReleased();
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        geom();
        // The wheel scrolls only when the mouse is right of cx, 20 px per notch, and scroll is
        // clamped right away.
        if (mouseX >= cx) {
            scroll -= (int) (verticalAmount * 20);
            clampScroll();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Order of handling: key capture, then text entry, then picker focus, then Escape to
        // close.
        int key = input.comp_4795();
        if (binding != null) {
            // Escape unbinds
            binding.setKey(key == GLFW.GLFW_KEY_ESCAPE ? -1 : key);
            binding = null;
            // Commits the new bind for its module once capture ends.
            changed(bindingMod);
            return true;
        }
        if (typing != null) {
            String v = typing.getValue();
            int c = typing.getCursorPos();
            switch (key) {
                // Backspace removes the character before the cursor and Delete the one after it,
                // each only when one exists.
                case GLFW.GLFW_KEY_BACKSPACE -> { if (c > 0) { typing.setValue(v.substring(0, c - 1) + v.substring(c)); typing.setCursorPos(c - 1); } }
                case GLFW.GLFW_KEY_DELETE -> { if (c < v.length()) { typing.setValue(v.substring(0, c) + v.substring(c + 1)); typing.setCursorPos(c); } }
                case GLFW.GLFW_KEY_LEFT -> typing.setCursorPos(c - 1);
                case GLFW.GLFW_KEY_RIGHT -> typing.setCursorPos(c + 1);
                case GLFW.GLFW_KEY_HOME -> typing.setCursorPos(0);
                case GLFW.GLFW_KEY_END -> typing.setCursorPos(v.length());
                // Enter and Escape end typing; Escape here does not close the screen.
                case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER, GLFW.GLFW_KEY_ESCAPE -> stopTyping();
                default -> { }
            }
            // While typing, every key is swallowed, so key binds and Escape do not reach the rest
            // of the screen.
            return true;
        }
        // The picker sees keys before Escape, so it can consume one it uses.
        if (activePicker != null && activePicker.keyPressed(key)) return true;
        if (key == GLFW.GLFW_KEY_ESCAPE) { method_25419(); return true; }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        // Control characters below 32 and DEL (127) are not inserted, but they are still swallowed
        // while typing.
        char chr = (char) input.comp_4793();
        if (typing != null) {
            if (chr >= 32 && chr != 127) {
                String v = typing.getValue();
                int c = typing.getCursorPos();
                typing.setValue(v.substring(0, c) + chr + v.substring(c));
                typing.setCursorPos(c + 1);
            }
            return true;
        }
        if (activePicker != null && activePicker.charTyped(chr)) return true;
        return super.method_25400(input);
    }

    /** Runs when the screen goes away, closed or replaced by one of its links: saves the config. */
    @Override
    public void method_25432() {
        // Pending text is committed first, so it is included in the save below.
        stopTyping();
        binding = null;
        dragSlider = null;
        BelladexClient.getInstance().getConfigManager().save();
    }

    /** GLFW names are not asked for, so this works without a window as well. */
    static String keyName(int code) {
        if (code == -1) return "NONE";
        // GLFW codes for letters and digits equal their ASCII codes, so the code is printed as a
        // character.
        if ((code >= GLFW.GLFW_KEY_A && code <= GLFW.GLFW_KEY_Z) || (code >= GLFW.GLFW_KEY_0 && code <= GLFW.GLFW_KEY_9))
            return String.valueOf((char) code);
        // F keys are numbered from F1; GLFW_KEY_F1 + 4 gives "F5".
        if (code >= GLFW.GLFW_KEY_F1 && code <= GLFW.GLFW_KEY_F25) return "F" + (code - GLFW.GLFW_KEY_F1 + 1);
        if (code >= GLFW.GLFW_KEY_KP_0 && code <= GLFW.GLFW_KEY_KP_9) return "NUM" + (code - GLFW.GLFW_KEY_KP_0);
        return switch (code) {
            case GLFW.GLFW_KEY_SPACE -> "SPACE";
            case GLFW.GLFW_KEY_TAB -> "TAB";
            case GLFW.GLFW_KEY_CAPS_LOCK -> "CAPS";
            case GLFW.GLFW_KEY_LEFT_SHIFT -> "LSHIFT";
            case GLFW.GLFW_KEY_RIGHT_SHIFT -> "RSHIFT";
            case GLFW.GLFW_KEY_LEFT_CONTROL -> "LCTRL";
            case GLFW.GLFW_KEY_RIGHT_CONTROL -> "RCTRL";
            case GLFW.GLFW_KEY_LEFT_ALT -> "LALT";
            case GLFW.GLFW_KEY_RIGHT_ALT -> "RALT";
            case GLFW.GLFW_KEY_UP -> "UP";
            case GLFW.GLFW_KEY_DOWN -> "DOWN";
            case GLFW.GLFW_KEY_LEFT -> "LEFT";
            case GLFW.GLFW_KEY_RIGHT -> "RIGHT";
            case GLFW.GLFW_KEY_INSERT -> "INS";
            case GLFW.GLFW_KEY_DELETE -> "DEL";
            case GLFW.GLFW_KEY_HOME -> "HOME";
            case GLFW.GLFW_KEY_END -> "END";
            case GLFW.GLFW_KEY_PAGE_UP -> "PGUP";
            case GLFW.GLFW_KEY_PAGE_DOWN -> "PGDN";
            case GLFW.GLFW_KEY_GRAVE_ACCENT -> "`";
            case GLFW.GLFW_KEY_MINUS -> "-";
            case GLFW.GLFW_KEY_EQUAL -> "=";
            case GLFW.GLFW_KEY_LEFT_BRACKET -> "[";
            case GLFW.GLFW_KEY_RIGHT_BRACKET -> "]";
            case GLFW.GLFW_KEY_SEMICOLON -> ";";
            case GLFW.GLFW_KEY_APOSTROPHE -> "'";
            case GLFW.GLFW_KEY_COMMA -> ",";
            case GLFW.GLFW_KEY_PERIOD -> ".";
            case GLFW.GLFW_KEY_SLASH -> "/";
            case GLFW.GLFW_KEY_BACKSLASH -> "\\";
            // Keys not listed fall back to "KEY" followed by the raw code.
            default -> "KEY" + code;
        };
    }

    /**
     * Returning false keeps the game from pausing while this screen is open.
     */
    @Override
    public boolean method_25421() { return false; }
}
