/*
 * Spawns local copies of the player as FakePlayerEntity objects and removes them again. Enabling
 * calls spawnFake, which builds one entity at the player's position and angles, copies the
 * inventory and slot items, adds it to the client world and records it in fakePlayers. Disabling
 * calls clearFakes, which removes each recorded entity by id and empties the list.
 * FakePlayerEntity runs its own gravity, movement and drag each tick, and its onAttackedBy applies
 * knockback and plays sounds and particles. Failures in copying and in notifications are
 * swallowed, so spawning and clearing still finish.
 */
package su.belladex.client.modules.legit;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_745;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.BooleanSetting;
import su.belladex.client.settings.StringSetting;
import su.belladex.client.ui.notifications.NotificationManager;
import su.belladex.client.ui.notifications.NotificationType;

public class FakePlayer extends AbstractModule {

    public static FakePlayer INSTANCE;

    public final StringSetting  fakeName    = new StringSetting("Nickname", "FakePlayer");
    public final BooleanSetting sneak       = new BooleanSetting("Sneaking", false);
    public final BooleanSetting spawnTrigger = new BooleanSetting("Spawn Now", false);
    public final BooleanSetting clearTrigger = new BooleanSetting("Remove Clones", false);

    /**
     * Holds only entities added by spawnFake, and clearFakes is the only method that empties it.
     */
    private final List<FakePlayerEntity> fakePlayers = new ArrayList<>();

    public FakePlayer() {
        super("FakePlayer", "Spawns a client-side fake player at your position", ModuleCategory.VISUAL, false);
        INSTANCE = this;
        addSetting(fakeName);
        addSetting(sneak);
        addSetting(spawnTrigger);
        addSetting(clearTrigger);
    }

    @Override
    protected void onEnable() {
        spawnFake();
    }

    @Override
    protected void onDisable() {
        clearFakes();
    }


    public void spawnFake() {
        class_310 client = class_310.method_1551();
        // Both the player and the world are needed; if either is missing the call returns without
        // a notification.
        if (client.field_1724 == null || client.field_1687 == null) return;

        double px = client.field_1724.method_23317();
        double py = client.field_1724.method_23318();
        double pz = client.field_1724.method_23321();
        float  yaw   = client.field_1724.method_36454();
        float  pitch = client.field_1724.method_36455();

        // An empty nickname falls back to "FakePlayer".
        String name = fakeName.getValue().isEmpty() ? "FakePlayer" : fakeName.getValue();

        try {
            // Each call gets a fresh random UUID, so repeated spawns with the same name still have
            // distinct profiles.
            GameProfile profile = new GameProfile(UUID.randomUUID(), name);
            FakePlayerEntity fake = new FakePlayerEntity(client.field_1687, profile);

            fake.method_5808(px, py, pz, yaw, pitch);
            fake.method_5847(yaw);
            fake.method_5636(yaw);
            fake.method_5660(sneak.getValue());

            // Копируем инвентарь и экипировку игрока
            try {
                fake.method_31548().method_7377(client.field_1724.method_31548());
                for (class_1304 slot : class_1304.values()) {
                    fake.method_5673(slot, client.field_1724.method_6118(slot).method_7972());
                }
            } catch (Exception ignored) {}

            // The entity is recorded only after the world accepts it, so an exception here leaves
            // fakePlayers unchanged.
            client.field_1687.method_53875(fake);
            fakePlayers.add(fake);

            try {
                NotificationManager.getInstance()
                    .addNotification("FakePlayer", "\u0421\u043e\u0437\u0434\u0430\u043d \u0444\u0435\u0439\u043a\u043e\u0432\u044b\u0439 \u0438\u0433\u0440\u043e\u043a: " + name,
                        NotificationType.SUCCESS, 2500L);
            } catch (Exception ignored) {}

        } catch (Exception e) {
            // Any other failure is logged with only the exception message.
            BelladexClient.LOGGER.error("[FakePlayer] Failed to spawn: {}", e.getMessage());
        }
    }

    
    public void clearFakes() {
        class_310 client = class_310.method_1551();
        // Without a world the removals are skipped, but the list is still cleared and the
        // notification still sent.
        if (client.field_1687 != null) {
            for (FakePlayerEntity fake : fakePlayers) {
                // Each removal has its own try, so one failing id does not stop the rest.
                try {
                    client.field_1687.method_2945(fake.method_5628(), class_1297.class_5529.field_26999);
                } catch (Exception ignored) {}
            }
        }
        // Read before clear so the notification reports how many entities were tracked.
        int count = fakePlayers.size();
        fakePlayers.clear();
        try {
            NotificationManager.getInstance()
                .addNotification("FakePlayer", "\u0412\u0441\u0435 \u043a\u043b\u043e\u043d\u044b \u0443\u0434\u0430\u043b\u0435\u043d\u044b (" + count + ")",
                    NotificationType.INFO, 2000L);
        } catch (Exception ignored) {}
    }

    public static FakePlayer getInstance() { return INSTANCE; }


    /**
     * A client-side player entity built from a world and a profile; it replaces per-tick movement
     * and adds a hit reaction.
     */
    public static class FakePlayerEntity extends class_745 {

        public FakePlayerEntity(class_638 world, GameProfile profile) {
            super(world, profile);
        }

        @Override
        public void method_6007() {
            super.method_6007();

            // After the inherited step, velocity is updated by hand. The y velocity drops by 0.04
            // unless method_5740() is true, the entity moves by that velocity, and only then is
            // the stored velocity damped. It is scaled by 0.98 vertically and horizontally by 0.6
            // when method_24828() holds, or 0.91 otherwise. Starting from rest, that gives a move
            // of -0.04 and a stored y velocity of -0.0392.
            class_243 vel = method_18798();
            if (!method_5740()) {
                vel = vel.method_1031(0, -0.04, 0);
            }
            method_5784(class_1313.field_6308, vel);


            double dragH = method_24828() ? 0.6 : 0.91;
            method_18800(vel.field_1352 * dragH, vel.field_1351 * 0.98, vel.field_1350 * dragH);
        }

        /**
         * Takes the hitting player, sets field_6254 and field_6235 to 10, and pushes the entity
         * away from the attacker in the horizontal plane.
         */
        public void onAttackedBy(class_1657 attacker) {
            method_5879(attacker.method_36454());
            field_6254 = 10;
            field_6235 = 10;
            double dx = method_23317() - attacker.method_23317();
            double dz = method_23321() - attacker.method_23321();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Skipped within 0.001 so the division never uses a near-zero distance. Otherwise the
            // unit direction is scaled by 0.44 with 0.36 upward, so an offset of (3, 4) gives a
            // velocity of (0.264, 0.36, 0.352).
            if (dist > 0.001) {
                dx /= dist;
                dz /= dist;
                double strength = 0.44;
                method_18800(dx * strength, 0.36, dz * strength);
            }

            class_310 client = class_310.method_1551();
            if (client.field_1687 != null) {
                // Sounds and particles need a world. The pitch is 1.0 plus 0.2 times the
                // difference of two method_43057 draws from field_5974.
                client.field_1687.method_43128(attacker, method_23317(), method_23318(), method_23321(),
                        class_3417.field_15115,
                        class_3419.field_15248,
                        1.0f, (this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2f + 1.0f);

                client.field_1713.method_3061(this, class_2398.field_11209);

                // When the attacker's field_6017 is positive and all three checks are false, an
                // extra particle and a different sound are used; otherwise one alternative sound
                // plays.
                if (attacker.field_6017 > 0.0 && !attacker.method_24828() && !attacker.method_6101() && !attacker.method_5799()) {
                    client.field_1713.method_3061(this, class_2398.field_11205);
                    client.field_1687.method_43128(attacker, method_23317(), method_23318(), method_23321(),
                            class_3417.field_15016,
                            class_3419.field_15248,
                            1.0f, 1.0f);
                } else {
                    client.field_1687.method_43128(attacker, method_23317(), method_23318(), method_23321(),
                            class_3417.field_14840,
                            class_3419.field_15248,
                            1.0f, 1.0f);
                }
            }
        }
    }
}
