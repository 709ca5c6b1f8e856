/*
 * Holds every persisted client option as public fields that ConfigManager turns into JSON and back
 * with Gson, so field names are the JSON keys and a renamed field loses its saved value on the
 * next load. The initial values are the defaults: Gson builds the object with the no-argument
 * constructor, so any key absent from the file keeps its initial value. Per-module state lives in
 * three maps keyed by module name, filled by ConfigManager.saveAs and read back by
 * applyModuleStates. The other fields cover HUD widgets, the crosshair, macros, alts and further
 * client options.
 */
package su.belladex.client.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.belladex.client.macros.Macro;

public class ClientConfig {

    /**
     * Maps a module name to its enabled flag; a module with no entry keeps its current state when
     * the maps are applied.
     */
    public Map<String, Boolean> moduleStates = new HashMap<>();
    /**
     * Booleans are stored as 1 or 0, and keybinds as float casts of their int values.
     */
    public Map<String, Map<String, Float>> moduleNumberSettings = new HashMap<>();
    /**
     * Holds mode, free-text and colour settings, keyed by setting name within each module.
     */
    public Map<String, Map<String, String>> moduleStringSettings = new HashMap<>();

    public boolean hudEnabled = true;
    public int chatX = 0;
    public int chatY = 0;

    // ═══ Виджеты (вкл/выкл) ═══
    public boolean fpsWidgetEnabled = false;
    public boolean pingWidgetEnabled = false;
    public boolean cpsWidgetEnabled = false;
    public boolean coordsWidgetEnabled = false;
    public boolean bpsWidgetEnabled = false;
    public boolean directionWidgetEnabled = false;
    public boolean clockWidgetEnabled = false;
    public boolean compassWidgetEnabled = false;
    public boolean keystrokesWidgetEnabled = false;
    public boolean armorWidgetEnabled = false;
    public boolean potionWidgetEnabled = false;
    public boolean saturationWidgetEnabled = false;
    public boolean xpWidgetEnabled = false;
    public int biomeAnnouncerX = 10;
    public int biomeAnnouncerY = 10;
    public boolean biomeAnnouncerWidgetEnabled = false;
    public boolean targetHudWidgetEnabled = false;
    public boolean watermarkWidgetEnabled = false;
    public boolean arrayListWidgetEnabled = false;

    public int bossbarX = 100;
    public int bossbarY = 10;
    public boolean bossbarWidgetEnabled = false;

    // Позиции виджетов — станд. позиции
    public int fpsX = 2, fpsY = 16;
    public int pingX = 2, pingY = 28;
    public int cpsX = 2, cpsY = 40;
    public int coordsX = 2, coordsY = 52;
    public int bpsX = 2, bpsY = 64;
    public int directionX = 2, directionY = 76;
    public int clockX = 2, clockY = 88;
    public int compassX = 100, compassY = 2;
    public int keystrokesX = 2, keystrokesY = 100;
    public int armorX = 2, armorY = 120;
    public int armorPctPos = 0;
    public int potionX = 2, potionY = 140;
    public int saturationX = 2, saturationY = 160;
    public int xpX = 2, xpY = 180;
    public int targetHudX = 200, targetHudY = 200;
    public int watermarkX = 2, watermarkY = 2;
    public int arrayListX = 400, arrayListY = 2;
    public int healthX = 200, healthY = 10;

    public boolean healthWidgetEnabled = false;

    public int speedX = 200, speedY = 55;
    public boolean speedWidgetEnabled = false;

    public int lightLevelX = 200, lightLevelY = 90;
    public boolean lightLevelWidgetEnabled = false;

    public int comboX = 200, comboY = 130;
    public boolean comboWidgetEnabled = false;

    public int arrowsX = 200, arrowsY = 165;
    public boolean arrowsWidgetEnabled = false;

    public int mainHandX = 200, mainHandY = 195;
    public boolean mainHandWidgetEnabled = false;

    public int entityCountX = 200, entityCountY = 225;
    public boolean entityCountWidgetEnabled = false;

    public int inventoryX = 2, inventoryY = 200;
    public boolean inventoryWidgetEnabled = false;

    public int scoreboardX = 400, scoreboardY = 100;
    public boolean scoreboardWidgetEnabled = false;

    // Отдельный конфиг блюра
    public boolean guiBlur = true; // По умолчанию включен

    // ═══ Настройки виджетов ═══
    public Map<String, Float> widgetScales = new HashMap<>();
    public Map<String, Float> widgetOpacities = new HashMap<>();
    public Map<String, Integer> widgetColors = new HashMap<>();
    public Map<String, Integer> widgetBgColors = new HashMap<>();

    public int crystalHelperX = 10;
    public int crystalHelperY = 200;
    public boolean crystalHelperWidgetEnabled = false;

    public int ipX = 2;
    public int ipY = 100;
    public boolean ipWidgetEnabled = false;

    public int systemStatsX = 2, systemStatsY = 200;
    public boolean systemStatsWidgetEnabled = false;
    public boolean systemStatsShowCpu = true;
    public boolean systemStatsShowGpu = true;

    public int frametimeGraphX = 2, frametimeGraphY = 250;
    public boolean frametimeGraphWidgetEnabled = false;

    /**
     * This is a colour packed into one int. With the top bit set, as in this default, the value is
     * negative in Java, so Gson writes 0xFFFFFFFF to the file as -1.
     */
    public int widgetTextColor = 0xFFFFFFFF;

    public boolean autoClickerEnabled = false;
    public boolean noWeatherEnabled = true;
    public boolean fullbrightEnabled = false;
    public boolean zoomEnabled = true;

    public boolean noHurtCamEnabled = false;
    public boolean inventoryWalkEnabled = false;

    // ═══ Макросы ═══
    public List<Macro> macros = new ArrayList<>();
    /**
     * These are plain strings; loadFrom calls AltManager.load once a new config is in place.
     */
    public List<String> savedAlts = new ArrayList<>();

    // ═══ Кастомный прицел ═══
    public boolean customCrosshairEnabled = false;
    /**
     * 0 selects the crosshair module's "Standard" mode and any other value restores "Custom
     * (Draw)"; saving only ever writes 0 or 1.
     */
    public int crosshairStyle = 0;
    public int crosshairColor = 0xFFFFFFFF;
    /**
     * One size serves both axes: saving truncates the module's width, and loading sets both width
     * and height to it, so width 5.7 with height 9 comes back as 5 by 5.
     */
    public int crosshairSize = 5;
    public float zoomFov = 10.0f;
    public float normalFov = 70.0f;

    // ═══ Подтверждение отключения ═══
    public boolean disconnectConfirmEnabled = true;

    // ═══ Цель Шахтера ═══
    public boolean miningGoalActive = false;
    /**
     * The block is kept as a name string, so it is written as plain text.
     */
    public String  miningGoalBlock  = "DIAMOND_ORE";
    public int     miningGoalTarget = 24;   // кол-во блоков
    public int     miningGoalXpTarget = 0;

    // ═══ VeTro Telemetry ═══
    public Boolean vetroTelemetryEnabled = false;
    public String vetroApiUrl = "http://127.0.0.1:8080";
    public String vetroApiKey = "YOUR_API_KEY";
    public String vetroLoginUrl = "http://127.0.0.1:8081";
    public String vetroLoginApiKey = "YOUR_LOGIN_API_KEY";
    public String vetroLoginLinkCode = "";
    public boolean vetroLinked = false;
}
