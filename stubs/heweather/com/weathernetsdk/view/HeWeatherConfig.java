/* Stand-in for the HeWeather SDK HeWeatherConfig: no weather service can be reached here. */
package heweather.com.weathernetsdk.view;

public class HeWeatherConfig {

    public static void init(String key) {
    }
}
