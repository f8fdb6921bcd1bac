package unnamed;

/**
 * The first step of the app's start (InitializeService.performInit).
 */
public class CoreModule {
    private static final CoreModule instance = new CoreModule();

    public static CoreModule getInstance() {
        return instance;
    }

    public void init() {
        // Nothing to set up: the start's other steps do all the work its caller shows.
    }
}
