package unnamed;

/** The project's name for RxJava 2's Action (no argument; given to doFinally). */
public interface ThrowableConsumer extends io.reactivex.functions.Action {}
