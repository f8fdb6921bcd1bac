/* Stand-in for an unidentified library's configuration type: ClassBinder's constructor takes it and uses none of its members. */
package unnamed;

public class BindingConfig {
}
