package mp3.cutter.editor.edit;

import a.b.d.d_2;

/**
 * Stateless, so one shared instance serves all subscriptions.
 */
final class ErrorLogConsumer implements d_2<Throwable> {
    
    
    static final d_2<Throwable> errorLogger = new ErrorLogConsumer();

    private ErrorLogConsumer() {}
    
    @Override
    public void a(Throwable t) {
        f.a.a_2.b(t);
    }
}
