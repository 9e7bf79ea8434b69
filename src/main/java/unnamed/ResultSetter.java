/*
 * Consumer that casts each item to ResultSink and binds it to the target given at construction;
 * SharedState.version is read on every call.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class ResultSetter implements Consumer {

    public final ResultTarget target;

    public ResultSetter(final ResultTarget target) {
        this.target = target;
    }

    @Override
    public final void accept(final Object item) {
        ResultSink sink = (ResultSink) item;
        // value is unused
        int version = SharedState.version;
        sink.bind(this.target);
    }
}
