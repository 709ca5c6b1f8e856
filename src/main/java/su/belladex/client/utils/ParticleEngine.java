/*
 * Draws a field of drifting square particles over the menu, configured by MainMenuConfigModule for
 * count, speed and size. One static list persists across frames and is grown or trimmed to the
 * configured count each call. The current month sets the colour, and in autumn a stronger sideways
 * sway, while the cursor pushes nearby particles away. Particles that leave the screen are reused
 * from the top instead of being replaced.
 */
package su.belladex.client.utils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_332;
import net.minecraft.class_3532;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.legit.MainMenuConfigModule;

public class ParticleEngine {
    private static final List<Particle> particles = new ArrayList<>();
    private static final Random random = new Random();

    public static void render(class_332 context, int mouseX, int mouseY, float delta) {
        MainMenuConfigModule config = BelladexClient.getInstance().getModuleManager().getModule(MainMenuConfigModule.class);
        
        // Returning before touching the list keeps existing particles where they are while the
        // effect is off.
        if (config == null || !config.isEnabled()) {
            return;
        }

        // The configured amount is truncated to an int before resizing the list.
        int amount = (int) config.particleAmount.getValue();
        float speedMulti = config.particleSpeed.getValue();
        float sizeMulti = config.particleSize.getValue();

        int sw = context.method_51421();
        int sh = context.method_51443();

        // Initialize particles if needed
        while (particles.size() < amount) {
            // New particles start above the screen, up to one screen height up, so they enter at
            // staggered times.
            particles.add(new Particle(random.nextFloat() * sw, -random.nextFloat() * sh));
        }
        // Trim if amount changed dynamically
        while (particles.size() > amount) {
            // Excess particles are removed from the end of the list.
            particles.remove(particles.size() - 1);
        }

        // Seasonal color and physics behavior
        LocalDate date = LocalDate.now();
        int month = date.getMonthValue();
        int color = 0xFFFFFFFF;
        boolean isLeaves = false;
        
        // September to November draws orange leaves with strong sway, March to May pink, June to
        // August yellow, and December to February keeps the white default.
        if (month >= 9 && month <= 11) {
            color = 0xFFFFAA00; // Autumn
            isLeaves = true;
        } else if (month >= 3 && month <= 5) {
            color = 0xFFFFB6C1; // Spring pink
        } else if (month >= 6 && month <= 8) {
            color = 0xFFFFFF00; // Summer yellow
        }

        for (Particle p : particles) {
            p.update(mouseX, mouseY, speedMulti, sw, sh, isLeaves);
            float size = p.size * sizeMulti;
            // Each particle's own alpha goes in the top byte over the seasonal RGB; alpha 0.5
            // gives 127.
            context.method_25294((int)p.x, (int)p.y, (int)(p.x + size), (int)(p.y + size), ((int)(p.alpha * 255) << 24) | (color & 0xFFFFFF));
        }
    }

    private static class Particle {
        float x, y;
        float speedX, speedY;
        float size, alpha;

        public Particle(float x, float y) {
            this.x = x;
            this.y = y;
            // Horizontal speed falls in [-0.5, 0.5), fall speed in [0.5, 1.5), size in [1, 3) and
            // alpha in [0.2, 1.0).
            this.speedX = (random.nextFloat() - 0.5f) * 1.0f;
            this.speedY = 0.5f + random.nextFloat() * 1.0f;
            this.size = 1.0f + random.nextFloat() * 2.0f;
            this.alpha = 0.2f + random.nextFloat() * 0.8f;
        }

        public void update(int mouseX, int mouseY, float speedMulti, int sw, int sh, boolean isLeaves) {
            // Sideways sway follows the sine of y × 0.05, at amplitude 1.0 for leaves and 0.2
            // otherwise.
            x += speedX * speedMulti + class_3532.method_15374(y * 0.05f) * (isLeaves ? 1.0f : 0.2f); 
            y += speedY * speedMulti;

            // Mouse reaction
            float dx = x - mouseX;
            float dy = y - mouseY;
            float dist = class_3532.method_15355(dx*dx + dy*dy);
            // Inside 50 px of the cursor a particle is pushed straight away, with force falling
            // linearly to zero; at 10 px the force is 0.8, a 4 px push.
            if (dist < 50) {
                float force = (50 - dist) / 50.0f;
                x += (dx / dist) * force * 5.0f;
                y += (dy / dist) * force * 5.0f;
            }

            // Reset
            if (y > sh || x < -50 || x > sw + 50) {
                y = -10;
                x = random.nextFloat() * sw;
                speedX = (random.nextFloat() - 0.5f) * 1.0f;
                speedY = 0.5f + random.nextFloat() * 1.0f;
            }
        }
    }
}
