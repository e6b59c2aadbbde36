/*
 * Dagger factory for InterstitialGate, held as one shared INSTANCE that keeps no state; each get()
 * builds a new gate through the package-private constructor.
 */
package mp3.cutter.editor.data;

import dagger.internal.Factory;

public final class InterstitialGateFactory implements Factory<InterstitialGate> {
    private static final InterstitialGateFactory INSTANCE = new InterstitialGateFactory();

    @Override
    public InterstitialGate get() {
        return createInstance();
    }

    public InterstitialGate createInstance() {
        return newInstance();
    }

    public static InterstitialGate newInstance() {
        return new InterstitialGate();
    }

    public static InterstitialGateFactory getInstance() {
        return INSTANCE;
    }
}
