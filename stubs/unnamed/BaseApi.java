/* Stand-in for an unidentified library's BaseApi interface: RestrictedLibraryApi extends it and calls none of its members. */
package unnamed;

public interface BaseApi {
}
