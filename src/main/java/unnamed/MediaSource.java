/*
 * Contract for a media input that can be opened as a stream and that reports a path string.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface MediaSource {

	InputStream openStream() throws IOException;

	String getPath();
}
