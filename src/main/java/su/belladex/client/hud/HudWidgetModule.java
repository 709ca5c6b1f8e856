/*
 * Wraps a DraggableWidget as a HUD-category module, so toggling the module sets the widget's
 * enabled flag. The module starts in whatever enabled state the widget already has.
 */
package su.belladex.client.hud;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;

public class HudWidgetModule extends AbstractModule {
    private final DraggableWidget widget;

    public HudWidgetModule(DraggableWidget widget) {
        super(widget.getName(), "Toggles the " + widget.getName() + " HUD element.", ModuleCategory.HUD,
                widget.isEnabled());
        this.widget = widget;
    }

    @Override
    public void onEnable() {
        widget.setEnabled(true);
    }

    @Override
    public void onDisable() {
        widget.setEnabled(false);
    }
}
