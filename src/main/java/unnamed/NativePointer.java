package unnamed;

public interface NativePointer {
  /**
   * Returns the pointer to the underlying native resource.
   */
  long getNativePtr();

  /**
   * Returns the pointer to the finalization handler of the native resource.
   */
  long getNativeFinalizerPtr();
}
