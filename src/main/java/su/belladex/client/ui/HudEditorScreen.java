/*
 * Runs a full-screen editor for positioning and styling HUD widgets that come from HudManager. A
 * draggable "Widgets" button toggles a left side panel. The panel either lists the widgets as a
 * searchable two-column card grid or shows settings for one selected widget. Render and the mouse
 * handlers share layout constants and state flags, so hit tests repeat the same arithmetic as
 * drawing. Dragging works in three steps: a press sets a flag, drag events move the target, and
 * release clears the flag. Closing first animates openAnim down, and the real close and
 * editor-mode reset happen inside render.
 */
package su.belladex.client.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import su.belladex.client.BelladexClient;
import su.belladex.client.config.ClientConfig;
import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.hud.HudManager;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.legit.CustomTheme;
import su.belladex.client.modules.legit.GlassGUI;
import su.belladex.client.utils.AnimationUtils;
import su.belladex.client.utils.ModernFont;

/**
 * Mouse handlers and render read and write the same dragging, selection and panel flags. Any
 * change to a hit area must be made in both places.
 */
public class HudEditorScreen extends class_437 {
	/**
	 * Pixels the card grid is shifted up. Render clamps it to 0..maxScroll each frame, so the
	 * scroll handler may push it out of range briefly.
	 */
	private int scrollOffset = 0;
	private DraggableWidget draggingWidget = null;
	/**
	 * Non-null switches the panel from the card grid to the settings view for this widget, and
	 * render outlines it in the game area.
	 */
	private DraggableWidget selectedWidget = null; // Selected in sidebar
	/**
	 * While true, render rewrites the selected widget's scale from the mouse X each frame. Release
	 * clears it.
	 */
	private boolean draggingScaleSlider = false;
	private boolean draggingOpacitySlider = false;
	/**
	 * Fixed in method_25426 to 45% of field_22789, clamped to 300..500 px.
	 */
	private int panelWidth;
	private float targetGameScale;
	private int targetGameX, targetGameY;
	/**
	 * Last pointer position, used as the origin for the Widgets button's drag deltas.
	 */
	private double lastMouseX = 0, lastMouseY = 0;
	/**
	 * Eases toward 1 while open and toward 0 while closing. Below 0.01 during closing, the screen
	 * is actually closed.
	 */
	private float openAnim = 0;
	private boolean closing = false;
	private String searchQuery = "";
	private boolean searchFocused = false;
	// Toggle switch animations (0.0 = off, 1.0 = on)
	private final Map<String, Float> toggleAnimations = new HashMap<>();
	// Double-click detection
	private DraggableWidget lastClickedWidget = null;
	private long lastClickTime = 0;
	private static final long DOUBLE_CLICK_MS = 350;
	// Panel opened via "Widgets" button at top-left
	private boolean panelOpen = false;
	private float panelAnim = 0.0f;
	// Draggable position of the "Widgets" top-left button
	private int widgetsBtnX = 20, widgetsBtnY = 20;
	private final int widgetsBtnW = 85, widgetsBtnH = 26;
	private boolean draggingWidgetsBtn = false;
	/**
	 * Set by any drag event after a press on the button. Release toggles the panel only when this
	 * stayed false, so a drag never counts as a click.
	 */
	private boolean btnWasDragged = false;

	public HudEditorScreen() {
		super(class_2561.method_43470("HUD Editor"));
	}

	/**
	 * Enters editor mode and derives the panel width and game-area transform. For example,
	 * field_22789 = 1000 gives panelWidth 450, gameW 550 and targetGameScale 0.55. With
	 * field_22790 = 600, targetGameY = (600 − 330) / 2 = 135, which centres the shrunken area
	 * vertically.
	 */
	@Override
	protected void method_25426() {
		HudManager.getInstance().setEditorMode(true);
		panelWidth = (int)(field_22789 * 0.45f);
		if (panelWidth < 300) panelWidth = 300;
		if (panelWidth > 500) panelWidth = 500;

		int gameW = field_22789 - panelWidth;
		targetGameScale = (float)gameW / field_22789;
		targetGameX = panelWidth;
		targetGameY = (int)((field_22790 - (field_22790 * targetGameScale)) / 2);
	}

	/**
	 * Eases between identity and the target transform. At openAnim 0 the scale is 1.0 and the
	 * offset is 0. At openAnim 1 the scale is targetGameScale and the offset is (targetGameX,
	 * targetGameY). The unscale helpers invert this mapping, for example (mx − x) / scale.
	 */
	private float getCurrentScale() { return 1.0f - (1.0f - targetGameScale) * AnimationUtils.easeOutCubic(openAnim); }
	private int getCurrentX() { return (int)(targetGameX * AnimationUtils.easeOutCubic(openAnim)); }
	private int getCurrentY() { return (int)(targetGameY * AnimationUtils.easeOutCubic(openAnim)); }
	private double unscaleX(double mx) { return (mx - getCurrentX()) / getCurrentScale(); }
	private double unscaleY(double my) { return (my - getCurrentY()) / getCurrentScale(); }

	/**
	 * Tints the whole screen, using GlassGUI's background colour when that module exists and is
	 * enabled, otherwise a translucent dark fill.
	 */
	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25420(context, mouseX, mouseY, delta);
		GlassGUI glassGui = GlassGUI.getInstance();
		int bgColor = (glassGui != null && glassGui.isEnabled()) ? glassGui.getBackgroundColor() : 0xAA101014;
		context.method_25294(0, 0, field_22789, field_22790, bgColor);
	}

	/**
	 * Advances the open or close animation, draws the widgets and the selection outline, then the
	 * Widgets button, then the sliding panel on top. While closing, the lerp factor is twice the
	 * opening one. Once openAnim drops under 0.01, the superclass close runs and editor mode is
	 * switched off before returning, so nothing else is drawn that frame.
	 */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		if (closing) {
			openAnim = AnimationUtils.lerp(openAnim, 0.0f, delta * 0.8f);
			if (openAnim < 0.01f) { super.method_25419(); HudManager.getInstance().setEditorMode(false); return; }
		} else openAnim = AnimationUtils.lerp(openAnim, 1.0f, delta * 0.4f);
		super.method_25394(context, mouseX, mouseY, delta);

		// Widgets
		context.method_51448().pushMatrix();
		HudManager.getInstance().renderWidgets(context, delta);
		// Outline sits 2 px outside the widget's scaled box and is skipped for widgets with zero
		// size.
		if (selectedWidget != null && selectedWidget.isEnabled()) {
			int wx = selectedWidget.getX();
			int wy = selectedWidget.getY();
			int ww = (int)(selectedWidget.getWidth() * selectedWidget.getScale());
			int wh = (int)(selectedWidget.getHeight() * selectedWidget.getScale());
			if (ww > 0 && wh > 0)
				SeasonalThemeManager.drawRoundedRectBorder(context, wx - 2, wy - 2, ww + 4, wh + 4, 4, 1.5f, 0xFF00A2FF);
		}
		context.method_51448().popMatrix();

		// ===== TOP-LEFT "WIDGETS" BUTTON (draggable) =====
		CustomTheme btnTheme = BelladexClient.getInstance().getModuleManager().getModule(CustomTheme.class);
		// Only the RGB part of the theme colour is kept, so the alpha can be OR-ed in per use.
		// 0x00A2FF is the fallback when CustomTheme is absent.
		int btnRGB = (btnTheme != null) ? (btnTheme.getThemeColor() & 0xFFFFFF) : 0x00A2FF;
		boolean btnHov = (mouseX >= widgetsBtnX && mouseX <= widgetsBtnX + widgetsBtnW
			&& mouseY >= widgetsBtnY && mouseY <= widgetsBtnY + widgetsBtnH);
		// An open panel fills the button with the theme colour at 0xEE alpha. Otherwise hover
		// picks a lighter grey.
		int btnBg = panelOpen ? (0xEE000000 | btnRGB) : (btnHov ? 0xFF282834 : 0xEE161622);
		SeasonalThemeManager.fillRoundedRect(context, widgetsBtnX, widgetsBtnY, widgetsBtnW, widgetsBtnH, 6, btnBg);
		SeasonalThemeManager.drawRoundedRectBorder(context, widgetsBtnX, widgetsBtnY, widgetsBtnW, widgetsBtnH, 6, 1.2f, 0xFF000000 | btnRGB);
		// Draw item icon
		class_1799 chestIcon = new class_1799(class_1802.field_8106);
		context.method_51427(chestIcon, widgetsBtnX + 5, widgetsBtnY + 5);
		context.method_25303(field_22787.field_1772, "Widgets", widgetsBtnX + 26, widgetsBtnY + 9, 0xFFFFFFFF);

		// Side panel (slides from left)
		panelAnim = AnimationUtils.lerp(panelAnim, panelOpen ? 1.0f : 0.0f, delta * 0.4f);
		if (panelAnim > 0.01f) {
			context.method_51448().pushMatrix();
			// Slides the panel in from the left: eased 0 shifts it by −panelWidth (fully
			// off-screen), eased 1 leaves it at x = 0. Mouse hit tests ignore this offset and use
			// the final layout.
			float panelOffset = -panelWidth * (1.0f - AnimationUtils.easeOutCubic(panelAnim));
			context.method_51448().translate(panelOffset, 0.0f);
			renderLeftPanel(context, mouseX, mouseY, delta);
			context.method_51448().popMatrix();
		}
	}

	/**
	 * Draws the side panel in panel-local coordinates, translated by the caller. With no selection
	 * it shows the search box and card grid, otherwise the settings for selectedWidget. The y
	 * offsets used here are repeated in method_25402, which must be kept in step.
	 */
	private void renderLeftPanel(class_332 context, int mouseX, int mouseY, float delta) {
		// Theme color (recalculate per-call since this is its own scope)
		CustomTheme btnTheme = BelladexClient.getInstance().getModuleManager().getModule(CustomTheme.class);
		int btnRGB = (btnTheme != null) ? (btnTheme.getThemeColor() & 0xFFFFFF) : 0x00A2FF;

		// Panel background
		SeasonalThemeManager.fillRoundedRect(context, -10, 0, panelWidth + 10, field_22790, 0, 0xFF14141A);
		context.method_25294(panelWidth - 1, 0, panelWidth, field_22790, 0xFF2A2A3A); // Right border

		// Close (X) button at top right of panel
		int closeX = panelWidth - 34, closeY = 16;
		boolean closeHover = mouseX >= closeX && mouseX <= closeX + 20
			&& mouseY >= closeY && mouseY <= closeY + 20;
		SeasonalThemeManager.fillRoundedRect(context, closeX, closeY, 20, 20, 4, closeHover ? 0xFFEE4444 : 0xFF22222E);
		SeasonalThemeManager.drawRoundedRectBorder(context, closeX, closeY, 20, 20, 4, 1f, closeHover ? 0xFFFF6666 : 0xFF3A3A4A);
		context.method_25300(field_22787.field_1772, "✕", closeX + 10, closeY + 6,
			closeHover ? 0xFFFFFFFF : 0xFFAAAAAA);

		if (selectedWidget == null) {
			// ===== MAIN WIDGET LIST =====
			ModernFont.draw(context, "Widgets", 20, 20, 0xFFFFFFFF);

			// Search Bar
			int searchY = 50;
			int searchH = 26;
			int searchW = panelWidth - 40;

			boolean searchHover = mouseX >= 20 && mouseX <= 20 + searchW
				&& mouseY >= searchY && mouseY <= searchY + searchH;

			int searchBg = searchFocused ? 0xFF252530 : (searchHover ? 0xFF1C1C22 : 0xFF18181E);
			SeasonalThemeManager.fillRoundedRect(context, 20, searchY, searchW, searchH, 6, searchBg);
			SeasonalThemeManager.drawRoundedRectBorder(context, 20, searchY, searchW, searchH, 6, 1f, searchFocused ? (0xFF000000 | btnRGB) : 0xFF333340);

			// The cursor underscore shows during the first 500 ms of every second while the search
			// box is focused.
			String dispSearch = searchQuery + (searchFocused && System.currentTimeMillis() % 1000 < 500 ? "_" : "");
			// The placeholder shows only when the query is empty and the box is unfocused. A
			// focused empty box shows the blinking cursor instead.
			if (dispSearch.isEmpty() && !searchFocused) {
				ModernFont.draw(context, "Search widgets...", 30, searchY + 8, 0xFF777788);
			} else {
				ModernFont.draw(context, dispSearch, 30, searchY + 8, 0xFFFFFFFF);
			}

			// Filter List
			List<DraggableWidget> allWidgets = HudManager.getInstance().getWidgets();
			List<DraggableWidget> filtered = new ArrayList<>();
			for (DraggableWidget w : allWidgets) {
				// Case-insensitive substring match on the widget name. An empty query keeps every
				// widget. The same filter runs in method_25402 so that card indices line up.
				if (!searchQuery.isEmpty() && !w.getName().toLowerCase().contains(searchQuery.toLowerCase())) continue;
				filtered.add(w);
			}

			int listTop = 90;
			int listH = field_22790 - listTop - 10;

			ModernFont.draw(context, "In-Game Information", 20, listTop, 0xFFBBBBCC);
			ModernFont.draw(context, "Shows you information of your gameplay", 20, listTop + 12, 0xFF777788);

			// Grid
			int gridTop = listTop + 30;
			int CARD_H = 46;
			int cols = 2;
			int padding = 10;
			// Two columns share panelWidth − 40 minus one padding gap. For example, panelWidth 450
			// gives cardW 200.
			int cardW = (panelWidth - 40 - padding) / cols;

			// Clamp scroll
			int maxRows = (int)Math.ceil((float)filtered.size() / cols);
			int maxScroll = Math.max(0, maxRows * (CARD_H + padding) - (field_22790 - gridTop - 10));
			if (scrollOffset > maxScroll) scrollOffset = maxScroll;
			if (scrollOffset < 0) scrollOffset = 0;

			// The rectangle opened here spans the grid area and ends at method_44380 after the
			// loop. Its bounds match the off-screen skip test.
			context.method_44379(0, gridTop, panelWidth, field_22790 - 10);

			for (int i = 0; i < filtered.size(); i++) {
				DraggableWidget w = filtered.get(i);
				int row = i / cols;
				int col = i % cols;
				int cardX = 20 + col * (cardW + padding);
				int cardY = gridTop + row * (CARD_H + padding) - scrollOffset;

				// Skip if completely off-screen
				if (cardY + CARD_H < gridTop || cardY > field_22790 - 10) continue;

				boolean hovered = mouseX >= cardX && mouseX <= cardX + cardW && mouseY >= cardY && mouseY <= cardY + CARD_H;

				int bgColor = hovered ? 0xFF252530 : 0xFF1C1C22;
				SeasonalThemeManager.fillRoundedRect(context, cardX, cardY, cardW, CARD_H, 8, bgColor);
				if (hovered) SeasonalThemeManager.drawRoundedRectBorder(context, cardX, cardY, cardW, CARD_H, 8, 1f, 0xFF333340);

				// Item icon per widget (generic fallback)
				class_1799 icon = new class_1799(class_1802.field_8407);
				if (w.getName().equals("FPS")) icon = new class_1799(class_1802.field_8530);
				else if (w.getName().equals("Ping")) icon = new class_1799(class_1802.field_8619);
				else if (w.getName().equals("Coords")) icon = new class_1799(class_1802.field_8251);
				else if (w.getName().equals("Combo")) icon = new class_1799(class_1802.field_8091);
				else if (w.getName().equals("Speed")) icon = new class_1799(class_1802.field_8479);
				else if (w.getName().equals("Clock")) icon = new class_1799(class_1802.field_8557);
				else if (w.getName().equals("Armor")) icon = new class_1799(class_1802.field_8058);
				else if (w.getName().equals("TargetHUD")) icon = new class_1799(class_1802.field_8802);

				context.method_51427(icon, cardX + 10, cardY + (CARD_H - 16) / 2);
				context.method_25303(field_22787.field_1772, w.getName(), cardX + 32, cardY + (CARD_H - 8) / 2, w.isEnabled() ? 0xFFFFFFFF : 0xFFAAAAAA);

				// Toggle Switch
				float anim = toggleAnimations.getOrDefault(w.getName(), w.isEnabled() ? 1.0f : 0.0f);
				float targetAnim = w.isEnabled() ? 1.0f : 0.0f;
				anim = AnimationUtils.lerp(anim, targetAnim, delta * 0.4f);
				toggleAnimations.put(w.getName(), anim);

				int switchW = 32;
				int switchH = 16;
				int switchX = cardX + cardW - switchW - 10;
				int switchY = cardY + (CARD_H - switchH) / 2;

				// Interpolate toggle color between off (dark gray) and on (theme color)
				int cOff = 0xFF3A3A4A;
				int cOn = 0xFF000000 | btnRGB;
				int r1 = (cOff >> 16) & 0xFF, g1 = (cOff >> 8) & 0xFF, b1 = cOff & 0xFF;
				int r2 = (cOn >> 16) & 0xFF, g2 = (cOn >> 8) & 0xFF, b2 = cOn & 0xFF;
				int r = (int)(r1 + (r2 - r1) * anim);
				int g = (int)(g1 + (g2 - g1) * anim);
				int b = (int)(b1 + (b2 - b1) * anim);
				int currentColor = 0xFF000000 | (r << 16) | (g << 8) | b;

				SeasonalThemeManager.fillRoundedRect(context, switchX, switchY, switchW, switchH, switchH / 2, currentColor);

				int knobSize = switchH - 4;
				// The knob is 12 px and travels 32 − 12 − 4 = 16 px, staying 2 px inside the track
				// at both ends.
				float knobPos = anim * (switchW - knobSize - 4);
				SeasonalThemeManager.fillRoundedRect(context, switchX + 2 + (int)knobPos, switchY + 2, knobSize, knobSize, knobSize / 2, 0xFFFFFFFF);
			}

			context.method_44380();

		} else {
			// ===== WIDGET SETTINGS VIEW =====
			boolean backHover = mouseX >= 15 && mouseX <= 80 && mouseY >= 15 && mouseY <= 30;
			ModernFont.draw(context, "< Назад", 20, 20, backHover ? 0xFFFFFFFF : 0xFFAAAAAA);

			ModernFont.draw(context, "Настройки: " + selectedWidget.getName(), 20, 50, 0xFFFFFFFF);

			int setY = 80;
			// Enable/Disable Button
			boolean toggleHover = mouseX >= 20 && mouseX <= panelWidth - 20 && mouseY >= setY && mouseY <= setY + 30;
			SeasonalThemeManager.fillRoundedRect(context, 20, setY, panelWidth - 40, 30, 6, toggleHover ? 0xFF401515 : 0xFF251010);
			String btnText = selectedWidget.isEnabled() ? "Отключить виджет" : "Включить виджет";
			context.method_25303(field_22787.field_1772, btnText, panelWidth / 2 - field_22787.field_1772.method_1727(btnText) / 2, setY + 11, selectedWidget.isEnabled() ? 0xFFFF5555 : 0xFF55FF55);
			setY += 50;

			// Properties
			if (selectedWidget.getName().equals("Armor")) {
				ModernFont.draw(context, "Позиция процентов:", 20, setY, 0xFFFFFFFF);
				int pctPos = BelladexClient.getInstance().getConfigManager().getConfig().armorPctPos;
				String[] posNames = {"Справа", "Слева", "Сверху", "Снизу"};
				String curPos = posNames[pctPos % 4];
				int btnX = 140, btnY = setY - 4, btnW = 80, btnH = 20;
				boolean hoverPos = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
				SeasonalThemeManager.fillRoundedRect(context, btnX, btnY, btnW, btnH, 4, hoverPos ? 0xFF404050 : 0xFF2A2A35);
				context.method_25303(field_22787.field_1772, curPos, btnX + btnW / 2 - field_22787.field_1772.method_1727(curPos) / 2, btnY + 6, 0xFFFFFFFF);
				setY += 30;
			}

			// Size, opacity and colors only for widgets that have a width
			if (selectedWidget.getWidth() > 0) {
				ModernFont.draw(context, "Масштаб: " + String.format("%.1f", selectedWidget.getScale()), 20, setY, 0xFFFFFFFF);
				int sliderX = 20, sliderY = setY + 15, sliderW = panelWidth - 40;
				// Custom slider
				SeasonalThemeManager.fillRoundedRect(context, sliderX, sliderY, sliderW, 4, 2, 0xFF333345);
				// The slider maps scale 0.5..3.0 onto 0..1. For example, scale 1.0 gives (1.0 −
				// 0.5) / 2.5 = 0.2, so the fill covers a fifth of the track.
				float pct = (selectedWidget.getScale() - 0.5f) / 2.5f;
				pct = Math.max(0, Math.min(1, pct));
				SeasonalThemeManager.fillRoundedRect(context, sliderX, sliderY, (int)(sliderW * pct), 4, 2, 0xFF000000 | btnRGB);
				context.method_25294(sliderX + (int)(sliderW * pct) - 2, sliderY - 2, sliderX + (int)(sliderW * pct) + 4, sliderY + 6, 0xFFFFFFFF);

				// The scale value is updated here in render rather than in the drag handler, so it
				// only follows the mouse while this view is drawn. A pointer at sliderX + sliderW
				// / 2 gives 0.5 + 0.5 × 2.5 = 1.75.
				if (draggingScaleSlider) {
					float p = (float)(mouseX - sliderX) / sliderW;
					p = Math.max(0, Math.min(1, p));
					selectedWidget.setScale(0.5f + p * 2.5f);
				}
				setY += 40;

				ModernFont.draw(context, "Яркость: " + String.format("%.2f", selectedWidget.getOpacity()), 20, setY, 0xFFFFFFFF);
				sliderY = setY + 15;
				SeasonalThemeManager.fillRoundedRect(context, sliderX, sliderY, sliderW, 4, 2, 0xFF333345);
				// Opacity 0.2..1.0 maps onto 0..1. For example, 0.6 gives 0.5, and dragging maps
				// back with 0.2 + p × 0.8.
				float opct = (selectedWidget.getOpacity() - 0.2f) / 0.8f;
				opct = Math.max(0, Math.min(1, opct));
				SeasonalThemeManager.fillRoundedRect(context, sliderX, sliderY, (int)(sliderW * opct), 4, 2, 0xFF000000 | btnRGB);
				context.method_25294(sliderX + (int)(sliderW * opct) - 2, sliderY - 2, sliderX + (int)(sliderW * opct) + 4, sliderY + 6, 0xFFFFFFFF);

				if (draggingOpacitySlider) {
					float p = (float)(mouseX - sliderX) / sliderW;
					p = Math.max(0, Math.min(1, p));
					selectedWidget.setOpacity(0.2f + p * 0.8f);
				}
				setY += 40;

				ModernFont.draw(context, "Цвет акцента / текста:", 20, setY, 0xFFFFFFFF);
				setY += 15;
				// Text swatches step 24 px. With panelWidth at least 300, the last of the nine
				// ends at 20 + 8 × 24 + 18 = 230, inside the 280 px limit.
				int[] textColors = {0xFFFFFFFF, 0xFF00D4FF, 0xFFA855F7, 0xFFEC4899, 0xFFEF4444, 0xFFF97316, 0xFF10B981, 0xFFEAB308, 0xFF3B82F6};
				int swatchSize = 18;
				int swatchGap = 6;
				for (int i = 0; i < textColors.length; i++) {
					int swX = 20 + i * (swatchSize + swatchGap);
					if (swX + swatchSize > panelWidth - 20) break;
					int col = textColors[i];
					boolean isCur = selectedWidget.getColor() == col;
					SeasonalThemeManager.fillRoundedRect(context, swX, setY, swatchSize, swatchSize, 4, col);
					if (isCur) {
						SeasonalThemeManager.drawRoundedRectBorder(context, swX - 2, setY - 2, swatchSize + 4, swatchSize + 4, 5, 1.5f, 0xFFFFFFFF);
					}
				}
				setY += swatchSize + 15;

				ModernFont.draw(context, "Цвет фона карточки:", 20, setY, 0xFFFFFFFF);
				setY += 15;
				int[] bgColors = {0x22222A, 0x111115, 0x111827, 0x1E1B4B, 0x064E3B, 0x3B1515, 0x000000};
				String[] bgNames = {"Slate", "Black", "Navy", "Purple", "Green", "Red", "Clear"};
				for (int i = 0; i < bgColors.length; i++) {
					int swX = 20 + i * (swatchSize + swatchGap + 8);
					if (swX + swatchSize + 8 > panelWidth - 20) break;
					int bg = 0xFF000000 | bgColors[i];
					// Background colours are compared on RGB only, since stored values may carry
					// alpha. Each swatch is labelled with the first letter of its name.
					boolean isCurBg = (selectedWidget.getBgColor() & 0xFFFFFF) == bgColors[i];
					SeasonalThemeManager.fillRoundedRect(context, swX, setY, swatchSize + 8, swatchSize, 4, bg);
					SeasonalThemeManager.drawRoundedRectBorder(context, swX, setY, swatchSize + 8, swatchSize, 4, 1f, isCurBg ? 0xFF00A2FF : 0x55FFFFFF);
					context.method_51433(field_22787.field_1772, bgNames[i].substring(0, 1), swX + 7, setY + 5, isCurBg ? 0xFF00A2FF : 0xFFCCCCCC, false);
				}
				setY += swatchSize + 20;
			}

			// Reset Position
			boolean resetHover = mouseX >= 20 && mouseX <= panelWidth - 20 && mouseY >= setY && mouseY <= setY + 30;
			SeasonalThemeManager.fillRoundedRect(context, 20, setY, panelWidth - 40, 30, 6, resetHover ? 0xFF2A2A3A : 0xFF1C1C22);
			context.method_25303(field_22787.field_1772, "Сбросить позицию и цвет", panelWidth / 2 - field_22787.field_1772.method_1727("Сбросить позицию и цвет") / 2, setY + 11, 0xFFFFFFFF);
		}
	}

	/**
	 * Resolves a press in priority order: the Widgets button, then the panel when it is open, then
	 * the widgets in the game area. Each stage returns true once it consumes the press. Any press
	 * inside the open panel's width is consumed even when no control is hit.
	 */
	@Override
	public boolean method_25402(class_11909 click, boolean doubleClick) {
		double mouseX = click.comp_4798(), mouseY = click.comp_4799();
		int button = click.method_74245();
		// Records the press point so the first drag delta of the Widgets button starts from here.
		lastMouseX = mouseX;
		lastMouseY = mouseY;

		// 1. Top-left "Widgets" button — click toggles panel, drag repositions
		if (button == 0 && mouseX >= widgetsBtnX && mouseX <= widgetsBtnX + widgetsBtnW
			&& mouseY >= widgetsBtnY && mouseY <= widgetsBtnY + widgetsBtnH) {
			// Only arms the drag. Whether this counts as a click is decided on release using
			// btnWasDragged.
			draggingWidgetsBtn = true;
			btnWasDragged = false;
			return true;
		}

		// 2. Panel clicks
		if (panelOpen) {
			int closeX = panelWidth - 34, closeY = 16;
			if (button == 0 && mouseX >= closeX && mouseX <= closeX + 20
				&& mouseY >= closeY && mouseY <= closeY + 20) {
				panelOpen = false;
				return true;
			}
			// Uses the final panel width even while the panel is still sliding in.
			if (mouseX <= panelWidth) {
				if (selectedWidget == null) {
					int searchY = 50, searchH = 26, searchW = panelWidth - 40;
					// Any left or right press in the panel re-evaluates search focus. A
					// right-click inside the box also clears the query.
					searchFocused = (mouseX >= 20 && mouseX <= 20 + searchW && mouseY >= searchY && mouseY <= searchY + searchH);
					if (searchFocused && button == 1) { searchQuery = ""; return true; }

					int listTop = 90;
					int gridTop = listTop + 30;
					int CARD_H = 46, cols = 2, padding = 10;
					int cardW = (panelWidth - 40 - padding) / cols;

					List<DraggableWidget> allWidgets = HudManager.getInstance().getWidgets();
					List<DraggableWidget> filtered = new ArrayList<>();
					for (DraggableWidget w : allWidgets) {
						if (!searchQuery.isEmpty() && !w.getName().toLowerCase().contains(searchQuery.toLowerCase())) continue;
						filtered.add(w);
					}

					for (int i = 0; i < filtered.size(); i++) {
						DraggableWidget w = filtered.get(i);
						int row = i / cols; int col = i % cols;
						int cardX = 20 + col * (cardW + padding);
						int cardY = gridTop + row * (CARD_H + padding) - scrollOffset;
						if (cardY + CARD_H < gridTop || cardY > field_22790 - 10) continue;
						if (mouseY >= cardY && mouseY <= cardY + CARD_H && mouseX >= cardX && mouseX <= cardX + cardW) {
							int switchW = 32;
							int switchX = cardX + cardW - switchW - 10;
							// The switch hit area extends 5 px beyond the 32 px track on both
							// sides. Elsewhere on the card, a press selects the widget and opens
							// its settings.
							if (button == 0 && mouseX >= switchX - 5 && mouseX <= switchX + switchW + 5) {
								boolean newState = !w.isEnabled();
								w.setEnabled(newState);
								// The widget flag and the module with the same name, if one
								// exists, are set to the same new state.
								AbstractModule mod = BelladexClient.getInstance().getModuleManager().getModule(w.getName());
								if (mod != null) mod.setEnabled(newState);
								// A widget being enabled that has a size and a negative coordinate
								// is moved to field_22789 / 2, field_22790 / 2 so it appears on
								// screen.
								if (newState && w.getWidth() > 0 && (w.getX() < 0 || w.getY() < 0)) {
									w.setX(field_22789 / 2);
									w.setY(field_22790 / 2);
								}
								return true;
							}
							selectedWidget = w;
							return true;
						}
					}
				} else {
					if (mouseY >= 15 && mouseY <= 30 && mouseX >= 15 && mouseX <= 80) {
						selectedWidget = null;
						return true;
					}

					int setY = 80;
					if (mouseY >= setY && mouseY <= setY + 30 && mouseX >= 20 && mouseX <= panelWidth - 20) {
						boolean newState = !selectedWidget.isEnabled();
						selectedWidget.setEnabled(newState);
						AbstractModule mod = BelladexClient.getInstance().getModuleManager().getModule(selectedWidget.getName());
						if (mod != null) mod.setEnabled(newState);
						return true;
					}
					// From here the y offsets repeat render's settings layout: +50 after the
					// toggle, +30 for the Armor row, +40 per slider, then label gaps of 15 and row
					// gaps of swatch size + 15 and swatch size + 20.
					setY += 50;

					if (selectedWidget.getName().equals("Armor")) {
						int btnX = 140, btnY = setY - 4, btnW = 80, btnH = 20;
						if (mouseY >= btnY && mouseY <= btnY + btnH && mouseX >= btnX && mouseX <= btnX + btnW) {
							ClientConfig cfg = BelladexClient.getInstance().getConfigManager().getConfig();
							// Cycles through the four percentage positions: 3 wraps back to 0.
							cfg.armorPctPos = (cfg.armorPctPos + 1) % 4;
							return true;
						}
						setY += 30;
					}

					if (selectedWidget.getWidth() > 0) {
						int sliderX = 20, sliderW = panelWidth - 40;
						// The grab zone is setY + 10..25 around the track drawn at setY + 15,
						// widened 5 px each side. After this, render drives the value.
						if (mouseY >= setY + 10 && mouseY <= setY + 25 && mouseX >= sliderX - 5 && mouseX <= sliderX + sliderW + 5) {
							draggingScaleSlider = true;
							return true;
						}
						setY += 40;

						if (mouseY >= setY + 10 && mouseY <= setY + 25 && mouseX >= sliderX - 5 && mouseX <= sliderX + sliderW + 5) {
							draggingOpacitySlider = true;
							return true;
						}
						setY += 40;

						// Each swatch row starts 15 px below its label, as drawn in render.
						setY += 15;
						int colorY = setY;
						int[] textColors = {0xFFFFFFFF, 0xFF00D4FF, 0xFFA855F7, 0xFFEC4899, 0xFFEF4444, 0xFFF97316, 0xFF10B981, 0xFFEAB308, 0xFF3B82F6};
						int swatchSize = 18, swatchGap = 6;
						for (int i = 0; i < textColors.length; i++) {
							int swX = 20 + i * (swatchSize + swatchGap);
							if (mouseX >= swX && mouseX <= swX + swatchSize && mouseY >= colorY && mouseY <= colorY + swatchSize) {
								selectedWidget.setColor(textColors[i]);
								// Colour picks persist at once. Scale and opacity changes are
								// saved only by the save in method_25419.
								HudManager.getInstance().savePositions();
								return true;
							}
						}
						setY += swatchSize + 15;

						setY += 15;
						int bgY = setY;
						int[] bgColors = {0x22222A, 0x111115, 0x111827, 0x1E1B4B, 0x064E3B, 0x3B1515, 0x000000};
						for (int i = 0; i < bgColors.length; i++) {
							int swX = 20 + i * (swatchSize + swatchGap + 8);
							if (mouseX >= swX && mouseX <= swX + swatchSize + 8 && mouseY >= bgY && mouseY <= bgY + swatchSize) {
								selectedWidget.setBgColor(bgColors[i]);
								HudManager.getInstance().savePositions();
								return true;
							}
						}
						setY += swatchSize + 20;
					}

					// Reset puts the widget at (100, 100) with scale and opacity 1, white text,
					// the first background colour and setCustomColor(false), then saves.
					if (mouseY >= setY && mouseY <= setY + 30 && mouseX >= 20 && mouseX <= panelWidth - 20) {
						selectedWidget.setX(100);
						selectedWidget.setY(100);
						selectedWidget.setScale(1.0f);
						selectedWidget.setOpacity(1.0f);
						selectedWidget.setColor(0xFFFFFFFF);
						selectedWidget.setBgColor(0x22222A);
						selectedWidget.setCustomColor(false);
						HudManager.getInstance().savePositions();
						return true;
					}
				}
				return true;
			}
		}

		// 3. Game area clicks
		if (button == 0 || button == 1) {
			// A press to the right of the panel closes it and clears the selection and search
			// focus. The hit test below can reopen it in the same press.
			if (panelOpen && mouseX > panelWidth) {
				panelOpen = false;
				selectedWidget = null;
				searchFocused = false;
			}
			// Walks the list from the end, so when widgets overlap, the last enabled hovered one
			// in the list takes the press.
			for (int i = HudManager.getInstance().getWidgets().size() - 1; i >= 0; i--) {
				DraggableWidget w = HudManager.getInstance().getWidgets().get(i);
				if (w.isEnabled() && w.isHovered(mouseX, mouseY)) {
					if (button == 0 && w.mousePressed(mouseX, mouseY)) {
						draggingWidget = w;
						// Check for double click
						long now = System.currentTimeMillis();
						// A second left press on the same widget within 350 ms opens its settings.
						// Clearing lastClickedWidget makes a third quick press start a new pair
						// instead of firing again.
						if (w == lastClickedWidget && (now - lastClickTime) < DOUBLE_CLICK_MS) {
							// Double-click detected -> open settings panel
							selectedWidget = w;
							panelOpen = true;
							lastClickedWidget = null;
						} else {
							lastClickedWidget = w;
							lastClickTime = now;
						}
						return true;
					}
					// Right-clicking a widget opens its settings directly without starting a drag.
					if (button == 1) {
						selectedWidget = w;
						panelOpen = true;
						return true;
					}
				}
			}
			// A press on empty game area with the panel closed drops the selection and the search
			// focus.
			if (!panelOpen) {
				selectedWidget = null;
				searchFocused = false;
			}
		}

		return super.method_25402(click, doubleClick);
	}

	/**
	 * Moves whichever target the press armed. The Widgets button uses its own delta from
	 * lastMouseX/lastMouseY. A widget drag is delegated to the widget and then clamped so its
	 * scaled box stays within field_22789 × field_22790.
	 */
	@Override
	public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
		double mouseX = click.comp_4798(), mouseY = click.comp_4799();

		// Drag "Widgets" top-left button
		if (draggingWidgetsBtn) {
			// The delta is truncated to int per event, so sub-pixel motion between events is lost.
			widgetsBtnX += (int)(mouseX - lastMouseX);
			widgetsBtnY += (int)(mouseY - lastMouseY);
			if (widgetsBtnX < 0) widgetsBtnX = 0;
			if (widgetsBtnY < 0) widgetsBtnY = 0;
			if (widgetsBtnX + widgetsBtnW > field_22789) widgetsBtnX = field_22789 - widgetsBtnW;
			if (widgetsBtnY + widgetsBtnH > field_22790) widgetsBtnY = field_22790 - widgetsBtnH;
			btnWasDragged = true;
			lastMouseX = mouseX; lastMouseY = mouseY;
			return true;
		}
		if (draggingWidget != null) {
			draggingWidget.mouseDragged(mouseX, mouseY);
			if (draggingWidget.getX() < 0) draggingWidget.setX(0);
			if (draggingWidget.getY() < 0) draggingWidget.setY(0);
			// Right and bottom clamps use width and height times scale. For example, a widget 100
			// px wide at scale 1.5 is limited to x ≤ field_22789 − 150.
			if (draggingWidget.getX() + draggingWidget.getWidth() * draggingWidget.getScale() > field_22789)
				draggingWidget.setX((int)(field_22789 - draggingWidget.getWidth() * draggingWidget.getScale()));
			if (draggingWidget.getY() + draggingWidget.getHeight() * draggingWidget.getScale() > field_22790)
				draggingWidget.setY((int)(field_22790 - draggingWidget.getHeight() * draggingWidget.getScale()));
			return true;
		}
		lastMouseX = mouseX; lastMouseY = mouseY;
		return super.method_25403(click, deltaX, deltaY);
	}

	/**
	 * Clears exactly one active drag, checked in order: the Widgets button, the scale slider, the
	 * opacity slider, then a dragged widget.
	 */
	@Override
	public boolean method_25406(class_11909 click) {
		if (draggingWidgetsBtn) {
			draggingWidgetsBtn = false;
			// If not dragged, treat as click -> toggle panel
			if (!btnWasDragged) panelOpen = !panelOpen;
			return true;
		}
		if (draggingScaleSlider) { draggingScaleSlider = false; return true; }
		if (draggingOpacitySlider) { draggingOpacitySlider = false; return true; }
		if (draggingWidget != null) { draggingWidget.mouseReleased(); draggingWidget = null; return true; }
		return super.method_25406(click);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// Scrolls only the card grid and only while the pointer is over the open panel. Each wheel
		// unit moves 36 px, with the clamp applied at the next render.
		if (panelOpen && mouseX <= panelWidth && selectedWidget == null) {
			scrollOffset -= (int)(verticalAmount * 36);
			return true;
		}
		return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
	}

	@Override
	public boolean method_25404(class_11908 input) {
		int keyCode = input.comp_4795();
		// While search is focused, Backspace deletes one character (nothing on an empty query).
		// Escape and Enter only drop focus and return true, which keeps Escape from reaching the
		// superclass handler.
		if (searchFocused) {
			if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
				if (!searchQuery.isEmpty()) searchQuery = searchQuery.substring(0, searchQuery.length() - 1);
				return true;
			}
			if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
				searchFocused = false;
				return true;
			}
			if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
				searchFocused = false;
				return true;
			}
		}
		return super.method_25404(input);
	}

	@Override
	public boolean method_25400(class_11905 charInput) {
		char chr = (char) charInput.comp_4793();
		// While focused, every character event is appended to the query unfiltered.
		if (searchFocused) { searchQuery += chr; return true; }
		return super.method_25400(charInput);
	}

	/**
	 * Only starts the close animation and saves positions. The actual close happens in
	 * method_25394 once openAnim falls below 0.01.
	 */
	@Override
	public void method_25419() { closing = true; HudManager.getInstance().savePositions(); }

	@Override
	public boolean method_25421() { return false; }
}
