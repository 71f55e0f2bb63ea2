package p5;

/**
 * A one-off event carrying a value: observers take its content once.
 */
public final class RollResult<T> {
    private final T value;
    private boolean handled;

    public RollResult(T value) {
        this.value = value;
    }

    /**
     * The value, whether or not it was handled already.
     */
    public T getValue() {
        return value;
    }

    /**
     * The value the first time; null on every later call.
     */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return value;
    }
}
