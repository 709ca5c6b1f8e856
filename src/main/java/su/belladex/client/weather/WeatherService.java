/*
 * Tracks weather, season and time of day for the client. Season and time of day come from the
 * local clock and are worked out again on every getter call. Weather comes from an HTTP GET to a
 * JSON endpoint, which the weather.url system property can override. The fetch starts lazily from
 * getCurrentCondition when the last one is over 30 minutes old, and runs on a pool thread. Its
 * body is reduced to one of four conditions, with CLEAR used on any failure.
 */
package su.belladex.client.weather;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.Month;
import java.util.concurrent.CompletableFuture;

public class WeatherService {

    public enum WeatherCondition {
        CLEAR, RAIN, STORM, SNOW
    }
    
    public enum Season {
        WINTER, SPRING, SUMMER, AUTUMN
    }
    
    public enum TimeOfDay {
        MORNING, DAY, EVENING, NIGHT
    }

    /**
     * Created on the first getInstance call and then reused, so every caller shares one set of
     * cached values.
     */
    private static WeatherService instance;

    private volatile WeatherCondition currentCondition = WeatherCondition.CLEAR;
    private Season currentSeason = Season.SUMMER;
    private TimeOfDay currentTimeOfDay = TimeOfDay.DAY;
    
    // Written by the fetch's pool thread and read by the render thread.
    private volatile boolean isFetching = false;
    /**
     * Starting at 0 makes the first getCurrentCondition call always start a fetch, since the
     * current time in milliseconds is far past the interval.
     */
    private volatile long lastFetchTime = 0;
    // Fetch weather every 30 minutes
    private static final long FETCH_INTERVAL = 1_800_000; 

    private WeatherService() {
        updateLocalTime();
    }

    public static WeatherService getInstance() {
        if (instance == null) {
            instance = new WeatherService();
        }
        return instance;
    }

    /**
     * Seasons go by whole months, with December to February as winter. Hours split as 6–10
     * morning, 11–17 day and 18–22 evening. Hour 23 and hours 0–5 fall through to the last branch,
     * so 23:30 and 05:59 both give NIGHT.
     */
    public void updateLocalTime() {
        LocalDateTime now = LocalDateTime.now();
        Month month = now.getMonth();
        if (month == Month.DECEMBER || month == Month.JANUARY || month == Month.FEBRUARY) {
            currentSeason = Season.WINTER;
        } else if (month == Month.MARCH || month == Month.APRIL || month == Month.MAY) {
            currentSeason = Season.SPRING;
        } else if (month == Month.JUNE || month == Month.JULY || month == Month.AUGUST) {
            currentSeason = Season.SUMMER;
        } else {
            currentSeason = Season.AUTUMN;
        }

        int hour = now.getHour();
        if (hour >= 6 && hour < 11) {
            currentTimeOfDay = TimeOfDay.MORNING;
        } else if (hour >= 11 && hour < 18) {
            currentTimeOfDay = TimeOfDay.DAY;
        } else if (hour >= 18 && hour < 23) {
            currentTimeOfDay = TimeOfDay.EVENING;
        } else {
            currentTimeOfDay = TimeOfDay.NIGHT;
        }
    }

    public WeatherCondition getCurrentCondition() {
        // Returns the cached value at once. A fetch started here updates currentCondition later,
        // so the caller sees new weather only on a later call. Failed fetches also stamp
        // lastFetchTime, so a retry waits the full interval as well.
        if (!isFetching && System.currentTimeMillis() - lastFetchTime > FETCH_INTERVAL) {
            fetchWeather();
        }
        return currentCondition;
    }

    public Season getCurrentSeason() {
        // Recomputing from the clock on each call keeps the season current across month changes
        // without any timer.
        updateLocalTime();
        return currentSeason;
    }

    public TimeOfDay getCurrentTimeOfDay() {
        updateLocalTime();
        return currentTimeOfDay;
    }

    private void fetchWeather() {
        // Set on the calling thread before the task is queued, so calls made while the request is
        // in flight skip starting another.
        isFetching = true;
        // The 10-second connect and request timeouts bound how long isFetching can stay true after
        // a request that stalls.
        HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(System.getProperty("weather.url", "https://wttr.in/?format=j1")))
                .timeout(Duration.ofSeconds(10))
                .header("User-Agent", "curl/7.68.0")
                .GET()
                .build();

        // runAsync with no executor runs on the common ForkJoinPool, so the blocking send never
        // holds up the caller.
        CompletableFuture.runAsync(() -> {
            try {
                HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
                // A non-200 status resets the condition to CLEAR rather than keeping the previous
                // value.
                if (response.statusCode() == 200) {
                    parseWeather(response.body());
                } else {
                    currentCondition = WeatherCondition.CLEAR;
                    System.err.println("[FluxVisuals] Failed to fetch weather. Status: " + response.statusCode());
                }
            } catch (Exception e) {
                currentCondition = WeatherCondition.CLEAR;
                System.err.println("[FluxVisuals] Exception fetching weather: " + e.getMessage());
            } finally {
                // The time goes first, so a reader that sees the flag cleared sees the new time.
                lastFetchTime = System.currentTimeMillis();
                isFetching = false;
            }
        });
    }

    /**
     * Reads only the first current_condition entry. A missing or empty array leaves the condition
     * unchanged and logs nothing, while a missing or non-numeric weatherCode throws into the catch
     * and sets CLEAR.
     */
    private void parseWeather(String json) {
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonArray currentConditionArray = root.getAsJsonArray("current_condition");
            if (currentConditionArray != null && currentConditionArray.size() > 0) {
                JsonObject current = currentConditionArray.get(0).getAsJsonObject();
                int weatherCode = current.get("weatherCode").getAsInt();
                
                // Map wttr.in weather codes to our conditions
                if (weatherCode == 200 || weatherCode == 386 || weatherCode == 389 || weatherCode == 392 || weatherCode == 395) {
                    // Codes are tested in order as STORM, then SNOW, then RAIN, and any code not
                    // listed gives CLEAR.
                    currentCondition = WeatherCondition.STORM;
                } else if (weatherCode == 179 || weatherCode == 182 || weatherCode == 185 || weatherCode == 227 || weatherCode == 230 || 
                           weatherCode == 281 || weatherCode == 284 || weatherCode == 317 || weatherCode == 320 || weatherCode == 323 || 
                           weatherCode == 326 || weatherCode == 329 || weatherCode == 332 || weatherCode == 335 || weatherCode == 338 || 
                           weatherCode == 362 || weatherCode == 365 || weatherCode == 368 || weatherCode == 371 || weatherCode == 374 || weatherCode == 377) {
                    currentCondition = WeatherCondition.SNOW;
                } else if (weatherCode == 143 || weatherCode == 176 || weatherCode == 263 || weatherCode == 266 || weatherCode == 293 || 
                           weatherCode == 296 || weatherCode == 299 || weatherCode == 302 || weatherCode == 305 || weatherCode == 308 || 
                           weatherCode == 311 || weatherCode == 314 || weatherCode == 353 || weatherCode == 356 || weatherCode == 359) {
                    currentCondition = WeatherCondition.RAIN;
                } else {
                    currentCondition = WeatherCondition.CLEAR;
                }
                System.out.println("[FluxVisuals] Weather updated: " + currentCondition + " (Code: " + weatherCode + ")");
            }
        } catch (Exception e) {
            currentCondition = WeatherCondition.CLEAR;
            System.err.println("[FluxVisuals] Failed to parse weather JSON: " + e.getMessage());
        }
    }
}
