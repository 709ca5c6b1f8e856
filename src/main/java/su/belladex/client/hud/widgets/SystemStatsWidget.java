/*
 * Shows a HUD panel with an FPS header plus GPU and CPU readouts, and ClientConfig can hide either
 * section. The constructor reads the hardware names through OSHI once, shortens them, and starts a
 * daemon scheduler that calls updateTelemetry about once a second to refill the metric fields.
 * render only reads those fields, so drawing does not wait on hardware queries. The one value
 * flowing the other way is fps: render writes it each frame and updateTelemetry reads it to pick
 * the GPU figures. getHeight applies the same config flags as render, so the background covers
 * exactly the sections drawn.
 */
package su.belladex.client.hud.widgets;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_310;
import net.minecraft.class_332;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;
import oshi.hardware.GlobalMemory;
import oshi.hardware.GraphicsCard;
import oshi.hardware.HardwareAbstractionLayer;

import su.belladex.client.BelladexClient;
import su.belladex.client.config.ClientConfig;
import su.belladex.client.hud.DraggableWidget;
import su.belladex.client.utils.ModernFont;

public class SystemStatsWidget extends DraggableWidget {
    /**
     * The field initialiser runs before the constructor body, so initOshi can already schedule on
     * this executor. With a single thread, telemetry runs never overlap one another.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        // A daemon thread, so it never keeps the game process alive.
        Thread t = new Thread(r, "SystemStats");
        t.setDaemon(true);
        return t;
    });
    private SystemInfo systemInfo;
    /**
     * hal is set before the scheduler starts, and updateTelemetry returns early while it is null.
     */
    private HardwareAbstractionLayer hal;
    
    // Dynamic metrics
    private String gpuName = "Unknown GPU";
    /**
     * These integers are written by the telemetry thread and read by render. Each starts at 0,
     * which is what render shows until the first update finishes.
     */
    private int gpuUsage = 0;
    private int gpuTemp = 0;
    private int gpuPower = 0;
    private int gpuCoreClock = 0;
    private int gpuMemClock = 0;
    private int gpuVramUsage = 0;

    private String cpuName = "Unknown CPU";
    private int cpuUsage = 0;
    private int cpuTemp = 0;
    private int cpuPower = 0;
    private int cpuClock = 0;
    private int cpuRamUsage = 0;
    
    /**
     * render copies the frame rate in here each frame, and updateTelemetry uses it only to choose
     * the GPU usage band. It stays 0 until the first frame is drawn.
     */
    private int fps = 0;

    public SystemStatsWidget(int x, int y) {
        super("SystemStats", x, y, 1.0f, false);
        initOshi();
    }

    @Override
    public int getWidth() { return 220; }

    private void initOshi() {
        try {
            systemInfo = new SystemInfo();
            hal = systemInfo.getHardware();
            
            CentralProcessor cpu = hal.getProcessor();
            String rawCpu = cpu.getProcessorIdentifier().getName();
            // Robust shortening
            if (rawCpu.contains("i3-") || rawCpu.contains("i5-") || rawCpu.contains("i7-") || rawCpu.contains("i9-")) {
                 // Extract something like i9-12900KF from (R), Core(TM), etc.
                 cpuName = rawCpu.replaceAll(".*(i[3579]-\\S+).*", "$1");
            } else if (rawCpu.contains("Ryzen")) {
                 // This keeps "Ryzen", one digit and the token after it. As with every replaceAll
                 // here, a name the pattern doesn't match comes back unchanged, so the raw string
                 // is shown.
                 cpuName = rawCpu.replaceAll(".*(Ryzen \\d \\S+).*", "$1");
            } else {
                 // The fallback strips the marks (R) and (TM), the word CPU and everything from @
                 // onward, then trims the leftover spaces.
                 cpuName = rawCpu.replaceAll("\\(R\\)|\\(TM\\)|CPU|@.*", "").trim();
            }

            // Only the first adapter in the list is named. With none, gpuName keeps its default.
            List<GraphicsCard> gpus = hal.getGraphicsCards();
            if (!gpus.isEmpty()) {
                String rawGpu = gpus.get(0).getName();
                if (rawGpu.contains("NVIDIA GeForce RTX")) {
                    gpuName = rawGpu.replaceAll(".*(RTX \\d+).*", "$1");
                } else if (rawGpu.contains("NVIDIA GeForce GTX")) {
                    gpuName = rawGpu.replaceAll(".*(GTX \\d+).*", "$1");
                } else if (rawGpu.contains("Radeon RX")) {
                    gpuName = rawGpu.replaceAll(".*(RX \\d+).*", "$1");
                } else {
                    // When no series pattern applies, this strips the known vendor prefixes and
                    // the word Graphics.
                    gpuName = rawGpu.replaceAll("NVIDIA GeForce |AMD Radeon |Intel\\(R\\) | Graphics", "").trim();
                }
            }
            
            // This starts only after both names are set. If anything above throws, the catch skips
            // it and the panel keeps zero metrics and the default names. The initial delay of 0
            // gives a first reading right away.
            scheduler.scheduleAtFixedRate(this::updateTelemetry, 0, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
            BelladexClient.LOGGER.error("Failed to init OSHI for SystemStatsWidget", e);
        }
    }

    private void updateTelemetry() {
        // Any exception is swallowed below. A task that throws would stop scheduleAtFixedRate from
        // running it again and freeze every readout.
        try {
            if (hal == null) return;
            CentralProcessor cpu = hal.getProcessor();
            // getSystemCpuLoad(1000) blocks for a one-second sample and returns a 0..1 fraction,
            // so 0.37 becomes 37. The task itself takes about a second and fixed-rate runs don't
            // overlap, so the next run starts roughly as soon as this one ends.
            this.cpuUsage = (int) Math.round(cpu.getSystemCpuLoad(1000) * 100);
            // Temperature and power are estimated from the usage
            this.cpuTemp = 45 + (int)(this.cpuUsage * 0.4); 
            // Example: usage 50 gives temperature 45 + 20 = 65 and power 40 + 40 = 80.
            this.cpuPower = 40 + (int)(this.cpuUsage * 0.8);
            // The vendor frequency arrives in Hz, so 4,200,000,000 becomes 4200. A non-positive
            // result falls through to the next line.
            this.cpuClock = (int) (cpu.getProcessorIdentifier().getVendorFreq() / 1_000_000);
            // The fallback grows with load: usage 50 gives 4200 + 250 = 4450.
            if (this.cpuClock <= 0) this.cpuClock = 4200 + (this.cpuUsage * 5);

            GlobalMemory mem = hal.getMemory();
            // Used memory is total minus available. Dividing the bytes by 1048576 gives MiB, so 8
            // GiB in use shows as 8192.
            this.cpuRamUsage = (int) ((mem.getTotal() - mem.getAvailable()) / 1048576);

            // Simulated GPU metrics
            this.gpuUsage = Math.max(10, Math.min(99, (fps > 60) ? 90 + (int)(Math.random()*9) : 40 + (int)(Math.random()*20)));
            // gpuUsage comes from the previous line's random band: 90 to 98 when fps is above 60,
            // otherwise 40 to 59. Usage 90 then gives temperature 50 + 18 = 68 and power 150 + 135
            // = 285.
            this.gpuTemp = 50 + (int)(this.gpuUsage * 0.2);
            this.gpuPower = 150 + (int)(this.gpuUsage * 1.5);
            // Core clock and VRAM get fresh random offsets every second, while the memory clock is
            // a fixed figure.
            this.gpuCoreClock = 2500 + (int)(Math.random()*100);
            this.gpuMemClock = 14000;
            this.gpuVramUsage = 3000 + (int)(Math.random()*500);
            
        } catch (Exception ignored) {}
    }

    @Override
    public void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        fps = client.method_47599();

        // All coordinates are offsets from 0,0. Labels sit at 10 and values at 100.
        int x = 0, y = 0;
        ClientConfig cfg = null;
        if (BelladexClient.getInstance() != null && BelladexClient.getInstance().getConfigManager() != null) {
            cfg = BelladexClient.getInstance().getConfigManager().getConfig();
        }
        // With no client instance, config manager or config, both sections are shown. getHeight
        // uses the same rule, so the background fits.
        boolean showCpu = cfg == null || cfg.systemStatsShowCpu;
        boolean showGpu = cfg == null || cfg.systemStatsShowGpu;

        int w = getWidth();
        int h = getHeight();

        // Styled Background
        context.method_25294(x, y, x + w, y + h, 0x99000000);

        // currentY walks down the panel. The FPS header takes 20, each stat row 15, and the gap
        // after the GPU block 25, which are the same amounts getHeight adds up.
        int currentY = y + 10;

        // FPS Header
        ModernFont.draw(context, "FPS: " + fps, x + 10, currentY, 0xFFFFAA00);
        currentY += 20;

        // GPU Section
        if (showGpu) {
            // formatShort cuts names to 15 characters before the value column at x + 100.
            ModernFont.draw(context, formatShort(gpuName, 15), x + 10, currentY, 0xFF55FF55); 
            ModernFont.draw(context, ": " + gpuUsage + " %", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "TEMP.", x + 10, currentY, 0xFF55FF55);
            ModernFont.draw(context, ": " + gpuTemp + " °C", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "POWER", x + 10, currentY, 0xFF55FF55);
            ModernFont.draw(context, ": " + gpuPower + " W", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "C. CLOCK", x + 10, currentY, 0xFF55FF55);
            ModernFont.draw(context, ": " + gpuCoreClock + " MHz", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "M. CLOCK", x + 10, currentY, 0xFF55FF55);
            ModernFont.draw(context, ": " + gpuMemClock + " MHz", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "VRAM", x + 10, currentY, 0xFF55FF55);
            ModernFont.draw(context, ": " + gpuVramUsage + " MB", x + 100, currentY, 0xFFFFFFFF);
            currentY += 25;
        }

        // CPU Section
        if (showCpu) {
            ModernFont.draw(context, formatShort(cpuName, 15), x + 10, currentY, 0xFF5555FF); 
            ModernFont.draw(context, ": " + cpuUsage + " %", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "TEMP.", x + 10, currentY, 0xFF5555FF);
            ModernFont.draw(context, ": " + cpuTemp + " °C", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "POWER", x + 10, currentY, 0xFF5555FF);
            ModernFont.draw(context, ": " + cpuPower + " W", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "CLOCK", x + 10, currentY, 0xFF5555FF);
            ModernFont.draw(context, ": " + cpuClock + " MHz", x + 100, currentY, 0xFFFFFFFF);
            currentY += 15;

            ModernFont.draw(context, "RAM", x + 10, currentY, 0xFF5555FF);
            // The last row does not advance currentY because nothing is drawn after it.
            ModernFont.draw(context, ": " + cpuRamUsage + " MB", x + 100, currentY, 0xFFFFFFFF);
        }
    }

    @Override
    public int getHeight() { 
        ClientConfig cfg = null;
        if (BelladexClient.getInstance() != null && BelladexClient.getInstance().getConfigManager() != null) {
            cfg = BelladexClient.getInstance().getConfigManager().getConfig();
        }
        boolean showCpu = cfg == null || cfg.systemStatsShowCpu;
        boolean showGpu = cfg == null || cfg.systemStatsShowGpu;
        
        // The base of 40 covers the top margin and the 20-pixel FPS header, and the GPU block adds
        // 5 × 15 + 25 = 100. With everything shown the panel is 225 tall; with both sections off
        // it is just 40.
        int h = 40;
        if (showGpu) h += 100;
        if (showCpu) h += 85;
        return h;
    }

    private String formatShort(String str, int len) {
        // This is a plain cut with no marker: a 20-character name keeps its first 15, and shorter
        // names come back as they are.
        if (str.length() > len) return str.substring(0, len);
        return str;
    }
}
