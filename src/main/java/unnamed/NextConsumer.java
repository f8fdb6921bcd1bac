package unnamed;

/** The project's name for RxJava 2's Consumer (cast target of its lambdas). */
public interface NextConsumer<T> extends io.reactivex.functions.Consumer<T> {}
