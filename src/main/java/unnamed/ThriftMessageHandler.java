/*
 * Runs a Thrift processor over an in-memory message. process loads the bytes into a reused buffer,
 * runs the processor on the protocol built over that buffer, and always resets the protocol
 * afterwards.
 */
package unnamed;

import org.apache.thrift.a;
import org.apache.thrift.protocol.f;
import org.apache.thrift.protocol.g;

public class ThriftMessageHandler {
	public final TransportProtocol protocol;
	public final ByteBufferTransport buffer;

	public ThriftMessageHandler(g factory) {
		buffer = new ByteBufferTransport();
		protocol = factory.a(buffer);
	}


	public void process(a processor, byte[] data) {
		try {
			buffer.reset(data);
			try {
				processor.a(protocol);
			} catch (f e) {
				throw new RuntimeException(e);
			}
		}finally {
			protocol.reset();
		}
	}
}
