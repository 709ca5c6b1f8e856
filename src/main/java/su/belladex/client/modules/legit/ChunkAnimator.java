/*
 * While the module is enabled, a listener registered in the constructor runs at the end of every
 * client tick and calls syncConfig, which uses reflection to find another mod's animation config
 * object and write the chosen Mode and Duration into it. Nothing is cached between ticks, so the
 * class, method and field lookups repeat every time. The logged flag is shared by all three log
 * messages, so whichever problem shows up first is reported once and later problems stay silent.
 */
package su.belladex.client.modules.legit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import su.belladex.client.BelladexClient;
import su.belladex.client.modules.AbstractModule;
import su.belladex.client.modules.ModuleCategory;
import su.belladex.client.settings.ModeSetting;
import su.belladex.client.settings.SliderSetting;

public class ChunkAnimator extends AbstractModule {
    
    /**
     * Mode values are passed by name to Enum.valueOf on the external AnimationMode enum, so each
     * choice must match a constant name there exactly; a mismatch throws and lands in the generic
     * failure log.
     */
    public final ModeSetting animMode = new ModeSetting("Mode", "BELOW", 
        "BELOW", "ABOVE", "HYBRID", "HORIZONTAL_SLIDE", "HORIZONTAL_SLIDE_ALTERNATE");
    
    /**
     * Milliseconds, 100 to 3000 in steps of 100; truncated to int before being written, so 1000f
     * is sent as 1000.
     */
    public final SliderSetting duration = new SliderSetting("Duration", 1000f, 100f, 3000f, 100f);
    
    private static ChunkAnimator INSTANCE;
    
    private boolean configFound = false;
    private boolean logged = false;
    
    public ChunkAnimator() {
        super("ChunkAnimator", "Smooth animated chunk loading", ModuleCategory.VISUAL, false);
        // getInstance returns whichever object was constructed last.
        INSTANCE = this;
        
        addSetting(animMode);
        addSetting(duration);
        
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!isEnabled()) return;
            syncConfig();
        });
    }
    
    public static ChunkAnimator getInstance() {
        return INSTANCE;
    }
    
    private void syncConfig() {
        try {
            Class<?> configClass = Class.forName("ru.donyka.chunkanimator.config.ChunkAnimatorConfig");
            
            Object configInstance = null;
            Method getMethod;
            
            // Four lookups are tried in turn: static get(), static getInstance(), then static
            // fields INSTANCE and instance; the first that succeeds supplies the object, and if
            // all four throw, the tick ends after a one-time warning.
            try {
                getMethod = configClass.getMethod("get");
                configInstance = getMethod.invoke(null);
            } catch (Exception e) {
                try {
                    getMethod = configClass.getMethod("getInstance");
                    configInstance = getMethod.invoke(null);
                } catch (Exception e2) {
                    try {
                        Field instanceField = configClass.getDeclaredField("INSTANCE");
                        instanceField.setAccessible(true);
                        configInstance = instanceField.get(null);
                    } catch (Exception e3) {
                        try {
                            Field instanceField = configClass.getDeclaredField("instance");
                            instanceField.setAccessible(true);
                            configInstance = instanceField.get(null);
                        } catch (Exception e4) {
                            if (!logged) {
                                BelladexClient.LOGGER.warn("[ChunkAnimator] Cannot find config instance");
                                logged = true;
                            }
                            return;
                        }
                    }
                }
            }
            
            // A lookup that succeeds but yields null also ends the sync, without logging.
            if (configInstance == null) return;
            
            configFound = true;
            
            Class<?> enumClass = Class.forName("ru.donyka.chunkanimator.config.AnimationMode");
            Object modeEnum = Enum.valueOf((Class<Enum>) enumClass, animMode.getValue());
            
            // Mode is applied through setMode if present, otherwise by writing field mode or
            // animationMode; if none works the failure is swallowed and duration is still
            // attempted.
            try {
                Method setMode = configClass.getMethod("setMode", enumClass);
                setMode.invoke(configInstance, modeEnum);
            } catch (Exception e) {
                try {
                    Field modeField = configClass.getDeclaredField("mode");
                    modeField.setAccessible(true);
                    modeField.set(configInstance, modeEnum);
                } catch (Exception e2) {
                    try {
                        Field modeField = configClass.getDeclaredField("animationMode");
                        modeField.setAccessible(true);
                        modeField.set(configInstance, modeEnum);
                    } catch (Exception e3) {}
                }
            }
            
            // Duration falls back to the first of the three named fields that can be set; break
            // stops after that one, and if none exists the value is dropped silently.
            try {
                Method setDuration = configClass.getMethod("setAnimationDuration", int.class);
                setDuration.invoke(configInstance, (int) duration.getValue());
            } catch (Exception e) {
                String[] durationFieldNames = {"animationDuration", "duration", "speed"};
                for (String fieldName : durationFieldNames) {
                    try {
                        Field durField = configClass.getDeclaredField(fieldName);
                        durField.setAccessible(true);
                        durField.set(configInstance, (int) duration.getValue());
                        break;
                    } catch (Exception e2) {}
                }
            }
            
        } catch (ClassNotFoundException e) {
            // Reached when either the config class or the AnimationMode class is absent.
            if (!logged) {
                BelladexClient.LOGGER.info("[ChunkAnimator] Chunk Animator mod not detected, settings will be ignored");
                logged = true;
            }
        } catch (Exception e) {
            if (!logged) {
                BelladexClient.LOGGER.warn("[ChunkAnimator] Failed to sync config: {}", e.getMessage());
                logged = true;
            }
        }
    }
}
