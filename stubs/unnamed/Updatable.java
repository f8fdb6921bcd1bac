/* Stand-in for an unidentified library's Updatable interface: BitmapCallback and Refreshable extend it and call none of its members. */
package unnamed;

public interface Updatable {
}
