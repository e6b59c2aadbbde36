// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone), which no registry serves.
package ru.terrakok.cicerone;

/**
 * Holds a router and the navigator holder its commands go through.
 */
public class Cicerone<T extends BaseRouter> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T router) {
        return new Cicerone<>(router);
    }

    /**
     * The library's Cicerone also offers getRouter, which this stub does not.
     */
    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }
}
