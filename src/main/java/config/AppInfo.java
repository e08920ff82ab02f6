/*
 * Holds the application's version string as one shared constant.
 */
package config;

public class AppInfo {
    public static final String VERSION = "1.3.2";
}
