package unnamed;

public final class FunctionAdapter extends TransformingFuture {
    public FunctionAdapter(ObservableFuture input, ExceptionMapper exceptionMapper) {
        super(input, exceptionMapper);
    }

    @Override
    public final Object applyFunction(Object function, Object input) {
        // The function is always an ExceptionMapper. Any other type throws ClassCastException.
        return ((ExceptionMapper) function).apply(input);
    }

    @Override
    public final void accept(Object result) {
        complete(result);
    }
}
