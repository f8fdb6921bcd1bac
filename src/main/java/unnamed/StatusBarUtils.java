/*
 * Gives the StatusBarUtil library's status-bar helpers a name in this package.
 */
package unnamed;

public class StatusBarUtils extends com.jaeger.library.StatusBarUtil {}
