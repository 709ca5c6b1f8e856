package su.belladex.client.weather;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4068;
import net.minecraft.class_437;

import su.belladex.client.BelladexClient;
import su.belladex.client.audio.MenuSoundManager;
import su.belladex.client.mixins.IScreenInvoker;
import su.belladex.client.modules.NoWeather;

/**
 * Draws weather particles over menu screens from a fixed pool of 250 slots. Empty or dead slots
 * are reused for new spawns.
 */
public class MenuParticleSystem {
    private static MenuParticleSystem instance;
    private final Particle[] particles = new Particle[250];
    private final Random random = new Random();
    private long lastTime = System.currentTimeMillis();
    private boolean lastStormFlash = false;
    private long stormFlashTimer = 0;
    private MenuParticleSystem() {}
    public static MenuParticleSystem getInstance() {
        if (instance == null) {
            instance = new MenuParticleSystem();
        }
        return instance;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        if (BelladexClient.getInstance() != null) {
            // While NoWeather is enabled nothing is drawn and lastTime is not advanced, so the
            // first frame afterwards is caught by the dt cap.
            NoWeather module = BelladexClient.getInstance().getModuleManager().getModule(NoWeather.class);
            if (module != null && module.isEnabled()) return;
        }

        WeatherService.WeatherCondition condition = WeatherService.getInstance().getCurrentCondition();
        WeatherService.Season season = WeatherService.getInstance().getCurrentSeason();
        long now = System.currentTimeMillis();
        float dt = (now - lastTime) / 1000.0f;
        lastTime = now;
        // Caps a frame step at 0.1 s so a long pause, e.g. 2 s, does not fling particles. It also
        // keeps the damping factor 1 - 2 * dt at 0.8 or more.
        if (dt > 0.1f) dt = 0.1f; 
        int width = context.method_51421();
        int height = context.method_51443();
        class_437 currentScreen = class_310.method_1551().field_1755;
        List<class_4068> drawables = new ArrayList<>();
        if (currentScreen != null) {
            // With no screen the list stays empty and particles never land.
            drawables = ((IScreenInvoker)currentScreen).getDrawables();
        }
        int spawnTarget = 0;
        if (condition == WeatherService.WeatherCondition.RAIN || condition == WeatherService.WeatherCondition.STORM) {
            spawnTarget = condition == WeatherService.WeatherCondition.STORM ? 200 : 100;
            if (condition == WeatherService.WeatherCondition.STORM) {
                 // The flash fades from alpha 150 to 0 over 500 ms, e.g. 250 ms left gives 75. The
                 // timer can go negative, hence the clamp.
                 if (stormFlashTimer > 0) {
                    stormFlashTimer -= dt * 1000;
                    int alpha = (int)((stormFlashTimer / 500.0f) * 150);
                    if (alpha > 150) alpha = 150;
                    if (alpha < 0) alpha = 0;
                    context.method_25294(0, 0, width, height, (alpha << 24) | 0xFFFFFF);
                 } else if (random.nextInt(300) == 0) {
                    stormFlashTimer = 500;
                    MenuSoundManager.getInstance().playLightningStrike();
                 }
            }
        } else if (condition == WeatherService.WeatherCondition.SNOW || season == WeatherService.Season.WINTER) {
            spawnTarget = 80;
        } else if (season == WeatherService.Season.AUTUMN) {
            spawnTarget = 50;
        }
        int spawnedThisFrame = 0;
        for (int i = 0; i < particles.length; i++) {
            if (particles[i] == null || particles[i].dead) {
                // At most 3 new particles per frame, and only while the live count is below the
                // condition's target.
                if (spawnedThisFrame < 3) {  
                    if (getActiveCount() < spawnTarget) {
                        // x spans -100 to width + 99 so sideways drift still covers the edges; y
                        // starts 20 to 69 px above the top.
                        float startX = random.nextInt(width + 200) - 100;
                        float startY = -20 - random.nextInt(50);                        
                        // These branches mirror the spawnTarget choice above. A condition with a
                        // target but no branch here would count a spawn and leave the slot empty.
                        if (condition == WeatherService.WeatherCondition.RAIN || condition == WeatherService.WeatherCondition.STORM) {
                            particles[i] = new RainParticle(startX, startY);
                        } else if (condition == WeatherService.WeatherCondition.SNOW || season == WeatherService.Season.WINTER) {
                            particles[i] = new SnowParticle(startX, startY);
                        } else if (season == WeatherService.Season.AUTUMN) {
                            particles[i] = new LeafParticle(startX, startY);
                        }
                        spawnedThisFrame++;
                    }
                }
            }
        }
        for (int i = 0; i < particles.length; i++) {
            Particle p = particles[i];
            if (p == null || p.dead) continue;
            p.update(dt, mouseX, mouseY, drawables);
            // A slot is freed only when its particle falls 20 px past the bottom; particles that
            // are stuck or drifting sideways keep theirs.
            if (p.y > height + 20) {
                p.dead = true;
            } else {
                p.render(context);
            }
        }
    }
    private int getActiveCount() {
        int count = 0;
        for (Particle p : particles) {
            if (p != null && !p.dead) count++;
        }
        return count;
    }
    /**
     * Speeds are in pixels per second; lifeTime and maxLife are in seconds.
     */
    private abstract class Particle {
        float x, y;
        float speedY, speedX;
        boolean dead = false;
        boolean stuck = false;
        float lifeTime = 0;  
        float maxLife = 5.0f;
        Particle(float x, float y) {
            this.x = x;
            this.y = y;
        }
        void update(float dt, int mouseX, int mouseY, List<class_4068> drawables) {
            // lifeTime advances only while resting on a widget and is never reset, so maxLife
            // bounds the total resting time.
            if (stuck) {
                lifeTime += dt;
                if (lifeTime > maxLife) dead = true;
                double dist = Math.hypot(x - mouseX, y - mouseY);
                // A cursor within 30 px knocks the particle off. With the cursor 20 px to its
                // right, speedX becomes -200 and speedY an upward -50.
                if (dist < 30) {
                    stuck = false;
                    speedX = (x - mouseX) * 10.0f;
                    speedY = -50.0f;
                    MenuSoundManager.getInstance().playSwipeSound(this instanceof LeafParticle);
                }
                return;
            }
            double dist = Math.hypot(x - mouseX, y - mouseY);
            // Within 50 px the cursor pushes outward with force (50 - dist) * 5, e.g. 200 px/s² at
            // 10 px.
            if (dist < 50) {               
                float force = (float)(50 - dist) * 5.0f;
                float dirX = (x - mouseX) / (float)dist;
                float dirY = (y - mouseY) / (float)dist;
                speedX += dirX * force * dt;
                speedY += dirY * force * dt;
            }
            speedX *= (1.0f - 2.0f * dt);            
            // A particle knocked or pushed below a slow fall is pulled back down at 60 px/s² until
            // it falls at 20 px/s, so it still leaves at the bottom.
            if (speedY < 20.0f) speedY += 60.0f * dt;
            float nextX = x + speedX * dt;
            float nextY = y + speedY * dt;
            for (class_4068 d : drawables) {
                if (d instanceof class_339 w) {
                     // Landing needs the next point inside the widget's width and within 2 px
                     // below its top edge while falling. y then snaps to that top edge.
                     if (nextX >= w.method_46426() && nextX <= w.method_46426() + w.method_25368() && 
                         nextY >= w.method_46427() && nextY <= w.method_46427() + 2) {
                         if (speedY > 0) {
                             stuck = true;
                             nextY = w.method_46427();
                             break;
                         }
                     }
                }
            }
            x = nextX;
            y = nextY;
        }
        abstract void render(class_332 context);
    }   
    private class RainParticle extends Particle {
        RainParticle(float x, float y) {
            super(x, y);
            speedY = 600.0f + random.nextFloat() * 300.0f;
            speedX = 30.0f + random.nextFloat() * 10.0f;
            maxLife = 0.5f;
        }
        @Override
        void render(class_332 context) {
            // Resting rain fades from 255 to 0 over maxLife, e.g. 127 at 0.25 s of 0.5 s.
            int alpha = stuck ? (int)(255 * (1.0f - lifeTime / maxLife)) : 255;
            if (alpha < 0) alpha = 0;
            int color = (alpha << 24) | 0xAAAAFF;
            // Resting rain draws as a 4x1 splash, falling rain as a 1x6 streak.
            if (stuck) {
                context.method_25294((int)x - 2, (int)y, (int)x + 2, (int)y + 1, color);
            } else {
                context.method_25294((int)x, (int)y, (int)x + 1, (int)y + 6, color);
            }
        }
    }
    private class SnowParticle extends Particle {
        float driftPhase;
        SnowParticle(float x, float y) {
            super(x, y);
            speedY = 40.0f + random.nextFloat() * 30.0f;
            driftPhase = random.nextFloat() * (float)Math.PI * 2;
        }
        @Override
        void update(float dt, int mouseX, int mouseY, List<class_4068> drawables) {
            if (!stuck) {
                // The phase advances only while falling, and its sine gives a sideways sway.
                driftPhase += dt * 1.5f;
                speedX += (float)Math.sin(driftPhase) * 20.0f * dt;
            }
            super.update(dt, mouseX, mouseY, drawables);
        }
        @Override
        void render(class_332 context) {
            int alpha = stuck ? (int)(200 * (1.0f - lifeTime / maxLife)) : 221;
            if (alpha < 0) alpha = 0;
            int color = (alpha << 24) | 0xFFFFFF;            
            // Size is re-rolled every frame, 2 px one time in three, which makes flakes flicker.
            int size = random.nextInt(3) == 0 ? 2 : 1;
            context.method_25294((int)x, (int)y, (int)x + size, (int)y + size, color);
        }
    }
    private class LeafParticle extends Particle {
        float rotation, rotSpeed;
        LeafParticle(float x, float y) {
            super(x, y);
            speedY = 30.0f + random.nextFloat() * 20.0f;
            speedX = 40.0f + random.nextFloat() * 40.0f;
            rotation = random.nextFloat() * 360.0f;
            rotSpeed = (random.nextFloat() - 0.5f) * 100.0f;
        }
        @Override
        void update(float dt, int mouseX, int mouseY, List<class_4068> drawables) {
            if (!stuck) {
                rotation += rotSpeed * dt;
            }
            super.update(dt, mouseX, mouseY, drawables);
        }
        @Override
        void render(class_332 context) {
            int alpha = stuck ? (int)(255 * (1.0f - lifeTime / maxLife)) : 255;
            if (alpha < 0) alpha = 0;
            int color = (alpha << 24) | 0xDD6600;
            // Push and pop must stay paired. The 4x4 square is drawn around the origin so it spins
            // about its centre.
            context.method_51448().pushMatrix();
            context.method_51448().translate(x, y);
            context.method_51448().rotate((float)Math.toRadians(rotation));
            context.method_25294(-2, -2, 2, 2, color);
            context.method_51448().popMatrix();
        }
    }
}
