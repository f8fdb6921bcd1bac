/*
 * Adapts a pair of java.io streams to the transport's read and write calls. The output stream
 * comes from the constructor, while the input stream must be assigned through the public field
 * before any read. IOExceptions are wrapped in a TTransportException and rethrown as
 * RuntimeException, so callers never see checked exceptions.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.thrift.transport.TTransportException;

public class StreamTransport extends BaseTransport {

  /**
   * Input stream.
   */
  public InputStream inputStream_ = null;

  /**
   * Output stream.
   */
  public OutputStream outputStream_ = null;

  /**
   * Constructor.
   * @param os  Output stream to write to
   */
  public StreamTransport (OutputStream os) {
    outputStream_ = os;
  }

  @Override
  public int read (byte[] buf, int off, int len) {

    // A read before inputStream_ is set fails with a RuntimeException wrapping a NOT_OPEN
    // TTransportException.
    if (inputStream_ == null) {
      try {
        throw new TTransportException(
            TTransportException.NOT_OPEN, "Cannot read from null inputStream");
      } catch (TTransportException ex) {
        ex.printStackTrace();
        throw new RuntimeException(ex);
      }
    }
    int bytesRead = 0 ;
    try {
      // The count is whatever the stream yields and may be fewer than len; nothing here loops to
      // fill the buffer.
      bytesRead = inputStream_.read(buf, off, len);
    } catch (IOException e1) {
      try {
        throw new TTransportException(TTransportException.UNKNOWN, e1);
      } catch (TTransportException ex) {
        ex.printStackTrace();
        throw new RuntimeException(ex);
      }
    }
    // At end of stream the END_OF_FILE exception is only printed, so the stream's -1 is returned
    // to the caller.
    if (bytesRead < 0) {
      try {
        throw new TTransportException(TTransportException.END_OF_FILE);
      } catch (TTransportException ex) {
        ex.printStackTrace();
      }
    }
    return bytesRead;

  }

  @Override
  public void write(byte[] buf, int off, int len)  {
    if (outputStream_ == null) {
      try {
        throw new TTransportException(
            TTransportException.NOT_OPEN, "Cannot write to null outputStream");
      } catch (TTransportException ex) {
        ex.printStackTrace();
      }
    }
    try {
      // A failed write surfaces as a RuntimeException wrapping an UNKNOWN TTransportException,
      // with the IOException as its cause.
      outputStream_.write(buf, off, len);
    } catch (IOException e1) {
      try {
        throw new TTransportException(TTransportException.UNKNOWN, e1);
      } catch (TTransportException ex) {
        ex.printStackTrace();
        throw new RuntimeException(ex);
      }
    }

  }


}
