/* Stand-in for the HeWeather SDK HeWeatherConfig: keeps the key; no weather service can be reached here. */
package heweather.com.weathernetsdk.view;

public class HeWeatherConfig {

    static String key;

    public static void init(String key) {
        HeWeatherConfig.key = key;
    }
}
