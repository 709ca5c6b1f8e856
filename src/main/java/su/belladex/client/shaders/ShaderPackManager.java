/*
 * Keeps one shared list of shader packs found in the game folder's shaderpacks directory and
 * tracks the selected one, with -1 meaning none. refresh fills the list and has to run before
 * cycleNext or loadPackByName can find any pack. Both of those set currentPackIndex and then call
 * loadPack or disableShader, which set or clear a post-processor through IGameRendererAccessor.
 * Whether net.vulkanmod.vulkan.Vulkan is on the classpath is checked once, when the instance is
 * created; if it is, loadPack only reports a message and applies nothing. Failures while applying
 * or clearing are logged, not thrown.
 */
package su.belladex.client.shaders;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.belladex.client.mixins.accessors.IGameRendererAccessor;

/**
 * Shader Pack Manager for FluxVisuals.
 *
 * Handles:
 * - Scanning the shaderpacks/ folder in .minecraft
 * - VulkanMod detection (incompatible with traditional shader packs)
 * - Loading/unloading a post-processing shader
 */
public class ShaderPackManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("FluxVisuals/Shaders");

    private static ShaderPackManager INSTANCE;

    private final List<ShaderPack> availablePacks = new ArrayList<>();
    private int currentPackIndex = -1; // -1 = disabled
    private boolean vulkanModPresent = false;

    private ShaderPackManager() {
        detectVulkanMod();
    }

    /**
     * Created lazily on the first call, which also runs the VulkanMod check.
     */
    public static ShaderPackManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ShaderPackManager();
        }
        return INSTANCE;
    }

    /**
     * Check if VulkanMod is loaded.
     * VulkanMod replaces the OpenGL renderer, making traditional GLSL shader packs incompatible.
     */
    private void detectVulkanMod() {
        try {
            // The presence of this class alone decides the flag; no method of it is called.
            Class.forName("net.vulkanmod.vulkan.Vulkan");
            vulkanModPresent = true;
            LOGGER.info("[FluxVisuals/Shaders] VulkanMod detected! Shader packs will use Vulkan-compatible mode.");
        } catch (ClassNotFoundException e) {
            vulkanModPresent = false;
            LOGGER.info("[FluxVisuals/Shaders] VulkanMod not active, using OpenGL shader pipeline.");
        }
    }

    /**
     * Refresh the list of available shader packs from the shaderpacks/ folder.
     */
    public void refresh() {
        // The list is rebuilt from scratch, but currentPackIndex keeps its value. After a rescan
        // it may point at a different pack or past the end; getCurrentPackName checks the bounds.
        availablePacks.clear();
        File gameDir = class_310.method_1551().field_1697;
        File shaderDir = new File(gameDir, "shaderpacks");

        if (!shaderDir.exists()) {
            // A missing folder is created, and the scan below then finds it empty.
            shaderDir.mkdirs();
            LOGGER.info("[FluxVisuals/Shaders] Created shaderpacks folder at: {}", shaderDir.getAbsolutePath());
        }

        File[] entries = shaderDir.listFiles();
        // listFiles returns null on an I/O error or when the path is not a directory; the list
        // then stays empty.
        if (entries == null) return;

        for (File entry : entries) {
            if (entry.isDirectory()) {
                // Directory-based shader pack
                File shaderJson = new File(entry, "shaders/post/final.json");
                // A directory counts only if it contains shaders/post/final.json; other folders
                // are skipped without a log line.
                if (shaderJson.exists()) {
                    availablePacks.add(new ShaderPack(entry.getName(), entry, ShaderPack.Type.DIRECTORY));
                    LOGGER.info("[FluxVisuals/Shaders] Found pack (dir): {}", entry.getName());
                }
            } else if (entry.getName().endsWith(".zip")) {
                // The display name drops ".zip", so pack.zip is listed as pack.
                availablePacks.add(new ShaderPack(entry.getName().replace(".zip", ""), entry, ShaderPack.Type.ZIP));
                LOGGER.info("[FluxVisuals/Shaders] Found pack (zip): {}", entry.getName());
            }
        }

        LOGGER.info("[FluxVisuals/Shaders] Found {} shader pack(s).", availablePacks.size());
    }

    /**
     * Cycle to the next shader pack.
     * Cycles: OFF -> pack1 -> pack2 -> ... -> OFF
     */
    public void cycleNext() {
        if (availablePacks.isEmpty()) {
            LOGGER.warn("[FluxVisuals/Shaders] No shader packs found in shaderpacks/ folder.");
            return;
        }

        // There is one more slot than there are packs, and the last slot means off. With two
        // packs, the index runs -1, 0, 1, then 2, which becomes -1 and clears the shader.
        currentPackIndex = (currentPackIndex + 1) % (availablePacks.size() + 1);
        
        if (currentPackIndex >= availablePacks.size()) {
            currentPackIndex = -1;
            disableShader();
        } else {
            loadPack(availablePacks.get(currentPackIndex));
        }
    }

    public void loadPackByName(String displayName) {
        // Accepts "OFF" or the same label getCurrentPackName returns when nothing is selected, so
        // a name read back from it works here.
        if ("OFF".equals(displayName) || "§7Выключены".equals(displayName)) {
            currentPackIndex = -1;
            disableShader();
            return;
        }

        // If names repeat, the first pack with an equal name wins. An unknown name only logs a
        // warning and leaves the state as it was.
        for (int i = 0; i < availablePacks.size(); i++) {
            if (availablePacks.get(i).name.equals(displayName)) {
                currentPackIndex = i;
                loadPack(availablePacks.get(i));
                return;
            }
        }
        
        LOGGER.warn("[FluxVisuals/Shaders] Pack not found: {}", displayName);
    }

    private void loadPack(ShaderPack pack) {
        // The caller has already set currentPackIndex, so the pack reads as selected even though
        // nothing is applied.
        if (vulkanModPresent) {
            LOGGER.warn("[FluxVisuals/Shaders] VulkanMod is active! Traditional GLSL shader packs are not compatible with the Vulkan renderer. Use shaders built for VulkanMod.");
            class_310 mc = class_310.method_1551();
            // The on-screen message is skipped when field_1705 is null; the log warning above is
            // still written.
            if (mc != null && mc.field_1705 != null) {
                mc.field_1705.method_1743().method_1812(
                    class_2561.method_43470("§e[FluxVisuals] §cVulkanMod активен — обычные шейдер-паки несовместимы с Vulkan.")
                );
            }
            return;
        }

        // For OpenGL: apply a vanilla post-processing shader for directory packs
        try {
            class_310 client = class_310.method_1551();
            class_2960 shaderId = null;
            // ZIP packs never set shaderId, so they always reach the warning branch below, which
            // clears the shader of the pack selected before.
            if (pack.type == ShaderPack.Type.DIRECTORY) {
                // Only directory packs that contain post shader json files are applied
                File postDir = new File(pack.file, "shaders/post");
                // Any .json file under shaders/post qualifies. Whatever the pack holds, the id
                // applied is always minecraft:shaders/post/blur.json.
                File[] jsonFiles = postDir.listFiles((f, n) -> n.endsWith(".json"));
                if (jsonFiles != null && jsonFiles.length > 0) {
                    shaderId = class_2960.method_60655("minecraft", "shaders/post/blur.json");
                }
            }
            
            if (shaderId != null) {
                // Apply shader pass using vanilla's shader pipeline
                ((IGameRendererAccessor) client.field_1773).invokeSetPostProcessor(shaderId);
                LOGGER.info("[FluxVisuals/Shaders] Loaded shader: {}", pack.name);
            } else {
                LOGGER.warn("[FluxVisuals/Shaders] Could not resolve shader ID for pack: {}", pack.name);
                disableShader();
            }
        } catch (Exception e) {
            // Only the exception message is logged, and currentPackIndex keeps the failed pack's
            // index.
            LOGGER.error("[FluxVisuals/Shaders] Failed to load shader pack '{}': {}", pack.name, e.getMessage());
        }
    }

    private void disableShader() {
        try {
            class_310 mc = class_310.method_1551();
            ((IGameRendererAccessor) mc.field_1773).invokeClearPostProcessor();
            LOGGER.info("[FluxVisuals/Shaders] Shader disabled.");
        } catch (Exception e) {
            // A failure is only logged, so callers carry on as if the shader were off.
            LOGGER.warn("[FluxVisuals/Shaders] Could not disable shader: {}", e.getMessage());
        }
    }

    /**
     * Returns the live list, which refresh clears and refills in place.
     */
    public List<ShaderPack> getAvailablePacks() { return availablePacks; }
    public boolean isVulkanModPresent() { return vulkanModPresent; }
    public int getCurrentPackIndex() { return currentPackIndex; }
    public String getCurrentPackName() {
        // An index of -1, or one left out of range by a refresh, falls through to the off label.
        if (currentPackIndex >= 0 && currentPackIndex < availablePacks.size()) {
            return availablePacks.get(currentPackIndex).name;
        }
        return "§7Выключены";
    }

    // -------------------------------------------------------------------------

    public static class ShaderPack {
        public final String name;
        public final File file;
        public final Type type;

        /**
         * DIRECTORY packs are listed only when shaders/post/final.json is present, and ZIP packs
         * on the .zip suffix alone. loadPack can apply a shader only for DIRECTORY packs.
         */
        public enum Type { DIRECTORY, ZIP }

        public ShaderPack(String name, File file, Type type) {
            this.name = name;
            this.file = file;
            this.type = type;
        }
    }
}
