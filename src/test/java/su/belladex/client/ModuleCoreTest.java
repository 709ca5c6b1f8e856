/*
 * Tests core module behaviour: when the enable and disable hooks fire, the Trails particle module,
 * persistence of every kind of setting and keybind, slider clamping, and the chat layout fixer.
 * Counting records its hook calls, so the first test can show that setEnabled and toggle fire
 * hooks only on a real change of state, even when a hook reverses that change.
 */
package su.belladex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.modules.legit.ChatFilter;
import su.belladex.client.modules.legit.CustomCrosshair;
import su.belladex.client.modules.legit.NicknameChanger;
import su.belladex.client.modules.legit.PerspectiveMod;
import su.belladex.client.modules.legit.Trails;
import su.belladex.client.modules.world.WaypointsModule;
import su.belladex.client.settings.SliderSetting;

class ModuleCoreTest {

    /** Counts its hooks; switches itself off again from onEnable while asked to. */
    static class Counting extends AbstractModule {
        /**
         * Hook call counts, read directly by the test.
         */
        int enables, disables;
        /**
         * When true, onEnable turns the module straight back off, which fires onDisable from
         * inside onEnable.
         */
        boolean refuse;

        /**
         * The module is registered already enabled, as the first setEnabled(true) firing no hook
         * shows.
         */
        Counting() { super("Counting", "test", ModuleCategory.VISUAL, true); }

        @Override public void onEnable() { enables++; if (refuse) setEnabled(false); }
        @Override public void onDisable() { disables++; }
    }

    @Test
    void hooksFireOncePerRealChange(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        Counting m = new Counting();
        mod.getModuleManager().register(m);
        assertEquals(0, m.enables, "the start state calls no hook");

        m.setEnabled(true);
        assertEquals(0, m.enables);
        m.toggle();
        m.setEnabled(false);
        assertEquals(1, m.disables);
        m.toggle();
        assertEquals(1, m.enables);

        m.setEnabled(false);
        m.refuse = true;
        m.setEnabled(true);
        assertFalse(m.isEnabled(), "a hook that switches the module back wins");
        assertEquals(2, m.enables);
        assertEquals(3, m.disables);
    }

    @Test
    void trailsAddParticlesOfItsModeAtTheFeetOnlyWhileMoving(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        // Unbinding the waypoint key keeps ticks from polling a keyboard the headless host does
        // not have.
        mod.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.setKey(-1);
        class_746 player = TestClient.joinWorld();
        player.method_5808(10, 64, 5, 0f, 0f);
        class_638 world = class_310.method_1551().field_1687;
        Trails trails = mod.getModuleManager().getModule(Trails.class);
        trails.setEnabled(true);
        trails.mode.setValue("Heart");
        trails.length.setValue(23f);

        TestClient.tick();
        assertTrue(world.particles.isEmpty(), "none while standing");
        // One tick with motion 0.2 along x must spawn 4 particles of the Heart type at the feet:
        // within 0.25 of (10, 5) horizontally and 0.1 to 0.6 above y 64.
        player.method_18800(0.2, 0, 0);
        TestClient.tick();
        assertEquals(4, world.particles.size());
        for (class_638.Particle p : world.particles) {
            assertEquals(class_2398.field_11201, p.type());
            assertTrue(Math.abs(p.x() - 10) <= 0.25 && Math.abs(p.z() - 5) <= 0.25 && p.y() >= 64.1 && p.y() <= 64.6);
        }
    }

    @Test
    void settingsOfEveryKindAndKeybindsSurviveARestart(@TempDir Path dir) {
        BelladexClient mod = TestClient.start(dir);
        CustomCrosshair cc = mod.getModuleManager().getModule(CustomCrosshair.class);
        cc.dot.setValue(!cc.dot.getValue());
        cc.width.setValue(7.5f);
        cc.mode.setValue("Custom (Draw)");
        cc.color.setColor(0xFF123456);
        cc.targetColor.setColor(0x12345679); // needs all 32 bits
        cc.setKeybind(75);
        cc.setEnabled(true);
        boolean dot = cc.dot.getValue();
        mod.getModuleManager().getModule(NicknameChanger.class).nickname.setValue("Notch");
        mod.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.setKey(72);
        mod.getConfigManager().save();

        BelladexClient again = TestClient.start(dir);
        CustomCrosshair back = again.getModuleManager().getModule(CustomCrosshair.class);
        assertTrue(back.isEnabled());
        assertEquals(dot, back.dot.getValue());
        assertEquals(7.5f, back.width.getValue());
        assertEquals("Custom (Draw)", back.mode.getValue());
        assertEquals(0xFF123456, back.color.getColor());
        assertEquals(0x12345679, back.targetColor.getColor());
        assertEquals(75, back.getKeybind());
        assertEquals("Notch", again.getModuleManager().getModule(NicknameChanger.class).nickname.getValue());
        assertEquals(72, again.getModuleManager().getModule(WaypointsModule.class).addWaypointKey.getKey());
        assertEquals(77, again.getModuleManager().getModule(PerspectiveMod.class).getKeybind(), "default key M");
    }

    @Test
    void sliderStaysWithinItsRange() {
        SliderSetting s = new SliderSetting("S", 1f, 0f, 5f, 0.5f);
        s.setValue(9f);
        assertEquals(5f, s.getValue());
        s.setValue(-1f);
        assertEquals(0f, s.getValue());
    }

    @Test
    void chatFilterFixesWrongLayoutOnlyWhileEnabled(@TempDir Path dir) {
        TestClient.start(dir);
        ChatFilter f = ChatFilter.getInstance();
        f.setEnabled(false);
        assertEquals("ghbdtn vbh", f.fixLayoutIfNeeded("ghbdtn vbh"));

        f.setEnabled(true);
        assertEquals("привет мир", f.fixLayoutIfNeeded("ghbdtn vbh"));
        assertEquals("ok привет, Как дела?", f.fixLayoutIfNeeded("ok ghbdtn, Rfr ltkf?"));
        assertEquals("hello world", f.fixLayoutIfNeeded("hello world"));
        assertEquals("уже верно", f.fixLayoutIfNeeded("уже верно"));
        assertEquals("/login qwrtz", f.fixLayoutIfNeeded("/login qwrtz"));
    }
}
